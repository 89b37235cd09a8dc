package com.aspose.email;

import com.aspose.email.internal.streams.SaveAction;
import com.aspose.email.internal.streams.SaveRunner;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/**
* Represents vCard security-related data.
*/
public final class VCardSecurity
{
    private String key;
    private String accessClass;
    private int encoding = -1;
    private String type;

    /**
    * Creates an instance of the <see cref="VCardSecurity"/> class.
    */
    public VCardSecurity()
    {
    }

    /**
    * Initializes a new instance of the <see cref="VCardSecurity"/> class.
    * 
    * @param properties The associated vCard property collection.
    */
    VCardSecurity(VCardPropertyList properties)
    {
        if (properties == null)
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));

        if (properties.containsProperty(ByteStringDecoder.decode(new byte[] {})))
        {
            encoding = properties.getProperty(ByteStringDecoder.decode(new byte[] {})).getEncoding();
            if (encoding == 1)
                key = properties.getProperty(ByteStringDecoder.decode(new byte[] {})).getValue();
            else
                key = properties.getProperty(ByteStringDecoder.decode(new byte[] {})).getDecodedValue();
            if (properties.getProperty(ByteStringDecoder.decode(new byte[] {})).getValues().size() > 0 &&
                    !StringUtil.isNullOrEmpty((String) properties.getProperty(ByteStringDecoder.decode(new byte[] {})).getValues().get_Item(0)))
            {
                type = (String) properties.getProperty(ByteStringDecoder.decode(new byte[] {})).getValues().get_Item(0);
            }

            properties.removeProperty(ByteStringDecoder.decode(new byte[] {}));
        }

        if (properties.containsProperty(ByteStringDecoder.decode(new byte[] {})))
        {
            accessClass = properties.getProperty(ByteStringDecoder.decode(new byte[] {})).getDecodedValue();
            properties.removeProperty(ByteStringDecoder.decode(new byte[] {}));
        }
    }

    /**
    * Gets or sets the encoded security token or key (public key certificate) associated with the vCard object.
    * When set to null, the field is removed from the vCard.
    */
    public final String getKey()
    {
        return key;
    }

    public final void setKey(String value)
    {
        key = value;
    }

    /**
    * Gets or sets the vCard access class attribute.
    */
    public final String getAccessClass()
    {
        return accessClass;
    }

    public final void setAccessClass(String value)
    {
        accessClass = value;
    }

    /**
    * Gets or sets the encoding attribute of value.
    * The default value -1 indicates that the encoding attribute is not specified.
    */
    public final int getEncoding()
    {
        return encoding;
    }

    public final void setEncoding(int value)
    {
        encoding = value;
    }

    /**
    * Gets or sets type of the key.
    */
    public final String getType()
    {
        return type;
    }

    public final void setType(String value)
    {
        type = value;
    }

    /**
    * Saves this instance of a <see cref="VCardSecurity"/> class to the specified file in PEM format.
    * The Encoding property has to be set to 1, otherwise an InvalidOperationException is thrown.
    * 
    * @param path The location of the file along with its name where the object needs to be saved.
    */
    public final void saveToPEM(String path)
    {
        FileStream fileStream = new FileStream(path, 2, 2);
        try
        {
            writePem(fileStream);
            if (LicenseManager.isLicensed())
                Metered.reportStreamConsumption(fileStream);
        }
        finally
        {
            if (fileStream != null)
                fileStream.dispose();
        }
    }

    /**
    * Saves this instance of a <see cref="VCardSecurity"/> class to the specified stream in PEM format.
    * The Encoding property has to be set to 1, otherwise an InvalidOperationException is thrown.
    * 
    * @param stream The stream to save this instance to.
    */
    public final void saveToPEM(OutputStream stream)
    {
        SaveRunner.run(new SaveAction(stream)
        {
            @Override
            public void execute(Stream s)
            {
                writePem(s);
            }
        });
    }

    void writePem(Stream stream)
    {
        if (encoding != 1)
            throw new InvalidOperationException(ByteStringDecoder.decode(new byte[] {}));

        String firstString = StringUtil.startsWith(key, "\n") ?
                ByteStringDecoder.decode(new byte[] {})
                :
                ByteStringDecoder.decode(new byte[] {});

        String lastString = StringUtil.endsWith(key, "\n") ?
                ByteStringDecoder.decode(new byte[] {})
                :
                ByteStringDecoder.decode(new byte[] {});

        byte[] buffer = CodePages.getSystemEncoding().getBytes(StringUtil.concat(new String[] { firstString, key, lastString })
        );
        stream.write(buffer, 0, buffer.length);
    }

    final void writeProperties(VCardPropertyList properties)
    {
        if (properties == null)
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));

        if (!StringUtil.isNullOrEmpty(key))
        {
            VCardProperty property = new VCardProperty();
            property.setGroup(ByteStringDecoder.decode(new byte[] {}));
            property.setCharset(com.aspose.email.internal.text.TextEncoding.getDefaultEncoding());
            if (!StringUtil.isNullOrEmpty(type))
                property.addValue(type);

            if (encoding == 1)
            {
                property.setEncoding(1);
                property.setValue(key);
            }
            else
            {
                property.setEncodedValue(key);
            }

            properties.setProperty(ByteStringDecoder.decode(new byte[] {}), property);
        }
    }
}
