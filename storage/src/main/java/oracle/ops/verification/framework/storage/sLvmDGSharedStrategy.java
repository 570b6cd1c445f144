package oracle.ops.verification.framework.storage;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ops.mgmt.cluster.ClusterCmd;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.cluster.ClusterInfo;
import oracle.ops.mgmt.cluster.ClusterInfoException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.command.Command;
import oracle.ops.mgmt.command.util.RemoteExecCommand;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.util.VerificationUtil;
import oracle.ops.verification.util.MultiNodeException;

/**
  * This object tries to establish which volume groups visible from the 
  * hosts are shared.
  */
public class sLvmDGSharedStrategy extends SharedStrategy
{
	/**
	 * The VGs that are passed in here come only from the "client" hosts, being 
	 * checked.  They need to be checked to be visible from both the "client" 
	 * hosts and the reference host.  This method first tries to eliminate 
	 * all the DGs from the client hosts that are not visible from the 
	 * local host.
	 */
	public void findShared(Vector stList, Vector superSet)
		throws StorageException, MultiNodeException
	{
		StorageFilter filter = new StorageFilter();
		// Reassigning stList changes only the local reference, not the caller's variable.
		stList = filter.filterByVendorNodeList(stList); 

		if ( 0 == stList.size() )
		{
			Trace.out("None of the dgs are clustered.");
			return;
		}		

		// The reference list comes only from the local host. If it is empty, nothing is passed on
		// to the base findShared.
		Vector refDGs = sLvmDGInfo.getSharedOnLocal();
		if ( 0 == refDGs.size() )
		{
			Trace.out("_st_:No local shared dgs found.");
			return;
		}

		//Find intersection of clients and ref DGs (those DGs in common) 
		stList = filter.filterBySignature(stList, refDGs); 
		Trace.out("_st_: Num sharedDGs after filter " + stList.size());
		if (stList.size() <= 0)
		{
 			return;
		}

                // on some systems we end up with more than one instance of
		// a shared diskgroup. For each shared diskgroup, if it is 
		// accessible from a different set of servers, complain
		stList = filterByUniqueServer(stList);

		if (stList.size() <= 0)
		{
 			return;
		}

		//call the base findShared to group within
		super.findShared(stList, superSet);
	}

	/**
	 * Keeps only the DGs whose status contains "server" on exactly one cluster node. Counts are
	 * cached by name, so a DG reported by several client nodes is queried only once. The nodes
	 * come from ClusterInfo, not from stList.
	 */
	private Vector filterByUniqueServer(Vector stList)
		throws StorageException, MultiNodeException
	{
	
  		// we need to keep a table to save us from having to do this check
  		// each time we find a DG. We can remove the "servers for DG" 
		// command for any DGs we've already determined.

		String vendorNodeList []=null;
		try {
			ClusterInfo clusterInfo = new ClusterInfo(VerificationUtil.getCVHome(), Version.get92Version());
        		vendorNodeList =clusterInfo.getNodeNames();
		}
		catch (ClusterInfoException e)
		{
			Trace.out("Couldn't get the cluster nodes" + e.getMessage());
			throw new StorageException("7011", e);
		}

		Vector remainder = new Vector();
		Hashtable cnTable = new Hashtable();

		Enumeration stEnum = stList.elements();
		while (stEnum.hasMoreElements())
		{
        		StorageInfo stInfo = (StorageInfo) stEnum.nextElement();
        		if (cnTable.get(stInfo.getName()) != null)
        		{
            			int value = ((Integer) cnTable.get(stInfo.getName())).intValue();
            			if (value == 1)
            			{
                			remainder.add(stInfo);
                		}
				else
                		{
                			Trace.out("filterByUniqueServer : reporting unshared DG " +
                				stInfo.getName() + ", server count = " + value);
                		}
        		}
			else
			{
				int value	 = serversForDG(stInfo.getName(),
					vendorNodeList);
				
				cnTable.put(stInfo.getName(), new Integer(value));
				if( value == 1)
				{
					remainder.add(stInfo);
					
				}
				else
				{
                			Trace.out("filterByUniqueServer : reporting unshared DG " +
                				stInfo.getName() + ", server count = " + value);
                		}
			}
		}
    		return remainder;
	}

	private int serversForDG(String name, String [] nodeList)
		throws StorageException, MultiNodeException
	{
		// The name is quoted so that it stays one argument to vgdisplay.
		String cmdStr = "/usr/sbin/vgdisplay " + shellQuote(name) +
                                " | grep 'VG Status'";
		int serverCount = 0;
    		String[] args = { "" };

		boolean cmdSucc = false;
		Trace.out("serversForDG : Finding serverCount for " + name);
		for ( int i = 0; i < nodeList.length; i++ )
    		{

    			RemoteExecCommand cmd = new RemoteExecCommand(cmdStr,
					args,null,nodeList [i],null,null,null);
			Command[] cmdArray = { cmd };
			try
			{
				cmdSucc = new ClusterCmd().submit(cmdArray);
			}
			catch (ClusterException e)
			{
				Trace.out(">>ClusterException[Thread:" +
					Thread.currentThread().getName() 
					+ "]: " + e);
				// If exception then return maximum number of 
				// servers. We basically consider this as a 
				// shared device.
				serverCount = 9999;
				break;
			}
			if( !cmdSucc)
			{
    				Trace.out("ClusterCmd.submit failed ");
    				// A false submit aborts the whole check, while an exception only ends the
    				// count for this DG.
    				throw new StorageException
					("Failed to get shared disk groups");
			}
			String[] lines  = 
				cmd.getCommandResult().getResultString();

			// Zero lines, as when the VG is not on that node, also give 9999. So the VG is dropped
			// if any node fails to report exactly one status line.
			if (1 != lines.length)
			{
    				Trace.out("serversForDG : More than 1 status for a VG");
				for (int j = 0; j < lines.length; j++)
					Trace.out("serversForDG : " + lines[j]);
				serverCount = 9999;
				break;
			}
			Trace.out("serversForDG : " + nodeList[i] + ":" + lines[0]);
			// A plain substring test: any status text containing "server" counts.
			if (lines[0].indexOf("server") != -1)
				serverCount += 1;
		}

		return serverCount;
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
