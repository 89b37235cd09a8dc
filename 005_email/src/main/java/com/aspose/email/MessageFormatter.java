/*
 * Static helpers for HTTP-based message exchange: argument checks, lookups between integer field
 * IDs and their names, labels and code strings, conversion of text to typed values, date and
 * time-zone formatting, and dumping requests and responses as text. toXmlText and encodeXml both
 * build XML through an XmlWriter wrapped around a TextWriter that fills an HtmlStringBuilder, and
 * serializeResponse chooses between them by the response content type. The string tables are
 * static final fields decoded once when the class initializes, and parseCode reads codeMap. The
 * methods keep no mutable state of their own; toXmlText moves the position of the stream it
 * receives and sets it back afterwards.
 */
package com.aspose.email;

import com.aspose.email.BaseUriHandle;
import com.aspose.email.internal.core.CultureInfos;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.ValueConverter;
import com.aspose.email.internal.globalization.ConstantsProvider;
import com.aspose.email.internal.globalization.FormatInfos;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.internal.helpers.TypeCast;
import com.aspose.email.internal.io.TextWriter;
import com.aspose.email.internal.net.HttpResponse;
import com.aspose.email.internal.net.MessageBody;
import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.xml.PropertyReader;
import com.aspose.email.internal.xml.QueryWriter;
import com.aspose.email.internal.xml.ReaderOptions;
import com.aspose.email.internal.xml.XmlWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.WebException;
import com.aspose.email.system.exceptions.XmlException;
import com.aspose.email.system.io.MemoryStream;

class MessageFormatter {
    /**
     * Returned by booleanToText for false; the next field is returned for true.
     */
    static final String falseText = EncodedStrings.decode(new byte[]{});
    static final String trueText = EncodedStrings.decode(new byte[]{});
    /**
     * Names returned by getFieldName; IDs 4 and 5 both return fieldNameFour.
     */
    static final String fieldNameFour = EncodedStrings.decode(new byte[]{});
    static final String fieldNameSix = EncodedStrings.decode(new byte[]{});
    static final String fieldNameSeven = EncodedStrings.decode(new byte[]{});
    static final String fieldNameEight = EncodedStrings.decode(new byte[]{});
    static final String fieldNameNine = EncodedStrings.decode(new byte[]{});
    static final String fieldNameTen = EncodedStrings.decode(new byte[]{});
    /**
     * Labels returned by getLabel; getLabel returns labelOneAlt for ID 1.
     */
    static final String labelOne = EncodedStrings.decode(new byte[]{});
    static final String labelTwo = EncodedStrings.decode(new byte[]{});
    static final String labelOneAlt = EncodedStrings.decode(new byte[]{});
    static final String labelThree = EncodedStrings.decode(new byte[]{});
    static final String labelFour = EncodedStrings.decode(new byte[]{});
    static final String labelFive = EncodedStrings.decode(new byte[]{});
    static final String labelSix = EncodedStrings.decode(new byte[]{});
    static final String labelSeven = EncodedStrings.decode(new byte[]{});
    static final String labelEight = EncodedStrings.decode(new byte[]{});
    static final String labelNine = EncodedStrings.decode(new byte[]{});
    static final String labelTen = EncodedStrings.decode(new byte[]{});
    static final String defaultText = EncodedStrings.decode(new byte[]{});
    static final String emptyText = EncodedStrings.decode(new byte[]{});

    /**
     * For a String, both null and empty count as missing; for any other object only null does. For
     * example, "" throws while an Integer 0 passes. A missing value throws
     * AsposeArgumentNullException carrying the given name.
     */
    static void requireNotEmpty(Object value, String name) {
        String strValue = com.aspose.email.internal.helpers.TypeCast.castOrNull(value, String.class);
        // castOrNull gives null for a non-string value, so the check falls back to a plain null
        // test.
        boolean specified = strValue != null ? !StringHelper.isNullOrEmpty(strValue) : value != null;
        if (!specified) {
            throw new AsposeArgumentNullException(name);
        }
    }

    /**
     * The message is formatted from name and customMessage before the call, so it is built even
     * when the condition holds.
     */
    static void requireCondition(boolean condition, String name, String customMessage) {
        Preconditions2.requireConditionWithMessage(condition, StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{name, customMessage}));
    }

    /**
     * IDs 1, 2, 3 and 10 return the literal "", and any ID outside 1 to 10 returns
     * StringHelper.EMPTY.
     */
    static String getFieldName(int fieldID) {
        switch (fieldID) {
            case 1: return "";
            case 2: return "";
            case 3: return "";
            case 4: return fieldNameFour;
            case 5: return fieldNameFour;
            case 6: return fieldNameSix;
            case 7: return fieldNameSeven;
            case 8: return fieldNameEight;
            case 9: return fieldNameNine;
            case 10: return "";
            default: return StringHelper.EMPTY;
        }
    }

    /**
     * Covers IDs 1 to 10; any other ID, such as 0 or 11, gives StringHelper.EMPTY.
     */
    static String getLabel(int fieldID) {
        switch (fieldID) {
            case 1: return labelOneAlt;
            case 2: return labelTwo;
            case 3: return labelThree;
            case 4: return labelFour;
            case 5: return labelFive;
            case 6: return labelSix;
            case 7: return labelSeven;
            case 8: return labelEight;
            case 9: return labelNine;
            case 10: return labelTen;
            default: return StringHelper.EMPTY;
        }
    }

    /**
     * Looks the string up in codeMap and turns its index into a field ID. The first three indices
     * map in reverse (index 0 gives 3, index 2 gives 1), indices 3 to 8 give index plus one (index
     * 5 gives 6), and any other index gives 0.
     */
    static int parseCode(String codeString) {
        switch (codeMap.indexOf(codeString)) {
            case 0: return 3;
            case 1: return 2;
            case 2: return 1;
            case 3: return 4;
            case 4: return 5;
            case 5: return 6;
            case 6: return 7;
            case 7: return 8;
            case 8: return 9;
            default: return 0;
        }
    }

    /**
     * For an enum class the text goes through Enum.parse and comes back boxed as an Integer cast
     * to T, so callers receive an Integer at run time rather than an enum constant. Other types go
     * through ValueConverter.changeType with the invariant culture, so the result does not depend
     * on the default locale.
     */
    static <T> T parseValue(String valueString, Class<T> clazz) {
        return com.aspose.email.internal.helpers.TypeCast.toType(clazz).isEnum() ? (T)Integer.valueOf((int) com.aspose.email.system.Enum.parse(com.aspose.email.internal.helpers.TypeCast.toType(clazz), valueString, false)) : (T)ValueConverter.changeType(valueString, com.aspose.email.internal.helpers.TypeCast.toType(clazz), ConstantsProvider.getInvariantCulture());
    }

    static String enumToText(com.aspose.email.system.Enum value) {
        return value.toString();
    }

    static String booleanToText(boolean value) {
        return value ? trueText : falseText;
    }

    /**
     * Starts from a base pattern and appends a suffix chosen by the date kind: kind 1 appends ""
     * and so leaves the pattern as it was, kind 2 appends a second decoded piece, and other kinds
     * keep the base. Formatting uses the invariant culture.
     */
    static String formatDate(DateTime date) {
        String format = EncodedStrings.decode(new byte[]{});
        switch ((int)date.getKind()) {
            case 1: format = StringHelper.concat(format, "");
                break;
            case 2: format = StringHelper.concat(format, EncodedStrings.decode(new byte[]{}));
                break;
            default:
                break;
        }
        return date.toString(format, ConstantsProvider.getInvariantCulture());
    }

    /**
     * A conversion failure is rethrown as ServiceException whose message gives the formatted date,
     * the zone ID and a decoded target name, with the original exception kept as the cause.
     */
    static DateTime convertTimeZone(DateTime date, TimeZoneInfo tz) {
        try {
            return tz.convertTime(date.Clone());
        } catch (AsposeArgumentException e) {
            throw new ServiceException(StringHelper.format("Unable to convert {0} from {1} to {2}.", new Object[]{formatDate(date.Clone()),
                    tz.getId(), EncodedStrings.decode(new byte[]{})}), e);
        }
    }

    /**
     * Kind 0 is converted into tz, kind 2 into the zone from TimeZoneRegistry.getLocalZone, and
     * any other kind is formatted unchanged. Whichever branch runs, its value is copied into
     * result through CloneTo before formatting with the invariant culture.
     */
    static String formatTimeZone(DateTime date, TimeZoneInfo tz) {
        final DateTime result = new DateTime();
        switch ((int)date.getKind()) {
            case 0: convertTimeZone(date.Clone(), tz).CloneTo(result); break;
            case 2: convertTimeZone(date.Clone(), TimeZoneRegistry.getLocalZone()).CloneTo(result); break;
            default: date.CloneTo(result); break;
        }
        return result.toString(EncodedStrings.decode(new byte[]{}), ConstantsProvider.getInvariantCulture());
    }

    /**
     * Opens an element and writes attributes for type, the current thread ID and the current UTC
     * time, plus one fixed attribute when version is true. The element is left open, so the caller
     * must call writeEndElement, as toXmlText does after copying the nodes.
     */
    private static void writeHeaders(QueryWriter wr, String type, boolean version) {
        wr.writeStartElement(EncodedStrings.decode(new byte[]{}));
        wr.writeAttributeString(EncodedStrings.decode(new byte[]{}), type);
        wr.writeAttributeString(EncodedStrings.decode(new byte[]{}),
                "" + ThreadUtil.getCurrentThreadId());
        wr.writeAttributeString(EncodedStrings.decode(new byte[]{}), DateTime.getUtcNow().toString("", FormatInfos.getInvariantInfo()));
        if (version)
            wr.writeAttributeString(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
    }

    /**
     * Re-reads the whole stream from position 0 as XML and copies every node inside the element
     * opened by writeHeaders. If the content is not well-formed, the partial output is discarded
     * and the whole buffer is decoded as ASCII instead. Both paths restore the caller's stream
     * position.
     */
    static String toXmlText(MemoryStream bodyStream) {
        final HtmlStringBuilder builder = new HtmlStringBuilder();

        final ReaderOptions o = new ReaderOptions();
        // Comments and insignificant whitespace are dropped and characters are not checked, so
        // only structural XML errors reach the XmlException handler.
        o.setConformanceLevel(1);
        o.setIgnoreComments(true);
        o.setIgnoreWhitespace(true);
        o.setCheckCharacters(false);

        // Saved so the caller's read position can be put back after the full re-read below.
        final long oldLoc = bodyStream.getPosition();
        bodyStream.setPosition(0l);
        try {
            final PropertyReader reader = PropertyReader.create(bodyStream, o);
            try {
                final TextWriter textWriter = new TextWriter(builder);
                try {
                    final XmlWriter wr = new XmlWriter(textWriter);
                    try {
                        wr.setFormatting(1);
                        writeHeaders(wr, "", true);
                        while (!reader.isEof()) {
                            // writeNode with true copies the current node together with its
                            // subtree and advances the reader, so this loop stops at end of input.
                            wr.writeNode(reader, true);
                        }
                        wr.writeEndElement();
                        wr.writeRaw(CultureInfos.getNewLine());
                    } finally {
                        if (wr != null) {
                            wr.dispose();
                        }
                    }
                } finally {
                    if (textWriter != null) {
                        textWriter.dispose();
                    }
                }
            } finally {
                if (reader != null) {
                    reader.dispose();
                }
            }
        } catch (XmlException xe) {
            // Not well-formed XML: fall back to the raw buffer contents
            builder.setLength(0);
            // Reads from the start of the backing buffer up to the stream length, whatever the
            // position was when parsing failed.
            bodyStream.setPosition(0);
            builder.append(AsciiEncoder.getDefault().getString(bodyStream.getBuffer(), 0, (int)bodyStream.getLength()));
        }

        bodyStream.setPosition(oldLoc);

        return builder.toString();
    }

    /**
     * Writes thread-ID and UTC-time attributes, then the text between newlines, then closes the
     * element. writeString escapes XML special characters in text, so markup in the input appears
     * as text.
     */
    static String encodeXml(String text) {
        final HtmlStringBuilder builder = new HtmlStringBuilder();
        final TextWriter textWriter = new TextWriter(builder);
        try {
            final XmlWriter wr = new XmlWriter(textWriter);
            try {
                wr.setFormatting(1);
                wr.writeAttributeString(EncodedStrings.decode(new byte[]{}),
                        "" + ThreadUtil.getCurrentThreadId());
                wr.writeAttributeString(EncodedStrings.decode(new byte[]{}), DateTime.getUtcNow().toString("", FormatInfos.getInvariantInfo()));
                wr.writeRaw(CultureInfos.getNewLine());
                wr.writeString(text);
                wr.writeRaw(CultureInfos.getNewLine());
                wr.writeEndElement();
                wr.writeRaw(CultureInfos.getNewLine());
            } finally {
                if (wr != null) {
                    wr.dispose();
                }
            }
        } finally {
            if (textWriter != null) {
                textWriter.dispose();
            }
        }
        return builder.toString();
    }

    /**
     * Sets the content type and Accept values on the given body to fixed decoded strings, changing
     * the caller's object.
     */
    static void writeFooter(MessageBody body) {
        body.setContentType(EncodedStrings.decode(new byte[]{}));
        body.setAccept(EncodedStrings.decode(new byte[]{}));
    }

    /**
     * Writes a request line from the method and absolute URI, then one formatted line per header,
     * then a final "\n". Each header value is looked up again by its key.
     */
    static String serializeBody(MessageBody body){
        final HtmlStringBuilder builder = new HtmlStringBuilder();
        builder.append(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{body.getMethod(), body.getRequestUri().getAbsoluteUri()}));
        for (String key : (Iterable<String>) body.getHeaders().getAllKeys()) {
            builder.append(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{key, body.getHeaders().get(key)}));
        }
        builder.append("\n");

        return builder.toString();
    }

    /**
     * A content type that starts with either decoded prefix sends the stream through toXmlText. A
     * null, empty or other content type takes an encodeXml branch instead.
     */
    static String serializeResponse(HttpResponse response, MemoryStream stream){
        String result = EncodedStrings.decode(new byte[]{});

        if (!StringHelper.isNullOrEmpty(response.getContentType())) {
            String format = response.getContentType();
            if (StringHelper.startsWith(format, EncodedStrings.decode(new byte[]{}), (short)5) ||
                    StringHelper.startsWith(format, EncodedStrings.decode(new byte[]{}), (short)5)) {
                result = toXmlText(stream);
            } else {
                result = encodeXml(result);
            }
        } else {
            result = encodeXml(result);
        }
        return result;
    }

    /**
     * Writes a status line from the protocol version, the boxed status code and the description,
     * then one line per header, then a final "\n".
     */
    static String dumpResponse(HttpResponse response) {
        final HtmlStringBuilder builder = new HtmlStringBuilder();
        builder.append(StringHelper.format(EncodedStrings.decode(new byte[]{}),
                new Object[]{response.getProtocolVersion(), TypeCast.box(response.getStatusCode()), response.getStatusDescription()}));

        for (String key : (Iterable<String>) response.getHeaders().getAllKeys()) {
            builder.append(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{key, response.getHeaders().get(key)}));
        }
        builder.append("\n");

        return builder.toString();
    }

    /**
     * A missing response throws InvalidOperationException. Otherwise the response is cast to
     * HttpResponse, so any other response type fails with ClassCastException.
     */
    static HttpResponse getResponseOrThrow(WebException exception) {
        if(exception.getResponse()==null){
            throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));
        }
        return (HttpResponse)exception.getResponse();
    }

    /**
     * Only 301, 302, 303 and 307 count as redirects; 308 or 200, for example, return false.
     */
    static boolean isRedirect(HttpResponse httpResponse){
        return httpResponse.getStatusCode()==302 || httpResponse.getStatusCode()==301 || httpResponse.getStatusCode()==307 || httpResponse.getStatusCode()==303;
    }

    /**
     * Splitting "a@b" gives two parts and returns "b". An address with no "@" or with two of them,
     * such as "a@b@c", yields a part count other than two and throws FormatException, as does an
     * empty part after the "@".
     */
    static String extractDomain(String address){
        String[] parts = StringHelper.split(address, '@');
        if(parts.length != 2 || StringHelper.isNullOrEmpty(parts[1])){
            throw new FormatException("The e-mail address is formed incorrectly.");
        }
        return parts[1];
    }

    /**
     * Cuts the original string at the first occurrence of a decoded marker and keeps the text
     * before it; without a marker the same text is used. A new BaseUriHandle is returned on both
     * paths.
     */
    static BaseUriHandle stripSuffix(BaseUriHandle uri) {
        String part = uri.getOriginalString();
        int index = StringHelper.indexOf(part, EncodedStrings.decode(new byte[]{}), (short)5);
        if (index != -1) {
            return new BaseUriHandle(StringHelper.substring(part, 0, index));
        } else {
            return new BaseUriHandle(part);
        }
    }

    /**
     * The order of these nine entries fixes the indices that parseCode translates, so reordering
     * them changes every mapped field ID.
     */
    private static final CategoryMapper codeMap = new CategoryMapper(
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}));
}
