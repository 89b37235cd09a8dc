/*
 * Component type that only passes a name and an element list to BaseComponent.
 */
package com.aspose.email;

class NamedGmailItem extends BaseComponent {
    public NamedGmailItem(String name, ElementList elements) {
        super(name, elements);
    }
}
