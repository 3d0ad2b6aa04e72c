/* Stand-in of the iDempiere host (stubs/, see README.md): written from this plug-in's calls, not from the host's source. */
package org.compiere.util;

import java.sql.Timestamp;
import java.util.Properties;

/** The login context: #AD_Client_ID, #Date (yyyy-mm-dd) and what else the example or a test fills. */
public class Env {

	private static final Properties ctx = new Properties();

	public static Properties getCtx() {
		return ctx;
	}

	public static int getAD_Client_ID(Properties ctx) {
		return Integer.parseInt(ctx.getProperty("#AD_Client_ID", "0"));
	}

	/** The date in the context, or now when it has none. */
	public static Timestamp getContextAsDate(Properties ctx, String context) {
		String value = ctx.getProperty(context);
		if (Util.isEmpty(value))
			return new Timestamp(System.currentTimeMillis());
		return Timestamp.valueOf(value.length() == 10 ? value + " 00:00:00" : value);
	}
}
