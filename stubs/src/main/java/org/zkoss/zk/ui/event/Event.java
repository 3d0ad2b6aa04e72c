/* Stand-in of the iDempiere host (stubs/, see README.md): written from this plug-in's calls, not from the host's source. */
package org.zkoss.zk.ui.event;

/** Stand-in of ZK's event: its name and the component it happened on. */
public class Event {

	private final String name;
	private final Object target;

	public Event(String name, Object target) {
		this.name = name;
		this.target = target;
	}

	public Object getTarget() {
		return target;
	}
}
