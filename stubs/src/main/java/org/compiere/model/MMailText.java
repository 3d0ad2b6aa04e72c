/* Stand-in of the iDempiere host (stubs/, see README.md): written from this plug-in's calls, not from the host's source. */
package org.compiere.model;

import java.util.Properties;

/** A mail template. */
public class MMailText extends PO {

	public MMailText(Properties ctx, int id, String trxName) {
		super(ctx, 5, "R_MailText", id, trxName);
	}

	public String getMailHeader() {
		return (String) get_Value("MailHeader");
	}

	public String getMailText(boolean all) {
		return (String) get_Value("MailText");
	}
}
