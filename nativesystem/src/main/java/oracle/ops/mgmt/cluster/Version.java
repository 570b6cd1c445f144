package oracle.ops.mgmt.cluster;

/**
 * The cluster software release whose tools ClusterInfo uses.
 */
public class Version
{
  private static final Version s_92Version = new Version();

  private Version()
  {
  }

  /**
   * Release 9.2.
   */
  public static Version get92Version()
  {
    return s_92Version;
  }
}
