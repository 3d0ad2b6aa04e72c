/* Stand-in of the iDempiere host (stubs/, see README.md): written from this plug-in's calls, not from the host's source. */
package org.compiere.model;

import java.util.Properties;

public class MUser extends PO {

	public MUser(Properties ctx, int id, String trxName) {
		super(ctx, 4, "AD_User", id, trxName);
	}
}
