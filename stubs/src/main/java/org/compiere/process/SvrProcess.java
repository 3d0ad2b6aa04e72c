/* Stand-in of the iDempiere host (stubs/, see README.md): written from this plug-in's calls, not from the host's source. */
package org.compiere.process;

import java.util.Properties;

/** A server process: prepare, then doIt; its message or its exception becomes the summary. */
public abstract class SvrProcess implements ProcessCall {

	private Properties ctx;
	private ProcessInfo pi;

	@Override
	public boolean startProcess(Properties ctx, ProcessInfo pi) {
		this.ctx = ctx;
		this.pi = pi;
		try {
			prepare();
			pi.setSummary(doIt(), false);
		} catch (Exception e) {
			pi.setSummary(e.getLocalizedMessage(), true);
		}
		return !pi.isError();
	}

	protected abstract void prepare();

	protected abstract String doIt() throws Exception;

	public Properties getCtx() {
		return ctx;
	}

	public int getRecord_ID() {
		return pi.getRecord_ID();
	}

	public String get_TrxName() {
		return null;
	}
}
