/*
 * Pulls typed values out of one element of a small markup document. MarkupParser builds these
 * nodes and records where each value element's content sits in the source bytes. Each decode
 * method copies that byte range out of the caller's buffer and turns it into a string with the
 * default encoding. The methods then convert the string into the wanted type: integer, Base64
 * bytes, boolean, date, string array or recipient list. Callers must pass the same byte array the
 * parser read, because the offsets index into it.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.b.Base64Util;
import com.aspose.email.internal.common.IntHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.Cultures;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.io.StringTextReader;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeKind;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class MarkupNode {
    private final List<MarkupNode> children = new List<>();
    /**
     * Byte offsets into the parsed buffer. MarkupParser sets startOffset just past the opening
     * tag's '>' and endOffset at the '<' of the matching closing tag. Both start at 0, so a node
     * whose offsets were never set decodes as empty text.
     */
    public int startOffset = 0;
    public int endOffset = 0;
    private String name;
    private Dictionary<String, String> attributes;
    private boolean selfClosing;

    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        name = value;
    }

    public final Dictionary<String, String> getAttributes() {
        return attributes;
    }

    public final void setAttributes(Dictionary<String, String> value) {
        attributes = value;
    }

    public final void setSelfClosing(boolean value) {
        selfClosing = value;
    }

    public final List<MarkupNode> getChildren() {
        return children;
    }

    /**
     * Requires startOffset <= endOffset <= data.length. For example, in "<a>42</a>" startOffset is
     * 3 and endOffset is 5, so a 2-byte buffer is copied and "42" is returned.
     */
    public final String decodeText(byte[] data) {
        byte[] buffer = new byte[endOffset - startOffset];
        ArrayCopier.copy(Array.boxing(data), startOffset, Array.boxing(buffer), 0, buffer.length);
        return TextEncoding.getDefault().getString(buffer);
    }

    public final Stream getContentStream(byte[] data) {
        byte[] buffer = new byte[endOffset - startOffset];
        ArrayCopier.copy(Array.boxing(data), startOffset, Array.boxing(buffer), 0, buffer.length);
        String decodedText = TextEncoding.getDefault().getString(buffer);
        String decodedHtmlText = HttpUtility.unescapeHtml(decodedText);
        return new MemoryStream(TextEncoding.getDefault().getBytes(decodedHtmlText));
    }

    /**
     * A failed parse and the text "0" both yield 0, so callers cannot tell them apart.
     */
    public final int parseIntValue(byte[] data) {
        String output = decodeText(data);
        int[] number = new int[]{0};
        if (IntHelper.tryParse(output, number)) {
            return number[0];
        }
        return 0;
    }

    /**
     * Empty text gives null rather than an empty array, so callers must null-check the result.
     */
    public final byte[] decodeBytes(byte[] data) {
        byte[] output = null;
        String value = decodeText(data);
        if (!StringHelper.isNullOrEmpty(value)) {
            output = Base64Util.fromBase64String(value);
        }
        return output;
    }

    /**
     * Matches the raw text against the VALUE_SWITCH entries without changing case. Cases 0 and 2
     * return true and cases 1 and 3 return false. Unknown or empty text falls to the default and
     * returns false.
     */
    public final boolean parseBoolean(byte[] data) {
        String value = decodeText(data);
        switch (VALUE_SWITCH.indexOf(value)) {
            case 0:
                return true;
            case 1:
                return false;
            case 2:
                return true;
            case 3:
                return false;
            default:
                return false;
        }
    }

    /**
     * Unlike parseBoolean, the text is lowercased before the lookup, and only entries 2 to 5 are
     * recognised. Entries 2 and 4 give true. Anything else gives false.
     */
    public final boolean parseFlag(byte[] data) {
        String value = decodeText(data);
        switch (VALUE_SWITCH.indexOf(StringHelper.toLower(value))) {
            case 2:
                return true;
            case 3:
                return false;

            case 4:
                return true;
            case 5:
                return false;

            default:
                return false;
        }
    }

    /**
     * Empty text maps to DateTime.MinValue instead of a parse error. A parsed value of Unspecified
     * kind is relabelled as UTC in place with specifyKind, so the clock value itself is not
     * shifted.
     */
    public final DateTime parseDate(byte[] data) {
        DateTime result;
        String value = decodeText(data);
        if (StringHelper.isNullOrEmpty(value)) {
            return DateTime.MinValue;
        }
        result = DateTime.parseExact(value,
                new String[]{},
                Cultures.getInvariantCulture(), 0);
        if (result.getKind() == DateTimeKind.Unspecified) {
            DateTime.specifyKind(result.Clone(), DateTimeKind.Utc).CloneTo(result);
        }
        return result;
    }

    /**
     * Returns the first child with an exactly equal name, or null. The parser relies on this null
     * to decide whether a value element is a duplicate.
     */
    public final MarkupNode findChild(String name) {
        MarkupNode result = null;
        for (MarkupNode child : getChildren()) {
            if (StringHelper.equals(child.getName(), name)) {
                result = child;
                break;
            }
        }

        return result;
    }

    /**
     * The decoded text is wrapped by a format template and read with XmlReader. Each node of type
     * 1 that has attributes adds one item. The item is the value of a fixed attribute, or null
     * when that attribute is absent, so the array length equals the number of such nodes.
     */
    final String[] readStringArray(byte[] data) {
        String value = decodeText(data);
        List<String> items = new List<String>();
        String mvStart = StringHelper.format(XorStringDecoder.decode(new byte[]{}),
                new Object[]{value});
        XmlReader reader = new XmlReader(new MemoryStream(mvStart.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        while (reader.read()) {
            if (reader.getNodeType() == 1 && reader.getAttributeCount() > 0) {
                String val = null;
                if (reader.moveToAttribute(XorStringDecoder.decode(new byte[]{}))) {
                    val = reader.getValue();
                }

                items.addItem(val);
            }
        }

        return items.toArray(new String[0]);
    }

    /**
     * Each node of type 1 that has attributes becomes one address. The type attribute maps only
     * VALUE_SWITCH case 3 to a fixed constant, maps other values to "", and stays null when the
     * attribute is missing. The display name falls back to the address when no name attribute is
     * present.
     */
    final List<MapiElectronicAddress> readRecipients(byte[] data) {
        String value = decodeText(data);
        List<MapiElectronicAddress> items = new List<MapiElectronicAddress>();
        String mvStart = StringHelper.format(XorStringDecoder.decode(new byte[]{}),
                new Object[]{value});
        XmlReader reader = new XmlReader(new MemoryStream(mvStart.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        while (reader.read()) {
            if (reader.getNodeType() == 1 && reader.getAttributeCount() > 0) {
                String addrType = null;
                String address = null;
                String name = null;
                if (reader.moveToAttribute(XorStringDecoder.decode(new byte[]{}))) {
                    switch (VALUE_SWITCH.indexOf(reader.getValue())) {
                        case 3:
                            addrType = XorStringDecoder.decode(new byte[]{});
                            break;
                        default:
                            addrType = "";
                            break;
                    }
                }

                if (reader.moveToAttribute(XorStringDecoder.decode(new byte[]{}))) {
                    address = reader.getValue();
                }

                if (reader.moveToAttribute(XorStringDecoder.decode(new byte[]{}))) {
                    name = reader.getValue();
                }

                String nm = name;
                if (name == null) {
                    nm = address;
                }

                items.addItem(new MapiElectronicAddress(address, addrType, nm));
            }
        }

        return items;
    }

    @Override
    public String toString() {
        return getName();
    }

    // Maps known textual values to the indexes used by the switches above.
    private static final ContactSchema VALUE_SWITCH = new ContactSchema(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), "1", "0",
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
}
