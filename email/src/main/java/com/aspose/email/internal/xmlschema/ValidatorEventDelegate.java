/*
 * Validation delegate for the validator that passes each event, with its sender, to every delegate
 * in the owning event's invocation list in order, and reports a fixed identifier.
 */
package com.aspose.email.internal.xmlschema;

import com.aspose.email.system.Event;

class ValidatorEventDelegate extends ValidationDelegate {

	final Event<ValidationDelegate> owner;

	ValidatorEventDelegate(Event<ValidationDelegate> ownerParam) {
		owner = ownerParam;
	}

	@Override
	public String getDelegateId() {
		return "com.aspose.email.internal.ms.System.Xml.Schema.XmlSchemaValidator";
	}
	@Override
	public void invoke(Object sender, ValidationEventArgs e)
        {
            for (ValidationDelegate item : owner.invocationList)
            {
                item.invoke(sender, e);
            }
        }

}
