/* Stand-in of the iDempiere host (stubs/, see README.md): written from this plug-in's calls, not from the host's source. */
package org.compiere.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The mail service is not rebuilt: send() keeps the mail in OUTBOX and answers OK. */
public class EMail {

	public static final String SENT_OK = "OK";
	public static final List<EMail> OUTBOX = new ArrayList<>();

	public final String to;
	public final String subject;
	public final List<String> attachments = new ArrayList<>();

	public EMail(String to, String subject) {
		this.to = to;
		this.subject = subject;
	}

	public void addAttachment(File file) {
		attachments.add(file.getName());
	}

	public String send() {
		OUTBOX.add(this);
		return SENT_OK;
	}

	@Override
	public String toString() {
		return to + " \"" + subject + "\" " + attachments;
	}
}
