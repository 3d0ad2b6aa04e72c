/* Stand-in of the iDempiere host (stubs/, see README.md): written from this plug-in's calls, not from the host's source. */
package org.compiere.util;

import java.sql.Timestamp;

public class TimeUtil {

	public static Timestamp addDays(Timestamp day, int offset) {
		return Timestamp.valueOf(day.toLocalDateTime().plusDays(offset));
	}
}
