/*
 * Property element whose value is a DateTimeValue. Both constructors install a new
 * DateTimeValue(true), addChild rejects recipient tables by throwing F, and applyOptions marks a
 * given value strict before storing it; a null value is stored as null without that step.
 */
package com.aspose.email;

import com.belvovio.parser.internal.exceptions.F;

abstract class AbstractOptionedCommand extends PropertyElement {
    @Override
    public void addChild(MapiRecipientTable table) {
        throw new F();
    }

    protected AbstractOptionedCommand(String name, PropertyContainer parent) {
        super(name, parent);
        setValue(new DateTimeValue(true));
    }

    protected AbstractOptionedCommand(String name) {
        super(name);
        setValue(new DateTimeValue(true));
    }

    protected void applyOptions(DateTimeValue value) {
        if (value != null) {
            value.setStrict(true);
        }

        setValue(value);
    }
}
