package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.threading.TaskRunner;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Represents a contact for online email services such as Hotmail, Gmail and etc.
 * 
 */
public class Contact implements IPreferredTextEncodingProvider
{
	private int gender = 0;

	/** 
	 Gets an object identifier.
	 
	*/
	private final ObjectIdentifier id = new ObjectIdentifier();

	/**
	 * Gets object identifier.
	 * 
	 * @return The object identifier.
	 */
	public ObjectIdentifier getId()
	{
		return id;
	}

	/**
	 * Gets contact gender.
	 * 
	 * @return The contact gender.
	 */
	public int getGender()
	{
		return gender;
	}

	/**
	 * Sets contact gender.
	 * 
	 * @param value The contact gender.
	 */
	public void setGender(int value)
	{
		gender = value;
	}

	private String location;

	/**
	 * Gets a contact location.
	 * 
	 * @return The contact location.
	 */
	public String getLocation()
	{
		return location;
	}

	/**
	 * Sets a contact location.
	 * 
	 * @param value The contact location.
	 */
	public void setLocation(String value)
	{
		location = value;
	}

	private String officeLocation;

	/**
	 * Gets a contact office location.
	 * 
	 * @return The contact office location.
	 */
	public String getOfficeLocation()
	{
		return officeLocation;
	}

	/**
	 * Sets contact office location.
	 * 
	 * @param value The contact office location.
	 */
	public void setOfficeLocation(String value)
	{
		officeLocation = value;
	}

	private String freeBusyLocation;

	/**
	 * Gets contact free/busy location.
	 * 
	 * @return The contact free busy location.
	 */
	public String getFreeBusyLocation()
	{
		return freeBusyLocation;
	}

	/**
	 * Sets contact free/busy location.
	 * 
	 * @param value The contact free busy location.
	 */
	public void setFreeBusyLocation(String value)
	{
		freeBusyLocation = value;
	}

	private String computerNetworkName;

	/**
	 * Gets contact computer network name.
	 * 
	 * @return The contact computer network name.
	 */
	public String getComputerNetworkName()
	{
		return computerNetworkName;
	}

	/**
	 * Sets contact computer network name.
	 * 
	 * @param value The contact computer network name.
	 */
	public void setComputerNetworkName(String value)
	{
		computerNetworkName = value;
	}

	/** 
	 Gets or sets preferred text encoding to save the contact.
	 
	*/
	private TextEncoding encodingSettings;

	TextEncoding getEncodingSettings()
	{
		TextEncoding encoding;

		if ((encoding = this.encodingSettings) == null)
		{
			encoding = TextEncoding.getDefaultEncoding();
		}
		return encoding;
	}

	/**
	 * Gets preferred text encoding (for non ascii samples) to save the contact.
	 * 
	 * @return The preferred text encoding.
	 */
	@Override
	public java.nio.charset.Charset getPreferredTextEncoding()
	{
		return TextEncoding.toCharset(getEncodingSettings());
	}

	void setEncodingSettings(TextEncoding value)
	{
		this.encodingSettings = value;
	}

	/**
	 * Sets preferred text encoding (for non ascii samples) to save contact.
	 * 
	 * @param value The preferred text encoding.
	 */
	@Override
	public void setPreferredTextEncoding(java.nio.charset.Charset value)
	{
		this.setEncodingSettings(TextEncoding.fromCharset(value));
	}

	private String initials;

	/**
	 * Gets the initials of the contact person.
	 * 
	 * @return The initials.
	 */
	public String getInitials()
	{
		return initials;
	}

	/**
	 * Sets the initials of the contact person.
	 * 
	 * @param value The initials.
	 */
	public void setInitials(String value)
	{
		initials = value;
	}

	/** 
	 Specifies a display name ordering.
	 
	*/
	private int displayNameOrdering = 0;

	/**
	 * Gets the display name ordering.
	 * 
	 * @return One of the <see cref="T:com.aspose.email.DisplayNameOrdering"></see> values.
	 */
	public int getDisplayNameOrdering()
	{
		return displayNameOrdering;
	}

	/**
	 * Sets the display name ordering.
	 * 
	 * @param value One of the <see cref="T:com.aspose.email.DisplayNameOrdering"></see> values.
	 */
	public void setDisplayNameOrdering(int value)
	{
		displayNameOrdering = value;
	}

	/** 
	 Gets or sets a contact display name.
	 
	*/
	private String displayName;

	/**
	 * Gets the display name.
	 * 
	 * @return The display name.
	 */
	public String getDisplayName()
	{
		return displayName;
	}

	/**
	 * Sets the display name.
	 * 
	 * @param value The display name.
	 */
	public void setDisplayName(String value)
	{
		displayName = value;
	}

	/** 
	 Gets or sets a contact person prefix.
	 
	*/
	private String prefix;

	/**
	 * Gets the prefix.
	 * 
	 * @return The prefix.
	 */
	public String getPrefix()
	{
		return prefix;
	}

	/**
	 * Sets the prefix.
	 * 
	 * @param value The prefix.
	 */
	public void setPrefix(String value)
	{
		prefix = value;
	}

	/** 
	 Gets or sets a contact person given name. 
	 
	*/
	private String givenName;

	/**
	 * Gets the given name.
	 * 
	 * @return The given name.
	 */
	public String getGivenName()
	{
		return givenName;
	}

	/**
	 * Sets the given name.
	 * 
	 * @param value The given name.
	 */
	public void setGivenName(String value)
	{
		givenName = value;
	}

	/** 
	 Gets or sets a contact person middle name.
	 
	*/
	private String middleName;

	/**
	 * Gets the middle name.
	 * 
	 * @return The middle name.
	 */
	public String getMiddleName()
	{
		return middleName;
	}

	/**
	 * Sets the middle name.
	 * 
	 * @param value The middle name.
	 */
	public void setMiddleName(String value)
	{
		middleName = value;
	}

	/** 
	 Gets or sets a surname of the contact person. 
	 
	*/
	private String surname;

	/**
	 * Gets the surname.
	 * 
	 * @return The surname.
	 */
	public String getSurname()
	{
		return surname;
	}

	/**
	 * Sets the surname.
	 * 
	 * @param value The surname.
	 */
	public void setSurname(String value)
	{
		surname = value;
	}

	/** 
	 Gets or sets contact person's name suffix.
	 
	*/
	private String suffix;

	/**
	 * Gets the name suffix.
	 * 
	 * @return The name suffix.
	 */
	public String getSuffix()
	{
		return suffix;
	}

	/**
	 * Sets the name suffix.
	 * 
	 * @param value The name suffix.
	 */
	public void setSuffix(String value)
	{
		suffix = value;
	}

	/** 
	 Gets or sets Contact notes.
	 
	*/
	private String notes;

	/**
	 * Gets contact notes.
	 * 
	 * @return The notes.
	 */
	public String getNotes()
	{
		return notes;
	}

	/**
	 * Sets contact notes.
	 * 
	 * @param value The notes.
	 */
	public void setNotes(String value)
	{
		notes = value;
	}

	private int notesFormat = 0;

	/**
	 * Gets a notes format.
	 * 
	 * @return One of the <see cref="T:com.aspose.email.MessageFormatStorageType"></see> values specifying the notes format.
	 */
	public int getNotesFormat()
	{
		return notesFormat;
	}

	/**
	 * Sets a notes format.
	 * 
	 * @param value One of the <see cref="T:com.aspose.email.MessageFormatStorageType"></see> values specifying the notes format.
	 */
	public void setNotesFormat(int value)
	{
		notesFormat = value;
	}

	private String nickname;

	/**
	 * Gets a  contact person nickname.
	 * 
	 * @return The nickname.
	 */
	public String getNickname()
	{
		return nickname;
	}

	/**
	 * Sets a  contact person nickname
	 * 
	 * @param value The nickname.
	 */
	public void setNickname(String value)
	{
		nickname = value;
	}

	private ContactPhoto photo;

	/**
	 * Gets photo.
	 * 
	 * @return The photo.
	 */
	public ContactPhoto getPhoto()
	{
		return photo;
	}

	/**
	 * Sets photo.
	 * 
	 * @param value The photo.
	 */
	public void setPhoto(ContactPhoto value)
	{
		photo = value;
	}

	/** 
	 Gets or sets contact company name.
	 
	*/
	private String companyName;

	/**
	 * Gets the company name.
	 * 
	 * @return The company name.
	 */
	public String getCompanyName()
	{
		return companyName;
	}

	/**
	 * Sets the company name.
	 * 
	 * @param value The company name.
	 */
	public void setCompanyName(String value)
	{
		companyName = value;
	}

	/** 
	 Gets or sets a contact person profession. 
	 
	*/
	private String profession;

	/**
	 * Gets the profession.
	 * 
	 * @return The profession.
	 */
	public String getProfession()
	{
		return profession;
	}

	/**
	 * Sets the profession.
	 * 
	 * @param value The profession.
	 */
	public void setProfession(String value)
	{
		profession = value;
	}

	private String jobTitle;

	/**
	 * Gets the job title.
	 * 
	 * @return The job title.
	 */
	public String getJobTitle()
	{
		return jobTitle;
	}

	/**
	 * Sets the job title.
	 * 
	 * @param value The job title.
	 */
	public void setJobTitle(String value)
	{
		jobTitle = value;
	}

	private String departmentName;

	/**
	 * Gets the department name.
	 * 
	 * @return The department name.
	 */
	public String getDepartmentName()
	{
		return departmentName;
	}

	/**
	 * Sets the department name.
	 * 
	 * @param value The department name.
	 */
	public void setDepartmentName(String value)
	{
		departmentName = value;
	}

	/** 
	 Gets or sets the string that specifies how the contact should be filed.
	 
	*/
	private String fileAs;

	/**
	 * Gets the file as name.
	 * 
	 * @return The file as name.
	 */
	public String getFileAs()
	{
		return fileAs;
	}

	/**
	 * Sets the file as name.
	 * 
	 * @param value The file as name.
	 */
	public void setFileAs(String value)
	{
		fileAs = value;
	}

	/** 
	 Gets or sets file as mapping.
	 
	*/
	private long fileAsMapping = 0xFFFFFFFFL;

	/**
	 * Gets the file as mapping.
	 * 
	 * @return The file as mapping.
	 */
	public long getFileAsMapping()
	{
		return fileAsMapping;
	}

	/**
	 * Sets the file as mapping.
	 * 
	 * @param value The file as mapping.
	 */
	public void setFileAsMapping(long value)
	{
		fileAsMapping = value;
	}

	/** 
	 Gets or sets account.
	 
	*/
	private String account;

	/**
	 * Gets the account.
	 * 
	 * @return The account.
	 */
	public String getAccount()
	{
		return account;
	}

	/**
	 * Sets the account.
	 * 
	 * @param value The account.
	 */
	public void setAccount(String value)
	{
		account = value;
	}

	/** 
	 Gets or sets organizational id number.
	 
	*/
	private String organizationalIdNumber;

	/**
	 * Gets the organizational id number.
	 * 
	 * @return The organizational id number.
	 */
	public String getOrganizationalIdNumber()
	{
		return organizationalIdNumber;
	}

	/**
	 * Sets the organizational id number.
	 * 
	 * @param value The organizational id number.
	 */
	public void setOrganizationalIdNumber(String value)
	{
		organizationalIdNumber = value;
	}

	/** 
	 Gets or sets customer id.
	 
	*/
	private String customerId;

	/**
	 * Gets the customer id.
	 * 
	 * @return The customer id.
	 */
	public String getCustomerId()
	{
		return customerId;
	}

	/**
	 * Sets the customer id.
	 * 
	 * @param value The customer id.
	 */
	public void setCustomerId(String value)
	{
		customerId = value;
	}

	/** 
	 Gets or sets government id number.
	 
	*/
	private String governmentIdNumber;

	/**
	 * Gets the government id number.
	 * 
	 * @return The government id number.
	 */
	public String getGovernmentIdNumber()
	{
		return governmentIdNumber;
	}

	/**
	 * Sets the government id number.
	 * 
	 * @param value The government id number.
	 */
	public void setGovernmentIdNumber(String value)
	{
		governmentIdNumber = value;
	}

	private String hobbies;

	/**
	 * Gets contact person hobbies.
	 * 
	 * @return The hobbies string.
	 */
	public String getHobbies()
	{
		return hobbies;
	}

	/**
	 * Sets contact person hobbies.
	 * 
	 * @param value The hobbies string.
	 */
	public void setHobbies(String value)
	{
		hobbies = value;
	}

	/** 
	 Gets or sets language.
	 
	*/
	private String language;

	/**
	 * Gets the language.
	 * 
	 * @return The language.
	 */
	public String getLanguage()
	{
		return language;
	}

	/**
	 * Sets the language.
	 * 
	 * @param value The language.
	 */
	public void setLanguage(String value)
	{
		language = value;
	}

	/** 
	 Collection of contact's email addresses.
	 
	*/
	private final EmailAddressList emailAddresses = new EmailAddressList();

	/**
	 * Gets the email addresses.
	 * 
	 * @return Contact's email addresses.
	 */
	public EmailAddressList getEmailAddresses()
	{
		return emailAddresses;
	}

	/** 
	 Collection of contact's physical addresses.
	 
	*/
	private final PostalAddressList physicalAddresses = new PostalAddressList();

	/**
	 * Gets the physical address collection.
	 * 
	 * @return Contact's physical addresses.
	 */
	public PostalAddressList getPhysicalAddresses()
	{
		return physicalAddresses;
	}

	/** 
	 Gets a list of phone numbers.
	 
	*/
	private final PhoneNumberList phoneNumbers = new PhoneNumberList();

	/**
	 * Gets the phone numbers.
	 * 
	 * @return The phone number list.
	 */
	public PhoneNumberList getPhoneNumbers()
	{
		return phoneNumbers;
	}

	/** 
	 Collection of contact's URLs.
	 
	*/
	private final UrlList urls = new UrlList();

	/**
	 * Gets urls collection.
	 * 
	 * @return The url collection.
	 */
	public UrlList getUrls()
	{
		return urls;
	}

	/** 
	 Collection of contact events.
	 
	*/
	private final EventList events = new EventList();

	/**
	 * Gets events collection.
	 * 
	 * @return Contact's events.
	 */
	public EventList getEvents()
	{
		return events;
	}

	/** 
	 A collection of contact instant messengers.
	 
	*/
	private final InstantMessengerList instantMessengers = new InstantMessengerList();

	/**
	 * Gets IM addresses collection.
	 * 
	 * @return Contact's IM collection.
	 */
	public InstantMessengerList getInstantMessengers()
	{
		return instantMessengers;
	}

	/** 
	 Collection of associated persons.
	 
	*/
	private final AssociatedPersonsList associatedPersons = new AssociatedPersonsList();

	/**
	 * Gets a collection associated persons.
	 * 
	 * @return Collection associated persons.
	 */
	public AssociatedPersonsList getAssociatedPersons()
	{
		return associatedPersons;
	}

	/** 
	 Contact attachments.
	 
	*/
	private final AttachmentCollection attachments = new AttachmentCollection();

	/**
	 * Gets the attachments for the contact.
	 * 
	 * @return The attachment collection.
	 */
	public AttachmentCollection getAttachments()
	{
		return attachments;
	}

	private final Dictionary extendedProperties = new Dictionary();

	Dictionary getExtendedProperties()
	{
		return extendedProperties;
	}

	///// <summary>
	///// Converts Contact to MapiContact.
	///// </summary>
	///// <param name="contact">The contact object.</param>
	///// <returns>The MAPI contact.</returns>
	public static MapiContact to_MapiContact(Contact contact)
	{
		if (contact == null)
		{
			return null;
		}

		MapiContactConverter contactConverter = new MapiContactConverter(contact);
		return contactConverter.getMapiContact();
	}

	///// <summary>
	///// Converts MapiContact to Contact.
	///// </summary>
	///// <param name="contact">The MapiContact object.</param>
	///// <returns>The contact object.</returns>
	public static Contact to_Contact(MapiContact contact)
	{
		if (contact == null)
		{
			return null;
		}

		MapiContactConverter converter = new MapiContactConverter(contact);
		return converter.getContact();
	}

	///// <summary>
	///// Saves Contact to a stream as VCF.
	///// </summary>
	///// <param name="rawStream">The system.io.stream object.</param>
	void saveToStream(Stream rawStream)
	{
		saveToStreamWithOptions(rawStream, VCardSaveOptions.getDefault());
	}

	///// <summary>
	///// Saves Contact to a stream as VCF.
	///// </summary>
	///// <param name="stream">The java.io.OutputStream object.</param>
	public void save(java.io.OutputStream stream)
	{
		TaskRunner.run(new SaveToStreamTask(this, stream));
	}

	////// <summary>
	////// Saves contact to a disk as VCF.
	////// </summary>
	////// <param name="fileName">Full path to the file to save contact to.</param>

	public void save(String fileName)
	{
		save(fileName, VCardSaveOptions.getDefault());
	}

	///// <summary>
	///// Saves Contact to disk as a file with specified options.
	///// </summary>
	///// <param name="fileName">Full file name where to save.</param>
	///// <param name="saveOptions">SaveOptions object with format-specific parameters</param>

	public void save(String fileName, ContactSaveOptions saveOptions)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new ArgumentException(beg.a(new byte[]{}), beg.a(new byte[]{}));
		}
		if (saveOptions == null)
		{
			throw new ArgumentNullException(beg.a(new byte[]{}));
		}

		FileStream stream = new FileStream(fileName, 2, 2);

		try
		{
			saveToStreamWithOptions(stream, saveOptions);

			//report to license manager
			com.aspose.email.Metered.reportUsage(stream);
		}
		finally
		{
			stream.dispose();
		}
	}

	///// <summary>
	///// Saves Contact to disk as a file using specified predefined format.
	///// </summary>
	///// <param name="fileName">Full file name where to save.</param>
	///// <param name="format">Predefined save format.</param>

	public void save(String fileName, int format)
	{
		ContactSaveOptions saveOptions;
		switch (format)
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
				throw new NotSupportedException(beg.a(new byte[]{}));
		}
		save(fileName, saveOptions);
	}

	///// <summary>
	///// Saves Contact to Stream as a file using specified predefined format.
	///// </summary>
	///// <param name="format">Predefined save format.</param>
	void saveToStreamFormat(Stream stream, int format)
	{
		ContactSaveOptions saveOptions;
		switch (format)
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
				throw new NotSupportedException(beg.a(new byte[]{}));
		}
		saveToStreamWithOptions(stream, saveOptions);
	}

	///// <summary>
	///// Saves Contact to a stream using specified predefined format.
	///// </summary>
	///// <param name="stream">The java.io.OutputStream object.</param>
	///// <param name="format">Predefined save format.</param>

	public void save(java.io.OutputStream stream, int format)
	{
		TaskRunner.run(new SaveFormatTask2(this, stream, format));
	}

	void saveToStreamWithOptions(Stream rawStream, ContactSaveOptions saveOptions)
	{
		if (rawStream == null)
		{
			throw new ArgumentNullException(beg.a(new byte[]{}));
		}
		if (saveOptions == null)
		{
			throw new ArgumentNullException(beg.a(new byte[]{}));
		}

		if (!rawStream.canWrite())
		{
			throw new NotSupportedException(beg.a(new byte[]{}));
		}

		switch (saveOptions.getSaveFormat())
		{
			case 0:
				{
					VCardSaveOptions vCardSaveOptions =
						(VCardSaveOptions) ResponseCodeFormatter.asType(saveOptions, VCardSaveOptions.class);
					if (vCardSaveOptions == null)
					{
						throw new ArgumentException(beg.a(new byte[]{}));
					}

					if (!com.aspose.email.system.Enum.isDefined(ResponseCodeFormatter.getType(VCardVersion.class),
							ResponseCodeFormatter.box(vCardSaveOptions.getVersion())))
					{
						throw new NotSupportedException(beg.a(new byte[]{}));
					}

					MapiContactConverter converter = new MapiContactConverter(this);
					VCardSerializer.write(rawStream, converter.getContactRecord(), vCardSaveOptions);
					break;
				}
			case 1:
				{
					MapiContactConverter converter = new MapiContactConverter(this);
					MemoryStream ms = (MemoryStream) converter.toStream();
					byte[] bytes = ms.toArray();
					rawStream.write(bytes, 0, bytes.length);
					break;
				}
			case 2:
				{
					MapiContactConverter converter = new MapiContactConverter(this);
					MapiContact item = converter.getMapiContact();
					item.toMapiMessage().saveAsMsgStream(rawStream);
					break;
				}
			default:
				throw new NotSupportedException(beg.a(new byte[]{}));
		}
	}

	///// <summary>
	///// Saves Contact with specified options to a
	///// specific OutputStream.
	///// </summary>
	///// <param name="stream">The java.io.OutputStream object.</param>
	///// <param name="saveOptions">SaveOptions object with format-specific parameters</param>
	public void save(java.io.OutputStream stream, ContactSaveOptions saveOptions)
	{
		TaskRunner.run(new SaveWithOptionsTask(this, stream, saveOptions));
	}

	///// <summary>
	///// Loads the contact from a disk.
	///// </summary>
	///// <param name="fileName">Full path to the file to load contact from.</param>

	public static Contact load(String fileName)
	{
		FileStream stream = new FileStream(fileName, 3, 1);

		try
		{
			Contact anonymousVar = loadFromStream(stream);

			//report to license manager
			com.aspose.email.Metered.reportUsage(stream);
			return anonymousVar;
		}
		finally
		{
			stream.dispose();
		}
	}

	///// <summary>
	///// Loads the contact from a disk.
	///// </summary>
	///// <param name="fileName">Full path to the file to load contact from.</param>
	///// <param name="format">Predefined format of contact.</param>

	public static Contact load(String fileName, int format)
	{
		FileStream stream = new FileStream(fileName, 3, 1);

		try
		{
			Contact anonymousVar = loadFromStreamFormat(stream, format);

			//report to license manager
			com.aspose.email.Metered.reportUsage(stream);
			return anonymousVar;
		}
		finally
		{
			stream.dispose();
		}
	}

	static Contact loadFromStream(Stream stream)
	{
		return loadFromStreamFormat(stream, 0);
	}

	///// <summary>
	///// Loads the contact from a stream.
	///// </summary>
	///// <param name="stream">Stream to read contact from.</param>
	public static Contact load(java.io.InputStream stream)
	{
		Stream rawStream;
		Contact contact;

		rawStream = com.aspose.email.system.io.Stream.fromJava(stream);

		contact = loadFromStream(rawStream);

		return contact;
	}

	static Contact loadFromStreamFormat(Stream rawStream, int format)
	{
		MapiMessage message;
		MapiContact mapiContact;
		Contact contact;

		switch (format)
		{
			case 0:
				{
					MapiContactConverter converter = new MapiContactConverter(rawStream);

					contact = converter.getContact();
					break;
				}

			case 1:
				{
					MapiContactConverter converter = new MapiContactConverter(rawStream);

					contact = converter.getContact();

					break;
				}

			case 2:
				{
					message = MapiMessage.fromStream(rawStream);
					mapiContact = new MapiContact(message);

					MapiContactConverter converter = new MapiContactConverter(mapiContact);

					contact = converter.getContact();
					break;
				}
			default:
				throw new NotSupportedException(beg.a(new byte[]{}));
		}

		return contact;
	}

	///// <summary>
	///// Loads the contact from a stream. Consider using Load method.
	///// </summary>
	///// <param name="stream">Stream object to read contact from.</param>
	///// <param name="format">Predefined format of contact.</param>

	public static Contact load(java.io.InputStream stream, int format)
	{
		Stream rawStream;
		rawStream = com.aspose.email.system.io.Stream.fromJava(stream);
		return loadFromStreamFormat(rawStream, format);
	}

	/**
	 * Returns "DisplayName" of the contact converted to string.
	 * 
	 * @return The contact display name string.
	 */
	@Override
	public String toString()
	{
		return getDisplayName();
	}
}
