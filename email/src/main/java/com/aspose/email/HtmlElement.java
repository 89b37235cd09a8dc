/*
 * Holds one parsed tag (its name, attributes and child elements) plus a byte range that points
 * into the HTML buffer it was parsed from. The parser sets startOffset just past an opening tag's
 * '>' and endOffset at the '<' of the matching end tag, so the range covers the inner content.
 * Each decode or parse method copies that range out of a buffer the caller passes in and converts
 * it to text, a stream, a number, bytes, a boolean, a date or recipient data. The same buffer that
 * was parsed must be passed, or the offsets point at unrelated bytes.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CultureProvider;
import com.aspose.email.internal.io.StringTextReader;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.DateTimeKind;

/**
 * Represents an HTML element parsed from the stream.
 */
class HtmlElement {
    private String name;
    private Dictionary<String, String> attributes;
    /**
     * Gets or sets the name of the HTML tag.
     */
    public final String getName() {
        return name;
    }
    public final void setName(String value) {
        name = value;
    }

    /**
     * Gets or sets the attributes of the HTML tag.
     */
    public final Dictionary<String, String> getAttributes() {
        return attributes;
    }
    public final void setAttributes(Dictionary<String, String> value) {
        attributes = value;
    }

    /**
     * Indicates whether the tag is self-closing.
     */
    private boolean selfClosing;
    /**
     * Sets whether the tag is self-closing.
     *
     * @param value whether the tag is self-closing.
     */
    public final void setSelfClosing(boolean value) {
        selfClosing = value;
    }

    /**
     * Gets the child HTML elements of this element.
     */
    private final List<HtmlElement> children = new List<HtmlElement>();
    public final List<HtmlElement> getChildren() {
        return children;
    }

    /**
     * Example: for "<a>xyz</a>" the parser sets startOffset to 3 and endOffset to 6, so decodeText
     * returns "xyz". Equal offsets give an empty string.
     */
    public int startOffset = 0;
    public int endOffset = 0;

    public final String decodeText(byte[] htmlBuffer) {
        // The array length is endOffset minus startOffset, so a range whose end offset was never
        // set, and stays 0 while the start offset is positive, gives a negative length.
        byte[] buf = new byte[endOffset - startOffset];
        ArrayCopier.copy(Array.boxing(htmlBuffer), startOffset, Array.boxing(buf), 0, buf.length);
        return Encodings.getTextEncoding().getString(buf);
    }

    public final Stream decodeUrlStream(byte[] htmlBuffer) {
        byte[] buf = new byte[endOffset - startOffset];
        ArrayCopier.copy(Array.boxing(htmlBuffer), startOffset, Array.boxing(buf), 0, buf.length);
        // HTML entities are unescaped after decoding, so the stream holds the unescaped URL
        // re-encoded with the same text encoding.
        String url = HttpUtility.unescapeHtml(Encodings.getTextEncoding().getString(buf));

        return new MemoryStream(Encodings.getTextEncoding().getBytes(url));
    }

    public final int parseIntValue(byte[] htmlBuffer) {
        String str = decodeText(htmlBuffer);
        int[] result = new int[] { 0 };
        if (NumberFormatter.tryParseInt(str, result)) {
            return result[0];
        }

        // A failed parse also returns 0, so callers cannot tell an unparsable value from a real
        // zero.
        return 0;
    }

    public final byte[] decodeBytes(byte[] htmlBuffer) {
        byte[] result = null;
        String hexString = decodeText(htmlBuffer);
        // An empty range yields null, not an empty array.
        if (!StringHelper.isNullOrEmpty(hexString)) {
            result = ByteStringConverter.toBytes(hexString);
        }

        return result;
    }

    public final boolean parseBooleanValue(byte[] htmlBuffer) {
        String value = decodeText(htmlBuffer);
        // Only the position of the match in valueMatcher matters here: the entry "1" (index 2)
        // gives true and "0" (index 3) gives false. Any value that matches no entry also gives
        // false.
        switch(valueMatcher.indexOf(value))
        {
            case 0:
                return true;
            case 1:
                return false;
            case 2:
                return true;
            case 3:
                return false;
            default:
                break;
        }
        return  false;
    }


    public final boolean parseBooleanFlag(byte[] htmlBuffer) {
        String value = decodeText(htmlBuffer);

        // The text is normalized before matching, and this switch checks indices 2 to 5 rather
        // than 0 to 3.
        switch(valueMatcher.indexOf(StringHelper.normalize(value)))
        {
            case 2:
                return true;
            case 3:
                return false;
            case 4:
                return true;
            case 5:
                return false;
            default:
                break;
        }
        return  false;
    }

    public final DateTime parseDateValue(byte[] htmlBuffer) {
        String date = decodeText(htmlBuffer);
        if (StringHelper.isNullOrEmpty(date)) {
            return DateTime.MinValue;
        } else {
            // A parsed value of unspecified kind is treated as UTC time.
            DateTime ret = DateTime.parseExact(date, new String[] {}, CultureProvider.getCulture(), 0);
            // A date parsed without a kind is relabelled as UTC without shifting the clock value;
            // CloneTo copies the relabelled value back into ret.
            if (ret.getKind() == DateTimeKind.Unspecified) {
                DateTime.specifyKind(ret.Clone(), DateTimeKind.Utc).CloneTo(ret);
            }

            return ret;
        }
    }

    public final HtmlElement findChild(String name) {
        // Returns the first child with an equal name, so later duplicates are never found. The
        // parser relies on this check to skip a property it has already recorded.
        for (HtmlElement el : getChildren()) {
            if (StringHelper.areEqual(el.getName(), name) ) {
                return el;
            }
        }

        return null;
    }

    private static final FieldMap valueMatcher = new FieldMap(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "1", "0",
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    final String[] getRecipientNames(byte[] htmlBuffer) {
        String map = decodeText(htmlBuffer);
        List<String> list = new List<String>();

        // The decoded content is wrapped by a format string before XML parsing, so the reader gets
        // one document even when the content holds several sibling elements.
        String mapStr = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{map});
        XmlReader htmlReader = new XmlReader(new MemoryStream(mapStr.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        for ( ; htmlReader.read(); ) {
            // Node type 1 is taken as an element; each element that has attributes adds exactly
            // one entry, which is null when the looked-up attribute is absent.
            if (htmlReader.getNodeType() == 1 && htmlReader.getAttributeCount() > 0) {
                String name = null;
                if ((htmlReader.moveToAttribute(StringDecoder.decode(new byte[]{})))) {
                    name = htmlReader.getValue();
                }

                list.addItem(name);
            }
        }

        return list.toArray(new String[0]);
    }

    final List<MapiElectronicAddress> getRecipients(byte[] htmlBuffer) {
        String map = decodeText(htmlBuffer);

        List<MapiElectronicAddress> list = new List<MapiElectronicAddress>();

        String mapStr = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{map});
        XmlReader htmlReader = new XmlReader(new MemoryStream(mapStr.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        for ( ; htmlReader.read(); ) {
            if (htmlReader.getNodeType() == 1 && htmlReader.getAttributeCount() > 0) {
                String name = null;
                String addr = null;
                String addrType = null;

                if ((htmlReader.moveToAttribute(StringDecoder.decode(new byte[]{})))) {
                    // The address type is set only when the value matches index 3 of valueMatcher;
                    // any other value gives an empty string, and a missing attribute leaves it
                    // null.
                    switch (valueMatcher.indexOf(htmlReader.getValue())) {
                        case 3:
                            addrType = StringDecoder.decode(new byte[]{});
                            break;
                        default:
                            addrType = "";
                            break;
                    }
                }
                if ((htmlReader.moveToAttribute(StringDecoder.decode(new byte[]{})))) {
                    name = htmlReader.getValue();
                }
                if ((htmlReader.moveToAttribute(StringDecoder.decode(new byte[]{})))) {
                    addr = htmlReader.getValue();
                }

                // When no address attribute is present, the display name is reused as the address.
                if (addr == null) {
                    addr = name;
                }
                list.addItem(new MapiElectronicAddress(name, addrType, addr));
            }
        }

        return list;
    }

    @Override
    public String toString() {
        return getName();
    }
}
