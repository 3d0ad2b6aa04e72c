/* Stand-in of the iDempiere host (stubs/, see README.md): written from this plug-in's calls, not from the host's source. */
package org.compiere.model;

import java.util.Properties;

public class MPaySelectionCheck extends PO {

	public static final int Table_ID = 2;

	public MPaySelectionCheck(Properties ctx, int id, String trxName) {
		super(ctx, Table_ID, "C_PaySelectionCheck", id, trxName);
	}

	public int getC_PaySelectionCheck_ID() {
		return get_ID();
	}

	public int getC_PaySelection_ID() {
		return get_ValueAsInt("C_PaySelection_ID");
	}

	public String getPaymentRule() {
		return (String) get_Value("PaymentRule");
	}

	public int getCreatedBy() {
		return get_ValueAsInt("CreatedBy");
	}

	public MBPBankAccount getC_BP_BankAccount() {
		return new MBPBankAccount(getCtx(), get_ValueAsInt("C_BP_BankAccount_ID"), get_TrxName());
	}
}
