package com.aspose.email;

import com.aspose.email.internal.regex.CharsetConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.Base64Util;
import com.aspose.email.internal.streams.ActionRunner;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Represents contact item of Outlook, allows to access and modify various fields of the contact item. Supports loading and saving contact in various formats supported by Outlook.
 */
public final class MapiContact extends MapiMessageItemBase {
    static final String messageClass = zblm.a(new byte[]{});

    private String sourceKey;
    private String sourceId;

    private MapiContactNamePropertySet nameInfo;
    private MapiContactTelephonePropertySet telephones;
    private MapiContactProfessionalPropertySet professionalInfo;
    private MapiContactElectronicAddressPropertySet electronicAddresses;
    private MapiContactPhysicalAddressPropertySet physicalAddresses;
    private MapiContactEventPropertySet events;
    private MapiContactPersonalInfoPropertySet personalInfo;
    private MapiContactPhoto photo;
    private MapiContactOtherPropertySet otherFields;


    final String hasBodyData() {
        return this.sourceId;
    }

    final void detectRtfFormat(String value) {
        this.sourceId = value;
    }

    final String createNamedPropertyMapping() {
        return this.sourceKey;
    }

    final void setSourceKey(String value) {
        this.sourceKey = value;
    }

    /**
     * Initializes a new instance of the MapiContact class.
     */
    public MapiContact() {
        this.otherFields = new MapiContactOtherPropertySet(this);
        this.nameInfo = new MapiContactNamePropertySet(this);
        this.personalInfo = new MapiContactPersonalInfoPropertySet(this);
        this.professionalInfo = new MapiContactProfessionalPropertySet(this);
        this.telephones = new MapiContactTelephonePropertySet(this);
        this.electronicAddresses = new MapiContactElectronicAddressPropertySet(this);
        this.physicalAddresses = new MapiContactPhysicalAddressPropertySet(this);
        this.events = new MapiContactEventPropertySet(this);

        setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 265849L));
        setsIMapiMessageItemMembers(messageClass, StringHelper.Empty, StringHelper.Empty);

        setMessageFlags(8L);

        if (LicenseManager.isLicensed()) {
            Metered.reportSingleUnit();
        }
    }

    /**
     * Initializes a new instance of the MapiContact class.
     *
     * @param displayName      Display name.
     * @param electonicAddress The email address.
     */
    public MapiContact(String displayName, String electonicAddress) {
        this();

        this.setSubject(displayName);
        this.nameInfo.setDisplayName(displayName);
        if (electonicAddress != null) {
            this.electronicAddresses.setEmail1(MapiContactElectronicAddress.to_MapiContactElectronicAddress(electonicAddress));
            this.electronicAddresses.getEmail1().setDisplayName(StringHelper.format(zblm.a(new byte[]{}), new Object[]{displayName, electonicAddress}));
        }
    }

    /**
     * Initializes a new instance of the MapiContact class.
     *
     * @param displayName      The display name.
     * @param electonicAddress The main email address.
     * @param companyName      The company name.
     */
    public MapiContact(String displayName, String electonicAddress, String companyName) {
        this(displayName, electonicAddress);
        this.professionalInfo.setCompanyName(companyName);
    }

    /**
     * Initializes a new instance of the MapiContact class.
     *
     * @param displayName            The display name.
     * @param electonicAddress       The main email address.
     * @param companyName            The company name.
     * @param primaryTelephoneNumber The phone number.
     */
    public MapiContact(String displayName, String electonicAddress, String companyName, String primaryTelephoneNumber) {
        this(displayName, electonicAddress, companyName);
        this.telephones.setPrimaryTelephoneNumber(primaryTelephoneNumber);
    }

    /**
     * Initializes a new instance of the MapiContact class.
     *
     * @param m The MapiMessage
     */
    MapiContact(MapiMessage m) {
        super(m.getProperties());
        if (StringHelper.Contains(m.getMessageClass(), zblm.a(new byte[]{}), (short) 5)) {
            this.setNamedPropertyMapping(m.getNamedPropertyMapping());
            this.otherFields = new MapiContactOtherPropertySet(this);
            this.nameInfo = new MapiContactNamePropertySet(this);
            this.personalInfo = new MapiContactPersonalInfoPropertySet(this);
            this.professionalInfo = new MapiContactProfessionalPropertySet(this);
            this.telephones = new MapiContactTelephonePropertySet(this);
            this.electronicAddresses = new MapiContactElectronicAddressPropertySet(this);
            this.physicalAddresses = new MapiContactPhysicalAddressPropertySet(this);
            this.events = new MapiContactEventPropertySet(this);
            this.photo = MapiContactPhoto.fromMessage(m);

            if (m.getProperties().containsKey(1728512030L)) {
                this.setSourceKey(m.getProperties().get_Item(1728512030L).getString());
            }

            this.setItemId(m.getItemId());

            for (MapiAttachment attachment : m.getAttachments()) {
                this.attachments.addMapiAttachment(attachment.copy());
            }
        } else {
            throw new InvalidOperationException(zblm.a(new byte[]{}));
        }
    }

    /**
     * Initializes new instance of the MapiContact class from vCard properties.
     *
     * @param properties The properties of the contact.
     */
    MapiContact(VCardProperties properties) {
        this();
        if (properties == null) {
            throw new ArgumentNullException(zblm.a(new byte[]{}));
        }

        this.setNameInfo(new MapiContactNamePropertySet(properties));
        this.setPersonalInfo(new MapiContactPersonalInfoPropertySet(properties));
        this.setProfessionalInfo(new MapiContactProfessionalPropertySet(properties));
        this.setTelephones(new MapiContactTelephonePropertySet(properties));
        this.setElectronicAddresses(new MapiContactElectronicAddressPropertySet(properties));
        this.setPhysicalAddresses(new MapiContactPhysicalAddressPropertySet(properties));
        this.setEvents(new MapiContactEventPropertySet(properties));
        this.setOtherFields(new MapiContactOtherPropertySet(properties));

        if (properties.containsName(zblm.a(new byte[]{}))) {
            VCardPhoto propertyPhoto = new VCardPhoto(properties.getByName(zblm.a(new byte[]{})));
            this.photo = MapiContactPhoto.fromVCardPhoto(propertyPhoto);
        }

        if (properties.containsName(zblm.a(new byte[]{})) && properties.getByName(zblm.a(new byte[]{})).getValueType() == 0) {
            String vContainerData = properties.getByName(zblm.a(new byte[]{})).getValue();
            vContainerData = StringHelper.replace(vContainerData, "\n", zblm.a(new byte[]{}));
            vContainerData = StringHelper.replace(vContainerData, zblm.a(new byte[]{}), ";");
            MemoryStream stream = new MemoryStream(TextEncoding.getDefaultEncoding().getBytes(vContainerData));
            VCardProperties vCard;
            try {
                vCard = VCardFile.load(stream, TextEncoding.getDefaultEncoding());
            } finally {
                if (stream != null) {
                    stream.dispose();
                }
            }

            if (vCard.containsName("")) {
                this.professionalInfo.setAssistant(vCard.getByName("").getFirstValue());
            }

            if (vCard.containsName(zblm.a(new byte[]{}))) {
                this.telephones.setAssistantTelephoneNumber(vCard.getByName(zblm.a(new byte[]{})).getValue());
            }
        }

        if (properties.containsName(zblm.a(new byte[]{}))) {
            VCardSecurity security = new VCardSecurity(properties);
            if (!StringHelper.isNullOrEmpty(security.getKey()) && zblm.a(new byte[]{}).equals(security.getType())) {
                MapiProperty property = new MapiProperty(980422914L, new byte[]{0x00});
                byte[] securityData = Base64Util.decode(StringHelper.trim(security.getKey()));
                // header: two fixed bytes followed by the little-endian length of the whole entry
                byte[] header = new byte[]{
                        0x03,
                        0x00,
                        Base64Util.toByte((securityData.length + 4) & 0xFF),
                        Base64Util.toByte(((securityData.length + 4) >> 8) & 0xFF),
                };

                byte[][] data = new byte[][] {header, securityData};
                byte[] buffer = ByteArray.concat(data);
                property.getMVEntries().addItem(buffer);
                this.setProperty(property);
            }
        }

        this.setsIMapiMessageItemMembers(MapiContact.messageClass, this.personalInfo.getNotes(), this.getNameInfo().getDisplayName());
    }

    /**
     * Gets the contact name.
     */
    public final MapiContactNamePropertySet getNameInfo() {
        return nameInfo;
    }

    public final void setNameInfo(MapiContactNamePropertySet value) {
        if (value == null) {
            nameInfo = new MapiContactNamePropertySet();
        } else {
            nameInfo = value;
        }
        nameInfo.bindMessage(this);
    }

    /**
     * Gets the contact personal info.
     */
    public final MapiContactPersonalInfoPropertySet getPersonalInfo() {
        return personalInfo;
    }

    public final void setPersonalInfo(MapiContactPersonalInfoPropertySet value) {
        if (value == null) {
            personalInfo = new MapiContactPersonalInfoPropertySet();
        } else {
            personalInfo = value;
        }
        personalInfo.bindMessage(this);
    }

    /**
     * Gets the contact professional info.
     */
    public final MapiContactProfessionalPropertySet getProfessionalInfo() {
        return professionalInfo;
    }

    public final void setProfessionalInfo(MapiContactProfessionalPropertySet value) {
        if (value == null) {
            professionalInfo = new MapiContactProfessionalPropertySet();
        } else {
            professionalInfo = value;
        }
        professionalInfo.bindMessage(this);
    }

    /**
     * Gets the contact telephone numbers.
     */
    public final MapiContactTelephonePropertySet getTelephones() {
        return telephones;
    }

    public final void setTelephones(MapiContactTelephonePropertySet value) {
        if (value == null) {
            telephones = new MapiContactTelephonePropertySet();
        } else {
            telephones = value;
        }
        telephones.bindMessage(this);
    }

    /**
     * Gets the contact email addresses.
     */
    public final MapiContactElectronicAddressPropertySet getElectronicAddresses() {
        return electronicAddresses;
    }

    public final void setElectronicAddresses(MapiContactElectronicAddressPropertySet value) {
        if (value == null) {
            electronicAddresses = new MapiContactElectronicAddressPropertySet();
        } else {
            electronicAddresses = value;
        }
        electronicAddresses.bindMessage(this);
    }

    /**
     * Gets the contact physical addresses.
     */
    public final MapiContactPhysicalAddressPropertySet getPhysicalAddresses() {
        return physicalAddresses;
    }

    public final void setPhysicalAddresses(MapiContactPhysicalAddressPropertySet value) {
        if (value == null) {
            physicalAddresses = new MapiContactPhysicalAddressPropertySet();
        } else {
            physicalAddresses = value;
        }
        physicalAddresses.bindMessage(this);
    }

    /**
     * Gets the contact dates and events.
     */
    public final MapiContactEventPropertySet getEvents() {
        return events;
    }

    public final void setEvents(MapiContactEventPropertySet value) {
        if (value == null) {
            events = new MapiContactEventPropertySet();
        } else {
            events = value;
        }
        events.bindMessage(this);
    }

    /**
     * Gets other attributes of the contact.
     */
    public final MapiContactOtherPropertySet getOtherFields() {
        return otherFields;
    }

    public final void setOtherFields(MapiContactOtherPropertySet value) {
        if (value == null) {
            otherFields = new MapiContactOtherPropertySet();
        } else {
            otherFields = value;
        }
        otherFields.bindMessage(this);
    }

    /**
     * Gets the photo of the contact.
     */
    public final MapiContactPhoto getPhoto() {
        return photo;
    }

    public final void setPhoto(MapiContactPhoto value) {
        photo = value;
    }

    /**
     * Load new instance of the MapiContact which is created from vCard data.
     *
     * @param filePath Path to the vCard file.
     */
    public static MapiContact fromVCard(String filePath) {
        if (StringHelper.isNullOrEmpty(filePath)) {
            throw new ArgumentException(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
        }

        return new MapiContact(VCardFile.load(filePath));
    }

    /**
     * Load new instance of the MapiContact which is created from vCard data, using specified encoding.
     *
     * @param filePath Path to the vCard file.
     * @param encoding Custom encoding to be used for reading vCard file.
     */
    public static MapiContact fromVCard(String filePath, Charset encoding) {
        return MapiContact.fromVCardPath(filePath, TextEncoding.fromCharset(encoding));
    }

    static MapiContact fromVCardPath(String fileName, TextEncoding encoding) {
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentException(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
        }

        return new MapiContact(VCardFile.load(fileName, encoding));
    }

    /**
     * Load new instance of the MapiContact which is created from a vCard contained in the input stream.
     *
     * @param stream Input stream containing vCard data.
     */
    public static MapiContact fromVCard(InputStream stream) {
        return MapiContact.fromVCardStream(Stream.fromJava(stream));
    }

    static MapiContact fromVCardStream(Stream inputStream) {
        if (inputStream == null) {
            throw new ArgumentNullException(zblm.a(new byte[]{}));
        } else if (!inputStream.canRead()) {
            throw new NotSupportedException(zblm.a(new byte[]{}));
        }

        return new MapiContact(VCardFile.load(inputStream));
    }

    /**
     * Load new instance of the MapiContact which is created from a vCard contained in the input stream, using specified encoding.
     *
     * @param stream   Input stream containing vCard data.
     * @param encoding Custom encoding to be used for reading vCard data from stream.
     */
    public static MapiContact fromVCard(InputStream stream, Charset encoding) {
        return MapiContact.fromVCardStreamWithEncoding(Stream.fromJava(stream), TextEncoding.fromCharset(encoding));
    }

    static MapiContact fromVCardStreamWithEncoding(Stream inputStream, TextEncoding encoding) {
        if (inputStream == null) {
            throw new ArgumentNullException(zblm.a(new byte[]{}));
        } else if (!inputStream.canRead()) {
            throw new NotSupportedException(zblm.a(new byte[]{}));
        }

        return new MapiContact(VCardFile.load(inputStream, encoding));
    }

    /**
     * Obtain MapiMessage object, which can be saved in MSG or OFT format and allows to access other properties of the Outlook message.
     */
    public final MapiMessage getUnderlyingMessage() {
        return toMapiMessage();
    }

    /**
     * Saves the mapicontact in vCard format to the specified file.
     *
     * @param filePath Path to the file for saving the data.
     */
    public final void save(String filePath) {
        this.save(filePath, VCardSaveOptions.getDefault());
    }

    /**
     * Saves the mapicontact in specified format to the specified file.
     *
     * @param filePath   Path to the file for saving the data.
     * @param saveFormat The format, in which the mapicontact will be saved.
     */
    public final void save(String filePath, int saveFormat) {
        if (StringHelper.isNullOrEmpty(filePath)) {
            throw new ArgumentException(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
        }

        FileStream fileStream = new FileStream(filePath, 2, 2);
        try {
            this.writeInFormat(fileStream, saveFormat);

            if (LicenseManager.isLicensed()) {
                Metered.reportStreamUsage(fileStream);
            }
        } finally {
            if (fileStream != null) {
                fileStream.dispose();
            }
        }
    }

    /**
     * Saves the mapicontact in the format specified by save options to the specified file.
     *
     * @param filePath    Path to the file for saving the data.
     * @param saveOptions The options specifying format in which save mapicontact.
     */
    public final void save(String filePath, ContactSaveOptions saveOptions) {
        if (StringHelper.isNullOrEmpty(filePath)) {
            throw new ArgumentException(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
        } else if (saveOptions == null) {
            throw new ArgumentNullException(zblm.a(new byte[]{}));
        }

        FileStream fileStream = new FileStream(filePath, 2, 2);
        try {
            this.writeWithOptions(fileStream, saveOptions);

            if (LicenseManager.isLicensed()) {
                Metered.reportStreamUsage(fileStream);
            }
        } finally {
            if (fileStream != null) {
                fileStream.dispose();
            }
        }
    }

    /**
     * Saves the mapicontact in vCard format to the specified stream.
     *
     * @param stream Output stream to write the mapicontact data to.
     */
    public final void save(OutputStream stream) {
        ActionRunner.run(new StreamAction(stream) {
            @Override
            public void invoke(Stream paramStream) {
                MapiContact.this.writeVCard(paramStream);
            }
        });
    }

    void writeVCard(Stream outputStream) {
        this.writeWithOptions(outputStream, VCardSaveOptions.getDefault());
    }

    /**
     * Saves the mapicontact in specified format to the specified stream.
     *
     * @param stream     Output stream to write the mapicontact data to.
     * @param saveFormat The format, in which the mapicontact will be saved.
     */
    public final void save(OutputStream stream, int saveFormat) {
        ActionRunner.run(new StreamAction(stream) {
            @Override
            public void invoke(Stream paramStream) {
                MapiContact.this.writeInFormat(paramStream, saveFormat);
            }
        });
    }

    void writeInFormat(Stream outputStream, int saveFormat) {
        switch (saveFormat) {
            case 0: {
                this.writeWithOptions(outputStream, VCardSaveOptions.getDefault());
                break;
            }
            case 1: {
                this.writeWithOptions(outputStream, WebDavContactSaveOptions.getDefault());
                break;
            }
            case 2: {
                MapiMessage msg = this.toMapiMessage();
                msg.saveMsgStream(outputStream);
                break;
            }
            default: {
                throw new NotSupportedException(zblm.a(new byte[]{}));
            }
        }
    }

    /**
     * Saves the mapicontact in the format specified by save options to the specified stream.
     *
     * @param stream      Output stream to write the mapicontact data to.
     * @param saveOptions The options specifying format in which save mapicontact.
     */
    public final void save(OutputStream stream, ContactSaveOptions saveOptions) {
        ActionRunner.run(new StreamAction(stream) {
            @Override
            public void invoke(Stream paramStream) {
                MapiContact.this.writeWithOptions(paramStream, saveOptions);
            }
        });
    }

    void writeWithOptions(Stream outputStream, ContactSaveOptions saveOptions) {
        if (outputStream == null) {
            throw new ArgumentNullException(zblm.a(new byte[]{}));
        } else if (saveOptions == null) {
            throw new ArgumentNullException(zblm.a(new byte[]{}));
        } else if (!outputStream.canWrite()) {
            throw new NotSupportedException(zblm.a(new byte[]{}));
        }

        switch (saveOptions.getSaveFormat()) {
            case 0: {
                VCardSaveOptions vCardSaveOptions = TypeHelper.castAs(saveOptions, VCardSaveOptions.class);
                if (vCardSaveOptions == null) {
                    throw new ArgumentException(zblm.a(new byte[]{}));
                } else if (!com.aspose.email.system.Enum.isDefined(TypeHelper.typeOf(VCardVersion.class), vCardSaveOptions.getVersion())) {
                    throw new NotSupportedException(zblm.a(new byte[]{}));
                }

                VCardFile.save(outputStream, new MapiContactConverter(this).getVCard(), vCardSaveOptions);
                break;
            }
            case 1: {
                MapiContactConverter converter = new MapiContactConverter(this);
                MemoryStream buffer = TypeHelper.castAs(converter.getStream(), MemoryStream.class);
                byte[] buf = buffer.toArray();
                outputStream.write(buf, 0, buf.length);
                break;
            }
            case 2: {
                MapiMessage msg = this.toMapiMessage();
                msg.saveMsgStream(outputStream);
                break;
            }
            default: {
                throw new NotSupportedException(zblm.a(new byte[]{}));
            }
        }
    }

    /**
     * Sets the body of the contact using a string and a value of the BodyContentType specifying which property to set.
     *
     * @param content     The string containing body text. It cannot be a null reference.
     * @param contentType The BodyContentType value indicating the type and property of body set.
     */
    @Override
    public void setBodyContent(String content, int contentType) {
        ArgumentValidator.requireNonNull(content, zblm.a(new byte[]{}));
        if (contentType == 1 && StringHelper.contains(content, zblm.a(new byte[]{}))) {
            content = new CharsetConverter(zblm.a(new byte[]{})).convert(content, StringHelper.Empty);
        }
        super.setBodyContent(content, contentType);
    }

    @Override
    MapiMessage toMapiMessage() {
        MapiMessage message = super.toMapiMessage();
        if (!StringHelper.isNullOrEmpty(this.getPersonalInfo().getNotes())) {
            switch (this.getPersonalInfo().getBodyType()) {
                case 0:
                    message.setBodyContent(this.getPersonalInfo().getNotes(), 0);
                    break;

                case 1:
                    String notes = this.getPersonalInfo().getNotes();
                    if (StringHelper.contains(notes, zblm.a(new byte[]{}))) {
                        notes = new CharsetConverter(zblm.a(new byte[]{})).convert(getPersonalInfo().getNotes(), StringHelper.Empty);
                    }
                    message.setBodyContent(notes, 1);
                    break;

                case 2:
                    message.setBodyContent(this.getPersonalInfo().getNotes(), 2);
                    break;
            }
        }

        String subject = this.getSubject();
        if (subject == null) {
            subject = this.nameInfo.getDisplayName();
        }
        if (subject == null) {
            subject = StringHelper.Empty;
        }
        message.setSubject(subject);
        if (this.photo != null) {
            this.photo.saveToMessage(message);
        }

        // the photo is written separately, so it is skipped among the attachments
        for (MapiAttachment attachment : this.attachments) {
            if (!this.isPhotoAttachment(attachment)) {
                message.getAttachments().addMapiAttachment(attachment.copy());
            }
        }

        // Set the HasAttachment property if message contains Attachments collection that is not empty.
        if (message.getAttachments().size() != 0) {
            message.setLongProperty(236650507L, 1L);
            message.setMessageFlags(message.getFlags() | 0x10L);
        }

        return message;
    }

    /**
     * Returns true if specified attachment is contact image.
     *
     * @param attachment Attachment of the contact item
     * @return True if specified attachment is image of contact item
     */
    private boolean isPhotoAttachment(MapiAttachment attachment) {
        return (this.photo != null && Arrays.equals(this.photo.getData(), attachment.getBinaryData()));
    }
}
