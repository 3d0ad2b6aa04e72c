/* Stand-in of the iDempiere host (stubs/, see README.md): written from this plug-in's calls, not from the host's source. */
package org.compiere.model;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.adempiere.exceptions.DBException;
import org.compiere.util.DB;

/** A record: loads its row by ID from its table (TableName_ID) and answers its columns. */
public abstract class PO {

	private final Properties ctx;
	private final String trxName;
	private final int tableId;
	private final int id;
	private final Map<String, Object> values = new HashMap<>();

	protected PO(Properties ctx, int tableId, String tableName, int id, String trxName) {
		this.ctx = ctx;
		this.tableId = tableId;
		this.id = id;
		this.trxName = trxName;
		// An ID of 0 just finds no row in this stub and leaves every column null, unlike
		// iDempiere's PO, which takes 0 as a new record and fills its defaults.
		String sql = "SELECT * FROM " + tableName + " WHERE " + tableName + "_ID=?";
		PreparedStatement pstmt = DB.prepareStatement(sql, trxName);
		ResultSet rs = null;
		try {
			pstmt.setInt(1, id);
			rs = pstmt.executeQuery();
			if (rs.next()) {
				ResultSetMetaData meta = rs.getMetaData();
				for (int i = 1; i <= meta.getColumnCount(); i++)
					values.put(meta.getColumnName(i).toLowerCase(), rs.getObject(i));
			}
		} catch (SQLException e) {
			throw new DBException(e, sql);
		} finally {
			DB.close(rs, pstmt);
		}
	}

	public Object get_Value(String columnName) {
		return values.get(columnName.toLowerCase());
	}

	public int get_ValueAsInt(String columnName) {
		Object value = get_Value(columnName);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public Properties getCtx() {
		return ctx;
	}

	public String get_TrxName() {
		return trxName;
	}

	public int get_Table_ID() {
		return tableId;
	}

	public int get_ID() {
		return id;
	}

	public int getAD_Client_ID() {
		return get_ValueAsInt("AD_Client_ID");
	}

	public String getName() {
		return (String) get_Value("Name");
	}
}
