/*
 * Holds a contact's name, work, identity and note fields, plus lists of addresses, phones, URLs,
 * events, messengers, associated persons and attachments that are created with the contact, and
 * moves that data to and from three formats. Every save overload ends in writeTo(Stream,
 * ContactSaveOptions), which checks its inputs and switches on the options' save format to write
 * vCard, WebDAV or MSG output through ContactConverter. The integer-format overloads first map the
 * format to that format's default options. Every load overload ends in loadFrom(Stream, int),
 * which builds the contact through ContactConverter, going through MapiMessage and MapiContact for
 * MSG.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.internal.ht.StreamSaver;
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
 Represents a contact. Contact can be saved in VCard, WebDav, or MSG format.
 */
public class Contact implements IPreferredTextEncodingProvider
{
    /**
     * Created once per contact and never replaced, so getId always returns the same identifier
     * object.
     */
    private final ObjectIdentifier id = new ObjectIdentifier();

    public final ObjectIdentifier getId()
    {
        return id;
    }

    /**
     * Starts at 0; setGender stores any int without a range check.
     */
    private int gender = 0;

    public final int getGender()
    {
        return gender;
    }

    public final void setGender(int value)
    {
        gender = value;
    }

    private String location;

    public final String getLocation()
    {
        return location;
    }

    public final void setLocation(String value)
    {
        location = value;
    }

    private String officeLocation;

    public final String getOfficeLocation()
    {
        return officeLocation;
    }

    public final void setOfficeLocation(String value)
    {
        officeLocation = value;
    }

    private String freeBusyLocation;

    public final String getFreeBusyLocation()
    {
        return freeBusyLocation;
    }

    public final void setFreeBusyLocation(String value)
    {
        freeBusyLocation = value;
    }

    private String computerNetworkName;

    /**
     @return computer network name.
     */
    public final String getComputerNetworkName()
    {
        return computerNetworkName;
    }

    public final void setComputerNetworkName(String value)
    {
        computerNetworkName = value;
    }

    @Override
    public final Charset getPreferredTextEncoding() {
        // Goes through getEncodingSettings, so a contact that never had an encoding set reports
        // the default encoding's charset.
        return EncodingProvider.toCharset(getEncodingSettings());
    }

    EncodingProvider getEncodingSettings()
    {
        // The fallback is not stored back into the field, so the default is looked up on every
        // call and a later setEncodingSettings(null) returns the contact to it.
        EncodingProvider settings = this.encodingSettings;
        if (settings == null)
        {
            settings = EncodingProvider.getDefaultEncoding();
        }
        return settings;
    }

    @Override
    public final void setPreferredTextEncoding(Charset value) {
        // The charset is stored as an EncodingProvider; getPreferredTextEncoding converts it back
        // to a Charset.
        setEncodingSettings(EncodingProvider.fromCharset(value));
    }

    void setEncodingSettings(EncodingProvider value)
    {
        encodingSettings = value;
    }

    /**
     * Null means the EncodingProvider default applies; see getEncodingSettings.
     */
    private EncodingProvider encodingSettings;

    private String initials;

    public final String getInitials(){return initials;}
    public final void setInitials(String value){initials = value;}

    /**
     * Deprecated; this class only stores it and reads it back through its getter.
     */
    @Deprecated
    private int displayNameOrdering = 0;

    @Deprecated
    public final int getDisplayNameOrdering()
    {
        return displayNameOrdering;
    }

    @Deprecated
    public final void setDisplayNameOrdering(int value)
    {
        displayNameOrdering = value;
    }

    private String displayName;

    /**
     Display name of the contact.
     
     @return display name.
     */
    public final String getDisplayName()
    {
        return displayName;
    }

    public final void setDisplayName(String value)
    {
        displayName = value;
    }

    private String prefix;

    public final String getPrefix()
    {
        return prefix;
    }

    public final void setPrefix(String value)
    {
        prefix = value;
    }

    private String givenName;

    /**
     First name is a personal name of contact.
     
     @return first name (personal name).
     */
    public final String getGivenName()
    {
        return givenName;
    }

    public final void setGivenName(String value)
    {
        givenName = value;
    }

    private String middleName;

    public final String getMiddleName()
    {
        return middleName;
    }

    public final void setMiddleName(String value)
    {
        middleName = value;
    }

    private String surname;

    /**
     Last name is a family name.
     
     @return last name (Surname).
     */
    public final String getSurname()
    {
        return surname;
    }

    public final void setSurname(String value)
    {
        surname = value;
    }

    private String suffix;

    public final String getSuffix()
    {
        return suffix;
    }

    public final void setSuffix(String value)
    {
        suffix = value;
    }

    private String notes;

    public final String getNotes()
    {
        return notes;
    }

    public final void setNotes(String value)
    {
        notes = value;
    }

    private int notesFormat = 0;

    public final int getNotesFormat()
    {
        return notesFormat;
    }

    public final void setNotesFormat(int value)
    {
        notesFormat = value;
    }

    private String nickname;

    public final String getNickname()
    {
        return nickname;
    }

    public final void setNickname(String value)
    {
        nickname = value;
    }

    private ContactPhoto photo;

    /**
     Photo is an image of the contact. May be null if contact doesn't have photo.
     
     @return contact's photo.
     */
    public final ContactPhoto getPhoto()
    {
        return photo;
    }

    public final void setPhoto(ContactPhoto value)
    {
        photo = value;
    }

    private String companyName;

    public final String getCompanyName()
    {
        return companyName;
    }

    public final void setCompanyName(String value)
    {
        companyName = value;
    }

    private String profession;

    public final String getProfession()
    {
        return profession;
    }

    public final void setProfession(String value)
    {
        profession = value;
    }

    private String jobTitle;

    public final String getJobTitle()
    {
        return jobTitle;
    }

    public final void setJobTitle(String value)
    {
        jobTitle = value;
    }

    private String departmentName;

    public final String getDepartmentName()
    {
        return departmentName;
    }

    public final void setDepartmentName(String value)
    {
        departmentName = value;
    }

    private String fileAs;

    /**
     Property defines the string for client to use as the string under which the contact
     will be filed.
     
     @return contact name under which contact is filed.
     */
    public final String getFileAs()
    {
        return fileAs;
    }

    public final void setFileAs(String value)
    {
        fileAs = value;
    }

    /**
     * Starts as 0xFFFFFFFF (4294967295), held in a long so this all-ones 32-bit value stays
     * positive; setFileAsMapping accepts any long without a range check.
     */
    private long fileAsMapping = 0xFFFFFFFFL;

    public final long getFileAsMapping()
    {
        return fileAsMapping;
    }

    public final void setFileAsMapping(long value)
    {
        fileAsMapping = value;
    }

    private String account;

    public final String getAccount()
    {
        return account;
    }

    public final void setAccount(String value)
    {
        account = value;
    }

    private String organizationalIdNumber;

    public final String getOrganizationalIdNumber()
    {
        return organizationalIdNumber;
    }

    public final void setOrganizationalIdNumber(String value)
    {
        organizationalIdNumber = value;
    }

    private String customerId;

    public final String getCustomerId()
    {
        return customerId;
    }

    public final void setCustomerId(String value)
    {
        customerId = value;
    }

    private String governmentIdNumber;

    public final String getGovernmentIdNumber()
    {
        return governmentIdNumber;
    }

    public final void setGovernmentIdNumber(String value)
    {
        governmentIdNumber = value;
    }

    private String hobbies;

    public final String getHobbies()
    {
        return hobbies;
    }

    public final void setHobbies(String value)
    {
        hobbies = value;
    }

    private String language;

    public final String getLanguage()
    {
        return language;
    }

    public final void setLanguage(String value)
    {
        language = value;
    }

    /**
     * This list, like the ones below, is final and created with the contact, so its getter never
     * returns null and callers edit the returned list in place.
     */
    private final EmailAddressList emailAddresses = new EmailAddressList();

    /**
     E-mail addresses of contact.
     
     @return e-mail addresses of contact.
     */
    public final EmailAddressList getEmailAddresses()
    {
        return emailAddresses;
    }

    private final PostalAddressList physicalAddresses = new PostalAddressList();

    public final PostalAddressList getPhysicalAddresses()
    {
        return physicalAddresses;
    }

    private final PhoneNumberList phoneNumbers = new PhoneNumberList();

    public final PhoneNumberList getPhoneNumbers()
    {
        return phoneNumbers;
    }

    private final UrlList urls = new UrlList();

    public final UrlList getUrls()
    {
        return urls;
    }

    private final EventList events = new EventList();

    public final EventList getEvents()
    {
        return events;
    }

    private final InstantMessengerList instantMessengers = new InstantMessengerList();

    public final InstantMessengerList getInstantMessengers()
    {
        return instantMessengers;
    }

    private final AssociatedPersonsList associatedPersons = new AssociatedPersonsList();

    public final AssociatedPersonsList getAssociatedPersons()
    {
        return associatedPersons;
    }

    private final AttachmentCollection attachments = new AttachmentCollection();

    public final AttachmentCollection getAttachments()
    {
        return attachments;
    }

    /**
     * Package-private map keyed by PropertyDescriptor; getProperties returns this same dictionary,
     * not a copy.
     */
    private final Dictionary<PropertyDescriptor, Object> properties = new Dictionary<PropertyDescriptor, Object>();

    final Dictionary<PropertyDescriptor, Object> getProperties()
    {
        return properties;
    }

    /**
     * Null input gives null rather than an exception; otherwise each call maps through a new
     * ContactConverter.
     */
    public static MapiContact to_MapiContact(Contact contact)
    {
        if (contact == null)
        {
            return null;
        }
        return new ContactConverter(contact).toMapiContact();
    }

    /**
     * Mirrors to_MapiContact: null gives null, otherwise a new ContactConverter builds the
     * Contact.
     */
    public static Contact to_Contact(MapiContact contact)
    {
        if (contact == null)
        {
            return null;
        }
        return new ContactConverter(contact).toContact();
    }

    public final void save(OutputStream stream)
    {
        // The invoke parameter, also named stream, shadows the OutputStream argument, so the write
        // goes to the Stream that StreamSaver passes in, using the default vCard options of
        // writeTo(Stream).
        StreamSaver.execute(new StreamCallback(stream) {
            @Override
            public void invoke(Stream stream) {
                Contact.this.writeTo(stream);
            }
        });
    }

    void writeTo(Stream stream)
    {
        writeTo(stream, VCardSaveOptions.getDefault());
    }

    /** 
     Transfers contact into VCard and save result into the disk file.
     
     @param filePath File name for VCard
     */
    public final void save(String filePath)
    {
        save(filePath, VCardSaveOptions.getDefault());
    }

    /**
     Exports contact into file.
     Throws if output format of options is not supported.
     
     @param filePath Saving file path;
     @param saveOptions Describes output format.
     */
    public final void save(String filePath, ContactSaveOptions saveOptions)
    {
        // The path is checked first and the options second, so a failed check throws before any
        // FileStream is constructed.
        if (StringHelper.isNullOrEmpty(filePath))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        if (saveOptions == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        // Disposed in the finally block even when writeTo throws; Metered.reportStreamUsage runs
        // only after writing has finished without an exception.
        FileStream stream = new FileStream(filePath, 2, 2);
        try
        {
            writeTo(stream, saveOptions);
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
     Exports contact into the disk file in the specified format.
     
     @param filePath Saving file path
     @param saveFormat Format of output file.
     */
    public final void save(String filePath, int saveFormat)
    {
        ContactSaveOptions options;
        // Example: ContactSaveFormat.Msg (2) selects MapiContactSaveOptions.getDefault(). Any
        // value other than 0, 1 or 2 throws NotSupportedException before a file is opened.
        switch (saveFormat)
        {
            case ContactSaveFormat.VCard:{
                options = VCardSaveOptions.getDefault();
                break;
            }

            case ContactSaveFormat.WebDav:{
                options = WebDavContactSaveOptions.getDefault();
                break;
            }

            case ContactSaveFormat.Msg:{
                options = MapiContactSaveOptions.getDefault();
                break;
            }

            default:{
                throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
            }

        }

        save(filePath, options);
    }

    /** 
     Exports contact into output stream.
     
     @param stream Stream to write into.
     @param saveFormat Format of output format.
     */
    public final void save(OutputStream stream, int saveFormat)
    {
        // saveFormat is captured by the anonymous callback and must stay effectively final;
        // mapping the format and validating it happen later in writeTo(Stream, int).
        StreamSaver.execute(new StreamCallback(stream) {
            @Override
            public void invoke(Stream stream) {
                Contact.this.writeTo(stream, saveFormat);
            }
        });
    }

    void writeTo(Stream stream, int saveFormat)
    {
        ContactSaveOptions options;
        // Same format-to-default-options mapping as save(String, int); when a format is added,
        // both switches must change together.
        switch (saveFormat)
        {
            case ContactSaveFormat.VCard:{
                options = VCardSaveOptions.getDefault();
                break;
            }

            case ContactSaveFormat.WebDav:{
                options = WebDavContactSaveOptions.getDefault();
                break;
            }

            case ContactSaveFormat.Msg:{
                options = MapiContactSaveOptions.getDefault();
                break;
            }

            default:{
                throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
            }

        }

        writeTo(stream, options);
    }

    /**
     Exports contact into output stream.
     
     @param stream Stream to write exported contact.
     @param saveOptions Describes output format.
     */
    public final void save(OutputStream stream, ContactSaveOptions saveOptions)
    {
        StreamSaver.execute(new StreamCallback(stream) {
            @Override
            public void invoke(Stream stream) {
                Contact.this.writeTo(stream, saveOptions);
            }
        });
    }

    void writeTo(Stream stream, ContactSaveOptions options)
    {
        // The checks run in order (null stream, null options, then a stream that cannot be
        // written), so no conversion starts until the target is known to be writable.
        if (stream == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (options == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (!stream.canWrite())
        {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }

        // The branch follows options.getSaveFormat(), not the class of the options object, so the
        // VCard case has to check the class separately.
        switch (options.getSaveFormat())
        {
            case ContactSaveFormat.VCard:{
                // asType gives null when the options object is not a VCardSaveOptions, and that
                // leads to ArgumentException even though its save format reported VCard.
                VCardSaveOptions options1 = ResponseCodeFormatter.asType(options, VCardSaveOptions.class);
                if (options1 == null)
                {
                    throw new ArgumentException(StringDecoder.decode(new byte[]{}));
                }

                // The version must be a defined VCardVersion value. An undefined integer is
                // refused with NotSupportedException before any bytes are written.
                if (com.aspose.email.system.Enum.isDefined(ResponseCodeFormatter.typeOf(VCardVersion.class), ResponseCodeFormatter.box(options1.getVersion())) == false)
                {
                    throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
                }

                VCardFile.writeStream(stream, new ContactConverter(this).toRecord(), options1);
                break;
            }

            case ContactSaveFormat.WebDav:{
                // The converter's result is cast to MemoryStream and copied whole into the target,
                // so the full WebDAV output is held in memory first.
                byte[] bs = ((MemoryStream)new ContactConverter(this).toStream()).toArray();
                stream.write(bs, 0, bs.length);
                break;
            }

            case ContactSaveFormat.Msg:{
                // The contact is converted to a MapiContact, and its underlying MapiMessage is
                // what gets written.
                MapiMessage message = new ContactConverter(this).toMapiContact().getUnderlyingMessage();
                message.saveToStream(stream);
                break;
            }

            default:{
                // Reached when an options object reports a save format other than the three
                // handled above.
                throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
            }

        }

    }

    /**
     Imports contact from VCard format file.
     
     @param filePath File path with contact.
     @return Contact which was imported.
     */
    public static Contact load(String filePath)
    {
        // As in save, the FileStream is disposed in finally whether loading succeeds or throws,
        // and usage is reported only after a successful load. Unlike save, the path goes straight
        // to FileStream with no null or empty check.
        FileStream stream = new FileStream(filePath, 3, 1);
        try
        {
            Contact contact = loadFrom(stream);
            Metered.reportStreamUsage(stream);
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
     Imports contact.
     
     @param filePath Name of file containing contact.
     @param format File format of contact.
     @return Contact.
     */
    public static Contact load(String filePath, int format)
    {
        // Same open, report and dispose sequence as load(String), with the format passed on to
        // loadFrom(Stream, int).
        FileStream stream = new FileStream(filePath, 3, 1);
        try
        {
            Contact contact = loadFrom(stream, format);
            Metered.reportStreamUsage(stream);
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
     Imports single contact VCard format from stream.
     
     @param stream Stream with contact.
     @return Contact which was imported.
     */
    public static Contact load(InputStream stream)
    {
        // Without a format argument the input is read as vCard, because loadFrom(Stream) fixes
        // ContactLoadFormat.VCard.
        return loadFrom(Stream.fromJava(stream));
    }

    static Contact loadFrom(Stream stream)
    {
        return loadFrom(stream, ContactLoadFormat.VCard);
    }

    public static Contact load(InputStream stream, int format)
    {
        return loadFrom(Stream.fromJava(stream), format);
    }

    static Contact loadFrom(Stream stream, int format)
    {
        // The VCard and WebDav branches are identical. Both build ContactConverter from the raw
        // stream, so the format value is not passed on and the converter has to handle either kind
        // of content.
        switch (format)
        {
            case ContactLoadFormat.VCard:{
                return new ContactConverter(stream).toContact();
            }

            case ContactLoadFormat.WebDav:{
                return new ContactConverter(stream).toContact();
            }

            case ContactLoadFormat.Msg:{
                // MSG input is parsed as a whole MapiMessage and wrapped as a MapiContact, then
                // converted by the same route that to_Contact uses.
                MapiMessage message = MapiMessage.loadFromStreamDefault(stream);
                MapiContact contact = new MapiContact(message);
                return new ContactConverter(contact).toContact();
            }

            default:{
                // Any format other than 0, 1 or 2 throws NotSupportedException without reading the
                // stream.
                throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
            }

        }

    }

    @Override
    public String toString()
    {
        return getDisplayName();
    }
}
