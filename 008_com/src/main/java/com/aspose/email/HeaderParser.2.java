package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 Parses short values (used for processing email headers).
*/
class HeaderParser
{
    /** 
     Parses header field.
     
     @param name Field name.
     @param value Value of field.
     @return Value of header field or String instance 
     if can not recongnize actual filed type.
    */
    static Object parseValue(String name, String value)
    {
        if (StringHelper.isNullOrEmpty(name))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(value))
        {
            return null;
        }

        switch(fieldTypes.indexOf(StringHelper.toLower(name)))
        {
            case 0:
                return new ContentType(value);

            case 1:
                return new ContentDisposition(value);

            case 2:
            case 3:
            {
                int[] pos = {0};
                MailAddress addr = null;
                try
                {
                    addr = AddressParser.parse(value, pos, false);

                }
                catch (RuntimeException e)
                {
                    com.aspose.email.internal.af.HtmlTag tag = com.aspose.email.internal.af.HtmlTagScanner.find(value, StringDecoder.decode(new byte[]{}));
                    if (tag.isFound())
                    {
                        String text = StringHelper.trimChars(StringHelper.replace(value, tag.getValue(), StringHelper.EMPTY), '>', '<');
                        addr = new MailAddress(tag.getValue(), text);
                    }
                }

                return addr;
            }

            case 4:
            case 5:
            case 6:
            case 7:
            {
                MailAddressCollection addresses = new MailAddressCollection();
                addresses.addChecked(value, false);
                return addresses;
            }

            case 8:
            {
                return new ContentEncodingHolder(value);
            }

            case 9:
            {
                switch(fieldTypes.indexOf(StringHelper.toLower(value)))
                {
                    case 15:
                        return MailPriority.High;

                    case 16:
                        return MailPriority.Low;

                    default:
                        return MailPriority.Normal;

                }
            }

            case 10:
            {
                switch(fieldTypes.indexOf(StringHelper.toLower(value)))
                {
                    case 17:
                        return MailPriority.High;

                    case 18:
                        return MailPriority.Low;

                    default:
                        return MailPriority.Normal;

                }
            }

            case 11:
            {
                switch(fieldTypes.indexOf(StringHelper.toLower(value)))
                {
                    case 19:
                        return MailPriority.High;

                    case 20:
                        return MailPriority.Low;

                    default:
                        return MailPriority.Normal;

                }
            }

            case 12:
            {
                switch(fieldTypes.indexOf(StringHelper.toLower(value)))
                {
                    case 21:
                        return MailSensitivity.CompanyConfidential;

                    case 22:
                        return MailSensitivity.Private;

                    case 23:
                        return MailSensitivity.Normal;

                    case 24:
                        return MailSensitivity.Personal;

                    default:
                        return MailSensitivity.None;

                }
            }

            case 13:
                return new DateSpan(value);
            case 14:
            {
                return new DateTimeSpanValue(value);
            }
        }

        return value;
    }

    /** 
     Parses header field.
     
     @param header Header field.
     @param defaultEncoding Default encoding to decode header field data.
     @return Value of header field or String instance
     if can not recongnize actual filed type or field is empty.
    */
    static Object parseHeaderField(HeaderField header, com.aspose.email.internal.text.EncodingProvider defaultEncoding)
    {
        if (header == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(header.getName()))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (header.getData() == null || header.getData().length < 1)
        {
            return StringHelper.EMPTY;
        }

        String text;
        if (!MimePart.isAsciiBytes(header.getData()) && defaultEncoding != null)
        {
            text = defaultEncoding.getString(header.getData());
        }
        else
        {
            text = MimeParser.defaultEncoding.getString(header.getData());
        }
        if (StringHelper.contains(text, StringDecoder.decode(new byte[]{})) && defaultEncoding != null)
        {
            text = StringHelper.replace(text, StringDecoder.decode(new byte[]{}), StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{EncodingUtils.getCharsetName(defaultEncoding)}));
            header.setData(MimePart.isAsciiBytes(header.getData()) ? MimeParser.defaultEncoding.getBytes(text) : defaultEncoding.getBytes(text));
        }

        // Remove line breaks.
        text = StringHelper.trimText(StringHelper.replace(StringHelper.replace(text, "\r", StringHelper.EMPTY), "\n", StringHelper.EMPTY));

        // If after premodification field value has been cleared
        // we can not continue.
        if (StringHelper.isNullOrEmpty(text))
        {
            return StringHelper.EMPTY;
        }

        // Else process field.
        switch(fieldTypes.indexOf(StringHelper.toLower(header.getName())))
        {
            case 0:
            	return new ContentType(text);
            case 1:
            	return new ContentDisposition(text);
            case 2:
            case 3:
            {
                int[] pos = new int[]{0};
                MailAddress addr = AddressParser.parse(text, pos, false);
                return addr;
            }
            case 4:
            case 5:
            case 25:
            case 6:
            case 7:
            {
                MailAddressCollection addresses = new MailAddressCollection();
                addresses.addChecked(text, false);
                return addresses;
            }
            case 8:
            {
                com.aspose.email.internal.text.EncodingProvider headerEncoding = MimePart.getCharsetOfEncodedWord(MimeParser.defaultEncoding.getString(header.getData()));
                if (headerEncoding == null)
                {
                    headerEncoding = defaultEncoding;
                }

                com.aspose.email.internal.text.EncodingProvider enc = headerEncoding;
                if (!MimePart.isAsciiBytes(header.getData()) && enc != null)
                {
                    String bodyText = enc.getString(header.getData());
                    if (StringHelper.contains(bodyText, "=?"))
                    {
                        bodyText = MimePart.decodeEncodedWords(bodyText);
                        header.setData(com.aspose.email.internal.text.EncodingProvider.getAscii().getBytes(MimePart.encodeEncodedWord(bodyText, enc, true)));
                    }
                }
                ContentEncodingHolder res = new ContentEncodingHolder(header.getData(), enc);
                if (enc != null && !com.aspose.email.internal.b.ObjectComparer.areEqual(enc, com.aspose.email.internal.text.EncodingProvider.getAscii()) && StringHelper.equals(res.getText(), enc.getString(res.getData()), (short) 4))
                {
                    res.setText(enc.getString(res.getData()));
                }

                return res;
            }
            case 9:
                switch(fieldTypes.indexOf(StringHelper.toLower(text)))
                {
                    case 15:
                    	return MailPriority.High;

                    case 16:
                    	return MailPriority.Low;

                    default:
                    	return MailPriority.Normal;

                }
            case 10:
            	return text;
            case 11:
                switch(fieldTypes.indexOf(StringHelper.toLower(text)))
                {
                    case 19:
                    	return MailPriority.High;
                    case 20:
                    	return MailPriority.Low;

                    default:
                    	return MailPriority.Normal;
                }
            case 12:
                switch(fieldTypes.indexOf(StringHelper.toLower(text)))
                {
                    case 21:
                    	return MailSensitivity.CompanyConfidential;

                    case 22:
                    	return MailSensitivity.Private;

                    case 23:
                    	return MailSensitivity.Normal;

                    case 24:
                    	return MailSensitivity.Personal;

                    default:
                    	return MailSensitivity.None;

                }
            case 13:
            	return new DateSpan(text);
            case 14:
            {
                return new DateTimeSpanValue(text);
            }
        }

        return text;
    }

    /** 
     Converts header value to its string form.
     
     @param value Header value.
     @return String form of the value or null.
    */
    static String formatValue(Object value)
    {
        if (value == null)
        {
            return null;
        }
        MailAddressCollection addresses = ResponseCodeFormatter.tryCast(value, MailAddressCollection.class);
        if (addresses != null)
        {
            return addresses.toHeaderString();
        }
        MailAddress addr = ResponseCodeFormatter.tryCast(value, MailAddress.class);
        if (addr != null)
        {
            return addr.toHeaderString();
        }
        return value.toString();
    }

    /** 
     Header types.
    */
    private final static CategoryMapping fieldTypes = new CategoryMapping
    (
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        "",
        "cc",
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        "1",
        "5",
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{})
    );

}
