/*
 * Checks the LVM discovery and verify strategies against the nodes that the lister under CV_HOME
 * reports. findNodes runs before each test, so every test reads the lister afresh.
 */
package oracle.ops.verification.framework.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Vector;

import oracle.ops.mgmt.cluster.ClusterInfo;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.verification.framework.util.VerificationUtil;

import org.junit.Before;
import org.junit.Test;

/**
 * The LVM jobs on the stand-in cluster in stubs/ (CV_HOME, REMOTE_SHELL): /dev/vg01 has one
 * server (node2), /dev/vg02 two, /dev/vg03 is on this host only.
 */
public class LvmSharedTest implements StorageConstants
{
  private String m_local;
  private String[] m_nodeList;

  @Before
  public void findNodes() throws Exception
  {
    m_local = sStorageUtil.getLocalHost();
    m_nodeList = new ClusterInfo(VerificationUtil.getCVHome(), Version.get92Version())
      .getNodeNames();
  }

  @Test
  public void findSharedGroupsTheVGsWithOneServer() throws Exception
  {
    // The id is the count of PV and LV names, 2 for each VG in stubs/.
    sLvmDGInfo localVg01 = new sLvmDGInfo("/dev/vg01", m_local, "2");
    sLvmDGInfo node2Vg01 = new sLvmDGInfo("/dev/vg01", "node2", "2");
    Vector stList = new Vector();
    stList.add(localVg01);
    stList.add(new sLvmDGInfo("/dev/vg02", "node2", "2"));
    stList.add(new sLvmDGInfo("/dev/vg03", m_local, "2"));
    // node9 is not a lister node, so this item is expected in no group.
    stList.add(new sLvmDGInfo("/dev/vg01", "node9", "2"));
    // This item has the same name and node as node2Vg01 but id 3, and it is expected in no group.
    stList.add(new sLvmDGInfo("/dev/vg01", "node2", "3"));
    stList.add(node2Vg01);

    Vector superSet = new Vector();
    sStrategyProvider.getSharedStrategy(TYPE_LVMVG).findShared(stList, superSet);
    // Six items go in but only one group comes out. The base SharedStrategy makes a group for
    // every item, but the VG strategy is expected to leave out vg02, vg03 and the unmatched vg01
    // items.
    assertEquals(1, superSet.size());
    Vector group = (Vector) superSet.get(0);
    assertEquals(2, group.size());
    // The group keeps stList order: localVg01 was added first and node2Vg01 last, with four other
    // items between them.
    assertSame(localVg01, group.get(0));
    assertSame(node2Vg01, group.get(1));
  }

  @Test
  public void aVGIsSharedWithOneServer() throws Exception
  {
    SharedVerifyStrategy verify = sStrategyProvider.getSharedVerifyStrategy(TYPE_LVMVG);
    assertTrue(verify.isShared(new StorageInfo("/dev/vg01", m_local, TYPE_LVMVG), m_nodeList));
    // vg02 has two servers, so it is expected not to be shared.
    assertFalse(verify.isShared(new StorageInfo("/dev/vg02", m_local, TYPE_LVMVG), m_nodeList));
  }

  @Test
  public void anLVIsSharedThroughItsVG() throws Exception
  {
    SharedVerifyStrategy verify = sStrategyProvider.getSharedVerifyStrategy(TYPE_LVMLV);
    assertTrue(verify.isShared(new StorageInfo("/dev/vg01/lvol1", m_local, TYPE_LVMLV),
      m_nodeList));
    assertFalse(verify.isShared(new StorageInfo("/dev/vg02/lvol1", m_local, TYPE_LVMLV),
      m_nodeList));
    try
    {
      // An LV whose VG is unknown must raise StorageException rather than answer false.
      verify.isShared(new StorageInfo("/dev/vg09/lvol1", m_local, TYPE_LVMLV), m_nodeList);
      fail("an LV that no VG holds was verified");
    }
    catch (StorageException e)
    {
    }
  }
}
