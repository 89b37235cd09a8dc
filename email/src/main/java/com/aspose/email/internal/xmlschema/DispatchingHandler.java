/*
 * Acts as one delegate that passes each invoke call to every delegate in its owning event's
 * invocation list, in list order.
 */
package com.aspose.email.internal.xmlschema;

import com.aspose.email.system.Event;

class DispatchingHandler extends ValidationDelegate {
    final Event<ValidationDelegate> owner;

    DispatchingHandler(Event<ValidationDelegate> owner) {
        this.owner = owner;
    }

    @Override
    public String getDelegateId() {
        return "com.aspose.email.internal.ms.System.Xml.Schema.XmlSchemaCollection";
    }

    @Override
    public void invoke(Object sender, ValidationEventArgs arg) {
        // The list is read at call time, so handlers added to the event later are reached too.
        for (ValidationDelegate item : owner.invocationList) {
            item.invoke(sender, arg);
        }
    }
}
