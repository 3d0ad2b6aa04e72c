/* Stand-in of the iDempiere host (stubs/, see README.md): written from this plug-in's calls, not from the host's source. */
package org.compiere.model;

import java.util.Properties;

import org.compiere.util.EMail;

public class MClient extends PO {

	public MClient(Properties ctx, int id, String trxName) {
		super(ctx, 7, "AD_Client", id, trxName);
	}

	public EMail createEMail(MUser from, String to, String subject, String message, boolean html) {
		return new EMail(to, subject);
	}
}
