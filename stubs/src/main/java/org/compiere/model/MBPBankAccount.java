/* Stand-in of the iDempiere host (stubs/, see README.md): written from this plug-in's calls, not from the host's source. */
package org.compiere.model;

import java.util.Properties;

/** A business partner's bank account. */
public class MBPBankAccount extends PO {

	public MBPBankAccount(Properties ctx, int id, String trxName) {
		super(ctx, 3, "C_BP_BankAccount", id, trxName);
	}

	public String getA_EMail() {
		return (String) get_Value("A_EMail");
	}
}
