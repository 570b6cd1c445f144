/*
 * Checks ClusterCmd.submit on RemoteExecCommand runs and ClusterInfo.getNodeNames on listers. The
 * first three tests rely on the REMOTE_SHELL and CV_HOME properties, and each reads its output
 * back from the command after submit.
 */
package oracle.ops.mgmt.cluster;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.net.InetAddress;

import oracle.ops.mgmt.command.Command;
import oracle.ops.mgmt.command.util.RemoteExecCommand;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs commands and the node lister on the stand-in cluster in stubs/ (CV_HOME, REMOTE_SHELL).
 */
public class ClusterCmdTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void submitGivesTheLinesPrintedOnTheNode() throws Exception
  {
    // A non-zero exit status is still a run with its output.
    RemoteExecCommand cmd = new RemoteExecCommand("pwd; echo done; exit 3", new String[] { "" },
      null, "node2", null, null, null);
    // This host's /bin/sh splits the line at each semicolon, so only pwd goes through the remote
    // shell and the status is the 3 of exit. Submit still counts that as a run, because only 255
    // marks a node not reached.
    assertTrue(new ClusterCmd().submit(new Command[] { cmd }));
    String[] lines = cmd.getCommandResult().getResultString();
    assertEquals(2, lines.length);
    assertTrue(lines[0], lines[0].endsWith("/hosts/node2"));
    assertEquals("done", lines[1]);
  }

  @Test
  public void submitFailsForANodeNotReached() throws Exception
  {
    RemoteExecCommand cmd = new RemoteExecCommand("pwd", new String[] { "" },
      null, "node9", null, null, null);
    // Submit returns false only on status 255, so this needs the remote shell to exit 255 for
    // node9 and print nothing.
    assertFalse(new ClusterCmd().submit(new Command[] { cmd }));
    assertEquals(0, cmd.getCommandResult().getResultString().length);
  }

  @Test
  public void nodeNamesComeFromTheLister() throws Exception
  {
    String[] nodes = new ClusterInfo(System.getProperty("CV_HOME"), Version.get92Version())
      .getNodeNames();
    // The names come back in the lister's order: this host first, then node2.
    assertArrayEquals(new String[] { InetAddress.getLocalHost().getHostName(), "node2" }, nodes);
  }

  @Test
  public void listerMissingOrFailingGivesClusterInfoException() throws Exception
  {
    File home = tmp.newFolder("home");
    assertNodeNamesFail(home);

    File lister = new File(tmp.newFolder("home", "bin"), "lsnodes");
    FileWriter out = new FileWriter(lister);
    out.write("#!/bin/sh\necho node1\nexit 1\n");
    out.close();
    // Without the execute bit, start would fail with IOException again, and the non-zero exit case
    // would go untested.
    lister.setExecutable(true);
    assertNodeNamesFail(home);
  }

  private static void assertNodeNamesFail(File home)
  {
    try
    {
      new ClusterInfo(home.getPath(), Version.get92Version()).getNodeNames();
      // AssertionError is not a ClusterInfoException, so it passes the catch below and fails the
      // test.
      throw new AssertionError("no ClusterInfoException for " + home);
    }
    catch (ClusterInfoException e)
    {
    }
  }
}
