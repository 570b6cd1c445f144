/*
 * Checks which strategy class sStrategyProvider returns for each storage type, and the error for a
 * type without one. assertSame on getClass demands the exact class, so a subclass would fail.
 */
package oracle.ops.verification.framework.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

public class sStrategyProviderTest implements StorageConstants
{
  @Test
  public void sharedStrategyPerType() throws Exception
  {
    assertSame(NFSSharedStrategy.class, sStrategyProvider.getSharedStrategy(TYPE_NFS).getClass());
    assertSame(sLvmDGSharedStrategy.class,
      sStrategyProvider.getSharedStrategy(TYPE_LVMVG).getClass());
    try
    {
      sStrategyProvider.getSharedStrategy(TYPE_LVMLV);
      fail("an LV has no discovery strategy");
    }
    catch (StorageException e)
    {
      // StorageException's id-and-arguments form joins with spaces: 7014, then the type's display
      // string.
      assertEquals("7014 Native LV", e.getMessage());
    }
  }

  @Test
  public void sharedVerifyStrategyPerType() throws Exception
  {
    // NFS verification uses the base class itself, while the file system type has its own
    // subclass.
    assertSame(SharedVerifyStrategy.class,
      sStrategyProvider.getSharedVerifyStrategy(TYPE_NFS).getClass());
    assertSame(FSSharedVerifyStrategy.class,
      sStrategyProvider.getSharedVerifyStrategy(TYPE_FILESYSTEM).getClass());
    assertSame(sLvmDGSharedVerifyStrategy.class,
      sStrategyProvider.getSharedVerifyStrategy(TYPE_LVMVG).getClass());
    assertSame(sLvmLVSharedVerifyStrategy.class,
      sStrategyProvider.getSharedVerifyStrategy(TYPE_LVMLV).getClass());
    try
    {
      // Vx disk groups have a display string but no verify strategy.
      sStrategyProvider.getSharedVerifyStrategy(TYPE_VXDG);
      fail("a Vx disk group has no verify strategy");
    }
    catch (StorageException e)
    {
      assertEquals("7014 Vx Disk Group", e.getMessage());
    }
  }
}
