package oracle.ops.verification.framework.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Properties;

import oracle.ops.mgmt.trace.Trace;

/**
 * The verification's home, its configured values and this host's name.
 */
public class VerificationUtil
{
  private static final String CONFIG_FILE = "config.properties";

  /**
   * The CV home, the system property CV_HOME.
   */
  public static String getCVHome()
  {
    return System.getProperty("CV_HOME");
  }

  /**
   * The value of name in config.properties in the CV home, or null when the file or the name
   * is missing. The boolean is kept for the call's form.
   */
  public static String getConfiguredValue(String name, boolean reserved)
  {
    String home = getCVHome();
    if (null == home)
    {
      return null;
    }
    Properties config = new Properties();
    try
    {
      InputStream in = new FileInputStream(new File(home, CONFIG_FILE));
      try
      {
        config.load(in);
      }
      finally
      {
        in.close();
      }
    }
    catch (IOException e)
    {
      Trace.out("No configured values: " + e);
      return null;
    }
    return config.getProperty(name);
  }

  /**
   * This host's name.
   */
  public static String getLocalHost()
    throws UnknownHostException
  {
    return InetAddress.getLocalHost().getHostName();
  }
}
