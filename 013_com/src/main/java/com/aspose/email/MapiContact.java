package com.aspose.email;

import com.aspose.email.internal.ae.BodyTextConverter;
import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/** 
 <p>Represents an optimized fixed data type which supports multiple types of data such as Text content, MAPI Properties and Attachments.</p> 
*/ 
public final class MapiContact extends MapiMessageItemBase { 
	static final String messageClass = ByteStringHelper.decode(new byte[] {}); 

	private String itemId; 
	private String uniqueId; 

	/** 
	 <p>Creates a new instance of <strong>MapiContact</strong>.</p> 
	*/ 
	public MapiContact() { 
		otherFields =   new  MapiContactOtherPropertySet(this); 
		nameInfo =   new  MapiContactNamePropertySet(this); 
		personalInfo =  new  MapiContactPersonalInfoPropertySet(this); 
		professionalInfo =  new  MapiContactProfessionalPropertySet(this); 
		telephones =  new  MapiContactTelephonePropertySet(this); 
		electronicAddresses =  new  MapiContactElectronicAddressPropertySet(this); 
		physicalAddresses =  new  MapiContactPhysicalAddressPropertySet(this); 
		events =  new  MapiContactEventPropertySet(this); 
		this.setProperty(MapiProperty.createMapiPropertyFromLong(0x340D0003L, 0x40E79L));
		this.setsIMapiMessageItemMembers(messageClass, StringHelper.Empty, StringHelper.Empty);
		this.setMessageFlags(8L); 

		if(LicenseState.isMetered()) {Metered.reportUsage();}
	} 

	/** 
	 <p>Initializes a new instance of the class.</p> 
	 	 @param displayName The contact display name.
	 	 @param electonicAddress The contact electronic address.
	*/ 
	public MapiContact(String displayName, String electonicAddress) {
		this();
		this.setSubject(displayName);
		this.nameInfo.setDisplayName(displayName);
		if(electonicAddress != null) {
			this.electronicAddresses.setEmail1(MapiContactElectronicAddress.to_MapiContactElectronicAddress(electonicAddress));
			this.electronicAddresses.getEmail1().setDisplayName(StringHelper.format(ByteStringHelper.decode(new byte[] {}), new Object[] { displayName, electonicAddress }));
		}
	} 

	/** 
	 <p>Initializes a new instance of the class.</p> 
	 	 @param displayName The contact display name.
	 	 @param electonicAddress The contact electronic address.
	 	 @param companyName Name of the company.
	*/ 
	public MapiContact(String displayName, String electonicAddress, String companyName) {
		this(displayName, electonicAddress);
		this.professionalInfo.setCompanyName(companyName);
	} 
	
	/** 
	 <p>Initializes a new instance of the class.</p> 
	 	 @param displayName The contact display name.
	 	 @param electonicAddress The contact electronic address.
	 	 @param companyName Name of the company.
	 	 @param primaryTelephoneNumber The contact primary telephone number.
	*/ 
	public MapiContact(String displayName, String electonicAddress, String companyName, String primaryTelephoneNumber) {
		this(displayName, electonicAddress, companyName);
		this.telephones.setPrimaryTelephoneNumber(primaryTelephoneNumber);
	}

	MapiContact(MapiMessage msg) {
		super( msg.getProperties());
		if(StringHelper.equals(msg.getMessageClass(), ByteStringHelper.decode(new byte[] {}),(short)(1 ^ 4))) { 
			this.setNamedPropertyMapping(msg.getNamedPropertyMapping());
			otherFields =   new  MapiContactOtherPropertySet(this); 
			nameInfo =   new  MapiContactNamePropertySet(this); 
			personalInfo =  new  MapiContactPersonalInfoPropertySet(this); 
			professionalInfo =  new  MapiContactProfessionalPropertySet(this); 
			telephones =  new  MapiContactTelephonePropertySet(this); 
			electronicAddresses =  new  MapiContactElectronicAddressPropertySet(this); 
			physicalAddresses =  new  MapiContactPhysicalAddressPropertySet(this); 
			events =  new  MapiContactEventPropertySet(this); 
			this.photo = MapiContactPhoto.fromMessage(msg);
			if(msg.getProperties().containsKey(0x6707001EL)) {
				this.setItemId2(msg.getProperties().get_Item(0x6707001EL).getString());
			}
			this.setItemId(msg.getItemId());
		} else 
		   throw new InvalidOperationException(ByteStringHelper.decode(new byte[] {})); 

		for (MapiAttachment att : msg.getAttachments())
			attachments.addMapiAttachment(att.deepCopy());
	} 

	// Creates a contact from parsed vCard properties.
	MapiContact(ContactPropertyList properties) {
		this();
		if(properties == null)
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}));

		this.setNameInfo(new MapiContactNamePropertySet(properties));
		this.setPersonalInfo(new MapiContactPersonalInfoPropertySet(properties));
		this.setProfessionalInfo(new MapiContactProfessionalPropertySet(properties));
		this.setTelephones(new MapiContactTelephonePropertySet(properties));
		this.setElectronicAddresses(new MapiContactElectronicAddressPropertySet(properties));
		this.setPhysicalAddresses(new MapiContactPhysicalAddressPropertySet(properties));
		this.setEvents(new MapiContactEventPropertySet(properties));
		this.setOtherFields(new MapiContactOtherPropertySet(properties));
		if(properties.containsName(ByteStringHelper.decode(new byte[] {}))) {
			this.photo = MapiContactPhoto.fromVCardPhoto(new VCardPhoto(properties.getItemByName(ByteStringHelper.decode(new byte[] {}))));
		}

		if(properties.containsName(ByteStringHelper.decode(new byte[] {}))) { 
			if ((properties.getItemByName(ByteStringHelper.decode(new byte[] {}))).getValueType() == 0) {
				// The embedded card is escaped; unescape it and parse it as a separate card.
				String sourceCard = properties.getItemByName(ByteStringHelper.decode(new byte[] {})).getValue();
				sourceCard = StringHelper.replace(sourceCard, "\n", ByteStringHelper.decode(new byte[] {}));
				sourceCard = StringHelper.replace(sourceCard, ByteStringHelper.decode(new byte[] {}), ";");
				ContactPropertyList souceCardProperties;
				final MemoryStream stream = new MemoryStream(com.aspose.email.internal.text.Encodings.getDefault().getBytes(sourceCard));
				try
				{
					final VCardLoadOptions vCardLoadOptions = new VCardLoadOptions();
					vCardLoadOptions.setPreferredEncodingValue(com.aspose.email.internal.text.Encodings.getDefault());
					souceCardProperties = VCardFile.load(stream, vCardLoadOptions);
				}
				finally
				{
					if (stream != null) {
						stream.dispose();
					}
				}
				if (souceCardProperties.containsName("")) {
					this.professionalInfo.setAssistant( (souceCardProperties.getItemByName("")).getText());
				}
				if (souceCardProperties.containsName(ByteStringHelper.decode(new byte[] {}))) {
					this.telephones.setAssistantTelephoneNumber( (souceCardProperties.getItemByName(ByteStringHelper.decode(new byte[] {}))).getValue());
				}
			}
		} 

		if (properties.containsName(ByteStringHelper.decode(new byte[] {})))
		{
			final VCardSecurity security = new VCardSecurity(properties);

			if (!StringHelper.isNullOrEmpty(security.getKey()) && ByteStringHelper.decode(new byte[] {}).equals(security.getType()))
			{
				final MapiProperty property = new MapiProperty(0x3A701102L, new byte[] { 0x0 });
				byte[] data = ByteStringConverter.toBytes(StringHelper.normalize(security.getKey()));

				// Entry header: two fixed bytes followed by the little-endian entry length.
				byte b1 = ByteStringConverter.toByte(4 + data.length & 0xff);
				byte b2 = ByteStringConverter.toByte(4 + data.length >> 8 & 0xff);

				data = ByteUtils.concat(new byte[][] { new byte[] { 0x3, 0x0, b1, b2 }, data });
				property.getMVEntries().addItem(data);
				this.setProperty(property);
			}
		}

		this.setsIMapiMessageItemMembers(MapiContact.messageClass, this.personalInfo.getNotes(), this.getNameInfo().getDisplayName());
	} 

	final String getUniqueId() {
		return uniqueId; 
	} 

	final void setUniqueId(String lUniqueId) {
		this.uniqueId = lUniqueId; 
	} 

	final String getItemId2() {
		return itemId; 
	} 

	final void setItemId2(String value) {
		this.itemId = value; 
	} 

	private MapiContactNamePropertySet  nameInfo; 

	/** 
	 <p>Gets or sets name oriented properties for this <strong>MapiContact</strong> object.</p> 
	*/ 
	public final MapiContactNamePropertySet getNameInfo() {
		return this.nameInfo;
	}
	public final void setNameInfo(MapiContactNamePropertySet value) {
		if(value == null) {
			nameInfo =   new  MapiContactNamePropertySet();
		} else {
			nameInfo = value;
		}
		nameInfo.setOwner(this);
		nameInfo.setDisplayName(nameInfo.getDisplayName());
	}

	private MapiContactPersonalInfoPropertySet  personalInfo; 

	/** 
	 <p>Gets or sets Personal oriented properties for this <strong>MapiContact</strong> object.</p> 
	*/ 
	public final MapiContactPersonalInfoPropertySet getPersonalInfo() {
		return this.personalInfo;
	}
	public final void setPersonalInfo(MapiContactPersonalInfoPropertySet value) {
		if(value == null) {
			personalInfo =   new  MapiContactPersonalInfoPropertySet();
		} else {
			personalInfo = value;
		}
		personalInfo.setOwner(this);
	}

	private MapiContactProfessionalPropertySet  professionalInfo; 

	/** 
	 <p>Gets or sets professional oriented properties for this <strong>MapiContact</strong> object.</p> 
	*/ 
	public final MapiContactProfessionalPropertySet getProfessionalInfo() {
		return this.professionalInfo;
	}
	public final void setProfessionalInfo(MapiContactProfessionalPropertySet value) {
		if(value == null) {
			professionalInfo =   new  MapiContactProfessionalPropertySet();
		} else {
			professionalInfo = value;
		}
		professionalInfo.setOwner(this);
	}

	private MapiContactTelephonePropertySet  telephones; 

	/** 
	 <p>Gets or sets telephone oriented properties for this <strong>MapiContact</strong> object.</p> 
	*/ 
	public final MapiContactTelephonePropertySet getTelephones() {
		return this.telephones;
	}
	public final void setTelephones(MapiContactTelephonePropertySet value) {
		if(value == null) {
			telephones =   new  MapiContactTelephonePropertySet();
		} else {
			telephones = value;
		}
		telephones.setOwner(this);
	}

	private MapiContactElectronicAddressPropertySet  electronicAddresses; 

	/** 
	 <p>Gets or sets email oriented properties for this <strong>MapiContact</strong> object.</p> 
	*/ 
	public final MapiContactElectronicAddressPropertySet getElectronicAddresses() {
		return this.electronicAddresses;
	}
	public final void setElectronicAddresses(MapiContactElectronicAddressPropertySet value) {
		if(value == null) {
			electronicAddresses =   new  MapiContactElectronicAddressPropertySet();
		} else {
			electronicAddresses = value;
		}
		electronicAddresses.setOwner(this);
	}

	private MapiContactPhysicalAddressPropertySet  physicalAddresses; 

	/** 
	 <p>Gets or sets address oriented properties for this <strong>MapiContact</strong> object.</p> 
	*/ 
	public final MapiContactPhysicalAddressPropertySet getPhysicalAddresses() {
		return this.physicalAddresses;
	}
	public final void setPhysicalAddresses(MapiContactPhysicalAddressPropertySet value) {
		if(value == null) {
			physicalAddresses =   new  MapiContactPhysicalAddressPropertySet();
		} else {
			physicalAddresses = value;
		}
		physicalAddresses.setOwner(this);
	}

	private MapiContactEventPropertySet  events; 

	/** 
	 <p>Gets or sets misc event properties for this <strong>MapiContact</strong> object.</p> 
	*/ 
	public final MapiContactEventPropertySet getEvents() {
		return this.events;
	}
	public final void setEvents(MapiContactEventPropertySet value) {
		if(value == null) {
			events =   new  MapiContactEventPropertySet();
		} else {
			events = value;
		}
		events.setOwner(this);
	}

	private MapiContactOtherPropertySet  otherFields; 

	/** 
	 <p>Gets or sets property set for other properties related to this <strong>MapiContact</strong> 
	*/ 
	public final MapiContactOtherPropertySet getOtherFields() {
		return this.otherFields;
	}
	public final void setOtherFields(MapiContactOtherPropertySet value) {
		if(value == null) {
			otherFields =   new  MapiContactOtherPropertySet();
		} else {
			otherFields = value;
		}
		otherFields.setOwner(this);
	}

	private MapiContactPhoto  photo; 

	/** 
	 <p>Gets or sets the contact photo.</p> 
	*/ 
	public final MapiContactPhoto getPhoto() {
		return this.photo;
	}
	public final void setPhoto(MapiContactPhoto value) {
		this.photo = value;
	}

	/** 
	 <p>Get an optimized fixed data type which supports multiple types of data from the specified .vcf file.</p> 
	 	 @param filePath Path of the .vcf file.
	 	 @return The loaded contact.
	*/ 
	public static MapiContact fromVCard(String filePath) {
		if(StringHelper.isNullOrEmpty(filePath))
			throw new ArgumentException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));

		ContactPropertyList other = VCardFile.load(filePath, new VCardLoadOptions());
		return new MapiContact(other);
	}

	/**
	 Get an optimized fixed data type which supports multiple types of data from the specified .vcf file.
	 @param filePath Existing file path.
	 @param options Options used for VCF file loading.
	 @return Instance of {@link com.aspose.email.MapiContact}.
	 */
	public static MapiContact fromVCard(String filePath, VCardLoadOptions options) {	
		if(StringHelper.isNullOrEmpty(filePath))
			throw new ArgumentException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
		ContactPropertyList other = VCardFile.load(filePath, options);
		return new MapiContact(other);
	}

	/** 
	 <p>Deprecated. Returns an optimized fixed data type which supports multiple types of data from the specified .vcf file.</p> 
	 	 @param filePath .vcf file path that contains contact information.
	 	 @param encoding The target encoding.
	 	 @return The loaded contact.
	*/ 
	@Deprecated 
	public static MapiContact fromVCard(String filePath, java.nio.charset.Charset encoding) {
		return fromVCardFileWithEncoding(filePath, com.aspose.email.internal.text.Encodings.fromCharset(encoding));
	} 

	static MapiContact fromVCardFileWithEncoding(String filePath, com.aspose.email.internal.text.Encodings encoding) {
		if(StringHelper.isNullOrEmpty(filePath))
			throw new ArgumentException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));

		VCardLoadOptions options = new VCardLoadOptions();
		options.setPreferredEncodingValue(encoding);
		ContactPropertyList other = VCardFile.load(filePath, options);
		return new MapiContact(other);
	}

	/**
	 * Get an optimized fixed data type which supports multiple types
	 * of data from the specified InputStream.
	 *  
	 * @param inputStream
	 *   The InputStream which contains VCard data
	 * @return The MapiContact object
	 */
	public static MapiContact fromVCard(java.io.InputStream inputStream) {
		return fromVCardStream(Stream.fromJava(inputStream));
	} 

	static MapiContact fromVCardStream(Stream inputStream) {
		if(inputStream == null)
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}));

		if(!inputStream.canRead())
			throw new NotSupportedException(ByteStringHelper.decode(new byte[] {}));

		ContactPropertyList other = VCardFile.load(inputStream, new VCardLoadOptions());
		return new MapiContact(other);
	}

	/**
	 Get an optimized fixed data type which supports multiple types of data from the specified InputStream.
	 @param inputStream InputStream thar represents VCF.
	 @param options Options used for VCF file loading.
	 @return Instance of {@link com.aspose.email.MapiContact}.
	 */
	public static MapiContact fromVCard(java.io.InputStream inputStream, VCardLoadOptions options) {
		return fromVCardStreamWithOptions(Stream.fromJava(inputStream), options);
	} 

	static MapiContact fromVCardStreamWithOptions(Stream inputStream, VCardLoadOptions options) {
		if(inputStream == null)
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}));

		if(!inputStream.canRead())
			throw new NotSupportedException(ByteStringHelper.decode(new byte[] {}));

		ContactPropertyList other = VCardFile.load(inputStream, options);
		return new MapiContact(other);
	}

	/**
	 Deprecated.
	 Get an optimized fixed data type which supports multiple types
	 of data from the specified java.io.InputStream.
	 *  
	 * @param inputStream
	 *   The InputStream which contains VCard data
	 * @param encoding
	 *   The target encoding
	 * @return The MapiContact object
	 */
	@Deprecated
	public static MapiContact fromVCard(java.io.InputStream inputStream, java.nio.charset.Charset encoding) {
		return fromVCardStreamWithEncoding(Stream.fromJava(inputStream), com.aspose.email.internal.text.Encodings.fromCharset(encoding));
	}

	static MapiContact fromVCardStreamWithEncoding(Stream inputStream, com.aspose.email.internal.text.Encodings encoding) {
		if(inputStream == null)
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}));

		if(!inputStream.canRead())
			throw new NotSupportedException(ByteStringHelper.decode(new byte[] {}));

		VCardLoadOptions options = new VCardLoadOptions();
		options.setPreferredEncodingValue(encoding);
		ContactPropertyList other = VCardFile.load(inputStream, options);
		return new MapiContact(other);
	}

	/** 
	 <p>Gets an instance of <strong>MapiMessage</strong> created from this object.</p> 
	*/ 
	public final MapiMessage getUnderlyingMessage() {
		return this.toMapiMessage();
	}

	/** 
	 <p>Saves the contact document into the specified file in .vcf format</p> 
	 	 @param filePath The file name where this <strong>MapiContact</strong> will be stored.
	*/ 
	public final void save(String filePath) {
		save(filePath, VCardSaveOptions.getDefault());
	} 

	/** 
	 <p>Saves the contact document into the specified file.</p> 
	 	 @param filePath The file name where this <strong>MapiContact</strong> will be stored.
	 	 @param saveFormat The format of contact document.
	*/ 
	public final void save(String filePath, int saveFormat) {
		if(StringHelper.isNullOrEmpty(filePath))
			throw new ArgumentException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));

		final FileStream stream = new FileStream(filePath, 2, 2);
		try
		{
			writeFormat(stream, saveFormat);

			if(LicenseState.isMetered()) {Metered.reportStreamUsage(stream);}
		}
		finally
		{
			if (stream != null) {
				stream.dispose();
			}
		}
	} 
	
	/** 
	 <p>Saves the contact document into the specified file.</p> 
	 	 @param filePath The file path where this <strong>MapiContact</strong> be saved.
	 	 @param saveOptions The save options.
	*/ 
	public final void save(String filePath, ContactSaveOptions saveOptions) {
		if(StringHelper.isNullOrEmpty(filePath))
			throw new ArgumentException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));

		if(saveOptions == null)
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}));

		final FileStream fileStream = new FileStream(filePath, 2, 2);
		try {
			writeWithOptions(fileStream, saveOptions);
			
			if(LicenseState.isMetered()) {Metered.reportStreamUsage(fileStream);}
		} finally {
			if (fileStream != null) {
				fileStream.dispose();
			}
		}
	} 

	/**
	 * Saves the contact data in .vcf format and writes the data to
	 * the stream specified by the parameter.
	 *  
	 * @param stream
	 *   The OutputStream to write the data to
	 */
	public final void save(final java.io.OutputStream stream) {
	com.aspose.email.internal.kx.DeferredWriter.execute(new com.aspose.email.internal.ht.StreamCallback(stream) {
			@Override
			public void write(Stream stream) {
				writeDefaultFormat(stream);
			}
		});
	}

	/**
	 * Saves the contact data and writes the data to
	 * the stream specified by the parameter.
	 *  
	 * @param stream
	 *   The OutputStream to write the data to
	 * @param saveFormat
	 *   The format in which the file is to be saved
	 */
	public final void save(final java.io.OutputStream stream, final int saveFormat) {
	com.aspose.email.internal.kx.DeferredWriter.execute(new com.aspose.email.internal.ht.StreamCallback(stream) {
			@Override
			public void write(Stream stream) {
				writeFormat(stream, saveFormat);
			}
		});
	}
	
	/**
	 * Saves the contact data and writes the data to
	 * the stream specified by the parameter.
	 *  
	 * @param stream
	 *   The OutputStream to write the data to
	 * @param saveOptions
	 *   Options used for saving.
	 */
	public final void save(final java.io.OutputStream stream, final ContactSaveOptions saveOptions) {
	com.aspose.email.internal.kx.DeferredWriter.execute(new com.aspose.email.internal.ht.StreamCallback(stream) {
			@Override
			public void write(Stream stream) {
				writeWithOptions(stream, saveOptions);
			}
		});
	}

	void writeDefaultFormat(Stream stream) {
		writeWithOptions(stream, VCardSaveOptions.getDefault());
	}

	void writeFormat(Stream stream, int saveFormat) {
		switch (saveFormat) {
			case 0:
				writeWithOptions(stream, VCardSaveOptions.getDefault());
				break;
			case 1:
				writeWithOptions(stream, WebDavContactSaveOptions.getDefault());
				break;
			case 2:
				toMapiMessage().saveAsMsgStream(stream);
				break;
			default:
				throw new NotSupportedException(ByteStringHelper.decode(new byte[] {}));
		}
	}

	void writeWithOptions(Stream stream, ContactSaveOptions options) {
		if(stream == null)
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}));

		if(options == null)
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}));

		if(!stream.canWrite())
			throw new NotSupportedException(ByteStringHelper.decode(new byte[] {}));

		switch (options.getSaveFormat())
		{
			case 0: {
				VCardSaveOptions vCardOptions = com.aspose.email.internal.ky.TypeConverter.tryCast(options, VCardSaveOptions.class);
				if (vCardOptions == null) {
					throw new ArgumentException(ByteStringHelper.decode(new byte[] {}));
				}
				if (!com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.ky.TypeConverter.typeOf(VCardVersion.class), vCardOptions.getVersion()))
				{
					throw new NotSupportedException(ByteStringHelper.decode(new byte[] {}));
				}
	
				ContactPropertyList other = new MailItemConverter(this).toVCard();
				VCardFile.save(stream, other, vCardOptions);
				break;
			}
			case 1:
	
				byte[] memContent = com.aspose.email.internal.ky.TypeConverter.tryCast(new MailItemConverter(this).toStream(), MemoryStream.class).toArray();
				stream.write(memContent, 0, memContent.length);
				break;
			
			case 2:
				toMapiMessage().saveAsMsgStream(stream);
				break;
			
			default:
				throw new NotSupportedException(ByteStringHelper.decode(new byte[] {}));
			
		}
	} 

	@Override
	public void setBodyContent(String content, int bodyType) {
		ArgumentGuard.requireNonNull(content, ByteStringHelper.decode(new byte[] {}));

		if(bodyType == 1 && StringHelper.startsWith(content, ByteStringHelper.decode(new byte[] {})))
			content =  new BodyTextConverter(ByteStringHelper.decode(new byte[] {})).convert(content, StringHelper.Empty);

		super.setBodyContent(content, bodyType);
	}

	// Builds the underlying message from the notes, subject, photo and attachments of this contact.
	@Override
	MapiMessage toMapiMessage()
	{
		MapiMessage message = super.toMapiMessage();
		if (!StringHelper.isNullOrEmpty(getPersonalInfo().getNotes()))
		{
			switch (getPersonalInfo().getBodyType()) {
				case 0:
					message.setBodyContent(getPersonalInfo().getNotes(), 0);
					break;
				case 1:
					String contents = getPersonalInfo().getNotes();
					if(StringHelper.startsWith(contents, ByteStringHelper.decode(new byte[] {})))
						contents =  new BodyTextConverter(ByteStringHelper.decode(new byte[] {})).convert(getPersonalInfo().getNotes(), StringHelper.Empty);
					message.setBodyContent(contents, 1);
					break;
				case 2:
					message.setBodyContent(getPersonalInfo().getNotes(), 2);
					break;
			}
		}

		String subject = this.getSubject();
		if(subject == null) {
			subject = this.nameInfo.getDisplayName();
		}

		if(subject == null) {
			subject = StringHelper.Empty;
		}
		message.setSubject(subject);
		if (null != photo)
		{
		    photo.addToMessage(message);
		}

		for (MapiAttachment att : this.attachments) {
			if(!isPhotoAttachment(att)) message.getAttachments().addMapiAttachment(att.deepCopy());
		}

		if(message.getAttachments().size() != 0)
		{
			message.setLongProperty(0x0E1B000BL, 1L);
	        	message.setMessageFlags(message.getFlags() | 0x10L);
		}

		return message;
	}
	
	private boolean isPhotoAttachment(MapiAttachment att)
	{
		return photo != null && java.util.Arrays.equals(photo.getData(), att.getBinaryData()); 
	}
}
