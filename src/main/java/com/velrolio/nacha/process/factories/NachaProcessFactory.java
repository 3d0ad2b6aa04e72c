/*
 * Creates the NACHA ACH file process when its class name is requested, and returns null for any
 * other name.
 */
package com.velrolio.nacha.process.factories;

import com.velrolio.nacha.process.CreateNachaAchFileProcess;

import org.adempiere.base.IProcessFactory;
import org.compiere.process.ProcessCall;

public class NachaProcessFactory implements IProcessFactory {

    @Override
    public ProcessCall newProcessInstance(String className) {
        // Matching ignores case, and a null className would throw here.
        if (className.equalsIgnoreCase(CreateNachaAchFileProcess.class.getName())) {
            return new CreateNachaAchFileProcess();
        }
        return null;
    }

}
