package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.bridge.SaveAction;
import com.aspose.email.internal.io.SaveRunner;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.internal.xml.EntryGroupReader;
import com.aspose.email.system.Enum;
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
 Represents a contact.
*/
@ClassMarker
public class Contact implements IPreferredTextEncodingProvider {
    /** 
     The object identifier of the contact.
    */
    private final ObjectIdentifier objectIdentifier = new ObjectIdentifier();
    /** 
     Gets or sets the gender of contact record.
    */
    private int gender;

    /** 
     Returns the gender of contact record.


     @tag Contact properties
    */
    public final int getGender() {
        return gender;
    }

    /** 
     Sets the gender of contact record.


     @param value 
     @tag Contact properties
    */
    public final void setGender(int value) {
        gender = value;
    }

    /** 
     Returns the value of location in user's profile.


     @tag Contact properties
    */
    private String location;

    public final String getLocation() {
        return location;
    }

    /** 
     Sets the value of location in user's profile.


     @param value 
     @tag Contact properties
    */
    public final void setLocation(String value) {
        location = value;
    }

    private String officeLocation;

    /** 
     Returns the value of office location in user's profile.


     @tag Contact properties
    */
    public final String getOfficeLocation() {
        return officeLocation;
    }

    /** 
     Sets the value of office location in user's profile.


     @tag Contact properties
    */
    public final void setOfficeLocation(String value) {
        officeLocation = value;
    }

    /** 
     Returns the location of the free/busy information.


     @tag Contact properties
    */
    private String freeBusyLocation;

    public final String getFreeBusyLocation() {
        return freeBusyLocation;
    }

    /** 
     Sets the location of the free/busy information.


     @param value 
     @tag Contact properties
    */
    public final void setFreeBusyLocation(String value) {
        freeBusyLocation = value;
    }

    /** 
     Returns the DNS server name or IP address of the user's computer.


     @tag Contact properties
    */
    private String computerNetworkName;

    public final String getComputerNetworkName() {
        return computerNetworkName;
    }

    /** 
     Sets the DNS server name or IP address of the user's computer.


     @param value 
     @tag Contact properties
    */
    public final void setComputerNetworkName(String value) {
        computerNetworkName = value;
    }

    /** 
     Gets the preferred text encoding, which specifies the encoding to be used while reading and writing contact
     information fields from and to Mapi Messages.
    */
    @Override
    public final Charset getPreferredTextEncoding() {
        return CharsetResolver.resolveCharset(getEncodingSettings());
    }

    /** 
     Gets the text encoding settings for contact fields.
    */
    TextEncoding getEncodingSettings() {
        TextEncoding r = this.encodingSettings;
        if (r == null) {
            r = TextEncoding.getDefault();
        }

        return r;
    }

    /** 
     Sets the text encoding of contact's fields.
    */
    @Override
    public final void setPreferredTextEncoding(Charset value) {
        setEncodingSettings(TextEncoding.fromCharset(value));
    }

    /** 
     Sets the text encoding settings for contact fields.
    */
    void setEncodingSettings(TextEncoding r) {
        encodingSettings = r;
    }

    private TextEncoding encodingSettings;

    /** 
     Gets the initials of contact record.
    */
    public final String getInitials() {
        return initials;
    }

    /** 
     Sets the initials of contact record.
    */
    public final void setInitials(String value) {
        initials = value;
    }

    private String initials;

    /** 
     Gets the Human readable names for the contact.


     @tag Contact properties
    */
    private String displayName;

    public final String getDisplayName() {
        return displayName;
    }

    /** 
     Sets the Human readable names for the contact.


     @param value 
     @tag Contact properties
    */
    public final void setDisplayName(String value) {
        displayName = value;
    }

    /** 
     Gets or sets the prefix title of the contact.
    */
    private String prefix;

    public final String getPrefix() {
        return prefix;
    }

    /** 
     Gets or sets the prefix title of the contact.
    */
    public final void setPrefix(String value) {
        prefix = value;
    }

    /** 
     Gets the given name of the contact.
    */
    private String givenName;

    public final String getGivenName() {
        return givenName;
    }

    /** 
     Sets the given name of the contact.
    */
    public final void setGivenName(String value) {
        givenName = value;
    }

    /** 
     Gets the middle name of the contact.
    */
    private String middleName;

    public final String getMiddleName() {
        return middleName;
    }

    /** 
     Sets the middle name of the contact.
    */
    public final void setMiddleName(String value) {
        middleName = value;
    }

    /** 
     Gets the surname of the contact.
    */
    private String surname;

    public final String getSurname() {
        return surname;
    }

    /** 
     Sets the surname of the contact.
    */
    public final void setSurname(String value) {
        surname = value;
    }

    /** 
     Gets or sets the name suffix of the contact.
    */
    private String suffix;

    public final String getSuffix() {
        return suffix;
    }

    /** 
     Gets or sets the name suffix of the contact.
    */
    public final void setSuffix(String value) {
        suffix = value;
    }

    /** 
     Gets or sets the notes of the contact.
    */
    private String notes;

    public final String getNotes() {
        return notes;
    }

    /** 
     Gets or sets the notes of the contact.
    */
    public final void setNotes(String value) {
        notes = value;
    }

    /** 
     Gets or sets the notes format. 
    */
    private int notesFormat = 0;

    public final int getNotesFormat() {
        return notesFormat;
    }

    /** 
     Gets or sets the notes format. 
    */
    public final void setNotesFormat(int value) {
        notesFormat = value;
    }

    /** 
     Gets or sets the nick name.
    */
    private String nickname;

    public final String getNickname() {
        return nickname;
    }

    /** 
     Gets or sets the nick name.
    */
    public final void setNickname(String value) {
        nickname = value;
    }

    /** 
     Gets or sets the photo of the contact.
    */
    private ContactPhoto photo;

    public final ContactPhoto getPhoto() {
        return photo;
    }

    /** 
     Gets or sets the photo of the contact.
    */
    public final void setPhoto(ContactPhoto value) {
        photo = value;
    }

    /** 
     Gets or sets the company name contact works for.
    */
    private String companyName;

    public final String getCompanyName() {
        return companyName;
    }

    /** 
     Gets or sets the company name contact works for.
    */
    public final void setCompanyName(String value) {
        companyName = value;
    }

    /** 
     Gets or sets the profession of the contact.
    */
    private String profession;

    public final String getProfession() {
        return profession;
    }

    /** 
     Gets or sets the profession of the contact.
    */
    public final void setProfession(String value) {
        profession = value;
    }

    /** 
     Gets or sets the job title the contact occupies.
    */
    private String jobTitle;

    public final String getJobTitle() {
        return jobTitle;
    }

    /** 
     Gets or sets the job title the contact occupies.
    */
    public final void setJobTitle(String value) {
        jobTitle = value;
    }

    private String departmentName;

    /** 
     Gets or sets the department name the contact works for.


     @tag Contact properties
    */
    public final String getDepartmentName() {
        return departmentName;
    }

    /** 
     Sets the department name the contact works for.


     @param value 
     @tag Contact properties
    */
    public final void setDepartmentName(String value) {
        departmentName = value;
    }

    /** 
     Gets or sets the full name by which Contact will be filed.
    */
    private String fileAs;

    public final String getFileAs() {
        return fileAs;
    }

    /** 
     Gets or sets the full name by which Contact will be filed.
    */
    public final void setFileAs(String value) {
        fileAs = value;
    }

    private long fileAsMapping = 4294967295L;

    /** 
     Gets or sets the display name of the contact associated to its MessageID.


     @tag Contact properties
    */
    public final long getFileAsMapping() {
        return fileAsMapping;
    }

    /** 
     Gets or sets the display name of the contact associated to its MessageID.


     @param value 
     @tag Contact properties
    */
    public final void setFileAsMapping(long value) {
        fileAsMapping = value;
    }

    /** 
     Gets or sets the account name.
    */
    private String account;

    public final String getAccount() {
        return account;
    }

    /** 
     Gets or sets the account name.
    */
    public final void setAccount(String value) {
        account = value;
    }

    /** 
     Gets or sets the organizational ID number.
    */
    private String organizationalIdNumber;

    public final String getOrganizationalIdNumber() {
        return organizationalIdNumber;
    }

    /** 
     Gets or sets the organizational ID number.
    */
    public final void setOrganizationalIdNumber(String value) {
        organizationalIdNumber = value;
    }

    /** 
     Gets or sets the customer ID.
    */
    private String customerId;

    public final String getCustomerId() {
        return customerId;
    }

    /** 
     Gets or sets the customer ID.
    */
    public final void setCustomerId(String value) {
        customerId = value;
    }

    /** 
     Gets or sets the optional government ID number.
    */
    private String governmentIdNumber;

    public final String getGovernmentIdNumber() {
        return governmentIdNumber;
    }

    /** 
     Gets or sets the optional government ID number.
    */
    public final void setGovernmentIdNumber(String value) {
        governmentIdNumber = value;
    }

    /** 
     Gets or sets the hobbies of the contact.
    */
    private String hobbies;

    public final String getHobbies() {
        return hobbies;
    }

    /** 
     Gets or sets the hobbies of the contact.
    */
    public final void setHobbies(String value) {
        hobbies = value;
    }

    /** 
     Gets or sets the language of the contact.
    */
    private String language;

    public final String getLanguage() {
        return language;
    }

    /** 
     Gets or sets the language of the contact.
    */
    public final void setLanguage(String value) {
        language = value;
    }

    /** 
     Gets email addresses for the contact.
    */
    private final EmailAddressList emailAddresses = new EmailAddressList();

    /** 
     Gets the physical address of the contact.
    */
    private final PostalAddressList physicalAddresses = new PostalAddressList();

    /** 
     Gets the phone numbers for the contact.
    */
    private final PhoneNumberList phoneNumbers = new PhoneNumberList();

    /** 
     Gets the URLs, such as home page, blog & linked in profile associated with a contact.
    */
    private final UrlList urls = new UrlList();

    /** 
     Gets the events associated with the contact such as job anniversaries etc.
    */
    private final EventList events = new EventList();

    /** 
     Gets collection of associated persons.
    */
    private final AssociatedPersonsList associatedPersons = new AssociatedPersonsList();

    /** 
     Gets the instant messengers of the contact.
    */
    private final InstantMessengerList instantMessengers = new InstantMessengerList();

    /** 
     Gets the attachments of the contact.
    */
    private final AttachmentCollection attachments = new AttachmentCollection();

    /** 
     The dictionary of the extended properties other that the properties provided by the contact.
    */
    private final Dictionary<PropertyDescriptor, Object> extendedProperties = new Dictionary<PropertyDescriptor, Object>();

    /** 
     Gets the object identifier of the contact.
    */
    public final ObjectIdentifier getId() {
        return objectIdentifier;
    }

    @Override
    public String toString() {
        return this.getDisplayName();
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

    final Dictionary<PropertyDescriptor, Object> getExtendedProperties() {
        return extendedProperties;
    }

    /** 
     Converts <see cref="Contact"/> to <see cref="MapiContact"/>.
    */
    public static MapiContact to_MapiContact(Contact contact) {
        if (contact == null) {
            return null;
        }

        return new MapiContactConverter(contact).toMapiContact();
    }

    /** 
     Converts <see cref="MapiContact"/> to <see cref="Contact"/>.
    */
    public static Contact to_Contact(MapiContact contact) {
        if (contact == null) {
            return null;
        }

        return new MapiContactConverter(contact).toContact();
    }


    /* Saving methods */
    public final void save(OutputStream stream) {
        SaveRunner.run(new SaveAction(stream) {
            @Override
            public void execute(Stream s) {
                writeDefault(s);
            }
        });
    }

    void writeDefault(Stream s) {
        this.writeWithOptions(s, VCardSaveOptions.getDefault());
    }


    public final void save(String filePath) {
        this.save(filePath, VCardSaveOptions.getDefault());
    }

    public final void save(String filePath, ContactSaveOptions saveOptions) {
        if (StringUtil.isNullOrEmpty(filePath)) {
            throw new ArgumentException(zbny.a(new byte[]{}), zbny.a(new byte[]{}));
        }

        if (saveOptions == null) {
            throw new ArgumentNullException(zbny.a(new byte[]{}));
        }

        FileStream stream = new FileStream(filePath, 2, 2);
        try {
            this.writeWithOptions(stream, saveOptions);
            if (LicenseManager.isLicensed()) {
                Metered.reportStreamConsumption(stream);
            }
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    public final void save(String filePath, int saveFormat) {
        ContactSaveOptions options;
        switch (saveFormat) {
            case 0: {
                options = VCardSaveOptions.getDefault();
                break;
            }
            case 1: {
                options = WebDavContactSaveOptions.getDefault();
                break;
            }
            case 2: {
                options = MapiContactSaveOptions.getDefault();
                break;
            }
            default: {
                throw new NotSupportedException(zbny.a(new byte[]{}));
            }
        }

        this.save(filePath, options);
    }

    public final void save(OutputStream stream, int saveFormat) {
        SaveRunner.run(new SaveAction(stream) {
            @Override
            public void execute(Stream s) {
                writeFormat(s, saveFormat);
            }
        });
    }

    void writeFormat(Stream s, int saveFormat) {
        ContactSaveOptions options;
        switch (saveFormat) {
            case 0: {
                options = VCardSaveOptions.getDefault();
                break;
            }
            case 1: {
                options = WebDavContactSaveOptions.getDefault();
                break;
            }
            case 2: {
                options = MapiContactSaveOptions.getDefault();
                break;
            }
            default: {
                throw new NotSupportedException(zbny.a(new byte[]{}));
            }
        }

        this.writeWithOptions(s, options);
    }

    public final void save(OutputStream stream, ContactSaveOptions saveOptions) {
        SaveRunner.run(new SaveAction(stream) {
            @Override
            public void execute(Stream s) {
                writeWithOptions(s, saveOptions);
            }
        });
    }

    void writeWithOptions(Stream s, ContactSaveOptions saveOptions) {
        if (s == null) {
            throw new ArgumentNullException(zbny.a(new byte[]{}));
        }

        if (saveOptions == null) {
            throw new ArgumentNullException(zbny.a(new byte[]{}));
        }

        if (!s.canWrite()) {
            throw new NotSupportedException(zbny.a(new byte[]{}));
        }

        switch (saveOptions.getSaveFormat()) {
            case 0: {
                VCardSaveOptions vcardOptions = TypeCaster.tryCast(saveOptions, VCardSaveOptions.class);
                if (vcardOptions == null) {
                    throw new ArgumentException(zbny.a(new byte[]{}));
                }

                if (!Enum.isDefined(TypeCaster.typeOf(VCardVersion.class), TypeCaster.box(vcardOptions.getVersion()))) {
                    throw new NotSupportedException(zbny.a(new byte[]{}));
                }

                VCardFiles.writeVCards(s, new MapiContactConverter(this).toVCard(), vcardOptions);
                break;
            }
            case 1: {
                final byte[] data = ((MemoryStream)new MapiContactConverter(this).toStream()).toArray();
                s.write(data, 0, data.length);
                break;
            }
            case 2: {
                new MapiContactConverter(this).toMapiContact().toMapiMessage().saveDefaultFormat(s);
                break;
            }
            default: {
                throw new NotSupportedException(zbny.a(new byte[]{}));
            }
        }
    }
    /* Saving methods end */


    /* Loading methods */
    @Deprecated
    public static Contact load(String filePath) {
        FileStream stream = new FileStream(filePath, 3, 1);
        try {
            Contact instance = loadFromStream(stream);
            if (LicenseManager.isLicensed()) {
                Metered.reportStreamConsumption(stream);
            }
            return instance;
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    @Deprecated
    public static Contact load(String filePath, int contactLoadFormat) {
        FileStream stream = new FileStream(filePath, 3, 1);
        try {
            Contact instance = loadFromStream(stream, contactLoadFormat);
            if (LicenseManager.isLicensed()) {
                Metered.reportStreamConsumption(stream);
            }
            return instance;
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    @Deprecated
    public static Contact load(InputStream stream) {
        return loadFromStream(Stream.fromJava(stream));
    }

    static Contact loadFromStream(Stream stream) {
        return loadFromStream(stream, 0);
    }

    @Deprecated
    public static Contact load(InputStream stream, int contactLoadFormat) {
        return loadFromStream(Stream.fromJava(stream), contactLoadFormat);
    }

    static Contact loadFromStream(Stream stream, int contactLoadFormat) {
        switch (contactLoadFormat) {
            case 0: {
                return new MapiContactConverter(stream).toContact();
            }
            case 1: {
                List<IGenericEnumerable<StringTriple2>> cards = readEntryGroups(stream);
                return new MapiContactConverter(cards.get_Item(0), 0).toContact();
            }
            case 2: {
                MapiMessage msg = MapiMessage.loadFromStream(stream);
                MapiContact mc = new MapiContact(msg);
                return new MapiContactConverter(mc).toContact();
            }
            default: {
                throw new NotSupportedException(zbny.a(new byte[]{}));
            }
        }
    }

    static List<IGenericEnumerable<StringTriple2>> readEntryGroups(Stream stream) {
        EntryGroupReader parser = new EntryGroupReader(stream);
        try {
            parser.seek(2);
            List<IGenericEnumerable<StringTriple2>> cards = new List<IGenericEnumerable<StringTriple2>>();
            List<StringTriple2> props = new List<StringTriple2>();
            while (parser.hasNext()) {
                if (zbny.a(new byte[]{}).equals(parser.getGroup()) && zbny.a(new byte[]{}).equals(parser.getName())) {
                    int idx = parser.getIndex() + 1;
                    if (parser.hasNext()) {
                        while (parser.getIndex() == idx) {
                            StringTriple2 s = new StringTriple2();
                            s.setLabel(parser.getGroup());
                            s.setAddress(parser.getName());
                            s.setDescription(parser.getValue());
                            if (LicenseManager.isLicensed()) {
                                Metered.reportConsumption(TextEncoding.getDefault().getBytes(s.toString()));
                            }
                            props.addItem(s);
                        }
                    }
                }
                if (zbny.a(new byte[]{}).equals(parser.getGroup()) && zbny.a(new byte[]{}).equals(parser.getName())) {
                    if (props.size() > 0) {
                        cards.addItem(props);
                        props = new List<StringTriple2>();
                    }
                }
            }

            if (props.size() > 0) {
                cards.addItem(props);
            }

            return cards;
        } finally {
            if (parser != null) {
                parser.dispose();
            }
        }
    }
    /* Loading methods end */
}
