package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/** 
 Represents a Personal Information contact.
*/
@ApiMarker
public class Contact implements IPreferredTextEncodingProvider
{
	private String displayName;
	private String prefix;
	private String givenName;
	private String middleName;
	private String surname;
	private String suffix;
	private String nickname;
	private String notes;
	/** 
	 The format of contact notes (like as in MAPI property).
	 If this property is set to 0, then notes are plain text.
	 If this property is set to 2, then notes are RTF.
	*/
	private int notesFormat = 0;
	private String companyName;
	private String departmentName;
	/** 
	 A ContactPhoto instance allows to manage or retrieve
	 the contact image.
	*/
	private ContactPhoto photo;
	private String hobbies;
	private String language;
	private String jobTitle;
	private String profession;
	private String officeLocation;
	private com.aspose.email.internal.text.Encodings textEncoding;
	private String initials;
	/** 
	 <p>Specifies the original "File As" for the contact.</p>
	 <p>It may be different than display name.</p>
	*/
	private String fileAs;
	/** 
	 Specifies the rule that is used to generate values of the FileAs property.
	*/
	private long fileAsMapping = (long)4294967295L;
	/** 
	 <p>Account name.</p>
	*/
	private String account;
	/** 
	 <p>OrganizationID identification number.</p>
	*/
	private String organizationalIdNumber;
	/** 
	 <p>Customer identification number.</p>
	*/
	private String customerId;
	/** 
	 <p>Government identification number.</p>
	*/
	private String governmentIdNumber;
	private final ObjectIdentifier id = new ObjectIdentifier();
	private int gender = 0;
	/** 
	 Describes the contact's location.
	*/
	private String location;
	/** 
	 encodes the NetBIOS name of the primary computer 
	 associated with this contact.
	*/
	private String computerNetworkName;
	/** 
	 The free-busy information URL.
	*/
	private String freeBusyLocation;

	/** 
	 The collection of email addresses for this contact.
	*/
	private final EmailAddressList emailAddresses = new EmailAddressList();
	/** 
	 The collection of phones for this contact.
	*/
	private final PhoneNumberList phoneNumbers = new PhoneNumberList();
	/** 
	 The collection of physical addresses for this contact.
	*/
	private final PostalAddressList physicalAddresses = new PostalAddressList();
	/** 
	 The collection of URLs for this contact.
	*/
	private final UrlList urls = new UrlList();
	/** 
	 The collection of associated persons for this contact.
	*/
	private final AssociatedPersonsList associatedPersons = new AssociatedPersonsList();
	/** 
	 The collection of events for this contact.
	*/
	private final EventList events = new EventList();
	/** 
	 The collection of instant messengers for this contact.
	*/
	private final InstantMessengerList instantMessengers = new InstantMessengerList();

	/** 
	 The collection of attachments for this contact.
	*/
	private final AttachmentCollection attachments = new AttachmentCollection();
	
	private final Dictionary<PropertyDescriptor, Object> propertyValues = new Dictionary<PropertyDescriptor, Object>();

	/** 
	 Id of this object.
	*/
	public final ObjectIdentifier getId()
	{
		return id;
	}

	/** 
	 The gender of contact.
	*/
	public final int getGender()
	{
		return gender;
	}
	/** 
	 The gender of contact.
	*/
	public final void setGender(int value)
	{
		gender = value;
	}

	/** 
	 Describes the contact's location.
	*/
	public final String getLocation()
	{
		return location;
	}
	/** 
	 Describes the contact's location.
	*/
	public final void setLocation(String value)
	{
		location = value;
	}

	/** 
	 Specifies the office location for this contact.
	*/
	public final String getOfficeLocation()
	{
		return officeLocation;
	}
	/** 
	 Specifies the office location for this contact.
	*/
	public final void setOfficeLocation(String value)
	{
		officeLocation = value;
	}

	/** 
	 The free-busy information URL.
	*/
	public final String getFreeBusyLocation()
	{
		return freeBusyLocation;
	}
	/** 
	 The free-busy information URL.
	*/
	public final void setFreeBusyLocation(String value)
	{
		freeBusyLocation = value;
	}

	/** 
	 encodes the NetBIOS name of the primary computer 
	 associated with this contact.
	*/
	public final String getComputerNetworkName()
	{
		return computerNetworkName;
	}
	/** 
	 encodes the NetBIOS name of the primary computer 
	 associated with this contact.
	*/
	public final void setComputerNetworkName(String value)
	{
		computerNetworkName = value;
	}

	/** 
	 Gets or sets the text encoding used when reading and writing the contact properties.
	 The value is valid in the context of the save and load methods.
	*/
	@Override
	public final Charset getPreferredTextEncoding()
	{
		return CharsetResolver.getCharset(getTextEncoding());
	}

	com.aspose.email.internal.text.Encodings getTextEncoding()
	{
		com.aspose.email.internal.text.Encodings encoding = textEncoding;
		if (encoding == null)
		{
			encoding = com.aspose.email.internal.text.Encodings.getDefault();
		}

		return encoding;
	}

	/** 
	 Gets or sets the text encoding used when reading and writing the contact properties.
	 The value is valid in the context of the save and load methods.
	*/
	@Override
	public final void setPreferredTextEncoding(Charset value)
	{
		setTextEncoding(com.aspose.email.internal.text.Encodings.fromCharset(value));
	}

	void setTextEncoding(com.aspose.email.internal.text.Encodings value)
	{
		textEncoding = value;
	}

	public final String getInitials()
	{
		return initials;
	}
	public final void setInitials(String value)
	{
		initials = value;
	}

	/** 
	 <p>Specifies the name as displayed for this contact.</p>
	*/
	public final String getDisplayName()
	{
		return displayName;
	}
	/** 
	 <p>Specifies the name as displayed for this contact.</p>
	*/
	public final void setDisplayName(String value)
	{
		displayName = value;
	}

	/** 
	 <p>Specifies the prefix for this contact name.</p>
	 <p>The name prefix is part of the contact name.</p>
	*/
	public final String getPrefix()
	{
		return prefix;
	}
	/** 
	 <p>Specifies the prefix for this contact name.</p>
	 <p>The name prefix is part of the contact name.</p>
	*/
	public final void setPrefix(String value)
	{
		prefix = value;
	}

	/** 
	 <p>Specifies the given name of this contact.</p>
	*/
	public final String getGivenName()
	{
		return givenName;
	}
	/** 
	 <p>Specifies the given name of this contact.</p>
	*/
	public final void setGivenName(String value)
	{
		givenName = value;
	}

	/** 
	 <p>Specifies the contact's middle name.</p>
	 <p>The middle name is part of the contact name.</p>
	*/
	public final String getMiddleName()
	{
		return middleName;
	}
	/** 
	 <p>Specifies the contact's middle name.</p>
	 <p>The middle name is part of the contact name.</p>
	*/
	public final void setMiddleName(String value)
	{
		middleName = value;
	}

	/** 
	 <p>Specifies the surname of this contact.</p>
	*/
	public final String getSurname()
	{
		return surname;
	}
	/** 
	 <p>Specifies the surname of this contact.</p>
	*/
	public final void setSurname(String value)
	{
		surname = value;
	}

	/** 
	 <p>Specifies the suffix for this contact name.</p>
	*/
	public final String getSuffix()
	{
		return suffix;
	}
	/** 
	 <p>Specifies the suffix for this contact name.</p>
	*/
	public final void setSuffix(String value)
	{
		suffix = value;
	}

	/** 
	 <p>Gets or sets the notes for this Contact.</p>
	*/
	public final String getNotes()
	{
		return notes;
	}
	/** 
	 <p>Gets or sets the notes for this Contact.</p>
	*/
	public final void setNotes(String value)
	{
		notes = value;
	}

	/** 
	 The format of contact notes (like as in MAPI property).
	 If this property is set to 0, then notes are plain text.
	 If this property is set to 2, then notes are RTF.
	*/
	public final int getNotesFormat()
	{
		return notesFormat;
	}
	/** 
	 The format of contact notes (like as in MAPI property).
	 If this property is set to 0, then notes are plain text.
	 If this property is set to 2, then notes are RTF.
	*/
	public final void setNotesFormat(int value)
	{
		notesFormat = value;
	}

	/** 
	 <p>Returns nickname</p>
	*/
	public final String getNickname()
	{
		return nickname;
	}
	/** 
	 <p>Sets nickname</p>
	*/
	public final void setNickname(String value)
	{
		nickname = value;
	}

	/** 
	 A ContactPhoto instance allows to manage or retrieve
	 the contact image.
	*/
	public final ContactPhoto getPhoto()
	{
		return photo;
	}
	/** 
	 A ContactPhoto instance allows to manage or retrieve
	 the contact image.
	*/
	public final void setPhoto(ContactPhoto value)
	{
		photo = value;
	}

	/** 
	 <p>Defines the name of the company for which the contact works.</p>
	*/
	public final String getCompanyName()
	{
		return companyName;
	}
	/** 
	 <p>Defines the name of the company for which the contact works.</p>
	*/
	public final void setCompanyName(String value)
	{
		companyName = value;
	}

	/** 
	 <p>Defines the contact's profession.</p>
	*/
	public final String getProfession()
	{
		return profession;
	}
	/** 
	 <p>Defines the contact's profession.</p>
	*/
	public final void setProfession(String value)
	{
		profession = value;
	}

	/** 
	 <p>Defines the position title of this contact.</p>
	*/
	public final String getJobTitle()
	{
		return jobTitle;
	}
	/** 
	 <p>Defines the position title of this contact.</p>
	*/
	public final void setJobTitle(String value)
	{
		jobTitle = value;
	}

	/** 
	 <p>Defines the name of the department in which the contact works.</p>
	*/
	public final String getDepartmentName()
	{
		return departmentName;
	}
	/** 
	 <p>Defines the name of the department in which the contact works.</p>
	*/
	public final void setDepartmentName(String value)
	{
		departmentName = value;
	}

	/** 
	 <p>Specifies the original "File As" for the contact.</p>
	 <p>It may be different than display name.</p>
	*/
	public final String getFileAs()
	{
		return fileAs;
	}
	/** 
	 <p>Specifies the original "File As" for the contact.</p>
	 <p>It may be different than display name.</p>
	*/
	public final void setFileAs(String value)
	{
		fileAs = value;
	}

	/** 
	 Specifies the rule that is used to generate values of the FileAs property.
	*/
	public final long getFileAsMapping()
	{
		return fileAsMapping;
	}
	/** 
	 Specifies the rule that is used to generate values of the FileAs property.
	*/
	public final void setFileAsMapping(long value)
	{
		fileAsMapping = value;
	}

	/** 
	 <p>Account name.</p>
	*/
	public final String getAccount()
	{
		return account;
	}
	/** 
	 <p>Account name.</p>
	*/
	public final void setAccount(String value)
	{
		account = value;
	}

	/** 
	 <p>OrganizationID identification number.</p>
	*/
	public final String getOrganizationalIdNumber()
	{
		return organizationalIdNumber;
	}
	/** 
	 <p>OrganizationID identification number.</p>
	*/
	public final void setOrganizationalIdNumber(String value)
	{
		organizationalIdNumber = value;
	}

	/** 
	 <p>Customer identification number.</p>
	*/
	public final String getCustomerId()
	{
		return customerId;
	}
	/** 
	 <p>Customer identification number.</p>
	*/
	public final void setCustomerId(String value)
	{
		customerId = value;
	}

	/** 
	 <p>Government identification number.</p>
	*/
	public final String getGovernmentIdNumber()
	{
		return governmentIdNumber;
	}
	/** 
	 <p>Government identification number.</p>
	*/
	public final void setGovernmentIdNumber(String value)
	{
		governmentIdNumber = value;
	}

	/** 
	 Gets or sets contact's hobbies.
	 The property is valid in the context of DAV contact, 
	 other contact formats simply not support such data.
	*/
	public final String getHobbies()
	{
		return hobbies;
	}
	/** 
	 Gets or sets contact's hobbies.
	 The property is valid in the context of DAV contact, 
	 other contact formats simply not support such data.
	*/
	public final void setHobbies(String value)
	{
		hobbies = value;
	}

	/** 
	 Gets or sets contact's language.
	 The property is valid in the context of DAV contact, 
	 other contact formats simply not support such data.
	*/
	public final String getLanguage()
	{
		return language;
	}
	/** 
	 Gets or sets contact's language.
	 The property is valid in the context of DAV contact, 
	 other contact formats simply not support such data.
	*/
	public final void setLanguage(String value)
	{
		language = value;
	}

	/** 
	 The collection of email addresses for this contact.
	*/
	public final EmailAddressList getEmailAddresses()
	{
		return emailAddresses;
	}

	/** 
	 The collection of physical addresses for this contact.
	*/
	public final PostalAddressList getPhysicalAddresses()
	{
		return physicalAddresses;
	}

	/** 
	 The collection of phones for this contact.
	*/
	public final PhoneNumberList getPhoneNumbers()
	{
		return phoneNumbers;
	}

	/** 
	 The collection of URLs for this contact.
	*/
	public final UrlList getUrls()
	{
		return urls;
	}

	/** 
	 The collection of events for this contact.
	*/
	public final EventList getEvents()
	{
		return events;
	}

	/** 
	 The collection of instant messengers for this contact.
	*/
	public final InstantMessengerList getInstantMessengers()
	{
		return instantMessengers;
	}

	/** 
	 The collection of associated persons for this contact.
	*/
	public final AssociatedPersonsList getAssociatedPersons()
	{
		return associatedPersons;
	}

	/** 
	 The collection of attachments for this contact.
	*/
	public final AttachmentCollection getAttachments()
	{
		return attachments;
	}
	
	final Dictionary<PropertyDescriptor, Object> getPropertyValues()
	{
		return propertyValues;
	}

	/** 
	 Converts <see cref="T:Aspose.Email.Contact" /> to <see cref="T:Aspose.Email.MapiContact" />
	 object.
	 @param contact Instance of <see cref="T:Aspose.Email.Contact" /> MailItem
	 @return Instance of <see cref="T:Aspose.Email.MapiContact" /> MailItem
	*/
	public static MapiContact to_MapiContact(Contact contact)
	{
		if (contact == null)
		{
			return null;
		}

		return new MailItemConverter(contact).toMapiContact();
	}

	/** 
	 Converts <see cref="T:Aspose.Email.MapiContact" /> to 
	 <see cref="T:Aspose.Email.Contact" /> object.
	 @param contact Instance of <see cref="T:Aspose.Email.MapiContact" /> MailItem
	 @return Instance of <see cref="T:Aspose.Email.Contact" /> MailItem
	*/
	public static Contact to_Contact(MapiContact contact)
	{
		if (contact == null)
		{
			return null;
		}

		return new MailItemConverter(contact).toContact();
	}


	/** 
	 Save the contact to stream.
	 Contact data are written in VCard format.
	*/
	public final void save(final OutputStream outputStream)
	{
		com.aspose.email.internal.streams.DeferredWriter.run(new com.aspose.email.internal.ht.StreamCallback(outputStream) {
		@Override
		public void write(Stream stream) {
			Contact.this.writeTo(stream);
		}
	});
	}
	

	void writeTo(Stream stream)
	{
		writeTo(stream, VCardSaveOptions.getDefault());
	}

	/** 
	 Save the contact to a file. The file format is VCard.
	 @param filePath Full path to file.
	*/
	public final void save(String filePath)
	{
		save(filePath, VCardSaveOptions.getDefault());
	}
	
	/** 
	 Stores a contact to a file of a specific format.
	 @param fileName Full path to the resulting file.
	 @param saveOptions Save options
	*/
	public final void save(String fileName, ContactSaveOptions saveOptions)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}

		if (saveOptions == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		// mode 2 / access 2: create the file for writing
		FileStream stream = new FileStream(fileName, 2, 2);
		try
		{
			writeTo(stream, saveOptions);
			if (MeteredLicensing.isEnabled())
			{
				Metered.reportStreamUsage(stream);
			}

		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}

		}
	}

	/** 
	 Stores a contact to a file of a specific format.
	 @param fileName Full path to the resulting file.
	 @param saveFormat Seme of the save formats from <see cref=" 
	 T:Aspose.Email.Contact" />
	*/
	public final void save(String fileName, int saveFormat)
	{
		ContactSaveOptions saveOptions = null;
		switch (saveFormat)
		{
			case 0:
				saveOptions = VCardSaveOptions.getDefault();
				break;
			case 1:
				saveOptions = WebDavContactSaveOptions.getDefault();
				break;
			case 2:
				saveOptions = MapiContactSaveOptions.getDefault();
				break;
			default:
				throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
		}

		save(fileName, saveOptions);
	}


	/** 
	 Stores a contact to a stream of a specific format.
	 @param outputStream stream where the resulting 
	 contact is saved.
	 @param saveFormat Seme of the save formats from <see cref=" 
	 T:Aspose.Email.Contact" />
	*/
	public final void save(final OutputStream outputStream, final int saveFormat)
	{
		com.aspose.email.internal.streams.DeferredWriter.run(new com.aspose.email.internal.ht.StreamCallback(outputStream) {
		@Override
		public void write(Stream stream) {
			Contact.this.writeTo(stream, saveFormat);
		}
	});
	}


	/** 
	 Stores a contact to a stream of a specific format.
	 @param outputStream stream where the resulting 
	 contact is saved.
	 @param saveOptions Save options
	*/
	public final void save(final OutputStream outputStream, final ContactSaveOptions saveOptions)
	{
		com.aspose.email.internal.streams.DeferredWriter.run(new com.aspose.email.internal.ht.StreamCallback(outputStream) {
		@Override
		public void write(Stream stream) {
			Contact.this.writeTo(stream, saveOptions);
		}
	});
	}


	void writeTo(Stream stream, int saveFormat)
	{
		ContactSaveOptions saveOptions = null;
		switch (saveFormat)
		{
			case 0:
				saveOptions = VCardSaveOptions.getDefault();
				break;
			case 1:
				saveOptions = WebDavContactSaveOptions.getDefault();
				break;
			case 2:
				saveOptions = MapiContactSaveOptions.getDefault();
				break;
			default:
				throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
		}

		writeTo(stream, saveOptions);
	}


	void writeTo(Stream stream, ContactSaveOptions saveOptions)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (saveOptions == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (!stream.canWrite())
		{
			throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
		}

		switch (saveOptions.getSaveFormat())
		{
			case 0:
			{
				VCardSaveOptions vCardSaveOptions = com.aspose.email.internal.propertyaccess.TypeConverter.tryCast(saveOptions, VCardSaveOptions.class);
				if (vCardSaveOptions == null)
				{
					throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
				}

				if (!com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.propertyaccess.TypeConverter.toType(VCardVersion.class), com.aspose.email.internal.propertyaccess.TypeConverter.box(vCardSaveOptions.getVersion())))
				{
					throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
				}

				VCardFile.save(stream, new MailItemConverter(this).toVCard(), vCardSaveOptions);
				break;
			}
			case 1:
			{
				byte[] buffer = ((MemoryStream)new MailItemConverter(this).toStream()).toArray();
				stream.write(buffer, 0, buffer.length);
				break;
			}
			case 2:
			{
				new MailItemConverter(this).toMapiContact().toMapiMessage().saveAsMsgStream(stream);
				break;
			}
			default:
			{
				throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
			}

		}
	}


	@Deprecated
	public static Contact load(String filePath)
	{
		// mode 3 / access 1: open the existing file for reading
		FileStream stream = new FileStream(filePath, 3, 1);
		try
		{
			Contact contact = Contact.readFrom(stream);
			if (MeteredLicensing.isEnabled())
			{
				Metered.reportStreamUsage(stream);
			}

			return contact;
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}

		}
	}

	@Deprecated
	public static Contact load(String filePath, int format)
	{
		FileStream stream = new FileStream(filePath, 3, 1);
		try
		{
			Contact contact = Contact.readFrom(stream, format);
			if (MeteredLicensing.isEnabled())
			{
				Metered.reportStreamUsage(stream);
			}

			return contact;
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}

		}
	}

	@Deprecated
	public static Contact load(InputStream inputStream)
	{
		return Contact.readFrom(Stream.fromJava(inputStream));
	}

	static Contact readFrom(Stream stream)
	{
		return Contact.readFrom(stream, ContactLoadFormat.VCard);
	}

	@Deprecated
	public static Contact load(InputStream inputStream, int format)
	{
		return Contact.readFrom(Stream.fromJava(inputStream), format);
	}
	
	static Contact readFrom(Stream stream, int format)
	{
		List<IGenericEnumerable<PropertyRecord3>> groups;
		Contact contact = null;
		switch (format)
		{
			case ContactLoadFormat.VCard:
			{
				contact = new MailItemConverter(stream).toContact();
				break;
			}
			case ContactLoadFormat.WebDav:
			{
				groups = Contact.readGroups(stream);
				contact = new MailItemConverter((Iterable) groups.get_Item(0), 0).toContact();
				break;
			}
			case ContactLoadFormat.Msg:
			{
				MapiMessage message = MapiMessage.readMessageFromStream(stream);
				MapiContact mapiContact = new MapiContact(message);
				contact = new MailItemConverter(mapiContact).toContact();
				break;
			}
			default:
				throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
		}

		return contact;
	}


	@Override
	public String toString()
	{
		return getDisplayName();
	}
	
	//for WebDav Contact loading
	static List<IGenericEnumerable<PropertyRecord3>> readGroups(Stream stream)
	{
		com.aspose.email.internal.parsing.ElementReader reader = new com.aspose.email.internal.parsing.ElementReader(stream);
		try
		{
			reader.setOptions(2);
			List<IGenericEnumerable<PropertyRecord3>> groups = new List<IGenericEnumerable<PropertyRecord3>>();
			List<PropertyRecord3> currentGroup = new List<PropertyRecord3>();
			while (reader.read())
			{
				if (ResourceStringDecoder.decode(new byte[]{}).equals(reader.getName()) && ResourceStringDecoder.decode(new byte[]{}).equals(reader.getDataType()))
				{
					int level = reader.getDepth() + 1;
					if (reader.read())
					{
						while (reader.getDepth() == level)
						{
							PropertyRecord3 property = new PropertyRecord3();
							property.setName(reader.getName());
							property.setDataType(reader.getDataType());
							property.setValue(reader.readValue());
							if (MeteredLicensing.isEnabled())
							{
								Metered.reportDataUsage(com.aspose.email.internal.text.Encodings.getDefault().getBytes(property.toString()));
							}

							currentGroup.addItem(property);
						}
					}
				}

				if (ResourceStringDecoder.decode(new byte[]{}).equals(reader.getName()) && ResourceStringDecoder.decode(new byte[]{}).equals(reader.getDataType()) && currentGroup.size() > 0)
				{
					groups.addItem(currentGroup);
					currentGroup = new List<PropertyRecord3>();
				}
			}


			if (currentGroup.size() > 0)
			{
				groups.addItem(currentGroup);
			}

			return groups;
		}
		finally
		{
			if (reader != null)
			{
				reader.dispose();
			}

		}
	}
}
