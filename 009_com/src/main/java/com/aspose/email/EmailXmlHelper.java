/*
 * Static helpers for the e-mail XML layer: argument checks, lookups between integer kind codes and
 * prefix or name strings, value parsing, date-time formatting and conversion, and building a text
 * snapshot of XML content. The string tables are static finals filled once in the static
 * initializer, so every lookup reads fixed values after class load. convertStream and
 * buildDocument both write through an XmlWriter over a RawChunk into a TextBuffer and return that
 * buffer's text; saveWith chooses between them from the holder's stream flag. Time zone failures
 * in convertValue are rethrown as XmlException2 with the original exception as cause.
 */
package com.aspose.email;

import com.belvovio.parser.internal.shaded.lib.email.runtime.globalization.Culture;
import com.belvovio.parser.internal.shaded.lib.email.runtime.globalization.DateTimeFormatInfo;
import com.belvovio.parser.internal.shaded.lib.email.runtime.helpers.NameList;
import com.belvovio.parser.internal.shaded.lib.email.runtime.helpers.NumericConverter;
import com.belvovio.parser.internal.shaded.lib.email.runtime.io.RawChunk;
import com.belvovio.parser.internal.shaded.lib.email.runtime.lang.Environment;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.conversion.Uri;
import com.belvovio.parser.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.encoding.unicode.Encoding;
import com.belvovio.parser.internal.encoding.unicode.TextBuffer;
import com.belvovio.parser.internal.shaded.lib.email.runtime.xml.ContentReader;
import com.belvovio.parser.internal.shaded.lib.email.runtime.xml.MessageDigest;
import com.belvovio.parser.internal.shaded.lib.email.runtime.xml.ReaderSettings;
import com.belvovio.parser.internal.shaded.lib.email.runtime.xml.XmlWriter;
import com.belvovio.parser.internal.c.a.e.system.DateTimeValue;
import com.belvovio.parser.internal.shaded.lib.email.system.EmailsProduct;
import com.belvovio.parser.internal.exceptions.FormatException2;
import com.belvovio.parser.internal.shaded.lib.email.system.exceptions.XmlParseException;
import com.belvovio.parser.internal.system.io.MemoryObjectStream;

class EmailXmlHelper {

    static final String falseText;

    static final String trueText;

    static final String prefixCode4;

    static final String prefixCode6;

    static final String prefixCode7;

    static final String prefixCode8;

    static final String prefixCode9;

    static final String nameCode1;

    static final String nameCode2;

    static final String nameCode3;

    static final String nameCode1Local;

    static final String nameCode3Local;

    static final String nameCode4;

    static final String nameCode5;

    static final String nameCode6;

    static final String nameCode7;

    static final String nameCode8;

    static final String nameCode9;

    static final String nameCode10;

    static final String auxiliaryText;

    static final String additionalText;

    /**
     * Nine entries whose positions parseKind turns into kind codes, so reordering them changes
     * every parsed kind.
     */
    private static final NameList codeMap = new NameList(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

    /**
     * The value is first turned into a string by NumericConverter. If that string is non-null, an
     * empty string also counts as missing; if the conversion gives null, the check falls back to
     * whether the object itself is null.
     */
    static void checkNotNullArgument(Object value, String name) {
        String buf;
        {
            buf = NumericConverter.convert(value, String.class);
        }
        // Trace: a conversion result of "" throws; a null result with a non-null value passes; a
        // null value with a null result throws AsposeArgumentNullException carrying the given
        // name.
        if (!(buf != null ? !InternalStrings.isNullOrEmpty(buf) : value != null))
            throw new AsposeArgumentNullException(name);
    }

    /**
     * The message is formatted from name and format before the assertion runs, so it is built even
     * when the condition holds.
     */
    static void checkArgument(boolean condition, String name, String format) {
        AssertHelper.assertTrue(condition,
                InternalStrings.format(StringDecoder.decode(new byte[]{}),
                        new Object[] { name, format }));
    }

    /**
     * Codes 4 and 5 share prefixCode4; codes 1, 2, 3 and 10 return an empty literal, and any code
     * outside 1 to 10 returns InternalStrings.Empty.
     */
    static String getPrefix(int code) {
        switch (code) {
        case 1:
            return "";
        case 2:
            return "";
        case 3:
            return "";
        case 4:
        case 5:
            return prefixCode4;
        case 6:
            return prefixCode6;
        case 7:
            return prefixCode7;
        case 8:
            return prefixCode8;
        case 9:
            return prefixCode9;
        case 10:
            return "";
        default:
            return InternalStrings.Empty;
        }
    }

    /**
     * Gives the name string that XmlReaderWrapper compares with the reader's prefix name and uses
     * as the namespace for attribute lookup. Code 2 returns nameCode3; codes outside 1 to 10
     * return InternalStrings.Empty.
     */
    static String getLocalNameByCode(int code) {
        switch (code) {
        case 1:
            return nameCode1Local;
        case 2:
            return nameCode3;
        case 3:
            return nameCode3Local;
        case 4:
            return nameCode4;
        case 5:
            return nameCode5;
        case 6:
            return nameCode6;
        case 7:
            return nameCode7;
        case 8:
            return nameCode8;
        case 9:
            return nameCode9;
        case 10:
            return nameCode10;
        default:
            return InternalStrings.Empty;
        }
    }

    /**
     * Maps a string's position in codeMap to a kind code: index 0 gives 3, 1 gives 2, 2 gives 1,
     * and indexes 3 to 8 give 4 to 9. Any other index, including a string not in the list, gives
     * 0.
     */
    static int parseKind(String value) {
        switch (codeMap.indexOf(value)) {
        case 0:
            return 3;
        case 1:
            return 2;
        case 2:
            return 1;
        case 3:
            return 4;
        case 4:
            return 5;
        case 5:
            return 6;
        case 6:
            return 7;
        case 7:
            return 8;
        case 8:
            return 9;
        default:
            return 0;
        }
    }

    /**
     * For a type with a primitive form, the text goes through EmailsProduct.parse and the result
     * is boxed as an Integer; every other type is converted by ValueConverter using the current
     * culture.
     */
    static <T> T parseValue(String text, Class<T> type) {
        {
            if (NumericConverter.typeOf(type).isPrimitive())
                return (T) Integer.valueOf((int) EmailsProduct.parse(NumericConverter.typeOf(type), text, Boolean.valueOf(false)));
            return (T) ValueConverter.convertTo(text, NumericConverter.typeOf(type), Culture.current());
        }
    }

    static String toText(EmailsProduct value) {
        return value.toString();
    }

    static String boolToText(boolean value) {
        return value ? trueText : falseText;
    }

    /**
     * Starts from a base format and extends it by the value's kind: kind 1 appends an empty
     * literal, kind 2 appends a further suffix, and other kinds keep the base format. Formatting
     * uses the current culture.
     */
    static String formatValue(DateTimeValue value) {
        String format = StringDecoder.decode(new byte[]{});
        {
            switch ((int) value.getKind()) {
            case 1:
                format = InternalStrings.concat(format, "");
                break;
            case 2:
                format = InternalStrings.concat(format, StringDecoder.decode(new byte[]{}));
                break;
            }
        }
        return value.format(format, Culture.current());
    }

    /**
     * Converts the wrapped value to local time with the given rules. An AsposeArgumentException
     * becomes an XmlException2 whose message names the formatted value and the rules key, with the
     * original kept as cause.
     */
    static DateTimeValue convertValue(DateTimeValue value, TimeZoneRules rules) {
        try {
            return rules.toLocal(value.getValue());
        } catch (AsposeArgumentException ex) {
            throw new XmlException2(InternalStrings.format(
                    "Unable to convert {0} from {1} to {2}.",
                    new Object[] { formatValue(value.getValue()), rules.getKey(),
                            StringDecoder.decode(new byte[]{}) }), ex);
        }
    }

    /**
     * Kind 0 is converted with the supplied rules, kind 2 with the locally detected zone, and any
     * other kind is taken as is; the chosen result is copied into a new DateTimeValue before it is
     * formatted with the current culture.
     */
    static String convertAndSerialize(DateTimeValue value, TimeZoneRules rules) {
        DateTimeValue copy = new DateTimeValue();
        {
            switch ((int) value.getKind()) {
            case 0:
                convertValue(value.getValue(), rules).copyTo(copy);
                break;
            case 2:
                convertValue(value.getValue(),
                        ZoneResolver.detectLocalZone()).copyTo(copy);
                break;
            default:
                value.copyTo(copy);
                break;
            }
        }
        return copy.format(StringDecoder.decode(new byte[]{}), Culture.current());
    }

    /**
     * Opens an element and writes child elements holding the given text, the current thread id and
     * the current timestamp, plus one more element when extended is true.
     */
    private static void writeHeader(MessageDigest digest, String text, boolean extended) {
        digest.startElement(StringDecoder.decode(new byte[]{}));
        digest.writeElement(StringDecoder.decode(new byte[]{}), text);
        digest.writeElement(StringDecoder.decode(new byte[]{}), "" + ThreadHelper.currentId());
        digest.writeElement(StringDecoder.decode(new byte[]{}),
                DateTimeValue.now().format("", DateTimeFormatInfo.getCurrent()));
        if (extended)
            digest.writeElement(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }

    /**
     * Rewrites the whole stream as XML text behind a version and header, and falls back to the
     * stream's raw bytes when they cannot be parsed as XML.
     */
    static String convertStream(MemoryObjectStream stream) {
        TextBuffer buffer = new TextBuffer();
        ReaderSettings settings = new ReaderSettings();
        {
            settings.setReadMode(1);
            settings.setIgnoreWhitespace(true);
            settings.setIgnorePi(true);
            // Input is left open on dispose because the catch block and the final restore still
            // use the stream.
            settings.setCloseInput(false);
        }

        // Saved so the caller's position is restored whichever path completes.
        long userPos = stream.getPosition();
        // Reading starts at offset 0 so the snapshot covers the whole stream, not just what
        // follows the caller's position.
        stream.setPosition(0);
        try {
            ContentReader reader = ContentReader.open(stream, settings);
            try {
                RawChunk chunk = new RawChunk(buffer);
                try {
                    XmlWriter writer = new XmlWriter(chunk);
                    try {
                        writer.writeVersion(1);
                        writeHeader(writer, "", true);
                        // Copies every remaining node from reader to writer until the reader
                        // reports its end.
                        while (!reader.atEnd())
                            writer.writeNode(reader, true);
                        writer.finishDocument();
                        writer.writeRaw(Environment.getNewLine());
                    } finally {
                        if (writer != null)
                            writer.dispose();
                    }
                } finally {
                    if (chunk != null)
                        chunk.dispose();
                }
            } finally {
                if (reader != null)
                    reader.dispose();
            }
        } catch (XmlParseException e) {
            // the stream could not be read as XML: keep its decoded bytes instead
            buffer.setLength(0);
            // The failed parse may have moved the position, so the stream is rewound before its
            // buffer is decoded from 0 up to its length with the default encoding.
            stream.setPosition(0);
            buffer.append(Encoding.getDefault().decode(stream.getBuffer(),
                    0, (int) stream.getLength()));
        }
        // Runs after both the XML and the fallback path, but an exception other than
        // XmlParseException skips it.
        stream.setPosition(userPos);
        return buffer.toString();
    }

    /**
     * Builds a small XML document: version, thread id and timestamp elements, then the value as
     * text between line breaks, then the document end and a final line break.
     */
    static String buildDocument(String value) {
        TextBuffer buffer = new TextBuffer();
        {
            RawChunk chunk = new RawChunk(buffer);
            try {
                XmlWriter writer = new XmlWriter(chunk);
                try {
                    writer.writeVersion(1);
                    writer.writeElement(StringDecoder.decode(new byte[]{}), "" + ThreadHelper.currentId());
                    writer.writeElement(StringDecoder.decode(new byte[]{}),
                            DateTimeValue.now().format("", DateTimeFormatInfo.getCurrent()));
                    writer.writeRaw(Environment.getNewLine());
                    writer.writeText(value);
                    writer.writeRaw(Environment.getNewLine());
                    writer.finishDocument();
                    writer.writeRaw(Environment.getNewLine());
                } finally {
                    if (writer != null)
                        writer.dispose();
                }
            } finally {
                if (chunk != null)
                    chunk.dispose();
            }
        }
        return buffer.toString();
    }

    static String extractText(MessageSource source) {
        return source.getText();
    }

    /**
     * With stream content the buffer is converted by convertStream; otherwise a fixed decoded
     * string is wrapped by buildDocument, and the holder's own content is not used.
     */
    static String saveWith(ContentHolder holder, MemoryObjectStream buffer) {
        String buf;
        {
            buf = holder.isStreamContent()
                    ? convertStream(buffer)
                    : buildDocument(StringDecoder.decode(new byte[]{}));
        }
        return buf;
    }

    static String getValue(ContentHolder holder) {
        String buf;
        {
            buf = holder.getContent();
        }
        return buf;
    }

    static ContentHolder getResult(ResultWrapper wrapper) {
        return wrapper.getHolder();
    }

    static boolean hasContent(ContentHolder holder) {
        boolean res;
        {
            res = holder.hasPayload();
        }
        return res;
    }

    static String getDomain(String address) {
        String[] parts = InternalStrings.splitChar(address, '@');
        if (parts.length != 2 || InternalStrings.isNullOrEmpty(parts[1]))
            throw new FormatException2(
                    "The e-mail address is formed incorrectly.");
        return parts[1];
    }

    /**
     * Finds the first occurrence of a decoded marker using comparison mode 5. When found, the new
     * Uri keeps only the text before the marker; otherwise it is built from the whole value.
     */
    static Uri stripSuffix(Uri source) {
        String value = source.getValue();
        int suffixPos = InternalStrings.indexOfComparison(value, StringDecoder.decode(new byte[]{}), (short) 5);
        if (suffixPos != -1)
            return new Uri(InternalStrings.substring(value, 0, suffixPos));
        return new Uri(value);
    }

    static {
        // Each constant is decoded once here at class load and then shared by all static helpers.
        falseText = StringDecoder.decode(new byte[]{});
        trueText = StringDecoder.decode(new byte[]{});
        prefixCode4 = StringDecoder.decode(new byte[]{});
        prefixCode6 = StringDecoder.decode(new byte[]{});
        prefixCode7 = StringDecoder.decode(new byte[]{});
        prefixCode8 = StringDecoder.decode(new byte[]{});
        prefixCode9 = StringDecoder.decode(new byte[]{});
        nameCode1 = StringDecoder.decode(new byte[]{});
        nameCode2 = StringDecoder.decode(new byte[]{});
        nameCode3 = StringDecoder.decode(new byte[]{});
        nameCode1Local = StringDecoder.decode(new byte[]{});
        nameCode3Local = StringDecoder.decode(new byte[]{});
        nameCode4 = StringDecoder.decode(new byte[]{});
        nameCode5 = StringDecoder.decode(new byte[]{});
        nameCode6 = StringDecoder.decode(new byte[]{});
        nameCode7 = StringDecoder.decode(new byte[]{});
        nameCode8 = StringDecoder.decode(new byte[]{});
        nameCode9 = StringDecoder.decode(new byte[]{});
        nameCode10 = StringDecoder.decode(new byte[]{});
        auxiliaryText = StringDecoder.decode(new byte[]{});
        additionalText = StringDecoder.decode(new byte[]{});
    }

}
