package oracle.ops.mgmt.command;

import java.io.IOException;

/**
 * A command that ClusterCmd runs.
 */
public interface Command
{
  /**
   * Runs the command and waits for it.
   *
   * @return the exit status of the command
   */
  int execute() throws IOException, InterruptedException;
}
