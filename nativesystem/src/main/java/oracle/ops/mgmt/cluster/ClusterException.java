package oracle.ops.mgmt.cluster;

/**
 * A command could not be run on the cluster.
 */
public class ClusterException extends Exception
{
  public ClusterException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
