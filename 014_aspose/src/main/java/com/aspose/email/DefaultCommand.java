/*
 * A ValuePropertyBase named by NAME_PREFIX, optionally attached to a parent PropertyList2.
 */
package com.aspose.email;

class DefaultCommand extends ValuePropertyBase {

    public DefaultCommand() {
        super(NAME_PREFIX);
    }

    public DefaultCommand(PropertyList2 parent) {
        super(NAME_PREFIX, parent);
    }
}
