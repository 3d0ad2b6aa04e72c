/*
 * Hands the web UI a NACHA payment-print form when the standard payment print form is requested,
 * building the form from its controller and linking the two.
 */
package com.velrolio.nacha.process.factories;

import com.velrolio.nacha.form.WPayPrintNACHA;

import org.adempiere.webui.factory.IFormFactory;
import org.adempiere.webui.panel.ADForm;
import org.adempiere.webui.panel.IFormController;

public class NachaFormFactory implements IFormFactory {

    @Override
    public ADForm newFormInstance(String formName) {
        if ("org.compiere.apps.form.VPayPrint".equals(formName)) {
            IFormController formController = new WPayPrintNACHA();
            ADForm adForm = formController.getForm();
            // The form keeps a reference back to its controller.
            adForm.setICustomForm(formController);
            return adForm;
        }
        // Null signals that this factory does not handle the name.
        return null;
    }
}
