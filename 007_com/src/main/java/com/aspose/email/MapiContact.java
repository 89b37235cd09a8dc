package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.regex.PatternReplacer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.threading.TaskRunner;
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

public final class MapiContact extends MapiMessageItemBase
{
	final static String messageClassName = StringDecoder.decode(new byte[]{});

	private String uid;
	private String formattedName;
	private String summary;

	/** 
	 Returns or sets the name information of the contact
	*/
	private MapiContactNamePropertySet nameProperties;
	/** 
	 Returns or sets the telephone related information
	*/
	private MapiContactTelephonePropertySet telephoneProperties;
	/** 
	 Returns or sets professional information
	*/
	private MapiContactProfessionalPropertySet professionalProperties;
	/** 
	 Returns or sets the electronic address information of the contact
	*/
	private MapiContactElectronicAddressPropertySet electronicAddressProperties;
	/** 
	 Returns or sets the physical address information of the contact
	*/
	private MapiContactPhysicalAddressPropertySet physicalAddressProperties;
	/** 
	 Returns or sets the event related information
	*/
	private MapiContactEventPropertySet eventProperties;
	/** 
	 Returns or sets the personal information
	*/
	private MapiContactPersonalInfoPropertySet personalInfoProperties;
	private MapiContactPhoto photo;
	/** 
	 Returns or sets other information
	*/
	private MapiContactOtherPropertySet otherProperties;

	/** 
	 Creates an instance of the MapiContact class.
	*/
	public MapiContact()
	{
		// Initialize property sets and add main value properties
		setOtherFields(new MapiContactOtherPropertySet());
		setNameInfo(new MapiContactNamePropertySet());
		setPhysicalAddresses(new MapiContactPhysicalAddressPropertySet());
		setPersonalInfo(new MapiContactPersonalInfoPropertySet());
		setProfessionalInfo(new MapiContactProfessionalPropertySet());
		setEvents(new MapiContactEventPropertySet());
		setTelephones(new MapiContactTelephonePropertySet());
		setElectronicAddresses(new MapiContactElectronicAddressPropertySet());
		this.setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 265849L));
		setsIMapiMessageItemMembers(messageClassName, StringHelper.EMPTY, StringHelper.EMPTY);
		this.setMessageFlags(8L);
	}

	/** 
	 Creates an instance of the MapiContact class from the display name and email address
	 @param msgSubject
	 @param contactEmail
	*/
	public MapiContact(String msgSubject, String contactEmail)
	{
		this();
		setSubject(msgSubject);
		nameProperties.setDisplayName(msgSubject);
		if (contactEmail != null)
		{
			electronicAddressProperties.setEmail1(MapiContactElectronicAddress.to_MapiContactElectronicAddress(contactEmail));
			electronicAddressProperties.getEmail1().setDisplayName(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{msgSubject, contactEmail}));
		}
	}

	/** 
	 Creates an instance of the MapiContact class from the display name, email address and company name
	 @param msgSubject
	 @param contactEmail
	 @param companyName
	*/
	public MapiContact(String msgSubject, String contactEmail, String companyName)
	{
		this(msgSubject, contactEmail);
		professionalProperties.setCompanyName(companyName);
	}

	/** 
	 Creates an instance of the MapiContact class from the display name, email address, company name and primary telephone number
	 @param msgSubject
	 @param contactEmail
	 @param companyName
	 @param primaryTelephoneNumber
	*/
	public MapiContact(String msgSubject, String contactEmail, String companyName, String primaryTelephoneNumber)
	{
		this(msgSubject, contactEmail, companyName);
		telephoneProperties.setPrimaryTelephoneNumber(primaryTelephoneNumber);
	}

	MapiContact(MapiMessage message)
	{
		// Add message properties
		super(message.getProperties());

		// Check for valid contact message
		if (StringHelper.equalsIgnoreCase(message.getMessageClass(), StringDecoder.decode(new byte[]{})))
		{
			// cache named property mapping
			setNamedPropertyMapping(message.getNamedPropertyMapping());

			// Initialize property sets
			otherProperties = new MapiContactOtherPropertySet(message);
			nameProperties = new MapiContactNamePropertySet(message);
			personalInfoProperties = new MapiContactPersonalInfoPropertySet(message);
			professionalProperties = new MapiContactProfessionalPropertySet(message);
			telephoneProperties = new MapiContactTelephonePropertySet(message);
			electronicAddressProperties = new MapiContactElectronicAddressPropertySet(message);
			physicalAddressProperties = new MapiContactPhysicalAddressPropertySet(message);
			eventProperties = new MapiContactEventPropertySet(message);
			photo = MapiContactPhoto.fromMessage(message);
			if (message.getProperties().containsKey(1728512030L))
				this.setFormattedName(message.getProperties().get_Item(1728512030L).getString());

			// Copy message attachments
			Iterator iterator = message.getAttachments().iterator();
			while (iterator.hasNext())
			{
				MapiAttachment attachment = (MapiAttachment) iterator.next();
				if (attachment.getBinaryData() != null && attachment.getBinaryData().length > 0)
				{
					this.attachments.add(attachment.getLongFileName(), attachment.getBinaryData());
				}
			}
		}
		else
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
	}

	// Create contact from vCard property list
	MapiContact(VCardPropertyList vcard)
	{
		this();
		if (vcard == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		// name information
		nameProperties = new MapiContactNamePropertySet(vcard);
		personalInfoProperties = new MapiContactPersonalInfoPropertySet(vcard);
		professionalProperties = new MapiContactProfessionalPropertySet(vcard);
		telephoneProperties = new MapiContactTelephonePropertySet(vcard);
		electronicAddressProperties = new MapiContactElectronicAddressPropertySet(vcard);
		physicalAddressProperties = new MapiContactPhysicalAddressPropertySet(vcard);
		eventProperties = new MapiContactEventPropertySet(vcard);
		otherProperties = new MapiContactOtherPropertySet(vcard);
		if (vcard.contains(StringDecoder.decode(new byte[]{})))
			// Added photo from vcard
			photo = MapiContactPhoto.fromVCard(new VCardPhoto(vcard.getByName(StringDecoder.decode(new byte[]{}))));

		// A property without separate values holds several parts in its raw text,
		// so that text is parsed again as a property list to extract the parts.
		if (vcard.contains(StringDecoder.decode(new byte[]{})) && vcard.getByName(StringDecoder.decode(new byte[]{})).getValueCount() == 0)
		{
			// Get the raw text of the field
			String complexField = vcard.getByName(StringDecoder.decode(new byte[]{})).getValue();
			// Replace line breaking symbols manually
			complexField = StringHelper.replace(complexField, "\n", StringDecoder.decode(new byte[]{}));
			complexField = StringHelper.replace(complexField, StringDecoder.decode(new byte[]{}), ";");
			// we create stream with vcard content
			Stream stream = new MemoryStream(TextEncoding.getDefault().getBytes(complexField));
			// This list will contain the parts obtained from the field, not the main vcard fields.
			VCardPropertyList cl = null;
			try
			{
				// parsing complex field. After that we can extract the parts
				cl = VCardSerializer.loadFromStreamWithEncoding(stream, TextEncoding.getDefault());
			}
			finally
			{
				stream.dispose();
			}
			// split assistant info
			if (cl.contains(""))
				professionalProperties.setAssistant(cl.getByName("").getValue());
			if (cl.contains(StringDecoder.decode(new byte[] {
			}))) // split assistant telephone
				telephoneProperties.setAssistantTelephoneNumber(cl.getByName(StringDecoder.decode(new byte[] {
				})).getValue());
		}

		setsIMapiMessageItemMembers(messageClassName, personalInfoProperties.getNotes(), getNameInfo().getDisplayName());
	}

	final String getUid()
	{
		return uid;
	}

	final void setUid(String value)
	{
		uid = value;
	}

	final String getSummary()
	{
		return summary;
	}

	final void setSummary(String value)
	{
		summary = value;
	}

	final String getFormattedName()
	{
		return formattedName;
	}

	final void setFormattedName(String value)
	{
		formattedName = value;
	}

	/** 
	 Returns or sets the name information of the contact
	*/
	public final MapiContactNamePropertySet getNameInfo()
	{
		return nameProperties;
	}
	public final void setNameInfo(MapiContactNamePropertySet value)
	{
		if (value == null)
		{
			value = new MapiContactNamePropertySet();
		}
		nameProperties = value;
	}

	/** 
	 Returns or sets the personal information
	*/
	public final MapiContactPersonalInfoPropertySet getPersonalInfo()
	{
		return personalInfoProperties;
	}
	public final void setPersonalInfo(MapiContactPersonalInfoPropertySet value)
	{
		if (value == null)
		{
			value = new MapiContactPersonalInfoPropertySet();
		}
		personalInfoProperties = value;
	}

	/** 
	 Returns or sets professional information
	*/
	public final MapiContactProfessionalPropertySet getProfessionalInfo()
	{
		return professionalProperties;
	}
	public final void setProfessionalInfo(MapiContactProfessionalPropertySet value)
	{
		if (value == null)
		{
			value = new MapiContactProfessionalPropertySet();
		}
		professionalProperties = value;
	}

	/** 
	 Returns or sets the telephone related information
	*/
	public final MapiContactTelephonePropertySet getTelephones()
	{
		return telephoneProperties;
	}
	public final void setTelephones(MapiContactTelephonePropertySet value)
	{
		if (value == null)
		{
			value = new MapiContactTelephonePropertySet();
		}
		telephoneProperties = value;
	}

	/** 
	 Returns or sets the electronic address information of the contact
	*/
	public final MapiContactElectronicAddressPropertySet getElectronicAddresses()
	{
		return electronicAddressProperties;
	}
	public final void setElectronicAddresses(MapiContactElectronicAddressPropertySet value)
	{
		if (value == null)
		{
			value = new MapiContactElectronicAddressPropertySet();
		}
		electronicAddressProperties = value;
	}

	/** 
	 Returns or sets the physical address information of the contact
	*/
	public final MapiContactPhysicalAddressPropertySet getPhysicalAddresses()
	{
		return physicalAddressProperties;
	}
	public final void setPhysicalAddresses(MapiContactPhysicalAddressPropertySet value)
	{
		if (value == null)
		{
			value = new MapiContactPhysicalAddressPropertySet();
		}
		physicalAddressProperties = value;
	}

	/** 
	 Returns or sets the event related information
	*/
	public final MapiContactEventPropertySet getEvents()
	{
		return eventProperties;
	}
	public final void setEvents(MapiContactEventPropertySet value)
	{
		if (value == null)
		{
			value = new MapiContactEventPropertySet();
		}
		eventProperties = value;
	}

	/** 
	 Returns or sets other information
	*/
	public final MapiContactOtherPropertySet getOtherFields()
	{
		return otherProperties;
	}
	public final void setOtherFields(MapiContactOtherPropertySet value)
	{
		if (value == null)
		{
			value = new MapiContactOtherPropertySet();
		}
		otherProperties = value;
	}

	public final MapiContactPhoto getPhoto()
	{
		return photo;
	}
	public final void setPhoto(MapiContactPhoto value)
	{
		photo = value;
	}

	/** 
	 Reads contact from vCard file
	 @param fileName the path to vCard file.
	*/
	public static MapiContact fromVCard(String fileName)
	{
		if (StringHelper.isNullOrEmpty(fileName))
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

		VCardPropertyList vcard = VCardSerializer.loadFromFile(fileName);
		return new MapiContact(vcard);
	}

	/** 
	 Reads contact from vCard file
	 @param fileName the path to vCard file.
	 @param charset Charset for conversion of encoded string.
	*/
	public static MapiContact fromVCard(String fileName, Charset charset)
	{
		return parseVCard(fileName, TextEncoding.forCharset(charset));
	}
	static MapiContact parseVCard(String fileName, TextEncoding encoding)
	{
		if (StringHelper.isNullOrEmpty(fileName))
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

		VCardPropertyList vcard = VCardSerializer.loadFromFileWithEncoding(fileName, encoding);
		return new MapiContact(vcard);
	}

	/** 
	 Reads contact from vCard file
	 @param stream vCard stream.
	*/
	public static MapiContact fromVCard(InputStream stream)
	{
		return parseVCard(Stream.fromJava(stream));
	}
	static MapiContact parseVCard(Stream stream)
	{
		if (stream == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (!stream.canRead())
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		VCardPropertyList vcard = VCardSerializer.loadFromStream(stream);
		return new MapiContact(vcard);
	}

	/** 
	 Reads contact from vCard file
	 @param stream vCard stream.
	 @param charset Charset for conversion of encoded string.
	*/
	public static MapiContact fromVCard(InputStream stream, Charset charset)
	{
		return parseVCard(Stream.fromJava(stream), TextEncoding.forCharset(charset));
	}
	static MapiContact parseVCard(Stream stream, TextEncoding encoding)
	{
		if (stream == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (!stream.canRead())
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		VCardPropertyList vcard = VCardSerializer.loadFromStreamWithEncoding(stream, encoding);
		return new MapiContact(vcard);
	}

	/** 
	 Creates a MapiMessage from the properties of this contact.
	*/
	public final MapiMessage getUnderlyingMessage()
	{
		return MapiMessage.fromProperties(this.getProperties());
	}

	/** 
	 Saves contact to vCard file.
	 @param fileName the vCard file path.
	*/
	public final void save(String fileName)
	{
		save(fileName, VCardSaveOptions.getDefault());
	}

	/** 
	 Saves contact to one of the supported formats.
	 @param fileName the file path.
	 @param saveFormat Format of contact file.
	*/
	public final void save(String fileName, int saveFormat)
	{
		switch (saveFormat)
		{
			case 0:
				save(fileName, VCardSaveOptions.getDefault());
				return;
			case 2:
				toMapiMessage().save(fileName);
				return;
			default:
				throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}
	}

	/** 
	 Saves contact to file with specified options.
	 @param fileName the file path.
	 @param saveOptions the save contact options.
	*/
	public final void save(String fileName, ContactSaveOptions saveOptions)
	{
		if (StringHelper.isNullOrEmpty(fileName))
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

		if (saveOptions == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		FileStream stream = new FileStream(fileName, 2, 2);
		try
		{
			writeContent(stream, saveOptions);
			Metered.reportUsage(stream);
		}
		finally
		{
			stream.dispose();
		}
	}

	/** 
	 Writes contact content to stream in vCard format.
	*/
	public final void save(OutputStream stream)
	{
		TaskRunner.run(new ContactWriter(this, stream));
	}
	final void writeVCard(Stream stream)
	{
		writeContent(stream, VCardSaveOptions.getDefault());
	}

	/** 
	 Writes contact content to stream in format specified by saveFormat parameter.
	*/
	public final void save(OutputStream stream, int saveFormat)
	{
		TaskRunner.run(new ContactIndexWriter(this, stream, saveFormat));
	}
	final void writeFormat(Stream stream, int saveFormat)
	{
		switch (saveFormat)
		{
			case 0:
				writeContent(stream, VCardSaveOptions.getDefault());
				break;
			case 1:
				writeContent(stream, WebDavContactSaveOptions.getDefault());
				break;

			case 2:
				toMapiMessage().saveAsMsgStream(stream);
				break;
			default:
				throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}
	}

	/** 
	 Writes contact content to stream with additional save options.
	 @param stream the output stream.
	 @param saveOptions the save contact options.
	*/
	public final void save(OutputStream stream, ContactSaveOptions saveOptions)
	{
		TaskRunner.run(new ContactOptionsWriter(this, stream, saveOptions));
	}
	final void writeContent(Stream stream, ContactSaveOptions saveOptions)
	{
		MemoryStream memoryStream;

		if (stream == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (saveOptions == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (!stream.canWrite())
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));

		switch (saveOptions.getSaveFormat())
		{
			case 0:
				{
					VCardSaveOptions vCardSaveOptions = (VCardSaveOptions)ResponseCodeFormatter.tryCast(saveOptions, VCardSaveOptions.class);
					if (vCardSaveOptions == null)
						throw new ArgumentException(StringDecoder.decode(new byte[]{}));

					if (!com.aspose.email.system.Enum.isDefined(ResponseCodeFormatter.toType(VCardVersion.class), vCardSaveOptions.getVersion()))
					{
						throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
					}

					VCardPropertyList list = new MapiContactConverter(this).getContactRecord();
					VCardSerializer.writeVCard(stream, list, vCardSaveOptions);
					return;
				}
			case 1:
				memoryStream = (MemoryStream)ResponseCodeFormatter.tryCast(new MapiContactConverter(this).toStream(), MemoryStream.class);
				byte[] bt = memoryStream.toArray();

				stream.write(bt, 0, bt.length);
				break;
			case 2:
				toMapiMessage().saveAsMsgStream(stream);
				break;
			default:
				throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}
	}

	@Override
	public final void setBodyContent(String bodyContent, int bodyType)
	{
		Checks.checkNotNull(bodyContent, StringDecoder.decode(new byte[]{}));

		// For HTML bodies containing the marker, remove every match of the pattern
		if (bodyType == 1 && StringHelper.containsMarker(bodyContent, StringDecoder.decode(new byte[]{})))
			bodyContent = new PatternReplacer(StringDecoder.decode(new byte[]{})).replace(bodyContent, StringHelper.EMPTY);

		super.setBodyContent(bodyContent, bodyType);
	}

	@Override
	final MapiMessage toMapiMessage()
	{
		MapiMessage message = super.toMapiMessage();

		// Add Notes field
		if (!StringHelper.isNullOrEmpty(getPersonalInfo().getNotes()))
		{
			switch (getPersonalInfo().getBodyType())
			{
				case 0:
					message.setBodyContent(getPersonalInfo().getNotes(), 0);
					break;
				case 1:
					// remove every match of the pattern from the HTML notes
					String body = getPersonalInfo().getNotes();
					if (StringHelper.containsMarker(body, StringDecoder.decode(new byte[]{}))){
						body = new PatternReplacer(StringDecoder.decode(new byte[]{})).replace(getPersonalInfo().getNotes(), StringHelper.EMPTY);}
					message.setBodyContent(body, 1);
					break;
				case 2:
					message.setBodyContent(getPersonalInfo().getNotes(), 2);
					break;
			}
		}

		// Set subject
		String subject = this.getSubject(); 
		if (subject == null)
		{
			subject = this.nameProperties.getDisplayName(); 
		}
		if (subject == null){ subject = StringHelper.EMPTY; }

		message.setSubject(subject);

		// Add property sets into IMapiMessage
		this.getOtherFields().saveToMessage(message);
		this.getNameInfo().saveToMessage(message);
		this.personalInfoProperties.saveTo(message);
		this.getProfessionalInfo().writeToMessage(message);
		this.telephoneProperties.writeToMessage(message);

		this.electronicAddressProperties.saveToMessage(message);
		this.physicalAddressProperties.saveToMessage(message);
		this.eventProperties.saveToMessage(message);

		if (photo != null)
			photo.saveToMessage(message);

		// Add other attachments, other than the photo
		Iterator iterator = this.attachments.iterator();
		while (iterator.hasNext()){
			MapiAttachment attachment = (MapiAttachment) iterator.next();
			if (attachment.getBinaryData() != null && attachment.getBinaryData().length > 0){
				if (!isPhotoAttachment(attachment)) {
					message.getAttachments().add(attachment.getLongFileName(), attachment.getBinaryData()); }}}
		return message;
	}
	private boolean isPhotoAttachment(MapiAttachment attachment){
		if (photo != null && Arrays.equals(photo.getData(), attachment.getBinaryData())) {
			return true;
		}
		return false;
	}
}
