package oracle.ops.verification.framework.storage;

/**
 * A storage item of a type, by name, as one node sees it.
 */
public class StorageInfo
{
  private String m_name;
  private String m_node;
  private int m_type;

  public StorageInfo(String name, String node, int type)
  {
    m_name = name;
    m_node = node;
    m_type = type;
  }

  public String getName()
  {
    return m_name;
  }

  public String getNode()
  {
    return m_node;
  }

  public int getType()
  {
    return m_type;
  }

  /**
   * What tells this storage from another of the same name; null for no signature.
   */
  public String getSignature()
  {
    return null;
  }
}
