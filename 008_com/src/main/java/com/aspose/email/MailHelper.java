/*
 * Groups static helpers that check arguments, turn integer kinds into constant strings and back,
 * format and convert DateTime values, and render HTTP requests, responses and bodies as text. The
 * kind translators read only static final fields, and they share no other state with the rest of
 * the class. getBodyString chooses between streamToXmlString and textToXml by the response content
 * type. Both build an XML document stamped with the current thread id and UTC time.
 * streamToXmlString rewinds the caller's MemoryStream and then restores its position, so the
 * stream can be read again afterwards.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.ai.HeaderWriter;
import com.aspose.email.internal.ai.MapiReader;
import com.aspose.email.internal.ai.ReaderOptions;
import com.aspose.email.internal.xml.XmlWriter;
import com.aspose.email.internal.b.ByteArrayHelper;
import com.aspose.email.internal.b.ContentReference;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.core.SystemEnvironment;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.globalization.CultureProvider;
import com.aspose.email.internal.globalization.DateCulture;
import com.aspose.email.internal.io.TextWriter;
import com.aspose.email.internal.net.HttpWebRequest;
import com.aspose.email.internal.net.HttpWebResponse;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.WebException;
import com.aspose.email.system.exceptions.XmlException;
import com.aspose.email.system.io.MemoryStream;

class MailHelper {

    /**
     * boolToText returns this value for false and trueText for true.
     */
    static final String falseText = StringDecoder.decode(new byte[]{});


    static final String trueText = StringDecoder.decode(new byte[]{});

    /**
     * toCode(int) returns this constant for both kind 4 and kind 5.
     */
    static final String codeForKind4 = StringDecoder.decode(new byte[]{});


    static final String codeForKind6 = StringDecoder.decode(new byte[]{});


    static final String codeForKind7 = StringDecoder.decode(new byte[]{});


    static final String codeForKind8 = StringDecoder.decode(new byte[]{});


    static final String codeForKind9 = StringDecoder.decode(new byte[]{});


    static final String firstExtraText = StringDecoder.decode(new byte[]{});


    static final String secondExtraText = StringDecoder.decode(new byte[]{});


    /**
     * Each suffix constant is returned by getSuffixForCode for the kind in its name; kinds outside
     * 1 to 10 get the EMPTY constant instead.
     */
    static final String suffixForKind2 = StringDecoder.decode(new byte[]{});


    static final String suffixForKind1 = StringDecoder.decode(new byte[]{});


    static final String suffixForKind3 = StringDecoder.decode(new byte[]{});


    static final String suffixForKind4 = StringDecoder.decode(new byte[]{});


    static final String suffixForKind5 = StringDecoder.decode(new byte[]{});


    static final String suffixForKind6 = StringDecoder.decode(new byte[]{});


    static final String suffixForKind7 = StringDecoder.decode(new byte[]{});


    static final String suffixForKind8 = StringDecoder.decode(new byte[]{});


    static final String suffixForKind9 = StringDecoder.decode(new byte[]{});


    static final String suffixForKind10 = StringDecoder.decode(new byte[]{});


    static final String thirdExtraText = StringDecoder.decode(new byte[]{});


    static final String fourthExtraText = StringDecoder.decode(new byte[]{});


    /**
     * Rejects a missing argument. The value is first converted to a String, so an empty string
     * counts as missing, just as null does.
     */
    static void requireNonEmpty(Object o, String name) {
        // When the conversion yields null, only the object's nullness decides; a non-null object
        // with no string form passes.
        String str = ResponseCodeFormatter.convert(o, String.class);
        boolean notNull;
        if (str != null) {
            notNull = !StringExtensions.isNullOrEmpty(str);
        } else {
            notNull = o != null;
        }

        if (!notNull) {
            throw new AsposeArgumentNullException(name);
        }
    }


    /**
     * Builds the failure text by formatting message and value into a constant template, then
     * passes it with the condition to Assertions.checkWithMessage. The text is formatted even when
     * the condition holds.
     */
    static void checkArgument(boolean expression, String message, String value) {
        Assertions.checkWithMessage(expression, StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{
                message, value
        }));
    }


    /**
     * Maps a kind number to its code string. Kinds 4 and 5 share one code, while kinds 1, 2, 3 and
     * 10 give an empty literal.
     */
    static String toCode(int kind) {
        switch (kind) {
            case 4:

            case 5:

            {
                return codeForKind4;
            }

            case 6: {
                return codeForKind6;
            }

            case 7: {
                return codeForKind7;
            }

            case 8: {
                return codeForKind8;
            }

            case 9: {
                return codeForKind9;
            }
            case 3:

            {
                return "";
            }

            case 10:

            {
                return "";
            }

            case 1:

            {
                return "";
            }

            case 2: {
                return "";
            }
        }
        // Any kind not listed above, such as 0 or 11, falls through to the EMPTY constant.
        return StringExtensions.EMPTY;

    }


    /**
     * Gives each kind from 1 to 10 its own suffix constant, so unlike toCode(int) no two kinds
     * share a result.
     */
    static String getSuffixForCode(int kind) {
        switch (kind) {
            case 1: {
                return suffixForKind1;
            }

            case 2: {
                return suffixForKind2;
            }

            case 3: {
                return suffixForKind3;
            }

            case 4: {
                return suffixForKind4;
            }

            case 5: {
                return suffixForKind5;
            }

            case 6: {
                return suffixForKind6;
            }

            case 7: {
                return suffixForKind7;
            }

            case 8: {
                return suffixForKind8;
            }

            case 9: {
                return suffixForKind9;
            }

            case 10:

            {
                return suffixForKind10;
            }
        }
        // Kinds outside 1 to 10 reach this line.
        return StringExtensions.EMPTY;

    }


    /**
     * The position of each entry is what toCode(String) switches on, so reordering these nine
     * entries changes which kind every code maps to.
     */
    private static final CategoryMapping codeTable = new CategoryMapping(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

    // Maps the position of the code in the lookup table to its kind; unknown codes give 0.
    static int toCode(String codeString) {
        // Index 0 gives 3 and index 2 gives 1, then indices 3 through 8 give kinds 4 through 9 in
        // order. Any other index returns 0.
        switch (codeTable.indexOf(codeString)) {
            case 0: {
                return 3;
            }

            case 1: {
                return 2;
            }

            case 2: {
                return 1;
            }

            case 3: {
                return 4;
            }

            case 4: {
                return 5;
            }

            case 5: {
                return 6;
            }

            case 6: {
                return 7;
            }

            case 7: {
                return 8;
            }

            case 8: {
                return 9;
            }
        }
        return 0;
    }

    /**
     * Parses text into the requested type. For enum types the result is a boxed Integer cast to T,
     * not an enum constant, so the caller must expect an integer value.
     */
    static <T> T parseAs(String value, Class<T> T) {
        if (ResponseCodeFormatter.convert(T).isEnum()) {
            // The false argument is passed through to Enum.parse, and the parsed value is narrowed
            // to int before boxing.
            return (T) Integer.valueOf((int) com.aspose.email.system.Enum.parse(ResponseCodeFormatter.convert(T), value, false));
        } else {
            // Non-enum types are parsed with the current culture, so the same text can parse
            // differently under different locales.
            return (T) ByteArrayHelper.parseValue(value, ResponseCodeFormatter.convert(T), CultureProvider.getCurrent());
        }
    }

    static String toEnumString(com.aspose.email.system.Enum e) {
        return e.toString();
    }

    static String boolToText(boolean value) {
        return value ? trueText : falseText;
    }

    /**
     * Starts from a constant format specifier and extends it according to the DateTime kind, then
     * formats with the current culture.
     */
    static String formatDateTime(DateTime dt) {
        String formatSpecifier = StringDecoder.decode(new byte[]{});

        switch ((int) dt.getKind()) {
            case 1: {
                // Kind 1 appends an empty literal, so it ends up with the base specifier
                // unchanged.
                formatSpecifier = StringExtensions.concat(formatSpecifier, "");
                break;
            }

            case 2:

            {
                // Only kind 2 adds the extra constant specifier; every other kind keeps the base
                // specifier.
                formatSpecifier = StringExtensions.concat(formatSpecifier, StringDecoder.decode(new byte[]{}));
            }
            break;
        }
        return dt.toString(formatSpecifier, CultureProvider.getCurrent());
    }


    /**
     * Converts a clone of the value with the given converter. An AsposeArgumentException from the
     * converter is rethrown as AutodiscoverException, keeping the original as its cause.
     */
    static DateTime convertDateTime(DateTime dateTime, TimeZoneConverter converter) {
        try {
            return converter.convert(dateTime.Clone());
        } catch (AsposeArgumentException e) {
            // The message names the formatted source time, the converter's zone name and a
            // constant target name.
            throw new AutodiscoverException(StringExtensions.format("Unable to convert {0} from {1} to {2}.", new Object[]{
                    MailHelper.formatDateTime(dateTime.Clone()), converter.getZoneName(), StringDecoder.decode(new byte[]{})
            }), e);

        }
    }

    /**
     * Normalizes the value by kind and then formats it with a fixed constant specifier and the
     * current culture.
     */
    static String convertDateTimeToString(DateTime dt, TimeZoneConverter converter) {
        DateTime dateTime = new DateTime();
        switch ((int) dt.getKind()) {
            case 2: {
                // Kind 2 is converted with the local zone from TimeZoneRegistry, and the converter
                // argument is ignored.
                convertDateTime(dt.Clone(), TimeZoneRegistry.getLocalZone()).CloneTo(dateTime);
                break;
            }

            case 0:

            {
                // Only kind 0 uses the caller's converter.
                MailHelper.convertDateTime(dt.Clone(), converter).CloneTo(dateTime);
            }
            break;
            default: {
                // Values of any other kind are copied unchanged before formatting.
                dt.CloneTo(dateTime);
                break;
            }

        }
        return dateTime.toString(StringDecoder.decode(new byte[]{}), CultureProvider.getCurrent());
    }


    /**
     * Opens a header element and writes the prefix, the current thread id and the UTC timestamp as
     * attributes; a footer gets one more constant attribute. The element is left open for the
     * caller.
     */
    private static void writeHeader(HeaderWriter writer, String prefix, boolean isFooter) {
        writer.startHeader(StringDecoder.decode(new byte[]{}));
        writer.writeAttribute(StringDecoder.decode(new byte[]{}), prefix);
        writer.writeAttribute(StringDecoder.decode(new byte[]{}), "" + ThreadSleeper.getId());
        writer.writeAttribute(StringDecoder.decode(new byte[]{}), DateTime.getUtcNow().toString("", DateCulture.getCulture()));

        if (isFooter) {
            writer.writeAttribute(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
    }


    /**
     * Re-serializes the stream's contents as XML text. If the contents are not well-formed XML, it
     * returns the raw text of the buffer instead.
     */
    static String streamToXmlString(MemoryStream stream) {
        TextBuilder sb = new TextBuilder();
        ReaderOptions ro = new ReaderOptions();
        // The reader runs strict, ignores namespaces and skips validation, so malformed input
        // raises XmlException instead of being repaired.
        ro.setMode(1);
        ro.setStrict(true);
        ro.setIgnoreNamespaces(true);
        ro.setValidate(false);
        // Saves the caller's position so it can be put back at the end; reading always starts from
        // offset 0.
        long pos = stream.getPosition();
        stream.setPosition(0);
        try {
            MapiReader r = MapiReader.open(stream, ro);
            try {
                TextWriter tw = new TextWriter(sb);
                try {
                    XmlWriter wr = new XmlWriter(tw);
                    try {
                        wr.writeStartDocument(1);
                        writeHeader(wr, "", true);
                        // Each writeNode call copies the current node and advances the reader, so
                        // the loop ends when the reader reports the end.
                        while (!r.isEnd()) {
                            wr.writeNode(r, true);
                        }
                        wr.writeEndDocument();
                        wr.writeLine(SystemEnvironment.getNewLine());
                    } finally {
                        wr.dispose();
                    }
                } finally {
                    tw.dispose();
                }
            } finally {
                r.dispose();
            }
        } catch (XmlException ex) {
            // Not well-formed XML: fall back to the raw text of the buffer.
            sb.setLength(0);
            stream.setPosition(0);
            // Decodes the buffer only up to getLength, because the buffer returned by getBuffer
            // can be longer than the data written to it.
            sb.append(EncodingProvider.getDefaultEncoding().getString(stream.getBuffer(), 0, (int) stream.getLength()));
        }

        // Restored on both the XML path and the fallback path.
        stream.setPosition(pos);
        return sb.toString();
    }


    /**
     * Wraps plain text in an XML document that carries the thread id and UTC timestamp as
     * attributes, with newlines placed around the text.
     */
    static String textToXml(String text) {
        TextBuilder sb = new TextBuilder();
        TextWriter tw = new TextWriter(sb);
        try {
            XmlWriter wr = new XmlWriter(tw);
            try {
                wr.writeStartDocument(1);
                wr.writeAttribute(StringDecoder.decode(new byte[]{}), "" + ThreadSleeper.getId());
                wr.writeAttribute(StringDecoder.decode(new byte[]{}), DateTime.getUtcNow().toString("", DateCulture.getCulture()));
                wr.writeLine(SystemEnvironment.getNewLine());
                wr.writeText(text);
                wr.writeLine(SystemEnvironment.getNewLine());
                wr.writeEndDocument();
                wr.writeLine(SystemEnvironment.getNewLine());
            } finally {
                wr.dispose();
            }
        } finally {
            tw.dispose();
        }

        return sb.toString();
    }


    /**
     * Sets constant Accept and Content-Type values on the request before it is sent.
     */
    static void initialize(HttpWebRequest request) {
        request.setAccept(StringDecoder.decode(new byte[]{}));
        request.setContentType(StringDecoder.decode(new byte[]{}));
    }


    /**
     * Writes one line with the URL and method name, then one formatted entry per header, and ends
     * with a newline.
     */
    static String toDebugString(HttpWebRequest request) {
        TextBuilder sb = new TextBuilder();
        sb.append(StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{
                request.getUrl(), request.getMethod().getName()
        }));
        for (String key : (Iterable<String>) request.getHeaders().getKeys()) {
            sb.append(StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{
                    key, request.getHeaders().get(key)
            }));
        }
        sb.append("\n");
        return sb.toString();
    }


    /**
     * Renders a response body as XML text based on its content type.
     */
    static String getBodyString(HttpWebResponse response, MemoryStream stream) {
        // A null or empty content type, or one matching neither constant prefix, takes the else
        // branch.
        if (!StringExtensions.isNullOrEmpty(response.getContentType()) && (StringExtensions.startsWith(response.getContentType(), StringDecoder.decode(new byte[]{}), (short) 5) || StringExtensions.startsWith(response.getContentType(), StringDecoder.decode(new byte[]{}), (short) 5))) {
            return MailHelper.streamToXmlString(stream);
        } else {
            // The stream is not read in this branch; a constant text is wrapped instead.
            return MailHelper.textToXml(StringDecoder.decode(new byte[]{}));
        }
    }


    /**
     * Builds a status line from the protocol, the converted status code and the description,
     * followed by every header.
     */
    static String responseToString(HttpWebResponse response) {
        TextBuilder sb = new TextBuilder();
        sb.append(StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{
                response.getProtocol(), ResponseCodeFormatter.convert(response.getStatusCode()), response.getStatusDescription()
        }));
        for (String key : (Iterable<String>) response.getHeaders().getKeys()) {
            sb.append(StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{
                    key, response.getHeaders().get(key)
            }));
        }
        sb.append("\n");
        return sb.toString();
    }

    /**
     * Fails with InvalidOperationException when the exception carries no response.
     */
    static HttpWebResponse getResponse(WebException exception) {
        if (exception.getResponse() == null) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        // A response of another type would make this cast throw ClassCastException.
        return ((HttpWebResponse) exception.getResponse());
    }


    /**
     * Only 301, 302, 303 and 307 count as redirects; other codes such as 308 return false.
     */
    static boolean isRedirect(HttpWebResponse response) {
        return ((response.getStatusCode() == 302 || response.getStatusCode() == 301) || response.getStatusCode() == 307) || response.getStatusCode() == 303;
    }


    static String getDomainPart(String address) {
        String[] parts = StringExtensions.split(address, '@');
        if (parts.length == 2 && !StringExtensions.isNullOrEmpty(parts[1])) {
            return parts[1];
        }
        throw new FormatException("The e-mail address is formed incorrectly.");
    }


    /**
     * Cuts the value at the first occurrence of a constant marker and drops the marker and
     * everything after it. Both branches build a new ContentReference rather than returning the
     * argument.
     */
    static ContentReference trimAfterMarker(ContentReference contentReference) {
        String s = contentReference.getValue();
        int i = StringExtensions.indexOf(s, StringDecoder.decode(new byte[]{}), (short) 5);
        if (i != -1) {
            return new ContentReference(StringExtensions.substring(s, 0, i));
        } else {
            return new ContentReference(s);
        }
    }


}
