package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.regex.Pattern2;
import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.streams.SaveAction;
import com.aspose.email.internal.streams.SaveRunner;
import com.aspose.email.internal.types.TypeCaster;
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
 <p>Represents a contact.</p>
*/
public final class MapiContact extends MapiMessageItemBase
{
	final static String messageClass = ByteStringDecoder.decode(new byte[] {});

	private String uid;
	private String itemId;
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
	 <p>Default constructor</p>
	*/
	public MapiContact()
	{
		otherFields = new MapiContactOtherPropertySet(this);
		nameInfo = new MapiContactNamePropertySet(this);
		personalInfo = new MapiContactPersonalInfoPropertySet(this);
		professionalInfo = new MapiContactProfessionalPropertySet(this);
		telephones = new MapiContactTelephonePropertySet(this);
		electronicAddresses = new MapiContactElectronicAddressPropertySet(this);
		physicalAddresses = new MapiContactPhysicalAddressPropertySet(this);
		events = new MapiContactEventPropertySet(this);

		setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 265849L));
		setsIMapiMessageItemMembers(messageClass, StringUtil.EMPTY, StringUtil.EMPTY);
		setMessageFlags(8L);
		
		if(LicenseManager.isLicensed())
		{
			Metered.reportRequest();
		}
	}

	/** 
	 <p>Initializes a new instance of the <see cref="MapiContact"/> class.</p> <p>Build Simple mapi contact with given displayName and electonicAddress</p>
	 
	 @param displayName Full name of the contact.
	 @param electonicAddress Email address of the contact.
	*/
	public MapiContact(String displayName, String electonicAddress)
	{
		this();
		setSubject(displayName);
		nameInfo.setDisplayName(displayName);
		if (electonicAddress != null)
		{
			electronicAddresses.setEmail1(MapiContactElectronicAddress.to_MapiContactElectronicAddress(electonicAddress));
			electronicAddresses.getEmail1().setDisplayName(StringUtil.format(ByteStringDecoder.decode(new byte[] {}),
			new Object[] {displayName, electonicAddress}));
		}
	}

	/** 
	 <p>Initializes a new instance of the <see cref="MapiContact"/> class.</p> <p>Build Simple mapi contact with given displayName,companyName and electonicAddress</p>
	 
	 @param displayName Full name of the contact.
	 @param electonicAddress Email address of the contact.
	 @param companyName Company name of the contact.
	*/
	public MapiContact(String displayName, String electonicAddress, String companyName)
	{
		this(displayName, electonicAddress);
		professionalInfo.setCompanyName(companyName);
	}

	/** 
	 <p>Initializes a new instance of the <see cref="MapiContact"/> class.</p> <p>Build Simple mapi contact with given displayName,companyName and electonicAddress</p>
	 
	 @param displayName Full name of the contact.
	 @param electonicAddress Email address of the contact.
	 @param companyName Company name of the contact.
	 @param primaryTelephoneNumber Primary telephone number.
	*/
	public MapiContact(String displayName, String electonicAddress, String companyName, String primaryTelephoneNumber)
	{
		this(displayName, electonicAddress, companyName);
		telephones.setPrimaryTelephoneNumber(primaryTelephoneNumber);
	}

	MapiContact(MapiMessage sourceMessage)
	{
		super(sourceMessage.getProperties());
		if (StringUtil.equals(sourceMessage.getMessageClass(), ByteStringDecoder.decode(new byte[] {}), (short) 5))
		{
			setNamedPropertyMapping(sourceMessage.getNamedPropertyMapping());

			otherFields = new MapiContactOtherPropertySet(this);
			nameInfo = new MapiContactNamePropertySet(this);
			personalInfo = new MapiContactPersonalInfoPropertySet(this);
			professionalInfo = new MapiContactProfessionalPropertySet(this);
			telephones = new MapiContactTelephonePropertySet(this);
			electronicAddresses = new MapiContactElectronicAddressPropertySet(this);
			physicalAddresses = new MapiContactPhysicalAddressPropertySet(this);
			events = new MapiContactEventPropertySet(this);
			photo = MapiContactPhoto.fromMessage(sourceMessage);

            if (sourceMessage.getProperties().containsKey(1728512030L))
            {
                setUid(sourceMessage.getProperties().get_Item(1728512030L).getString());
            }

			setItemId(sourceMessage.getItemId());

			for (MapiAttachment attachment : sourceMessage.getAttachments())
			{
				attachments.addMapiAttachment(attachment.duplicate());
			}
		}
		else
		{
			throw new InvalidOperationException(ByteStringDecoder.decode(new byte[] {}));
		}

	}

	static MapiContact loadVCard(String fileName, TextEncoding sourceEncoding)
	{
		if (StringUtil.isNullOrEmpty(fileName))
		{
			throw new ArgumentException(ByteStringDecoder.decode(new byte[] {}),
					ByteStringDecoder.decode(new byte[] {}));
		}

		VCardLoadOptions options = new VCardLoadOptions();
		options.setEncodingValue(sourceEncoding);

		return new MapiContact(VCardFiles.loadVCard(fileName, options));
	}

	static MapiContact loadVCard(Stream stream, TextEncoding sourceEncoding)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
		}

		if (!stream.canRead())
		{
			throw new NotSupportedException(ByteStringDecoder.decode(new byte[] {}));
		}

		VCardLoadOptions options = new VCardLoadOptions();
		options.setEncodingValue(sourceEncoding);

		return new MapiContact(VCardFiles.loadVCard(stream, options));
	}

	MapiContact(VCardPropertyList list)
	{
		this();
		if (list == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
		}

		setNameInfo(new MapiContactNamePropertySet(list));
		setPersonalInfo(new MapiContactPersonalInfoPropertySet(list));
		setProfessionalInfo(new MapiContactProfessionalPropertySet(list));
		setTelephones(new MapiContactTelephonePropertySet(list));
		setElectronicAddresses(new MapiContactElectronicAddressPropertySet(list));
		setPhysicalAddresses(new MapiContactPhysicalAddressPropertySet(list));
		setEvents(new MapiContactEventPropertySet(list));
		setOtherFields(new MapiContactOtherPropertySet(list));

		if (list.containsProperty(ByteStringDecoder.decode(new byte[] {})))
		{
			photo = MapiContactPhoto.fromVCardPhoto(new VCardPhoto(list.getProperty(ByteStringDecoder.decode(new byte[] {}))));
		}

		if (list.containsProperty(ByteStringDecoder.decode(new byte[] {})) && list.getProperty(ByteStringDecoder.decode(new byte[] {})).getDataType() == 0)
		{
			String extractedXml = StringUtil.replace(StringUtil.replace(list.getProperty(ByteStringDecoder.decode(new byte[] {})).getValue(), "\n", ByteStringDecoder.decode(new byte[] {}))
			, ByteStringDecoder.decode(new byte[] {}), ";");

			VCardPropertyList assistant = null;
			MemoryStream xmlStream = new MemoryStream(TextEncoding.getUtf8().getBytes(extractedXml));
			try
			{
				VCardLoadOptions options = new VCardLoadOptions();
				options.setEncodingValue(TextEncoding.getUtf8());
				assistant = VCardFiles.loadVCard(xmlStream, options);
			}
			finally
			{
				if (xmlStream != null)
				{
					xmlStream.dispose();
				}
			}


			if (assistant.containsProperty(""))
			{
				professionalInfo.setAssistant(assistant.getProperty("").getText());
			}

			if (assistant.containsProperty(ByteStringDecoder.decode(new byte[] {})))
			{
				telephones.setAssistantTelephoneNumber(assistant.getProperty(ByteStringDecoder.decode(new byte[] {})).getValue());
			}

		}

		if (list.containsProperty(ByteStringDecoder.decode(new byte[] {})))
		{
			VCardSecurity security = new VCardSecurity(list);
			if (!StringUtil.isNullOrEmpty(security.getKey()) && ByteStringDecoder.decode(new byte[] {}).equals(security.getType()))
			{
				MapiProperty property = new MapiProperty(980422914L, new byte[] {0});

				// the key bytes are preceded by a 4-byte header: 3, 0 and the total length (low byte, high byte)
				byte[] sizeValue = Base64.fromBase64String(StringUtil.trim(security.getKey()));
				byte lowSize = Base64.toByte(((sizeValue.length + 4) & 0xFF));
				byte highSize = Base64.toByte((((sizeValue.length + 4) >> 8) & 0xFF));
				byte[] header1 = new byte[] {3, 0, lowSize, highSize};
				byte[] method = ByteArrayUtils.concatArrays(new byte[][] {header1, sizeValue});

				property.getMVEntries().addItem(method);

				setProperty(property);
			}
		}

		setsIMapiMessageItemMembers(messageClass, personalInfo.getNotes(), getNameInfo().getDisplayName());

	}

	final String getStoredItemId()
	{
		return itemId;
	}
	final void setStoredItemId(String value)
	{
		this.itemId = value;
	}

	final String getUid()
	{
		return uid;
	}
	final void setUid(String value)
	{
		this.uid = value;
	}

	/** 
	 <p>Gets the contact name information.</p> <p>This property is the general name container for the contact.</p>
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
		   nameInfo=value;
		}
		nameInfo.setContainer(this);
		nameInfo.setDisplayName(nameInfo.getDisplayName());
	}

	/** 
	 <p>Gets the contact PersonalInfo data.</p>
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
		   personalInfo=value;
		}
		personalInfo.setContainer(this);
	}

	/** 
	 <p>Gets the professional information of this contact.</p>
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
		   professionalInfo=value;
		}
		professionalInfo.setContainer(this);
	}

	/** 
	 <p>Gets the contact telephone information.</p> <p>This property contact telephone information properties and different telephone number types.</p>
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
		   telephones=value;
		}
		telephones.setContainer(this);
	}

	/** 
	 <p>Gets electronic addresses.</p> <p>This property contains collection of electronic addresses or related IDs reachable over a network.</p>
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
		   electronicAddresses=value;
		}
		electronicAddresses.setContainer(this);
	}

	/** 
	 <p>Gets contact physical address information.</p> <p>This property contains the contact physical addresses.</p>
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
		   physicalAddresses=value;
		}
		physicalAddresses.setContainer(this);
	}

	/** 
	 <p>Gets contact events data.</p>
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
		   events=value;
		}
		events.setContainer(this);
	}

	/** 
	 <p>Gets other properties of contact.</p>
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
		   otherFields=value;
		}
		otherFields.setContainer(this);
	}

	/** 
	 <p>Gets or sets the contact photo.</p>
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
	 <p>Loads a contact from the VCard file.</p>
	 
	 @param filePath VCard filepath.
	 @return Returns loaded contact.
	*/
	public static MapiContact fromVCard(String filePath)
	{
		if (StringUtil.isNullOrEmpty(filePath))
		{
			throw new ArgumentException(ByteStringDecoder.decode(new byte[] {}),
					ByteStringDecoder.decode(new byte[] {}));
		}

		return new MapiContact(VCardFiles.loadVCard(filePath, new VCardLoadOptions()));
	}

	/** 
	 <p>Loads a contact from the VCard file.</p>
	 
	 @param filePath VCard filepath.
	 @param options VCard load options
	 @return Returns loaded contact.
	*/
	public static MapiContact fromVCard(String filePath, VCardLoadOptions options)
	{
		if (StringUtil.isNullOrEmpty(filePath))
		{
			throw new ArgumentException(ByteStringDecoder.decode(new byte[] {}),
					ByteStringDecoder.decode(new byte[] {}));
		}

		return new MapiContact(VCardFiles.loadVCard(filePath, options));
	}

	/** 
	 <p>Load a contact from the VCard file.</p>
	 
	 @param filePath VCard filepath.
	 @param encoding Input VCard encoding type.
	 @return Returns loaded contact.
	*/
	@Deprecated
	public static MapiContact fromVCard(String filePath, Charset encoding)
	{
		return MapiContact.loadVCard(filePath, TextEncoding.fromCharset(encoding));
	}

	/** 
	 <p>Loads a contact from the VCard stream.</p>
	 
	 @param stream VCard input stream.
	 @return Returns loaded contact.
	*/
	public static MapiContact fromVCard(InputStream stream)
	{
		return MapiContact.loadVCard(Stream.fromJava(stream));
	}

	static MapiContact loadVCard(Stream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
		}

		if (!stream.canRead())
		{
			throw new NotSupportedException(ByteStringDecoder.decode(new byte[] {}));
		}

		return new MapiContact(VCardFiles.loadVCard(stream, new VCardLoadOptions()));
	}

	/** 
	 <p>Loads a contact from the VCard stream.</p>
	 
	 @param stream VCard input stream.
	 @param options VCard load options
	 @return Returns loaded contact.
	*/
	public static MapiContact fromVCard(InputStream stream, VCardLoadOptions options)
	{
		return MapiContact.loadVCard(Stream.fromJava(stream), options);
	}

	static MapiContact loadVCard(Stream stream, VCardLoadOptions options)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
		}

		if (!stream.canRead())
		{
			throw new NotSupportedException(ByteStringDecoder.decode(new byte[] {}));
		}

		return new MapiContact(VCardFiles.loadVCard(stream, options));
	}

	/** 
	 <p>load a mapi contact object from the VCard stream.</p>
	 
	 @param stream VCard input stream.
	 @param encoding Input VCard encoding type.
	 @return Returns loaded contact.
	*/
	@Deprecated
	public static MapiContact fromVCard(InputStream stream, Charset encoding)
	{
		return MapiContact.loadVCard(Stream.fromJava(stream), TextEncoding.fromCharset(encoding));
	}

	/** 
	 <p>Converts MapiContact to MapiMessage object.</p>
	 
	 @return Returns converted MapiMessage object.
	*/
	public final MapiMessage getUnderlyingMessage()
	{
		return toMapiMessage();
	}

	/** 
	 <p>Saves MapiContact to file.</p>
	 
	 @param filePath File path.
	*/
	public final void save(String filePath)
	{
		save(filePath, VCardSaveOptions.getDefault());
	}

	/** 
	 <p>Saves MapiContact format.</p>
	 
	 @param filePath Name of the vCard file.
	 @param saveFormat Contact file saving format.
	*/
	public final void save(String filePath, int saveFormat)
	{
		if (StringUtil.isNullOrEmpty(filePath))
		{
			throw new ArgumentException(ByteStringDecoder.decode(new byte[] {}),
					ByteStringDecoder.decode(new byte[] {}));
		}

		FileStream contactStream = new FileStream(filePath, 2, 2);
		try
		{
			writeToStream(contactStream,saveFormat);

			 if (LicenseManager.isLicensed())
             {
                 Metered.reportStreamConsumption(contactStream);
             }
		}
		finally
		{
			if (contactStream != null)
			{
				contactStream.dispose();
			}
		}
	}

	/** 
	 <p>Saves MapiContact format.</p>
	 
	 @param filePath File path.
	 @param saveOptions Save options.
	*/
	public final void save(String filePath, ContactSaveOptions saveOptions)
	{
		if (StringUtil.isNullOrEmpty(filePath))
		{
			throw new ArgumentException(ByteStringDecoder.decode(new byte[] {}),
					ByteStringDecoder.decode(new byte[] {}));
		}

		if (saveOptions == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
		}

		FileStream contactStream = new FileStream(filePath, 2, 2);
		try
		{
			writeToStream(contactStream,saveOptions);

            if (LicenseManager.isLicensed())
            {
                Metered.reportStreamConsumption(contactStream);
            }
		}
		finally
		{
			if (contactStream != null)
			{
				contactStream.dispose();
			}
		}
	}

	/** 
	 <p>Saves MapiContact to the stream.</p>
	 
	 @param stream The output stream.
	*/
	public final void save(OutputStream stream)
	{
		SaveRunner.run(new SaveAction(stream)
		{
			@Override
			public void write(Stream obj)
			{
				writeVCard(obj);
			}
		});
	}

	void writeVCard(Stream stream)
	{
		writeToStream(stream, VCardSaveOptions.getDefault());
	}

	/** 
	 <p>Saves MapiContact to the stream.</p>
	 
	 @param stream Output stream.
	 @param saveFormat Contact file saving fomat.
	*/
	public final void save(OutputStream stream, int saveFormat)
	{
		SaveRunner.run(new SaveAction(stream)
		{
			@Override
			public void write(Stream obj)
			{
				writeToStream(obj, saveFormat);
			}
		});
	}

	void writeToStream(Stream stream, int contactSaveFormat)
	{
		switch (contactSaveFormat)
		{
			case 0:
				writeToStream(stream, VCardSaveOptions.getDefault());
				break;
			case 1:
				writeToStream(stream,WebDavContactSaveOptions.getDefault());
				break;
			case 2:
				toMapiMessage().saveDefaultFormat(stream);
				break;
			default:
				throw new NotSupportedException(ByteStringDecoder.decode(new byte[] {}));
		}
	}

	/** 
	 <p>Saves MapiContact to the stream.</p>
	 
	 @param stream The output stream.
	 @param saveOptions Contact save Options.
	*/
	public final void save(OutputStream stream, ContactSaveOptions saveOptions)
	{
		SaveRunner.run(new SaveAction(stream)
		{
			@Override
			public void write(Stream obj)
			{
				writeToStream(obj, saveOptions);
			}
		});
	}

	void writeToStream(Stream stream, ContactSaveOptions saveOptions)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
		}

		if (saveOptions == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
		}

		if (!stream.canWrite())
		{
			throw new NotSupportedException(ByteStringDecoder.decode(new byte[] {}));
		}

		switch (saveOptions.getSaveFormat())
		{
			case 0:
				VCardSaveOptions vcardSaveOptions = TypeCaster.castAs(saveOptions, VCardSaveOptions.class);
				if (vcardSaveOptions == null)
				{
					throw new ArgumentException(ByteStringDecoder.decode(new byte[] {}));
				}

				if (!com.aspose.email.system.Enum.isDefined(TypeCaster.typeOf(VCardVersion.class), vcardSaveOptions.getVersion()))
				{
					throw new NotSupportedException(ByteStringDecoder.decode(new byte[] {}));
				}

				VCardFiles.writeVCards(stream, new MapiContactConverter(this).toVCard(), vcardSaveOptions);
				break;
			case 1:
				byte[] buffer = TypeCaster.castAs(new MapiContactConverter(this).toStream(), MemoryStream.class).toArray();
				stream.write(buffer, 0, buffer.length);
				break;
			case 2:
				toMapiMessage().saveDefaultFormat(stream);
				break;
			default:
				throw new NotSupportedException(ByteStringDecoder.decode(new byte[] {}));
		}
	}

	@Override
	public void setBodyContent(String content, int contentType)
	{
		requireNonNull.check(content, ByteStringDecoder.decode(new byte[] {}));

		if (contentType == 1 && StringUtil.contains(content, ByteStringDecoder.decode(new byte[] {})))
		{
			content = new Pattern2(ByteStringDecoder.decode(new byte[] {})).replace(content
			, StringUtil.EMPTY);
		}
		super.setBodyContent(content, contentType);
	}

	@Override
	MapiMessage toMapiMessage()
	{
		MapiMessage msg = super.toMapiMessage();

		if (!StringUtil.isNullOrEmpty(getPersonalInfo().getNotes()))
		{
			switch (getPersonalInfo().getBodyType())
			{
				case 0:
					msg.setBodyContent(getPersonalInfo().getNotes(), 0);
					break;
				case 1:
					String notes = getPersonalInfo().getNotes();
					if (StringUtil.contains(notes, ByteStringDecoder.decode(new byte[] {})))
					{
						notes = new Pattern2(ByteStringDecoder.decode(new byte[] {})).replace(getPersonalInfo().getNotes()
						, StringUtil.EMPTY);
					}
					msg.setBodyContent(notes, 1);
					break;
				case 2:
					msg.setBodyContent(getPersonalInfo().getNotes(), 2);
					break;
				default:
					break;
			}
		}

		String detectedSubject = getSubject();
		if (detectedSubject == null)
		{
			detectedSubject = nameInfo.getDisplayName();
		}
		if (detectedSubject == null)
		{
			detectedSubject = StringUtil.EMPTY;
		}

		msg.setSubject(detectedSubject);

		if (photo != null)
		{
			photo.writeToMessage(msg);
		}

		for (MapiAttachment att : attachments)
		{
			if (!isPhotoAttachment(att))
			{
				msg.getAttachments().addMapiAttachment(att.duplicate());
			}
		}

		if (msg.getAttachments().size() != 0)
		{
			msg.setLongProperty(236650507L, (long)1);
			msg.setMessageFlags(msg.getFlags() | 0x10L);
		}

		return msg;
	}

	private boolean isPhotoAttachment(MapiAttachment att)
	{
		return photo != null && Arrays.equals(photo.getData(), att.getBinaryData());
	}
}
