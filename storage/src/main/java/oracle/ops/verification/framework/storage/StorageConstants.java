/*
 * Storage type codes one to seven; the tests implement this interface to use them unqualified.
 */
package oracle.ops.verification.framework.storage;

/**
 * The storage types.
 */
public interface StorageConstants
{
  int TYPE_DISK = 1;
  int TYPE_FILESYSTEM = 2;
  int TYPE_NFS = 3;
  int TYPE_LVMVG = 4;
  int TYPE_LVMLV = 5;
  int TYPE_VXDG = 6;
  int TYPE_VXVOLUME = 7;
}
