/*
 * Provides static helpers for argument checks, for mapping integer codes to fixed labels and back,
 * for turning strings into typed values, for formatting and time-zone converting DateTime values,
 * and for packaging stream content as XML. The label fields and the lookupTable are filled once in
 * the static initializer and shared by all callers. In streamToXml, writeHeader opens an element,
 * the stream's nodes are copied inside it, and the element is closed; if the stream is not
 * well-formed XML, its raw UTF-8 text is returned instead. The stream's position is put back to
 * where the caller left it on both of these paths.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.Base64Util;
import com.aspose.email.internal.b.CharsetUtils;
import com.aspose.email.internal.b.StringWrapper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.internal.text.StringBuilderWriter;
import com.aspose.email.internal.globalization.CodePageSpec;
import com.aspose.email.internal.globalization.DateTimeFormatInfo;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.xml.XmlReader;
import com.aspose.email.internal.xml.XmlReaderSettings;
import com.aspose.email.internal.xml.XmlTextWriter;
import com.aspose.email.internal.xml.XmlWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.XmlException;
import com.aspose.email.system.io.MemoryStream;

class EmailUtils
{
    static final String falseText;
    static final String trueText;
    static final String nodeTypeLabel4;
    static final String nodeTypeLabel6;
    static final String nodeTypeLabel7;
    static final String nodeTypeLabel8;
    static final String nodeTypeLabel9;
    static final String checkMessageFormat;
    static final String suffixMarker;
    static final String typeName2;
    static final String typeName1;
    static final String typeName3;
    static final String typeName4;
    static final String typeName5;
    static final String typeName6;
    static final String typeName7;
    static final String typeName8;
    static final String typeName9;
    static final String typeName10;
    static final String conversionErrorFormat;
    static final String timeZoneSuffix;
    /**
     * Nine-entry schema built in the static initializer; parseTypeCode uses the position indexOf
     * reports for a string, so the entry order fixes which code each string yields.
     */
    private static final ContactSchema lookupTable;
    
    /**
     * A String argument must be non-null and non-empty; any other object must only be non-null. A
     * null obj fails the cast, so s is null and the obj != null branch rejects it. For example, ""
     * and null both throw, while an Integer 0 passes.
     */
    static void requireNotNull(final Object obj, final String name) {
        final String s = TypeHelper.castAs(obj, String.class);
        boolean b2;
        if (s != null) {
            b2 = !StringHelper.isNullOrEmpty(s);
        }
        else {
            b2 = (obj != null);
        }
        if (!b2) {
            throw new AsposeArgumentNullException(name);
        }
    }
    
    /**
     * The message is formatted with s0 and s1 as its two arguments before DebugChecks sees the
     * condition, so the formatting cost is paid even when b is true.
     */
    static void checkCondition(final boolean b, final String s0, final String s1) {
        DebugChecks.check(b, StringHelper.format(zblm.a(new byte[]{}), new Object[] { s0, s1 }));
    }
    
    /**
     * Codes 4 and 5 share one label, and codes 6 to 9 each have their own. Codes 1, 2, 3 and 10
     * return an empty literal, and any other code returns StringHelper.EMPTY.
     */
    static String toTypeName(final int n) {
        switch (n) {
            default: {
                return StringHelper.EMPTY;
            }
            case 4:
            case 5: {
                return EmailUtils.nodeTypeLabel4;
            }
            case 6: {
                return EmailUtils.nodeTypeLabel6;
            }
            case 7: {
                return EmailUtils.nodeTypeLabel7;
            }
            case 8: {
                return EmailUtils.nodeTypeLabel8;
            }
            case 9: {
                return EmailUtils.nodeTypeLabel9;
            }
            case 1: {
                return "";
            }
            case 3: {
                return "";
            }
            case 2: {
                return "";
            }
            case 10: {
                return "";
            }
        }
    }
    
    /**
     * Each code from 1 to 10 returns its matching typeNameN field; any other code returns
     * StringHelper.EMPTY.
     */
    static String toAltTypeName(final int n) {
        switch (n) {
            default: {
                return StringHelper.EMPTY;
            }
            case 2: {
                return EmailUtils.typeName2;
            }
            case 1: {
                return EmailUtils.typeName1;
            }
            case 3: {
                return EmailUtils.typeName3;
            }
            case 4: {
                return EmailUtils.typeName4;
            }
            case 5: {
                return EmailUtils.typeName5;
            }
            case 6: {
                return EmailUtils.typeName6;
            }
            case 7: {
                return EmailUtils.typeName7;
            }
            case 8: {
                return EmailUtils.typeName8;
            }
            case 9: {
                return EmailUtils.typeName9;
            }
            case 10: {
                return EmailUtils.typeName10;
            }
        }
    }
    
    /**
     * The lookup position is remapped rather than used directly: positions 0, 1 and 2 become 3, 2
     * and 1, and positions 3 to 8 become position plus one. Any other position, including a miss,
     * gives 0. For example, the string at position 5 yields 6.
     */
    static int parseTypeCode(final String s) {
        switch (EmailUtils.lookupTable.indexOf(s)) {
            default: {
                return 0;
            }
            case 2: {
                return 1;
            }
            case 1: {
                return 2;
            }
            case 0: {
                return 3;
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
    }
    
    /**
     * Values that are not enums go through Base64Util.changeType with the invariant culture, so
     * the result does not depend on the current locale. Enum results come back as a boxed Integer,
     * so the caller's T must accept an Integer for the unchecked cast to hold.
     */
    static <T> T parseValue(final String s, final Class<T> clazz) {
        // Enums are parsed case-sensitively into their integer value
        return TypeHelper.typeOf(clazz).isEnum()
                ? ((T)Integer.valueOf((int)com.aspose.email.system.Enum.parse(TypeHelper.typeOf(clazz), s, Boolean.valueOf(false))))
                : ((T)Base64Util.changeType(s, TypeHelper.typeOf(clazz), CodePageSpec.getInvariantCulture()));
    }
    
    static String enumName(final com.aspose.email.system.Enum enum1) {
        return enum1.toString();
    }
    
    static String boolToText(final boolean b) {
        return b ? EmailUtils.trueText : EmailUtils.falseText;
    }
    
    /**
     * The format pattern starts from a fixed base. Kind 1 appends an empty literal, which leaves
     * it unchanged; kind 2 appends a second fixed piece; any other kind keeps the base. Output
     * always uses the invariant culture.
     */
    static String formatDateTime(final DateTime dateTime) {
        String s = zblm.a(new byte[]{});
        switch ((int)dateTime.getKind()) {
            case 1: {
                s = StringHelper.concat(s, "");
                break;
            }
            case 2: {
                s = StringHelper.concat(s, zblm.a(new byte[]{}));
                break;
            }
        }
        return dateTime.toString(s, CodePageSpec.getInvariantCulture());
    }
    
    /**
     * The input is relabelled as kind 2 before toUtc is called. If toUtc throws, the assignment
     * never takes place, so the error message still shows the original value along with the
     * converter's zone id.
     */
    static DateTime convertTime(DateTime dateTime, final TimeZoneInfo timeZoneConverter) {
        try {
            dateTime = timeZoneConverter.toUtc(DateTime.specifyKind(dateTime.Clone(), 2L));
        }
        catch (AsposeArgumentException ex) {
            throw new XmlFormatException(StringHelper.format("Unable to convert {0} from {1} to {2}.", new Object[] { formatDateTime(dateTime.Clone()), timeZoneConverter.getTimeZoneId(), zblm.a(new byte[]{}) }), ex);
        }
        return dateTime;
    }
    
    /**
     * Kind 0 values are converted with the supplied converter, and kind 2 values with the
     * registry's local zone. Every other kind is copied unchanged. The result lands in a fresh
     * DateTime through CloneTo and is then formatted with a fixed pattern in the invariant
     * culture.
     */
    static String normalizeTime(final DateTime dateTime, final TimeZoneInfo timeZoneConverter) {
        DateTime converted = new DateTime();
        switch ((int)dateTime.getKind()) {
            case 0: {
                convertTime(dateTime.Clone(), timeZoneConverter).CloneTo(converted);
                break;
            }
            case 2: {
                convertTime(dateTime.Clone(), TimeZoneRegistry.getLocalZone()).CloneTo(converted);
                break;
            }
            default: {
                dateTime.CloneTo(converted);
                break;
            }
        }
        return converted.toString(zblm.a(new byte[]{}), CodePageSpec.getInvariantCulture());
    }
    
    /**
     * Opens an element and leaves it open, so the caller must write the matching end element. Each
     * call draws a new id from ThreadIdAllocator and stamps the current UTC time. When b is true,
     * one extra fixed attribute is added.
     */
    private static void writeHeader(final XmlWriter writer, final String s, final boolean b) {
        writer.writeStartElement(zblm.a(new byte[]{}));
        writer.writeAttributeString(zblm.a(new byte[]{}), s);
        writer.writeAttributeString(zblm.a(new byte[]{}), "" + ThreadIdAllocator.nextId());
        writer.writeAttributeString(zblm.a(new byte[]{}), DateTime.getUtcNow().toString("", DateTimeFormatInfo.getInvariantInfo()));
        if (b) {
            writer.writeAttributeString(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
        }
    }
    
    /**
     * Re-serializes the whole stream, starting from offset 0, inside a header element with
     * indented formatting. It returns the text and restores the stream's original position
     * afterwards.
     */
    static String streamToXml(final MemoryStream memoryStream) {
        final TextBuilder sb = new TextBuilder();
        final XmlReaderSettings settings = new XmlReaderSettings();
        settings.setConformanceLevel(1);
        settings.setIgnoreWhitespace(true);
        settings.setIgnoreProcessingInstructions(true);
        // Keeping the input open lets the stream outlive the reader, so the fallback can still
        // read its buffer and the saved position can be restored.
        settings.setCloseInput(false);
        // Saved so the caller's read position is restored at the end, whether or not the XML
        // parsed.
        final long position = memoryStream.getPosition();
        memoryStream.setPosition(0L);
        try {
            final XmlReader reader = XmlReader.create(memoryStream, settings);
            try {
                final StringBuilderWriter textWriter = new StringBuilderWriter(sb);
                try {
                    final XmlTextWriter writer = new XmlTextWriter(textWriter);
                    try {
                        writer.setFormatting(1);
                        writeHeader(writer, "", true);
                        // writeNode with true copies the current node together with its children
                        // and moves the reader past it, so the loop ends when the document is used
                        // up.
                        while (!reader.isEof()) {
                            writer.writeNode(reader, true);
                        }
                        // Closes the element that writeHeader left open.
                        writer.writeEndElement();
                        writer.writeWhitespace(CharsetUtils.newLine());
                    }
                    finally {
                        if (writer != null) {
                            writer.dispose();
                        }
                    }
                }
                finally {
                    if (textWriter != null) {
                        textWriter.dispose();
                    }
                }
            }
            finally {
                if (reader != null) {
                    reader.dispose();
                }
            }
        }
        catch (XmlException ex) {
            // Not well-formed XML: use the raw stream text instead
            sb.setLength(0);
            memoryStream.setPosition(0L);
            // Only the first getLength() bytes of the backing buffer are decoded, because the
            // buffer array can be longer than the stream's content.
            sb.append(TextEncoding.getUtf8().getString(memoryStream.getBuffer(), 0, (int)memoryStream.getLength()));
        }
        memoryStream.setPosition(position);
        return sb.toString();
    }
    
    /**
     * Writes id and timestamp attributes, then s raw between line breaks, then an end element.
     * Because writeRaw does no escaping, s must already be valid markup.
     */
    static String buildXml(final String s) {
        final TextBuilder sb = new TextBuilder();
        final StringBuilderWriter textWriter = new StringBuilderWriter(sb);
        try {
            final XmlTextWriter writer = new XmlTextWriter(textWriter);
            try {
                writer.setFormatting(1);
                writer.writeAttributeString(zblm.a(new byte[]{}), "" + ThreadIdAllocator.nextId());
                writer.writeAttributeString(zblm.a(new byte[]{}), DateTime.getUtcNow().toString("", DateTimeFormatInfo.getInvariantInfo()));
                writer.writeWhitespace(CharsetUtils.newLine());
                writer.writeRaw(s);
                writer.writeWhitespace(CharsetUtils.newLine());
                writer.writeEndElement();
                writer.writeWhitespace(CharsetUtils.newLine());
            }
            finally {
                if (writer != null) {
                    writer.dispose();
                }
            }
        }
        finally {
            if (textWriter != null) {
                textWriter.dispose();
            }
        }
        return sb.toString();
    }
    
    static String getText(final TextProvider textProvider) {
        return textProvider.getText();
    }
    
    /**
     * When the source reports XML content, the stream is re-serialized; otherwise the stream is
     * ignored and a fixed body is wrapped instead.
     */
    static String readContent(final ContentSource contentSource, final MemoryStream memoryStream) {
        if (contentSource.hasXmlContent()) {
            return streamToXml(memoryStream);
        }
        return buildXml(zblm.a(new byte[]{}));
    }
    
    static String getLabel(final ContentSource contentSource) {
        return contentSource.getLabel();
    }
    
    static ContentSource getSource(final ContentSourceHolder holder) {
        return holder.getSource();
    }
    
    static boolean isEnabled(final ContentSource contentSource) {
        return contentSource.isEnabled();
    }
    
    /**
     * Splitting on '@' must give exactly two parts with a non-empty second part. For example,
     * "name@host" returns "host", while "a@b@c" (three parts) and "name@" throw FormatException.
     */
    static String getDomain(final String s) {
        final String[] parts = StringHelper.split(s, '@');
        if (parts.length == 2 && !StringHelper.isNullOrEmpty(parts[1])) {
            return parts[1];
        }
        throw new FormatException("The e-mail address is formed incorrectly.");
    }
    
    /**
     * Cuts the value at the first occurrence of a fixed marker, found with comparison mode 5. If
     * the marker is absent, the text is kept whole. A new wrapper is returned in both cases, so
     * the input wrapper is never changed.
     */
    static StringWrapper stripSuffix(final StringWrapper stringWrapper) {
        final String value = stringWrapper.getValue();
        final int index = StringHelper.indexOf(value, zblm.a(new byte[]{}), (short)5);
        return (index == -1) ? new StringWrapper(value) : new StringWrapper(StringHelper.substring(value, 0, index));
    }
    
    static {
        falseText = zblm.a(new byte[]{});
        trueText = zblm.a(new byte[]{});
        nodeTypeLabel4 = zblm.a(new byte[]{});
        nodeTypeLabel6 = zblm.a(new byte[]{});
        nodeTypeLabel7 = zblm.a(new byte[]{});
        nodeTypeLabel8 = zblm.a(new byte[]{});
        nodeTypeLabel9 = zblm.a(new byte[]{});
        checkMessageFormat = zblm.a(new byte[]{});
        suffixMarker = zblm.a(new byte[]{});
        typeName2 = zblm.a(new byte[]{});
        typeName1 = zblm.a(new byte[]{});
        typeName3 = zblm.a(new byte[]{});
        typeName4 = zblm.a(new byte[]{});
        typeName5 = zblm.a(new byte[]{});
        typeName6 = zblm.a(new byte[]{});
        typeName7 = zblm.a(new byte[]{});
        typeName8 = zblm.a(new byte[]{});
        typeName9 = zblm.a(new byte[]{});
        typeName10 = zblm.a(new byte[]{});
        conversionErrorFormat = zblm.a(new byte[]{});
        timeZoneSuffix = zblm.a(new byte[]{});
        // The order of these nine entries defines the positions that parseTypeCode remaps to codes
        // 1 to 9.
        lookupTable = new ContactSchema(zblm.a(new byte[]{}),
                zblm.a(new byte[]{}),
                zblm.a(new byte[]{}),
                zblm.a(new byte[]{}),
                zblm.a(new byte[]{}),
                zblm.a(new byte[]{}),
                zblm.a(new byte[]{}),
                zblm.a(new byte[]{}),
                zblm.a(new byte[]{}));
    }
}
