/*
 * Models a contact as typed parts (identification, addresses, labels, phone numbers, emails,
 * organization, explanatory and security info, geo, mailer, time zone) plus raw extended lines,
 * and converts it to and from a flat ContactPropertyList. Loading goes from a path or stream
 * through VCardFile into the package-private list constructor, which takes matching entries out of
 * the list and keeps whatever is left as extended lines. Saving goes the other way: toProperties
 * rebuilds a list and saveWithOptions writes it as vCard, or hands it to MailItemConverter for the
 * WebDAV or MAPI output. Path overloads open and dispose their own FileStream, while InputStream
 * and OutputStream overloads are wrapped as library Streams.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.kx.DeferredWriter;
import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/** Represents the vCard contact.*/
public final class VCardContact
{
    /**
     * Set by both constructors and replaceable through the setter; toProperties skips it when it
     * is null.
     */
    private VCardIdentificationInfo identificationInfo;

    /** Gets the identification information*/
    public final VCardIdentificationInfo getIdentificationInfo()
    {
        return identificationInfo;
    }
    /** Sets the identification information*/
    public final void setIdentificationInfo(VCardIdentificationInfo value)
    {
        identificationInfo = value;
    }

    /**
     * The collection fields start empty, so the list constructor only appends to them; a setter
     * can replace one with null, and toProperties then skips that group.
     */
    private VCardDeliveryAddressCollection deliveryAddresses = new
            VCardDeliveryAddressCollection();

    /** Gets the delivery addresses  associated with the contact. */
    public final VCardDeliveryAddressCollection getDeliveryAddresses()
    {
        return deliveryAddresses;
    }
    /** Sets the delivery addresses  associated with the contact. */
    public final void setDeliveryAddresses(VCardDeliveryAddressCollection value)
    {
        deliveryAddresses = value;
    }

    private VCardLabelCollection labels = new VCardLabelCollection();

    /** Gets the labels associated with the contact. */
    public final VCardLabelCollection getLabels()
    {
        return labels;
    }
    /** Sets the labels associated with the contact. */
    public final void setLabels(VCardLabelCollection value)
    {
        labels = value;
    }

    private VCardTelephoneNumberCollection telephoneNumbers = new VCardTelephoneNumberCollection();

    /**
     Gets the telephone numbers associated with the contact.
    
     @return Collection containing telephone numbers.
     */
    public final VCardTelephoneNumberCollection getTelephoneNumbers()
    {
        return telephoneNumbers;
    }
    /**
     Sets the telephone numbers associated with the contact.
    
     @param value Collection containing telephone numbers.
     */
    public final void setTelephoneNumbers(VCardTelephoneNumberCollection value)
    {
        telephoneNumbers = value;
    }

    private VCardEmailCollection emails = new VCardEmailCollection();

    /** Gets the email entries associated with the contact. */
    public final VCardEmailCollection getEmails()
    {
        return emails;
    }
    /** Sets the email entries associated with the contact. */
    public final void setEmails(VCardEmailCollection value)
    {
        emails = value;
    }

    /**
     * Stays null unless the list holds its property or the setter is called; toProperties writes
     * it only when it is neither null nor empty.
     */
    private String mailer;

    /**
     Gets the mailer associated with the contact.
    
     @return Mailer name
     */
    public final String getMailer()
    {
        return mailer;
    }
    /**
     Sets the mailer associated with the contact.
    
     @param value Mailer name
     */
    public final void setMailer(String value)
    {
        mailer = value;
    }

    /**
     * Like mailer, stays null unless read or set, and is written back only when non-empty.
     */
    private String timeZone;

    /** Gets the timezone associated with the contact. */
    public final String getTimeZone()
    {
        return timeZone;
    }
    /** Sets the timezone associated with the contact. */
    public final void setTimeZone(String value)
    {
        timeZone = value;
    }

    /**
     * Built from a single property entry when loading; toProperties emits it only when it is
     * non-null and its isEmpty check is false.
     */
    private VCardGeo geo;

    /** Gets the geo info associated with the contact. */
    public final VCardGeo getGeo()
    {
        return geo;
    }
    /** Sets the geo info associated with the contact. */
    public final void setGeo(VCardGeo value)
    {
        geo = value;
    }

    private VCardOrganization organization;

    /** Gets the organization information associated with the contact. */
    public final VCardOrganization getOrganization()
    {
        return organization;
    }
    /** Sets the organization information associated with the contact. */
    public final void setOrganization(VCardOrganization value)
    {
        organization = value;
    }

    private VCardExplanatoryInfo explanatoryInfo;

    /** Gets the explanatory information associated with the contact. */
    public final VCardExplanatoryInfo getExplanatoryInfo()
    {
        return explanatoryInfo;
    }
    /** Sets the explanatory information associated with the contact. */
    public final void setExplanatoryInfo(VCardExplanatoryInfo value)
    {
        explanatoryInfo = value;
    }

    private VCardSecurity security;

    /** Gets the security information associated with the contact. */
    public final VCardSecurity getSecurity()
    {
        return security;
    }
    /** Sets the security information associated with the contact. */
    public final void setSecurity(VCardSecurity value)
    {
        security = value;
    }

    /**
     * Holds each unmapped property as one normalized raw field line; toProperties parses each
     * non-empty line back into an entry, so these round-trip as text.
     */
    private StringCollection extendedProperties = new StringCollection();

    /** Gets the extended properties of the contact. */
    public final StringCollection getExtendedProperties()
    {
        return extendedProperties;
    }
    /** Sets the extended properties of the contact. */
    public final void setExtendedProperties(StringCollection value)
    {
        extendedProperties = value;
    }

    /** Constructor*/
    public VCardContact()
    {
        // Only these four parts are created here; geo, mailer and timeZone stay null, while the
        // collection fields are already empty from their initializers.
        this.explanatoryInfo = new VCardExplanatoryInfo();
        this.identificationInfo = new VCardIdentificationInfo();
        this.organization = new VCardOrganization();
        this.security = new VCardSecurity();
    }

    /**
     * Consumes the given list: it mutates the caller's list, removing entries once they are mapped
     * so that whatever remains at the end becomes an extended property. Because of that, the order
     * of the steps below decides which part claims an entry, and moving a step changes what ends
     * up in the extended lines.
     */
    VCardContact(ContactPropertyList properties)
    {
        // A null list is rejected before any part is built, so no partially filled contact is
        // produced.
        if (properties == null)
        {
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}));
        }
        // These entries are dropped before VCardIdentificationInfo reads the list, so they never
        // reach any part or the extended lines.
        properties.removeAllByName(ByteStringHelper.decode(new byte[] {}));
        properties.removeAllByName(ByteStringHelper.decode(new byte[] {}));
        this.identificationInfo = new VCardIdentificationInfo(properties);

        // Repeated properties are collected with findAllByName, turned into one collection item
        // each and then removed by name; with no match the array is empty and the collection stays
        // empty.
        ContactPropertyEntry[] addressProps = properties.findAllByName(ByteStringHelper.decode(new byte[] {}));
        for (int i = 0; i < addressProps.length; i++)
        {
            this.deliveryAddresses.addItem(new VCardDeliveryAddress(addressProps[i]));
        }
        properties.removeAllByName(ByteStringHelper.decode(new byte[] {}));

        ContactPropertyEntry[] labelProps = properties.findAllByName(ByteStringHelper.decode(new byte[] {}));
        for (int i = 0; i < labelProps.length; i++)
        {
            this.labels.addItem(new VCardLabel(labelProps[i]));
        }
        properties.removeAllByName(ByteStringHelper.decode(new byte[] {}));

        ContactPropertyEntry[] phoneNumberProps = properties.findAllByName(ByteStringHelper.decode(new byte[] {}));
        for (int i = 0; i < phoneNumberProps.length; i++)
        {
            this.telephoneNumbers.addItem(new VCardTelephoneNumber(phoneNumberProps[i]));
        }
        properties.removeAllByName(ByteStringHelper.decode(new byte[] {}));

        ContactPropertyEntry[] emailProps = properties.findAllByName(ByteStringHelper.decode(new byte[] {}));
        for (int i = 0; i < emailProps.length; i++)
        {
            this.emails.addItem(new VCardEmail(emailProps[i]));
        }
        properties.removeAllByName(ByteStringHelper.decode(new byte[] {}));

        // A single-valued property is turned into an extra email entry appended after those built
        // from the repeated email entries, with the fixed type code 4096, then removed.
        if (properties.containsName(ByteStringHelper.decode(new byte[] {})))
        {
            VCardEmail email = new VCardEmail();
            email.setEmailAddress(properties.getItemByName(ByteStringHelper.decode(new byte[] {})).getDecodedValue());
            email.setEmailType(4096);
            this.emails.addItem(email);
            properties.removeByName(ByteStringHelper.decode(new byte[] {}));
        }
        // Single-valued properties are read with getItemByName only after containsName confirms
        // them, then removed so they do not also appear as extended lines.
        if (properties.containsName(ByteStringHelper.decode(new byte[] {})))
        {
            this.mailer = properties.getItemByName(ByteStringHelper.decode(new byte[] {})).getDecodedValue();
            properties.removeByName(ByteStringHelper.decode(new byte[] {}));
        }
        if (properties.containsName(""))
        {
            this.timeZone = properties.getItemByName("").getDecodedValue();
            properties.removeByName("");
        }
        if (properties.containsName(ByteStringHelper.decode(new byte[] {})))
        {
            this.geo = new VCardGeo(properties.getItemByName(ByteStringHelper.decode(new byte[] {})));
            properties.removeByName(ByteStringHelper.decode(new byte[] {}));
        }
        // These three parts read from the list as it stands now, after addresses, labels, phones,
        // emails, mailer, time zone and geo have been taken out.
        this.organization = new VCardOrganization(properties);
        this.explanatoryInfo = new VCardExplanatoryInfo(properties);
        this.security = new VCardSecurity(properties);
        // Each entry still in the list is kept as its normalized raw field text; for example, if
        // two unrecognized entries remain, extendedProperties ends with two lines in list order.
        for (int i = 0; i < properties.size(); i++)
        {
            this.extendedProperties.addItem(StringHelper.normalize(properties.get_Item(i).toRawField().toString()));
        }
    }

    /**
     * Rejects a null or empty path, then lets VCardFile read the path with fresh default load
     * options; unlike the options overload, this one opens no FileStream of its own.
     */
    public static VCardContact load(String filePath)
    {
        if (StringHelper.isNullOrEmpty(filePath))
        {
            throw new ArgumentException(ByteStringHelper.decode(new byte[] {}),
                    ByteStringHelper.decode(new byte[] {}));
        }

        return new VCardContact(VCardFile.load(filePath, new VCardLoadOptions()));
    }

    public static VCardContact load(String filePath, VCardLoadOptions options)
    {
        if (StringHelper.isNullOrEmpty(filePath))
        {
            throw new ArgumentException(ByteStringHelper.decode(new byte[] {}),
                    ByteStringHelper.decode(new byte[] {}));
        }
        // The file stream is opened here and disposed in the finally block even when parsing
        // throws; the two numeric arguments are passed to FileStream unchanged.
        FileStream fs = new FileStream(filePath, 3, 1);
        try
        {
            return loadStream(fs, options);
        }
        finally
        {
            if (fs != null)
            {
                fs.dispose();
            }
        }
    }

    /**
     * Wraps the Java stream and uses the default-options path; the caller keeps ownership of the
     * stream, and nothing here closes it.
     */
    public static VCardContact load(InputStream stream)
    {
        return VCardContact.loadStream(Stream.fromJava(stream));
    }

    /**
     * Checks that the stream is non-null and readable before parsing, so a write-only stream fails
     * with NotSupportedException rather than inside VCardFile.
     */
    static VCardContact loadStream(Stream stream)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}));
        }

        if (!stream.canRead())
        {
            throw new NotSupportedException(ByteStringHelper.decode(new byte[] {}));
        }

        // Parses one contact with fresh VCardLoadOptions; readMultiple, by contrast, also sets the
        // preferred encoding to the default encoding.
        return new VCardContact(VCardFile.load(stream, new VCardLoadOptions()));
    }

    public static VCardContact load(InputStream stream, VCardLoadOptions options)
    {
        return loadStream(Stream.fromJava(stream), options);
    }

    /**
     * Same checks as the default overload, but passes the caller's options straight to
     * VCardFile.load, so a null options value is not checked here.
     */
    static VCardContact loadStream(Stream stream, VCardLoadOptions options)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}));
        }

        if (!stream.canRead())
        {
            throw new NotSupportedException(ByteStringHelper.decode(new byte[] {}));
        }

        return new VCardContact(VCardFile.load(stream, options));
    }

    /**
     * Opens the file with FileHelper, scans it, and disposes the stream in finally whatever the
     * result.
     */
    public static boolean isMultiContacts(String filePath)
    {
        if (StringHelper.isNullOrEmpty(filePath))
        {
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}),
                    ByteStringHelper.decode(new byte[] {}));
        }

        // A file stream can seek, which isMultiContacts2 needs in order to restore the position
        // afterwards.
        FileStream fs = FileHelper.openFile(filePath);
        try
        {
            return VCardContact.isMultiContacts2(fs);
        }
        finally
        {
            if (fs != null)
            {
                fs.dispose();
            }
        }
    }

    public static boolean isMultiContacts(InputStream stream)
    {
        return VCardContact.isMultiContacts2(Stream.fromJava(stream));
    }

    /**
     * Scans lines to see whether more than one qualifying line follows the start; the stream must
     * be both readable and seekable because its position is saved first and restored at the end.
     */
    static boolean isMultiContacts2(Stream stream)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}));
        }

        if (!stream.canRead())
        {
            throw new NotSupportedException(ByteStringHelper.decode(new byte[] {}));
        }
        // Without seeking, the starting position could not be put back, so a non-seekable stream
        // is refused before anything is read.
        if (!stream.canSeek())
        {
            throw new NotSupportedException(ByteStringHelper.decode(new byte[] {}));
        }
        boolean multiContacts = false;
        // The saved position is restored after scanning, so a caller can load from the same point
        // again.
        long posStart = stream.getPosition();
        StreamReader sr = new StreamReader(stream);
        {
            String line = null;
            boolean first = true;
            // The first line decides everything: if its trimmed text sorts before the marker, the
            // loop breaks and the result stays false.
            while ((line = sr.readLine()) != null)
            {
                if (first)
                {
                    if (StringHelper.compare(StringHelper.trim(line), ByteStringHelper.decode(new byte[] {})) >= 0)
                    {
                        first = false;
                    }
                    else
                    {
                        break;
                    }
                }
                else
                {
                    // After the first line, lines sorting before the marker are skipped and the
                    // first one at or after it ends the scan with true; for lines A (qualifies), B
                    // (does not) and C (qualifies), the result becomes true at C.
                    if (StringHelper.compare(StringHelper.trim(line), ByteStringHelper.decode(new byte[] {})) < 0)
                    {
                        continue;
                    }
                    multiContacts = true;
                    break;
                }

            }

        }
        // Restore the original stream position
        stream.setPosition(posStart);
        return multiContacts;
    }

    /**
     Reads multiple VCardContact instances from a stream.
    
     @param stream The stream to read the data from.
     @return The read VCardContact instances.
     */
    public static List<VCardContact> loadAsMultiple(InputStream stream)
    {
        // Reads every contact with default-encoding options and converts the library list into a
        // java.util.List.
        return com.aspose.email.system.collections.generic.List.toJava(readMultiple(Stream.fromJava(stream)));
    }

    static com.aspose.email.system.collections.generic.List<VCardContact> readMultiple(Stream stream)
    {
        // Fresh options are given the default encoding as their preferred encoding before the
        // stream is read.
        VCardLoadOptions vLoadOption = new VCardLoadOptions();
        vLoadOption.setPreferredEncodingValue(EncodingHelper.getDefaultEncoding());
        return readMultiple(stream, vLoadOption);
    }

    /**
     Reads multiple VCardContact instances from a stream.
    
     @param stream The stream to read the data from.
     @param options Options ({@link VCardLoadOptions} for detailed information).
    
     @return The read VCardContact instances.
     */
    public static List<VCardContact> loadAsMultiple(InputStream stream, VCardLoadOptions options)
    {
        return com.aspose.email.system.collections.generic.List.toJava(readMultiple(Stream.fromJava(stream), options));
    }

    /**
     * Rejects a null or unreadable stream, then builds one contact per property list returned by
     * VCardFile.loadAll; an empty source yields an empty list, not null.
     */
    static com.aspose.email.system.collections.generic.List<VCardContact> readMultiple(Stream stream, VCardLoadOptions options)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}));
        }

        if (!stream.canRead())
        {
            throw new NotSupportedException(ByteStringHelper.decode(new byte[] {}));
        }

        com.aspose.email.system.collections.generic.List<VCardContact> result = new com.aspose.email.system.collections.generic.List<VCardContact>();
        // Each list is consumed by the VCardContact constructor, so the lists from loadAll are
        // modified as the contacts are built.
        for (ContactPropertyList pl : VCardFile.loadAll(stream, options, false))
        {
            result.addItem(new VCardContact(pl));
        }
        return result;

    }

    /**
     Reads multiple VCardContact instances from a file.
    
     @param filePath The file to read the data from.
     @return The read VCardContact instances.
     */
    public static List<VCardContact> loadAsMultiple(String filePath)
    {
        return com.aspose.email.system.collections.generic.List.toJava(readMultiple(filePath));
    }

    /**
     * Mirrors the stream overload: default options with the default encoding are set before
     * reading the path.
     */
    static com.aspose.email.system.collections.generic.List<VCardContact> readMultiple(String filePath)
    {
        VCardLoadOptions vLoadOption = new VCardLoadOptions();
        vLoadOption.setPreferredEncodingValue(EncodingHelper.getDefaultEncoding());
        return readMultiple(filePath, vLoadOption);
    }

    /**
     Reads multiple VCardContacts instances from a file.
    
     @param filePath The file to read the data from.
     @param options Options ({@link VCardLoadOptions} for detailed information).
    
     @return The read VCardContact instances.
     */
    public static List<VCardContact> loadAsMultiple(String filePath, VCardLoadOptions options)
    {
        return com.aspose.email.system.collections.generic.List.toJava(readMultiple(filePath, options));
    }

    /**
     * Rejects a null or empty path, then opens a FileStream, reads all contacts and disposes the
     * stream in finally.
     */
    static com.aspose.email.system.collections.generic.List<VCardContact> readMultiple(String filePath, VCardLoadOptions options)
    {
        if (StringHelper.isNullOrEmpty(filePath))
        {
            throw new ArgumentException(ByteStringHelper.decode(new byte[] {}),
                    ByteStringHelper.decode(new byte[] {}));
        }
        // Starts as null and is assigned only when readMultiple returns; if it throws, the
        // exception propagates after disposal.
        com.aspose.email.system.collections.generic.List<VCardContact> result = null;
        FileStream fStream = new FileStream(filePath, 3, 1);
        try
        {
            result = readMultiple(fStream, options);
        }
        finally
        {
            if (fStream != null)
            {
                fStream.dispose();
            }
        }
        return result;

    }

    /**
     Saves the contact to the specified path
    
     @param filePath The file path.
     */
    public final void save(String filePath)
    {
        // Delegates with the default vCard options, so the output matches save(filePath, 0).
        this.save(filePath, VCardSaveOptions.getDefault());
    }

    /**
     Save the contact in specified format.
    
     @param filePath The file path.
    
     @param saveFormat Format to save contact.
     */
    public final void save(String filePath, int saveFormat)
    {
        // The path is checked first, so an invalid path fails before any file is created.
        if (StringHelper.isNullOrEmpty(filePath))
        {
            throw new ArgumentException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
        }

        // The stream is opened for writing with the given numeric arguments and disposed in
        // finally even if saving throws.
        FileStream fs = new FileStream(filePath, 2, 2);
        try
        {
            saveWithFormat(fs, saveFormat);
            // Usage is reported on the stream after the contact has been written and before it is
            // disposed, and only while metering is enabled.
            if (MeteringGate.isEnabled())
            {
                Metered.reportStreamUsage(fs);
            }
        }
        finally
        {
            if (fs != null)
            {
                fs.dispose();
            }
        }
    }

    /**
     Save the contact to the specified path in defined format.
    
     @param filePath The file path.
    
     @param saveOptions Format to save contact.
     */

    public final void save(String filePath, ContactSaveOptions saveOptions)
    {
        // Checks the path before the options, so a call with both invalid reports the path.
        if (StringHelper.isNullOrEmpty(filePath))
        {
            throw new ArgumentException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
        }
        if (saveOptions == null)
        {
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}));
        }

        // Same open, write, report and dispose sequence as the integer-format overload, but with
        // the caller's options.
        FileStream fs = new FileStream(filePath, 2, 2);
        try
        {
            saveWithOptions(fs, saveOptions);
            if (MeteringGate.isEnabled()) { Metered.reportStreamUsage(fs); }
        }
        finally
        {
            if (fs != null)
            {
                fs.dispose();
            }
        }
    }

    /**
     Saves the contact to the specified stream.
    
     @param stream The target stream.
     */
    public final void save(OutputStream stream)
    {
        // The save work is wrapped in a StreamCallback built from the OutputStream and handed to
        // DeferredWriter; its invoke receives a library Stream and writes with the default vCard
        // options.
        DeferredWriter.write(new StreamCallback(stream)
        {
            @Override
            public void invoke(Stream stream)
            {
                VCardContact.this.saveWithDefaults(stream);
            }
        });
    }

    /**
     * Bridge used by the OutputStream overload so the anonymous callback can reach the
     * default-options save.
     */
    void saveWithDefaults(Stream stream)
    {
        this.saveWithOptions(stream, VCardSaveOptions.getDefault());
    }

    /**
     Saves the contact to the specified stream in specified format.
    
     @param stream The target stream.
     @param saveFormat Format of saving the contact.
     */
    public final void save(OutputStream stream, int saveFormat)
    {
        // As with the default overload, DeferredWriter runs the callback, which forwards the
        // integer format to saveWithFormat.
        DeferredWriter.write(new StreamCallback(stream)
        {
            @Override
            public void invoke(Stream stream)
            {
                VCardContact.this.saveWithFormat(stream, saveFormat);
            }
        });
    }

    /**
     * Maps the integer format to that format's default options and then shares saveWithOptions;
     * any value other than 0, 1 or 2 throws NotSupportedException, for example 3.
     */
    void saveWithFormat(Stream stream, int saveFormat)
    {
        ContactSaveOptions saveOptions = null;
        switch (saveFormat)
        {
            case 0: // vCard
                saveOptions = VCardSaveOptions.getDefault();
                break;
            case 1: // WebDAV
                saveOptions = WebDavContactSaveOptions.getDefault();
                break;
            case 2: // MAPI
                saveOptions = MapiContactSaveOptions.getDefault();
                break;
            default:
                throw new NotSupportedException(ByteStringHelper.decode(new byte[] {}));
        }
        this.saveWithOptions(stream, saveOptions);
    }

    /**
     Saves the contact to the specified stream in defined format.
    
     @param stream The target stream.
     @param saveOptions Format saving the contact.
     */
    public final void save(OutputStream stream, ContactSaveOptions saveOptions)
    {
        // The caller's options are captured by the callback and only checked once saveWithOptions
        // runs inside it.
        DeferredWriter.write(new StreamCallback(stream)
        {
            @Override
            public void invoke(Stream stream)
            {
                VCardContact.this.saveWithOptions(stream, saveOptions);
            }
        });
    }

    /**
     * Checks the stream, then the options, then writability, in that order, and chooses the writer
     * from the options' save format, not from the options' class.
     */
    void saveWithOptions(Stream stream, ContactSaveOptions saveOptions)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}));
        }

        if (saveOptions == null)
        {
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}));
        }

        if (!stream.canWrite())
        {
            throw new NotSupportedException(ByteStringHelper.decode(new byte[] {}));
        }

        switch (saveOptions.getSaveFormat())
        {
            case 0:
                // The conversion gives null when vCard format 0 is paired with options that are
                // not VCardSaveOptions, which is reported as an ArgumentException.
                VCardSaveOptions vCardSaveOptions = TypeConverter.convert(saveOptions, VCardSaveOptions.class);
                if (vCardSaveOptions == null)
                {
                    throw new ArgumentException(ByteStringHelper.decode(new byte[] {}));
                }

                // The version must be a defined VCardVersion value; otherwise nothing is written
                // and NotSupportedException is thrown.
                if (!com.aspose.email.system.Enum.isDefined(TypeConverter.convert(VCardVersion.class), vCardSaveOptions.getVersion()))
                {
                    throw new NotSupportedException(ByteStringHelper.decode(new byte[] {}));
                }
                // The contact is flattened into a fresh property list on each call and written by
                // VCardFile with the validated options.
                VCardFile.save(stream, this.toProperties(), vCardSaveOptions);
                break;

            case 1:
                // MailItemConverter builds its output as a stream, which is converted to a
                // MemoryStream so its whole byte content can be copied into the target in one
                // write.
                byte[] temp = TypeConverter.convert(new MailItemConverter(this.toProperties()).toStream(), MemoryStream.class).toArray();
                stream.write(temp, 0, temp.length);
                break;
            case 2:
                // For MAPI output the properties go through a MAPI contact and its message form,
                // which writes straight to the target stream.
                new MailItemConverter(this.toProperties()).toMapiContact().toMessage().writeTo(stream);
                break;
            default:
                throw new NotSupportedException(ByteStringHelper.decode(new byte[] {}));
        }
    }

    /**
     * Rebuilds a flat property list from the current parts in a fixed order: identification,
     * addresses, labels, emails, explanatory info, geo, mailer, organization, security, telephone
     * numbers, time zone, then extended lines.
     */
    private ContactPropertyList toProperties()
    {
        ContactPropertyList properties = new ContactPropertyList();
        // Each part is null-checked because every setter accepts null.
        if (this.identificationInfo != null)
        {
            this.identificationInfo.writeProperties(properties);
        }
        if (this.deliveryAddresses != null)
        {
            // Multi-valued groups are added with addItem, one entry per item, while single-valued
            // ones such as geo, mailer and time zone use put with their name.
            for (VCardDeliveryAddress address : this.deliveryAddresses)
            {
                properties.addItem(address.toProperty());
            }
        }
        if (this.labels != null)
        {
            for (VCardLabel label : this.labels)
            {
                properties.addItem(label.getHeader());
            }
        }
        if (this.emails != null)
        {
            for (VCardEmail email : this.emails)
            {
                properties.addItem(email.toProperty());
            }
        }
        if (this.explanatoryInfo != null)
        {
            this.explanatoryInfo.appendProperties(properties);
        }
        // An empty geo is left out, so a contact loaded without geo data does not gain an empty
        // entry when saved.
        if (this.geo != null && !this.geo.isEmpty())
        {
            properties.put(ByteStringHelper.decode(new byte[] {}), this.geo.toProperty());
        }
        // The mailer entry is built by hand with a name and decoded value, since mailer is kept as
        // a plain string.
        if (!StringHelper.isNullOrEmpty(this.mailer))
        {
            ContactPropertyEntry prop = new ContactPropertyEntry();
            prop.setName(ByteStringHelper.decode(new byte[] {}));
            prop.setDecodedValue(this.mailer);
            properties.put(ByteStringHelper.decode(new byte[] {}), prop);
        }
        if (this.organization != null)
        {
            this.organization.writeProperties(properties);
        }
        if (this.security != null)
        {
            this.security.writeProperties(properties);
        }
        if (this.telephoneNumbers != null)
        {
            for (VCardTelephoneNumber number : this.telephoneNumbers)
            {
                properties.addItem(number.toProperty());
            }
        }
        // The time zone gets the same hand-built entry treatment as the mailer, and is written
        // only when non-empty.
        if (!StringHelper.isNullOrEmpty(this.timeZone))
        {
            ContactPropertyEntry prop = new ContactPropertyEntry();
            prop.setName("");
            prop.setDecodedValue(this.timeZone);
            properties.put("", prop);
        }
        // Empty or null extended lines are skipped; each other line is parsed back into an entry
        // and appended last, after all typed parts.
        for (String line : this.extendedProperties)
        {
            if (!StringHelper.isNullOrEmpty(line))
            {
                properties.addItem(ContactPropertyEntry.parseLine(line));
            }
        }

        return properties;
    }

}
