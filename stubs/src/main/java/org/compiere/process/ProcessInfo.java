/* Stand-in of the iDempiere host (stubs/, see README.md): written from this plug-in's calls, not from the host's source. */
package org.compiere.process;

/** What a process runs on (its record) and what it reports (summary, error flag). */
public class ProcessInfo {

	private final String title;
	private final int recordId;
	private String summary;
	private boolean error;

	public ProcessInfo(String title, int Record_ID) {
		this.title = title;
		this.recordId = Record_ID;
	}

	public int getRecord_ID() {
		return recordId;
	}

	public void setSummary(String summary, boolean error) {
		this.summary = summary;
		this.error = error;
	}

	public String getSummary() {
		return summary;
	}

	public boolean isError() {
		return error;
	}

	@Override
	public String toString() {
		return title + ": " + (error ? "error: " : "") + summary;
	}
}
