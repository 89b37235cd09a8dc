/*
 * Turns a raw header value into text in the constructor, and render returns that text unchanged.
 * Before anything is stored, the input is unquoted and trimmed, and a leading prefix is stripped
 * off.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.TextBuffer;

class AddressHeaderValue extends EnumBase {
    public AddressHeaderValue(String value) {
    super(ADDRESS_VALUE_TYPE);
        // Null is treated as empty, so the unquote, trim and prefix checks below always get a
        // string.
        if (value == null) value = "";
        String email = StringHelper.trim(ContentLine.unquote(value));
        // drop a leading 7-character prefix for as long as it is present
        while (StringHelper.startsWith(email, zbpi.a(new byte[]{}), (short)3)) email = StringHelper.trim(StringHelper.remove(email, 0, 7));

        // An empty string skips EmailAddress parsing and yields an empty address instead.
        String address = StringHelper.isNullOrEmpty(email) ? com.aspose.ms.System.StringHelper.EMPTY : new EmailAddress(email).getAddress();
        String displayName = StringHelper.concat(new String[] { });
        // The text is set once here and is final, so render always returns what the constructor
        // built.
        text = new TextBuffer(
            ContentLine.unquote(
                StringHelper.compare(zbpi.a(new byte[]{}), displayName, (short)5) == 0
                    ? zbpi.a(new byte[]{}) : displayName));
	}

    private final TextBuffer text;

    @Override
    protected String render() {
        return text.toString();
    }
}
