/*
 * Declares its own m_type of TYPE_LVMVG; every check is inherited from SharedVerifyStrategy.
 */
package oracle.ops.verification.framework.storage;

public class sLvmDGSharedVerifyStrategy extends SharedVerifyStrategy implements StorageConstants
{
	int m_type = TYPE_LVMVG;

}
