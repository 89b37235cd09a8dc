package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.b.ApiMarker;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.kx.StreamAction;
import com.aspose.email.internal.ky.TypeHelper;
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
 * Contact is API class that keeps person details.
 * 
 */
@ApiMarker
public class Contact implements IPreferredTextEncodingProvider {
    private String displayName;

    // / <summary>
    // / Gets Contact name prefix.
    // / </summary>
    private String prefix;
    // / <summary>
    // / Gets or sets first name.
    // / </summary>
    private String givenName;

    // / <summary>
    // / Gets or sets Middle name.
    // / </summary>
    private String middleName;
    // / <summary>
    // / Gets or sets Last name.
    // / </summary>
    private String surname;

    // / <summary>
    // / Gets suffix for contact name.
    // / </summary>
    private String suffix;

    // / <summary>
    // / Contact notes.
    // / </summary>
    private String notes;

    // / <summary>
    // / Format in which notes are supplied.
    // / </summary>
    private int notesFormat = 0;

    // / <summary>
    // / Nick name.
    // / </summary>
    private String nickname;
    // / <summary>
    // / Photo.
    // / </summary>
    private ContactPhoto photo;

    // / <summary>
    // / Organization name.
    // / </summary>
    private String companyName;

    // / <summary>
    // / Profession.
    // / </summary>
    private String profession;
    // / <summary>
    // / Job title.
    // / </summary>
    private String jobTitle;

    // / <summary>
    // / Department.
    // / </summary>
    private String departmentName;
    // / <summary>
    // / File as.
    // / </summary>
    private String fileAs;
    // / <summary>
    // / FileAs mapping.
    // / </summary>
    private long fileAsMapping = 0xFFFFFFFFL;
    // / <summary>
    // / Gets or sets account information associated with the contact.
    // / </summary>
    private String account;
    // / <summary>
    // / Gets or sets the identification number for the contact in the contact's
    // / organization.
    // / </summary>
    private String organizationalIdNumber;
    // / <summary>
    // / Gets or sets the identifier for the contact.
    // / </summary>
    private String customerId;
    // / <summary>
    // / Gets or sets the contact's identifier issued by the government for
    // / taxation.
    // / </summary>
    private String governmentIdNumber;
    // / <summary>
    // / Hobbies.
    // / </summary>
    private String hobbies;
    // / <summary>
    // / Language.
    // / </summary>
    private String language;
    // / <summary>
    // / Object ID.
    // / </summary>
    private final ObjectIdentifier objectId = new ObjectIdentifier();

    private int gender = 0;
    // / <summary>
    // / Gets or sets Contact location.
    // / </summary>
    private String location;
    // / <summary>
    // / Office location.
    // / </summary>
    private String officeLocation;
    // / <summary>
    // / Free busy location.
    // / </summary>
    private String freeBusyLocation;

    // / <summary>
    // / Gets or sets the name of the computer network address associated with
    // / the contact.
    // / </summary>
    private String computerNetworkName;

    private final EmailAddressList emailAddresses = new EmailAddressList();

    private final PhoneNumberList phoneNumbers = new PhoneNumberList();

    private final PostalAddressList physicalAddresses = new PostalAddressList();

    private final UrlList urls = new UrlList();

    private final AssociatedPersonsList associatedPersons = new AssociatedPersonsList();

    private final EventList events = new EventList();

    private final InstantMessengerList instantMessengers = new InstantMessengerList();

    private final AttachmentCollection attachments = new AttachmentCollection();

    private final Dictionary<PropertyDescriptor, Object> properties = new Dictionary<PropertyDescriptor, Object>();

    /**
     * Gets contact Id.
     * 
     */
    public final ObjectIdentifier getId() {
        return this.objectId;
    }

    /**
     * Gets the contact's gender.
     * 
     */
    public final int getGender() {
        return this.gender;
    }

    public final void setGender(int value) {
        this.gender = value;
    }

    /**
     * Gets or sets Contact location.
     * 
     */
    public final String getLocation() {
        return this.location;
    }

    public final void setLocation(String value) {
        this.location = value;
    }

    /**
     * Gets or sets Office Location.
     * 
     */
    public final String getOfficeLocation() {
        return this.officeLocation;
    }

    public final void setOfficeLocation(String value) {
        this.officeLocation = value;
    }

    /**
     * Gets or sets URI of the Free Busy list.
     * 
     */
    public final String getFreeBusyLocation() {
        return this.freeBusyLocation;
    }

    public final void setFreeBusyLocation(String value) {
        this.freeBusyLocation = value;
    }

    /**
     * Gets or sets the name of the computer network address associated with
     * the contact.
     * 
     */
    public final String getComputerNetworkName() {
        return this.computerNetworkName;
    }

    public final void setComputerNetworkName(String value) {
        this.computerNetworkName = value;
    }

    /**
     * Gets the preferred text encoding.
     * If none was set, UTF8 is used.
     */
    @Override
    public final Charset getPreferredTextEncoding() {
        return CharsetResolver.resolveCharset(getEncodingOrDefault());
    }

    private Encoding encodingOrDefault;

    Encoding getEncodingOrDefault() {
        Encoding e = this.encodingOrDefault;
        if (e == null) {
            e = Encoding.getUTF8();
        }
        return e;
    }
    /**
     * Sets the preferred text encoding.
     * @param value The new value of encoding
     */
    @Override
    public final void setPreferredTextEncoding(Charset value) {
        setEncoding(Encoding.fromCharset(value));
    }

    void setEncoding(Encoding value) {
        this.encodingOrDefault = value;
    }

    private String initials;

    /// <summary>
    /// Gets or sets the contact's initials.
    /// </summary>
    public final String getInitials() {
        return this.initials;
    }

    public final void setInitials(String value) {
        this.initials = value;
    }

    public final String getDisplayName() {
        return displayName;
    }

    public final void setDisplayName(String value) {
        displayName = value;
    }

    /**
     * Gets or sets Contact name prefix.
     * 
     */
    public final String getPrefix() {
        return prefix;
    }

    public final void setPrefix(String value) {
        prefix = value;
    }

    public final String getGivenName() {
        return givenName;
    }

    public final void setGivenName(String value) {
        givenName = value;
    }

    /**
     * Gets or sets Middle name.
     * 
     */
    public final String getMiddleName() {
        return middleName;
    }

    public final void setMiddleName(String value) {
        middleName = value;
    }

    /**
     * Gets Last name.
     * 
     */
    public final String getSurname() {
        return surname;
    }

    public final void setSurname(String value) {
        surname = value;
    }

    /**
     * Gets or sets suffix for contact name.
     * 
     */
    public final String getSuffix() {
        return suffix;
    }

    public final void setSuffix(String value) {
        suffix = value;
    }

    /**
     * Gets or sets Contact notes.
     * 
     */
    public final String getNotes() {
        return notes;
    }

    public final void setNotes(String value) {
        notes = value;
    }

    /**
     * Gets or sets Format in which notes are supplied.
     * 
     */
    public final int getNotesFormat() {
        return notesFormat;
    }

    public final void setNotesFormat(int value) {
        notesFormat = value;
    }

    /**
     * Gets or sets Nick name.
     * 
     */
    public final String getNickname() {
        return nickname;
    }

    public final void setNickname(String value) {
        nickname = value;
    }

    /**
     * Gets or sets Photo.
     * 
     */
    public final ContactPhoto getPhoto() {
        return photo;
    }

    public final void setPhoto(ContactPhoto value) {
        photo = value;
    }

    /**
     * Gets or sets Organization name.
     * 
     */
    public final String getCompanyName() {
        return companyName;
    }

    public final void setCompanyName(String value) {
        companyName = value;
    }

    /**
     * Gets or sets profession.
     * 
     */
    public final String getProfession() {
        return profession;
    }

    public final void setProfession(String value) {
        profession = value;
    }

    /**
     * Gets or sets Job title.
     * 
     */
    public final String getJobTitle() {
        return jobTitle;
    }

    public final void setJobTitle(String value) {
        jobTitle = value;
    }

    /**
     * Gets or sets department name.
     * 
     */
    public final String getDepartmentName() {
        return departmentName;
    }

    public final void setDepartmentName(String value) {
        departmentName = value;
    }

    /**
     * Gets or sets name used for filing contact name in the
     * contacts/addressbook folder.
     * 
     */
    public final String getFileAs() {
        return fileAs;
    }

    public final void setFileAs(String value) {
        fileAs = value;
    }

    /**
     * Gets or sets a value indicating how fileAs is to be set.
     * 
     */
    public final long getFileAsMapping() {
        return fileAsMapping;
    }

    public final void setFileAsMapping(long value) {
        fileAsMapping = value;
    }

    /**
     * Gets or sets account information associated with the contact.
     * 
     */
    public final String getAccount() {
        return account;
    }

    public final void setAccount(String value) {
        account = value;
    }

    /**
     * Gets or sets the identification number for the contact in the contact's
     * organization.
     * 
     */
    public final String getOrganizationalIdNumber() {
        return organizationalIdNumber;
    }

    public final void setOrganizationalIdNumber(String value) {
        organizationalIdNumber = value;
    }

    /**
     * Gets or sets the identifier for the contact.
     * 
     */
    public final String getCustomerId() {
        return customerId;
    }

    public final void setCustomerId(String value) {
        customerId = value;
    }

    /**
     * Gets or sets the contact's identifier issued by the government for
     * taxation.
     * 
     */
    public final String getGovernmentIdNumber() {
        return governmentIdNumber;
    }

    public final void setGovernmentIdNumber(String value) {
        governmentIdNumber = value;
    }

    /**
     * Gets or sets hobbies.
     * 
     */
    public final String getHobbies() {
        return hobbies;
    }

    public final void setHobbies(String value) {
        hobbies = value;
    }

    /**
     * Gets or sets Language.
     * 
     */
    public final String getLanguage() {
        return language;
    }

    public final void setLanguage(String value) {
        language = value;
    }

    public final EmailAddressList getEmailAddresses() {
        return emailAddresses;
    }

    public final PostalAddressList getPhysicalAddresses() {
        return physicalAddresses;
    }

    public final PhoneNumberList getPhoneNumbers() {
        return phoneNumbers;
    }

    public final UrlList getUrls() {
        return urls;
    }

    public final EventList getEvents() {
        return events;
    }

    public final InstantMessengerList getInstantMessengers() {
        return instantMessengers;
    }

    public final AssociatedPersonsList getAssociatedPersons() {
        return associatedPersons;
    }

    public final AttachmentCollection getAttachments() {
        return attachments;
    }

    final Dictionary<PropertyDescriptor, Object> getProperties() {
        return properties;
    }

    /**
     * Converts Contact to MapiContact object.
     * 
     * @param contact
     *            Contact instance.
     * @return MapiContact instance.
     */
    public static MapiContact to_MapiContact(Contact contact) {
        if (contact == null) {
            return null;
        }

        return new ContactMapper(contact).toMapiContact();
    }

    /**
     * Converts MapiContact to Contact object.
     * 
     * @param contact
     *            MapiContact instance.
     * @return Contact instance.
     */
    public static Contact to_Contact(MapiContact contact) {
        if (contact == null) {
            return null;
        }

        return new ContactMapper(contact).toContact();
    }

    public final void save(OutputStream stream) {
        com.aspose.email.internal.kx.StreamFlusher.flush(new StreamAction(stream) {
            @Override
            public void write(Stream stream) {
                writeVCard(stream);
            }
        });
    }

    void writeVCard(Stream stream) {
        writeContact(stream, VCardSaveOptions.getDefault());
    }

    public final void save(String filePath) {
        save(filePath, VCardSaveOptions.getDefault());
    }

    public final void save(String filePath, ContactSaveOptions saveOptions) {
        if (StringHelper.isNullOrEmpty(filePath)) {
            throw new ArgumentException(StringDecoder.decodeString(new byte[] {}),
                    StringDecoder.decodeString(new byte[] {}));
        }
        if (saveOptions == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        FileStream fs = new FileStream(filePath, 2, 2);
        try {
            writeContact(fs, saveOptions);
            if (LicenseState.isLicensed()) {
                Metered.recordStreamBytes(fs);
            }
        } finally {
            if (fs != null) {
                fs.dispose();
            }
        }
    }

    public final void save(String filePath, int saveFormat) {
        ContactSaveOptions saveOptions;
        switch (saveFormat) {
        case 0: {
            saveOptions = VCardSaveOptions.getDefault();
            break;
        }
        case 1: {
            saveOptions = WebDavContactSaveOptions.getDefault();
            break;
        }
        case 2: {
            saveOptions = MapiContactSaveOptions.getDefault();
            break;
        }
        default: {
            throw new NotSupportedException(StringDecoder.decodeString(new byte[] {}));
        }
        }

        save(filePath, saveOptions);
    }

    public final void save(final OutputStream stream, final int saveFormat) {
        com.aspose.email.internal.kx.StreamFlusher.flush(new StreamAction(stream) {
            @Override
            public void write(Stream stream) {
                writeFormat(stream, saveFormat);
            }
        });
    }

    void writeFormat(Stream stream, int saveFormat) {
        ContactSaveOptions saveOptions;
        switch (saveFormat) {
        case 0: {
            saveOptions = VCardSaveOptions.getDefault();
            break;
        }
        case 1: {
            saveOptions = WebDavContactSaveOptions.getDefault();
            break;
        }
        case 2: {
            saveOptions = MapiContactSaveOptions.getDefault();
            break;
        }
        default: {
            throw new NotSupportedException(StringDecoder.decodeString(new byte[] {}));
        }
        }

        writeContact(stream, saveOptions);
    }

    public final void save(final OutputStream stream, final ContactSaveOptions saveOptions) {
        com.aspose.email.internal.kx.StreamFlusher.flush(new StreamAction(stream) {
            @Override
            public void write(Stream stream) {
                writeContact(stream, saveOptions);
            }
        });
    }

    void writeContact(Stream stream, ContactSaveOptions saveOptions) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }
        if (saveOptions == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }
        if (!stream.canWrite()) {
            throw new NotSupportedException(StringDecoder.decodeString(new byte[] {}));
        }

        switch (saveOptions.getSaveFormat()) {
        case 0: {
            VCardSaveOptions vOptions = TypeHelper.cast(saveOptions, VCardSaveOptions.class);
            if (vOptions == null) {
                throw new ArgumentException(StringDecoder.decodeString(new byte[] {}));
            }
            if (!com.aspose.email.system.Enum.isDefined(TypeHelper.classOf(VCardVersion.class),
                    TypeHelper.boxed(vOptions.getVersion()))) {
                throw new NotSupportedException(StringDecoder.decodeString(new byte[] {}));
            }

            VCardIO.saveCard(stream, (new ContactMapper(this)).toVCard(), vOptions);

            break;
        }
        case 1: {
            byte[] vCard = ((MemoryStream) (new ContactMapper(this)).writeToMemoryStream()).toArray();
            stream.write(vCard, 0, vCard.length);
            break;
        }
        case 2: {
            (new ContactMapper(this)).toMapiContact().toMapiMessage().writeMsg(stream);
            break;
        }
        default: {
            throw new NotSupportedException(StringDecoder.decodeString(new byte[] {}));
        }
        }
    }

    /**
     * Creates instance contact data from VCard file
     * 
     * @param filePath
     *            File path to vCard.
     */
    @Deprecated
    public static Contact load(String filePath) {
        FileStream fs = new FileStream(filePath, 3, 1);
        try {
            Contact contact = readContact(fs);
            if (LicenseState.isLicensed()) {
                Metered.recordStreamBytes(fs);
            }
            return contact;
        } finally {
            if (fs != null) {
                fs.dispose();
            }
        }

    }

    @Deprecated
    public static Contact load(String filePath, int loadFormat) {
        FileStream fs = new FileStream(filePath, 3, 1);
        try {
            Contact contact = readContactFormat(fs, loadFormat);
            if (LicenseState.isLicensed()) {
                Metered.recordStreamBytes(fs);
            }
            return contact;
        } finally {
            if (fs != null) {
                fs.dispose();
            }
        }
    }

    @Deprecated
    public static Contact load(InputStream stream) {
        return readContact(Stream.fromJava(stream));
    }

    static Contact readContact(Stream stream) {
        return readContactFormat(stream, ContactLoadFormat.VCard);
    }

    @Deprecated
    public static Contact load(InputStream stream, int loadFormat) {
        return readContactFormat(Stream.fromJava(stream), loadFormat);
    }

    static Contact readContactFormat(Stream stream, int loadFormat) {
        switch (loadFormat) {
        case ContactLoadFormat.VCard: {
            return new ContactMapper(stream).toContact();
        }
        case ContactLoadFormat.WebDav: {
            List<IGenericEnumerable<StringTriple2>> contacts = parseContactGroups(stream);
            return (new ContactMapper((Iterable) contacts.get_Item(0), 0))
                    .toContact();
        }
        case ContactLoadFormat.Msg: {
            MapiMessage msg = MapiMessage.loadStream(stream);
            MapiContact cont = new MapiContact(msg);
            return (new ContactMapper(cont)).toContact();
        }
        default: {
            throw new NotSupportedException(StringDecoder.decodeString(new byte[] {}));
        }
        }

    }

    @Override
    public String toString() {
        return getDisplayName();
    }

    static List<IGenericEnumerable<StringTriple2>> parseContactGroups(Stream stream) {
        com.aspose.email.internal.ah.WebDavContactReader r = new com.aspose.email.internal.ah.WebDavContactReader(stream);
        try {
            r.setFormat(2);

            List<StringTriple2> contactData = new List<StringTriple2>();

            List<IGenericEnumerable<StringTriple2>> res = new List<IGenericEnumerable<StringTriple2>>();

            while (r.hasNext()) {
                if (StringDecoder.decodeString(new byte[] {}).equals(r.getName())
                        && StringDecoder.decodeString(new byte[] {}).equals(r.getValue())) {
                    int level = r.getLevel() + 1;
                    if (r.hasNext()) {
                        while (r.getLevel() == level) {
                            StringTriple2 t = new StringTriple2();
                            t.setName(r.getName());
                            t.setValue(r.getValue());
                            t.setType(r.getType());
                            if (LicenseState.isLicensed()) {
                                Metered.recordBytes(Encoding.getUTF8().getByteCount(t.toString()));
                            }
                            contactData.addItem(t);
                        }
                    }
                }
                // a closing group element ends the current contact
                if (StringDecoder.decodeString(new byte[] {}).equals(r.getName())
                        && StringDecoder.decodeString(new byte[] {}).equals(r.getValue()) && contactData.size() > 0) {
                    res.addItem(contactData);
                    contactData = new List<StringTriple2>();
                }
            }

            if (contactData.size() > 0) {
                res.addItem(contactData);
            }

            return res;
        } finally {
            if (r != null) {
                r.dispose();
            }
        }
    }

}
