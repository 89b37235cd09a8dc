package com.aspose.email;

import com.aspose.email.ms.System.ArrayHelper;
import com.aspose.email.ms.System.Base64FormattingOptions;
import com.aspose.email.ms.System.BitConverterHelper;
import com.aspose.email.ms.System.Convert;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.IO.DataStream;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.ms.java.Enum;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.private_.io.DataStreamAction;
import com.aspose.email.private_.io.DataStreamWriter;
import com.aspose.email.private_.q.TypeCaster;
import com.aspose.email.private_.text.Context;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.List;

/** 
 * Provides access to items of a message container for MAPI objects, which complies with contact specification among {@link MapiMessage} types.
*/
public final class MapiContact implements IMapiMessageItem
{
	private String messageClass;
	private String body;
	private String subject;
	private MapiContactNamePropertySet nameInfo;
	private MapiContactTelephonePropertySet telephones;
	private MapiContactProfessionalPropertySet professionalInfo;
	private MapiContactElectronicAddressPropertySet electronicAddresses;
	private MapiContactPhysicalAddressPropertySet physicalAddresses;
	private MapiContactEventPropertySet events;
	private MapiContactPersonalInfoPropertySet personalInfo;
	private MapiPropertyCollection properties;
	private MapiContactPhoto photo;
	private MapiAttachmentCollection attachments = new MapiAttachmentCollection();
	// String switch table over contact field names.
	private static final StringSwitchMap switchMap = new StringSwitchMap("dav:",
			"urn:schemas:contacts:", "contentclass", "c", "email1", "email2", "email3", "fileas", "fileasid",
			"othercountrycode");

	/** 
	 * Initializes a new instance of the {@link MapiContact} class.
	*/
	public MapiContact()
	{
		// Every property set starts non-null. The photo and the raw property collection stay null.
		setNameInfo(new MapiContactNamePropertySet());
		setPhysicalAddresses(new MapiContactPhysicalAddressPropertySet());
		setPersonalInfo(new MapiContactPersonalInfoPropertySet());
		setProfessionalInfo(new MapiContactProfessionalPropertySet());
		setEvents(new MapiContactEventPropertySet());
		setTelephones(new MapiContactTelephonePropertySet());
		setElectronicAddresses(new MapiContactElectronicAddressPropertySet());
		this.messageClass = "IPM.Contact";
	}

	/** 
	 * Initializes a new instance of the {@link MapiContact} class.
	 * 
	 * @param displayName Contact's display name.
	 * @param electonicAddress Contact's electronic (email) address.
	*/
	public MapiContact(String displayName, String electonicAddress)
	{
		this();
		this.subject = displayName;
		nameInfo.setDisplayName(displayName);
		electronicAddresses.setEmail1(MapiContactElectronicAddress.toMapiContactElectronicAddress(electonicAddress));
		// The Email1 display name takes the form "{displayName} ({address})", and the subject
		// equals the display name.
		electronicAddresses.getEmail1().setDisplayName(StringHelper.format("{0} ({1})", new Object[]{displayName, electonicAddress}));
	}

	/** 
	 * Initializes a new instance of the {@link MapiContact} class.
	 * 
	 * @param displayName Contact's display name.
	 * @param electonicAddress Contact's electronic (email) address.
	 * @param companyName Contact's company name.
	*/
	public MapiContact(String displayName, String electonicAddress, String companyName)
	{
		this(displayName, electonicAddress);
		professionalInfo.setCompanyName(companyName);
	}

	/** 
	 * Initializes a new instance of the {@link MapiContact} class.
	 * 
	 * @param displayName Contact's display name.
	 * @param electonicAddress Contact's electronic (email) address.
	 * @param companyName Contact's company name.
	 * @param primaryTelephoneNumber Contact's primary telephone number.
	*/
	public MapiContact(String displayName, String electonicAddress, String companyName, String primaryTelephoneNumber)
	{
		this(displayName, electonicAddress, companyName);
		telephones.setPrimaryTelephoneNumber(primaryTelephoneNumber);
	}

	/**
	 * Accepts any message class beginning with "IPM.Contact", including longer derived classes.
	 * Any other class throws IllegalStateException.
	 */
	MapiContact(MapiMessage msg)
	{
		if (msg.getMessageClass().startsWith("IPM.Contact"))
		{
			this.nameInfo = new MapiContactNamePropertySet(msg);
			this.personalInfo = new MapiContactPersonalInfoPropertySet(msg);
			this.professionalInfo = new MapiContactProfessionalPropertySet(msg);
			this.telephones = new MapiContactTelephonePropertySet(msg);
			this.electronicAddresses = new MapiContactElectronicAddressPropertySet(msg);
			this.physicalAddresses = new MapiContactPhysicalAddressPropertySet(msg);
			this.events = new MapiContactEventPropertySet(msg);
			this.subject = msg.getSubject();
			this.messageClass = msg.getMessageClass();
			this.body = msg.getBody();
			this.properties = new MapiPropertyCollection();
			photo = MapiContactPhoto.fromMessage(msg);
			// Keeps a copy of every message property keyed by tag. This collection is filled only
			// here and is what getUnderlyingMessage and the certificate export read.
			for (MapiProperty property : (Collection<MapiProperty>) msg.getProperties().getValues())
			{
				this.properties.add(property.getTag(), property);
			}
			for (MapiAttachment attachment : msg.getAttachments())
			{
				// Attachments with null or empty data are dropped.
				if (attachment.getBinaryData() != null && attachment.getBinaryData().length > 0)
				{
					this.attachments.add(attachment.getLongFileName(), attachment.getBinaryData());
				}
			}
		}
		else
		{
			throw new IllegalStateException("Message \u0441lass does not meet IPM.Contact");
		}
	}

	MapiContact(VCardProperties properties)
	{
		if (properties == null)
		{
			throw new IllegalArgumentException("properties");
		}

		this.nameInfo = new MapiContactNamePropertySet(properties);
		this.personalInfo = new MapiContactPersonalInfoPropertySet(properties);
		this.professionalInfo = new MapiContactProfessionalPropertySet(properties);
		this.telephones = new MapiContactTelephonePropertySet(properties);
		this.electronicAddresses = new MapiContactElectronicAddressPropertySet(properties);
		this.physicalAddresses = new MapiContactPhysicalAddressPropertySet(properties);
		this.events = new MapiContactEventPropertySet(properties);
		if (properties.contains("PHOTO"))
		{
			photo = MapiContactPhoto.fromVCardPhoto(new VCardPhoto(properties.get("PHOTO")));
		}

		// An AGENT of value type 0 is parsed as an embedded vCard. Its line breaks become CRLF and
		// escaped semicolons are unescaped first. Only its FN and TEL are used, as the assistant's
		// name and phone; any other AGENT is ignored.
		if (properties.contains("AGENT") && properties.get("AGENT").getValueType() == 0)
		{
			String agentString = properties.get("AGENT").getValue().replace("\n", "\r\n").replace("\\;", ";");
			MemoryStream stream = new MemoryStream(Context.DEFAULT.encode(agentString));
			VCardProperties agentVCardProperties;
			try
			{
				agentVCardProperties = VCardIo.read(stream, Context.DEFAULT);
			}
			finally {if (stream != null) stream.close(); }
			if (agentVCardProperties.contains("FN"))
			{
				this.professionalInfo.setAssistant(agentVCardProperties.get("FN").getValue());
			}
			if (agentVCardProperties.contains("TEL"))
			{
				this.telephones.setAssistantTelephoneNumber(agentVCardProperties.get("TEL").getValue());
			}
		}
		// A vCard-built contact takes its subject from the display name and its body from the
		// notes. Its raw property collection stays null, so no KEY is written on export.
		this.subject = this.getNameInfo().getDisplayName();
		this.messageClass = "IPM.Contact";
		this.body = personalInfo.getNotes();
	}

	/** 
	 * Gets or sets personal name of contact.
	*/
	public MapiContactNamePropertySet getNameInfo()
	{
		return nameInfo;
	}

	/**
	 * Every property-set setter replaces null with an empty set. Export code relies on these
	 * fields being non-null.
	 */
	public void setNameInfo(MapiContactNamePropertySet value)
	{
		nameInfo = value != null ? value : new MapiContactNamePropertySet();
	}

	/** 
	 * Gets or sets personal info of contact.
	*/
	public MapiContactPersonalInfoPropertySet getPersonalInfo()
	{
		return personalInfo;
	}

	public void setPersonalInfo(MapiContactPersonalInfoPropertySet value)
	{
		personalInfo = value != null ? value : new MapiContactPersonalInfoPropertySet();
	}

	/** 
	 * Gets or sets the professional info of contact within an organization.
	*/
	public MapiContactProfessionalPropertySet getProfessionalInfo()
	{
		return professionalInfo;
	}

	public void setProfessionalInfo(MapiContactProfessionalPropertySet value)
	{
		professionalInfo = value != null ? value : new MapiContactProfessionalPropertySet();
	}

	/** 
	 * Gets or sets telephone information for contact.
	*/
	public MapiContactTelephonePropertySet getTelephones()
	{
		return telephones;
	}

	public void setTelephones(MapiContactTelephonePropertySet value)
	{
		telephones = value != null ? value : new MapiContactTelephonePropertySet();
	}

	/** 
	 * Gets or sets electronic addresses of contact.
	*/
	public MapiContactElectronicAddressPropertySet getElectronicAddresses()
	{
		return electronicAddresses;
	}

	public void setElectronicAddresses(MapiContactElectronicAddressPropertySet value)
	{
		electronicAddresses = value != null ? value : new MapiContactElectronicAddressPropertySet();
	}

	/** 
	 * Gets or sets physical address information for contact.
	*/
	public MapiContactPhysicalAddressPropertySet getPhysicalAddresses()
	{
		return physicalAddresses;
	}

	public void setPhysicalAddresses(MapiContactPhysicalAddressPropertySet value)
	{
		physicalAddresses = value != null ? value : new MapiContactPhysicalAddressPropertySet();
	}

	/** 
	 * Gets or sets event information for contact.
	*/
	public MapiContactEventPropertySet getEvents()
	{
		return events;
	}

	public void setEvents(MapiContactEventPropertySet value)
	{
		events = value != null ? value : new MapiContactEventPropertySet();
	}

	/** 
	 * Gets or sets the contact photo.
	*/
	public MapiContactPhoto getPhoto()
	{
		return photo;
	}

	public void setPhoto(MapiContactPhoto value)
	{
		photo = value;
	}

	/** 
	 * Gets the collection of {@link MapiContact} object attachments.
	*/
	public MapiAttachmentCollection getAttachments()
	{
		return attachments;
	}

	/** 
	 * Read a contact item from vCard file.
	 * 
	 * @param filePath vCard file.
	 * @return Contact item.
	*/
	public static MapiContact fromVCard(String filePath)
	{
		// A null or empty path throws before any file access.
		if (StringHelper.isNullOrEmpty(filePath))
		{
			throw new IllegalArgumentException("filePath is null or empty string\r\nParameter name: filePath");
		}

		VCardProperties properties = VCardIo.read(filePath);
		MapiContact result = new MapiContact(properties);
		return result;
	}

	static MapiContact fromStream(DataStream stream)
	{
		if (stream == null)
		{
			throw new IllegalArgumentException("stream");
		}

		// The stream must be readable, or UnsupportedOperationException is thrown.
		if (!stream.canRead())
		{
			throw new java.lang.UnsupportedOperationException("stream does not support reading");
		}

		VCardProperties properties = VCardIo.read(stream);
		MapiContact result = new MapiContact(properties);
		return result;
	}

	/** 
	 * Read a contact from stream in vCard format. 
	 * 
	 * @param stream The stream containing contact in vCard format.
	 * @return Contact item deserialized from stream.
	*/
	public static MapiContact fromVCard(InputStream stream)
	{
		return fromStream(DataStream.wrap(stream));
	}

	static MapiContact fromStream(DataStream stream, Context context)
	{
		if (stream == null)
		{
			throw new IllegalArgumentException("stream");
		}

		if (!stream.canRead())
		{
			throw new java.lang.UnsupportedOperationException("stream does not support reading");
		}

		VCardProperties properties = VCardIo.read(stream, context);
		MapiContact result = new MapiContact(properties);
		return result;
	}

	/** 
	 * Read a contact from stream in vCard format. 
	 * 
	 * @param stream The stream containing contact in vCard format.
	 * @param encoding The encoding used to read the contact.
	 * @return Contact item deserialized from stream.
	*/
	public static MapiContact fromVCard(InputStream stream, Charset encoding)
	{
		return fromStream(DataStream.wrap(stream), Context.fromCharset(encoding));
	}

	/** 
	 * Gets the underlying MAPI message representation.
	*/
	public MapiMessage getUnderlyingMessage()
	{
		// Built from the current property sets, photo and attachments of the contact.
		return toMapiMessage();
	}

	/** 
	 * Save contact into file in vCard format.
	 * 
	 * @param fileName Name of file to save.
	*/
	public void save(String fileName)
	{
		save(fileName, VCardSaveOptions.getDefault());
	}

	/** 
	 * Save contact into file in specified format.
	 * 
	 * @param fileName Name of file to save.
	 * @param saveFormat Format to save file in. 
	 * Pass 0 to save in vCard format or pass 2 to save in Microsoft Outlook message (.msg) format.
	*/
	public void save(String fileName, int saveFormat)
	{
		// Only 0 (vCard) and 2 (msg) are accepted; any other value throws
		// UnsupportedOperationException.
		switch (saveFormat)
		{
			case 0:
				save(fileName, VCardSaveOptions.getDefault());
				break;
			case 2:
				toMapiMessage().save(fileName);
				break;
			default:
				throw new java.lang.UnsupportedOperationException("the specified save format is not supported");
		}
	}

	/** 
	 * Save contact into file.
	 * 
	 * @param fileName Name of file to save.
	 * @param saveOptions Object that specifies what 
	 * format should the contact have. If you pass an instance of {@link VCardSaveOptions} 
	 * the contact will be saved in vCard (.vcf) format.
	*/
	public void save(String fileName, ContactSaveOptions saveOptions)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new IllegalArgumentException("filePath is null or empty string\r\nParameter name: filePath");
		}
		if (saveOptions == null)
		{
			throw new IllegalArgumentException("saveOptions");
		}

		// The file stream is closed even if writing fails.
		FileStream fileStream = new FileStream(fileName, 2, 2);
		try
		{
			saveToStream(fileStream, saveOptions);
		}
		finally {if (fileStream != null) fileStream.close(); }
	}

	void writeVCard(DataStream stream)
	{
		saveToStream(stream, VCardSaveOptions.getDefault());
	}

	/** 
	 * Saves contact into the stream in vCard format.
	 * 
	 * @param stream Stream to save to.
	*/
	public void save(OutputStream stream)
	{
		DataStreamWriter.execute(new DataStreamAction(stream) { @Override public void write(DataStream stream) { MapiContact.this.writeVCard(stream); }});
	}

	void saveToStream(DataStream stream, int saveFormat)
	{
		switch (saveFormat)
		{
			case 0:
				saveToStream(stream, VCardSaveOptions.getDefault());
				break;
			case 2:
				toMapiMessage().writeMsg(stream);
				break;
			default:
				throw new java.lang.UnsupportedOperationException("the specified save format is not supported");
		}
	}

	/** 
	 * Save contact into stream in specified format.
	 * 
	 * @param stream The stream to write the contact to.
	 * @param saveFormat Format to save file in. 
	 * Pass 0 to save in vCard format or pass 2 to save in Microsoft Outlook message (.msg) format.
	*/
	public void save(OutputStream stream, int saveFormat)
	{
		DataStreamWriter.execute(new DataStreamAction(stream) { @Override public void write(DataStream stream) { MapiContact.this.saveToStream(stream, saveFormat); }});
	}

	void saveToStream(DataStream stream, ContactSaveOptions options)
	{
		if (stream == null)
		{
			throw new IllegalArgumentException("stream");
		}

		if (options == null)
		{
			throw new IllegalArgumentException("saveOptions");
		}

		if (!stream.canWrite())
		{
			throw new java.lang.UnsupportedOperationException("stream does not support writing");
		}

		switch (options.getSaveFormat())
		{
			case 0:
				// Format 0 requires the options to actually be a VCardSaveOptions, otherwise
				// IllegalArgumentException. Its version must be a defined VCardVersion constant.
				VCardSaveOptions vCardOptions = TypeCaster.cast(options, VCardSaveOptions.class);
				if (vCardOptions == null)
				{
					throw new IllegalArgumentException("The specified saveOptions has incorrect save format");
				}
				else
				{
					if (!Enum.isDefined(VCardVersion.class, vCardOptions.getVersion()))
					{
						throw new java.lang.UnsupportedOperationException("The specified vCard version is not supported");
					}
				}
				VCardIo.write(stream, toVCardProperties(), vCardOptions);
				break;
			case 2:
				toMapiMessage().writeMsg(stream);
				break;
			default:
				throw new java.lang.UnsupportedOperationException("the specified save format is not supported");
		}
	}

	/** 
	 * Save contact into stream in specified format.
	 * 
	 * @param stream Stream to save contact into.
	 * @param saveOptions Object that specifies what 
	 * format should the contact have. If you pass an instance of {@link VCardSaveOptions} 
	 * the contact will be saved/converted into vCard (.vcf) format.
	*/
	public void save(OutputStream stream, ContactSaveOptions saveOptions)
	{
		DataStreamWriter.execute(new DataStreamAction(stream) { @Override public void write(DataStream stream) { MapiContact.this.saveToStream(stream, saveOptions); }});
	}

	/** 
	 * Indicates the type of a message or object associated with it. 
	*/
	@Override
	public String getMessageClass()
	{
		return messageClass;
	}

	/** 
	 * Gets message's textual body.
	*/
	@Override
	public String getBody()
	{
		return body;
	}

	/** 
	 * Gets message's subject.
	*/
	@Override
	public String getSubject()
	{
		return subject;
	}

	/** 
	 * Converts {@link MapiContact} to {@link MapiMessage}. 
	 * The property sets and the {@link MapiContactPhoto} are exported to the message,
	 * and {@link MapiAttachment} objects with data are added to it.
	 * The message subject is the contact subject, else its display name.
	 * 
	 * @return {@link MapiMessage} converted from {@link MapiContact}.
	*/
	MapiMessage toMapiMessage()
	{
		// The subject falls back to the display name, then to "". A null body becomes "".
		MapiMessage result = new MapiMessage(null, null, (subject != null ? subject : ((nameInfo.getDisplayName() != null ? subject != null ? subject : nameInfo.getDisplayName() : ""))), (body != null ? body : ""), 1, false);
		// The contact's own message class is written explicitly, so a derived class read from a
		// message is kept.
		result.setProperty(MapiProperty.createBinary(MapiPropertyTag.PR_MESSAGE_CLASS_W, Context.UNICODE.encode(messageClass)));
		this.getNameInfo().exportToMessage(result);
		this.personalInfo.exportToMessage(result);
		this.getProfessionalInfo().exportToMessage(result);
		this.telephones.exportToMessage(result);
		this.electronicAddresses.exportToMessage(result);
		this.physicalAddresses.saveToMessage(result);
		this.events.exportToMessage(result);
		if (photo != null)
		{
			this.photo.saveToMessage(result);
		}
		for (MapiAttachment attachment : attachments)
		{
			// Only attachments with non-empty data are copied into the message.
			if (attachment.getBinaryData() != null && attachment.getBinaryData().length > 0)
			{
				result.getAttachments().add(attachment.getLongFileName(), attachment.getBinaryData());
			}
		}
		return result;
	}

	/**
	 * Sets that are null are skipped. NOTE is added only for a non-empty body and FN only for a
	 * non-empty subject, after the property sets have been exported.
	 */
	private VCardProperties toVCardProperties()
	{
		VCardProperties result = new VCardProperties();
		if (nameInfo != null)
		{
			nameInfo.exportVCard(result);
		}
		if (personalInfo != null)
		{
			personalInfo.exportVCard(result);
		}
		if (professionalInfo != null)
		{
			professionalInfo.exportVCard(result);
		}
		if (telephones != null)
		{
			telephones.exportVCard(result);
		}
		if (electronicAddresses != null)
		{
			electronicAddresses.exportVCard(result);
		}
		if (physicalAddresses != null)
		{
			physicalAddresses.addToVCard(result);
		}
		if (this.events != null)
		{
			this.events.exportVCard(result);
		}
		if (photo != null)
		{
			photo.addToVCard(result);
		}
		if (!StringHelper.isNullOrEmpty(getBody()))
		{
			VCardProperty noteProperty = new VCardProperty();
			noteProperty.setName("NOTE");
			noteProperty.setValue(getBody());
			result.put("NOTE", noteProperty);
		}
		if (!StringHelper.isNullOrEmpty(getSubject()))
		{
			VCardProperty nameProperty = new VCardProperty();
			nameProperty.setName("FN");
			nameProperty.setValue(getSubject());
			result.put("FN", nameProperty);
		}
		// Each multi-valued entry is a list of records: a 2-byte type, then a 2-byte size that
		// includes the 4-byte header. Scanning stops at a size below 4 or one that runs past the
		// entry end. The payload of the first type-3 record (size minus 4 bytes) becomes KEY, and
		// entries of 4 bytes or fewer are never scanned.
		if (properties != null && properties.contains(MapiPropertyTag.PR_USER_X_509_CERTIFICATE))
		{
			MapiProperty key = properties.getProperty(MapiPropertyTag.PR_USER_X_509_CERTIFICATE);
			if (key.getMVEntries().size() > 0)
			{
				for (byte[] mvEntry : (List<byte[]>) key.getMVEntries())
				{
					byte[] binaryValue = null;
					for (int i = 0; i < mvEntry.length - 4; )
					{
						int x509Type = BitConverterHelper.readUInt16(mvEntry, i);
						int size = BitConverterHelper.readUInt16(mvEntry, i + 2);
						if ((size & 0xFFFF) < 4 || (size & 0xFFFF) > mvEntry.length - i)
						{
							break;
						}
						if ((x509Type & 0xFFFF) == 3) // value
						{
							binaryValue = new byte[(size & 0xFFFF) - 4];
							ArrayHelper.copy(mvEntry, i + 4, binaryValue, 0, (size & 0xFFFF) - 4);
							break;
						}
						i += (size & 0xFFFF);
					}
					if (binaryValue != null)
					{
						VCardProperty keyProperty = new VCardProperty();
						keyProperty.setName("KEY");
						keyProperty.setTypes(new String[]{"X509"});
						keyProperty.setEncodingType(1);
						keyProperty.setEncoding(Context.DEFAULT);
						// The certificate is Base64 with line breaks, with a CRLF before and
						// after. Only the first entry that yields a value is exported.
						keyProperty.setBinaryValue(StringHelper.concat(new String[]{"\r\n", Convert.toBase64String(binaryValue, 0, binaryValue.length, Base64FormattingOptions.InsertLineBreaks), "\r\n"}));
						result.put("KEY", keyProperty);
						break;
					}
				}
			}
		}
		return result;
	}
}
