package com.aspose.email;

import com.aspose.ms.System.StringHelper;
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

public final class MapiContact extends MapiMessageItemBase
{
	static final String contactMessageClass = ResourceStringDecoder.decode(new byte[] {});

	private String sortKey;
	private String fileAsKey;
	private String pathKey;

	private MapiContactNamePropertySet nameInfo;
	private MapiContactTelephonePropertySet telephones;
	private MapiContactProfessionalPropertySet professionalInfo;
	private MapiContactElectronicAddressPropertySet electronicAddresses;
	private MapiContactPhysicalAddressPropertySet physicalAddresses;
	private MapiContactEventPropertySet events;
	private MapiContactPersonalInfoPropertySet personalInfo;
	private MapiContactPhoto photo;
	private MapiContactOtherPropertySet otherFields;

	/** 
	 Initializes a new instance of the <see cref="MapiContact"/> class. 
	*/
	public MapiContact()
	{
		this.setOtherFields(new MapiContactOtherPropertySet());
		this.setNameInfo(new MapiContactNamePropertySet());
		this.setPhysicalAddresses(new MapiContactPhysicalAddressPropertySet());
		this.setPersonalInfo(new MapiContactPersonalInfoPropertySet());
		this.setProfessionalInfo(new MapiContactProfessionalPropertySet());
		this.setEvents(new MapiContactEventPropertySet());
		this.setTelephones(new MapiContactTelephonePropertySet());
		this.setElectronicAddresses((new MapiContactElectronicAddressPropertySet()));

		setProperty(MapiProperty.createMapiPropertyFromLong(0x340D0003L, 0x00040E79L));

		setsIMapiMessageItemMembers(contactMessageClass, StringHelper.Empty, StringHelper.Empty);

		setMessageFlags(8);
		Metered.trackUsage();
	}

	/** 
	 Initializes a new instance of the <see cref="MapiContact"/> class. 
	 
	 @param displayName Display name of the contact.
	 @param electonicAddress Electronic address of the contact.
	*/
	public MapiContact(String displayName, String electonicAddress)
	{
		this();

		setSubject(displayName);
		nameInfo.setDisplayName(displayName);

		if (electonicAddress != null)
		{
			electronicAddresses.setEmail1(MapiContactElectronicAddress.to_MapiContactElectronicAddress(electonicAddress));
			electronicAddresses.getEmail1().setDisplayName(
					StringHelper.format(ResourceStringDecoder.decode(new byte[] {}),
							new Object[] { displayName, electonicAddress }));
		}

	}

	/** 
	 Initializes a new instance of the <see cref="MapiContact"/> class. 
	 
	 @param displayName Display name of the contact.
	 @param electonicAddress Electronic address of the contact.
	 @param companyName Company name.
	*/
	public MapiContact(String displayName, String electonicAddress, String companyName)
	{
		this(displayName, electonicAddress);
		this.professionalInfo.setCompanyName(companyName);
	}

	/** 
	 Initializes a new instance of the <see cref="MapiContact"/> class. 
	 
	 @param displayName Display name of the contact.
	 @param electonicAddress Electronic address of the contact.
	 @param companyName Company name.
	 @param primaryTelephoneNumber Primary telephone number.
	*/
	public MapiContact(String displayName, String electonicAddress, String companyName, String primaryTelephoneNumber)
	{
		this(displayName, electonicAddress, companyName);
		this.telephones.setPrimaryTelephoneNumber(primaryTelephoneNumber);
	}

	/** 
	 Initializes a new instance of the <see cref="MapiContact"/> class. 
	 
	 @param msg MAPI message containing a contact.
	*/
	MapiContact(MapiMessage msg)
	{
		super(msg.getProperties());

		if (!StringHelper.equalsIgnoreCase(msg.getMessageClass(), ResourceStringDecoder.decode(new byte[] {})))
		{
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[] {}));
		}

		setNamedPropertyMapping(msg.getNamedPropertyMapping());

		otherFields = new MapiContactOtherPropertySet(msg);
		nameInfo = new MapiContactNamePropertySet(msg);
		personalInfo = new MapiContactPersonalInfoPropertySet(msg);
		professionalInfo = new MapiContactProfessionalPropertySet(msg);
		telephones = new MapiContactTelephonePropertySet(msg);
		electronicAddresses = new MapiContactElectronicAddressPropertySet(msg);
		physicalAddresses = new MapiContactPhysicalAddressPropertySet(msg);
		events = new MapiContactEventPropertySet(msg);

		photo = MapiContactPhoto.fromMessage(msg);

		if (msg.getProperties().containsKey(0x6707001EL))
		{
			setFileAsKey(msg.getProperties().get_Item(0x6707001EL).getString());
		}

		for (MapiAttachment attachment : msg.getAttachments())
		{
			this.attachments.add(attachment.copy());
		}
	}

	/** 
	 Initializes a new instance of the <see cref="MapiContact"/> class. 
	 
	 @param properties vCard properties.
	*/
	MapiContact(VCardPropertyList properties)
	{
		this();

		if (properties == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}

		nameInfo = new MapiContactNamePropertySet(properties);
		personalInfo = new MapiContactPersonalInfoPropertySet(properties);
		professionalInfo = new MapiContactProfessionalPropertySet(properties);
		telephones = new MapiContactTelephonePropertySet(properties);
		electronicAddresses = new MapiContactElectronicAddressPropertySet(properties);
		physicalAddresses = new MapiContactPhysicalAddressPropertySet(properties);
		events = new MapiContactEventPropertySet(properties);
		otherFields = new MapiContactOtherPropertySet(properties);

		if (properties.containsName(ResourceStringDecoder.decode(new byte[] {})))
		{
			photo = MapiContactPhoto.fromVCardPhoto(new VCardPhoto(properties.getByName(ResourceStringDecoder.decode(new byte[] {}))));
		}

		// A nested vCard value is parsed to fill the assistant data
		if (properties.containsName(ResourceStringDecoder.decode(new byte[] {}))
				&& properties.getByName(ResourceStringDecoder.decode(new byte[] {})).getValueType() == 0)
		{
			String s = StringHelper.replace(StringHelper.replace(properties.getByName(ResourceStringDecoder.decode(new byte[] {})).getValue(), "\n",
					ResourceStringDecoder.decode(new byte[] {})), ResourceStringDecoder.decode(new byte[] {}), ";");
			MemoryStream stream = new MemoryStream(com.aspose.email.internal.text.AsciiEncoder.getInstance().getBytes(s));
			VCardPropertyList vCardProperties;
			try
			{
				vCardProperties = VCardFile.load(stream, com.aspose.email.internal.text.AsciiEncoder.getInstance());
			}
			finally
			{
				if (stream != null)
				{
					stream.dispose();
				}
			}

			if (vCardProperties.containsName(""))
			{
				professionalInfo.setAssistant(vCardProperties.getByName("").getText());
			}

			if (vCardProperties.containsName(ResourceStringDecoder.decode(new byte[] {})))
			{
				telephones.setAssistantTelephoneNumber(vCardProperties.getByName(ResourceStringDecoder.decode(new byte[] {})).getValue());
			}
		}

		setsIMapiMessageItemMembers(contactMessageClass, personalInfo.getNotes(), getNameInfo().getDisplayName());
	}

	final String getSortKey()
	{
		return sortKey;
	}

	final void setSortKey(String value)
	{
		sortKey = value;
	}

	final String getPathKey()
	{
		return pathKey;
	}

	final void setPathKey(String value)
	{
		pathKey = value;
	}

	final String getFileAsKey()
	{
		return fileAsKey;
	}

	final void setFileAsKey(String value)
	{
		fileAsKey = value;
	}

	/** 
	 Gets or sets contact name information.
	*/
	public final MapiContactNamePropertySet getNameInfo()
	{
		return nameInfo;
	}

	public final void setNameInfo(MapiContactNamePropertySet value)
	{
		if (value == null)
		{
			value = new MapiContactNamePropertySet();
		}
		nameInfo = value;
	}

	/** 
	 Gets or sets contact personal information.
	*/
	public final MapiContactPersonalInfoPropertySet getPersonalInfo()
	{
		return personalInfo;
	}

	public final void setPersonalInfo(MapiContactPersonalInfoPropertySet value)
	{
		if (value == null)
		{
			value = new MapiContactPersonalInfoPropertySet();
		}
		personalInfo = value;
	}

	/** 
	 Gets or sets contact professional information.
	*/
	public final MapiContactProfessionalPropertySet getProfessionalInfo()
	{
		return professionalInfo;
	}

	public final void setProfessionalInfo(MapiContactProfessionalPropertySet value)
	{
		if (value == null)
		{
			value = new MapiContactProfessionalPropertySet();
		}
		professionalInfo = value;
	}

	/** 
	 Gets or sets contact telephones list.
	*/
	public final MapiContactTelephonePropertySet getTelephones()
	{
		return telephones;
	}

	public final void setTelephones(MapiContactTelephonePropertySet value)
	{
		if (value == null)
		{
			value = new MapiContactTelephonePropertySet();
		}
		telephones = value;
	}

	/** 
	 Gets or sets contact electronic address set.
	*/
	public final MapiContactElectronicAddressPropertySet getElectronicAddresses()
	{
		return electronicAddresses;
	}

	public final void setElectronicAddresses(MapiContactElectronicAddressPropertySet value)
	{
		if (value == null)
		{
			value = new MapiContactElectronicAddressPropertySet();
		}
		electronicAddresses = value;
	}

	/** 
	 Gets or sets contact physical address list.
	*/
	public final MapiContactPhysicalAddressPropertySet getPhysicalAddresses()
	{
		return physicalAddresses;
	}

	public final void setPhysicalAddresses(MapiContactPhysicalAddressPropertySet value)
	{
		if (value == null)
		{
			value = new MapiContactPhysicalAddressPropertySet();
		}
		physicalAddresses = value;
	}

	/** 
	 Gets or sets contact events list.
	*/
	public final MapiContactEventPropertySet getEvents()
	{
		return events;
	}

	public final void setEvents(MapiContactEventPropertySet value)
	{
		if (value == null)
		{
			value = new MapiContactEventPropertySet();
		}
		events = value;
	}

	/** 
	 Gets or sets contact other fields.
	 A null value is replaced with a new instance of <see cref="T:Aspose.Email.MapiContactOtherPropertySet"/>.
	
	*/
	public final MapiContactOtherPropertySet getOtherFields()
	{
		return otherFields;
	}

	public final void setOtherFields(MapiContactOtherPropertySet value)
	{
		if (value == null)
		{
			value = new MapiContactOtherPropertySet();
		}
		otherFields = value;
	}

	/** 
	 Gets or sets contact photo.
	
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
	 Loads a contact from a vCard file.
	 
	 @param filePath Path of the vCard file.
	 @return The loaded contact.
	*/
	public static MapiContact fromVCard(String filePath)
	{
            if (StringHelper.isNullOrEmpty(filePath))
            {
                throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
            }
            return new MapiContact(VCardFile.load(filePath));
	}

	/** 
	 Loads a contact from a vCard file with the specified encoding parameter.
	 
	 @param filePath Path of the vCard file.
	 @param encoding The encodings option used to load a contact from a vCard file.
	 @return The loaded contact.
	*/
	public static MapiContact fromVCard(String filePath, Charset encoding)
	{
		return fromVCardFile(filePath, com.aspose.email.internal.text.AsciiEncoder.fromCharset(encoding));
	}

	static MapiContact fromVCardFile(String filePath, com.aspose.email.internal.text.AsciiEncoder encoding)
	{
            if (StringHelper.isNullOrEmpty(filePath))
            {
                throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
            }
            return new MapiContact(VCardFile.load(filePath, encoding));
	}

	/** 
	 Loads a contact from a stream containing vCard data.
	 
	 @param stream Stream containing vCard data.
	 @return The loaded contact.
	*/
	public static MapiContact fromVCard(InputStream stream)
	{
		return MapiContact.fromVCardStream(Stream.fromJava(stream));
	}

	static MapiContact fromVCardStream(Stream stream)
	{
            if (stream == null)
            {
                throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
            }

            if ((stream.canRead() == false))
            {
                throw new NotSupportedException(ResourceStringDecoder.decode(new byte[] {}));
            }

            return new MapiContact(VCardFile.load(stream));
	}

	/** 
	 Loads a contact from a stream containing vCard data with the specified encoding parameter.
	 
	 @param stream Stream containing vCard data.
	 @param encoding The encodings option used to load a contact from a stream containing vCard data.
	 @return The loaded contact.
	*/
	public static MapiContact fromVCard(InputStream stream, Charset encoding)
	{
		return fromVCardStream(Stream.fromJava(stream), com.aspose.email.internal.text.AsciiEncoder.fromCharset(encoding));
	}

	static MapiContact fromVCardStream(Stream stream, com.aspose.email.internal.text.AsciiEncoder encoding)
	{
            if (stream == null)
            {
                throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
            }

            if ((stream.canRead() == false))
            {
                throw new NotSupportedException(ResourceStringDecoder.decode(new byte[] {}));
            }

            return new MapiContact(VCardFile.load(stream, encoding));
	}

	/** 
	 Gets the underlying MAPI message.
	 
	*/
	public final MapiMessage getUnderlyingMessage()
	{
		return MapiMessage.fromMessageProps(getProperties(), true);
	}

	/** 
	 Saves the contact to texter VCFile format.
	 
	 @param filePath Path to save the contact to.
	*/
	public final void save(String filePath)
	{
		save(filePath, VCardSaveOptions.getDefault());
	}

	/** 
	 Saves the contact to VCFile or MSG format.
	 
	 @param filePath Path to save the contact to.
	 @param saveFormat VCard - 0; Msg - 2;
	*/
	public final void save(String filePath, int saveFormat)
	{
            switch (saveFormat)
            {
                case 0:
                        save(filePath, VCardSaveOptions.getDefault());
                        break;

                case 2:
                        toMapiMessage().save(filePath);
                        break;

                default:
                        throw new NotSupportedException(ResourceStringDecoder.decode(new byte[] {}));
            }
	}

	/** 
	 Saves the contact using current <see cref="T:Aspose.Email.ContactSaveOptions"/>.
	 
	 @param filePath Path to save the contact to.
	 @param saveOptions Save options.
	*/
	public final void save(String filePath, ContactSaveOptions saveOptions)
	{
            if (StringHelper.isNullOrEmpty(filePath))
            {
                throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
            }

            if (saveOptions == null)
            {
                throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
            }

            FileStream tempVar = new FileStream(filePath, 2, 2);
            try
            {
                saveToStream(tempVar, saveOptions);
                Metered.trackStream(tempVar);
            }
            finally
            {
                if (tempVar != null)
                {
                    tempVar.dispose();
                }
            }
    }

	/** 
	 Saves the contact to texter VCFile format.
	 
	 @param stream Stream to save the contact to.
	*/
	public final void save(final OutputStream stream)
	{
		com.aspose.email.internal.ht.SaveDispatcher.execute(new com.aspose.email.internal.ht.StreamSaveCallback(stream) {
                @Override
                public void invoke(com.aspose.email.system.io.Stream stream)
                {
                    MapiContact.this.saveDefault(stream);
                }});
	}

	void saveDefault(Stream stream)
	{
            saveToStream(stream, VCardSaveOptions.getDefault());
	}

	/** 
	 Saves the contact to VCFile, WebDav or MSG format.
	 
	 @param stream Stream to save the contact to.
	 @param saveFormat VCard - 0; WebDav = 1; Msg - 2;
	*/
	public final void save(final OutputStream stream, final int saveFormat)
	{
		com.aspose.email.internal.ht.SaveDispatcher.execute(new com.aspose.email.internal.ht.StreamSaveCallback(stream) {
                                @Override
                                public void invoke(com.aspose.email.system.io.Stream stream1)
                                {
                                    MapiContact.this.saveToStream(stream1, saveFormat);
                                }});
	}

    /**
     * Saves the contact to a stream in the specified format.
     *
     * @param stream Stream to save the contact to.
     * @param saveFormat VCard - 0; WebDav = 1; Msg - 2;
     */
	void saveToStream(Stream stream, int saveFormat)
	{
            switch (saveFormat)
            {
                case 0:
                        saveToStream(stream, VCardSaveOptions.getDefault());
                        break;

                case 1:
                        saveToStream(stream, WebDavContactSaveOptions.getDefault());
                        break;

                case 2:
                        toMapiMessage().writeMsg(stream);
                        break;

                default:
                        throw new NotSupportedException(ResourceStringDecoder.decode(new byte[] {}));
            }
	}

	/** 
	 Saves the contact using current <see cref="T:Aspose.Email.ContactSaveOptions"/>.
	 
	 @param stream Stream to save the contact to.
	 @param saveOptions Save options.
	*/
	public final void save(final OutputStream stream, final ContactSaveOptions saveOptions)
	{
		com.aspose.email.internal.ht.SaveDispatcher.execute(new com.aspose.email.internal.ht.StreamSaveCallback(stream) {
                                @Override
                                public void invoke(com.aspose.email.system.io.Stream stream1)
                                {
                                    MapiContact.this.saveToStream(stream1, saveOptions);
                                }});
	}

    /**
     * Saves the contact to a stream with specified save option.
     *
     * @param stream Stream to save the contact to.
     * @param saveOptions Save options.
     */
	void saveToStream(Stream stream, ContactSaveOptions saveOptions)
	{
            if (stream == null)
            {
                throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
            }

            if (saveOptions == null)
            {
                throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
            }

            if ((stream.canWrite() == false))
            {
                throw new NotSupportedException(ResourceStringDecoder.decode(new byte[] {}));
            }

            switch (saveOptions.getSaveFormat())
            {
                case 0:
                        VCardSaveOptions vCardSaveOptions = com.aspose.email.internal.hu.TypeCast.castOrNull(saveOptions, VCardSaveOptions.class);
                        if (vCardSaveOptions == null)
                        {
                                throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}));
                        }

                        if (!com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.hu.TypeCast.typeOf(VCardVersion.class), vCardSaveOptions.getVersion()))
                        {
                                throw new NotSupportedException(ResourceStringDecoder.decode(new byte[] {}));
                        }

                        VCardFile.save(stream, new ContactConverter(this).toContactData(), vCardSaveOptions);
                        break;

                case 1:
                        MemoryStream memoryStream = com.aspose.email.internal.hu.TypeCast.castOrNull(new ContactConverter(this).toStream(), MemoryStream.class);
                        byte[] data = memoryStream.toArray();
                        stream.write(data, 0, data.length);
                        break;

                case 2:
                        toMapiMessage().writeMsg(stream);
                        break;

                default:
                        throw new NotSupportedException(ResourceStringDecoder.decode(new byte[] {}));
            }
	}

	/** 
	 Sets the contact body content.
	 
	@param content Body text in Html format
	*/
	@Override
	public void setBodyContent(String content, int bodyContentType)
	{
		MessageValidator.requireNonNull(content,ResourceStringDecoder.decode(new byte[] {}));

                if (bodyContentType == 1 && StringHelper.contains(content, ResourceStringDecoder.decode(new byte[] {})))
                {
                        content = new com.aspose.email.internal.af.PatternReplacer(ResourceStringDecoder.decode(new byte[] {})).replace(content, StringHelper.Empty);
                }

                super.setBodyContent(content, bodyContentType);
	}

    /**
     * Converts a MapiContact object to a MapiMessage.
     *
     * @return MapiMessage instance.
     */
	@Override
	MapiMessage toMapiMessage()
	{
		MapiMessage message = super.toMapiMessage();

		if (!StringHelper.isNullOrEmpty(getPersonalInfo().getNotes()))
		{
			switch (getPersonalInfo().getBodyType())
			{
			case 0:
				message.setBodyContent(getPersonalInfo().getNotes(), 0);
				break;
			case 1:
                            String notes = getPersonalInfo().getNotes();

                            if (StringHelper.contains(notes, ResourceStringDecoder.decode(new byte[] {})))
                            {
                                    notes = new com.aspose.email.internal.af.PatternReplacer(ResourceStringDecoder.decode(new byte[] {})).replace(getPersonalInfo().getNotes(), StringHelper.Empty);
                            }
                            message.setBodyContent(notes, 1);
								break;
			case 2:
				message.setBodyContent(getPersonalInfo().getNotes(), 2);
				break;
			default:
				break;
			}
		}

		String subject = getSubject();
		if (subject == null)
		{
			subject = nameInfo.getDisplayName();
		}
		if (subject == null)
		{
			subject = StringHelper.Empty;
		}

		message.setSubject(subject);

		getOtherFields().writeToMessage(message);
		getNameInfo().writeToMessage(message);
		personalInfo.writeToMessage(message);
		getProfessionalInfo().writeToMessage(message);

		telephones.writeProperties(message);
		electronicAddresses.writeToMessage(message);
		physicalAddresses.writeToMessage(message);
		events.writeToMessage(message);

		if (photo != null)
		{
			photo.writeToMessage(message);
		}

		for (MapiAttachment attachment : attachments)
		{
			if (!isPhotoAttachment(attachment))
			{
				message.getAttachments().add(attachment.copy());
			}
		}

		if (message.getAttachments().size() != 0)
		{
			message.setPropertyLong(0x0E1B000BL, 1L);

			message.setMessageFlags(message.getFlags() | 0x10L);
		}

		return message;
	}

	private boolean isPhotoAttachment(MapiAttachment attachment)
	{
		return photo != null && Arrays.equals(photo.getData(), attachment.getBinaryData());
	}
}
