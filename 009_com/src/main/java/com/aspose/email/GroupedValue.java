package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.r;

// PropertyBase descendant that parses group marker and value.
class GroupedValue extends PropertyBase {
    // Shared predefined instance.
    public static final GroupedValue DEFAULT = new GroupedValue(new PropertyOptions(true), StringDecoder.decode(new byte[] {}));

    private String group;

    // Gets the optional group name if the original value contained ';'.
    public final String getGroup() {
        return group;
    }

    private String value;

    // Gets the string value (without group prefix).
    public final String getValue() {
        return value;
    }

    public GroupedValue() {
        super(GROUPED_VALUE_KIND);
    }

    public GroupedValue(PropertyOptions options, String value) {
        super(GROUPED_VALUE_KIND, options);
        if (r.d(value, ';') >= 0) {
            group = r.b(value, 0, r.d(value, ';') - 1 - 0);
            this.value = r.b(value, r.d(value, ';'));
        } else {
            this.value = value;
        }
    }

    // Parses a string of the form [group;]value and stores group and value.
    @Override
    protected void parse(String text) {
        Preconditions.requireNonNull(text, StringDecoder.decode(new byte[] {}));

        if (r.d(text, ';') >= 0) {
            group = r.b(text, 0, r.d(text, ';') - 1 - 0);
            this.value = r.b(text, r.d(text, ';'));
        } else {
            this.value = text;
        }
    }

    // Formats the property value as a text string.
    @Override
    protected String formatValue() {
        t text = new t();
        if (getGroup() != null) {
            text.jv(getGroup());
            if (getValue() != null) {
                text.V(';');
            }
        }

        if (getValue() != null) {
            text.jv(getValue());
        }

        return text.toString();
    }
}
