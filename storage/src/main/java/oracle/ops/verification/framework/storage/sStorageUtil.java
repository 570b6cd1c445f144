/*
 * Maps storage type codes to and from display labels and keyword strings, decides which types
 * discovery covers from the CV_RAW_CHECK_ENABLED setting, and caches the local host name for the
 * storage classes. All members are static except isTypeValid.
 */
package oracle.ops.verification.framework.storage;

import java.net.UnknownHostException;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * NOTE: This class is *NOT* thread-safe.
 */

public class sStorageUtil implements StorageConstants
{

  /**
   * Cached after the first successful lookup in getLocalHost; nothing synchronizes it, so
   * concurrent first calls may each do the lookup.
   */
  private static String m_localHost = null;

  /**
   * getDiscoveryTypes returns this array itself, so every caller shares the same instance.
   */
  private static final int[] s_ValidDiscoveryTypes = 
         { StorageConstants.TYPE_NFS, StorageConstants.TYPE_LVMVG };

  // Return only the nonraw types if raw discovery is disabled.
  private static final int[] s_nonRawDiscoveryTypes =
         { StorageConstants.TYPE_NFS };

  /**
   * Accepts any positive code, whether or not it names a known type.
   */
  public boolean isTypeValid(int type)
  {
	if ( type > 0 )
		return true;
	else
		return false;
  }

  // Check whether raw discovery is enabled (default) or not.  Since
  // no CVUOptions are passed into this routine, we are relying on
  // a configured value.
  private static boolean isRawDiscoveryEnabled()
  {
    boolean enabled = true;

    // Only a case-insensitive FALSE disables raw discovery; a missing or any other value keeps the
    // default of true.
    String configVal = VerificationUtil.getConfiguredValue("CV_RAW_CHECK_ENABLED", false);

    if (null != configVal && configVal.equalsIgnoreCase("FALSE"))
    {
      enabled = false;
    }

    if (Trace.isTraceEnabled())
    {
      Trace.out("RawDiscovery enabled? " + enabled);
    }

    return enabled;
  }
  
  public static int [] getDiscoveryTypes()
  {
    int [] discoveryTypes;

    if (isRawDiscoveryEnabled())
    {
      discoveryTypes = s_ValidDiscoveryTypes;
    }
    else
    {
      discoveryTypes = s_nonRawDiscoveryTypes;
    }

    return discoveryTypes;
  }

  /**
   *  Converts and returns the type as a String.
   *    (Defaults to "Unknown"
   */
  public static String getTypeStr(int type)
  {
    String typeStr;

    switch (type)
    {
    case StorageConstants.TYPE_DISK:
      typeStr = "DISK";
      break;

    case StorageConstants.TYPE_FILESYSTEM:
      typeStr = "File System";
      break;

    case StorageConstants.TYPE_NFS:
      typeStr = "NFS";
      break;
	case StorageConstants.TYPE_LVMVG:
	typeStr = "Native VG";
	break;
	case StorageConstants.TYPE_LVMLV:
	typeStr = "Native LV";
	break;
    case StorageConstants.TYPE_VXDG:
      typeStr = "Vx Disk Group";
      break;

    case StorageConstants.TYPE_VXVOLUME:
      typeStr = "Vx Volume";
      break;

    // Unknown codes get a label rather than an exception, which lets sStrategyProvider put the
    // label into its error messages.
    default:
      typeStr = "Unknown";
      break;
    }

    return typeStr;
  }

  public static int getTypeByStr(String str)
    throws StorageException
  {
    int type = -1;

    // Matching is case-sensitive; NFS and NFS3 both map to TYPE_NFS, and HPXDG and HPXLV map to
    // the LVM group and volume types.
    if (str.equals("FS"))
    {
      type = TYPE_FILESYSTEM;
    }
    else if (str.equals("DISK"))
    {
      type = TYPE_DISK;
    }
    else if (str.equals("VXVOLUME"))
    {
	type = TYPE_VXVOLUME;
    }
    else if (str.equals("NFS"))
    {	
	type = TYPE_NFS;
    }
    else if (str.equals("NFS3"))
    {
        type = TYPE_NFS;
    }
    else if (str.equals("HPXDG"))
    {
        type = TYPE_LVMVG;
    }
    else if (str.equals("HPXLV"))
    {
        type = TYPE_LVMLV;
    }                           
    else
    {
      if (Trace.isTraceEnabled())
      {
        Trace.out("_st_:String " + str + " is not a recognized type.");
      }
      // Unrecognized strings throw with no message code.
      throw new StorageException();
    }

    return type;
  }
	/**
	 * Utility function to call VerificationUtil.getLocalHost and
	 * convert exceptions as appropriate.
	 */
	protected static String getLocalHost()
	throws StorageException
	{
		// A failed lookup leaves the cache null, so the next call tries again.
		if (null == m_localHost)
		{
			try
			{
				m_localHost = VerificationUtil.getLocalHost();
			}
			catch (UnknownHostException e)
			{
				throw new StorageException("7007", e);
			}
		}
		return m_localHost;
	}
}
