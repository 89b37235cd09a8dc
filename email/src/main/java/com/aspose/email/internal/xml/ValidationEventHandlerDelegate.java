/*
 * Acts as the head of a validation handler chain tied to one event. Invoking it calls each
 * delegate in the owning event's invocation list in order, passing the same sender and arguments.
 * Its identifier is a fixed string.
 */
package com.aspose.email.internal.xml;

import com.aspose.email.internal.xmlschema.ValidationDelegate;
import com.aspose.email.internal.xmlschema.ValidationEventArgs;
import com.aspose.email.system.Event;

class ValidationEventHandlerDelegate extends ValidationDelegate
{
    final Event owner;

    ValidationEventHandlerDelegate(Event owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public String getDelegateId()
    {
        return "com.aspose.email.internal.ms.System.Xml.XmlReaderSettings";
    }

    @Override
    public void invoke(Object sender, ValidationEventArgs e)
    {
        for (ValidationDelegate invocationElement : (Iterable<ValidationDelegate>) owner.invocationList)
        {
            invocationElement.invoke(sender, e);
        }
    }
}
