/* Stand-in of the iDempiere host (stubs/, see README.md): written from this plug-in's calls, not from the host's source. */
package org.compiere.process;

import java.util.Properties;

public interface ProcessCall {

	boolean startProcess(Properties ctx, ProcessInfo pi);
}
