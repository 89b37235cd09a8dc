/*
 * Holds one vCard contact as typed parts (identification, delivery addresses, labels, phone
 * numbers, emails, mailer, time zone, position, organization, explanatory and security info) plus
 * leftover raw properties, and moves it between property collections and files or streams. Every
 * load method ends in the package-private constructor, which takes a VCardPropertyCollection
 * produced by VCardFile and strips each recognised group from it, so only unrecognised entries
 * remain as extended properties. Saving runs the other way: toProperties rebuilds a collection
 * from the fields, and saveToStreamWithOptions picks, by save format, between VCardFile output,
 * raw bytes from MapiContactConverter, or a MAPI message. The public overloads taking Java
 * streams, charsets or paths only convert their arguments and delegate to the package-private
 * Stream-based methods.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.streams.ActionRunner;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.types.TypeHelper;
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
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;

/**
* 
* <p>Represents a vCard contact.</p>
* <p>Some properties are used for storage purposes and have no interoperability meaning.</p>
* 
* @see ContactSaveOptions
*/
public final class VCardContact
{
    /**
     * Created from the properties in the loading constructor and as an empty instance in the
     * public one; a setter may replace it with null, and toProperties then writes no
     * identification properties.
     */
    private VCardIdentificationInfo identificationInfo;
    /**
     * The collections start empty, so a contact made with the public constructor can be filled by
     * adding items; the loading constructor appends to these same instances rather than replacing
     * them.
     */
    private VCardDeliveryAddressCollection deliveryAddresses = new VCardDeliveryAddressCollection();
    private VCardLabelCollection labels = new VCardLabelCollection();
    private VCardTelephoneNumberCollection telephoneNumbers = new VCardTelephoneNumberCollection();
    private VCardEmailCollection emails = new VCardEmailCollection();
    /**
     * Stays null unless the loaded data has the mailer property or the setter is called;
     * toProperties writes it only when it is neither null nor empty.
     */
    private String mailer;
    /**
     * Same rule as mailer: null until loaded or set, and written only when non-empty.
     */
    private String timeZone;
    /**
     * Null when the loaded data has no position property, and toProperties then writes none.
     */
    private VCardGeo geo;
    private VCardOrganization organization;
    private VCardExplanatoryInfo explanatoryInfo;
    private VCardSecurity security;
    /**
     * Each entry is one leftover property in its text form, trimmed; toProperties splits entries
     * on the colon to rebuild properties, so entries added by hand only take effect when they have
     * the form name:value.
     */
    private StringCollection extendedProperties = new StringCollection();
    
    /**
     * Initializes a new instance of the VCardContact class. Only for internal use.
     * 
     */
    VCardContact(VCardPropertyCollection properties)
    {
        // The collection is changed in place: each block below reads its properties and then
        // removes them, so the order of the blocks matters and whatever is still present at the
        // end becomes an extended property. Callers must not expect the collection to be intact
        // afterwards.
        if (properties == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        
        // remove properties which are not part of the contact data
        properties.removeAllByName(StringDecoder.decode(new byte[]{}));
        properties.removeAllByName(StringDecoder.decode(new byte[]{}));
        
        // Built only after the two non-contact properties are gone, from the collection as it
        // stands at this point.
        identificationInfo = new VCardIdentificationInfo(properties);
        
        // add delivery address
        VCardProperty[] addressProperties = properties.getAllByName(StringDecoder.decode(new byte[]{}));
        // Each matching property becomes one address, in the order getAllByName returns them; no
        // match leaves the collection empty.
        for (int i = 0; i < addressProperties.length; i++)
        {
            deliveryAddresses.addItem(new VCardDeliveryAddress(addressProperties[i]));
        }
                
        // Removing the addresses before moving on keeps them out of the extended properties
        // collected at the end.
        properties.removeAllByName(StringDecoder.decode(new byte[]{}));

        // add labels
        VCardProperty[] labelProperties = properties.getAllByName(StringDecoder.decode(new byte[]{}));
        // Same pattern as the addresses: one label per matching property, appended in order.
        for (int i = 0; i < labelProperties.length; i++)
        {
            labels.addItem(new VCardLabel(labelProperties[i]));
        }

        // The labels are removed so they are not also kept as extended properties.
        properties.removeAllByName(StringDecoder.decode(new byte[]{}));

        // add telephone numbers
        VCardProperty[] phoneProperties = properties.getAllByName(StringDecoder.decode(new byte[]{}));
        // One VCardTelephoneNumber per matching property, appended in the order returned.
        for (int i = 0; i < phoneProperties.length; i++)
        {
            telephoneNumbers.addItem(new VCardTelephoneNumber(phoneProperties[i]));
        }
        
        // The phone properties are removed before the email group is read.
        properties.removeAllByName(StringDecoder.decode(new byte[]{}));
        
        // add emails
        VCardProperty[] emailProperties = properties.getAllByName(StringDecoder.decode(new byte[]{}));
        // One VCardEmail per matching property; these come before the extra address handled just
        // below.
        for (int i = 0; i < emailProperties.length; i++)
        {
            emails.addItem(new VCardEmail(emailProperties[i]));
        } 

        // The email properties must be gone before the separate address check, so that check sees
        // only that other property.
        properties.removeAllByName(StringDecoder.decode(new byte[]{}));
        
        // a separate address property is added as one more email
        if (properties.containsName(StringDecoder.decode(new byte[]{}))) 
        {
            // The separate address becomes one more VCardEmail, appended after all those read
            // above, with only the address and the type code 4096 set from this code.
            VCardEmail email = new VCardEmail();
            email.setEmailAddress(properties.getByName(StringDecoder.decode(new byte[]{})).getValue());
            email.setEmailType(4096);
            emails.addItem(email);
            
            // remove item
            properties.removeByName(StringDecoder.decode(new byte[]{}));
        }
        
        // mailer
        if (properties.containsName(StringDecoder.decode(new byte[]{})))
        {
            // Only the value is kept; the property's parameters are not stored on this field.
            mailer = properties.getByName(StringDecoder.decode(new byte[]{})).getValue();
            properties.removeByName(StringDecoder.decode(new byte[]{}));
        }
        
        // time zone
        if (properties.containsName(""))
        {
            // Only the value string is kept, and toProperties later writes it back as a plain
            // property with no parameters.
            timeZone = properties.getByName("").getValue();
            properties.removeByName("");
        }
        
        // geographic position
        if (properties.containsName(StringDecoder.decode(new byte[]{})))
        {
            // VCardGeo receives the whole property, not just its value, and the property is
            // removed afterwards so it does not reappear as an extended property.
            geo = new VCardGeo(properties.getByName(StringDecoder.decode(new byte[]{})));           
            properties.removeByName(StringDecoder.decode(new byte[]{}));
        }
        
        // organization
        this.organization = new VCardOrganization(properties);
        
        // explanatory info
        explanatoryInfo = new VCardExplanatoryInfo(properties);
        
        // security
        security = new VCardSecurity(properties);
        
        // add extended properties
        for (int i = 0; i < properties.size(); i++)
        {
            // Whatever survived every removal above is kept as its text form with surrounding
            // whitespace trimmed; these strings are what toProperties later splits on the colon to
            // rebuild properties.
            extendedProperties.addItem(StringHelper.trim(properties.get_Item(i).toString()));
        }
    }
    
    /**
     * Initializes a new instance of the VCardContact class.
     * 
     */
    public VCardContact()
    {
        // Unlike the loading constructor, mailer, timeZone and geo stay null here; the collections
        // come from the field initializers, and these four parts are created empty so callers can
        // fill them through the getters.
        explanatoryInfo = new VCardExplanatoryInfo();
        identificationInfo = new VCardIdentificationInfo();
        organization = new VCardOrganization();
        security = new VCardSecurity();
    }
    
    /**
     * Identification Info.
     */
    public final VCardIdentificationInfo getIdentificationInfo()
    {
        // Returns the stored reference, so changes made through it show up in later saves.
        return identificationInfo;
    }

    /**
     * Stores the given reference as it is; null is accepted and skipped by toProperties.
     */
    public final void setIdentificationInfo(VCardIdentificationInfo value)
    {
        identificationInfo = value;
    }

    /**
     * Delivery Addresses
     */
    public final VCardDeliveryAddressCollection getDeliveryAddresses()
    {
        // The live collection is returned, so items added to it are written on the next save.
        return deliveryAddresses;
    }

    /**
     * Null is accepted; toProperties then writes no addresses.
     */
    public final void setDeliveryAddresses(VCardDeliveryAddressCollection value)
    {
        deliveryAddresses = value;
    }

    /**
     * Delivery Labels
     */
    public final VCardLabelCollection getLabels()
    {
        // The live collection is returned; each label contributes its header property when saving.
        return labels;
    }

    /**
     * Null is accepted; toProperties then writes no labels.
     */
    public final void setLabels(VCardLabelCollection value)
    {
        labels = value;
    }

    /**
     * Telephone Numbers
     */
    public final VCardTelephoneNumberCollection getTelephoneNumbers()
    {
        // The live collection is returned, so items added to it are written on the next save.
        return telephoneNumbers;
    }

    /**
     * Null is accepted; toProperties then writes no phone numbers.
     */
    public final void setTelephoneNumbers(VCardTelephoneNumberCollection value)
    {
        telephoneNumbers = value;
    }

    /**
     * Emails
     */
    public final VCardEmailCollection getEmails()
    {
        // The live collection is returned; it also holds the extra email made from the separate
        // address property when loading.
        return emails;
    }

    /**
     * Null is accepted; toProperties then writes no emails.
     */
    public final void setEmails(VCardEmailCollection value)
    {
        emails = value;
    }

    /**
     * Mailer
     */
    public final String getMailer()
    {
        return mailer;
    }

    public final void setMailer(String value)
    {
        mailer = value;
    }

    /**
     * Time zone
     */
    public final String getTimeZone()
    {
        return timeZone;
    }

    public final void setTimeZone(String value)
    {
        timeZone = value;
    }

    /**
     * Geographic Position
     */
    public final VCardGeo getGeo()
    {
        return geo;
    }

    /**
     * Null removes the position from the output written by toProperties.
     */
    public final void setGeo(VCardGeo value)
    {
        geo = value;
    }

    /**
     * Organisational
     */
    public final VCardOrganization getOrganization()
    {
        return organization;
    }

    /**
     * Null is accepted and skipped when saving.
     */
    public final void setOrganization(VCardOrganization value)
    {
        organization = value;
    }

    /**
     * Explanatory Info
     */
    public final VCardExplanatoryInfo getExplanatoryInfo()
    {
        return explanatoryInfo;
    }

    /**
     * Null is accepted and skipped when saving.
     */
    public final void setExplanatoryInfo(VCardExplanatoryInfo value)
    {
        explanatoryInfo = value;
    }

    /**
     * Security
     */
    public final VCardSecurity getSecurity()
    {
        return security;
    }

    /**
     * Null is accepted and skipped when saving.
     */
    public final void setSecurity(VCardSecurity value)
    {
        security = value;
    }

    /**
     * Extended properties
     */
    public final StringCollection getExtendedProperties()
    {
        // Entries are strings, not properties; see the field for the name:value form they need.
        return extendedProperties;
    }

    /**
     * Unlike the other parts, toProperties iterates this collection without a null check, so it
     * must be non-null whenever the contact is saved.
     */
    public final void setExtendedProperties(StringCollection value)
    {
        extendedProperties = value;
    }

    /**
     * Gets the instance of {@link VCardContact} from specified path.
     * 
     * @param filePath Path to file.
     * 
     * @return Instance of {@link VCardContact}.
     */
    public static VCardContact load(String filePath)
    {
        // A null or empty path is rejected before VCardFile is asked to read anything; the parsed
        // collection is then consumed by the loading constructor.
        if (StringHelper.isNullOrEmpty(filePath))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        else
        {
            return new VCardContact(VCardFile.load(filePath));
        }
    }
    
    /**
     * Gets the instance of {@link VCardContact} from specified path and encoding.
     * 
     * @param filePath Path to file.
     * @param encoding Encoding.
     * 
     * @return Instance of {@link VCardContact}.
     */
    public static VCardContact load(String filePath, Charset encoding)
    {
        // Converts the Java charset to the library's TextEncoding and continues in the
        // package-private overload.
        return load(filePath, com.aspose.email.internal.text.TextEncoding.fromCharset(encoding));
    }

    static VCardContact load(String filePath, com.aspose.email.internal.text.TextEncoding encoding)
    {
        // Same path check as the single-argument overload; the encoding is handed to VCardFile
        // unchanged.
        if (StringHelper.isNullOrEmpty(filePath))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        else
        {
            return new VCardContact(VCardFile.load(filePath, encoding));
        }
    }

    /**
     * Gets the instance of {@link VCardContact} from specified stream.
     * 
     * @param stream Input stream.
     * 
     * @return Instance of {@link VCardContact}.
     */
    public static VCardContact load(InputStream stream)
    {
        // Stream.fromJava adapts the Java stream, and the checks in loadFromStream run on the
        // adapted value.
        return loadFromStream(Stream.fromJava(stream));
    }

    static VCardContact loadFromStream(Stream stream)
    {
        // Only readability is required here; unlike isMultiContactStream, seeking is not, because
        // the stream is read once and not rewound.
        if (stream == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (!stream.canRead())
        {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }
        
        return new VCardContact(VCardFile.load(stream));
    }

    /**
     * Gets the instance of {@link VCardContact} from specified stream and encoding.
     * 
     * @param stream Input stream.
     * @param encoding Encoding.
     * 
     * @return Instance of {@link VCardContact}.
     */
    public static VCardContact load(InputStream stream, Charset encoding)
    {
        // Both the stream and the charset are converted to library types before the checks in
        // loadFromStreamWithCharset run.
        return loadFromStreamWithCharset(Stream.fromJava(stream), com.aspose.email.internal.text.TextEncoding.fromCharset(encoding));
    }

    static VCardContact loadFromStreamWithCharset(Stream stream, com.aspose.email.internal.text.TextEncoding encoding)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (!stream.canRead())
        {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }

        // The encoding goes straight to VCardFile.load, which does the parsing.
        return new VCardContact(VCardFile.load(stream, encoding));
    }

    /**
     * Checks that specified file contains multiple contacts.
     * 
     * @param filePath File path.
     * 
     * @return Flag that indicates whether file contains multiple contacts.
     */
    public static boolean isMultiContacts(String filePath)
    {
        // A null or empty path is rejected before any file is opened.
        if (StringHelper.isNullOrEmpty(filePath))
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        
        // The file stream is opened here and disposed in finally, whether isMultiContactStream
        // returns or throws.
        FileStream stream = com.aspose.email.internal.io.FileHelper.openRead(filePath);
        try
        {
            return isMultiContactStream(stream);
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
     * Checks that specified stream contains multiple contacts.
     * 
     * @param stream Input stream.
     * 
     * @return Flag that indicates whether stream contains multiple contacts.
     */
    public static boolean isMultiContacts(InputStream stream)
    {
        return isMultiContactStream(Stream.fromJava(stream));
    }

    /**
     * Seeking is required because the reader consumes the stream and the starting position is
     * restored before returning, so a later load can read from the same point.
     */
    static boolean isMultiContactStream(Stream stream)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (!stream.canRead())
        {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }
        if (!stream.canSeek())
        {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }

        // i works as a flag: 1 while the first line is still to be checked, 0 once that line has
        // matched the first marker.
        boolean result = false;
        long position = stream.getPosition();
        StreamReader reader = new StreamReader(stream);
        int i = 1;
        String s;
        
        // the first line must match the first marker, any later line the second one
        while ((s = reader.readLine()) != null)
        {
            // Example: for lines A, B, C where A holds the first marker and C the second, A sets i
            // to 0, B matches neither branch, and C sets result to true; if A lacks the first
            // marker the loop ends at once with result false.
            if (i != 0)
            {
                if(StringHelper.indexOf(StringHelper.toUpperInvariant(s), StringDecoder.decode(new byte[]{}))>=0)
                {
                    i = 0;
                }
                else
                {
                    // Without the first marker on the opening line the stream is not counted as
                    // multiple contacts, even if later lines hold the second marker.
                    break;
                }
            }
            else if (StringHelper.indexOf(StringHelper.toUpperInvariant(s), StringDecoder.decode(new byte[]{}))>=0)
            {
                // One later match is enough, so reading stops here instead of scanning the rest of
                // the stream.
                result = true;
                break;
            }
        }

        // rewind so the caller can read the stream again
        stream.setPosition(position);

        // An empty stream, where the first readLine returns null, also yields false.
        return result;
    }

    /**
     * Loads multiple contacts from specified stream.
     * 
     * @param stream Input stream.
     * 
     * @return The collection of contacts.
     */
    public static List<VCardContact> loadAsMultiple(InputStream stream)
    {
        // List.toJava turns the library list into a java.util.List for the caller.
        return com.aspose.email.system.collections.generic.List.toJava(loadMultipleFromStream(Stream.fromJava(stream)));
    }

    static com.aspose.email.system.collections.generic.List<VCardContact> loadMultipleFromStream(Stream stream)
    {
        VCardLoadOptions loadOptions = new VCardLoadOptions();
        // With no encoding given, the one from EncodingHelper.getDefaultEncoding is used.
        loadOptions.setEncodingValue(EncodingHelper.getDefaultEncoding());
        return loadMultipleFromStreamWithOptions(stream, loadOptions);
    }

    /**
     * Loads multiple contacts from specified stream with specified encoding.
     * 
     * @param stream Input stream.
     * @param encoding Encoding.
     * 
     * @return The collection of contacts.
     */
    @Deprecated
    public static List<VCardContact> loadAsMultiple(InputStream stream, Charset encoding)
    {
        // The charset is converted to TextEncoding and wrapped in fresh load options by
        // loadMultipleFromStreamWithCharset.
        return com.aspose.email.system.collections.generic.List.toJava(loadMultipleFromStreamWithCharset(Stream.fromJava(stream), com.aspose.email.internal.text.TextEncoding.fromCharset(encoding)));
    }

    static com.aspose.email.system.collections.generic.List<VCardContact> loadMultipleFromStreamWithCharset(Stream stream, com.aspose.email.internal.text.TextEncoding encoding)
    {
        VCardLoadOptions loadOptions = new VCardLoadOptions();
        // Only the encoding is set; every other option keeps the VCardLoadOptions defaults.
        loadOptions.setEncodingValue(encoding);
        return loadMultipleFromStreamWithOptions(stream, loadOptions);
    }

    /**
     * Loads multiple contacts from specified stream and {@link VCardLoadOptions}.
     * 
     * @param stream Input stream.
     * @param loadOptions Instance of {@link VCardLoadOptions}.
     * 
     * @return The collection of contacts.
     */
    public static List<VCardContact> loadAsMultiple(InputStream stream, VCardLoadOptions loadOptions)
    {
        return com.aspose.email.system.collections.generic.List.toJava(loadMultipleFromStreamWithOptions(Stream.fromJava(stream), loadOptions));
    }

    /**
     * Every contact is built before returning, one per property collection from VCardFile.loadAll,
     * in the order it yields them; a stream with no contacts gives an empty list.
     */
    static com.aspose.email.system.collections.generic.List<VCardContact> loadMultipleFromStreamWithOptions(Stream stream, VCardLoadOptions loadOptions)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (!stream.canRead())
        {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List<VCardContact> contacts = new com.aspose.email.system.collections.generic.List<VCardContact>();
        for (VCardPropertyCollection propertyCollection : VCardFile.loadAll(stream, loadOptions))
        {
            // Each collection is consumed by the loading constructor, which strips it down to its
            // extended properties.
            contacts.addItem(new VCardContact(propertyCollection));
        }
        
        return contacts;
    }

    /**
     * Loads multiple contacts from specified file path.
     * 
     * @param filePath File path.
     * 
     * @return The collection of contacts.
     */
    public static List<VCardContact> loadAsMultiple(String filePath)
    {
        return com.aspose.email.system.collections.generic.List.toJava(loadMultipleFromPath(filePath));
    }

    /**
     * Same default encoding as loadMultipleFromStream, but the file is opened and closed by
     * loadMultipleFromPathWithOptions.
     */
    static com.aspose.email.system.collections.generic.List<VCardContact> loadMultipleFromPath(String filePath)
    {
        VCardLoadOptions loadOptions = new VCardLoadOptions();
        loadOptions.setEncodingValue(EncodingHelper.getDefaultEncoding());
        return loadMultipleFromPathWithOptions(filePath, loadOptions);
    }

    /**
     * Loads multiple contacts from specified file path with specified encoding.
     * 
     * @param filePath File path.
     * @param encoding Encoding.
     * 
     * @return The collection of contacts.
     */
    @Deprecated
    public static List<VCardContact> loadAsMultiple(String filePath, Charset encoding)
    {
        return com.aspose.email.system.collections.generic.List.toJava(loadMultipleFromPathWithCharset(filePath, com.aspose.email.internal.text.TextEncoding.fromCharset(encoding)));
    }

    static com.aspose.email.system.collections.generic.List<VCardContact> loadMultipleFromPathWithCharset(String filePath, com.aspose.email.internal.text.TextEncoding encoding)
    {
        if (StringHelper.isNullOrEmpty(filePath))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        
        // The loop in loadMultipleFromStreamWithOptions finishes building every contact inside
        // this try, so disposing the stream in finally comes only after all reading is done.
        FileStream stream = new FileStream(filePath, 3, 1);
        try
        {
            VCardLoadOptions loadOptions = new VCardLoadOptions();
            // Only the encoding is set on fresh options; the other options keep their defaults.
            loadOptions.setEncodingValue(encoding);
            return loadMultipleFromStreamWithOptions(stream, loadOptions);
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
     * Loads multiple contacts from specified file path with {@link VCardLoadOptions}.
     * 
     * @param filePath File path.
     * @param loadOptions Instance of {@link VCardLoadOptions}.
     * 
     * @return The collection of contacts.
     */
    public static List<VCardContact> loadAsMultiple(String filePath, VCardLoadOptions loadOptions)
    {
        return com.aspose.email.system.collections.generic.List.toJava(loadMultipleFromPathWithOptions(filePath, loadOptions));
    }

    static com.aspose.email.system.collections.generic.List<VCardContact> loadMultipleFromPathWithOptions(String filePath, VCardLoadOptions loadOptions)
    {
        if (StringHelper.isNullOrEmpty(filePath))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        
        // Same open, read and dispose sequence as loadMultipleFromPathWithCharset, but with the
        // caller's options passed through unchanged.
        FileStream stream = new FileStream(filePath, 3, 1);
        try
        {
            return loadMultipleFromStreamWithOptions(stream, loadOptions);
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
     * Saves the {@link VCardContact} to specified path with {@link VCardSaveOptions} and default settings.
     * 
     * @param filePath Path to file.
     */
    public final void save(String filePath)
    {
        // VCardSaveOptions.getDefault supplies the options, so the file gets the vCard output
        // branch of saveToStreamWithOptions.
        save(filePath, VCardSaveOptions.getDefault());
    }

    /**
     * Saves the {@link VCardContact} to specified path with specified save format.
     * 
     * @param filePath Path to file.
     * @param saveFormat Save format.
     */
    public final void save(String filePath, int saveFormat)
    {
        // The path is checked before the file stream is created, so no file is touched for a null
        // or empty path.
        if (StringHelper.isNullOrEmpty(filePath))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        
        FileStream stream = new FileStream(filePath, 2, 2);
        
        try
        {
            // The format number is checked in saveToStreamWithFormat, so an unknown value fails
            // after the file stream has already been created.
            saveToStreamWithFormat(stream, saveFormat);
            // Usage is reported only when licensed, after the contact is written and before the
            // stream is disposed in finally.
            if (LicenseManager.isLicensed())
            {
                Metered.reportStreamUsage(stream);
            }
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
     * Saves the {@link VCardContact} to file with specified path and specified save options.
     * 
     * @param filePath Path to file.
     * @param saveOptions Instance of {@link ContactSaveOptions}.
     */
    public final void save(String filePath, ContactSaveOptions saveOptions)
    {
        if (StringHelper.isNullOrEmpty(filePath))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        // Options are checked before the file stream is created, so null options leave the file
        // system alone.
        if (saveOptions == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        
        FileStream stream = new FileStream(filePath, 2, 2);
        try
        {
            saveToStreamWithOptions(stream, saveOptions);
            if (LicenseManager.isLicensed())
            {
                // Same reporting rule as the save-format overload: only when licensed, and before
                // disposal.
                Metered.reportStreamUsage(stream);
            }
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
     * Saves the {@link VCardContact} to specified stream with {@link VCardSaveOptions} and default settings.
     * 
     * @param stream Output stream.
     */
    public final void save(OutputStream stream)
    {
        // StreamAction receives the Java stream, and ActionRunner runs execute with a library
        // Stream; VCardContact.this is needed because inside the anonymous class plain this means
        // the action.
        ActionRunner.run(new StreamAction(stream)
        {
            @Override
            public void execute(Stream stream)
            {
                VCardContact.this.saveToStream(stream);
            }
        });	
    }

    void saveToStream(Stream stream)
    {
        // Every default stream save goes through the vCard branch of saveToStreamWithOptions.
        saveToStreamWithOptions(stream, VCardSaveOptions.getDefault());
    }

    /**
     * Saves the {@link VCardContact} to specified stream with specified save format.
     * 
     * @param stream Output stream.
     * @param saveFormat Save format.
     */
    public final void save(OutputStream stream, int saveFormat)
    {
        ActionRunner.run(new StreamAction(stream)
        {
            @Override
            public void execute(Stream stream)
            {
                // saveFormat is captured from the enclosing method, which Java allows because the
                // parameter is never reassigned.
                VCardContact.this.saveToStreamWithFormat(stream, saveFormat);
            }
        });	
    }

    /**
     * Format 0 picks vCard, 1 WebDav and 2 MAPI default options; any other value throws before
     * anything is written. The chosen options then go through saveToStreamWithOptions, which
     * switches again on their own save format.
     */
    void saveToStreamWithFormat(Stream stream, int saveFormat)
    {
        ContactSaveOptions saveOptions = null;
        
        switch (saveFormat)
        {
             case 0 :
                saveOptions = VCardSaveOptions.getDefault();
                break;
             case 1 :
                saveOptions = WebDavContactSaveOptions.getDefault();
                break;
             case 2 :
                saveOptions = MapiContactSaveOptions.getDefault();
                break;
             default :
                throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }
        
        saveToStreamWithOptions(stream, saveOptions);
    }

    /**
     * Saves the {@link VCardContact} to specified stream with specified save options.
     * 
     * @param stream Output stream.
     * @param saveOptions Instance of {@link ContactSaveOptions}.
     */
    public final void save(OutputStream stream, ContactSaveOptions saveOptions)
    {
        ActionRunner.run(new StreamAction(stream)
        {
            @Override
            public void execute(Stream stream)
            {
                // The captured saveOptions are passed on unchecked; the null check happens inside
                // saveToStreamWithOptions.
                VCardContact.this.saveToStreamWithOptions(stream, saveOptions);
            }
        });	
    }

    void saveToStreamWithOptions(Stream stream, ContactSaveOptions saveOptions)
    {
        // Checks run in a fixed order: stream null, options null, then writability, so the
        // exception raised depends on the first one that fails.
        if (stream == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (saveOptions == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (!stream.canWrite())
        {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }
        
        // The branch is chosen by getSaveFormat, not by the class of the options object, which is
        // why case 0 still has to check the type.
        switch (saveOptions.getSaveFormat())
        {
        	case 0 :
                // the options must be vCard save options
                VCardSaveOptions vcardSaveOptions = TypeHelper
                            .castAs(saveOptions, VCardSaveOptions.class);
                // castAs gives null when the options are not VCardSaveOptions, and that is
                // reported here as an ArgumentException instead of failing later.
                if (vcardSaveOptions == null) {
                    throw new ArgumentException(StringDecoder.decode(new byte[]{}));
                }
    
                // Check supported version
                if (!com.aspose.email.system.Enum.isDefined(TypeHelper
                        .typeOf(VCardVersion.class), vcardSaveOptions.getVersion()))
                {
                    // The version must be a defined VCardVersion value; any other number throws
                    // before VCardFile writes anything.
                    throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
                }
    
                VCardFile.save(stream, toProperties(), vcardSaveOptions);
                return;
             // The converter's stream is cast to MemoryStream and copied whole with toArray, then
             // written in a single call from offset 0.
             case 1 :
                // get raw data
                byte[] vcardBytes = TypeHelper
                    .castAs(new MapiContactConverter(toProperties())
                    .getStream(), MemoryStream.class).toArray();
    
                // write to stream
                stream.write(vcardBytes, 0, vcardBytes.length);
                return;
             case 2 :
                // A MAPI contact is built from the same rebuilt properties and written to the
                // target as a message.
                new MapiContactConverter(toProperties()).getMapiContact().toMessage().writeTo(stream);
                return;
             default :
                throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Builds a fresh collection on every call, adding parts in a fixed order: identification,
     * addresses, labels, emails, explanatory info, position, mailer, organization, security, phone
     * numbers, time zone, then extended entries. Addresses, labels, emails and phone numbers are
     * appended with addItem, one property per item, while position, mailer, time zone and extended
     * entries go in through setByName under their name.
     */
    private VCardPropertyCollection toProperties()
    {
        VCardPropertyCollection properties = new VCardPropertyCollection();

        // Identification info
        if (identificationInfo != null)
        {
            identificationInfo.writeProperties(properties);
        }

        // Delivery Addresses
        if (deliveryAddresses != null)
        {
            Iterator iterator = deliveryAddresses.iterator();
            while (iterator.hasNext())
            {
                // The raw Iterator returns Object, so each item is cast back to its element type
                // before conversion.
                properties.addItem(((VCardDeliveryAddress) iterator.next()).toProperty());
            }
        }

        // Labels
        if (labels != null)
        {
            Iterator iterator = labels.iterator();
            while (iterator.hasNext())
            {
                // Labels contribute the property returned by getHeader rather than a toProperty
                // result.
                properties.addItem(((VCardLabel) iterator.next()).getHeader());
            }
        }

        // Emails
        if (emails != null)
        {
            Iterator iterator = emails.iterator();
            while (iterator.hasNext())
            {
                properties.addItem(((VCardEmail) iterator.next()).toProperty());
            }
        }

        // Explanatory Info
        if (explanatoryInfo != null)
        {
            explanatoryInfo.writeTo(properties);
        }

        if (geo != null)
        {
            // The position object builds its own property, which is then stored under the position
            // name.
            properties.setByName(StringDecoder.decode(new byte[]{}), geo.toProperty());
        }

        // Mailer
        if (!StringHelper.isNullOrEmpty(mailer))
        {
            // A null or empty mailer writes nothing, matching a contact loaded without that
            // property.
            VCardProperty mailerProperty = new VCardProperty();
            mailerProperty.setName(StringDecoder.decode(new byte[]{}));
            mailerProperty.setValue(mailer);
            properties.setByName(StringDecoder.decode(new byte[]{}), mailerProperty);
        }

        // Organisation
        if (organization != null)
        {
            organization.writeProperties(properties);
        }

        // Security
        if (security != null)
        {
            security.writeProperties(properties);
        }

        // telephone numbers
        if (telephoneNumbers != null)
        {
            Iterator iterator = telephoneNumbers.iterator();
            while (iterator.hasNext())
            {
                properties.addItem(((VCardTelephoneNumber) iterator.next()).toProperty());
            }
        }
            
        // timezone
        if (!StringHelper.isNullOrEmpty(timeZone))
        {
            // A null or empty time zone writes nothing; otherwise the value is stored in a new
            // property with no parameters.
            VCardProperty tz = new VCardProperty();
            tz.setName("");
            tz.setValue(timeZone);
            properties.setByName("", tz);
        }

        // add extended properties written as name:value
        for (String prop : extendedProperties)
        {
            // Only entries that split into exactly two tokens are used: X-FOO:bar gives name X-FOO
            // and value bar, while X-NOTE:a:b splits into three tokens and is skipped without any
            // error.
            String[] tokens = StringHelper.split(prop, ':');
            if (tokens.length == 2)
            {
                VCardProperty property = new VCardProperty();
                property.setName(tokens[0]);
                property.setValue(tokens[1]);
                properties.setByName(property.getName(), property);
            }
        }

        // The caller owns the returned collection; the contact's own fields are not linked to it.
        return properties;
    }
}
