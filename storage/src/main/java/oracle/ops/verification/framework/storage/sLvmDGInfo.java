package oracle.ops.verification.framework.storage;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.ops.mgmt.cluster.ClusterCmd;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.command.Command;
import oracle.ops.mgmt.command.util.RemoteExecCommand;
import oracle.ops.mgmt.trace.Trace;

/**
 * A volume group seen from one node. Its signature is the id given at construction.
 */
class sLvmDGInfo extends StorageInfo implements StorageConstants
{
  private static final String LvmDG_LOC = "/usr/sbin/";
  private String m_dgid = null;

  sLvmDGInfo(String dgname, String node, String dgid)
  { super(dgname, node, TYPE_LVMVG);
    // May be null, as when built by getDGByVolume.
    m_dgid = dgid;
  }

  /**
   *  Because a DG is just the end of the discovery line,
   *  it doesn't have any interesting details.
   */
  public void getDetails(Vector stList)
  { return; }

  /**
  * We don't have a signature for an DG, so we return the DG id
  */
  public String getSignature()
  { 
    return m_dgid;
  } 

  /**
   * This method finds the LvmDG associated with the given LV.
   */
  public static sLvmDGInfo getDGByVolume(StorageInfo stInfo)
    throws StorageException
  {
    // cmd is to find DG name by calling lvdisplay on the LV
    // strip out all but the third word, which is the DG name. 
    String quotedName = shellQuote(stInfo.getName());
    String cmdStr = LvmDG_LOC + "lvdisplay `/usr/bin/dirname " +
			quotedName + "`/`/usr/bin/basename " +
			quotedName + " | /usr/bin/sed 's/^r//'` " +
	                "| grep 'VG Name' | awk '{print $3}' ";
    String[] args = { "" };

    // Both commands in this class run only on the local host.
    String local = sStorageUtil.getLocalHost();

    RemoteExecCommand cmd = new RemoteExecCommand(cmdStr,args,null,local,null,null,null);
    boolean cmdSucc = false;
    Command[] cmdArray = { cmd };

    Trace.out("_st_:about to get enclosing dg");
    
    try 
    { 
      cmdSucc = new ClusterCmd().submit(cmdArray); 
    } 
    catch (ClusterException e) 
    {
      Trace.out(">>ClusterException[Thread:" + Thread.currentThread().getName() + "]: " + e);
      throw new StorageException("7001", e);
    }

    if (! cmdSucc)
    {
      Trace.out("ClusterCmd.submit failed ");
      throw new StorageException("Failed to get shared disk groups");
    } 
    else
    {
      sLvmDGInfo foundDg = parseGetDGByVolume(cmd, stInfo);
      if (foundDg==null)
      {
        Trace.out("_st_: No DiskGroups found for " + stInfo.getName());
	throw new StorageException("7008");
      }

      return foundDg;
    }
  }

  /**
   * Parses the get DG by volume list.
   */
  private static sLvmDGInfo parseGetDGByVolume(RemoteExecCommand cmd, StorageInfo stInfo)
	 throws StorageException
  {
    String[] lines  = cmd.getCommandResult().getResultString();
    String dgName = null;
    sLvmDGInfo foundDg = null;
    //lines should be only 1, the name of the VG of the LV
    if ( 1 != lines.length )
    {
      Trace.out("_st_: More than one VG found for LV :: ");
      for (int lNum = 0; lNum < lines.length; lNum++)
      {
        Trace.out("_st_:line[" + lNum + "]= " + lines[lNum]);
      }
      throw new StorageException();
    }
    dgName = lines[0];
    // The node comes from the LV, not from the host the command ran on. The id is null, so
    // getSignature returns null for this group.
    foundDg = new sLvmDGInfo(dgName, stInfo.getNode(), null);
    return foundDg;
  }

  /**
   *  Runs ClusterCmd, and attempts to retrieve all
   *  VGs that are visible from the local host.
   */
  public static Vector getSharedOnLocal()
  throws StorageException
  {
    // Each line of output is a VG name followed by the count of its "PV Name" and "LV Name" lines,
    // such as "vg01 5". The string is wrapped in layers of quotes and backslashes so the backticks
    // and $ signs reach the inner sh unexpanded; changing one escape changes which shell expands
    // them.
    String cmdStr = "\"/usr/bin/sh -c \\\"PATH=/usr/bin:/usr/sbin;export PATH;for vg in \\\\\\`vgdisplay|grep 'VG Name'|awk '{print \\\\\\$3}'\\\\\\`;do nl=\\\\\\`vgdisplay -v \\\\\\$vg|grep '[PL]V Name'|wc -l\\\\\\`;echo \\\\\\$vg \\\\\\${nl};done;\\\"\"";
		
    String[] args = { "" };
    String local = sStorageUtil.getLocalHost();
		
    RemoteExecCommand cmd = new RemoteExecCommand(cmdStr,args,null,local,null,null,null);
    boolean cmdSucc = false;
    Command[] cmdArray = { cmd };

    Trace.out("_st_:about to get the list of shared dgs");
    
    try 
    { 
      cmdSucc = new ClusterCmd().submit(cmdArray); 
    } 
    catch (ClusterException e) 
    {
      Trace.out(">>ClusterException[Thread:" + Thread.currentThread().getName() + "]: " + e);
      throw new StorageException("Failed to get shared disk groups", e);
    }

    if (! cmdSucc)
    {
      Trace.out("ClusterCmd.submit failed ");
      throw new StorageException("Failed to get shared disk groups");
    } 
    else
    {
      return parseLvmDGList(cmd);
    }
  }


  /**
   * Parses the list of VGs with their PV/LV counts.
   */
  private static Vector parseLvmDGList(RemoteExecCommand cmd)
	 throws StorageException
  {
    Vector retVector = new Vector();

    String currLine = null;
    String[] resultLines  = cmd.getCommandResult().getResultString();
    String name = null;
    String dgid = null;
    sLvmDGInfo dgInfo = null;
    
    try		// just so we catch our own
    {
      // each line holds the VG name followed by its count of PV/LV names,
      // which is used as the DG id
      for ( int i = 0; i < resultLines.length; i++ )
      {
        // Each line needs at least two tokens. A shorter line throws NoSuchElementException, which
        // becomes StorageException "7001". Extra tokens are ignored, and an empty result gives an
        // empty vector.
        currLine = resultLines[i];
        StringTokenizer stLine = new StringTokenizer(currLine);
        name = stLine.nextToken();
		dgid = stLine.nextToken();

        dgInfo = new sLvmDGInfo(name, cmd.getNode(), dgid);
        Trace.out("_st_:added " + dgInfo); 
        retVector.add(dgInfo);
      }
    }
    catch (Exception e)
    {
      Trace.out("The last line caused an exception: " + name);
      throw new StorageException("7001", e);
    }

    Trace.out("_st_: Num shared local dgs found " + retVector.size());

    //debug
    Enumeration stEnum = retVector.elements();
    while (stEnum.hasMoreElements())
    {
      Trace.out("in retVector" + stEnum.nextElement());
    }

    return retVector;
  }

  /**
   * Used in the trace output as node:name.
   */
  public String toString()
  {
    return getNode()+":"+getName();
  }

  /**
   * Wraps the given value in single quotes for use as one shell word.
   */
  private static String shellQuote(String value)
  {
    StringBuffer sb = new StringBuffer("'");
    for (int i = 0; i < value.length(); i++)
    {
      char c = value.charAt(i);
      if (c == '\'')
        sb.append("'\\''");
      else
        sb.append(c);
    }
    return sb.append('\'').toString();
  }
}
