package com.aspose.email;

import com.aspose.email.internal.core.BooleanConverter;
import com.aspose.email.internal.b.ReferenceComparer;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.core.TypeInfo;
import com.aspose.email.internal.globalization.DateFormats;
import com.aspose.email.internal.operators.TypeCast;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.text.Utf8Encoding;
import com.aspose.email.internal.xml.XmlWriter;
import com.aspose.email.internal.xml.XmlWriterSettings;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.IFormattable;
import com.aspose.email.system.io.Stream;

/**
 * Writes indented XML through an XmlWriter using a shared UTF-8 encoding. Values for attributes
 * and elements first pass through tryConvertValue, which turns enums, DateTime values (formatted
 * in the service's time zone), booleans, other TypeInfo values, IFormattable objects, byte arrays
 * and strings into text. A type it cannot convert leads to an XmlProcessingException naming the
 * type and the target. Namespaces are passed as ints and mapped to a URI and prefix by
 * ArgumentChecker. dispose closes the underlying writer once.
 */
class XmlElementWriter implements IDisposable
{
    /**
     * One encoding instance shared by every writer; despite the name it is an encoding, not an
     * XmlWriterSettings.
     */
    private static final EncodingHelper writerSettings = new Utf8Encoding(false);

    private boolean disposed;

    private boolean started;

    private final XmlWriter writer;

    /**
     * Supplies the time zone used when DateTime values are turned into text.
     */
    private final AutodiscoverServiceBase service;

    XmlElementWriter(AutodiscoverServiceBase service, Stream stream)
    {
        this.service = service;

        XmlWriterSettings settings = new XmlWriterSettings();

        settings.setIndent(true);

        settings.setEncoding(writerSettings);

        this.writer = XmlWriter.create(stream, settings);
    }

    /**
     * The converted text is returned in result[0] and success as the return value. A null value
     * succeeds with result[0] left null; only a non-null value of an unsupported type returns
     * false. The enum test comes before the TypeInfo test, so enum values are always written
     * through ArgumentChecker.enumToString.
     */
    final boolean tryConvertValue(Object value, String[] result)
    {
        result[0] = null;

        boolean success = true;

        if (value != null)
        {
            TypeInfo typeInfo = (TypeInfo) TypeCast.asType(value, TypeInfo.class);

            if (ReferenceComparer.getType(value).isEnum())
            {
                result[0] = ArgumentChecker.enumToString((com.aspose.email.system.Enum) value);
            }
            else if (typeInfo != null)
            {
                switch (typeInfo.getTypeCode())
                {
                    case 16:
                        {
                            // The DateTime is cloned before formatting, so the boxed original is
                            // not the instance passed on.
                            DateTime datevalue = ((DateTime) TypeCast.unbox(value, DateTime.class)).Clone();

                            result[0] = ArgumentChecker.dateTimeToString(datevalue, service.getTimeZone());

                            break;
                        }

                    case 3:
                        {
                            boolean boolvalue = ((Boolean) TypeCast.unbox(value, boolean.class)).booleanValue();

                            result[0] = ArgumentChecker.booleanToString(boolvalue);

                            break;
                        }

                    default:
                        {
                            // Other TypeInfo values are formatted with the invariant culture, so
                            // the text does not depend on the default locale.
                            result[0] = typeInfo.convertToString(DateFormats.getInvariantCulture());
                            break;
                        }
                }
            }
            else
            {
                IFormattable formattable = (IFormattable) TypeCast.asType(value, IFormattable.class);

                if (formattable != null)
                {
                    // Null format and provider ask for the object's default formatting.
                    result[0] = formattable.toString(null, null);
                }
                else if (TypeCast.isType(value, byte[].class))
                {
                    // Byte arrays go through BooleanConverter.toBase64String.
                    result[0] = BooleanConverter.toBase64String((byte[]) value);
                }
                else if (value instanceof String)
                {
                    result[0] = (String) value;
                }
                else
                {
                    success = false;
                }
            }
        }

        return success;
    }

    @Override
    public final void dispose()
    {
        // The flag makes repeated dispose calls close the writer only once.
        if (!disposed)
        {
            writer.close();

            disposed = true;
        }
    }

    /**
     * Only flushes the writer; no markup is written here.
     */
    public final void closeStartTag()
    {
        writer.flush();
    }

    public final void writeStartElement(int ns, String localName)
    {
        // The int namespace is turned into both a URI and a prefix, so callers never pass
        // namespace strings.
        writer.writeStartElement(ArgumentChecker.getNamespaceUri(ns), localName, ArgumentChecker.getNamespacePrefix(ns));
    }

    public final void endElement()
    {
        writer.writeEndElement();
    }

    /**
     * Null values and values that convert to an empty string are skipped without writing an
     * attribute; unconvertible values throw with the value's type name and the qualified name.
     */
    public final void writeAttribute(String name, String qualifiedName, Object value)
    {
        String[] result = new String[1];

        boolean success = tryConvertValue(value, result);

        String strValue = result[0];

        if (success)
        {
            if (!StringUtils.isNullOrEmpty(strValue))
            {
                writeAttributeValue(name, qualifiedName, strValue);
            }
        }
        else
        {
            throw new XmlProcessingException(StringUtils.format("Values of type '{0}' can't be used for the '{1}' attribute.",
                    new Object[]{
                    ReferenceComparer.getType(value).getName(),
                    qualifiedName}));
        }
    }

    /**
     * Writes an attribute whose value has already been converted to a string.
     */
    final void writeAttributeValue(String ns, String name, String value)
    {
        try
        {
            // An AsposeArgumentException from the writer is rethrown as XmlProcessingException,
            // carrying the value and the attribute name.
            writer.writeAttributeString(ns,name,null,value);
        }
        catch (AsposeArgumentException ex)
        {
            throw new XmlProcessingException(StringUtils.format("The invalid value '{0}' was specified for the '{1}' attribute.",
                    new Object[]{
                    value,
                    name}),  ex );
        }
    }

    public final void writeElementText(String value, String qualifiedName)
    {
        try
        {
            // Writer rejections are rewrapped the same way, with the element's qualified name in
            // the message.
            writer.writeValue(value);
        }
        catch (AsposeArgumentException ex)
        {
            throw new XmlProcessingException(StringUtils.format("The invalid value '{0}' was specified for the '{1}' element.",
                    new Object[]{
                    value,
                    qualifiedName}),  ex );
        }
    }

    /**
     * Writes start tag, text and end tag only when the converted text is not null. Unlike
     * writeAttribute, an empty string still produces an element with no text.
     */
    final void writeElement(int ns, String localName, String qualifiedName, Object value)
    {
        String[] result = new String[1];

        boolean success = tryConvertValue(value, result);

        String strValue = result[0];

        if (success)
        {
            if (strValue != null)
            {
                writeStartElement(ns, localName);

                writeElementText(strValue, qualifiedName);

                endElement();
            }
        }
        else
        {
            throw new XmlProcessingException(StringUtils.format("Values of type '{0}' can't be used for the '{1}' element.",
                    new Object[]{
                    ReferenceComparer.getType(value).getName(),
                    localName}));
        }
    }

    public final void writeElement(int ns, String localName, Object value)
    {
        // The local name also serves as the qualified name shown in error messages.
        writeElement(ns, localName, localName, value);
    }

    public final XmlWriter getWriter()
    {
        // Writes made directly on the returned writer skip tryConvertValue and its error wrapping.
        return writer;
    }

    public final boolean isStarted()
    {
        return started;
    }
}
