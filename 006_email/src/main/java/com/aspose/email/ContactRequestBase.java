/*
 * Passes a name and its content lines unchanged to ParameterizedItem.
 */
package com.aspose.email;

class ContactRequestBase extends ParameterizedItem {

    public ContactRequestBase(String name, ContentLineCollection lines) {
        super(name, lines);
    }
}
