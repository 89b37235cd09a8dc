/*
 * Holds a header name and value, plus a text form that is built once at construction by format.
 * format writes the name's length together with the name and value. parse reads a length prefix
 * before the first colon and uses it to split the rest into name and value.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NumberParser;
import com.aspose.ms.System.StringHelper;

class HeaderField {
    public String name;

    public final String getName() {
        return this.name;
    }

    final void setName(String value) {
        this.name = value;
    }

    public String value;

    public final String getValue() {
        return this.value;
    }

    final void setValue(String value) {
        this.value = value;
    }

    public HeaderField(String name, String value) {
        this.setName(name);
        this.setValue(value);
        // text is fixed here, so later setName or setValue calls do not change what toString
        // returns.
        this.text = HeaderField.format(this);
    }

    private final String text;

    @Override
    public String toString() {
        return this.text;
    }

    public static HeaderField of(String rawValue) {
        return HeaderField.parse(rawValue);
    }

    public static String describe(HeaderField headerField) {
        return HeaderField.format(headerField);
    }

    public static String format(HeaderField headerField) {

        // A null field or an empty name gives null, so toString returns null for a nameless field.
        if (headerField == null || StringHelper.isNullOrEmpty(headerField.getName()))
            return null;

        return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{headerField.getName().length(), headerField.getName(), headerField.getValue()});
    }

    public static HeaderField parse(String rawValue) {
        String text = rawValue;
        if (text == null) {
            text = "";
        }
        // Null, empty or whitespace-only input gives null.
        if ((new String("")).equals(StringHelper.trim(text)))
            return null;

        // the part before the colon holds the length of the name
        int separationPos = StringHelper.indexOf(rawValue, ':');
        int[] length = new int[1];
        // If the prefix is not a number, is negative, or is not shorter than the whole input, the
        // entire raw text becomes the name and the value is null.
        if (!NumberParser.tryParse(StringHelper.substring(rawValue, 0, separationPos), length) || length[0] < 0 || length[0] >= rawValue.length())
            return new HeaderField(rawValue, null);

        // For "4:Fromx", the colon is at 1 and the length is 4. The name is the 4 characters from
        // offset 2, "From", and the value is everything from offset 6, "x".
        return new HeaderField(StringHelper.substring(rawValue, separationPos + 1, length[0]), StringHelper.substring(rawValue, separationPos + 1 + length[0]));
    }
}
