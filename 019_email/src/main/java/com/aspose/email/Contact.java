package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.streams.ActionRunner;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.internal.xml.XmlParser;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * <p>Represents a Contact.</p>
 *
 */
public class Contact implements IPreferredTextEncodingProvider
{
    private String displayName;
    private String prefix;
    private String givenName;
    private String middleName;
    private String surname;
    private String suffix;

    private String nickname;
    private String notes;
    private int notesFormat = 0;
    private String companyName;
    private String departmentName;
    private ContactPhoto photo;

    private String hobbies;
    private String language;
    private String jobTitle;
    private String profession;
    private String officeLocation;
    private TextEncoding encodingSettings;

    private String initials;
    private String fileAs;
    private long fileAsMapping = 0xffffffffL;
    private String account;
    private String organizationalIdNumber;
    private String customerId;
    private String governmentIdNumber;
    private final ObjectIdentifier id = new ObjectIdentifier();
    private int gender = 0;
    private String location;
    private String computerNetworkName;
    private String freeBusyLocation;

    private final EmailAddressList emailAddresses = new EmailAddressList();
    private final PhoneNumberList phoneNumbers = new PhoneNumberList();
    private final PostalAddressList physicalAddresses = new PostalAddressList();

    private final UrlList urls = new UrlList();
    private final AssociatedPersonsList associatedPersons = new AssociatedPersonsList();
    private final EventList events = new EventList();
    private final InstantMessengerList instantMessengers = new InstantMessengerList();
    private final AttachmentCollection attachments = new AttachmentCollection();

    private final Dictionary<PropertyDescriptor, Object> propertyValues = new Dictionary<PropertyDescriptor, Object>();

    /**
     * Gets globally unique identifier of the Contact object.
     */
    public final ObjectIdentifier getId()
    {
        return id;
    }

    /** Gets and sets {@link GenderType} of the contact. */
    public final int getGender()
    {
        return gender;
    }

    public final void setGender(int value)
    {
        gender = value;
    }

    /** Gets and sets the Location attribute value. Location is a free-text location
     * field for storing information such as "Building 4, Office 503".
     */
    public final String getLocation()
    {
        return location;
    }

    public final void setLocation(String value)
    {
        location = value;
    }

    /** Gets and sets the office location attribute value.
     */
    public final String getOfficeLocation()
    {
        return officeLocation;
    }

    public final void setOfficeLocation(String value)
    {
        officeLocation = value;
    }

    /** Gets and sets the free busy location attribute value.
     */
    public final String getFreeBusyLocation()
    {
        return freeBusyLocation;
    }

    public final void setFreeBusyLocation(String value)
    {
        freeBusyLocation = value;
    }

    /** Gets and sets the computer network name attribute value. */
    public final String getComputerNetworkName()
    {
        return computerNetworkName;
    }

    public final void setComputerNetworkName(String value)
    {
        computerNetworkName = value;
    }

    /// <summary>
    /// Gets and sets the encoding settings.
    /// </summary>
    @Override
    public final Charset getPreferredTextEncoding()
    {
        return CharsetResolver.getCharset(getEncodingSettings());
    }

    TextEncoding getEncodingSettings()
    {
        TextEncoding result = encodingSettings;
        if (result == null)
        {
            result = TextEncoding.getDefault();
        }
        return result;
    }

    @Override
    public final void setPreferredTextEncoding(Charset value)
    {
        setEncodingSettings(TextEncoding.fromCharset(value));
    }

    void setEncodingSettings(TextEncoding value)
    {
        encodingSettings = value;
    }

    /**
     * Gets or sets the person's initials, excluding the person's last name.
     */
    public final String getInitials()
    {
        return initials;
    }

    public final void setInitials(String value)
    {
        initials = value;
    }

    /**
     * Gets or sets the person's name.
     */
    public final String getDisplayName()
    {
        return displayName;
    }

    public final void setDisplayName(String value)
    {
        displayName = value;
    }

    /**
     * Gets or sets the contact's prefix.
     */
    public final String getPrefix()
    {
        return prefix;
    }

    public final void setPrefix(String value)
    {
        prefix = value;
    }

    /**
     * Gets or sets the person's first name.
     */
    public final String getGivenName()
    {
        return givenName;
    }

    public final void setGivenName(String value)
    {
        givenName = value;
    }

    /**
     * Gets or sets the person's middle name.
     */
    public final String getMiddleName()
    {
        return middleName;
    }

    public final void setMiddleName(String value)
    {
        middleName = value;
    }

    /**
     * Gets or sets the Surname attribute value.
     */
    public final String getSurname()
    {
        return surname;
    }

    public final void setSurname(String value)
    {
        surname = value;
    }

    /**
     * Gets or sets the contact's suffix.
     */
    public final String getSuffix()
    {
        return suffix;
    }

    public final void setSuffix(String value)
    {
        suffix = value;
    }

    /**
     * Gets or sets user notes.
     */
    public final String getNotes()
    {
        return notes;
    }

    public final void setNotes(String value)
    {
        notes = value;
    }

    /**
     * Gets or sets the text format of the note.
     */
    public final int getNotesFormat()
    {
        return notesFormat;
    }

    public final void setNotesFormat(int value)
    {
        notesFormat = value;
    }

    /**
     * Gets or sets the person's nickname.
     */
    public final String getNickname()
    {
        return nickname;
    }

    public final void setNickname(String value)
    {
        nickname = value;
    }

    /** Gets or sets a photo image associated with this Contact object.
     */
    public final ContactPhoto getPhoto()
    {
        return photo;
    }

    public final void setPhoto(ContactPhoto value)
    {
        photo = value;
    }

    /**
     * Gets or sets the name of the company the contact is part of.
     */
    public final String getCompanyName()
    {
        return companyName;
    }

    public final void setCompanyName(String value)
    {
        companyName = value;
    }

    /**
     * Gets or sets the person's profession.
     */
    public final String getProfession()
    {
        return profession;
    }

    public final void setProfession(String value)
    {
        profession = value;
    }

    /**
     * Gets or sets the person's title (a word or phrase indicating rank, such as Ms., Dr., and so on).
     */
    public final String getJobTitle()
    {
        return jobTitle;
    }

    public final void setJobTitle(String value)
    {
        jobTitle = value;
    }

    /**
     * Gets or sets the department the contact works in.
     */
    public final String getDepartmentName()
    {
        return departmentName;
    }

    public final void setDepartmentName(String value)
    {
        departmentName = value;
    }

    /**
     * Gets or sets the string that specifies how to file the contact under "Contacts".
     */
    public final String getFileAs()
    {
        return fileAs;
    }

    public final void setFileAs(String value)
    {
        fileAs = value;
    }

    /// <summary>
    /// Gets or sets the value that describes how the FileAs attribute is formed.
    /// </summary>
    public final long getFileAsMapping()
    {
        return fileAsMapping;
    }

    public final void setFileAsMapping(long value)
    {
        fileAsMapping = value;
    }

    /**
     * Gets or sets the unique ID of the contact for account purposes.
     */
    public final String getAccount()
    {
        return account;
    }

    public final void setAccount(String value)
    {
        account = value;
    }

    /**
     * Gets or sets the organizational ID number associated with the person.
     */
    public final String getOrganizationalIdNumber()
    {
        return organizationalIdNumber;
    }

    public final void setOrganizationalIdNumber(String value)
    {
        organizationalIdNumber = value;
    }

    /**
     * Gets or sets the client's ID number.
     */
    public final String getCustomerId()
    {
        return customerId;
    }

    public final void setCustomerId(String value)
    {
        customerId = value;
    }

    /**
     * Gets or sets the government Identification number of the contact.
     */
    public final String getGovernmentIdNumber()
    {
        return governmentIdNumber;
    }

    public final void setGovernmentIdNumber(String value)
    {
        governmentIdNumber = value;
    }

    /** Gets or sets a hobbies of a person.
     */
    public final String getHobbies()
    {
        return hobbies;
    }

    public final void setHobbies(String value)
    {
        hobbies = value;
    }

    /** Gets and sets language.
     */
    public final String getLanguage()
    {
        return language;
    }

    public final void setLanguage(String value)
    {
        language = value;
    }

    /**
     * Gets collection of Email addresses associated with the contact.
     */
    public final EmailAddressList getEmailAddresses()
    {
        return emailAddresses;
    }

    /**
     * Gets collection of physical addresses associated with the contact.
     */
    public final PostalAddressList getPhysicalAddresses()
    {
        return physicalAddresses;
    }

    /**
     * Gets collection of telephone numbers associated with the contact.
     */
    public final PhoneNumberList getPhoneNumbers()
    {
        return phoneNumbers;
    }

    /**
     * Gets the collection of Web sites associated with the contact.
     */
    public final UrlList getUrls()
    {
        return urls;
    }

    /** Gets a collection of events.
     */
    public final EventList getEvents()
    {
        return events;
    }

    /** Gets the collection of instant messaging IDs associated with the contact.
     */
    public final InstantMessengerList getInstantMessengers()
    {
        return instantMessengers;
    }

    /** Gets a list of relatives of a person.
     */
    public final AssociatedPersonsList getAssociatedPersons()
    {
        return associatedPersons;
    }

    /**
     * Gets a list of attachments.
     */
    public final AttachmentCollection getAttachments()
    {
        return attachments;
    }

    final Dictionary<PropertyDescriptor, Object> getPropertyValues()
    {
        return propertyValues;
    }

    public static MapiContact to_MapiContact(Contact contact)
    {
        if (contact == null)
        {
            return null;
        }
        else
        {
            MapiContactConverter converter = new MapiContactConverter(contact);
            return converter.getMapiContact();
        }
    }

    public static Contact to_Contact(MapiContact mapiContact)
    {
        if (mapiContact == null)
        {
            return null;
        }
        else
        {
            MapiContactConverter converter = new MapiContactConverter(mapiContact);
            return converter.getContact();
        }
    }

    /**
     * <p>Writes a current Contact to a stream in vCard format.</p>
     *
     * @param stream The destination stream.
     */
    public final void save(final OutputStream stream)
    {
        ActionRunner.run(new StreamAction(stream) { @Override public void invoke(Stream stream) { writeDefault(stream); } });
    }

    void writeDefault(Stream stream)
    {
        writeOptions(stream, VCardSaveOptions.getDefault());
    }

    /**
     * Saves Contact object to vCard(.vcf) file.
     * @param filePath The full path and name of the destination file.
     */
    public final void save(String filePath)
    {
        save(filePath, VCardSaveOptions.getDefault());
    }

    /**
     * Saves Contact to a file in specified format.
     * @param filePath The full path and name of the destination file.
     * @param saveOptions Save format options
     */
    public final void save(String filePath, ContactSaveOptions saveOptions)
    {
        if (StringHelper.isNullOrEmpty(filePath))
        {
            throw new ArgumentException(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
        }
        if (saveOptions == null)
        {
            throw new ArgumentNullException(zblm.a(new byte[]{}));
        }

        // file mode 2 and access 2: create the file for writing
        FileStream stream = new FileStream(filePath, 2, 2);
        try
        {
            writeOptions(stream, saveOptions);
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

    public final void save(String filePath, int saveFormat)
    {
        ContactSaveOptions contactSaveOptions;
        switch (saveFormat)
        {
            case 0:
                contactSaveOptions = VCardSaveOptions.getDefault();
                break;
            case 1:
                contactSaveOptions = WebDavContactSaveOptions.getDefault();
                break;
            case 2:
                contactSaveOptions = MapiContactSaveOptions.getDefault();
                break;
            default:
                throw new NotSupportedException(zblm.a(new byte[]{}));
        }
        save(filePath, contactSaveOptions);
    }

    /**
     * Saves Contact to a stream in the specified format.
     *
     * @param stream The stream to which you want to save.
     * @param saveFormat The format in which to save.
     */
    public final void save(final OutputStream stream, final int saveFormat)
    {
        ActionRunner.run(new StreamAction(stream) { @Override public void invoke(Stream stream) { writeFormat(stream, saveFormat); } });
    }

    void writeFormat(Stream stream, int saveFormat)
    {
        ContactSaveOptions contactSaveOptions;
        switch (saveFormat)
        {
            case 0:
                contactSaveOptions = VCardSaveOptions.getDefault();
                break;
            case 1:
                contactSaveOptions = WebDavContactSaveOptions.getDefault();
                break;
            case 2:
                contactSaveOptions = MapiContactSaveOptions.getDefault();
                break;
            default:
                throw new NotSupportedException(zblm.a(new byte[]{}));
        }
        writeOptions(stream, contactSaveOptions);
    }

    /**
     * Saves the Contact to a stream in the specified format.
     * @param stream The destination stream.
     * @param saveOptions An object which implements ISaveOptions.
     */
    public final void save(final OutputStream stream, final ContactSaveOptions saveOptions)
    {
        ActionRunner.run(new StreamAction(stream) { @Override public void invoke(Stream stream) { writeOptions(stream, saveOptions); } });
    }

    void writeOptions(Stream stream, ContactSaveOptions saveOptions)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(zblm.a(new byte[]{}));
        }
        if (saveOptions == null)
        {
            throw new ArgumentNullException(zblm.a(new byte[]{}));
        }
        if (!stream.canWrite())
        {
            throw new NotSupportedException(zblm.a(new byte[]{}));
        }
        switch (saveOptions.getSaveFormat())
        {
            case 0:
            {
                VCardSaveOptions vCardSaveOptions = TypeHelper.tryCast(saveOptions, VCardSaveOptions.class);
                if (vCardSaveOptions == null)
                {
                    throw new ArgumentException(zblm.a(new byte[]{}));
                }
                if (!com.aspose.email.system.Enum.isDefined(TypeHelper.getType(VCardVersion.class), TypeHelper.box(vCardSaveOptions.getVersion())))
                {
                    throw new NotSupportedException(zblm.a(new byte[]{}));
                }
                VCardWriter.write(stream, new MapiContactConverter(this).getVCard(), vCardSaveOptions);
                break;
            }
            case 1:
                byte[] buffer = ((MemoryStream)new MapiContactConverter(this).getStream()).toArray();
                stream.write(buffer, 0, buffer.length);
                break;
            case 2:
                new MapiContactConverter(this).getMapiContact().toMapiMessage().saveMsgStream(stream);
                break;
            default:
                throw new NotSupportedException(zblm.a(new byte[]{}));
        }
    }

    /**
     * Loads vCard into new Contact object.
     * @param filePath The full path and name of the source file.
     * @return New Contact object extracted from vCard(.vcf) file.
     */
    @Deprecated
    public static Contact load(String filePath)
    {
        // file mode 3 and access 1: open the existing file for reading
        FileStream stream = new FileStream(filePath, 3, 1);
        try
        {
            Contact contact = readDefault(stream);
            if (LicenseManager.isLicensed())
            {
                Metered.reportStreamUsage(stream);
            }
            return contact;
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
     * Loads contact from specified file.
     * @param filePath The full path and name of the source file.
     * @param format One of ContactLoadFormat values.
     * @return Loaded Contact.
     */
    @Deprecated
    public static Contact load(String filePath, int format)
    {
        FileStream stream = new FileStream(filePath, 3, 1);
        try
        {
            Contact contact = readFormat(stream, format);
            if (LicenseManager.isLicensed())
            {
                Metered.reportStreamUsage(stream);
            }
            return contact;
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
     * Loads vCard into new Contact object.
     * @param stream The source stream.
     * @return New Contact object created from the specified stream.
     */
    @Deprecated
    public static Contact load(final InputStream stream)
    {
        return readDefault(Stream.fromJava(stream));
    }

    static Contact readDefault(Stream stream)
    {
        return readFormat(stream, 0);
    }

    /**
     * Loads vCard into new Contact object.
     * @param stream The source stream.
     * @param format One of ContactLoadFormat values.
     * @return New Contact object created from the specified stream.
     */
    @Deprecated
    public static Contact load(final InputStream stream, final int format)
    {
        return readFormat(Stream.fromJava(stream), format);
    }

    static Contact readFormat(Stream stream, int format)
    {
        switch (format)
        {
            case ContactLoadFormat.VCard:
                MapiContactConverter converter = new MapiContactConverter(stream);
                return converter.getContact();
            case ContactLoadFormat.WebDav:
                List<IGenericEnumerable<ThreePartName>> parts = parseGroups(stream);
                converter = new MapiContactConverter((Iterable) parts.get_Item(0), 0);
                return converter.getContact();
            case ContactLoadFormat.Msg:
                MapiMessage mapiMessage = MapiMessage.loadStreamSimple(stream);
                MapiContact mapiContact = new MapiContact(mapiMessage);
                converter = new MapiContactConverter(mapiContact);
                return converter.getContact();
            default:
                throw new NotSupportedException(zblm.a(new byte[]{}));
        }
    }

    @Override
    public String toString()
    {
        return getDisplayName();
    }

    static List<IGenericEnumerable<ThreePartName>> parseGroups(Stream stream)
    {
        XmlParser parser = new XmlParser(stream);
        try
        {
            parser.setWhitespaceHandling(2);
            List<IGenericEnumerable<ThreePartName>> result = new List<IGenericEnumerable<ThreePartName>>();

            List ThreePartNameList = new List();
            ThreePartName part;
            while (parser.read())
            {
                if (zblm.a(new byte[]{}).equals(parser.getLocalName()) && zblm.a(new byte[]{}).equals(parser.getNamespaceUri()))
                {
                    // collect the direct children of the matched element
                    int m = parser.getDepth() + 1;
                    if (parser.read())
                    {
                        while (parser.getDepth() == m)
                        {
                            part = new ThreePartName();
                            part.setFirstName(parser.getLocalName());
                            part.setLastName(parser.getNamespaceUri());
                            part.setDisplayName(parser.readElementString());
                            if (LicenseManager.isLicensed())
                            {
                                Metered.reportUsage(TextEncoding.getDefault().getBytes(part.toString()));
                            }

                            ThreePartNameList.addItem(part);
                        }
                    }
                }
                if (zblm.a(new byte[]{}).equals(parser.getLocalName()) && zblm.a(new byte[]{}).equals(parser.getNamespaceUri()) && ThreePartNameList.size() > 0)
                {
                    result.addItem(ThreePartNameList);
                    ThreePartNameList = new List();
                }
            }
            if (ThreePartNameList.size() > 0)
            {
                result.addItem(ThreePartNameList);
            }
            return result;
        }
        finally
        {
            if (parser != null)
            {
                parser.dispose();
            }
        }
    }
}
