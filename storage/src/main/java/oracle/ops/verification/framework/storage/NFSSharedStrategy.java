package oracle.ops.verification.framework.storage;

/**
 * Discovery of shared NFS storage, by the base rule.
 */
public class NFSSharedStrategy extends SharedStrategy
{
}
