package com.aspose.email.internal.xmlschema;

import com.aspose.email.system.MulticastDelegate;

/**
 * Handles a schema validation event: {@link #invoke(Object, ValidationEventArgs)} gets the object that raised it
 * and its data.
 */
public abstract class ValidationDelegate extends MulticastDelegate {
    public abstract void invoke(Object sender, ValidationEventArgs e);
}
