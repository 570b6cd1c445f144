package oracle.ops.mgmt.cluster;

import java.io.IOException;

import oracle.ops.mgmt.command.Command;
import oracle.ops.mgmt.trace.Trace;

/**
 * Runs commands on the nodes of the cluster.
 */
public class ClusterCmd
{
  /**
   * The exit status of a remote shell that could not reach its node.
   */
  private static final int NODE_NOT_REACHED = 255;

  /**
   * Runs each command in turn. Any exit status but NODE_NOT_REACHED is a run with its output.
   *
   * @return true when every command ran on its node, false when one could not reach its node
   * @throws ClusterException when a command could not be started or the wait was interrupted
   */
  public boolean submit(Command[] cmds)
    throws ClusterException
  {
    boolean allRan = true;
    for (int i = 0; i < cmds.length; i++)
    {
      try
      {
        int status = cmds[i].execute();
        Trace.out("ClusterCmd: command " + i + " exited with " + status);
        if (status == NODE_NOT_REACHED)
        {
          allRan = false;
        }
      }
      catch (IOException e)
      {
        throw new ClusterException("Could not start the command", e);
      }
      catch (InterruptedException e)
      {
        throw new ClusterException("Interrupted while waiting for the command", e);
      }
    }
    return allRan;
  }
}
