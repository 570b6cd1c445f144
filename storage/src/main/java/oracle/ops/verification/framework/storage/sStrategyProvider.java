/*
 * Picks a strategy object for a storage type code: one to discover which storage is shared across
 * nodes, and one to verify whether a given item is shared. Codes without a strategy are rejected
 * with StorageException 7014, which carries the label from sStorageUtil.getTypeStr.
 */
package oracle.ops.verification.framework.storage;

import oracle.ops.mgmt.trace.Trace;

class sStrategyProvider implements StorageConstants
{
    static SharedStrategy getSharedStrategy(int type ) 
        throws StorageException
    {
        // Only NFS and LVM volume groups have discovery strategies, the same two types
        // sStorageUtil offers for discovery; disk, file system and volume codes throw.
        switch (type)
        {
        case TYPE_NFS:
            return new NFSSharedStrategy();
        case TYPE_LVMVG:
            return new sLvmDGSharedStrategy();
        default:
            if (Trace.isTraceEnabled())
            {
                Trace.out("Can't handle " + sStorageUtil.getTypeStr(type));
            }
            throw new StorageException("7014",
                new String[] { sStorageUtil.getTypeStr(type) });
        }
    }


    static SharedVerifyStrategy getSharedVerifyStrategy( int type )
        throws StorageException
    {
        switch ( type )
        {
            case TYPE_NFS:
            {
                if ( Trace.isTraceEnabled() )
                {
                    Trace.out("SharedVerifyStrategy chosen for TYPE_NFS.");
                }
                // NFS is verified with the plain base verifier.
                return new SharedVerifyStrategy();
            }
            case TYPE_FILESYSTEM:
            {
                if ( Trace.isTraceEnabled() )
                {
                    Trace.out("FSSharedVerifyStrategy chosen for " +
                        "TYPE_FILESYSTEM.");
                }
                return new FSSharedVerifyStrategy();
            }
            case TYPE_LVMVG:
            {
                if ( Trace.isTraceEnabled() )
                {
                    Trace.out("sLvmDGSharedVerifyStrategy chosen.");
                }
                return new sLvmDGSharedVerifyStrategy();
            }

            // Logical volumes are verified through their enclosing volume group by
            // sLvmLVSharedVerifyStrategy.
            case TYPE_LVMLV:
            {
                if ( Trace.isTraceEnabled() )
                {
                    Trace.out("sLvmLVSharedVerifyStrategy chosen.");
                }
                return new sLvmLVSharedVerifyStrategy();
            }

            // Disk, Vx group and Vx volume codes also end here.
            default:
            {
                if (Trace.isTraceEnabled())
                {
                    Trace.out("Can't handle " + sStorageUtil.getTypeStr(type));
                }
                throw new StorageException("7014",
                        new String[] { sStorageUtil.getTypeStr(type) });
            }
        }
    }
}
