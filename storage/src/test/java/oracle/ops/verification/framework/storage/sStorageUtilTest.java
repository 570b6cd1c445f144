/*
 * Checks the mapping between type names, codes and display strings, and how config.properties
 * under CV_HOME changes the discovery types. CV_HOME must be set when the class is built, since
 * restoreCVHome hands its value to System.setProperty, which rejects null.
 */
package oracle.ops.verification.framework.storage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.FileWriter;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class sStorageUtilTest implements StorageConstants
{
  @Rule
  public TemporaryFolder cvHome = new TemporaryFolder();

  private final String m_cvHome = System.getProperty("CV_HOME");

  @After
  public void restoreCVHome()
  {
    System.setProperty("CV_HOME", m_cvHome);
  }

  @Test
  public void typeNamesMapBothWays() throws Exception
  {
    // NFS and NFS3 both map to TYPE_NFS, so getTypeStr gives NFS for both. Name lookup is
    // case-sensitive, as the lowercase hpxdg below shows.
    String[] names = { "FS", "DISK", "VXVOLUME", "NFS", "NFS3", "HPXDG", "HPXLV" };
    int[] types = { TYPE_FILESYSTEM, TYPE_DISK, TYPE_VXVOLUME, TYPE_NFS, TYPE_NFS, TYPE_LVMVG,
                    TYPE_LVMLV };
    String[] typeStrs = { "File System", "DISK", "Vx Volume", "NFS", "NFS", "Native VG",
                          "Native LV" };
    for (int i = 0; i < names.length; i++)
    {
      assertEquals(names[i], types[i], sStorageUtil.getTypeByStr(names[i]));
      assertEquals(typeStrs[i], sStorageUtil.getTypeStr(types[i]));
      assertTrue(new sStorageUtil().isTypeValid(types[i]));
    }
    // TYPE_VXDG has a display string but no name here; code 0 is Unknown and invalid.
    assertEquals("Vx Disk Group", sStorageUtil.getTypeStr(TYPE_VXDG));
    assertEquals("Unknown", sStorageUtil.getTypeStr(0));
    assertFalse(new sStorageUtil().isTypeValid(0));
    try
    {
      sStorageUtil.getTypeByStr("hpxdg");
      fail("an unknown name gave a type");
    }
    catch (StorageException e)
    {
    }
  }

  @Test
  public void rawDiscoveryIsOnUnlessConfiguredOff() throws Exception
  {
    // An empty temporary home has no config.properties, so raw discovery stays on and TYPE_LVMVG
    // is listed.
    System.setProperty("CV_HOME", cvHome.getRoot().getPath());
    assertArrayEquals(new int[] { TYPE_NFS, TYPE_LVMVG }, sStorageUtil.getDiscoveryTypes());

    FileWriter out = new FileWriter(cvHome.newFile("config.properties"));
    out.write("CV_RAW_CHECK_ENABLED=false\n");
    out.close();
    // The file written after the first call takes effect, so the setting is read on each call
    // rather than kept.
    assertArrayEquals(new int[] { TYPE_NFS }, sStorageUtil.getDiscoveryTypes());
  }
}
