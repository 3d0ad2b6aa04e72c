/* Stand-in of the iDempiere host (stubs/, see README.md): written from this plug-in's calls, not from the host's source. */
package org.compiere.model;

import java.sql.Timestamp;
import java.util.Properties;

public class MPaySelection extends PO {

	public static final int Table_ID = 1;

	public MPaySelection(Properties ctx, int id, String trxName) {
		super(ctx, Table_ID, "C_PaySelection", id, trxName);
	}

	public Timestamp getPayDate() {
		return (Timestamp) get_Value("PayDate");
	}
}
