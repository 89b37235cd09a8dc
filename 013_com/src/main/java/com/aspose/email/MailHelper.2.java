package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.xml.HeaderWriter;
import com.aspose.email.internal.xml.ReaderSettings;
import com.aspose.email.internal.xml.VCardWriter;
import com.aspose.email.internal.xml.XmlPullReader;
import com.aspose.email.internal.core.BoolConverter;
import com.aspose.email.internal.core.ContactItem;
import com.aspose.email.internal.core.NewLines;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.MediaTypeTable;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.internal.globalization.CodePageFactory;
import com.aspose.email.internal.globalization.CultureProvider;
import com.aspose.email.internal.io.TextWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.XmlException;
import com.aspose.email.system.io.MemoryStream;

class MailHelper
{
    static final String falseText = ResourceStringDecoder.decode(new byte[] {});
    static final String trueText = ResourceStringDecoder.decode(new byte[] {});
    static final String attributePrefix = ResourceStringDecoder.decode(new byte[] {});
    static final String elementPrefix = ResourceStringDecoder.decode(new byte[] {});
    static final String textPrefix = ResourceStringDecoder.decode(new byte[] {});
    static final String cdataPrefix = ResourceStringDecoder.decode(new byte[] {});
    static final String commentPrefix = ResourceStringDecoder.decode(new byte[] {});
    static final String piPrefix = ResourceStringDecoder.decode(new byte[] {});
    static final String declarationPrefix = ResourceStringDecoder.decode(new byte[] {});
    static final String typeNameTwo = ResourceStringDecoder.decode(new byte[] {});
    static final String typeNameOne = ResourceStringDecoder.decode(new byte[] {});
    static final String typeNameThree = ResourceStringDecoder.decode(new byte[] {});
    static final String typeNameFour = ResourceStringDecoder.decode(new byte[] {});
    static final String typeNameFive = ResourceStringDecoder.decode(new byte[] {});
    static final String typeNameSix = ResourceStringDecoder.decode(new byte[] {});
    static final String typeNameSeven = ResourceStringDecoder.decode(new byte[] {});
    static final String typeNameEight = ResourceStringDecoder.decode(new byte[] {});
    static final String typeNameNine = ResourceStringDecoder.decode(new byte[] {});
    static final String typeNameTen = ResourceStringDecoder.decode(new byte[] {});
    static final String spareText1 = ResourceStringDecoder.decode(new byte[] {});
    static final String spareText2 = ResourceStringDecoder.decode(new byte[] {});

    static {
        nodeTypeMap = new MediaTypeTable(
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {})
        );
    }

    private static final MediaTypeTable nodeTypeMap;

    static void requireNonNull(Object valueToTest, String parameterName)
    {
        String test = TypeCaster.castOrNull(valueToTest, String.class);
        boolean valid = test != null ?  !StringHelper.isNullOrEmpty(test) : valueToTest != null;
        if (!valid)
        {
            throw new AsposeArgumentNullException(parameterName);
        }
    }

    static void checkArgument(boolean expectedCondition, String parameterName, String valueName)
    {
        Logger2.check(expectedCondition, StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { parameterName, valueName }));
    }

    static String getPrefixForNodeType(int nodeType)
    {
        switch (nodeType)
        {
            case 1:
                return "";
            case 2:
                return "";
            case 3:
                return "";
            case 4:
            case 5:
                return MailHelper.attributePrefix;
            case 6:
                return MailHelper.elementPrefix;
            case 7:
                return MailHelper.textPrefix;
            case 8:
                return MailHelper.cdataPrefix;
            case 9:
                return MailHelper.commentPrefix;
            case 10:
                return "";
            default:
                break;
        }

        return StringHelper.EMPTY;
    }

    static String getTypeNameForNodeType(int nodeType)
    {
        switch (nodeType)
        {
            case 1:
                return MailHelper.typeNameOne;
            case 2:
                return MailHelper.typeNameTwo;
            case 3:
                return MailHelper.typeNameThree;
            case 4:
                return MailHelper.typeNameFour;
            case 5:
                return MailHelper.typeNameFive;
            case 6:
                return MailHelper.typeNameSix;
            case 7:
                return MailHelper.typeNameSeven;
            case 8:
                return MailHelper.typeNameEight;
            case 9:
                return MailHelper.typeNameNine;
            case 10:
                return MailHelper.typeNameTen;
            default:
                break;
        }

        return StringHelper.EMPTY;
    }

    static int getNodeTypeCode(String type)
    {
        switch (MailHelper.nodeTypeMap.indexOf(type))
        {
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
        }

        return 0;
    }

    static <T> T parseValue(String text, Class<T> type)
    {
        if (TypeCaster.typeOf(type).isEnum())
        {
            return (T) Integer.valueOf((int) com.aspose.email.system.Enum.parse(TypeCaster.typeOf(type), text, Boolean.valueOf(false)));
        }

        return (T) BoolConverter.changeType(text, TypeCaster.typeOf(type), CodePageFactory.getInvariantCulture());
    }

    static String enumName(com.aspose.email.system.Enum e)
    {
        return e.toString();
    }

    static String boolToText(boolean b)
    {
        return b ? MailHelper.trueText : MailHelper.falseText;
    }

    static String formatDateTime(DateTime time)
    {
        String format = ResourceStringDecoder.decode(new byte[] {});
        switch ((int)time.getKind())
        {
            case 1:
                format = StringHelper.concat(format, "");
                break;
            case 2:
                format = StringHelper.concat(format, ResourceStringDecoder.decode(new byte[] {}));
                break;
            default:
                break;
        }
        return time.toString(format, CodePageFactory.getInvariantCulture());
    }

    static DateTime convertDateTime(DateTime time, TimeZoneInfo tz)
    {
        try
        {
            return tz.convertTime(time.Clone());
        }
        catch (AsposeArgumentException e)
        {
            throw new AutodiscoverException(StringHelper.format("Unable to convert {0} from {1} to {2}.", new Object[] { formatDateTime(time.Clone()), tz.getId(), ResourceStringDecoder.decode(new byte[] {}) }), e);
        }
    }

    static String convertDateTimeToString(DateTime time, TimeZoneInfo tz)
    {
        DateTime converted = new DateTime();
        switch ((int)time.getKind())
        {
            case 0:
                convertDateTime(time.Clone(), tz).CloneTo(converted);

                break;
            case 2:
                convertDateTime(time.Clone(), TimeZoneResolver.getLocalTimeZone()).CloneTo(converted);

                break;
            default:
                time.CloneTo(converted);

                break;
        }

        return converted.toString(ResourceStringDecoder.decode(new byte[] {}), CodePageFactory.getInvariantCulture());
    }

    private static void writeHeaders(HeaderWriter writer, String version, boolean writeMessageId)
    {
        writer.writeStartElement(ResourceStringDecoder.decode(new byte[] {}));

        writer.writeElementString(ResourceStringDecoder.decode(new byte[] {}), version);

        writer.writeElementString(ResourceStringDecoder.decode(new byte[] {}), "" + ThreadIds.currentThreadId());

        writer.writeElementString(ResourceStringDecoder.decode(new byte[] {}), DateTime.getUtcNow().toString("", CultureProvider.getInvariantInfo()));

        if (writeMessageId)
        {
            writer.writeElementString(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
        }
    }

    static String toXmlString(MemoryStream stream)
    {
        MessageBuilder result = new MessageBuilder();
        ReaderSettings settings = new ReaderSettings();
        settings.setConformanceLevel(1);
        settings.setIgnoreComments(true);
        settings.setIgnoreProcessingInstructions(true);
        settings.setCheckCharacters(false);
        long currentPosition = stream.getPosition();
        stream.setPosition(0L);

        try
        {
            XmlPullReader reader = XmlPullReader.create(stream, settings);

            try
            {
                TextWriter writer = new TextWriter(result);

                try
                {
                    VCardWriter w = new VCardWriter(writer);

                    try
                    {
                        w.setFormatting(1);

                        MailHelper.writeHeaders(w, "", true);

                        while (!reader.isEof())
                        {
                            w.writeNode(reader, true);
                        }

                        w.writeEndDocument();

                        w.writeWhitespace(NewLines.getNewLine());
                    }
                    finally
                    {
                        w.dispose();
                    }
                }
                finally
                {
                    writer.dispose();
                }
            }
            finally
            {
                if (reader != null)
                {
                    reader.dispose();
                }
            }
        }
        catch (XmlException e)
        {
            // Not well-formed XML: fall back to the raw text of the stream.
            result.setLength(0);

            stream.setPosition(0L);

            result.append(TextEncoding.getDefaultEncoding().getString(stream.getBuffer(), 0, (int) stream.getLength()));
        }

        stream.setPosition(currentPosition);

        return result.toString();
    }

    static String buildXmlDocument(String content)
    {
        MessageBuilder result = new MessageBuilder();
        TextWriter writer = new TextWriter(result);

        try
        {
            VCardWriter w = new VCardWriter(writer);

            try
            {
                w.setFormatting(1);

                w.writeElementString(ResourceStringDecoder.decode(new byte[] {}), "" + ThreadIds.currentThreadId());

                w.writeElementString(ResourceStringDecoder.decode(new byte[] {}), DateTime.getUtcNow().toString("", CultureProvider.getInvariantInfo()));

                w.writeWhitespace(NewLines.getNewLine());

                w.writeRaw(content);

                w.writeWhitespace(NewLines.getNewLine());

                w.writeEndDocument();

                w.writeWhitespace(NewLines.getNewLine());
            }
            finally
            {
                w.dispose();
            }
        }
        finally
        {
            writer.dispose();
        }

        return result.toString();
    }

    static String getText(HttpRequest request)
    {
        return request.getText();
    }

    static String getContent(ContentDescriptor descriptor, MemoryStream rawContent)
    {
        return descriptor.hasXmlBody() ? MailHelper.toXmlString(rawContent) : MailHelper.buildXmlDocument(ResourceStringDecoder.decode(new byte[] {}));
    }

    static String getContentType(ContentDescriptor descriptor)
    {
        return descriptor.getContentType();
    }

    static ContentDescriptor getFormat(ResponseInfo info)
    {
        return info.getDescriptor();
    }

    static boolean isEncoded(ContentDescriptor descriptor)
    {
        return descriptor.isEncoded();
    }

    static String extractDomain(String address)
    {
        String[] mailParts = StringHelper.split(address, '@');

        if ((mailParts.length != 2) || StringHelper.isNullOrEmpty(mailParts[1]))
        {
            throw new FormatException("The e-mail address is formed incorrectly.");
        }

        return mailParts[1];
    }

    static ContactItem getBaseAddress(ContactItem item)
    {
        String value = item.getValue();

        int pos = StringHelper.indexOf(value, ResourceStringDecoder.decode(new byte[] {}), (short)5);

        return pos != -1 ? new ContactItem(StringHelper.substring(value, 0, pos)) : new ContactItem(value);
    }
}
