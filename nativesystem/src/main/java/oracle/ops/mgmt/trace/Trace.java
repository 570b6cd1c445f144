package oracle.ops.mgmt.trace;

/**
 * Trace lines for the developers, written to standard error while the system property
 * TRACE_ENABLED is "true".
 */
public class Trace
{
  /**
   * True when the system property TRACE_ENABLED is "true".
   */
  public static boolean isTraceEnabled()
  {
    return "true".equals(System.getProperty("TRACE_ENABLED"));
  }

  /**
   * Writes the line to standard error while tracing is on.
   */
  public static void out(String line)
  {
    if (isTraceEnabled())
    {
      System.err.println(line);
    }
  }
}
