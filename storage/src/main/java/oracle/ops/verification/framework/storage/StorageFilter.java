/*
 * Narrows StorageInfo lists by cluster membership and by sameness of storage; isSameStorage is
 * also the grouping rule of SharedStrategy.findShared. Both filters keep the input order and
 * return a new Vector, leaving stList unchanged.
 */
package oracle.ops.verification.framework.storage;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ops.mgmt.cluster.ClusterInfo;
import oracle.ops.mgmt.cluster.ClusterInfoException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Narrows lists of StorageInfo.
 */
public class StorageFilter
{
  /**
   * Keeps the items whose node is in the vendor node list.
   */
  public Vector filterByVendorNodeList(Vector stList)
    throws StorageException
  {
    String vendorNodeList [] = null;
    try
    {
      ClusterInfo clusterInfo = new ClusterInfo(VerificationUtil.getCVHome(), Version.get92Version());
      vendorNodeList = clusterInfo.getNodeNames();
    }
    catch (ClusterInfoException e)
    {
      Trace.out("Couldn't get the cluster nodes" + e.getMessage());
      // Any lister failure, whether missing, non-zero or interrupted, becomes message id 7011 with
      // the cause kept.
      throw new StorageException("7011", e);
    }

    Vector nodes = new Vector();
    for (int i = 0; i < vendorNodeList.length; i++)
    {
      nodes.add(vendorNodeList[i]);
    }

    Vector remainder = new Vector();
    Enumeration stEnum = stList.elements();
    while (stEnum.hasMoreElements())
    {
      StorageInfo stInfo = (StorageInfo) stEnum.nextElement();
      // Vector.contains compares with equals, so node names must match the lister's output
      // exactly, case included. An empty lister output drops every item.
      if (nodes.contains(stInfo.getNode()))
      {
        remainder.add(stInfo);
      }
      else
      {
        Trace.out("filterByVendorNodeList : not a cluster node " + stInfo.getNode());
      }
    }
    return remainder;
  }

  /**
   * Keeps the items of stList that are the same storage as an item of refList.
   */
  public Vector filterBySignature(Vector stList, Vector refList)
  {
    Vector remainder = new Vector();
    Enumeration stEnum = stList.elements();
    while (stEnum.hasMoreElements())
    {
      StorageInfo stInfo = (StorageInfo) stEnum.nextElement();
      Enumeration refEnum = refList.elements();
      while (refEnum.hasMoreElements())
      {
        if (isSameStorage(stInfo, (StorageInfo) refEnum.nextElement()))
        {
          remainder.add(stInfo);
          // Stops at the first match, so an item is added once even when several references match
          // it.
          break;
        }
      }
    }
    return remainder;
  }

  /**
   * The same name, and the same signature where both have one.
   */
  static boolean isSameStorage(StorageInfo a, StorageInfo b)
  {
    if (!a.getName().equals(b.getName()))
    {
      return false;
    }
    // A null signature on either side matches anything. For example, /dev/vg01 with signatures 2
    // and 3 differ, but 2 and null match. With the base getSignature always null, only names
    // decide.
    return null == a.getSignature() || null == b.getSignature()
      || a.getSignature().equals(b.getSignature());
  }
}
