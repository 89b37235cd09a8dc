/*
 * Provides the reading and parsing helpers the element classes share: skipAttributes offers each
 * attribute to a handler, skipElements walks the children of the current element and hands start
 * tags to a handler, and static converters turn attribute text into doubles, floats, unsigned
 * integers, booleans, flags and durations. A subclass constructor calls skipAttributes first,
 * since it returns the reader to the element, and then skipElements or skipElement, which stop at
 * the element's end tag. prefixedName and the double parser read disjoint index ranges of the same
 * relationshipNamespaces table.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.exceptions2.ParseException;
import com.belvovio.parser.internal.c.a.s.internal.globalization.CultureProvider;
import com.belvovio.parser.internal.c.a.s.internal.globalization.NumberInfo;
import com.belvovio.parser.internal.c.a.s.internal.helpers.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.regex.Match;
import com.belvovio.parser.internal.c.a.s.internal.regex.Regex;
import com.belvovio.parser.internal.c.a.s.ms.System.Delegate;
import com.belvovio.parser.internal.c.a.s.ms.System.DoubleHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.SingleParser;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.TimeSpan;
import com.belvovio.parser.internal.c.a.s.ms.System.UInt32Helper;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlWriter;

public abstract class XmlParserBase {
    /**
     * Returns true when the attribute was consumed; false lets skipAttributes try the name again
     * in normalized form.
     */
    public static abstract class AttributeHandler extends Delegate {
        public abstract boolean handleAttribute(String name, String rawValue);
    }

    /**
     * Returns true when the child was handled; false makes skipElements skip the child's whole
     * subtree.
     */
    public static abstract class ChildHandler extends Delegate {
        public abstract boolean accept(XmlReader reader);
    }

    protected static void skipAttributes(XmlReader reader, AttributeHandler handler) {
        // Attributes with the xmlns prefix are not offered. Every other attribute is offered under
        // its name as written and, if refused, again under prefixedName, so a handler that knows
        // r:id also matches rel:id in the relationships namespace. moveToElement puts the reader
        // back on the element, which skipElements needs to test isEmptyElement and record the
        // local name.
        while (reader.moveToNextAttribute()) {
            if (!"xmlns".equals(reader.getPrefix()))
                if (!handler.handleAttribute(reader.getName(), reader.getValue()))
                    handler.handleAttribute(prefixedName(reader), reader.getValue());
        }
        reader.moveToElement();
    }

    protected static void skipElements(final XmlReader reader, ChildHandler handler) {
        // An empty element has no children and no end tag, so reading on would leave the element.
        if (reader.isEmptyElement()) {
            return;
        }
        final String curElementName = reader.getLocalName();
        // skip is set after reader.skip(), which already moves to the node after the rejected
        // subtree; the loop condition then uses that node without calling read(), otherwise the
        // following sibling would be passed over.
        boolean skip = false;
        while ((skip && !reader.isEof()) || reader.read()) {
            // 15 is an end element node, 1 a start element node
            if (reader.getNodeType() == 15 && StringHelper.equals(reader.getLocalName(), curElementName)) {
                return;
            }
            skip = false;
            if (reader.getNodeType() == 1) {
                skip = !handler.accept(reader);
                if (skip)
                    reader.skip();
            }
        }
    }

    /**
     * Consumes the current element and everything inside it, since the handler refuses every
     * child.
     */
    protected static void skipElement(XmlReader reader) {
        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader element) {
                return false;
            }
        });
    }

    // Known namespace URIs followed by the special double literals
    private final static AttributeNames relationshipNamespaces = new AttributeNames(
            "http://schemas.openxmlformats.org/officeDocument/2006/relationships",
            "urn:schemas-microsoft-com:vml",
            "urn:schemas-microsoft-com:office:office",
            "http://schemas.microsoft.com/office/powerpoint/2010/main",
            "http://schemas.openxmlformats.org/officeDocument/2006/math",
            "Infinity", "INF", "-Infinity", "-INF", "-"
    );

    // Refers to predefined namespaces
    protected static String prefixedName(XmlReader reader) {
        // Attributes with no namespace keep their name as written. Known URIs get a fixed prefix
        // whatever prefix the document used, for example id in the relationships namespace becomes
        // r:id; any other URI keeps the document's qualified name.
        if ("".equals(reader.getNamespaceURI())) {
            return reader.getName();
        }
        switch (relationshipNamespaces.indexOf(reader.getNamespaceURI())) {
            case 0:
                return StringHelper.concat("r:", reader.getLocalName());
            case 1:
                return StringHelper.concat("v:", reader.getLocalName());
            case 2:
                return StringHelper.concat("o:", reader.getLocalName());
            case 3:
                return StringHelper.concat("p14:", reader.getLocalName());
            case 4:
                return StringHelper.concat("m:", reader.getLocalName());
            default:
                return reader.getName();
        }
    }

    /**
     * Tries the special literals first, then a culture-invariant parse; because -0.0 parses to
     * plain zero, a leading minus is checked to return negative zero. On failure the text is
     * trimmed and the literals are tried again, so ' INF ' gives positive infinity; anything else
     * throws ParseException.
     */
    protected static double parseDouble(String text) {
        double[] value = new double[]{.0};
        if (tryParseSpecialDouble(text, value))
            return value[0];
        // 167: number style flags
        boolean success = DoubleHelper.tryParseWithStyle(text, 167, NumberInfo.getInvariant(), value);
        double result = value[0];
        if (success) {
            if (result == .0 && text.charAt(0) == '-')
                return -.0;
            return result;
        } else {
            String trimmed = StringHelper.trim(text);
            if (tryParseSpecialDouble(trimmed, value)) {
                return value[0];
            } else
                throw new ParseException(StringHelper.concat("Couldn't parse string \'", text, "\' as a Double"));
        }
    }

    private static boolean tryParseSpecialDouble(String text, double[] result) {
        // Indexes 5 and 6 give positive infinity, 7 and 8 negative infinity, and a lone minus sign
        // negative zero; namespace entries 0 to 4 and unknown text fall to default, which clears
        // the result and reports failure.
        switch (relationshipNamespaces.indexOf(text)) {
            case 5:
            case 6:
                result[0] = Double.POSITIVE_INFINITY;
                return true;
            case 7:
            case 8:
                result[0] = Double.NEGATIVE_INFINITY;
                return true;
            case 9:
                result[0] = -.0;
                return true;
            default:
                result[0] = .0;
                return false;
        }
    }

    protected final void writeTextElement(String localName, XmlWriter writer, String namespaceUri, String value, boolean preserveSpace) {
        // Only values starting or ending with a space get an explicit start tag plus, when
        // preserveSpace is set, xml:space preserve; ' a' takes this branch, while 'a b', an empty
        // string or null goes through writeElementString.
        if (value != null && value.length() > 0 && (value.charAt(value.length() - 1) == ' ' || value.charAt(0) == ' ')) {
            writer.writeStartElement(localName, namespaceUri, null);
            if (preserveSpace)
                writer.writeAttributeString("xml:space", "", "preserve");
            writer.writeString(value);
            writer.writeEndElement();
        } else {
            writer.writeElementString(localName, namespaceUri, null, value);
        }
    }

    /**
     * Pulls the digits before H, M and S out independently, so PT1H30M5S gives 1 hour, 30 minutes
     * and 5 seconds, 5405 seconds in all. Letters match case-sensitively and only the digit run
     * right before the letter counts, so 1.5S yields 5. When the total is zero the input is read
     * with parseLength, and a positive result is passed to TimeSpan.addTo with the duration.
     */
    protected static TimeSpan parseDuration(String input) {
        String hour = "0";
        String minute = "0";
        String second = "0";
        Match match = new Regex("[0-9]+(?=S)").match(input);
        if (match.isSuccess())
            second = match.getValue();
        match = new Regex("[0-9]+(?=M)").match(input);
        if (match.isSuccess())
            minute = match.getValue();
        match = new Regex("[0-9]+(?=H)").match(input);
        if (match.isSuccess())
            hour = match.getValue();
        TimeSpan duration = TimeSpan.add(
                TimeSpan.add(
                        TimeSpan.fromHours(DoubleHelper.parse(hour)),
                        TimeSpan.fromMinutes(DoubleHelper.parse(minute))),
                TimeSpan.fromSeconds(DoubleHelper.parse(second))
        ).normalize();
        if (duration.getTotalSeconds() == .0) {
            float parsed = parseLength(input, .0F);
            if (parsed > .0F)
                TimeSpan.fromSeconds(parsed).addTo(duration);
        }
        return duration;
    }


    /**
     * Maps XML boolean text to 1 or 0, and to -1 when XmlConvert throws ParseException, giving
     * callers a third state for invalid text.
     */
    protected static byte parseBoolean(String text) {
        try {
            return (byte) (XmlConvert.toBoolean(text) ? 1 : 0);
        } catch (ParseException ex) {
            return -1;
        }
    }

    /**
     * Parses hexadecimal text and, when it has fewer than five digits, shifts left one byte per
     * two missing digits below six: FF gives 0xFF0000 and FFF gives 0xFFF00, while five or more
     * digits come back unshifted. The result is masked to 32 bits.
     */
    protected static long parseFlags(String text) {
        int shift = (6 - text.length()) / 2;
        // 515: hexadecimal number style flags
        long result = UInt32Helper.parseWithStyle(text, 515);
        return shift > 0 ? (result & 0xffffffffL) << (8 * shift & 31) & 0xffffffffL : result;
    }

    /**
     * Takes a number ending in s as is and multiplies any other number by 1000, so 2s gives 2.0
     * and 2 gives 2000.0. Null or empty text returns defaultValue; unparseable text also gives
     * defaultValue, times 1000 when there is no s suffix.
     */
    protected static float parseLength(String text, float defaultValue) {
        if (StringHelper.isNullOrEmpty(text)) {
            return defaultValue;
        } else {
            if (StringHelper.endsWith(text, "s")) {
                return parseFloat(StringHelper.substring(text, 0, text.length() - 1), defaultValue);
            } else {
                return parseFloat(text, defaultValue) * 1000;
            }
        }
    }

    protected static float parseFloat(String text, float defaultValue) {
        float[] value = {.0F};
        // 111: number style flags
        boolean success = SingleParser.tryParseWithStyle(text, 111,
                CultureProvider.getInvariant(), value);
        float result = value[0];
        return success ? result : defaultValue;
    }

    /**
     * Parses as a double, truncates toward zero with the long cast and keeps the low 32 bits: 7.9
     * gives 7 and -1 gives 4294967295.
     */
    protected static long parseUnsignedInt(String text) {
        long value = parseLong(text);
        return value & 0xFFFFFFFFL;
    }

    private static long parseLong(String text) {
        // 239: number style flags
        return (long) DoubleHelper.parseWithStyle(text, 239,
                NumberInfo.getInvariant());
    }
}
