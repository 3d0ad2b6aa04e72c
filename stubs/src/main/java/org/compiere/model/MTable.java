/* Stand-in of the iDempiere host (stubs/, see README.md): written from this plug-in's calls, not from the host's source. */
package org.compiere.model;

import java.util.Properties;

/** A table, by ID: gives the records of the tables this plug-in reads through it. */
public class MTable {

	private final Properties ctx;
	private final int tableId;

	private MTable(Properties ctx, int tableId) {
		this.ctx = ctx;
		this.tableId = tableId;
	}

	public static MTable get(Properties ctx, int tableId) {
		return new MTable(ctx, tableId);
	}

	public PO getPO(int id, String trxName) {
		switch (tableId) {
			case MPaySelection.Table_ID:
				return new MPaySelection(ctx, id, trxName);
			case MPaySelectionCheck.Table_ID:
				return new MPaySelectionCheck(ctx, id, trxName);
			default:
				throw new IllegalArgumentException("No model for AD_Table_ID=" + tableId);
		}
	}
}
