/*
 * Property of URI_TYPE whose text is held as a y built from the string. If building it throws ac,
 * the value becomes null, and getValueText then returns null instead of failing.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.y;
import com.belvovio.parser.internal.exceptions.ac;

class ParsedStringProperty extends PropertyBase {
    private y parsed;

    public ParsedStringProperty() {
        super(URI_TYPE);
    }

    public ParsedStringProperty(PropertyContainer source, String tag) {
        super(URI_TYPE, source);
        setValueText(tag);
    }

    @Override
    protected void setValueText(String value) {
        try {
            parsed = new y(value, 0);
        } catch (ac exc) {
            parsed = null;
        }
    }

    @Override
    protected String getValueText() {
        return (parsed == null) ? null : parsed.toString();
    }
}
