package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

class VCardFile
{
    /**
     * Loads a vCard file into a {@link VCardPropertyList} using the system encoding.
     * @param fileName The name of the file from which to load.
     * @throws ArgumentException The file name is <b>null</b> or an empty string.
     */
    public static VCardPropertyList loadFile(String fileName)
    {
        return loadFile(fileName, CodepageDefaults.getSystemEncoding());
    }

    /**
     * Loads a vCard file into a {@link VCardPropertyList}.
     * @param fileName 
     *            The name of the file from which to load. 
     * @param encoding The encoding used to decode the file content.
     * @throws ArgumentException The file name is <b>null</b> or an empty string.
     */
    public static VCardPropertyList loadFile(String fileName, com.aspose.email.internal.text.EncodingHelper encoding)
    {
        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(fileName))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        }

        FileStream stream = new FileStream(fileName, 3, 1);
        VCardPropertyList propertyList;
        try
        {
            propertyList = read(stream, encoding);
            Metered.reportStreamConsumption(stream);
            return propertyList;
        }
        finally
        {
            stream.dispose();
        }
    }

    /**
     * Reads a vCard from a stream into a {@link VCardPropertyList} using the system encoding.
     * @param stream
     *            Specify the stream to read from.
     */
    public static VCardPropertyList read(Stream stream)
    {
        return read(stream, CodepageDefaults.getSystemEncoding());
    }

    /**
     * Reads a vCard from the current position of a stream into a {@link VCardPropertyList}.
     * @param stream
     *            Specify the stream to read from.
     * @param encoding The encoding used to decode the content; the default one is used when <b>null</b>.
     * @throws ArgumentNullException The stream is <b>null</b>.
     * @throws NotSupportedException The stream is not readable.
     */
    public static VCardPropertyList read(Stream stream, com.aspose.email.internal.text.EncodingHelper encoding)
    {
        if (stream == null)
        {
            ArgumentNullException argumentNullException = new ArgumentNullException(StringDecoder.decode(new byte[]{}));
            throw argumentNullException;
        }
        if (!stream.canRead())
        {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }
        if (encoding == null)
        {
            encoding = EncodingHelper.getDefault();
        }

        // read the rest of the stream
        byte[] bytes = new byte[(int)(stream.getLength() - stream.getPosition())];
        stream.read(bytes, 0, bytes.length);
        String content = encoding.decode(bytes);

        content = com.aspose.email.internal.util.StringUtils.replace(content, StringDecoder.decode(new byte[]{}),
            "\n");
        content = com.aspose.email.internal.format.Formatter.replace(content,
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        content = com.aspose.email.internal.format.Formatter.replace(content,
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        String[] entries = com.aspose.email.internal.format.Formatter.split(content,
            StringDecoder.decode(new byte[]{}));
            // parse each non-empty entry into a property
        VCardPropertyList contact = new VCardPropertyList();
        for (String entry : entries)
        {
            if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(entry))
            {
                contact.addItem(VCardProperty.parse(entry, encoding));
            }
        }
        return contact;
    }

    /**
     * Writes the specified {@link VCardPropertyList} instance into <code>stream</code>,
     * adding the leading, trailing and version properties first.
     * @param stream
     *            The stream where to save to.
     * @param contact
     *            A {@link VCardPropertyList} instance to export into stream.
     * @param options
     *            Provides a range of options while exporting.
     * @throws ArgumentNullException The contact, stream or options arguments are <b>null</b>
     * @throws NotSupportedException The stream is not writeable, or the version in the options is not defined.
     */
    public static void write(Stream stream, VCardPropertyList contact, VCardSaveOptions options)
    {
        if (contact == null)
        {
            ArgumentNullException argumentNullException = new ArgumentNullException(StringDecoder.decode(new byte[]{}));
            throw argumentNullException;
        }
        if (stream == null)
        {
            ArgumentNullException argumentNullException = new ArgumentNullException(StringDecoder.decode(new byte[]{}));
            throw argumentNullException;
        }
        if (options == null)
        {
            ArgumentNullException argumentNullException = new ArgumentNullException(StringDecoder.decode(new byte[]{}));
            throw argumentNullException;
        }
        if (!stream.canWrite())
        {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }
        if (!com.aspose.email.system.Enum
                .isDefined(TypeCast.toType(VCardVersion.class), options.getVersion()))
        {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }

        // make sure the first and last properties are the expected ones
        if (!com.aspose.email.internal.util.StringUtils.equals(((VCardProperty) contact.get_Item(0)).getName(),
            StringDecoder.decode(new byte[]{}), (short)5))
        {
            com.aspose.email.VCardProperty property = new com.aspose.email.VCardProperty();
            property.setName(StringDecoder.decode(new byte[]{}));
            property.setDecodedValue(StringDecoder.decode(new byte[]{}));
            contact.insertItem(0, property);
        }
        else
        {
            ((VCardProperty) contact.get_Item(0)).setDecodedValue(StringDecoder.decode(new byte[]{}));
        }
        if (!com.aspose.email.internal.util.StringUtils.equals(((VCardProperty) contact.get_Item(contact.size() - 1)).getName(),
            StringDecoder.decode(new byte[]{}), (short)5))
        {
            com.aspose.email.VCardProperty property = new com.aspose.email.VCardProperty();
            property.setName(StringDecoder.decode(new byte[]{}));
            property.setDecodedValue(StringDecoder.decode(new byte[]{}));
            contact.addItem(property);
        }
        else
        {
            ((VCardProperty) contact.get_Item(contact.size() - 1)).setDecodedValue(StringDecoder.decode(new byte[]{}));
        }
        // replace the version property with one matching the options
        contact.removeAllByName(StringDecoder.decode(new byte[]{}));
        com.aspose.email.VCardProperty property = new com.aspose.email.VCardProperty();
        property.setName(StringDecoder.decode(new byte[]{}));
        switch (options.getVersion())
        {
            case 0:
                property.setDecodedValue(StringDecoder.decode(new byte[]{}));
                break;
            case 1:
                property.setDecodedValue(StringDecoder.decode(new byte[]{}));
                break;
            default:
                break;
        }
        contact.insertItem(1, property);

        // write vCard
        StreamWriter2 writer = createWriter(options);
        writer.write(stream, contact);
    }

    private static StreamWriter2 createWriter(VCardSaveOptions options)
    {
        switch (options.getVersion())
        {
            case 1:
                return new VCardExtendedPropertyWriter(options);
            default:
                return new VCardPropertyWriter(options);
        }
    }

}
