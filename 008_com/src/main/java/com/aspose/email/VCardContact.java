package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.internal.ht.StreamSaver;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

/**
 * <p>Represents a vCard contact.</p>
 * <p>Supports loading and saving vCard files.</p>
 */
public final class VCardContact
{
    //region Fields

    /** Identification info */
    private VCardIdentificationInfo identificationInfo;

    /** Delivery addresses collection */
    private VCardDeliveryAddressCollection deliveryAddresses = new VCardDeliveryAddressCollection();

    /** Telephone numbers collection */
    private VCardTelephoneNumberCollection telephoneNumbers = new VCardTelephoneNumberCollection();

    /** Email addresses collection */
    private VCardEmailCollection emails = new VCardEmailCollection();

    /** Mailer property */
    private String mailer;

    /** Timezone property */
    private String timeZone;

    /** Geo coordinates object (nullable) */
    private VCardGeo geo;

    /** Organization info */
    private VCardOrganization organization;

    /** Explanatory info */
    private VCardExplanatoryInfo explanatoryInfo;

    /** Security info */
    private VCardSecurity security;

    /** Extended properties for properties not handled elsewhere */
    private StringCollection extendedProperties = new StringCollection();

    //endregion

    //region Constructor

    /**
     * <p>Initializes a new instance of the class.</p>
     */
    public VCardContact()
    {
        this.explanatoryInfo = new VCardExplanatoryInfo();
        this.identificationInfo = new VCardIdentificationInfo();
        this.organization = new VCardOrganization();
        this.security = new VCardSecurity();
    }

    /**
     * <p>Internal constructor used to build contact from a property collection.</p>
     *
     * @param properties The property collection.
     */
    VCardContact(VCardPropertyCollection properties)
    {
        if (properties == null)
        {
            throw new ArgumentNullException(zbfb.a(new byte[]{}));
        }

        properties.removeAllByName(zbfb.a(new byte[]{}));
        properties.removeAllByName(zbfb.a(new byte[]{}));

        // Identification info
        this.identificationInfo = new VCardIdentificationInfo(properties);

        // Delivery addresses
        VCardProperty[] addresses = properties.getAllByName(zbfb.a(new byte[]{}));
        for (int i = 0; i < addresses.length; i++)
        {
            this.deliveryAddresses.addItem(new VCardDeliveryAddress(addresses[i]));
        }
        properties.removeAllByName(zbfb.a(new byte[]{}));
        properties.removeAllByName(zbfb.a(new byte[]{}));

        // Telephone numbers
        VCardProperty[] telephones = properties.getAllByName(zbfb.a(new byte[]{}));
        for (int i = 0; i < telephones.length; i++)
        {
            this.telephoneNumbers.addItem(new VCardTelephoneNumber(telephones[i]));
        }
        properties.removeAllByName(zbfb.a(new byte[]{}));

        // Emails
        VCardProperty[] emailProps = properties.getAllByName(zbfb.a(new byte[]{}));
        for (int i = 0; i < emailProps.length; i++)
        {
            this.emails.addItem(new VCardEmail(emailProps[i]));
        }
        properties.removeAllByName(zbfb.a(new byte[]{}));

        // Email fallback
        if (properties.containsName(zbfb.a(new byte[]{})))
        {
            VCardEmail email = new VCardEmail();
            email.setEmailAddress(properties.getByName(zbfb.a(new byte[]{})).getValue());
            email.setEmailType(4096);
            this.emails.addItem(email);
            properties.removeByName(zbfb.a(new byte[]{}));
        }

        // Mailer
        if (properties.containsName(zbfb.a(new byte[]{})))
        {
            this.mailer = properties.getByName(zbfb.a(new byte[]{})).getValue();
            properties.removeByName(zbfb.a(new byte[]{}));
        }

        // TimeZone
        if (properties.containsName(""))
        {
            this.timeZone = properties.getByName("").getValue();
            properties.removeByName("");
        }

        // GEO
        if (properties.containsName(zbfb.a(new byte[]{})))
        {
            this.geo = new VCardGeo(properties.getByName(zbfb.a(new byte[]{})));
            properties.removeByName(zbfb.a(new byte[]{}));
        }

        // Organization
        this.organization = new VCardOrganization(properties);

        // Explanatory info
        this.explanatoryInfo = new VCardExplanatoryInfo(properties);

        // Security
        this.security = new VCardSecurity(properties);

        // Extended properties - add remaining properties
        for (int i = 0; i < properties.size(); i++)
        {
            this.extendedProperties.addItem(properties.get_Item(i).toString());
        }
    }

    //endregion

    //region Properties

    /**
    * Identity of the vCard object and individual or the sub-entity it represents.
    */

    public final VCardIdentificationInfo getIdentificationInfo()
    {
        return this.identificationInfo;
    }

    public final void setIdentificationInfo(VCardIdentificationInfo value)
    {
        this.identificationInfo = value;
    }


    /**
    * Gets the Delivery Addresses.
    */

    public final VCardDeliveryAddressCollection getDeliveryAddresses()
    {
        return this.deliveryAddresses;
    }

    public final void setDeliveryAddresses(VCardDeliveryAddressCollection value)
    {
        this.deliveryAddresses = value;
    }

    /**
    * Telephone numbers for telephony communication.
    */

    public final VCardTelephoneNumberCollection getTelephoneNumbers()
    {
        return this.telephoneNumbers;
    }

    public final void setTelephoneNumbers(VCardTelephoneNumberCollection value)
    {
        this.telephoneNumbers = value;
    }


    /**
    * Electronic mail address for communication.
    */

    public final VCardEmailCollection getEmails()
    {
        return this.emails;
    }

    public final void setEmails(VCardEmailCollection value)
    {
        this.emails = value;
    }


    /**
    * Type of electronic mail software that is used by the individual associated with the vCard.
    */

    public final String getMailer()
    {
        return this.mailer;
    }

    public final void setMailer(String value)
    {
        this.mailer = value;
    }


    /**
    * Information related to the time zone of the vCard.
    */

    public final String getTimeZone()
    {
        return this.timeZone;
    }

    public final void setTimeZone(String value)
    {
        this.timeZone = value;
    }


    /**
    * Information related to the global positioning of the vCard.
    */

    public final VCardGeo getGeo()
    {
        return this.geo;
    }

    public final void setGeo(VCardGeo value)
    {
        this.geo = value;
    }

    /**
    * Gets the Organization.
    */

    public final VCardOrganization getOrganization()
    {
        return this.organization;
    }

    public final void setOrganization(VCardOrganization value)
    {
        this.organization = value;
    }


    /**
    * Gets the Explanatory Information.
    */

    public final VCardExplanatoryInfo getExplanatoryInfo()
    {
        return this.explanatoryInfo;
    }

    public final void setExplanatoryInfo(VCardExplanatoryInfo value)
    {
        this.explanatoryInfo = value;
    }

    /**
    * Gets the Security Info.
    */

    public final VCardSecurity getSecurity()
    {
        return this.security;
    }

    public final void setSecurity(VCardSecurity value)
    {
        this.security = value;
    }


    /**
    * Extended or unsupported properties.
    */

    public final StringCollection getExtendedProperties()
    {
        return this.extendedProperties;
    }

    public final void setExtendedProperties(StringCollection value)
    {
        this.extendedProperties = value;
    }

    //endregion

    //region Static Load Methods

    /**
     * Loads vCard from file path.
     */
    public static VCardContact load(String filePath)
    {
        if (StringHelper.isNullOrEmpty(filePath))
        {
            throw new ArgumentException(zbfb.a(new byte[]{}), zbfb.a(new byte[]{}));
        }


        return new VCardContact(VCardFile.loadFile(filePath));
    }

    public static VCardContact load(String filePath, java.nio.charset.Charset encoding)
    {
        EncodingProvider enc = EncodingProvider.fromCharset(encoding);
        return loadFromPath(filePath, enc);
    }

    /**
     * Loads vCard from file path with an explicit character encoding.
     */
    static VCardContact loadFromPath(String s, EncodingProvider encoding)
    {
        if (StringHelper.isNullOrEmpty(s))
        {
            throw new ArgumentException(zbfb.a(new byte[]{}), zbfb.a(new byte[]{}));
        }

        return new VCardContact(VCardFile.loadFileWith(s, encoding));
    }

    /**
     * <p>Loads vCard from stream.</p>
     *
     * @param stream The input stream.
     * @return The loaded {@link VCardContact}.
     */
    public static VCardContact load(InputStream stream)
    {
        return loadFromStream(Stream.fromJava(stream));
    }

    /**
    * Loads the contact from stream.
    * @param stream The stream.
    * @return The loaded contact.
    */

    static VCardContact loadFromStream(Stream stream)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(zbfb.a(new byte[]{}));
        }

        if (!stream.canRead())
        {
            throw new NotSupportedException(zbfb.a(new byte[]{}));
        }

        return new VCardContact(VCardFile.readStream(stream));
    }

    /**
     * <p>Loads vCard from stream with an explicit character encoding.</p>
     *
     * @param stream The input stream.
     * @param encoding The character encoding.
     * @return The loaded {@link VCardContact}.
     */
    public static VCardContact load(InputStream stream, java.nio.charset.Charset encoding)
    {
        return loadFromStreamWithEncoding(Stream.fromJava(stream), com.aspose.email.internal.text.EncodingProvider.fromCharset(encoding));
    }

    /**
    * Loads the contact from stream with the given encoding.
    * @param stream The stream.
    * @param encoding The encoding.
    * @return The loaded contact.
    */

    static VCardContact loadFromStreamWithEncoding(Stream stream, com.aspose.email.internal.text.EncodingProvider encoding)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(zbfb.a(new byte[]{}));
        }

        if (!stream.canRead())
        {
            throw new NotSupportedException(zbfb.a(new byte[]{}));
        }

        return new VCardContact(VCardFile.readStreamWith(stream, encoding));
    }

    //endregion

    //region Save Methods

    /**
     * <p>Saves the contact to a file path using the default vCard save options.</p>
     *
     * @param filePath The destination file path.
     */
    public final void save(String filePath)
    {
        save(filePath, VCardSaveOptions.getDefault());
    }

    /**
     * Saves the file.
     * @param filePath The file path.
     * @param saveFormat The save format.
     */

    public final void save(String filePath, int saveFormat)
    {
        switch (saveFormat)
        {
            case 0:
                save(filePath, VCardSaveOptions.getDefault());
                break;
            default:
                throw new NotSupportedException(zbfb.a(new byte[]{}));
        }
    }

    /**
     * Saves the file.
     * @param filePath The file path.
     * @param saveOptions The save options.
     */

    public final void save(String filePath, ContactSaveOptions saveOptions)
    {
        if (StringHelper.isNullOrEmpty(filePath))
        {
            throw new ArgumentException(zbfb.a(new byte[]{}), zbfb.a(new byte[]{}));
        }

        if (saveOptions == null)
        {
            throw new ArgumentNullException(zbfb.a(new byte[]{}));
        }

        FileStream stream = new FileStream(filePath, (int) 2, (int) 2);
        try
        {
            writeWithOptions(stream, saveOptions);
            Metered.reportStreamUsage(stream);
        }
        finally
        {
            if (stream != null)
            {
                stream.dispose();
            }
        }
    }

    /**
    * Saves the contact to the specified output stream using the default vCard save options.
    * @param stream The output stream.
    */

    public final void save(final OutputStream stream)
    {
        StreamSaver.execute(new StreamCallback(stream) 
        {
            @Override
            public void process(Stream s)
            {
                writeDefault(s);
            }
        });
    }

    /**
    * Writes the vCard to the stream using the default vCard save options.
    * @param stream The stream.
    */

    void writeDefault(Stream stream)
    {
        writeWithOptions(stream, VCardSaveOptions.getDefault());
    }

    /**
     * Saves the contact to the specified output stream in the given format.
     *
     * @param stream The output stream.
     * @param saveFormat Save file format.
     */

    public final void save(final OutputStream stream, final int saveFormat)
    {
        StreamSaver.execute(new StreamCallback(stream) 
        {
            @Override
            public void process(Stream s)
            {
                writeWithFormat(s, saveFormat);
            }
        });
    }

    /**
    * Writes the vCard to the stream in the given format.
    * @param stream The stream.
    * @param saveFormat The save format.
    */

    void writeWithFormat(Stream stream, int saveFormat)
    {
        switch (saveFormat)
        {
            case 0:
                writeWithOptions(stream, VCardSaveOptions.getDefault());
                break;
            default:
                throw new NotSupportedException(zbfb.a(new byte[]{}));
        }
    }

    /**
     * Saves the contact to the specified output stream with the given save options.
     *
     * @param stream The output stream.
     * @param saveOptions The save options.
     */

    public final void save(final OutputStream stream, final ContactSaveOptions saveOptions)
    {
        StreamSaver.execute(new StreamCallback(stream) 
        {
            @Override
            public void process(Stream s)
            {
                writeWithOptions(s, saveOptions);
            }
        });
    }

    /**
    * Writes the contact properties set to stream according to the specified save options.
    * @param stream VCard file content output stream.
    * @param options Save options.
    */

    void writeWithOptions(Stream stream, ContactSaveOptions options)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(zbfb.a(new byte[]{}));
        }

        if (options == null)
        {
            throw new ArgumentNullException(zbfb.a(new byte[]{}));
        }

        if (!stream.canWrite())
        {
            throw new NotSupportedException(zbfb.a(new byte[]{}));
        }

        switch (options.getSaveFormat())
        {
            case 0:
                VCardSaveOptions vcardOptions = ResponseCodeFormatter.castAs(options, VCardSaveOptions.class);

                if (vcardOptions == null)
                {
                    throw new ArgumentException(zbfb.a(new byte[]{}));
                }

                if (!com.aspose.email.system.Enum.isDefined(ResponseCodeFormatter.typeOf(VCardVersion.class), vcardOptions.getVersion()))
                {
                    throw new NotSupportedException(zbfb.a(new byte[]{}));
                }

                VCardFile.writeStream(stream, buildProperties(), vcardOptions);
                break;

            default:
                throw new NotSupportedException(zbfb.a(new byte[]{}));
        }
    }

    //endregion

    //region Private Helper Methods

    /**
    * Builds the property collection of this contact.
    */

    private VCardPropertyCollection buildProperties()
    {
        VCardPropertyCollection props = new VCardPropertyCollection();

        // Identification info
        if (this.identificationInfo != null)
        {
            this.identificationInfo.writeProperties(props);
        }

        // Delivery addresses
        if (this.deliveryAddresses != null)
        {
            for (VCardDeliveryAddress address : this.deliveryAddresses)
            {
                props.addItem(address.buildProperty(false));
                props.addItem(address.buildProperty(true));
            }
        }

        // Email addresses
        if (this.emails != null)
        {
            Iterator iterator = this.emails.iterator();
            while (iterator.hasNext())
            {
                props.addItem(((VCardEmail) iterator.next()).toProperty());
            }
        }

        // Explanatory info
        if (this.explanatoryInfo != null)
        {
            this.explanatoryInfo.writeProperties(props);
        }

        // Geo coordinates
        if (this.geo != null)
        {
            props.setByName(zbfb.a(new byte[]{}), this.geo.toProperty());
        }

        // Mailer
        if (!StringHelper.isNullOrEmpty(this.mailer))
        {
            VCardProperty prop = new VCardProperty();
            prop.setName(zbfb.a(new byte[]{}));
            prop.setValue(this.mailer);
            props.setByName(zbfb.a(new byte[]{}), prop);
        }

        // Organization
        if (this.organization != null)
        {
            this.organization.writeTo(props);
        }

        // Security
        if (this.security != null)
        {
            this.security.writeTo(props);
        }

        // Telephone numbers
        if (this.telephoneNumbers != null)
        {
            Iterator iterator = this.telephoneNumbers.iterator();
            while (iterator.hasNext())
            {
                props.addItem(((VCardTelephoneNumber) iterator.next()).toProperty());
            }
        }

        // Time zone
        if (!StringHelper.isNullOrEmpty(this.timeZone))
        {
            VCardProperty prop = new VCardProperty();
            prop.setName("");
            prop.setValue(this.timeZone);
            props.setByName("", prop);
        }

        return props;
    }

    //endregion
}
