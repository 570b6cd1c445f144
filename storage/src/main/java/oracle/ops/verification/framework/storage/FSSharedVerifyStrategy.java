package oracle.ops.verification.framework.storage;

/**
 * Verification of a shared file system, by the base rule.
 */
public class FSSharedVerifyStrategy extends SharedVerifyStrategy
{
}
