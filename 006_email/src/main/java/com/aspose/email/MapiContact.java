package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.formatting.Formatter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.threading.TaskRunner;
import com.aspose.email.internal.types.TypeCast;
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
import java.util.Iterator;

/** 
<p>Represents a contact item in MSG.</p>
*/
public final class MapiContact extends MapiMessageItemBase
{
	/** 
	 Message class for MapiContact.
	 
	*/
	static final String contactMessageClass = XorStringDecoder.decode(new byte[] {});

	private String uid;
	private String revision;
	private String productId;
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
	 Creates an EMPTY MapiContact instance.
	 Sets the message class and the flags needed to set related properties.
	*/
	public MapiContact()
	{
		setOtherFields(new MapiContactOtherPropertySet());
		setNameInfo(new MapiContactNamePropertySet());
		setPhysicalAddresses(new MapiContactPhysicalAddressPropertySet());
		setPersonalInfo(new MapiContactPersonalInfoPropertySet());
		setProfessionalInfo(new MapiContactProfessionalPropertySet());
		setEvents(new MapiContactEventPropertySet());
		setTelephones(new MapiContactTelephonePropertySet());
		setElectronicAddresses(new MapiContactElectronicAddressPropertySet());

		setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 265849L));

		setsIMapiMessageItemMembers(contactMessageClass, StringUtils.empty, StringUtils.empty);
		setMessageFlags(0x00000008);

		Metered.reportTransaction();
	}

	/** 
	 Creates a contact with a certain give name and Email1 address
	 
	 @param givenName Contact first name
	 @param email Contact email address
	*/
	public MapiContact(String givenName, String email)
	{
		this();
		setSubject(givenName);
		nameInfo.setDisplayName(givenName);
		if (email != null)
		{
			electronicAddresses.setEmail1(MapiContactElectronicAddress.to_MapiContactElectronicAddress(email));
			electronicAddresses.getEmail1().setDisplayName(StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] { givenName, email }));
		}
	}

	/** 
	 Creates a contact with a certain give name, Email1 address and company name.
	 
	 @param givenName Contact first name
	 @param email Contact email address
	 @param companyName Company Name
	*/
	public MapiContact(String givenName, String email, String companyName)
	{
		this(givenName, email);
		professionalInfo.setCompanyName(companyName);
	}

	/** 
	 Creates a contact with a certain give name, Email1 address, company name and telephone number.
	 
	 @param givenName Contact first name
	 @param email Contact email address
	 @param companyName Company Name
	 @param telephoneNumber Contact telephone number
	*/
	public MapiContact(String givenName, String email, String companyName, String telephoneNumber)
	{
		this(givenName, email, companyName);
		telephones.setPrimaryTelephoneNumber(telephoneNumber);
	}

	/** 
	 Internal constructor
	 
	 @param message The MAPI message
	*/
	MapiContact(MapiMessage message)
	{
		super(message.getProperties());

		if (StringUtils.equals(message.getMessageClass(), XorStringDecoder.decode(new byte[] {})))
		{
			setNamedPropertyMapping(message.getNamedPropertyMapping());
			otherFields = new MapiContactOtherPropertySet(message);
			nameInfo = new MapiContactNamePropertySet(message);
			personalInfo = new MapiContactPersonalInfoPropertySet(message);
			professionalInfo = new MapiContactProfessionalPropertySet(message);
			telephones = new MapiContactTelephonePropertySet(message);
			electronicAddresses = new MapiContactElectronicAddressPropertySet(message);
			physicalAddresses = new MapiContactPhysicalAddressPropertySet(message);
			events = new MapiContactEventPropertySet(message);
			photo = MapiContactPhoto.fromMessage(message);
			if (message.getProperties().containsKey(1728512030L))
			{
				setRevision(message.getProperties().get_Item(1728512030L).getString());
			}

			// Copy all attachments that have data
			MapiAttachment originalAttachment;
			Iterator attachmentIterator = message.getAttachments().iterator();
			while (attachmentIterator.hasNext())
			{
				if ((originalAttachment = (MapiAttachment) attachmentIterator.next()).getBinaryData() != null && originalAttachment.getBinaryData().length > 0)
				{
					attachments.add(originalAttachment.getLongFileName(), originalAttachment.getBinaryData());
				}
			}
		}
		else
		{
			throw new InvalidOperationException(XorStringDecoder.decode(new byte[] {}));
		}
	}

	/** 
	 Internal constructor, creates a contact from parsed vCard properties.
	 
	*/
	MapiContact(VCardProperties properties)
	{
		this();

		if (properties == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		nameInfo = new MapiContactNamePropertySet(properties);
		personalInfo = new MapiContactPersonalInfoPropertySet(properties);
		professionalInfo = new MapiContactProfessionalPropertySet(properties);
		telephones = new MapiContactTelephonePropertySet(properties);
		electronicAddresses = new MapiContactElectronicAddressPropertySet(properties);
		physicalAddresses = new MapiContactPhysicalAddressPropertySet(properties);
		events = new MapiContactEventPropertySet(properties);
		otherFields = new MapiContactOtherPropertySet(properties);

		// parse vCard photo into MAPI PR
		if (properties.containsName(XorStringDecoder.decode(new byte[] {})))
		{
			photo = MapiContactPhoto.fromVCardPhoto(new VCardPhoto(properties.getByName(XorStringDecoder.decode(new byte[] {}))));
		}

		// Some values are packed into one compound property; its content is
		// rewritten into a temporary vCard and parsed to read them
		if (properties.containsName(XorStringDecoder.decode(new byte[] {})) && properties.getByName(XorStringDecoder.decode(new byte[] {})).getValueType() == 0)
		{
			String newVCardContent = StringUtils.replace(StringUtils.replace(properties.getByName(XorStringDecoder.decode(new byte[] {})).getValue(), "\n", XorStringDecoder.decode(new byte[] {})),
				XorStringDecoder.decode(new byte[] {}),
				";");

				MemoryStream ms = new MemoryStream(EncodingHelper.getDefault().getBytes(newVCardContent));
				VCardProperties temporaryVCard;
				try
				{
					temporaryVCard = VCardFile.read(ms, EncodingHelper.getDefault());
				}
				finally
				{
					ms.dispose();
				}

				if (temporaryVCard.containsName(""))
				{
					professionalInfo.setAssistant(temporaryVCard.getByName("").getStringValue());
				}

				if (temporaryVCard.containsName(XorStringDecoder.decode(new byte[] {})))
				{
					telephones.setAssistantTelephoneNumber(temporaryVCard.getByName(XorStringDecoder.decode(new byte[] {})).getValue());
				}
		}

		setsIMapiMessageItemMembers(contactMessageClass, personalInfo.getNotes(), getNameInfo().getDisplayName());
	}

	/** 
	 Gets the unique identifier of the contact.
	 
	 @return The unique identifier.
	*/
	final String getUid()
	{
		return uid;
	}

	/** 
	 Sets the unique identifier of the contact.
	 
	 @param guid The unique identifier
	*/
	final void setUid(String guid)
	{
		this.uid = guid;
	}

	/** 
	 Gets the Product Id
	*/
	final String getProductId()
	{
		return productId;
	}

	/** 
	 Sets the Product Id
	 
	 @param value
	*/
	final void setProductId(String value)
	{
		productId = value;
	}

	/** 
	 Gets the Revision field.
	 
	 @return The revision field
	*/
	final String getRevision()
	{
		return revision;
	}

	/** 
	 Sets the Revision field.
	 
	 @param value The revision field to set.
	*/
	final void setRevision(String value)
	{
		revision = value;
	}

	/** 
	 Gets the Name Information for this contact.
	*/
	public final MapiContactNamePropertySet getNameInfo()
	{
		return nameInfo;
	}
	/** 
	 Sets the Name Information for this contact.
	 
	*/
	public final void setNameInfo(MapiContactNamePropertySet value)
	{
		nameInfo = value == null ? new MapiContactNamePropertySet() : value;
	}

	/** 
	 Gets the Personal Information for this contact.
	*/
	public final MapiContactPersonalInfoPropertySet getPersonalInfo()
	{
		return personalInfo;
	}
	/** 
	 Sets the Personal Information for this contact.
	 
	*/
	public final void setPersonalInfo(MapiContactPersonalInfoPropertySet value)
	{
		personalInfo = value == null ? new MapiContactPersonalInfoPropertySet() : value;
	}

	/** 
	 Gets the Professional Information for this contact.
	*/
	public final MapiContactProfessionalPropertySet getProfessionalInfo()
	{
		return professionalInfo;
	}
	/** 
	 Sets the Professional Information for this contact.
	 
	*/
	public final void setProfessionalInfo(MapiContactProfessionalPropertySet value)
	{
		professionalInfo = value == null ? new MapiContactProfessionalPropertySet() : value;
	}

	/** 
	 Gets the Telephone numbers of this contact.
	*/
	public final MapiContactTelephonePropertySet getTelephones()
	{
		return telephones;
	}
	/** 
	 Sets the Telephone numbers of this contact.
	 
	*/
	public final void setTelephones(MapiContactTelephonePropertySet value)
	{
		telephones = value == null ? new MapiContactTelephonePropertySet() : value;
	}

	/** 
	 Gets the Electronic Addresses for this contact.
	*/
	public final MapiContactElectronicAddressPropertySet getElectronicAddresses()
	{
		return electronicAddresses;
	}
	/** 
	 Sets the Electronic Addresses for this contact.
	 
	*/
	public final void setElectronicAddresses(MapiContactElectronicAddressPropertySet value)
	{
		electronicAddresses = value == null ? new MapiContactElectronicAddressPropertySet() : value;
	}

	/** 
	 Gets the Physical Addresses for this contact.
	*/
	public final MapiContactPhysicalAddressPropertySet getPhysicalAddresses()
	{
		return physicalAddresses;
	}
	/** 
	 Sets the Physical Addresses for this contact.
	 
	*/
	public final void setPhysicalAddresses(MapiContactPhysicalAddressPropertySet value)
	{
		physicalAddresses = value == null ? new MapiContactPhysicalAddressPropertySet() : value;
	}

	/** 
	 Gets the Relevant dates for this contact.
	*/
	public final MapiContactEventPropertySet getEvents()
	{
		return events;
	}
	/** 
	 Sets the Relevant dates for this contact.
	 
	*/
	public final void setEvents(MapiContactEventPropertySet value)
	{
		events = value == null ? new MapiContactEventPropertySet() : value;
	}

	/** 
	 Gets the Other fields for this contact.
	*/
	public final MapiContactOtherPropertySet getOtherFields()
	{
		return otherFields;
	}
	/** 
	 Sets the Other fields for this contact.
	 
	*/
	public final void setOtherFields(MapiContactOtherPropertySet value)
	{
		otherFields = value == null ? new MapiContactOtherPropertySet() : value;
	}

	/** 
	 Gets the Photo for this contact.
	*/
	public final MapiContactPhoto getPhoto()
	{
		return photo;
	}
	/** 
	 Sets the Photo for this contact.
	 
	*/
	public final void setPhoto(MapiContactPhoto value)
	{
		photo = value;
	}

	/** 
	 Loads the specified file into a MapiContact instance.
	 
	 @param fileName A vCard file. 
	 @return MapiContact instance.
	*/
	public static MapiContact fromVCard(String fileName)
	{
		if (StringUtils.isNullOrEmpty(fileName))
		{
			throw new ArgumentException(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
		}
		return new MapiContact(VCardFile.loadFile(fileName));
	}

	public static MapiContact fromVCard(String fileName, Charset charset)
	{
		return fromVCardWithEncoding(fileName, EncodingHelper.fromCharset(charset));
	}

	/** 
	 Loads the specified file into a MapiContact instance.
	 
	 @param fileName A vCard file. 
	 @param encoding The encoding to use.
	 @return MapiContact instance.
	 
	*/
	static MapiContact fromVCardWithEncoding(String fileName, EncodingHelper encoding)
	{
		if (StringUtils.isNullOrEmpty(fileName))
		{
			throw new ArgumentException(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
		}

		return new MapiContact(VCardFile.loadFile(fileName, encoding));
	}

	/** 
	 Loads the specified stream into a MapiContact instance.
	 
	 @param inputStream The stream.
	 @return MapiContact instance.
	*/
	public static MapiContact fromVCard(InputStream inputStream)
	{
		return fromVCardStream(Stream.fromJava(inputStream));
	}

	static MapiContact fromVCardStream(Stream inputStream)
	{
		if (inputStream == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}
		if (!inputStream.canRead())
		{
			throw new NotSupportedException(XorStringDecoder.decode(new byte[] {}));
		}

		return new MapiContact(VCardFile.read(inputStream));
	}

	public static MapiContact fromVCard(InputStream inputStream, Charset charset)
	{
		return fromVCardStreamWithEncoding(Stream.fromJava(inputStream), EncodingHelper.fromCharset(charset));
	}

	/** 
	 Loads the specified stream into a MapiContact instance.
	 
	 @param inputStream The stream.
	 @param encoding The encoding to use.
	 @return MapiContact instance.
	 
	*/
	static MapiContact fromVCardStreamWithEncoding(Stream inputStream, EncodingHelper encoding)
	{
		if (inputStream == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}
		if (!inputStream.canRead())
		{
			throw new NotSupportedException(XorStringDecoder.decode(new byte[] {}));
		}

		return new MapiContact(VCardFile.read(inputStream, encoding));
	}

	/** 
	 Provides access to the underlying MAPI Properties of the contact.
	 
	 @return The underlying MAPI Properties.
	 
	*/
	public final MapiMessage getUnderlyingMessage()
	{
		return MapiMessage.createFromProperties(getProperties(), true);
	}

	/** 
	 Saves the contact to a file in the default format.
	 
	 @param outputFilePath A vCard file. 
	*/
	public final void save(String outputFilePath)
	{
		save(outputFilePath, VCardSaveOptions.getDefault());
	}

	/** 
	 Saves the contact to a file in the specified format.
	 
	 @param outputFilePath The output file path.
	 @param saveFormat Specify the file format.
	*/
	public final void save(String outputFilePath, int saveFormat)
	{
		switch (saveFormat)
		{
		case 0:
			save(outputFilePath, VCardSaveOptions.getDefault());
			break;
		case 2:
			toMapiMessage().save(outputFilePath);
			break;
		default:
			throw new NotSupportedException(XorStringDecoder.decode(new byte[] {}));
		}
	}

	/** 
	 Saves the contact to a file with the given save options.
	 
	 @param outputFilePath The output file path.
	 @param saveOptions The save options.
	*/
	public final void save(String outputFilePath, ContactSaveOptions saveOptions)
	{
		if (StringUtils.isNullOrEmpty(outputFilePath))
		{
			throw new ArgumentException(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
		}
		if (saveOptions == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		FileStream outStream = new FileStream(outputFilePath, 2, 2);
		try
		{
			writeToStream(outStream, saveOptions);
			Metered.reportStreamConsumption(outStream);
		}
		finally
		{
			outStream.dispose();
		}
	}

	public final void save(OutputStream outputStream)
	{
		TaskRunner.run(new ContactStreamWriter(this, outputStream));
	}

	/** 
	 Saves a contact to stream in the vCard format.
	 
	 @param outputStream The output stream.
	*/
	final void saveVCard(Stream outputStream)
	{
		writeToStream(outputStream, VCardSaveOptions.getDefault());
	}

	/** 
	 Saves the contact to stream in the specified format.
	 
	 @param outputStream The output stream.
	 @param saveFormat The contact file format.
	*/
	public final void save(OutputStream outputStream, int saveFormat)
	{
		TaskRunner.run(new ContactIndexWriter(this, outputStream, saveFormat));
	}

	/** 
	 Saves a contact to stream in the defined format.
	 
	 @param outputStream The output stream.
	 @param saveFormat Specify the file format.
	*/
	final void saveToStreamFormat(Stream outputStream, int saveFormat)
	{
		switch (saveFormat)
		{
		case 0:
			writeToStream(outputStream, VCardSaveOptions.getDefault());
			break;
		case 1:
			writeToStream(outputStream, WebDavContactSaveOptions.getDefault());
			break;
		case 2:
			toMapiMessage().saveAsMsgStream(outputStream);
			break;
		default:
			throw new NotSupportedException(XorStringDecoder.decode(new byte[] {}));
		}
	}

	/** 
	 Writes the contact to stream with the given save options.
	 
	 @param outputStream The output stream.
	 @param saveOptions The save options.
	*/
	public final void save(OutputStream outputStream, ContactSaveOptions saveOptions)
	{
		TaskRunner.run(new ContactSaveWriter(this, outputStream, saveOptions));
	}

	final void writeToStream(Stream outputStream, ContactSaveOptions saveOptions)
	{
		if (outputStream == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}
		if (saveOptions == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}
		if (!outputStream.canWrite())
		{
			throw new NotSupportedException(XorStringDecoder.decode(new byte[] {}));
		}

		switch (saveOptions.getSaveFormat())
		{
		case 0:
		{
			VCardSaveOptions option = (VCardSaveOptions) TypeCast.cast(saveOptions, VCardSaveOptions.class);
			if (option == null)
			{
				throw new ArgumentException(XorStringDecoder.decode(new byte[] {}));
			}
			if (!com.aspose.email.system.Enum.isDefined(TypeCast.typeOf(VCardVersion.class), option.getVersion()))
			{
				throw new NotSupportedException(XorStringDecoder.decode(new byte[] {}));
			}

			VCardFile.write(outputStream, new ContactConverter(this).toContactRecord(), option);
		}
		break;
		case 1:
		{
			MemoryStream inputStream = (MemoryStream) TypeCast.cast(new ContactConverter(this).toStream(), MemoryStream.class);
			byte[] b = inputStream.toArray();
			outputStream.write(b, 0, b.length);
		}
		break;
		case 2:
			toMapiMessage().saveAsMsgStream(outputStream);
			break;
		default:
			throw new NotSupportedException(XorStringDecoder.decode(new byte[] {}));
		}
	}

	/** 
	 Sets the body text of the message and its type.
	 
	 @param body The text body.
	 @param bodyType Type of the body.
	*/
	@Override
	public final void setBodyContent(String body, int bodyType)
	{
		ArgumentChecks.requireNonNull(body, XorStringDecoder.decode(new byte[] {}));

		if (bodyType == 1)
		{
			if (StringUtils.contains(body, XorStringDecoder.decode(new byte[] {})))
			{
				Formatter formatter = new Formatter(XorStringDecoder.decode(new byte[] {}));

				body = formatter.transform(body, StringUtils.empty);
			}
		}

		super.setBodyContent(body, bodyType);
	}

	/** 
	 Creates the underlying message for the contact item.
	 
	 @return The created MapiMessage.
	*/
	@Override
	final MapiMessage toMapiMessage()
	{
		// Create underlying message
		MapiMessage message = super.toMapiMessage();

		// Write Body Content
		if (StringUtils.isNullOrEmpty(getPersonalInfo().getNotes()) == false)
		{
			int bodyType = getPersonalInfo().getBodyType();
			switch (bodyType)
			{
			case 0:
				message.setBodyContent(getPersonalInfo().getNotes(), 0);
				break;
			case 1:
			{
				String htmlBody = getPersonalInfo().getNotes();
				if (StringUtils.contains(htmlBody, XorStringDecoder.decode(new byte[] {})))
				{
					Formatter formatter = new Formatter(XorStringDecoder.decode(new byte[] {}));

					htmlBody = formatter.transform(getPersonalInfo().getNotes(), StringUtils.empty);
				}

				message.setBodyContent(htmlBody, 1);
			}
			break;
			case 2:
				message.setBodyContent(getPersonalInfo().getNotes(), 2);
				break;

			default:
				break;
			}
		}

		// The subject falls back to the display name, then to an empty string
		String subject = getSubject();
		if (subject == null)
		{
			subject = nameInfo.getDisplayName();
		}
		String cachedSubject = subject;
		if (subject == null)
		{
			cachedSubject = StringUtils.empty;
		}
		message.setSubject(cachedSubject);

		// MapiContactOtherPropertySet
		getOtherFields().saveToMessage(message);

		// MapiContactNamePropertySet 
		getNameInfo().saveToMessage(message);

		// MapiContactPersonalInfoPropertySet	
		personalInfo.writeToMessage(message);

		// MapiContactProfessionalPropertySet	
		getProfessionalInfo().writeToMessage(message);

		// MapiContactTelephonePropertySet
		telephones.writeProperties(message);

		// MapiContactElectronicAddressPropertySet
		electronicAddresses.writeToMessage(message);

		// MapiContactPhysicalAddressPropertySet	
		physicalAddresses.saveToMessage(message);

		// MapiContactEventPropertySet	
		events.saveToMessage(message);

		// MapiContactPhoto
		if (photo != null)
		{
			photo.saveToMessage(message);
		}

		// Add all attachments except the photo
		MapiAttachment originalAttachment;
		Iterator attachmentIterator = attachments.iterator();
		while (attachmentIterator.hasNext())
		{
			if ((originalAttachment = (MapiAttachment) attachmentIterator.next()).getBinaryData() != null && originalAttachment.getBinaryData().length > 0 && isPhotoAttachment(originalAttachment) == false)
			{
				message.getAttachments().add(originalAttachment.getLongFileName(), originalAttachment.getBinaryData());
			}
		}

		return message;
	}

	/** 
	 Determines whether contact photo attachment.
	 
	 @param attachment The MAPI attachment.
	 @return Value indicating whether the attachment contains contact's photo.
	*/
	private boolean isPhotoAttachment(MapiAttachment attachment)
	{
		if (photo != null)
		{
			if (Arrays.equals(photo.getData(), attachment.getBinaryData()))
			{
				return true;
			}
		}
		else
		{
			return false;
		}
		return false;
	}
}
