package oracle.ops.verification.framework.storage;

import java.util.Vector;

import oracle.ops.verification.util.MultiNodeException;

/**
 * Verifies that a storage item is shared.
 */
public class SharedVerifyStrategy
{
  /**
   * Runs the discovery strategy of the storage's type on stInfo alone and answers whether it
   * came out shared. The discovery strategy chooses the nodes, so nodeList is not read here.
   */
  public boolean isShared(StorageInfo stInfo, String[] nodeList)
    throws StorageException, MultiNodeException
  {
    Vector stList = new Vector();
    stList.add(stInfo);
    Vector superSet = new Vector();
    sStrategyProvider.getSharedStrategy(stInfo.getType()).findShared(stList, superSet);
    return !superSet.isEmpty();
  }
}
