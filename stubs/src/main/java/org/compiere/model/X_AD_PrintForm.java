/* Stand-in of the iDempiere host (stubs/, see README.md): written from this plug-in's calls, not from the host's source. */
package org.compiere.model;

import java.util.Properties;

/** A client's print form, with its remittance mail text. */
public class X_AD_PrintForm extends PO {

	public X_AD_PrintForm(Properties ctx, int id, String trxName) {
		super(ctx, 6, "AD_PrintForm", id, trxName);
	}

	public MMailText getRemittance_MailText() {
		return new MMailText(getCtx(), get_ValueAsInt("Remittance_MailText_ID"), get_TrxName());
	}
}
