/* Stand-in of the iDempiere host (stubs/, see README.md): written from this plug-in's calls, not from the host's source. */
package org.adempiere.webui.factory;

import org.adempiere.webui.panel.ADForm;

/** The host asks each registered form factory for a form by its name. */
public interface IFormFactory {

	ADForm newFormInstance(String formName);
}
