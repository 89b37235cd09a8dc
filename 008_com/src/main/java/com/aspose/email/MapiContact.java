package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.html.HtmlTagScanner;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.internal.ht.StreamSaver;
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

public final class MapiContact extends MapiMessageItemBase {
	/**
	    The message class that identifies this as a contact item.
	*/
	static final String messageClass = EncodedStrings.decode(new byte[]{});

	/**
	    The name text for this contact.
	*/
	private String nameText;

	/**
	    The source url for this contact.
	*/
	private String sourceUrl;

	/**
	    The unique id for this contact.
	*/
	private String uniqueId;

	/**
	    Gets Name information for this contact.
	*/
	private MapiContactNamePropertySet nameInfo;
	
	/**
	    Gets Telephone numbers for this contact.
	*/
	private MapiContactTelephonePropertySet telephones;
	
	/**
	    Gets Professional information for the contact. 
	*/
	private MapiContactProfessionalPropertySet professionalInfo;

	/**
	    Gets electronic addresses for thi contact.
	*/
	private MapiContactElectronicAddressPropertySet electronicAddresses;

	/**
	    Gets physical addresses for this contact.
	*/
	private MapiContactPhysicalAddressPropertySet physicalAddresses;

	/**
	    Gets event for this contact.
	*/
	private MapiContactEventPropertySet events;

	/**
	    Gets Personal information for this contact.
	*/
	private MapiContactPersonalInfoPropertySet personalInfo;

	/**
	    Gets Photo information for this contact.
	*/
	private MapiContactPhoto photo;

	/**
	    Gets Other fields information for this contact.
	*/
	private MapiContactOtherPropertySet otherFields;

	/**
	    Initialize a contact with nothing set. 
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
		this.setElectronicAddresses(new MapiContactElectronicAddressPropertySet());
		this.setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 265849L));
		this.setsIMapiMessageItemMembers(MapiContact.messageClass, StringHelper.EMPTY, StringHelper.EMPTY);
		this.setMessageFlags(8L);
		Metered.reportSingleUnit();
	}

	/** 
	    Initialize a contact from a basic display name and single email address.
	
	 	@param displayName The name of the contact.
	 	@param electonicAddress The electronic address for this contact.
	*/
	public MapiContact(String displayName, String electonicAddress)
		
	{
		this();
		setSubject(displayName);
		getNameInfo().setDisplayName(displayName);

		if (electonicAddress != null)
		{
			getElectronicAddresses().setEmail1(MapiContactElectronicAddress.to_MapiContactElectronicAddress(electonicAddress));
			getElectronicAddresses().getEmail1().setDisplayName(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{displayName, electonicAddress}));
		}
	}

	/**
	    Initialize a contact from a basic display name, email address and company name.
	 	@param displayName The name of the contact.
	 	@param electonicAddress The electronic address for this contact.
	 	@param companyName The company name for this contact.
	*/
	public MapiContact(String displayName, String electonicAddress, String companyName)
		
	{
		this(displayName, electonicAddress);
		getProfessionalInfo().setCompanyName(companyName);
	}

	/** 
	    Initialize a contact from a basic display name, email address, company name
	    and primary telephone number.
	
	 	@param displayName The name of the contact.
	 	@param electonicAddress The electronic address for this contact.
	 	@param companyName The company name for this contact
	 	@param primaryTelephoneNumber The primary telephone number for this contact.
	*/
	public MapiContact(String displayName, String electonicAddress, String companyName, String primaryTelephoneNumber)
		
	{
		this(displayName, electonicAddress, companyName);
		getTelephones().setPrimaryTelephoneNumber(primaryTelephoneNumber);
	}

	/** 
	    Initialize a contact based on a contact message.
	
	 	@param msg The message defining the contact.
	*/
	MapiContact(MapiMessage msg)
		
	{
		super(msg.getProperties());
		if (StringHelper.isSame(msg.getMessageClass(), EncodedStrings.decode(new byte[]{})))
		{
			setNamedPropertyMapping(msg.getNamedPropertyMapping());

			this.otherFields = new MapiContactOtherPropertySet(msg);

			this.nameInfo = new MapiContactNamePropertySet(msg);
			this.personalInfo = new MapiContactPersonalInfoPropertySet(msg);
			this.professionalInfo = new MapiContactProfessionalPropertySet(msg);
			this.telephones = new MapiContactTelephonePropertySet(msg);
			this.electronicAddresses = new MapiContactElectronicAddressPropertySet(msg);
			this.physicalAddresses = new MapiContactPhysicalAddressPropertySet(msg);
			this.events = new MapiContactEventPropertySet(msg);

			this.photo = MapiContactPhoto.fromMessage(msg);
			if (msg.getProperties().containsKey(1728512030L))
			{
				this.setUniqueId(msg.getProperties().get_Item(1728512030L).getString());
			}

			for (MapiAttachment a : msg.getAttachments())
			{
				this.attachments.add(a.copy());
			}
		}
		else
		{
			throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));
		}
	}

	/**
	    Initialize a contact from vCard properties.
	
	 	@param properties The vCard properties.
	*/
	MapiContact(VCardPropertyCollection properties)
		
	{
		this();
		if (properties == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		this.nameInfo = new MapiContactNamePropertySet(properties);
		this.personalInfo = new MapiContactPersonalInfoPropertySet(properties);
		this.professionalInfo = new MapiContactProfessionalPropertySet(properties);
		this.telephones = new MapiContactTelephonePropertySet(properties);
		this.electronicAddresses = new MapiContactElectronicAddressPropertySet(properties);
		this.physicalAddresses = new MapiContactPhysicalAddressPropertySet(properties);
		this.events = new MapiContactEventPropertySet(properties);
		this.otherFields = new MapiContactOtherPropertySet(properties);

		if (properties.containsName(EncodedStrings.decode(new byte[]{})))
		{
			this.photo = MapiContactPhoto.fromVCardPhoto(new VCardPhoto(properties.getByName(EncodedStrings.decode(new byte[]{}))));
		}

		// The nested vCard supplies the assistant's name and telephone number.
		if (properties.containsName(EncodedStrings.decode(new byte[]{})) && properties.getByName(EncodedStrings.decode(new byte[]{})).getValueKind() == 0)
		{
			String agentVCard = StringHelper.replace(StringHelper.replace(properties.getByName(EncodedStrings.decode(new byte[]{})).getValue(), "\n", EncodedStrings.decode(new byte[]{})), EncodedStrings.decode(new byte[]{}), ";");
			VCardPropertyCollection agentProperties;

			MemoryStream stream = new MemoryStream(EncodingProvider.getDefault().getBytes(agentVCard));

			try
			{
				agentProperties = VCardSerializer.readStreamWith(stream, EncodingProvider.getDefault());
			}
			finally
			{
				if (stream != null)
				{
					stream.dispose();
				}
			}

			if (agentProperties.containsName(""))
			{
				this.professionalInfo.setAssistant(agentProperties.getByName("").getStringValue());
			}

			if (agentProperties.containsName(EncodedStrings.decode(new byte[]{})))
			{
				this.telephones.setAssistantTelephoneNumber(agentProperties.getByName(EncodedStrings.decode(new byte[]{})).getValue());
			}
		}

		this.setsIMapiMessageItemMembers(MapiContact.messageClass, this.getPersonalInfo().getNotes(), getNameInfo().getDisplayName());
	}

	/** 
	    Gets or sets the name text for this contact.
	*/
	final String getNameText()
	{
		return nameText;
	}
	final void setNameText(String value)
	{
			nameText = value;
	}

	/** 
	    Gets or sets the source url.
	*/
	final String getSourceUrl()
	{
		return sourceUrl;
	}
	final void setSourceUrl(String value)
	{
	    sourceUrl = value;
	}

	/** 
	    Gets or sets the unique identifier.
	*/
	final String getUniqueId()
	{
		return uniqueId;
	}
	final void setUniqueId(String value)
	{
	    uniqueId = value;
	}


	/** 
	    Gets name information for this contact.
	*/
	public final MapiContactNamePropertySet getNameInfo()
	{
		return nameInfo;
	}
	public final void setNameInfo(MapiContactNamePropertySet value)
	{
		MapiContactNamePropertySet set = value;
		if (set == null)
		{
			set = new MapiContactNamePropertySet();
		}
		nameInfo = set;
	}

	/** 
	    Gets personal information for this contact.
	*/
	public final MapiContactPersonalInfoPropertySet getPersonalInfo()
	{
		return personalInfo;
	}
	public final void setPersonalInfo(MapiContactPersonalInfoPropertySet value)
	{
		MapiContactPersonalInfoPropertySet set = value;
		if (set == null)
		{
			set = new MapiContactPersonalInfoPropertySet();
		}
		personalInfo = set;
	}

	/** 
	    Gets professional information for this contact. 
	*/
	public final MapiContactProfessionalPropertySet getProfessionalInfo()
	{
		return professionalInfo;
	}
	public final void setProfessionalInfo(MapiContactProfessionalPropertySet value)
	{
		MapiContactProfessionalPropertySet set = value;
		if (set == null)
		{
			set = new MapiContactProfessionalPropertySet();
		}
		professionalInfo = set;
	}

	/** 
	    Gets telephone numbers for this contact.
	*/
	public final MapiContactTelephonePropertySet getTelephones()
	{
		return telephones;
	}
	public final void setTelephones(MapiContactTelephonePropertySet value)
	{
		MapiContactTelephonePropertySet set = value;
		if (set == null)
		{
			set = new MapiContactTelephonePropertySet();
		}
		telephones = set;
	}

	/** 
	    Gets electronic addresses for thi contact.
	*/
	public final MapiContactElectronicAddressPropertySet getElectronicAddresses()
	{
		return electronicAddresses;
	}
	public final void setElectronicAddresses(MapiContactElectronicAddressPropertySet value)
	{
		MapiContactElectronicAddressPropertySet set = value;
		if (set == null)
		{
			set = new MapiContactElectronicAddressPropertySet();
		}
		electronicAddresses = set;
	}

	/** 
	    Gets physical addresses for this contact.
	*/
	public final MapiContactPhysicalAddressPropertySet getPhysicalAddresses()
	{
		return physicalAddresses;
	}
	public final void setPhysicalAddresses(MapiContactPhysicalAddressPropertySet value)
	{
		MapiContactPhysicalAddressPropertySet set = value;
		if (set == null)
		{
			set = new MapiContactPhysicalAddressPropertySet();
		}
		physicalAddresses = set;
	}

	/** 
	    Gets event for this contact.
	*/
	public final MapiContactEventPropertySet getEvents()
	{
		return events;
	}
	public final void setEvents(MapiContactEventPropertySet value)
	{
		MapiContactEventPropertySet set = value;
		if (set == null)
		{
			set = new MapiContactEventPropertySet();
		}
		events = set;
	}

	/** 
	    Gets additional fields for this contact.
	*/
	public final MapiContactOtherPropertySet getOtherFields()
	{
		return otherFields;
	}
	public final void setOtherFields(MapiContactOtherPropertySet value)
	{
		MapiContactOtherPropertySet set = value;
		if (set == null)
		{
			set = new MapiContactOtherPropertySet();
		}
		otherFields = set;
	}

	/** 
	    Gets or sets the photo for this contact.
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
	    Loads a VCard from disk and interprets as a contact.
	
	 	@param filePath The VCard file.
	*/
	public static MapiContact fromVCard(String filePath)
		
	{
		if (StringHelper.isNullOrEmpty(filePath))
		{
			throw new ArgumentException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
		}

		return new MapiContact(VCardSerializer.loadFile(filePath));
	}

	/**
	    Loads a VCard from disk and interprets as a contact.
	
	 	@param filePath The VCard file.
	 	@param encoding The input encoding.
	*/
	public static MapiContact fromVCard(String filePath, Charset encoding)
		
	{
		return loadVCardFileWithEncoding(filePath, EncodingProvider.fromCharset(encoding));
	}

	static MapiContact loadVCardFileWithEncoding(String filePath, EncodingProvider encoding)
		
	{
		if (StringHelper.isNullOrEmpty(filePath))
		{
			throw new ArgumentException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
		}

		return new MapiContact(VCardSerializer.loadFileWith(filePath, encoding));
	}

	/**
	    Load a VCard from a stream.
	
	 	@param stream The vcard stream.
	*/
	public static MapiContact fromVCard(InputStream stream)
		
	{
		return loadVCardStream(Stream.fromJava(stream));
	}

	static MapiContact loadVCardStream(Stream stream)
		
	{
		if (stream == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}
		if (!stream.canRead())
		{
			throw new NotSupportedException(EncodedStrings.decode(new byte[]{}));
		}


		return new MapiContact(VCardSerializer.readStream(stream));
	}

	/**
	    Loads the vCARD stream.
	
	 	@param stream The vcard stream.
	 	@param encoding The input encoding
	*/
	public static MapiContact fromVCard(InputStream stream, Charset encoding)
		
	{
		return loadVCardStreamWithEncoding(Stream.fromJava(stream), EncodingProvider.fromCharset(encoding));
	}

	static MapiContact loadVCardStreamWithEncoding(Stream loadStream, EncodingProvider encoding)
		
	{
		if (loadStream == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}
		if (!loadStream.canRead())
		{
			throw new NotSupportedException(EncodedStrings.decode(new byte[]{}));
		}

		return new MapiContact(VCardSerializer.readStreamWith(loadStream, encoding));
	}

	/**
	    Gets the message built from the properties of this contact.
	*/
	public final MapiMessage getUnderlyingMessage()
	{
		return MapiMessage.fromPropertyCollection(getProperties(), true);
	}

	/**
	    Saves the contact to the specified file.
	
	 	@param filePath string value, filename
	*/
	public final void save(String filePath)
	{
		this.save(filePath, VCardSaveOptions.getDefault());
	}

	/** 
	    Saves the contact to the specified file in the specified format.
	
	 	@param filePath string value, filename
	 	@param saveFormat Format in which we should save the contact e.g. VCard.
	*/
	public final void save(String filePath, int saveFormat)
	{
		switch (saveFormat)
		{
			case 0:
				this.save(filePath, VCardSaveOptions.getDefault());
				break;
			case 2:
				this.asMessage().save(filePath);
				break;
			default:
				throw new NotSupportedException(EncodedStrings.decode(new byte[]{}));
		}
	}

	/** 
	    Saves the contact to the specified file.
	
	 	@param filePath string value, filename
	 	@param saveOptions Save options for contact e.g. MsgSaveOptions.
	*/
	public final void save(String filePath, ContactSaveOptions saveOptions)
		
	{
		if (StringHelper.isNullOrEmpty(filePath))
		{
			throw new ArgumentException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
		}

		if (saveOptions == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		FileStream saveStream = new FileStream(filePath, 2, 2);
		try
		{
			writeToStreamOptions(saveStream, saveOptions);
			Metered.reportStreamUsage(saveStream);
		}
		finally
		{
			if (saveStream != null)
			{
				saveStream.dispose();
			}
		}
	}

	/**
	    Save in VCard format to a stream.
	
	 	@param stream The vCard stream to save.
	*/
	public final void save(OutputStream stream)
	{
		StreamSaver.execute(new save2StreamCall(stream));
	}

	class save2StreamCall extends StreamCallback
	{
		save2StreamCall(OutputStream stream)
		{
			super(stream);
		}

		@Override
		public void process(Stream s)
		{
			MapiContact.this.writeVCard(s);
		}
	}

	void writeVCard(Stream stream)
	{
		writeToStreamOptions(stream, VCardSaveOptions.getDefault());
	}

	/**
	    Saves the contact into a stream in the specified format.
	
	 	@param stream The stream to save to.
	 	@param saveFormat Format in which we should save the contact e.g. VCard.
	*/
	public final void save(OutputStream stream, int saveFormat)
	{
		StreamSaver.execute(new save2StreamFormatCall(stream, saveFormat));
	}

	class save2StreamFormatCall extends StreamCallback
	{
		private int saveFormat;
		save2StreamFormatCall(OutputStream stream, int saveFormat0)
		{
			super(stream);
			saveFormat = saveFormat0;
		}

		@Override
		public void process(Stream s)
		{
			MapiContact.this.writeToStreamFormat(s, saveFormat);
		}
	}

	void writeToStreamFormat(Stream saveStream, int saveFormat)
	{
		switch (saveFormat)
		{
			case 0:
				writeToStreamOptions(saveStream, VCardSaveOptions.getDefault());
				break;
			case 1:
				writeToStreamOptions(saveStream, WebDavContactSaveOptions.getDefault());
				break;
			case 2:
				this.asMessage().saveToStream(saveStream);
				break;
			default:
				throw new NotSupportedException(EncodedStrings.decode(new byte[]{}));
		}
	}

	/** 
	    Saves the contact into a stream in the specified format.
	
	 	@param stream The vCard stream to save.
	 	@param saveOptions Save options for contact e.g. MsgSaveOptions.
	*/
	public final void save(OutputStream stream, ContactSaveOptions saveOptions)
	{
		StreamSaver.execute(new save2Stream3Call(stream, saveOptions));
	}

	class save2Stream3Call extends StreamCallback
	{
		@Override
		public void process(Stream s)
		{
			MapiContact.this.writeToStreamOptions(s, saveOptions);
		}

		private ContactSaveOptions saveOptions;
		save2Stream3Call(OutputStream stream, ContactSaveOptions saveOptions0)
		{
			super(stream);
			saveOptions = saveOptions0;
		}
	}

	void writeToStreamOptions(Stream saveStream, ContactSaveOptions saveOptions)
	{
		if (saveStream == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}
		if (saveOptions == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}
		if (!saveStream.canWrite())
		{
			throw new NotSupportedException(EncodedStrings.decode(new byte[]{}));
		}

		switch (saveOptions.getSaveFormat())
		{
			case 0:
				{
					VCardSaveOptions cardOptions = ResponseCodeFormatter.asType(saveOptions, VCardSaveOptions.class);

					if (cardOptions == null)
					{
						throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
					}

					if (!com.aspose.email.system.Enum.isDefined(ResponseCodeFormatter.typeOf(VCardVersion.class), cardOptions.getVersion()))
					{
						throw new NotSupportedException(EncodedStrings.decode(new byte[]{}));
					}

					VCardSerializer.writeStream(saveStream, new ContactConverter(this).toRecord(), cardOptions);
					break;
				}
			case 1:
				{
					byte[] data = ResponseCodeFormatter.asType(new ContactConverter(this).toStream(), MemoryStream.class).toArray();
					saveStream.write(data, 0, data.length);
					break;
				}
			case 2:
				this.asMessage().saveToStream(saveStream);
				break;
			default:
				throw new NotSupportedException(EncodedStrings.decode(new byte[]{}));
		}
	}

	@Override
	public void setBodyContent(String content, int contentType)
	{
		Valid.isNotNull(content, EncodedStrings.decode(new byte[]{}));
		if (contentType == 1)
		{
			if (StringHelper.contains(content, EncodedStrings.decode(new byte[]{})))
			{
				content = new HtmlTagScanner(EncodedStrings.decode(new byte[]{})).replace(content, StringHelper.EMPTY);
			}
		}

		super.setBodyContent(content, contentType);
	}

	@Override
	MapiMessage asMessage()
	{
		MapiMessage message = super.asMessage();

		if (!StringHelper.isNullOrEmpty(this.getPersonalInfo().getNotes()))
		{
			switch (this.getPersonalInfo().getBodyType())
			{
				case 0:
					message.setBodyContent(this.getPersonalInfo().getNotes(), 0);
					break;
				case 1:
					{
						String notes = this.getPersonalInfo().getNotes();
						if (StringHelper.contains(notes, EncodedStrings.decode(new byte[]{})))
						{
							notes = new HtmlTagScanner(EncodedStrings.decode(new byte[]{})).replace(this.getPersonalInfo().getNotes(), StringHelper.EMPTY);
						}

						message.setBodyContent(notes, 1);
						break;
					}
				case 2:
					message.setBodyContent(this.getPersonalInfo().getNotes(), 2);
					break;
				default:
					break;
			}
		}

		String displayName = getSubject();
		if (displayName == null)
		{
			displayName = this.nameInfo.getDisplayName();
		}
		if (displayName == null)
		{
			displayName = StringHelper.EMPTY;
		}
		message.setSubject(displayName);

		this.getOtherFields().writeToMessage(message);

		this.getNameInfo().writeToMessage(message);
		this.personalInfo.writeToMessage(message);
		this.getProfessionalInfo().writeToMessage(message);

		this.telephones.writeProperties(message);

		this.electronicAddresses.writeToMessage(message);
		this.physicalAddresses.writeToMessage(message);
		this.events.writeToMessage(message);

		if (this.photo != null)
		{
			this.photo.writeToMessage(message);
		}

		for (MapiAttachment attachment : this.attachments)
		{
			// don't write photo attachment twice; already done above
			if (isPhotoAttachment(attachment) == false)
			{
				message.getAttachments().add(attachment.copy());
			}
		}

		if (message.getAttachments().size() != 0)
		{
			message.setLongProperty(236650507L, 1L);
			message.setMessageFlags(message.getFlags() | 0x10L);
		}

		return message;
	}

	private boolean isPhotoAttachment(MapiAttachment attachment)
	{
		return (this.photo != null) && (Arrays.equals(this.photo.getData(), attachment.getBinaryData()));
	}
}
