package oracle.ops.verification.framework.storage;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.util.MultiNodeException;

/**
 * Finds which of the storage items are shared.
 */
public class SharedStrategy
{
  /**
   * Groups stList into Vectors of items that are the same storage, by the rule of
   * StorageFilter.filterBySignature, and adds each group to superSet.
   */
  public void findShared(Vector stList, Vector superSet)
    throws StorageException, MultiNodeException
  {
    Vector groups = new Vector();
    Enumeration stEnum = stList.elements();
    while (stEnum.hasMoreElements())
    {
      StorageInfo stInfo = (StorageInfo) stEnum.nextElement();
      Vector group = null;
      for (int i = 0; i < groups.size() && null == group; i++)
      {
        Vector candidate = (Vector) groups.get(i);
        if (StorageFilter.isSameStorage(stInfo, (StorageInfo) candidate.get(0)))
        {
          group = candidate;
        }
      }
      if (null == group)
      {
        group = new Vector();
        groups.add(group);
        superSet.add(group);
      }
      group.add(stInfo);
    }
    Trace.out("_st_: Num shared groups found " + groups.size());
  }
}
