package oracle.ops.mgmt.cluster;

import java.io.File;
import java.io.IOException;

import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.trace.Trace;

/**
 * The cluster as its node lister in the given home sees it.
 */
public class ClusterInfo
{
  private String m_home;

  /**
   * Only the release 9.2 node lister, bin/lsnodes, is known, so the version is not kept.
   */
  public ClusterInfo(String home, Version version)
  {
    m_home = home;
  }

  /**
   * Runs the node lister and returns the names it prints, one a line.
   *
   * @throws ClusterInfoException when the lister can't be run or exits non-zero
   */
  public String[] getNodeNames()
    throws ClusterInfoException
  {
    String lister = m_home + File.separator + "bin" + File.separator + "lsnodes";
    Trace.out("ClusterInfo: running " + lister);
    try
    {
      ProcessBuilder builder = new ProcessBuilder(new String[] { lister });
      builder.redirectError(ProcessBuilder.Redirect.INHERIT);
      Process process = builder.start();
      String[] nodes = new CommandResult(process.getInputStream()).getResultString();
      int status = process.waitFor();
      if (status != 0)
      {
        throw new ClusterInfoException(lister + " exited with " + status, null);
      }
      return nodes;
    }
    catch (IOException e)
    {
      throw new ClusterInfoException("Could not run " + lister, e);
    }
    catch (InterruptedException e)
    {
      throw new ClusterInfoException("Interrupted while running " + lister, e);
    }
  }
}
