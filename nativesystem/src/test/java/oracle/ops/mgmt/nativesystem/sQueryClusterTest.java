/*
 * Checks that sQueryCluster.isCluster follows the presence of a fixed library file, making the
 * file for the check and removing it afterwards.
 */
package oracle.ops.mgmt.nativesystem;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Vector;

import org.junit.Assume;
import org.junit.Test;

public class sQueryClusterTest
{
  @Test
  public void isClusterOnlyWithTheLibrary() throws Exception
  {
    File lib = new File("/opt/nmapi/nmapi2/lib/libnmapi2.sl");
    // The test is skipped where the file exists, so a real install is never touched.
    Assume.assumeFalse("the library is installed here", lib.exists());
    assertFalse(sQueryCluster.isCluster());

    // The file and its missing folders, innermost first, so that only what was made is removed.
    Vector made = new Vector();
    for (File f = lib; !f.exists(); f = f.getParentFile())
    {
      made.add(f);
    }
    try
    {
      lib.getParentFile().mkdirs();
      assertTrue(lib.createNewFile());
      assertTrue(sQueryCluster.isCluster());
    }
    finally
    {
      // Deleting innermost first leaves each folder empty before it is deleted.
      for (int i = 0; i < made.size(); i++)
      {
        ((File) made.get(i)).delete();
      }
    }
    assertFalse(lib.exists());
  }
}
