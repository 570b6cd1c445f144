/*
 * Checks whether a logical volume is shared by finding its enclosing volume group and verifying
 * that group instead.
 */
package oracle.ops.verification.framework.storage;

import oracle.ops.verification.util.MultiNodeException;

class sLvmLVSharedVerifyStrategy extends SharedVerifyStrategy implements StorageConstants
{
	int m_type = TYPE_LVMLV;

	public boolean isShared(StorageInfo stInfo, String[] nodeList)
		throws StorageException, MultiNodeException
	{
		// Throws StorageException when lvdisplay fails or does not yield exactly one VG name.
		sLvmDGInfo dg = sLvmDGInfo.getDGByVolume(stInfo);
		return new sLvmDGSharedVerifyStrategy().isShared(dg, nodeList);
	}

}
