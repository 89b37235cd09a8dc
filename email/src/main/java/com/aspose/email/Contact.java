package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.streams.SaveDispatcher;
import com.aspose.email.internal.streams.StreamSaveCallback;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Enum;
import com.aspose.email.system.collections.generic.Dictionary;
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
 * Represents contact in MAPI, Webdav, vCard formats.
 */
public class Contact implements IPreferredTextEncodingProvider {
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
    /** @deprecated */
    @Deprecated
    private int displayNameOrdering = 0;
    private com.aspose.email.internal.text.AsciiEncoder textEncoding;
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
    private final Dictionary<PropertyDescriptor, Object> properties = new Dictionary<PropertyDescriptor, Object>();

    /**
     * Gets the unique contact object identifier.
     *
     * @return The object identifier.
     */
    public final ObjectIdentifier getId() {
        return id;
    }

    /**
     * Gets the gender of contact.
     *
     * @return The gender.
     */
    public final int getGender() {
        return gender;
    }

    /**
     * Sets the gender of contact.
     *
     * @param value The gender.
     */
    public final void setGender(int value) {
        gender = value;
    }

    /**
     * Gets the location of the contact (the name of the city).
     *
     * @return The location.
     */
    public final String getLocation() {
        return location;
    }

    /**
     * Sets the location of the contact (the name of the city).
     *
     * @param value The location.
     */
    public final void setLocation(String value) {
        location = value;
    }

    /**
     * Gets the name of the office where the contact works.
     *
     * @return The name of the office.
     */
    public final String getOfficeLocation() {
        return officeLocation;
    }

    /**
     * Sets the name of the office where the contact works.
     *
     * @param value The name of the office.
     */
    public final void setOfficeLocation(String value) {
        officeLocation = value;
    }

    /**
     * Gets free-busy location of the contact.
     *
     * @return The free-busy location.
     */
    public final String getFreeBusyLocation() {
        return freeBusyLocation;
    }

    /**
     * Sets free-busy location of the contact.
     *
     * @param value The free-busy location.
     */
    public final void setFreeBusyLocation(String value) {
        freeBusyLocation = value;
    }

    /**
     * Gets the computer network name of the contact.
     *
     * @return The computer network name.
     */
    public final String getComputerNetworkName() {
        return computerNetworkName;
    }

    /**
     * Sets the computer network name of the contact.
     *
     * @param value The computer network name.
     */
    public final void setComputerNetworkName(String value) {
        computerNetworkName = value;
    }

    /**
     * Gets the preferred text encoding.
     *
     * @return The preferred text encoding.
     */
    @Override
    public final Charset getPreferredTextEncoding() {
        return AsciiEncoder.toCharset(getTextEncoding());
    }

    AsciiEncoder getTextEncoding() {
        AsciiEncoder s = this.textEncoding;
        // Falls back to the default encoding when none was set
        if (s == null)
            s = AsciiEncoder.getDefault();
        return s;
    }

    /**
     * Sets the preferred text encoding.
     *
     * @param value The preferred text encoding.
     */
    @Override
    public final void setPreferredTextEncoding(Charset value) {
        setTextEncoding(AsciiEncoder.fromCharset(value));
    }

    void setTextEncoding(AsciiEncoder s) {
        this.textEncoding = s;
    }

    /**
     * Gets the initials (collection of initial letters) of contact.
     *
     * @return The initials.
     */
    public final String getInitials() {
        return initials;
    }

    /**
     * Sets the initials (collection of initial letters) of contact.
     *
     * @param value The initials.
     */
    public final void setInitials(String value) {
        initials = value;
    }

    /**
     * Gets the value of displayed name in the list-finder.
     *
     * @return The contact display name ordering.
     */
    /** @deprecated */
    @Deprecated
    public final int getDisplayNameOrdering() {
        return displayNameOrdering;
    }

    /**
     * Sets the value of displayed name in the list-finder.
     *
     * @param value The contact display name ordering.
     */
    /** @deprecated */
    @Deprecated
    public final void setDisplayNameOrdering(int value) {
        displayNameOrdering = value;
    }

    /**
     * Gets the contact display name.
     *
     * @return The contact display name.
     */
    public final String getDisplayName() {
        return displayName;
    }

    /**
     * Sets the contact display name.
     *
     * @param value The contact display name.
     */
    public final void setDisplayName(String value) {
        displayName = value;
    }

    /**
     * Gets the prefix or title of the contact (e.g. "Mr.", "Mrs.", "Dr.").
     *
     * @return The prefix or title of contact.
     */
    public final String getPrefix() {
        return prefix;
    }

    /**
     * Sets the prefix or title of the contact (e.g. "Mr.", "Mrs.", "Dr.").
     *
     * @param value The prefix or title of contact.
     */
    public final void setPrefix(String value) {
        prefix = value;
    }

    /**
     * Gets the first name of contact.
     *
     * @return The first name of contact.
     */
    public final String getGivenName() {
        return givenName;
    }

    /**
     * Sets the first name of contact.
     *
     * @param value The first name of contact.
     */
    public final void setGivenName(String value) {
        givenName = value;
    }

    /**
     * Gets the middle name of contact.
     *
     * @return The middle name of contact.
     */
    public final String getMiddleName() {
        return middleName;
    }

    /**
     * Sets the middle name of contact.
     *
     * @param value The middle name of contact.
     */
    public final void setMiddleName(String value) {
        middleName = value;
    }

    /**
     * Gets the last name of contact (the surname).
     *
     * @return The last name of contact.
     */
    public final String getSurname() {
        return surname;
    }

    /**
     * Sets the last name of contact (the surname).
     *
     * @param value The last name of contact.
     */
    public final void setSurname(String value) {
        surname = value;
    }

    /**
     * Gets the suffix for the contact's name (e.g. "Esq." where John Doe, Esq.).
     *
     * @return The suffix for the contact's name.
     */
    public final String getSuffix() {
        return suffix;
    }

    /**
     * Sets the suffix for the contact's name (e.g. "Esq." where John Doe, Esq.).
     *
     * @param value The suffix for the contact's name.
     */
    public final void setSuffix(String value) {
        suffix = value;
    }

    /**
     * Gets the notes regarding a contact.
     *
     * @return The notes regarding a contact.
     */
    public final String getNotes() {
        return notes;
    }

    /**
     * Sets the notes regarding a contact.
     *
     * @param value The notes regarding a contact.
     */
    public final void setNotes(String value) {
        notes = value;
    }

    /**
     * Gets or sets the format of notes regarding a contact.
     *
     * @return The format of note regarding a contact.
     */
    public final int getNotesFormat() {
        return notesFormat;
    }

    /**
     * Gets or sets the format of notes regarding a contact.
     *
     * @param value The format of note regarding a contact.
     */
    public final void setNotesFormat(int value) {
        notesFormat = value;
    }

    /**
     * Gets the nickname of contact (e.g. "John Doe "Joe" where "Joe is the nickname).
     *
     * @return The nickname of contact.
     */
    public final String getNickname() {
        return nickname;
    }

    /**
     * Sets the nickname of contact (e.g. "John Doe "Joe" where "Joe is the nickname).
     *
     * @param value The nickname of contact.
     */
    public final void setNickname(String value) {
        nickname = value;
    }

    /**
     * Gets the photo of the contact.
     *
     * @return The photo of contact.
     */
    public final ContactPhoto getPhoto() {
        return photo;
    }

    /**
     * Sets the photo of the contact.
     *
     * @param value The photo of contact.
     */
    public final void setPhoto(ContactPhoto value) {
        photo = value;
    }

    /**
     * Gets the name of the company where the contact works.
     *
     * @return The name of the company.
     */
    public final String getCompanyName() {
        return companyName;
    }

    /**
     * Sets the name of the company where the contact works.
     *
     * @param value The name of the company.
     */
    public final void setCompanyName(String value) {
        companyName = value;
    }

    /**
     * Gets the profession name of the contact (e.g. "Developer").
     *
     * @return The profession name of the contact (e.g. "Developer").
     */
    public final String getProfession() {
        return profession;
    }

    /**
     * Sets the profession name of the contact (e.g. "Developer").
     *
     * @param value The profession name of the contact (e.g. "Developer").
     */
    public final void setProfession(String value) {
        profession = value;
    }

    /**
     * Gets the job title of the contact (the workplace position) (e.g. "Project Manager").
     *
     * @return The job title of the contact (the workplace position) (e.g. "Project Manager").
     */
    public final String getJobTitle() {
        return jobTitle;
    }

    /**
     * Sets the job title of the contact (the workplace position) (e.g. "Project Manager").
     *
     * @param value The job title of the contact (the workplace position) (e.g. "Project Manager").
     */
    public final void setJobTitle(String value) {
        jobTitle = value;
    }

    /**
     * Gets the name of the department contact works.
     *
     * @return The name of the department contact works.
     */
    public final String getDepartmentName() {
        return departmentName;
    }

    /**
     * Sets the name of the department contact works.
     *
     * @param value The name of the department contact works.
     */
    public final void setDepartmentName(String value) {
        departmentName = value;
    }

    /**
     * Gets how to file the contact's name as under in the contact's folder in MAPI.
     *
     * @return How to file the contact's name.
     */
    public final String getFileAs() {
        return fileAs;
    }

    /**
     * Sets how to file the contact's name as under in the contact's folder in MAPI.
     *
     * @param value How to file the contact's name.
     */
    public final void setFileAs(String value) {
        fileAs = value;
    }

    /**
     * Gets the file as mapping.
     *
     * @return The file as mapping.
     */
    public final long getFileAsMapping() {
        return fileAsMapping;
    }

    /**
     * Sets the file as mapping.
     *
     * @param value The file as mapping.
     */
    public final void setFileAsMapping(long value) {
        fileAsMapping = value;
    }

    /**
     * Gets the account ID.
     *
     * @return The account ID.
     */
    public final String getAccount() {
        return account;
    }

    /**
     * Sets the account ID.
     *
     * @param value The account ID.
     */
    public final void setAccount(String value) {
        account = value;
    }

    /**
     * Gets the employee identification string.
     *
     * @return The employee identification string.
     */
    public final String getOrganizationalIdNumber() {
        return organizationalIdNumber;
    }

    /**
     * Sets the employee identification string.
     *
     * @param value The employee identification string.
     */
    public final void setOrganizationalIdNumber(String value) {
        organizationalIdNumber = value;
    }

    /**
     * Gets a customer id for type of customer.
     *
     * @return The customer ID string.
     */
    public final String getCustomerId() {
        return customerId;
    }

    /**
     * Sets a customer id for type of customer.
     *
     * @param value The customer ID string.
     */
    public final void setCustomerId(String value) {
        customerId = value;
    }

    /**
     * Gets the ID issued by government.
     *
     * @return The ID issued by government.
     */
    public final String getGovernmentIdNumber() {
        return governmentIdNumber;
    }

    /**
     * Sets the ID issued by government.
     *
     * @param value The ID issued by government.
     */
    public final void setGovernmentIdNumber(String value) {
        governmentIdNumber = value;
    }

    /**
     * Gets the hobbies of the contact (e.g. "Swimming").
     *
     * @return The hobbies of the contact (e.g. "Swimming").
     */
    public final String getHobbies() {
        return hobbies;
    }

    /**
     * Sets the hobbies of the contact (e.g. "Swimming").
     *
     * @param value The hobbies of the contact (e.g. "Swimming").
     */
    public final void setHobbies(String value) {
        hobbies = value;
    }

    /**
     * Gets the languages known by the contact).
     *
     * @return The languages known by the contact).
     */
    public final String getLanguage() {
        return language;
    }

    /**
     * Sets the languages known by the contact).
     *
     * @param value The languages known by the contact).
     */
    public final void setLanguage(String value) {
        language = value;
    }

    /**
     * Gets email addresses of the contact.
     *
     * @return Email addresses of the contact.
     */
    public final EmailAddressList getEmailAddresses() {
        return emailAddresses;
    }

    /**
     * Gets physical addresses of the contact.
     *
     * @return The physical addresses of the contact.
     */
    public final PostalAddressList getPhysicalAddresses() {
        return physicalAddresses;
    }

    /**
     * Gets phone numbers of the contact.
     *
     * @return The phone numbers of the contact.
     */
    public final PhoneNumberList getPhoneNumbers() {
        return phoneNumbers;
    }

    /**
     * Gets websites of the contact.
     *
     * @return the websites of the contact.
     */
    public final UrlList getUrls() {
        return urls;
    }

    /**
     * Gets events of the contact.
     *
     * @return the events of the contact.
     */
    public final EventList getEvents() {
        return events;
    }

    /**
     * Gets instant messengers of the contact.
     *
     * @return the instant messengers of the contact.
     */
    public final InstantMessengerList getInstantMessengers() {
        return instantMessengers;
    }

    /**
     * Gets people associated with the contact.
     *
     * @return the people associated with the contact.
     */
    public final AssociatedPersonsList getAssociatedPersons() {
        return associatedPersons;
    }

    /**
     * Gets the attachments associated with contact.
     *
     * @return The attachments associated with contact.
     */
    public final AttachmentCollection getAttachments() {
        return attachments;
    }

    final Dictionary<PropertyDescriptor, Object> getProperties() {
        return properties;
    }

    /**
     * Converts contact to a MapiContact object.
     *
     * @param contact The contact.
     * @return The MapiContact object.
     */
    public static MapiContact to_MapiContact(Contact contact) {
        if (contact == null)
            return null;
        return new MapiContactConverter(contact).toMapiContact();
    }

    /**
     * Converts MapiContact to a contact object.
     *
     * @param contact The MapiContact object.
     * @return The contact.
     */
    public static Contact to_Contact(MapiContact contact) {
        if (contact == null)
            return null;
        return new MapiContactConverter(contact).toContact();
    }



    /**
     * Saves the contact to the stream.
     *
     * @param stream The stream to store contact data settings.
     */
    public final void save(OutputStream stream) {
        SaveDispatcher.run(new StreamSaveCallback(stream) {
            @Override
            public void write(Stream stream) {
                Contact.this.saveInternal(stream);
            }

        });
    }

    void saveInternal(Stream stream) {
        saveInternal(stream, VCardSaveOptions.getDefault());
    }

    /**
     * Saves the contact into file of vCard format.
     *
     * @param filePath The file path of vCard file.
     */
    public final void save(String filePath) {
        save(filePath, VCardSaveOptions.getDefault());
    }

    /**
     * Saves the contact into a matching format by saving options.
     *
     * @param filePath    The file path of contact file.
     * @param saveOptions The {@link ContactSaveOptions} object which manages contact saving
     *                    options.
     */
    public final void save(String filePath, ContactSaveOptions saveOptions) {
        if (StringHelper.isNullOrEmpty(filePath))
            throw new ArgumentException(zbfi.a(new byte[]{}), zbfi.a(new byte[]{}));

        if (saveOptions == null)
            throw new ArgumentNullException(zbfi.a(new byte[]{}));

        FileStream stream = null;
        try {
            stream = new FileStream(filePath, 2, 2);
            saveInternal(stream, saveOptions);
            Metered.reportStreamUsage(stream);
        } finally {
            if (stream != null)
                stream.dispose();
        }
    }

    /**
     * Saves the contact with a file name.
     * Saves the contact into a matching contact format.
     *
     * @param filePath   The file path.
     * @param saveFormat The format of contact saving.
     */
    public final void save(String filePath, int saveFormat) {
        ContactSaveOptions options;
        switch (saveFormat) {
            case ContactSaveFormat.VCard:
                options = VCardSaveOptions.getDefault();
                break;


            case ContactSaveFormat.WebDav:
                options = WebDavContactSaveOptions.getDefault();
                break;


            case ContactSaveFormat.Msg:
                options = MapiContactSaveOptions.getDefault();
                break;


            default:
                throw new NotSupportedException(zbfi.a(new byte[]{}));
        }
        save(filePath, options);
    }

    /**
     * Saves the contact to a stream.
     * Save Contact to a matching save format type to the stream.
     *
     * @param stream     The stream.
     * @param saveFormat The format of contact saving.
     */
    public final void save(OutputStream stream, int saveFormat) {
        SaveDispatcher.run(new StreamSaveCallback(stream) {
            @Override
            public void write(Stream stream) {
                Contact.this.saveInternal(stream, saveFormat);
            }

        });
    }

    void saveInternal(Stream stream, int saveFormat) {
        ContactSaveOptions options;
        switch (saveFormat) {
            case ContactSaveFormat.VCard:
                options = VCardSaveOptions.getDefault();
                break;


            case ContactSaveFormat.WebDav:
                options = WebDavContactSaveOptions.getDefault();
                break;


            case ContactSaveFormat.Msg:
                options = MapiContactSaveOptions.getDefault();
                break;


            default:
                throw new NotSupportedException(zbfi.a(new byte[]{}));
        }
        saveInternal(stream, options);
    }

    /**
     * Saves the contact to a stream with specified save options.
     * Save Contact to a matching save format type to the stream.
     *
     * @param stream      The stream.
     * @param saveOptions The contact save options.
     */
    public final void save(OutputStream stream, ContactSaveOptions saveOptions) {
        SaveDispatcher.run(new StreamSaveCallback(stream) {
            @Override
            public void write(Stream stream) {
                Contact.this.saveInternal(stream, saveOptions);
            }

        });
    }

    void saveInternal(Stream stream, ContactSaveOptions saveOptions) {
        if (stream == null)
            throw new ArgumentNullException(zbfi.a(new byte[]{}));

        if (saveOptions == null)
            throw new ArgumentNullException(zbfi.a(new byte[]{}));

        if (stream.canWrite() == false)
            throw new NotSupportedException(zbfi.a(new byte[]{}));

        //Select between formats
        switch (saveOptions.getSaveFormat()) {
            //It is vCard format
            case ContactSaveFormat.VCard:
                VCardSaveOptions vcardSaveOptions = com.aspose.email.internal.types.TypeCast.tryCast(saveOptions, VCardSaveOptions.class);
                if (vcardSaveOptions == null)
                    throw new ArgumentException(zbfi.a(new byte[]{}));

                if (Enum.isDefined(com.aspose.email.internal.types.TypeCast.typeOf(VCardVersion.class), com.aspose.email.internal.types.TypeCast.box(vcardSaveOptions.getVersion())) == false)
                    throw new NotSupportedException(zbfi.a(new byte[]{}));

                //Write the contact data to the stream in vCard format
                VCardStreams.writeVCard(stream, new MapiContactConverter(this).toVCard(), vcardSaveOptions);
                break;

            //It is WebDav format
            case ContactSaveFormat.WebDav:
                //Generates data in byte array and write to the stream
                byte[] data = ((MemoryStream) new MapiContactConverter(this).toStream()).toArray();
                stream.write(data, 0, data.length);
                break;


            case ContactSaveFormat.Msg:
                //Just saves the file to stream as MSG format
                new MapiContactConverter(this).toMapiContact().toMapiMessage().saveToStream(stream);
                break;

            //Throw exception on other type of formats
            default:
                throw new NotSupportedException(zbfi.a(new byte[]{}));
        }
    }

    /**
     * Loads contact from a file.
     * Please note that auto detection of contact's format is not implemented.
     *
     * @param filePath The file path of contact file.
     * @return Returns a contact.
     */
    public static Contact load(String filePath) {
        FileStream stream = null;
        try {
            stream = new FileStream(filePath, 3, 1);
            Contact contact = loadInternal(stream);
            Metered.reportStreamUsage(stream);
            return contact;
        } finally {
            if (stream != null)
                stream.dispose();
        }
    }

    /**
     * Loads contact from a file of specified format.
     *
     * @param filePath The file path of contact file.
     * @param format   The contact load format.
     * @return Returns a contact.
     */
    public static Contact load(String filePath, int format) {
        FileStream stream = null;
        try {
            stream = new FileStream(filePath, 3, 1);
            Contact contact = loadInternal(stream, format);
            Metered.reportStreamUsage(stream);
            return contact;
        } finally {
            if (stream != null)
                stream.dispose();
        }
    }

    /**
     * Loads contact from a stream.
     * Loads contact from a stream.
     * Please note that auto detection of contact's format is not implemented.
     *
     * @param stream The stream
     * @return Returns contact.
     */
    public static Contact load(InputStream stream) {
        return loadInternal(Stream.fromJava(stream));
    }

    static Contact loadInternal(Stream stream) {
        return loadInternal(stream, 0);
    }

    /**
     * Loads contact from a stream of specified format.
     *
     * @param stream The contact stream.
     * @param format The contact load format.
     * @return Returns a contact.
     */
    public static Contact load(InputStream stream, int format) {
        return loadInternal(Stream.fromJava(stream), format);
    }

    static Contact loadInternal(Stream stream, int format) {
        switch (format) {
            case ContactLoadFormat.VCard:
                return new MapiContactConverter(stream).toContact();

            case ContactLoadFormat.WebDav:
                return new MapiContactConverter(stream).toContact();

            case ContactLoadFormat.Msg:
                MapiMessage message = MapiMessage.readFromStream(stream, new SignedPayload());
                MapiContact contact = new MapiContact(message);
                return new MapiContactConverter(contact).toContact();
            default:
                throw new NotSupportedException(zbfi.a(new byte[]{}));
        }
    }

    /**
     * Returns the display name of contact.
     *
     * @return Returns the display name of contact.
     */
    @Override
    public String toString() {
        return getDisplayName();
    }
}
