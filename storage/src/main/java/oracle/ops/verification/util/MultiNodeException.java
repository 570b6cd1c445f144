package oracle.ops.verification.util;

/**
 * A check that spans several nodes failed.
 */
public class MultiNodeException extends Exception
{
}
