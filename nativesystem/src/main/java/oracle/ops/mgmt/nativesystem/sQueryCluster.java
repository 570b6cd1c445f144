package oracle.ops.mgmt.nativesystem;

import java.io.File;

import oracle.ops.mgmt.trace.Trace;

public class sQueryCluster {
	private final static String LKMGR = "/opt/nmapi/nmapi2/lib/libnmapi2.sl";

	// A cluster is assumed when the nmapi2 library is installed.
	public static boolean isCluster() {
		Trace.out("LKMGR file =" + LKMGR);
		File lkmgrFile = new File(LKMGR);
		// A directory at this path also counts; an inaccessible path reads as false.
		return lkmgrFile.exists();
	}
}
