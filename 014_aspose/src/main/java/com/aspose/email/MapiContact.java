package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.internal.b.ConvertHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.kx.StreamFlusher;
import com.aspose.email.internal.kx.StreamTask;
import com.aspose.email.internal.ky.TypeHelper;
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
 * Represents a contact in an MSG file.
 * 
 */
public final class MapiContact extends MapiMessageItemBase
{
	final static java.lang.String messageClass = StringDecoder.decodeString(new byte[]{});

	
	/**
	 * Initializes an instance of the MapiContact class.
	 * 
	 */
	public MapiContact()
	{
        this.otherFields = new MapiContactOtherPropertySet(this);
		this.nameInfo = new MapiContactNamePropertySet(this);
		this.personalInfo = new MapiContactPersonalInfoPropertySet(this);
		this.professionalInfo = new MapiContactProfessionalPropertySet(this);
		this.telephones = new MapiContactTelephonePropertySet(this);
		this.electronicAddresses = new MapiContactElectronicAddressPropertySet(this);
		this.physicalAddresses = new MapiContactPhysicalAddressPropertySet(this);
		this.events = new MapiContactEventPropertySet(this);
		setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 265849L));
		setsIMapiMessageItemMembers(messageClass, com.aspose.ms.System.StringHelper.EMPTY_STRING, com.aspose.ms.System.StringHelper.EMPTY_STRING);
		setMessageFlags((long) (MapiMessageFlags.MSGFLAG_UNSENT));
        
        if (LicenseState.isLicensed())
            Metered.recordTransaction();		
	}

	/**
	 * Initializes an instance of the MapiContact class.
	 * 
	 * @param displayName The display name of the contact.
	 * @param electonicAddress The electronic mail address of the contact.
	 */
	public MapiContact(String displayName, String electonicAddress)
	{
		this();
		setSubject(displayName);
		this.nameInfo.setDisplayName(displayName);
		if (electonicAddress != null)
		{
			this.electronicAddresses.setEmail1(MapiContactElectronicAddress.to_MapiContactElectronicAddress(electonicAddress));
			this.electronicAddresses.getEmail1().setDisplayName(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[] {displayName, electonicAddress}));
		}
	}

	/**
	 * Initializes an instance of the MapiContact class.
	 * 
	 * @param displayName The display name of the contact.
	 * @param electonicAddress The electronic mail address of the contact.
	 * @param companyName The company or organization of the contact.
	 */
	public MapiContact(String displayName, String electonicAddress, String companyName)
	{
		this(displayName, electonicAddress);
		this.professionalInfo.setCompanyName(companyName);
	}

	/**
	 * Initializes an instance of the MapiContact class.
	 * 
	 * @param displayName The display name of the contact.
	 * @param electonicAddress The electronic mail address of the contact.
	 * @param companyName The company or organization of the contact.
	 * @param primaryTelephoneNumber The primary telephone number of the contact.
	 */
	public MapiContact(String displayName, String electonicAddress, String companyName, String primaryTelephoneNumber)
	{
		this(displayName, electonicAddress, companyName);
		this.telephones.setPrimaryTelephoneNumber(primaryTelephoneNumber);
	}

    MapiContact(MapiMessage msg)
	{
        super(msg.getProperties());
		if (StringHelper.startsWith(msg.getMessageClass(), StringDecoder.decodeString(new byte[]{}), (short) 5) == false)
		{
			throw new InvalidOperationException(StringDecoder.decodeString(new byte[]{}));
		}
        setNamedPropertyMapping(msg.getNamedPropertyMapping());
        
        this.otherFields = new MapiContactOtherPropertySet(this);
		this.nameInfo = new MapiContactNamePropertySet(this);
		this.personalInfo = new MapiContactPersonalInfoPropertySet(this);
		this.professionalInfo = new MapiContactProfessionalPropertySet(this);
		this.telephones = new MapiContactTelephonePropertySet(this);
		this.electronicAddresses = new MapiContactElectronicAddressPropertySet(this);
		this.physicalAddresses = new MapiContactPhysicalAddressPropertySet(this);
		this.events = new MapiContactEventPropertySet(this);

		this.photo = MapiContactPhoto.fromMapiMessage(msg);

        if (msg.getProperties().containsKey(1728512030L))
        {
            setContentId(msg.getProperties().get_Item(1728512030L).getString());
        }

		setItemId(msg.getItemId());

		for (MapiAttachment attachment : msg.getAttachments())
		{
			this.attachments.addMapiAttachment(attachment.copy());
		}
	}

	MapiContact(MapiPropertyList properties)
	{
		this();
		if (properties == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
		}

		setNameInfo(new MapiContactNamePropertySet(properties));
		setPersonalInfo(new MapiContactPersonalInfoPropertySet(properties));
		setProfessionalInfo(new MapiContactProfessionalPropertySet(properties));
		setTelephones(new MapiContactTelephonePropertySet(properties));
		setElectronicAddresses(new MapiContactElectronicAddressPropertySet(properties));
		setPhysicalAddresses(new MapiContactPhysicalAddressPropertySet(properties));
		setEvents(new MapiContactEventPropertySet(properties));
		setOtherFields(new MapiContactOtherPropertySet(properties));
		if (properties.containsProperty(StringDecoder.decodeString(new byte[]{})))
		{
			setProductId(properties.getProperty(StringDecoder.decodeString(new byte[]{})).getValue());
		}
		if (properties.containsProperty(StringDecoder.decodeString(new byte[]{})))
		{
			this.photo = MapiContactPhoto.fromVCardPhoto(new VCardPhoto(properties.getProperty(StringDecoder.decodeString(new byte[]{}))));
		}

		if (properties.containsProperty(StringDecoder.decodeString(new byte[]{})) && properties.getProperty(StringDecoder.decodeString(new byte[]{})).getKind() == 0)
		{
            java.lang.String vcard = StringHelper.replace(StringHelper.replace(properties.getProperty(StringDecoder.decodeString(new byte[]{})).getValue(), "\n", StringDecoder.decodeString(new byte[]{})), StringDecoder.decodeString(new byte[]{}), ";");
            
            MapiPropertyList card;
            Stream stream = null;
            try
            { 
                stream = new MemoryStream(Encoding.getASCII().encode(vcard));
                VCardLoadOptions vcLoadOps = new VCardLoadOptions();
                vcLoadOps.setEncoding(Encoding.getASCII());
                card = VCardIO.loadCard(stream, vcLoadOps); 
            }
            finally
            {
                if (stream != null) stream.dispose();
            }

			if (card.containsProperty(""))
			{
				this.professionalInfo.setAssistant(card.getProperty("").getText());
			}
			if (card.containsProperty(StringDecoder.decodeString(new byte[]{})))
			{
				this.telephones.setAssistantTelephoneNumber(card.getProperty(StringDecoder.decodeString(new byte[]{})).getValue());
			}
		}

		if (properties.containsProperty(StringDecoder.decodeString(new byte[]{})))
		{
			VCardSecurity sec = new VCardSecurity(properties);
			if (StringHelper.isNullOrEmpty(sec.getKey()) == false)
			{
				if (StringDecoder.decodeString(new byte[]{}).equals(sec.getType()))
				{
					MapiProperty klassProp;
					klassProp = new MapiProperty(980422914, new byte[] {0});
					byte[] keyData = ConvertHelper.toByteArray(StringHelper.toCharArray(sec.getKey()));
					// header: two fixed bytes followed by the little-endian length of key plus header
					byte[] header = {3, 0, ConvertHelper.toByte(keyData.length + 4 & 0xff), ConvertHelper.toByte(keyData.length + 4 >> 8 & 0xff)};
					byte[] data = ByteArrayUtils.concat(new byte[][]{header, keyData});
					klassProp.getMVEntries().addItem(data);
					setProperty(klassProp);

				}
			}
		}

		setsIMapiMessageItemMembers(MapiContact.messageClass, getPersonalInfo().getNotes(), this.getNameInfo().getDisplayName());
	}

	private String contentId;
    
    final String getContentId()
    {
        return contentId;
    }	
    
    final void setContentId(java.lang.String contentId)
    {
        this.contentId = contentId;
    }
    
    private String uid;
	final String getUid()
    { 
            return this.uid;
    }
    final void setUid(java.lang.String value)
    { 
            this.uid = value;
    }	

	private MapiContactNamePropertySet nameInfo;
	/**
	 * Gets or sets name related properties of the current MapiContact object.
	 * 
	 */
	public final MapiContactNamePropertySet getNameInfo()
	{
		return nameInfo;
	}
	
	public final void setNameInfo(MapiContactNamePropertySet value)
	{
		if (value == null)
		{
			nameInfo = new MapiContactNamePropertySet();
		}
		else
		{
			nameInfo = value;
		}
        nameInfo.bindToMessage(this);
		nameInfo.setDisplayName(nameInfo.getDisplayName());
	}

	private MapiContactPersonalInfoPropertySet personalInfo;
	/**
	 * Gets or sets personal information related properties of the current MapiContact object.
	 * 
	 */
	public final MapiContactPersonalInfoPropertySet getPersonalInfo()
	{
		return personalInfo;
	}
	public final void setPersonalInfo(MapiContactPersonalInfoPropertySet value)
	{
        if (value == null)
		{
			personalInfo = new MapiContactPersonalInfoPropertySet();
		}
		else
		{
			personalInfo = value;
		}
        personalInfo.bindToMessage(this);		
	}

	private MapiContactProfessionalPropertySet professionalInfo;
	/**
	 * Gets or sets professional information related properties of the current MapiContact object.
	 * 
	 */
	public final MapiContactProfessionalPropertySet getProfessionalInfo()
	{
		return professionalInfo;
	}
	public final void setProfessionalInfo(MapiContactProfessionalPropertySet value)
	{
		if (value == null)
		{
			professionalInfo = new MapiContactProfessionalPropertySet();
		}
		else
		{
			professionalInfo = value;
		}
        professionalInfo.bindToMessage(this);				
	}

	private MapiContactTelephonePropertySet telephones;
	/**
	 * Gets or sets telephone related properties of the current MapiContact object.
	 * 
	 */
	public final MapiContactTelephonePropertySet getTelephones()
	{
		return telephones;
	}
	
	public final void setTelephones(MapiContactTelephonePropertySet value)
	{
		if (value == null)
		{
			telephones = new MapiContactTelephonePropertySet();
		}
		else
		{
			telephones = value;
		}
        telephones.bindToMessage(this);				
	}
	
	private MapiContactElectronicAddressPropertySet electronicAddresses;
	/**
	 * Gets or sets email and internet related properties of the current MapiContact object.
	 * 
	 */
	public final MapiContactElectronicAddressPropertySet getElectronicAddresses()
	{
		return electronicAddresses;
	}
	
	public final void setElectronicAddresses(MapiContactElectronicAddressPropertySet value)
	{
		if (value == null)
		{
			electronicAddresses = new MapiContactElectronicAddressPropertySet();
		}
		else
		{
			electronicAddresses = value;
		}
        electronicAddresses.bindToMessage(this);				
	}
	
	private MapiContactPhysicalAddressPropertySet physicalAddresses;
	/**
	 * Gets or sets postal address related properties of the current MapiContact object.
	 * 
	 */
	public final MapiContactPhysicalAddressPropertySet getPhysicalAddresses()
	{
		return physicalAddresses;
	}
	
	public final void setPhysicalAddresses(MapiContactPhysicalAddressPropertySet value)
	{
		if (value == null)
		{
			physicalAddresses = new MapiContactPhysicalAddressPropertySet();
		}
		else
		{
			physicalAddresses = value;
		}
        physicalAddresses.bindToMessage(this);
	}

	private MapiContactEventPropertySet events;
	/**
	 * Gets or sets events related properties of the current MapiContact object.
	 * 
	 */
	public final MapiContactEventPropertySet getEvents()
	{
		return events;
	}
	
	public final void setEvents(MapiContactEventPropertySet value)
	{
		if (value == null)
		{
			events = new MapiContactEventPropertySet();
		}
		else
		{
			events = value;
		}
        events.bindToMessage(this);				
	}

	private MapiContactOtherPropertySet otherFields;
	/**
	 * Gets or sets other contact related properties of the current MapiContact object.
	 * 
	 */
	public final MapiContactOtherPropertySet getOtherFields()
	{
		return otherFields;
	}
	
	public final void setOtherFields(MapiContactOtherPropertySet value)
	{
		if (value == null)
		{
			otherFields = new MapiContactOtherPropertySet();
		}
		else
		{
			otherFields = value;
		}
        otherFields.bindToMessage(this);				
	}

	private MapiContactPhoto photo;
	/**
	 * Photo of the contact. Returns null if the photo not found.
	 * 
	 */
	public final MapiContactPhoto getPhoto()
	{
		return photo;
	}
	
	public final void setPhoto(MapiContactPhoto value)
	{
		photo = value;
	}

	/**
	 * Gets or sets the UID of the product used to create the current MapiContact object.
	 * 
	 */
	public final java.lang.String getProductId()
	{
		return MapiPropertyWriter.getNamedStringProperty(StringDecoder.decodeString(new byte[]{}), this);
	}
	public final void setProductId(java.lang.String value)
	{
		MapiPropertyWriter.setNamedStringProperty(value, StringDecoder.decodeString(new byte[]{}), this);
	}

	/**
	 * Creates an instance of the MapiContact class and initializes it from the specified file.
	 * 
	 * @param filePath Path to the vcf/vcard file to read data from.
	 * @return An instance of the MapiContact class initialized from the specified file.
	 */
	public static MapiContact fromVCard(String filePath)
	{
		if (StringHelper.isNullOrEmpty(filePath))
		{
			throw new ArgumentException(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
		}
		return new MapiContact(VCardIO.loadCard(filePath, new VCardLoadOptions()));
	}

	/**
	 * Creates an instance of the MapiContact class and initializes it from the specified file.
	 * 
	 * @param filePath Path to the vcf/vcard file to read data from. 
	 * @param loadOptions VCard load options.
	 * @return An instance of the MapiContact class initialized from the specified file.
	 */
	public static MapiContact fromVCard(String filePath, VCardLoadOptions loadOptions)
	{
		if (StringHelper.isNullOrEmpty(filePath))
		{
			throw new ArgumentException(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
		}
		return new MapiContact(VCardIO.loadCard(filePath, loadOptions));
	}

	/**
	 * Creates an instance of the MapiContact class and initializes it from the specified file.
	 * 
	 * @param filePath Path to the vcf/vcard file to read data from.
	 * @param encoding
	 * @return An instance of the MapiContact class initialized from the specified file.
	 */
        @Deprecated
	public static MapiContact fromVCard(String filePath, Charset encoding)
	{
        return fromVCard(filePath, Encoding.fromCharset(encoding));
	}
    static MapiContact fromVCard(java.lang.String filePath, Encoding encoding)
    {
        if (StringHelper.isNullOrEmpty(filePath))
        {
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
        }
        VCardLoadOptions vcLoadOps = new VCardLoadOptions();
        vcLoadOps.setEncoding(encoding);
        return new MapiContact(VCardIO.loadCard(filePath, vcLoadOps));
    }

	/**
	 * Creates an instance of the MapiContact class and initializes it from the specified stream.
	 * 
	 * @param stream Stream to read data from.
	 * @return An instance of the MapiContact class initialized from the specified stream.
	 */
	public static MapiContact fromVCard(InputStream stream)
	{
        return fromVCard(Stream.fromJava(stream));
	}
    static MapiContact fromVCard(Stream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
		}
		if (stream.canRead() == false)
		{
			throw new NotSupportedException(StringDecoder.decodeString(new byte[]{}));
		}
		return new MapiContact(VCardIO.loadCard(stream, new VCardLoadOptions()));
    }

	/**
	 * Creates an instance of the MapiContact class and initializes it from the specified stream.
	 * 
	 * @param stream Stream to read data from.
	 * @param loadOptions VCard load options.
	 * @return An instance of the MapiContact class initialized from the specified stream.
	 */
	public static MapiContact fromVCard(InputStream stream, VCardLoadOptions loadOptions)
	{
        return fromVCard(Stream.fromJava(stream), loadOptions);
	}
    static MapiContact fromVCard(Stream stream, VCardLoadOptions loadOptions)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
		}
		if (stream.canRead() == false)
		{
			throw new NotSupportedException(StringDecoder.decodeString(new byte[]{}));
		}
        return new MapiContact(VCardIO.loadCard(stream, loadOptions));
    }

	/**
	 * Creates an instance of the MapiContact class and initializes it from the specified stream.
	 * 
	 * @param stream Stream to read data from.
	 * @param encoding
	 * @return An instance of the MapiContact class initialized from the specified stream.
	 */
        @Deprecated
	public static MapiContact fromVCard(InputStream stream, Charset encoding)
	{
        return fromVCard(Stream.fromJava(stream), Encoding.fromCharset(encoding));
	}
    static MapiContact fromVCard(Stream stream, Encoding encoding)
	{
        if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
		}
		if (stream.canRead() == false)
		{
			throw new NotSupportedException(StringDecoder.decodeString(new byte[]{}));
		}
		VCardLoadOptions vcLoadOps = new VCardLoadOptions();
        vcLoadOps.setEncoding(encoding);
		return new MapiContact(VCardIO.loadCard(stream, vcLoadOps));
	}

	/**
	 * Returns the mapi message representation of the current MapiContact object.
	 * 
	 */
	public final MapiMessage getUnderlyingMessage()
	{
		return this.toMapiMessage();
	}

	/**
	 * Saves the current MapiContact object to the specified file in vcf/vcard format.
	 * 
	 * @param fileName Path to the file where the current MapiContact object shoud be saved.
	 */
	public final void save(String fileName)
	{
		save(fileName, VCardSaveOptions.getDefault());
	}
        
        public final void save(String fileName, int saveType)
	{        
            if (com.aspose.ms.System.StringHelper.isNullOrEmpty(fileName))
            {
                    throw new ArgumentException(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
            }
            
            FileStream stream = null;
            try
            {
                stream = new FileStream(fileName, 2, 2);
                this.writeFormat(stream, saveType);   
                
                if (LicenseState.isLicensed())
                    Metered.recordStreamBytes(stream);
            }
            finally
            {
                if (stream != null)
                    stream.dispose();
            }
        }

	/**
	 * Saves the current MapiContact object to the specified file in vcf/vcard format using ContactSaveOptions.
	 * 
	 * @param fileName Path to the file where the current MapiContact object shoud be saved.
	 * @param saveOptions
	 */
	public final void save(String fileName, ContactSaveOptions saveOptions)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new ArgumentException(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
		}
		if (saveOptions == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
		}
		
        FileStream stream = null;
		try
		{
			stream = new FileStream(fileName, 2, 2);
			writeWithOptions(stream, saveOptions);
            if (LicenseState.isLicensed())
                Metered.recordStreamBytes(stream);
		}
		finally
		{	
            if (stream != null)
                stream.dispose();
		}
	}
        
	/**
	 * Saves the current MapiContact object to the specified stream in vcard/vcf format.
	 * 
	 * @param stream Stream where the MapiContact  should be saved.
	 */
	public final void save(OutputStream stream)
	{
            StreamFlusher.flush(new StreamTask(stream) {

                @Override
                public void execute(Stream stream) {
                    writeVCard(stream);
                }
            });
	}

    void writeVCard(Stream stream)
    {
        writeWithOptions(stream, VCardSaveOptions.getDefault());
    }    
	
	/**
	 * Saves the current MapiContact object to the specified stream in the specified format.
	 * 
	 * @param stream 
	 * @param saveType 
	 */
	public final void save(OutputStream stream, int saveType)
	{
        StreamFlusher.flush(new StreamTask(stream) {

            @Override
            public void execute(Stream stream) {
                writeFormat(stream, saveType);
            }
        });
    }
    
    void writeFormat(Stream stream, int saveType){
        switch (saveType)
        {
            case 0: // vCard
            {
                writeWithOptions(stream, VCardSaveOptions.getDefault());
            }
            break;
                    
            case 1: // WebDAV
            {
                writeWithOptions(stream, WebDavContactSaveOptions.getDefault());
            }
            break;
                    
            case 2: // MSG
            {
                toMapiMessage().writeMsg(stream);
            }
            break;
                    
            default:
            {
                throw new NotSupportedException(StringDecoder.decodeString(new byte[]{}));
            }
        }
    }        

	/**
	 * Saves the current MapiContact object to the specified stream in vcf/vcard format using SaveOptions.
	 * 
	 * @param stream Stream where the MapiContact  should be saved.
	 * @param saveOptions
	 */
	public final void save(OutputStream stream, ContactSaveOptions saveOptions)
	{
        StreamFlusher.flush(new StreamTask(stream) {

            @Override
            public void execute(Stream stream) {
                writeWithOptions(stream, saveOptions);
            }
        });
	}
        
        void writeWithOptions(Stream stream, ContactSaveOptions contactSaveOptions)
        {
            if (stream == null)
            {
                throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
            }

            if (contactSaveOptions == null)
            {
                throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
            }

            if (stream.canWrite() == false)
            {
                throw new NotSupportedException(StringDecoder.decodeString(new byte[]{}));
            }

            switch (contactSaveOptions.getSaveFormat())
            {
                case 0: // vCard
                {
                    VCardSaveOptions vcOptions = TypeHelper.cast(contactSaveOptions,VCardSaveOptions.class);

                    if (vcOptions == null)
                    {
                        throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
                    }

                    //Enum requires validation
                    if (com.aspose.email.system.Enum.isDefined(TypeHelper.toEnumType(VCardVersion.class), vcOptions.getVersion()) == false)
                    {
                        // invalid value
                        throw new NotSupportedException(StringDecoder.decodeString(new byte[]{}));
                    }  
                    
                    ContactMapper mapper = new ContactMapper(this);
                    VCardIO.saveCard(stream, mapper.buildPropertyList(), vcOptions);
                }
                break;

                case 1: // WebDAV
                {
                    ContactMapper mapper = new ContactMapper(this);
                    MemoryStream ts = TypeHelper.cast(mapper.toMemoryStream(), MemoryStream.class);

                    byte[] data = ts.toArray();

                    stream.write(data, 0, data.length);
                }
                break;

                case 2: // MSG
                {
                                if (contactSaveOptions.getProductId() != null)
                                {
                                    MapiMessage msg = toMapiMessage();
                                    MapiPropertyWriter.setNamedStringProperty(contactSaveOptions.getProductId(),
                                            StringDecoder.decodeString(new byte[]{}), msg);
                                    msg.writeMsg(stream);
                                }
                                else
                                {
                                    MapiMessage msg = this.toMapiMessage();
                                    msg.writeMsg(stream);                                    
                                }
                }
                break;

                default:
                {
                    throw new NotSupportedException(StringDecoder.decodeString(new byte[]{}));
                }
            }
        }

	/**
	 * Sets the string content of the contact body in a specified format.
	 * 
	 * @param bodyContent Body content to set.
	 * @param bodyType Type of the body content.
	 */
	@Override
	public void setBodyContent(String bodyContent, int bodyType)
	{
		ArgumentGuard.requireNonNull(bodyContent, StringDecoder.decodeString(new byte[]{}));

		// HTML body
		if (bodyType == 1 && StringHelper.matchesPattern(bodyContent, StringDecoder.decodeString(new byte[]{})))
		{
			bodyContent = new PatternMatcher(StringDecoder.decodeString(new byte[]{})).replace(bodyContent, com.aspose.ms.System.StringHelper.EMPTY_STRING);
		}

		super.setBodyContent(bodyContent, bodyType);
	}

	@Override
	MapiMessage toMapiMessage()
	{
		MapiMessage msg = super.toMapiMessage();

		if (!StringHelper.isNullOrEmpty(getPersonalInfo().getNotes()))
		{
			switch (getPersonalInfo().getBodyType())
			{
				case 0: // plain text
				{
					msg.setBodyContent(getPersonalInfo().getNotes(), 0);
					
				}
				break;
				case 1: // HTML
				{
					java.lang.String htmlBody = getPersonalInfo().getNotes();
					if (StringHelper.matchesPattern(htmlBody, StringDecoder.decodeString(new byte[]{})))
					{
						htmlBody = new PatternMatcher(StringDecoder.decodeString(new byte[]{})).replace(getPersonalInfo().getNotes(), com.aspose.ms.System.StringHelper.EMPTY_STRING);
					}
					msg.setBodyContent(htmlBody, 1);
				}
				break;
				case 2: // RTF
				{
					msg.setBodyContent(getPersonalInfo().getNotes(), 2);
				}
				break;
			}
		}

		String contactName = this.getSubject() != null
                ? this.getSubject()
                : this.nameInfo.getDisplayName();

		if (contactName == null) contactName = com.aspose.ms.System.StringHelper.EMPTY_STRING;
		msg.setSubject(contactName);

		if (photo != null)
		{
			photo.saveToMapiMessage(msg);
		}

		for (MapiAttachment attachment : attachments)
		{
			if (!isPhotoAttachment(attachment))
			{
				msg.getAttachments().addMapiAttachment(attachment.copy());
			}
		}

		if (msg.getAttachments().size() != 0)
		{
			msg.setLongProperty(236650507, 1);
			msg.setMessageFlags(msg.getFlags() | MapiMessageFlags.MSGFLAG_HASATTACH);
		}

		return msg;
	}

	private boolean isPhotoAttachment(MapiAttachment attach)
	{
		if (this.photo == null) return false;
		byte[] data1 = photo.getData();
		byte[] data2 = attach.getBinaryData();
		return Arrays.equals(data1, data2);
	}
}
