/*
 * Item that always passes the inherited default kind to its base, optionally together with a
 * header collection.
 */
package com.aspose.email;

class DefaultMapiProperty extends MapiItemBase {
    public DefaultMapiProperty() {
        super(defaultKind);
    }

    public DefaultMapiProperty(HeaderCollection2 headerCollection2) {
        super(defaultKind, headerCollection2);
    }
}
