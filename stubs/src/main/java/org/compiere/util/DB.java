/* Stand-in of the iDempiere host (stubs/, see README.md): written from this plug-in's calls, not from the host's source. */
package org.compiere.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.adempiere.exceptions.DBException;

/**
 * Hands on to the local PostgreSQL over JDBC, on one connection that commits each statement.
 * Settings: db.url, db.user, db.password (defaults match stubs/start-db.sh). Transaction names are
 * not kept apart.
 */
public class DB {

	private static final Logger log = Logger.getLogger(DB.class.getName());
	private static Connection connection;

	private static synchronized Connection getConnection() throws SQLException {
		if (connection == null || connection.isClosed())
			connection = DriverManager.getConnection(
					System.getProperty("db.url", "jdbc:postgresql://localhost:5432/idempiere"),
					System.getProperty("db.user", "adempiere"), System.getProperty("db.password", "adempiere"));
		return connection;
	}

	public static PreparedStatement prepareStatement(String sql, String trxName) {
		try {
			return getConnection().prepareStatement(sql);
		} catch (SQLException e) {
			throw new DBException(e, sql);
		}
	}

	/** The first column of the first row as an int; -1 when there is no row or the statement fails. */
	public static int getSQLValue(String trxName, String sql, Object... params) {
		String value = getSQLValueString(trxName, sql, params);
		try {
			return value == null ? -1 : Integer.parseInt(value);
		} catch (NumberFormatException e) {
			log.log(Level.SEVERE, sql, e);
			return -1;
		}
	}

	/** The first column of the first row as text; null when there is no row or the statement fails. */
	public static String getSQLValueString(String trxName, String sql, Object... params) {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = prepareStatement(sql, trxName);
			for (int i = 0; i < params.length; i++)
				pstmt.setObject(i + 1, params[i]);
			rs = pstmt.executeQuery();
			return rs.next() ? rs.getString(1) : null;
		} catch (SQLException | DBException e) {
			log.log(Level.SEVERE, sql, e);
			return null;
		} finally {
			close(rs, pstmt);
		}
	}

	public static void close(ResultSet rs, Statement stmt) {
		try {
			if (rs != null)
				rs.close();
			if (stmt != null)
				stmt.close();
		} catch (SQLException e) {
			log.log(Level.WARNING, e.getLocalizedMessage(), e);
		}
	}
}
