/* Stand-in of the iDempiere host (stubs/, see README.md): written from this plug-in's calls, not from the host's source. */
package org.adempiere.webui.component;

import java.util.ArrayList;
import java.util.List;

import org.compiere.util.ValueNamePair;

/** A drop-down list; the first item is selected until another is. */
public class Listbox {

	private final List<ListItem> items = new ArrayList<>();
	private ListItem selected;

	public void removeAllItems() {
		items.clear();
		selected = null;
	}

	public void addItem(ValueNamePair pair) {
		items.add(new ListItem(pair));
		if (selected == null)
			selected = items.get(0);
	}

	public ListItem getSelectedItem() {
		return selected;
	}

	public void setSelectedValue(String value) {
		for (ListItem item : items)
			if (item.toValueNamePair().getValue().equals(value))
				selected = item;
	}
}
