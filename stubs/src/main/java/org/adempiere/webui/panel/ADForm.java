/* Stand-in of the iDempiere host (stubs/, see README.md): written from this plug-in's calls, not from the host's source. */
package org.adempiere.webui.panel;

/** A form window and the controller that runs it. */
public class ADForm {

	private IFormController controller;

	public void setICustomForm(IFormController controller) {
		this.controller = controller;
	}

	public IFormController getICustomForm() {
		return controller;
	}
}
