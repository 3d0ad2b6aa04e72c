/* Stand-in of the iDempiere host (stubs/, see README.md): written from this plug-in's calls, not from the host's source. */
package org.adempiere.webui.component;

import org.compiere.util.ValueNamePair;

public class ListItem {

	private final ValueNamePair pair;

	public ListItem(ValueNamePair pair) {
		this.pair = pair;
	}

	public ValueNamePair toValueNamePair() {
		return pair;
	}
}
