package oracle.ops.verification.framework.storage;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ops.mgmt.cluster.ClusterInfo;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.nativesystem.sQueryCluster;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * The library's example, a caller's part: prints whether this host is in a cluster, the
 * discovery types, the groups of shared VGs that this host sees, and for each argument
 * TYPE:NAME (such as HPXLV:/dev/vg01/lvol1) whether that storage of this host is shared on the
 * cluster's nodes.
 */
public class SharedStorageExample
{
  public static void main(String[] args)
    throws Exception
  {
    System.out.println("Cluster: " + sQueryCluster.isCluster());

    int[] types = sStorageUtil.getDiscoveryTypes();
    for (int i = 0; i < types.length; i++)
    {
      System.out.println("Discovery type: " + sStorageUtil.getTypeStr(types[i]));
    }

    Vector superSet = new Vector();
    sStrategyProvider.getSharedStrategy(StorageConstants.TYPE_LVMVG)
      .findShared(sLvmDGInfo.getSharedOnLocal(), superSet);
    Enumeration groups = superSet.elements();
    while (groups.hasMoreElements())
    {
      System.out.println("Shared VG group: " + groups.nextElement());
    }

    String[] nodeList = new ClusterInfo(VerificationUtil.getCVHome(), Version.get92Version())
      .getNodeNames();
    String local = sStorageUtil.getLocalHost();
    for (int i = 0; i < args.length; i++)
    {
      int colon = args[i].indexOf(':');
      try
      {
        int type = sStorageUtil.getTypeByStr(args[i].substring(0, colon));
        StorageInfo stInfo = new StorageInfo(args[i].substring(colon + 1), local, type);
        System.out.println(args[i] + " shared: " +
          sStrategyProvider.getSharedVerifyStrategy(type).isShared(stInfo, nodeList));
      }
      catch (StorageException e)
      {
        System.out.println(args[i] + ": " + e);
      }
    }
  }
}
