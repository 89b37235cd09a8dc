package com.aspose.email.internal.xmlschema;

/**
 * Forwards each validation event to every registered handler. owner is fixed at construction.
 */
class ValidatorEventDelegate extends ValidationDelegate {

	final SchemaValidatorHolder owner;

	ValidatorEventDelegate(SchemaValidatorHolder ownerParam) {
		owner = ownerParam;
	}

	@Override
	public String getDelegateId() {
		return "com.aspose.email.internal.ms.System.Xml.Schema.XmlSchemaValidator";
	}
	@Override
	public void invoke(Object sender, ValidationEventArgs e)
        {
            // Handlers run in list order. An exception from one handler stops the rest.
            for (ValidationDelegate item : handlers)
            {
                item.invoke(sender, e);
            }
        }

}
