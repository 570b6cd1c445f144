package oracle.ops.mgmt.command;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * What a command printed on standard output.
 */
public class CommandResult
{
  private String[] m_lines;

  /**
   * Reads the output to its end, a line at a time.
   */
  public CommandResult(InputStream output)
    throws IOException
  {
    BufferedReader reader = new BufferedReader(new InputStreamReader(output));
    Vector lines = new Vector();
    String line;
    while ((line = reader.readLine()) != null)
    {
      lines.add(line);
    }
    reader.close();
    m_lines = (String[]) lines.toArray(new String[lines.size()]);
  }

  /**
   * The lines printed, empty when there was no output.
   */
  public String[] getResultString()
  {
    return m_lines;
  }
}
