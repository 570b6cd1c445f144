package oracle.ops.mgmt.cluster;

/**
 * The cluster's details could not be had.
 */
public class ClusterInfoException extends Exception
{
  public ClusterInfoException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
