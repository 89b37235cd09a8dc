/*
 * Models a contact as eight property sets (name, personal, professional, telephones, electronic
 * addresses, physical addresses, events, other). It also holds a subject, body, message class,
 * optional photo, categories and attachments, and converts the contact between a MAPI message,
 * vCard content lines and a WebDav XML document. Contacts come in through the constructors: built
 * empty, read from a MapiMessage whose class starts with IPM.Contact, or read from parsed vCard
 * ContentLines through the fromVCard loaders. Going out, toMapiMessage rebuilds a fresh message
 * from the sets on every call, toVCardProperties gathers content lines for VCardStreams, and
 * createWebDavStream writes a DAV propertyupdate document. The save overloads mostly funnel into
 * saveToStreamWithOptions or saveToStreamByFormat; the file-path Msg format instead saves the
 * rebuilt message directly. The set getters return the held objects, so edits made through them
 * reach the next save.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringIndexMap;
import com.aspose.email.internal.runtime.TypeExtensions;
import com.aspose.email.internal.streams.AsyncWriter;
import com.aspose.email.internal.streams.StreamWriteCallback;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.internal.b.Base64Converter;
import com.aspose.email.internal.util.BitConverter;
import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.internal.util.Int32Extensions;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.xml.XmlContentWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.ICollection;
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

/**
 * Provides a contact.
 */
public final class MapiContact implements IMapiMessageItem {
    /**
     * Set by the message-based constructor when the source message carries the id property,
     * otherwise null until setUniqueId is called; toMapiMessage does not write it back.
     */
    private String uniqueId;
    /**
     * Both ids stay null until their setters run, and none of toMapiMessage, the vCard writer or
     * the WebDav writer writes them.
     */
    private String ewsId;
    private String googleId;
    /**
     * Written into every rebuilt message; the default and vCard constructors use IPM.Contact,
     * while the message constructor keeps the source class, which may be any longer class
     * beginning with IPM.Contact.
     */
    private String messageClass;
    /**
     * Body and subject may be null: toMapiMessage then substitutes an empty string (the subject
     * tries the display name first), and the vCard writer skips NOTE or FN when they are null or
     * empty.
     */
    private String body;
    private String subject;
    /**
     * The public setters replace a null with an empty set, but the message and vCard constructors
     * assign the set constructors' results directly.
     */
    private MapiContactNamePropertySet nameInfo;
    private MapiContactTelephonePropertySet telephones;
    private MapiContactProfessionalPropertySet professionalInfo;
    private MapiContactElectronicAddressPropertySet electronicAddresses;
    private MapiContactPhysicalAddressPropertySet physicalAddresses;
    private MapiContactEventPropertySet events;
    private MapiContactPersonalInfoPropertySet personalInfo;
    private MapiContactOtherPropertySet otherFields;
    /**
     * Every property of the source message keyed by tag, filled only by the message constructor
     * and null otherwise; only toVCardProperties reads it, to find certificate entries, so only
     * contacts loaded from a message can export a KEY line.
     */
    private MapiPropertyCollection properties;
    /**
     * May be null, in which case no photo is written to the message or to the vCard.
     */
    private MapiContactPhoto photo;
    /**
     * Final, so the collection handed out by getAttachments is always the one toMapiMessage reads.
     */
    private final MapiAttachmentCollection attachments = new MapiAttachmentCollection();
    /**
     * Null by default and set only through setCategories; toMapiMessage copies it to the message
     * when non-null, and neither the vCard nor the WebDav writer uses it.
     */
    private String[] categories;

    /**
     * Initializes a new instance of the {@link MapiContact} class with default values.
     */
    public MapiContact() {
        // Goes through the setters, so each set starts as a fresh empty instance; subject, body,
        // photo and categories stay null, and a later save falls back to the display name and an
        // empty body.
        setNameInfo(new MapiContactNamePropertySet());
        setPhysicalAddresses(new MapiContactPhysicalAddressPropertySet());
        setPersonalInfo(new MapiContactPersonalInfoPropertySet());
        setProfessionalInfo(new MapiContactProfessionalPropertySet());
        setEvents(new MapiContactEventPropertySet());
        setTelephones(new MapiContactTelephonePropertySet());
        setElectronicAddresses(new MapiContactElectronicAddressPropertySet());
        setOtherFields(new MapiContactOtherPropertySet());
        messageClass = "IPM.Contact";
    }


    /**
     * Initializes a new instance of the {@link MapiContact} class with default values.
     * @param displayName Display name property value.
     * @param electonicAddress Electronic address property value.
     */
    public MapiContact(String displayName, String electonicAddress) {
        // Starts from the default state, then gives both the subject and the display name the same
        // value, so the message subject and the vCard FN agree.
        this();
        this.subject = displayName;
        this.nameInfo.setDisplayName(displayName);
        // Email1 must be set before getEmail1 is read on the next line; its display name takes the
        // form name (address), e.g. display name X with address Y yields "X (Y)".
        this.electronicAddresses.setEmail1(MapiContactElectronicAddress.to_MapiContactElectronicAddress(electonicAddress));
        this.electronicAddresses.getEmail1().setDisplayName(StringExtensions.format("{0} ({1})", new Object[]{displayName, electonicAddress}));
    }


    /**
     * Initializes a new instance of the {@link MapiContact} class with default values.
     * @param displayName Display name property value.
     * @param electonicAddress Electronic address property value.
     * @param companyName Company name property value.
     */
    public MapiContact(String displayName, String electonicAddress, String companyName) {
        // Each longer constructor chains to the shorter one and then sets one extra field, so all
        // defaults and the Email1 setup still apply.
        this(displayName, electonicAddress);
        this.professionalInfo.setCompanyName(companyName);
    }

    /**
     * Initializes a new instance of the {@link MapiContact} class with default values.
     * @param displayName Display name property value.
     * @param electonicAddress Electronic address property value.
     * @param companyName Company name property value.
     * @param primaryTelephoneNumber Primary telephone number.
     */
    public MapiContact(String displayName, String electonicAddress, String companyName, String primaryTelephoneNumber) {
        this(displayName, electonicAddress, companyName);
        this.telephones.setPrimaryTelephoneNumber(primaryTelephoneNumber);
    }


    MapiContact(MapiMessage msg) {
        // Accepts any class beginning with IPM.Contact, so extended contact classes pass; anything
        // else throws before a single field is read.
        if (!StringExtensions.startsWith(msg.getMessageClass(), "IPM.Contact")) {
            throw new InvalidOperationException("Message \u0441lass does not meet IPM.Contact");
        }
        // Each set reads its own fields from the message.
        nameInfo = new MapiContactNamePropertySet(msg);
        personalInfo = new MapiContactPersonalInfoPropertySet(msg);
        professionalInfo = new MapiContactProfessionalPropertySet(msg);
        telephones = new MapiContactTelephonePropertySet(msg);
        electronicAddresses = new MapiContactElectronicAddressPropertySet(msg);
        physicalAddresses = new MapiContactPhysicalAddressPropertySet(msg);
        events = new MapiContactEventPropertySet(msg);
        otherFields = new MapiContactOtherPropertySet(msg);
        // Subject, class and body are taken as stored rather than derived from the name set, so a
        // subject that differs from the display name is kept; categories are not read here and
        // stay null.
        subject = msg.getSubject();
        messageClass = msg.getMessageClass();
        body = msg.getBody();
        // Fresh collection that the loop below fills with every message property by tag, for the
        // certificate lookup in toVCardProperties.
        this.properties = new MapiPropertyCollection();
        // Whatever fromMessage returns is stored as is; toMapiMessage and toVCardProperties skip a
        // null photo.
        this.photo = MapiContactPhoto.fromMessage(msg);

        // The tag is read only after the containsKey check, so a message without it leaves
        // uniqueId null instead of failing.
        if (msg.getProperties().containsKey(1728512030L)) {
            setUniqueId(msg.getProperties().get_Item(1728512030L).getString());
        }

        for (MapiProperty property : (ICollection<MapiProperty>) msg.getProperties().getValues()) {
            this.properties.add(property.getTag(), property);
        }

        // Only attachments with non-null, non-empty binary data are copied, by long file name;
        // attachments with null or empty data are dropped.
        for (MapiAttachment attachment : msg.getAttachments()) {
            if (attachment.getBinaryData() != null && attachment.getBinaryData().length > 0) {
                this.attachments.add(attachment.getLongFileName(), attachment.getBinaryData());
            }
        }
    }

    MapiContact(ContentLines properties) {
        // Rejects null before any set constructor sees the lines.
        if (properties == null) {
            throw new ArgumentNullException("properties");
        }

        // The sets are built first because the AGENT step below overwrites two of their values and
        // the closing steps read the display name and notes from them.
        this.nameInfo = new MapiContactNamePropertySet(properties);
        this.personalInfo = new MapiContactPersonalInfoPropertySet(properties);
        this.professionalInfo = new MapiContactProfessionalPropertySet(properties);
        this.telephones = new MapiContactTelephonePropertySet((properties));
        this.electronicAddresses = new MapiContactElectronicAddressPropertySet(properties);
        this.physicalAddresses = new MapiContactPhysicalAddressPropertySet(properties);
        this.events = new MapiContactEventPropertySet(properties);
        this.otherFields = new MapiContactOtherPropertySet(properties);

        // The photo is set only when a PHOTO line exists; otherwise it stays null.
        if (properties.contains("PHOTO")) {
            this.photo = MapiContactPhoto.fromVCardPhoto(new VCardPhoto(properties.getProperty("PHOTO")));
        }

        // An inline AGENT value holds an embedded vCard with the assistant's name and phone.
        if (properties.contains("AGENT") &&
                properties.getProperty("AGENT").getValueType() == 0) {
            // Bare line feeds become CRLF and escaped semicolons are unescaped so the embedded
            // text parses as a standalone card; e.g. two parts joined by \; reach the parser
            // joined by a plain ;.
            final String agentStr = StringExtensions.replace(StringExtensions.replace(properties.getProperty("AGENT").getValue(), "\n", "\r\n"), "\\;", ";");

            ContentLines agentProperties;
            // The text is encoded and parsed with the same vCard encoding, so characters
            // round-trip through the byte buffer.
            MemoryStream stream = new MemoryStream(CodePage.getVCardEncoding().getBytes(agentStr));
            try {
                agentProperties = VCardStreams.readStream(stream, CodePage.getVCardEncoding());
            } finally {
                if (stream != null) {
                    stream.dispose();
                }
            }

            // These overwrite the assistant name and phone the professional and telephone sets
            // just read from the outer card; if the agent card has no FN or TEL, the earlier
            // values stay.
            if (agentProperties.contains("FN")) {
                this.professionalInfo.setAssistant(agentProperties.getProperty("FN").getValue());
            }
            if (agentProperties.contains("TEL")) {
                this.telephones.setAssistantTelephoneNumber(agentProperties.getProperty("TEL").getValue());
            }
        }
        // Subject takes the parsed display name and body the parsed notes; the class is fixed to
        // IPM.Contact because a vCard carries no message class.
        subject = this.getNameInfo().getDisplayName();
        messageClass = "IPM.Contact";
        body = this.personalInfo.getNotes();
    }

    // Summary: Unique contact identifier.
    void setUniqueId(String value) {
		uniqueId = value;
	}

    /**
     * Null unless the message constructor found the id property or setUniqueId was called.
     */
    String getUniqueId() {
        return uniqueId;
    }

    // The ids of the contact on an Exchange server (EWS) and in Google contacts; the contact
    // converter carries them to and from a Contact's ObjectIdentifier.
    String getEwsId() {
        return ewsId;
    }

    void setEwsId(String value) {
        ewsId = value;
    }

    String getGoogleId() {
        return googleId;
    }

    void setGoogleId(String value) {
        googleId = value;
    }

    // Sets the message class, body and subject together.
    void setsIMapiMessageItemMembers(String messageClass, String body, String subject) {
        this.messageClass = messageClass;
        this.body = body;
        this.subject = subject;
    }

    /**
     * Contains information about name for the contact of the person who is represented by the object.
     */
    public MapiContactNamePropertySet getNameInfo() {
        return nameInfo;
    }

    /**
     * A null argument is replaced by an empty set so the writers can call into the set without
     * their own check; every set setter below follows the same pattern.
     */
    public void setNameInfo(MapiContactNamePropertySet value) {
        MapiContactNamePropertySet tmpNameInfo = value;
		if (tmpNameInfo == null) {
			tmpNameInfo = new MapiContactNamePropertySet();
		}
		this.nameInfo = tmpNameInfo;
    }

    /**
     * Contains information about personal details for the contact of the person who is represented by the object.
     */
    public MapiContactPersonalInfoPropertySet getPersonalInfo() {
        return personalInfo;
    }

    public void setPersonalInfo(MapiContactPersonalInfoPropertySet value) {
        MapiContactPersonalInfoPropertySet tmpPersonalInfo = value;
		if (tmpPersonalInfo == null) {
			tmpPersonalInfo = new MapiContactPersonalInfoPropertySet();
		}
		this.personalInfo = tmpPersonalInfo;
    }

    /**
     * Contains information about professional details for the contact of the person who is represented by the object.
     */
	public MapiContactProfessionalPropertySet getProfessionalInfo() {
        return professionalInfo;
    }

    public void setProfessionalInfo(MapiContactProfessionalPropertySet value) {
        MapiContactProfessionalPropertySet tmpProfessionalInfo = value;
		if (tmpProfessionalInfo == null) {
			tmpProfessionalInfo = new MapiContactProfessionalPropertySet();
		}
		this.professionalInfo = tmpProfessionalInfo;
    }

    /**
     * Contains information about telephone for the contact of the person who is represented by the object.
     */
    public MapiContactTelephonePropertySet getTelephones() {
        return telephones;
    }
    
    public void setTelephones(MapiContactTelephonePropertySet value) {
        MapiContactTelephonePropertySet tmpTelephones = value;
		if (tmpTelephones == null) {
			tmpTelephones = new MapiContactTelephonePropertySet();
		}
		this.telephones = tmpTelephones;
    }

    /**
     * Contains information about electronic address for the contact of the person who is represented by the object.
     */
    public MapiContactElectronicAddressPropertySet getElectronicAddresses() {
        return electronicAddresses;
    }
    
    public void setElectronicAddresses(MapiContactElectronicAddressPropertySet value) {
        MapiContactElectronicAddressPropertySet tmpElectronicAddresses = value;
		if (tmpElectronicAddresses == null) {
			tmpElectronicAddresses = new MapiContactElectronicAddressPropertySet();
		}
		this.electronicAddresses = tmpElectronicAddresses;
    }

    /**
     * Contains information about physical address for the contact of the person who is represented by the object.
     */
    public MapiContactPhysicalAddressPropertySet getPhysicalAddresses() {
        return physicalAddresses;
    }
    
    public void setPhysicalAddresses(MapiContactPhysicalAddressPropertySet value) {
        MapiContactPhysicalAddressPropertySet tmpPhysicalAddresses = value;
		if (tmpPhysicalAddresses == null) {
			tmpPhysicalAddresses = new MapiContactPhysicalAddressPropertySet();
		}
		this.physicalAddresses = tmpPhysicalAddresses;
    }

    /**
     * Contains information about events for the contact of the person who is represented by the object.
     */
    public MapiContactEventPropertySet getEvents() {
        return events;
    }

    public void setEvents(MapiContactEventPropertySet value) {
        MapiContactEventPropertySet tmpEvents = value;
		if (tmpEvents == null) {
			tmpEvents = new MapiContactEventPropertySet();
		}
		this.events = tmpEvents;
    }

    /**
     * Contains other information for the contact of the person who is represented by the object.
     */
    public MapiContactOtherPropertySet getOtherFields() {
        return otherFields;
    }

    public void setOtherFields(MapiContactOtherPropertySet value) {
        MapiContactOtherPropertySet tmpOtherFields = value;
		if (tmpOtherFields == null) {
			tmpOtherFields = new MapiContactOtherPropertySet();
		}
		this.otherFields = tmpOtherFields;
    }

    /**
     * Contains information about the photo of the contact.
     */
    public MapiContactPhoto getPhoto() {
        return photo;
    }

    /**
     * Accepts null, which removes the photo from later message and vCard output.
     */
    public void setPhoto(MapiContactPhoto value) {
        this.photo = value;
    }

    /**
     * Gets {@link MapiAttachmentCollection} object which represents collection of embedded files.
     */
    public MapiAttachmentCollection getAttachments() {
        // Returns the live collection; its items are copied into each message toMapiMessage
        // builds, but only when their binary data is non-empty.
        return attachments;
    }

    /**
     * Loads the vCard message with contact details from a file.
     *
     * @param filePath The full path of the vCard file to load the contact.
     * @return The {@link MapiContact} object, containing the vCard contact.
     */
    public static MapiContact fromVCard(String filePath) {
        // A null or empty path fails with ArgumentException before any file access; parsing is
        // left to VCardStreams.readFile and the ContentLines constructor.
        if (StringExtensions.isNullOrEmpty(filePath)) {
            throw new ArgumentException("filePath is null or empty string", "filePath");
        }

        return new MapiContact(VCardStreams.readFile(filePath));
    }

    /**
     * Loads  contact details from a stream.
     *
     * @param stream source stream with vCard contact details.
     * @return The {@link MapiContact} object, containing the vCard contact.
     */
    static MapiContact loadFromStream(Stream stream) {
        // Checked in order, null and then readability, so a stream that cannot be read fails with
        // NotSupportedException before any read.
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        if (!stream.canRead()) {
            throw new NotSupportedException("stream does not support reading");
        }

        // Parsed with the reader's default encoding; loadFromStreamWithCharset is the variant that
        // passes a code page.
        return new MapiContact(VCardStreams.readStream(stream));
    }

    /**
     * Loads  contact details from a stream.
     *
     * @param stream source stream with vCard contact details.
     * @return The {@link MapiContact} object, containing the vCard contact.
     */
    public static MapiContact fromVCard(InputStream stream) {
        // Wraps the Java stream and reuses the internal loader's null and readability checks.
        return loadFromStream(Stream.fromJava(stream));
    }

    /**
     * Loads  contact details from a stream.
     *
     * @param stream   source stream with vCard contact details.
     * @param codePage The {@link CodePage} of stream.
     * @return The {@link MapiContact} object, containing the vCard contact.
     */
    static MapiContact loadFromStreamWithCharset(Stream stream, CodePage codePage) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        if (!stream.canRead()) {
            throw new NotSupportedException("stream does not support reading");
        }

        // Same checks as loadFromStream; only the code page handed to the parser differs.
        return new MapiContact(VCardStreams.readStream(stream, codePage));
    }

    /**
     * Loads  contact details from a stream.
     *
     * @param stream   source stream with vCard contact details.
     * @param encoding The {@link Charset} of stream.
     * @return The {@link MapiContact} object, containing the vCard contact.
     */
    public static MapiContact fromVCard(InputStream stream, Charset encoding) {
        // The Charset is converted to a CodePage before the stream is read.
        return loadFromStreamWithCharset(Stream.fromJava(stream), CodePage.fromCharset(encoding));
    }


    /**
     * Returns the underlying MSG message built from the properties of the loaded message.
     *
     * @return the MAPI message object.
     */
    public MapiMessage getUnderlyingMessage() {
        // Built from the current property sets, photo and attachments of the contact.
        return toMapiMessage();
    }

    /**
     * Saves the contact to the specified file in vCard format with default options.
     *
     * @param filePath The full path for the file.
     */
    public void save(String filePath) {
        // Same result as the VCard branch of save(String, int): default vCard options passed
        // through the path and options checks of the options overload.
        save(filePath, VCardSaveOptions.getDefault());
    }

    /**
     * Saves the contact to the specified file with the specified file format.
     *
     * @param filePath The full path for the file.
     * @param saveFormat The format of the result file. Only the vCard and Msg formats are supported. In case of vCard default options are used.
     */
    public void save(String filePath, int saveFormat) {
        // Only VCard and Msg are accepted here; WebDav, which saveToStreamByFormat takes, throws
        // NotSupportedException for a file path.
        switch (saveFormat) {
            case ContactSaveFormat.VCard:
                save(filePath, VCardSaveOptions.getDefault());
                break;
            case ContactSaveFormat.Msg:
                // The Msg branch saves the rebuilt message straight to the path, without the path
                // checks of the options overload.
                toMapiMessage().save(filePath);
                break;
            default:
                throw new NotSupportedException("the specified save format is not supported");
        }
    }

    /**
     * Saves the contact to the specified file.
     *
     * @param filePath The full path for the file.
     * @param saveOptions The options when saving a contact. Must not be null.
     */
    public void save(String filePath, ContactSaveOptions saveOptions) {
        // Both arguments are validated before the file is opened.
        if (StringExtensions.isNullOrEmpty(filePath)) {
            throw new ArgumentException("filePath is null or empty string", "filePath");
        }

        if (saveOptions == null) {
            throw new ArgumentNullException("saveOptions");
        }

        // Disposed in finally so the file handle is released even when writing throws.
        FileStream stream = new FileStream(filePath, 2, 2);
        try {
            saveToStreamWithOptions(stream, saveOptions);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     * Default vCard options; save(OutputStream) reaches this through its callback.
     */
    void saveVCardToStream(Stream stream) {
        saveToStreamWithOptions(stream, VCardSaveOptions.getDefault());
    }

    /**
     * Writes the {@link MapiContact} to stream in vCard format.
     *
     * @param stream the stream to store result.
     */
    public void save(OutputStream stream) {
        // The write is handed to AsyncWriter.execute, which calls back with a Stream for the given
        // OutputStream; the vCard is written inside that callback.
        AsyncWriter.execute(new StreamWriteCallback(stream) {
            @Override
            public void write(Stream rawStream) {
                saveVCardToStream(rawStream);
            }
        });
    }

    /**
     * Numeric format dispatch for stream output; unlike save(String, int) it also accepts WebDav,
     * through the default WebDav options.
     */
    void saveToStreamByFormat(Stream stream, final int saveFormat) {
        switch (saveFormat) {
            case ContactSaveFormat.VCard:
                saveToStreamWithOptions(stream, VCardSaveOptions.getDefault());
                break;
            case ContactSaveFormat.WebDav: {
                saveToStreamWithOptions(stream, WebDavContactSaveOptions.getDefault());
                break;
            }
            case ContactSaveFormat.Msg:
                toMapiMessage().saveToStream(stream);
                break;
            default:
                throw new NotSupportedException("the specified save format is not supported");
        }
    }

    /**
     * Writes the {@link MapiContact} to stream in a format of vCard, WebDav or Msg.
     *
     * @param stream     the stream to store result.
     * @param saveFormat the format of result file.
     */
    public void save(OutputStream stream, final int saveFormat) {
        // saveFormat is final so the anonymous callback can capture it.
        AsyncWriter.execute(new StreamWriteCallback(stream) {
            @Override
            public void write(Stream rawStream) {
                saveToStreamByFormat(rawStream, saveFormat);
            }
        });
    }

    void saveToStreamWithOptions(Stream stream, final ContactSaveOptions saveOptions) {
        // Checks run in a fixed order (null stream, null options, then writability), and nothing
        // is written when any of them fails.
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        if (saveOptions == null) {
            throw new ArgumentNullException("saveOptions");
        }

        if (!stream.canWrite()) {
            throw new NotSupportedException("stream does not support writing");
        }

        // Dispatch is on the options' own format number: 0 needs VCardSaveOptions, 1 writes WebDav
        // XML, 2 writes the rebuilt message, and anything else throws.
        switch (saveOptions.getSaveFormat()) {
            case 0: {
                // tryCast yields null when the options are not VCardSaveOptions, and that becomes
                // an ArgumentException.
                VCardSaveOptions vCardSaveOptions = TypeExtensions.tryCast(saveOptions, VCardSaveOptions.class);
                if (vCardSaveOptions == null) {
                    throw new ArgumentException("The specified saveOptions has incorrect save format");
                }

                // The version must be a defined VCardVersion value; an arbitrary integer is
                // rejected before any output.
                if (!com.aspose.email.system.Enum.isDefined(TypeExtensions.typeOf(VCardVersion.class), vCardSaveOptions.getVersion())) {
                    throw new NotSupportedException("The specified vCard version is not supported");
                }

                // Content lines are gathered fresh from the current sets on every save.
                VCardStreams.writeVCard(stream, toVCardProperties(), vCardSaveOptions);
                break;
            }
            case 1: {
                // The whole WebDav document is built in memory first, then copied to the target in
                // one write.
                byte[] bytes = createWebDavStream().toArray();
                stream.write(bytes, 0, bytes.length);
                break;
            }
            case 2:
                toMapiMessage().saveToStream(stream);
                break;
            default:
                throw new NotSupportedException("the specified save format is not supported");
        }
    }

    /**
     * Writes the {@link MapiContact} to stream.
     *
     * @param stream      the stream to store result.
     * @param saveOptions the options to use during saving.
     */
    public void save(OutputStream stream, final ContactSaveOptions saveOptions) {
        // Captures the final options for the callback; the argument checks of
        // saveToStreamWithOptions run inside it.
        AsyncWriter.execute(new StreamWriteCallback(stream) {
            @Override
            public void write(Stream rawStream) {
                saveToStreamWithOptions(rawStream, saveOptions);
            }
        });
    }

    /**
     * Gets the message class.
     */
    @Override
    public String getMessageClass() {
        return this.messageClass;
    }

    /**
     * Gets the body.
     */
    public String getBody() {
        return this.body;
    }

    /**
     * Sets the body.
     */
    public void setBody(String value) {
        this.body = value;
    }

    /**
     * Returns the stored array itself, null until setCategories is called.
     */
    public String[] getCategories() {
        return this.categories;
    }

    public void setCategories(String[] value) {
        this.categories = value;
    }

    /**
     * Gets the subject.
     */
    public String getSubject() {
        return this.subject;
    }

    /**
     * Sets the subject.
     */
    public void setSubject(String value) {
        this.subject = value;
    }

    /**
     * Gets the MAPI properties of the contact, as they are written to a message.
     */
    @Override
    public MapiPropertyCollection getProperties() {
        // Builds a whole new message on every call and returns that message's properties, so edits
        // to the returned collection do not flow back into this contact's sets.
        return toMapiMessage().getProperties();
    }

    MapiMessage toMapiMessage() {
        // Subject falls back to the display name, then to an empty string; e.g. a null subject
        // with display name X gives X, and both null give an empty subject.
        String subject = this.subject;
        if (subject == null) {
            subject = this.nameInfo.getDisplayName();
        }
        if (subject == null) {
            subject = StringExtensions.Empty;
        }

        // A null body becomes an empty string, so the message constructor always receives text.
        String body = this.body;
        if (body == null) {
            body = StringExtensions.Empty;
        }

        MapiMessage mapiMessage = new MapiMessage(null, null, subject, body, 1, false);
        // The message class is written from the field as a Unicode byte property, so a class kept
        // from a loaded message carries over.
        mapiMessage.setProperty(MapiProperty.createMapiPropertyFromBytes(1703967L, CodePage.getUnicode().getBytes(this.messageClass)));

        // Each set then adds its own fields; only these sets, the categories, the photo and
        // attachments with data reach the new message, so the ids and the properties copied in by
        // the message constructor are not written.
        getNameInfo().saveToMessage(mapiMessage);
        this.personalInfo.saveToMessage(mapiMessage);
        getProfessionalInfo().writeToMessage(mapiMessage);
        this.telephones.saveToMessage(mapiMessage);
        this.electronicAddresses.saveTo(mapiMessage);
        this.physicalAddresses.saveToMessage(mapiMessage);
        this.events.saveToMessage(mapiMessage);
        this.otherFields.writeToMessage(mapiMessage);
        if (this.categories != null) {
            mapiMessage.setCategories(this.categories);
        }

        if (this.photo != null) {
            this.photo.saveToMessage(mapiMessage);
        }

        // Attachments are re-added by long file name and data; any with null or empty data are
        // left out.
        for (MapiAttachment attachment : this.attachments) {
            if (attachment.getBinaryData() != null && attachment.getBinaryData().length > 0) {
                mapiMessage.getAttachments().add(attachment.getLongFileName(), attachment.getBinaryData());
            }
        }

        return mapiMessage;
    }

    private ContentLines toVCardProperties() {
        // Built fresh on each call; the null checks let it run even if a set field is null.
        ContentLines contentLines = new ContentLines();

        if (this.nameInfo != null) {
            this.nameInfo.addVCardName(contentLines);
        }
        if (this.personalInfo != null) {
            this.personalInfo.addVCardProperties(contentLines);
        }
        if (this.professionalInfo != null) {
            this.professionalInfo.fillVCard(contentLines);
        }
        if (this.telephones != null) {
            this.telephones.addVCardProperties(contentLines);
        }
        if (this.electronicAddresses != null) {
            this.electronicAddresses.exportTo(contentLines);
        }

        if (this.physicalAddresses != null) {
            this.physicalAddresses.saveToVCard(contentLines);
        }

        if (this.events != null) {
            this.events.addVCardProperties(contentLines);
        }

        if (this.photo != null) {
            this.photo.saveToVCard(contentLines);
        }

        // Platform line breaks in the body become the two characters backslash and n, e.g. a,
        // newline, b is stored as a\nb, keeping the note on one vCard line.
        if (!StringExtensions.isNullOrEmpty(getBody())) {
            VCardProperty vcardProperty = new VCardProperty();
            vcardProperty.setName("NOTE");
            vcardProperty.setValue(StringExtensions.replace(getBody(), EnvironmentInfo.getNewLine(), "\\n"));
            contentLines.addProperty("NOTE", vcardProperty);
        }

        // FN comes from the subject after the name set has added its lines, and it is stored with
        // setItem, whereas the other entries use addProperty.
        if (!StringExtensions.isNullOrEmpty(getSubject())) {
            VCardProperty vcardProperty = new VCardProperty();
            vcardProperty.setName("FN");
            vcardProperty.setValue(getSubject());
            contentLines.setItem("FN", vcardProperty);
        }

        // properties is non-null only for contacts loaded from a message, so only they can yield a
        // KEY line.
        if (properties != null && properties.containsKey(980422914L)) {
            MapiProperty prop = properties.get_Item(980422914L);
            // Each multivalued entry is scanned in turn; the first one that yields certificate
            // bytes produces the KEY line.
            if (prop.getMVEntries().size() > 0) {
                for (byte[] mvEntry : (Iterable<byte[]>) prop.getMVEntries()) {
                    byte[] certBytes = null;
                    int count = 0;
                    // Each entry is a list of (type, length) records; type 3 carries the certificate bytes.
                    Outer:
                    while (count < (mvEntry.length - 4)) {
                        // Both fields are read as unsigned 16-bit values and masked to 0xFFFF
                        // below; the second one is the record length, header included.
                        int value = BitConverter.toUInt16(mvEntry, count);
                        int propType = BitConverter.toUInt16(mvEntry, count + 2);

                        // Stops on a record shorter than its own four-byte header, which would
                        // never advance count, or longer than the bytes left, which would read
                        // past the entry.
                        if ((propType & 0xFFFF) < 4 || (propType & 0xFFFF) > mvEntry.length - count) {
                            break Outer;
                        }

                        // E.g. a record at count 0 with fields 3 and 10 yields certBytes of length
                        // 6, copied from entry offsets 4 to 9.
                        if ((value & 0xFFFF) == 3) {
                            certBytes = new byte[(propType & 0xFFFF) - 4];
                            ArrayCopy.copy(Array.boxing(mvEntry), count + 4, Array.boxing(certBytes), 0, (propType & 0xFFFF) - 4);
                            break Outer;
                        }

                        // Records of other types are skipped by their full length, header
                        // included.
                        count += (propType & 0xFFFF);
                    }

                    if (certBytes != null) {
                        VCardProperty vcardProperty = new VCardProperty();
                        vcardProperty.setName("KEY");
                        vcardProperty.setTypes(new String[]{"X509"});
                        vcardProperty.setEncoding(1);
                        vcardProperty.setCharset(CodePage.getVCardEncoding());
                        // The certificate is base64-encoded, framed by CRLF, and set as the raw
                        // value of a KEY line typed X509.
                        vcardProperty.setRawValue(StringExtensions.concat(new String[]{"\r\n", Base64Converter.toBase64String(certBytes, 1), "\r\n"}));
                        contentLines.addProperty("KEY", vcardProperty);
                        // Leaves the entry loop, so at most one KEY line is written.
                        break;
                    }
                }
            }
        }

        return contentLines;
    }

    /**
     * Builds a DAV propertyupdate request in memory: one set/prop element holding the content
     * class, the class IPM.Contact and the subject, then one element per contact field in its
     * namespace.
     */
    MemoryStream createWebDavStream() {
        MapiContact contact = this;
        MemoryStream result = new MemoryStream();
        XmlContentWriter xmlWriter = new XmlContentWriter(result, CodePage.getXmlEncoding());
        try {
            xmlWriter.setFormatting(1);
            xmlWriter.writeStartDocument();
            xmlWriter.writeStartElement("g", "propertyupdate", "DAV:");
            xmlWriter.writeAttributeString("xmlns", "g", null, "DAV:");
            xmlWriter.writeAttributeString("xmlns", "c", null, "urn:schemas:contacts:");
            xmlWriter.writeAttributeString("xmlns", "e", null, "http://schemas.microsoft.com/exchange/");
            xmlWriter.writeAttributeString("xmlns", "mapi", null, "http://schemas.microsoft.com/mapi/");
            xmlWriter.writeAttributeString("xmlns", "x", null, "xml:");
            xmlWriter.writeAttributeString("xmlns", "cal", null, "urn:schemas:calendar:");
            xmlWriter.writeAttributeString("xmlns", "mail", null, "urn:schemas:httpmail:");
            xmlWriter.writeStartElement("set", "DAV:");
            xmlWriter.writeStartElement("prop", "DAV:");
            xmlWriter.writeElementString("contentclass", "DAV:", "urn:content-classes:person");
            // This element always carries IPM.Contact, not the messageClass field.
            xmlWriter.writeElementString("outlookmessageclass", "http://schemas.microsoft.com/exchange/", "IPM.Contact");
            // The subject is written as held, without the display-name fallback that toMapiMessage
            // applies.
            xmlWriter.writeElementString("subject", "urn:schemas:httpmail:", contact.subject);

            if (contact.getNameInfo() != null) {
                xmlWriter.writeElementString("givenName", "urn:schemas:contacts:", contact.getNameInfo().getGivenName());
                xmlWriter.writeElementString("middlename", "urn:schemas:contacts:", contact.getNameInfo().getMiddleName());
                xmlWriter.writeElementString("sn", "urn:schemas:contacts:", contact.getNameInfo().getSurname());
                xmlWriter.writeElementString("cn", "urn:schemas:contacts:", contact.getNameInfo().getDisplayName());
                xmlWriter.writeElementString("fileas", "urn:schemas:contacts:", contact.getNameInfo().getFileUnder());
                xmlWriter.writeElementString("initials", "urn:schemas:contacts:", contact.getNameInfo().getInitials());
                xmlWriter.writeElementString("nickname", "urn:schemas:contacts:", contact.getNameInfo().getNickname());
                xmlWriter.writeElementString("namesuffix", "urn:schemas:contacts:", contact.getNameInfo().getDisplayNamePrefix());
            }

            if (contact.getPhysicalAddresses() != null) {
                // Records which address is the mailing one (0 none, 1 home, 2 work, 3 other); the
                // backValue == 0 guards let the first flagged address in that order win, e.g. work
                // and other both flagged gives 2.
                int backValue = 0;
                if (contact.getPhysicalAddresses().getHomeAddress() != null) {
                    xmlWriter.writeElementString("homeStreet", "urn:schemas:contacts:", contact.getPhysicalAddresses().getHomeAddress().getStreet());
                    xmlWriter.writeElementString("homepostofficebox", "urn:schemas:contacts:", contact.getPhysicalAddresses().getHomeAddress().getPostOfficeBox());
                    xmlWriter.writeElementString("homeCity", "urn:schemas:contacts:", contact.getPhysicalAddresses().getHomeAddress().getCity());
                    xmlWriter.writeElementString("homeState", "urn:schemas:contacts:", contact.getPhysicalAddresses().getHomeAddress().getStateOrProvince());
                    xmlWriter.writeElementString("homePostalCode", "urn:schemas:contacts:", contact.getPhysicalAddresses().getHomeAddress().getPostalCode());
                    xmlWriter.writeElementString("homeCountry", "urn:schemas:contacts:", contact.getPhysicalAddresses().getHomeAddress().getCountry());
                    if (backValue == 0 && getPhysicalAddresses().getHomeAddress().isMailingAddress()) {
                        backValue = 1;
                    }
                }

                if (contact.getPhysicalAddresses().getWorkAddress() != null) {
                    xmlWriter.writeElementString("street", "urn:schemas:contacts:", contact.getPhysicalAddresses().getWorkAddress().getStreet());
                    xmlWriter.writeElementString("postofficebox", "urn:schemas:contacts:", contact.getPhysicalAddresses().getWorkAddress().getPostOfficeBox());
                    xmlWriter.writeElementString("l", "urn:schemas:contacts:", contact.getPhysicalAddresses().getWorkAddress().getCity());
                    xmlWriter.writeElementString("st", "urn:schemas:contacts:", contact.getPhysicalAddresses().getWorkAddress().getStateOrProvince());
                    xmlWriter.writeElementString("postalcode", "urn:schemas:contacts:", contact.getPhysicalAddresses().getWorkAddress().getPostalCode());
                    xmlWriter.writeElementString("co", "urn:schemas:contacts:", contact.getPhysicalAddresses().getWorkAddress().getCountry());
                    if (backValue == 0 && getPhysicalAddresses().getWorkAddress().isMailingAddress()) {
                        backValue = 2;
                    }
                }
                if (contact.getPhysicalAddresses().getOtherAddress() != null) {
                    xmlWriter.writeElementString("otherstreet", "urn:schemas:contacts:", contact.getPhysicalAddresses().getOtherAddress().getStreet());
                    xmlWriter.writeElementString("otherpostofficebox", "urn:schemas:contacts:", contact.getPhysicalAddresses().getOtherAddress().getPostOfficeBox());
                    xmlWriter.writeElementString("othercity", "urn:schemas:contacts:", contact.getPhysicalAddresses().getOtherAddress().getCity());
                    xmlWriter.writeElementString("otherstate", "urn:schemas:contacts:", contact.getPhysicalAddresses().getOtherAddress().getStateOrProvince());
                    xmlWriter.writeElementString("otherpostalcode", "urn:schemas:contacts:", contact.getPhysicalAddresses().getOtherAddress().getPostalCode());
                    xmlWriter.writeElementString("othercountry", "urn:schemas:contacts:", contact.getPhysicalAddresses().getOtherAddress().getCountry());
                    if (backValue == 0 && getPhysicalAddresses().getOtherAddress().isMailingAddress()) {
                        backValue = 3;
                    }
                }

                // Written even when no address is set, as 0.
                xmlWriter.writeElementString("mailingaddressid", "urn:schemas:contacts:", Int32Extensions.toString(backValue));
            }

            if (contact.getTelephones() != null) {
                xmlWriter.writeElementString("secretaryphone", "urn:schemas:contacts:", contact.getTelephones().getAssistantTelephoneNumber());
                xmlWriter.writeElementString("telephoneNumber", "urn:schemas:contacts:", contact.getTelephones().getBusinessTelephoneNumber());
                xmlWriter.writeElementString("telephonenumber2", "urn:schemas:contacts:", contact.getTelephones().getBusiness2TelephoneNumber());
                xmlWriter.writeElementString("homePhone", "urn:schemas:contacts:", contact.getTelephones().getHomeTelephoneNumber());
                xmlWriter.writeElementString("homephone2", "urn:schemas:contacts:", contact.getTelephones().getHome2TelephoneNumber());
                xmlWriter.writeElementString("otherTelephone", "urn:schemas:contacts:", contact.getTelephones().getOtherTelephoneNumber());
                xmlWriter.writeElementString("pager", "urn:schemas:contacts:", contact.getTelephones().getPagerTelephoneNumber());
                xmlWriter.writeElementString("mobile", "urn:schemas:contacts:", contact.getTelephones().getMobileTelephoneNumber());
                xmlWriter.writeElementString("othermobile", "urn:schemas:contacts:", contact.getTelephones().getCarTelephoneNumber());
                xmlWriter.writeElementString("internationalisdnnumber", "urn:schemas:contacts:", contact.getTelephones().getIsdnNumber());
                xmlWriter.writeElementString("telexnumber", "urn:schemas:contacts:", contact.getTelephones().getTelexNumber());
                xmlWriter.writeElementString("ttytddphone", "urn:schemas:contacts:", contact.getTelephones().getTtyTddPhoneNumber());
                xmlWriter.writeElementString("callbackphone", "urn:schemas:contacts:", contact.getTelephones().getCallbackTelephoneNumber());
            }

            if (contact.getElectronicAddresses() != null) {
                // Fax numbers are written only for fax slots that are set.
                if (contact.getElectronicAddresses().getBusinessFax() != null) {
                    xmlWriter.writeElementString("facsimiletelephonenumber", "urn:schemas:contacts:", contact.getElectronicAddresses().getBusinessFax().getFaxNumber());
                }

                if (contact.getElectronicAddresses().getHomeFax() != null) {
                    xmlWriter.writeElementString("homefax", "urn:schemas:contacts:", contact.getElectronicAddresses().getHomeFax().getFaxNumber());
                }

                if (contact.getElectronicAddresses().getPrimaryFax() != null) {
                    xmlWriter.writeElementString("otherfax", "urn:schemas:contacts:", contact.getElectronicAddresses().getPrimaryFax().getFaxNumber());
                }

                // The list type is always written as 1, before any email entries.
                xmlWriter.writeElementString("emaillisttype", "http://schemas.microsoft.com/mapi/", "1");
                // Each email slot that is set writes its address and display name together; unset
                // slots write nothing.
                if (contact.getElectronicAddresses().getEmail1() != null) {
                    xmlWriter.writeElementString("email1emailaddress", "http://schemas.microsoft.com/mapi/", contact.getElectronicAddresses().getEmail1().getEmailAddress());
                    xmlWriter.writeElementString("email1originaldisplayname", "http://schemas.microsoft.com/mapi/", contact.getElectronicAddresses().getEmail1().getDisplayName());
                }

                if (contact.getElectronicAddresses().getEmail2() != null) {
                    xmlWriter.writeElementString("email2emailaddress", "http://schemas.microsoft.com/mapi/", contact.getElectronicAddresses().getEmail2().getEmailAddress());
                    xmlWriter.writeElementString("email2originaldisplayname", "http://schemas.microsoft.com/mapi/", contact.getElectronicAddresses().getEmail2().getDisplayName());
                }

                if (contact.getElectronicAddresses().getEmail3() != null) {
                    xmlWriter.writeElementString("email3emailaddress", "http://schemas.microsoft.com/mapi/", contact.getElectronicAddresses().getEmail3().getEmailAddress());
                    xmlWriter.writeElementString("email3originaldisplayname", "http://schemas.microsoft.com/mapi/", contact.getElectronicAddresses().getEmail3().getDisplayName());
                }
            }

            if (contact.getProfessionalInfo() != null) {
                xmlWriter.writeElementString("o", "urn:schemas:contacts:", contact.getProfessionalInfo().getCompanyName());
                xmlWriter.writeElementString("department", "urn:schemas:contacts:", contact.getProfessionalInfo().getDepartmentName());
                xmlWriter.writeElementString("title", "urn:schemas:contacts:", contact.getProfessionalInfo().getTitle());
                xmlWriter.writeElementString("manager", "urn:schemas:contacts:", contact.getProfessionalInfo().getManagerName());
                xmlWriter.writeElementString("secretarycn", "urn:schemas:contacts:", contact.getProfessionalInfo().getAssistant());
                xmlWriter.writeElementString("profession", "urn:schemas:contacts:", contact.getProfessionalInfo().getProfession());
            }

            if (contact.getEvents() != null) {
                // Dates use the pattern yyyy-MM-ddTHH:mm:ssZ, with T, Z, dashes and colons as
                // literal characters.
                xmlWriter.writeElementString("bday", "urn:schemas:contacts:", contact.getEvents().birthdayDateTime().toString("yyyy'-'MM'-'dd'T'HH':'mm':'ss'Z'"));
                xmlWriter.writeElementString("weddinganniversary", "urn:schemas:contacts:", contact.getEvents().birthdayDateTime().toString("yyyy'-'MM'-'dd'T'HH':'mm':'ss'Z'"));
            }

            if (contact.getPersonalInfo() != null) {
                xmlWriter.writeElementString("spousecn", "urn:schemas:contacts:", contact.getPersonalInfo().getSpouseName());
                xmlWriter.writeElementString("personalHomePage", "urn:schemas:contacts:", contact.getPersonalInfo().getPersonalHomePage());
                xmlWriter.writeElementString("businesshomepage", "urn:schemas:contacts:", contact.getPersonalInfo().getBusinessHomePage());
                xmlWriter.writeElementString("hobbies", "urn:schemas:contacts:", contact.getPersonalInfo().getHobbies());
                // Gender is written as the MapiContactGender member name, not its number.
                xmlWriter.writeElementString("gender", "urn:schemas:contacts:", EnumExtensions.toString(MapiContactGender.class, contact.getPersonalInfo().getGender()));
                xmlWriter.writeElementString("customerid", "urn:schemas:contacts:", contact.getPersonalInfo().getCustomerId());
                xmlWriter.writeElementString("account", "urn:schemas:contacts:", contact.getPersonalInfo().getAccount());
                xmlWriter.writeElementString("ftpsite", "urn:schemas:contacts:", contact.getPersonalInfo().getFtpSite());
                xmlWriter.writeElementString("language", "urn:schemas:contacts:", contact.getPersonalInfo().getLanguage());
                xmlWriter.writeElementString("location", "urn:schemas:contacts:", contact.getPersonalInfo().getLocation());
                xmlWriter.writeElementString("governmentid", "urn:schemas:contacts:", contact.getPersonalInfo().getGovernmentIdNumber());
            }

            // Closes prop, set and propertyupdate in that order; these three ends must match the
            // three start elements opened above.
            xmlWriter.writeEndElement();
            xmlWriter.writeEndElement();
            xmlWriter.writeEndElement();
        } finally {
            // The writer is disposed in finally even when a field write throws; the MemoryStream
            // itself is returned for the caller to read.
            if (xmlWriter != null) {
                xmlWriter.dispose();
            }
        }
        return result;
    }

    /**
     * Returns a WebDav representation of the {@link MapiContact} object.
     */
    public byte[] toWebDavStream() {
        // Each call rebuilds the WebDav document from the current fields and returns its bytes.
        return createWebDavStream().toArray();
    }

    private static final StringIndexMap contactPropertyNames = new StringIndexMap(
            "dav:", "urn:schemas:contacts:", "contentclass", "c", "email1", "email2", "email3", "fileas",
            "fileasid", "othercountrycode");
}
