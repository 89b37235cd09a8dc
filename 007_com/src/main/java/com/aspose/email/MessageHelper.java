/*
 * Static helpers for a web-service exchange. They check arguments, map numeric codes to text
 * labels and keys, and convert values to and from their wire text. They also wrap request and
 * response XML under a header element that carries the thread id and UTC time, summarize request
 * and response headers as text, and handle small address and URI tasks. No method keeps mutable
 * state; they share only the static text constants and KEY_TABLE. selectResponseBody chooses
 * between normalizeXmlStream and buildXmlDocument, and both write through an XmlTextWriter into a
 * TextBuilder whose text is returned. Date conversion failures surface through convertDateTime as
 * ServiceValidationException.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Convert;
import com.aspose.email.internal.core.Locales;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.Uri;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.globalization.DateTimeFormatInfo;
import com.aspose.email.internal.io.StringWriter;
import com.aspose.email.internal.net.HttpWebRequest;
import com.aspose.email.internal.net.HttpWebResponse;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.xml.XmlReader;
import com.aspose.email.internal.xml.XmlReaderSettings;
import com.aspose.email.internal.xml.XmlTextWriter;
import com.aspose.email.internal.xml.XmlWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.WebException;
import com.aspose.email.system.exceptions.XmlException;
import com.aspose.email.system.io.MemoryStream;

/// <summary>
/// Helper class for web service requests and responses.
/// </summary>
class MessageHelper
{
    /**
     * Returned by boolToString for false; TRUE_TEXT below is the value for true.
     */
    static final String FALSE_TEXT = StringDecoder.decode(new byte[] {});

    static final String TRUE_TEXT = StringDecoder.decode(new byte[] {});

    /**
     * Label that codeToLabel returns for both code 4 and code 5.
     */
    static final String CODE_4_TEXT = StringDecoder.decode(new byte[] {});

    static final String CODE_6_TEXT = StringDecoder.decode(new byte[] {});

    static final String CODE_7_TEXT = StringDecoder.decode(new byte[] {});

    static final String CODE_8_TEXT = StringDecoder.decode(new byte[] {});

    static final String CODE_9_TEXT = StringDecoder.decode(new byte[] {});

    static final String CODE_UNUSED_H = StringDecoder.decode(new byte[] {});

    static final String CODE_UNUSED_I = StringDecoder.decode(new byte[] {});

    /**
     * KEY_1_TEXT through KEY_10_TEXT are what codeToKey returns for codes 1 through 10, each
     * matching the number in its name.
     */
    static final String KEY_2_TEXT = StringDecoder.decode(new byte[] {});

    static final String KEY_1_TEXT = StringDecoder.decode(new byte[] {});

    static final String KEY_3_TEXT = StringDecoder.decode(new byte[] {});

    static final String KEY_4_TEXT = StringDecoder.decode(new byte[] {});

    static final String KEY_5_TEXT = StringDecoder.decode(new byte[] {});

    static final String KEY_6_TEXT = StringDecoder.decode(new byte[] {});

    static final String KEY_7_TEXT = StringDecoder.decode(new byte[] {});

    static final String KEY_8_TEXT = StringDecoder.decode(new byte[] {});

    static final String KEY_9_TEXT = StringDecoder.decode(new byte[] {});

    static final String KEY_10_TEXT = StringDecoder.decode(new byte[] {});

    static final String CONSTANT_T_TEXT = StringDecoder.decode(new byte[] {});

    static final String CONSTANT_U_TEXT = StringDecoder.decode(new byte[] {});

    // Lookup table used to map code strings to their index.
    private static final StringSwitchMap KEY_TABLE = new StringSwitchMap(
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}));

    /// <summary>
    /// Throws if value is null or empty.
    /// </summary>
    static void checkNotNullOrEmpty(Object value, String paramName)
    {
        // When tryCast yields a non-null String, the value passes only if that text is non-empty.
        // Otherwise validity falls back to a plain null check, so a non-string object such as an
        // Integer 0 passes.
        String text;
        boolean valid = (text = (String)ResponseCodeFormatter
                .tryCast(value, String.class)) != null ? !StringHelper.isNullOrEmpty(text) : value != null;
        // Null and empty text both raise the same null-argument exception carrying paramName.
        if (!valid)
            throw new AsposeArgumentNullException(paramName);
    }

    /// <summary>
    /// Checks a precondition.
    /// </summary>
    static void checkArgument(boolean condition, String first, String second)
    {
        // The two strings are formatted into a message by a decoded template before the check, so
        // the message is built even when the condition holds.
        ArgumentChecker.check(condition, StringHelper.format(StringDecoder.decode(new byte[] {}),
                new Object[] { first, second }));
    }

    /// <summary>
    /// Converts a numeric code to its text value.
    /// </summary>
    static String codeToLabel(int code)
    {
        String result;
        // Only codes 1 to 10 have a case; zero, negatives and anything above 10 fall to
        // StringHelper.EMPTY.
        switch (code)
        {
            case 1:
                result = "";
                break;
            case 2:
                result = "";
                break;
            case 3:
                result = "";
                break;
            // Case 4 has no statements and falls through, so codes 4 and 5 both yield CODE_4_TEXT.
            case 4:
            case 5:
                result = CODE_4_TEXT;
                break;
            case 6:
                result = CODE_6_TEXT;
                break;
            case 7:
                result = CODE_7_TEXT;
                break;
            case 8:
                result = CODE_8_TEXT;
                break;
            case 9:
                result = CODE_9_TEXT;
                break;
            case 10:
                result = "";
                break;
            default:
                result = StringHelper.EMPTY;
                break;
        }

        return result;
    }

    /// <summary>
    /// Converts a numeric code to a key string.
    /// </summary>
    static String codeToKey(int code)
    {
        String result;
        // Each code from 1 to 10 selects the key constant with the same number. For example, code
        // 7 gives KEY_7_TEXT, while 0 or 11 gives StringHelper.EMPTY.
        switch (code)
        {
            case 1:
                result = KEY_1_TEXT;
                break;
            case 2:
                result = KEY_2_TEXT;
                break;
            case 3:
                result = KEY_3_TEXT;
                break;
            case 4:
                result = KEY_4_TEXT;
                break;
            case 5:
                result = KEY_5_TEXT;
                break;
            case 6:
                result = KEY_6_TEXT;
                break;
            case 7:
                result = KEY_7_TEXT;
                break;
            case 8:
                result = KEY_8_TEXT;
                break;
            case 9:
                result = KEY_9_TEXT;
                break;
            case 10:
                result = KEY_10_TEXT;
                break;
            default:
                result = StringHelper.EMPTY;
                break;
        }

        return result;
    }

    /// <summary>
    /// Parses a code string into its numeric code.
    /// </summary>
    static int parseTypeCode(String value)
    {
        int result;
        // The KEY_TABLE index is not the code itself. Indices 0, 1 and 2 map in reverse to codes
        // 3, 2 and 1, and indices 3 to 8 map to codes 4 to 9, so no string parses to 10. Any index
        // outside 0 to 8 returns 0.
        switch (KEY_TABLE.indexOf(value))
        {
            case 0:
                result = 3;
                break;
            case 1:
                result = 2;
                break;
            case 2:
                result = 1;
                break;
            case 3:
                result = 4;
                break;
            case 4:
                result = 5;
                break;
            case 5:
                result = 6;
                break;
            case 6:
                result = 7;
                break;
            case 7:
                result = 8;
                break;
            case 8:
                result = 9;
                break;
            default:
                result = 0;
                break;
        }

        return result;
    }

    /// <summary>
    /// Parses a value string into the target type.
    /// </summary>
    static Object parseValue(String value, Class type)
    {
        // Enum targets go through Enum.parse, and the result comes back as a boxed Integer of the
        // parsed value, not an enum object.
        if (ResponseCodeFormatter.typeOf(type).isEnum())
        {
            Integer enumValue = Integer.valueOf((int)com.aspose.email.system.Enum.parse(ResponseCodeFormatter.typeOf(type), value, Boolean.FALSE));
            return enumValue;
        }

        // Every non-enum target is converted with the invariant culture, so number and date text
        // parse the same on any machine locale.
        return Convert.changeType(value, ResponseCodeFormatter.typeOf(type),
                CultureInfo.getInvariantCulture());
    }

    /// <summary>
    /// Converts an enum to its name.
    /// </summary>
    static String enumToString(com.aspose.email.system.Enum value)
    {
        return value.toString();
    }

    /// <summary>
    /// Converts a boolean to the on-wire text value.
    /// </summary>
    static String boolToString(boolean value)
    {
        return value ? TRUE_TEXT : FALSE_TEXT;
    }

    /// <summary>
    /// Formats a DateTime with an invariant format chosen by its kind.
    /// </summary>
    static String dateTimeToString(DateTime value)
    {
        // The base format is extended by the DateTime kind: kind 2 appends a second decoded part,
        // kind 1 appends a literal, and every other kind keeps the base format.
        String format = StringDecoder.decode(new byte[] {});

        switch ((int) value.getKind())
        {
            case 2:
                format = StringHelper.concat(format,
                        StringDecoder.decode(new byte[] {}));
                break;
            case 1:
                format = StringHelper.concat(format, "");
                break;
            default:
                break;
        }

        // The invariant culture keeps the output independent of the current thread's culture.
        return value.toString(format, CultureInfo.getInvariantCulture());
    }

    /// <summary>
    /// Converts a DateTime to the supplied time zone.
    /// </summary>
    static DateTime convertDateTime(DateTime value, TimeZoneInfo timeZone)
    {
        try
        {
            // Any AsposeArgumentException raised by the zone conversion is caught below; other
            // exceptions pass through unchanged.
            return timeZone.convert(value.Clone());
        }
        catch (AsposeArgumentException e)
        {
            // The message carries the value formatted by dateTimeToString and the source zone id,
            // and the caught exception is kept as the cause.
            throw new ServiceValidationException(StringHelper.format("Unable to convert {0} from {1} to {2}.",
                    new Object[] { dateTimeToString(value.Clone()), timeZone.getId(), StringDecoder.decode(new byte[] {}) }), e);
        }
    }

    /// <summary>
    /// Converts a DateTime with the supplied time zone and formats it.
    /// </summary>
    static String formatDateTimeUtc(DateTime value, TimeZoneInfo timeZone)
    {
        // temp receives, through CloneTo, the value that is finally formatted.
        DateTime temp = new DateTime();

        // Kind 2 values are converted with the zone from TimeZoneResolver.getLocalZone, kind 0
        // values with the supplied timeZone, and every other kind is copied unchanged. Conversion
        // failures arrive as ServiceValidationException from convertDateTime.
        switch ((int) value.getKind())
        {
            case 2:
                convertDateTime(value.Clone(), TimeZoneResolver.getLocalZone())
                        .CloneTo(temp);
                break;
            case 0:
                convertDateTime(value.Clone(), timeZone).CloneTo(temp);
                break;
            default:
                value.CloneTo(temp);
                break;
        }

        // Unlike dateTimeToString, one fixed decoded format is used for every kind.
        return temp.toString(StringDecoder.decode(new byte[] {}), CultureInfo.getInvariantCulture());
    }

    /// <summary>
    /// Writes the header element start and its attributes, with an optional extra attribute.
    /// </summary>
    private static void writeXmlHeader(XmlWriter writer, String defaultNs,
            boolean includeSecurity)
    {
        // Opens an element that stays open; the caller must write the content and then call
        // writeEndElement, as normalizeXmlStream does.
        writer.writeStartElement(StringDecoder.decode(new byte[] {}));
        writer.writeAttributeString(StringDecoder.decode(new byte[] {}), defaultNs);
        // The calling thread's id and, next, the UTC time of the call become attributes of the
        // header element.
        writer.writeAttributeString(StringDecoder.decode(new byte[] {}),
                "" + ThreadUtil.currentThreadId());
        writer.writeAttributeString(StringDecoder.decode(new byte[] {}), DateTime.getUtcNow().toString("",
                DateTimeFormatInfo.getInvariantInfo()));

        // The extra attribute appears only when includeSecurity is true, and normalizeXmlStream
        // always passes true.
        if (includeSecurity)
            writer.writeAttributeString(StringDecoder.decode(new byte[] {}), StringDecoder
                    .decode(new byte[] {}));
    }

    /// <summary>
    /// Rewrites the XML in the stream under a header element; falls back to the raw text when it is not valid XML.
    /// </summary>
    static String normalizeXmlStream(MemoryStream stream)
    {
        TextBuilder buffer = new TextBuilder();
        XmlReaderSettings settings = new XmlReaderSettings();
        // Whitespace and comments are dropped and character checking is turned off, so only the
        // remaining nodes are copied and re-indented by the formatting writer.
        settings.setConformanceLevel(1);
        settings.setIgnoreWhitespace(true);
        settings.setIgnoreComments(true);
        settings.setCheckCharacters(false);
        // The caller's position is saved and restored after both the XML path and the fallback
        // path, so reading from offset 0 leaves the caller's place intact.
        long position = stream.getPosition();
        stream.setPosition(0);

        try
        {
            XmlReader reader = XmlReader.create(stream, settings);
            try
            {
                StringWriter textWriter = new StringWriter(buffer);
                try
                {
                    XmlTextWriter writer = new XmlTextWriter(textWriter);
                    try
                    {
                        writer.setFormatting(1);
                        writeXmlHeader(writer, "", true);

                        // writeNode with true copies the node under the reader and moves past it,
                        // so the loop ends once the reader reaches end of file.
                        while (!reader.isEof())
                        {
                            writer.writeNode(reader, true);
                        }

                        // Closes the element that writeXmlHeader opened, after every copied node.
                        writer.writeEndElement();
                        writer.writeWhitespace(Locales.getNewLine());
                    }
                    finally
                    {
                        // Disposal runs innermost first: writer, then textWriter, then reader,
                        // each in its own finally, so an exception still releases all three.
                        writer.dispose();
                    }
                }
                finally
                {
                    textWriter.dispose();
                }
            }
            finally
            {
                if (reader != null)
                    reader.dispose();
            }
        }
        catch (XmlException e)
        {
            // On malformed XML, any partly written output is discarded and the whole stream is
            // decoded as UTF-8 instead. getLength bounds the read, so unused capacity in the
            // backing buffer is not included.
            buffer.setLength(0);
            stream.setPosition(0);
            buffer.append(Encoding.getUtf8().getString(stream.getBuffer(), 0, (int) stream.getLength()));
        }

        // Restoring here covers both paths, because the catch block moves the position to 0 as
        // well.
        stream.setPosition(position);
        return buffer.toString();
    }

    /// <summary>
    /// Builds a new XML document holding the supplied inner XML.
    /// </summary>
    static String buildXmlDocument(String innerXml)
    {
        // Writes the thread id and UTC time attributes, then innerXml between newlines, then
        // closes the element, all into one TextBuilder.
        TextBuilder buffer = new TextBuilder();
        StringWriter textWriter = new StringWriter(buffer);

        try
        {
            XmlTextWriter writer = new XmlTextWriter(textWriter);
            try
            {
                writer.setFormatting(1);
                writer.writeAttributeString(StringDecoder.decode(new byte[] {}),
                        "" + ThreadUtil.currentThreadId());
                writer.writeAttributeString(StringDecoder.decode(new byte[] {}),
                        DateTime.getUtcNow()
                                .toString("", DateTimeFormatInfo.getInvariantInfo()));
                writer.writeWhitespace(Locales.getNewLine());
                // writeRaw inserts innerXml as given, without escaping or checking, so its
                // well-formedness depends on the caller.
                writer.writeRaw(innerXml);
                writer.writeWhitespace(Locales.getNewLine());
                writer.writeEndElement();
                writer.writeWhitespace(Locales.getNewLine());
            }
            finally
            {
                // The writer is disposed before textWriter, and the TextBuilder is read only after
                // both are disposed.
                writer.dispose();
            }
        }
        finally
        {
            textWriter.dispose();
        }

        return buffer.toString();
    }

    /// <summary>
    /// Writes required default headers for the HTTP message.
    /// </summary>
    static void writeDefaultHeaders(HttpWebRequest headers)
    {
        // Both values come from decoded constants and overwrite any content type or accept value
        // already set on the request.
        headers.setContentType(StringDecoder.decode(new byte[] {}));
        headers.setAccept(StringDecoder.decode(new byte[] {}));
    }

    /// <summary>
    /// Builds a human-readable summary of request headers.
    /// </summary>
    static String buildHeaderSummary(HttpWebRequest headers)
    {
        // Output is a first line built from the HTTP method and absolute URI, then one formatted
        // entry per header with its value, and a final newline.
        TextBuilder summary = new TextBuilder();
        summary.append(StringHelper.format(StringDecoder.decode(new byte[] {}),
                        new Object[] { headers.getMethod(), headers.getRequestUri().getAbsoluteUri() }));

        // Each key from getAllKeys is cast to String to look up its value in the same header
        // collection.
        for (Object key : (Iterable<?>) headers.getHeaders().getAllKeys())
        {
            summary.append(StringHelper.format(StringDecoder.decode(new byte[] {}),
                    new Object[] { key, headers.getHeaders().get((String) key) }));
        }

        summary.append("\n");
        return summary.toString();
    }

    /// <summary>
    /// Selects the appropriate response body normalization.
    /// </summary>
    static String selectResponseBody(HttpWebResponse response, MemoryStream stream)
    {
        // The content type is tested against two decoded prefixes with comparison mode 5. A match
        // on either sends the stream through normalizeXmlStream.
        if (!StringHelper.isNullOrEmpty(response.getContentType())
                && (StringHelper
                        .startsWith(response.getContentType(), StringDecoder.decode(new byte[] {}),
                                (short) 5)
                        || StringHelper
                                .startsWith(response.getContentType(),
                                        StringDecoder
                                                .decode(new byte[] {}),
                                                (short) 5)))
            return normalizeXmlStream(stream);

        // A null or empty content type, or one matching neither prefix, yields a fixed document
        // from a decoded string, and the stream is not read.
        return buildXmlDocument(StringDecoder.decode(new byte[] {}));
    }

    /// <summary>
    /// Builds a human-readable summary of response status and headers.
    /// </summary>
    static String buildResponseText(HttpWebResponse response)
    {
        TextBuilder buffer = new TextBuilder();
        // The first line formats protocol version, numeric status code and status description;
        // headers follow one entry each, as in buildHeaderSummary.
        buffer.append(StringHelper.format(StringDecoder.decode(new byte[] {}),
                new Object[] { response.getProtocolVersion(),
                ResponseCodeFormatter.box(response.getStatusCode()), response.getStatusDescription() }));

        for (Object key : (Iterable<?>) response.getHeaders().getAllKeys())
        {
            buffer.append(StringHelper.format(StringDecoder.decode(new byte[] {}),
                    new Object[] { key, response
                    .getHeaders().get((String) key) }));
        }

        buffer.append("\n");
        return buffer.toString();
    }

    /// <summary>
    /// Extracts the HTTP response from a WebException.
    /// </summary>
    static HttpWebResponse getHttpResponse(WebException ex)
    {
        // With no response attached there is nothing to return, so InvalidOperationException is
        // thrown rather than returning null.
        if (ex.getResponse() == null)
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));

        // The cast expects the attached response to be an HttpWebResponse.
        return (HttpWebResponse) ex.getResponse();
    }

    /// <summary>
    /// Checks whether the response indicates a redirect.
    /// </summary>
    static boolean isRedirectStatus(HttpWebResponse response)
    {
        // Only 301, 302, 303 and 307 count as redirects; for example, 304 and 308 return false.
        if (response.getStatusCode() == 302 || response.getStatusCode() == 301
                || response.getStatusCode() == 307 || response.getStatusCode() == 303)
            return true;

        return false;
    }

    /// <summary>
    /// Extracts a domain from an email address.
    /// </summary>
    static String extractDomain(String email)
    {
        String[] parts;
        // Splitting on '@' must give exactly two parts with a non-empty second part. For example,
        // 'name@host' returns 'host', while 'a@b@c' gives three parts and 'name@' gives an empty
        // domain, so both throw.
        if ((parts = StringHelper.split(email, '@')).length == 2
                && !StringHelper.isNullOrEmpty(parts[1]))
            return parts[1];

        throw new FormatException("The e-mail address is formed incorrectly.");
    }

    /// <summary>
    /// Cuts the address text off before a known marker.
    /// </summary>
    static Uri truncateAtMarker(Uri value)
    {
        String text;
        int markerIndex;
        // The original string, not a normalized form, is searched for a decoded marker with
        // comparison mode 5. When found, the new Uri keeps only the text before the first
        // occurrence; otherwise the Uri is rebuilt from the unchanged original string.
        if ((markerIndex = StringHelper.indexOf(text = value.getOriginalString(),
                StringDecoder.decode(new byte[] {}),
                (short) 5)) != -1)
            return new Uri(StringHelper.substring(text, 0, markerIndex));

        return new Uri(text);
    }
}
