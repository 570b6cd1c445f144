package oracle.ops.mgmt.command.util;

import java.io.IOException;

import oracle.ops.mgmt.command.Command;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.trace.Trace;

/**
 * Runs a command on a node through the remote shell, the system property REMOTE_SHELL
 * (/usr/bin/ssh by default). The line is handed to /bin/sh -c, so this host's shell parses it
 * once and the node's shell once more.
 */
public class RemoteExecCommand implements Command
{
  private static final String DEFAULT_REMOTE_SHELL = "/usr/bin/ssh";

  private String m_command;
  private String[] m_args;
  private String m_node;
  private CommandResult m_result = null;

  /**
   * The environment and the last three parameters are kept for the call's form: every caller
   * passes null, and the remote shell runs with this process's environment.
   */
  public RemoteExecCommand(String command, String[] args, String[] env, String node,
                           Object reserved1, Object reserved2, Object reserved3)
  {
    m_command = command;
    m_args = args;
    m_node = node;
  }

  public String getNode()
  {
    return m_node;
  }

  /**
   * The output of the last run, null before the command has run.
   */
  public CommandResult getCommandResult()
  {
    return m_result;
  }

  public int execute()
    throws IOException, InterruptedException
  {
    StringBuffer line = new StringBuffer(System.getProperty("REMOTE_SHELL", DEFAULT_REMOTE_SHELL));
    line.append(' ').append(m_node).append(' ').append(m_command);
    for (int i = 0; i < m_args.length; i++)
    {
      line.append(' ').append(m_args[i]);
    }
    Trace.out("RemoteExecCommand: " + line);

    ProcessBuilder builder = new ProcessBuilder(new String[] { "/bin/sh", "-c", line.toString() });
    builder.redirectError(ProcessBuilder.Redirect.INHERIT);
    Process process = builder.start();
    m_result = new CommandResult(process.getInputStream());
    return process.waitFor();
  }
}
