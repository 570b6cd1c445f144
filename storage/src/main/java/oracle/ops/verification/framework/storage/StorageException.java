package oracle.ops.verification.framework.storage;

/**
 * A storage check failed. The message is the message id, followed by its arguments where
 * given.
 */
public class StorageException extends Exception
{
  public StorageException()
  {
    super();
  }

  public StorageException(String id)
  {
    super(id);
  }

  public StorageException(String id, Throwable cause)
  {
    super(id, cause);
  }

  public StorageException(String id, String[] args)
  {
    super(withArgs(id, args));
  }

  private static String withArgs(String id, String[] args)
  {
    StringBuffer sb = new StringBuffer(id);
    for (int i = 0; i < args.length; i++)
    {
      sb.append(' ').append(args[i]);
    }
    return sb.toString();
  }
}
