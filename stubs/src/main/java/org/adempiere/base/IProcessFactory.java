/* Stand-in of the iDempiere host (stubs/, see README.md): written from this plug-in's calls, not from the host's source. */
package org.adempiere.base;

import org.compiere.process.ProcessCall;

/** The host asks each registered process factory for a process by its class name. */
public interface IProcessFactory {

	ProcessCall newProcessInstance(String className);
}
