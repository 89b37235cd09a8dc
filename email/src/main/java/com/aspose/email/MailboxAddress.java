/*
 * Stores a header value as a parsed address object, narrowing the raw text in parseAddress first.
 * getValue returns that object's text, or null while no value has been set.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.b.ContactItem;

/**
 * Header whose value is a mailbox-like address.
 */
class MailboxAddress extends NamedHeader {
    static final String HEADER_KIND = ResourceStringDecoder.decode(new byte[] {});
    private ContactItem parser;

    /**
     * Initializes a new instance of the {@link MailboxAddress} class.
     */
    public MailboxAddress() {
        super(HEADER_KIND);
    }

    /**
     * Initializes a new instance of the {@link MailboxAddress} class.
     */
    public MailboxAddress(VPropertyList nodeName, String value) {
        super(HEADER_KIND, nodeName);
        setValue(value);
    }

    @Override
    protected void setValue(String value) {
        // Each assignment replaces the address object, so getValue reflects only the latest value.
        parser = new ContactItem(parseAddress(value), 0);
    }

    @Override
    protected String getValue() {
        return (parser == null) ? null : parser.toString();
    }

    /**
     * Null, empty or marker-free text comes back unchanged. Otherwise the text after the first
     * case-insensitive match of the marker is examined: two special forms return that remainder as
     * it is, a bracketed part returns the marker followed by the text between the brackets, and
     * anything else keeps the full value.
     */
    private String parseAddress(String value) {
        if (StringHelper.isNullOrEmpty(value)) return value;

        String enter = ResourceStringDecoder.decode(new byte[]{});
        int pos = StringHelper.indexOf(value, enter, StringComparison.OrdinalIgnoreCase);
        if (pos >= 0) {
            String rest = StringHelper.substring(value, pos + enter.length());

            if (StringHelper.areEqual(ResourceStringDecoder.decode(new byte[]{}), rest))
                return rest;

            if (StringHelper.contains(rest, ResourceStringDecoder.decode(new byte[]{})))
                return rest;

            // < is found at pos
            pos = StringHelper.indexOf(rest, "<", StringComparison.OrdinalIgnoreCase);

            if (pos >= 0) {
                int posEnd = StringHelper.indexOf(rest, ">", StringComparison.OrdinalIgnoreCase);
                if (posEnd >= 0) {
                    // take the address between the angle brackets
                    String address = StringHelper.substring(rest, pos + 1, posEnd - pos - 1);
                    return StringHelper.concat(new String[]{enter, address});
                }
            }
        }

        return value;
    }
}
