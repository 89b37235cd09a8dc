package com.aspose.email;

import com.aspose.email.internal.encoding.Encoding;
import com.aspose.email.internal.streams.StreamActionRunner;
import com.aspose.email.internal.runtime.Operators;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/** 
 Represents a contact.
 
*/
public class Contact implements IPreferredTextEncodingProvider
{
	
	/** 
	 Gets the unique identifier for the contact. 
	*/
	public final ObjectIdentifier getId()
	{
		return privateId;
	}
	private final ObjectIdentifier privateId;

	/** 
	 Gets and sets property storing contacts gender. 
	*/
	public final int getGender()
	{
		return privateGender;
	}
	public final void setGender(int value)
	{
		privateGender = value;
	}
	private int privateGender = 0;

	/** 
	 Gets and sets the location of the contact.
	*/
	public final String getLocation()
	{
		return privateLocation;
	}
	public final void setLocation(String value)
	{
		privateLocation = value;
	}
	private String privateLocation;

	/** 
	 Gets and sets a value representing office location.
	*/
	public final String getOfficeLocation()
	{
		return privateOfficeLocation;
	}
	public final void setOfficeLocation(String value)
	{
		privateOfficeLocation = value;
	}
	private String privateOfficeLocation;

	/** 
	 Gets and sets data that specifies an Internet location where the free/busy information for the contact can be found.
	*/
	public final String getFreeBusyLocation()
	{
		return privateFreeBusyLocation;
	}
	public final void setFreeBusyLocation(String value)
	{
		privateFreeBusyLocation = value;
	}
	private String privateFreeBusyLocation;

	/** 
	 Gets and sets the computer network name of the contact.
	*/
	public final String getComputerNetworkName()
	{
		return privateComputerNetworkName;
	}
	public final void setComputerNetworkName(String value)
	{
		privateComputerNetworkName = value;
	}
	private String privateComputerNetworkName;

	/** 
	 Returns a preferred text encoding of the contact.
	*/
	@Override
	public final java.nio.charset.Charset getPreferredTextEncoding()
	{
		return Encoding.toCharset(getTextEncoding());
	}

	Encoding getTextEncoding()
	{
		return (Encoding)((textEncoding != null) ? textEncoding : Encoding.getDefault());
	}

	/** 
	 Sets a preferred text encoding of the contact.
	*/
	@Override
	public final void setPreferredTextEncoding(java.nio.charset.Charset value)
	{
		setTextEncoding(Encoding.fromCharset(value));
	}

	void setTextEncoding(Encoding value)
	{
		textEncoding = value;
	}

	private Encoding textEncoding;

	/** 
	 Gets and sets name initials, which the contact prefers to use.
	*/
	public final String getInitials()
	{
		return privateInitials;
	}
	public final void setInitials(String value)
	{
		privateInitials = value;
	}
	private String privateInitials;

	/** 
	 Gets and sets value indicating order of names Given name, Middle name and Surname to be used for information about contact if the full name is not known. Zero corresponds to the default ordering specified for the current region. Sum of digits belonging to digits set {1, 2, 3} should be record in hundrend position and sum of digits belonging to {1, 10, 100, 200, 300} should be set in tens position. Sum of digits form digits sets {1, 2, 3, 10, 100} should be set in the ones position. Note that not all values may be supported.
	*/
	public final int getDisplayNameOrdering()
	{
		return privateDisplayNameOrdering;
	}
	public final void setDisplayNameOrdering(int value)
	{
		privateDisplayNameOrdering = value;
	}
	private int privateDisplayNameOrdering = 0;

	/** 
	 Gets and sets the displayed name of the contact.
	*/
	public final String getDisplayName()
	{
		return privateDisplayName;
	}
	public final void setDisplayName(String value)
	{
		privateDisplayName = value;
	}
	private String privateDisplayName;

	/** 
	 Gets and sets the prefix to person’s name.
	*/
	public final String getPrefix()
	{
		return privatePrefix;
	}
	public final void setPrefix(String value)
	{
		privatePrefix = value;
	}
	private String privatePrefix;

	/** 
	 Gets and sets the person’s given name (also known as first name). 
	*/
	public final String getGivenName()
	{
		return privateGivenName;
	}
	public final void setGivenName(String value)
	{
		privateGivenName = value;
	}
	private String privateGivenName;

	/** 
	 Gets and sets the person’s middle name.
	*/
	public final String getMiddleName()
	{
		return privateMiddleName;
	}
	public final void setMiddleName(String value)
	{
		privateMiddleName = value;
	}
	private String privateMiddleName;

	/** 
	 Gets and sets the person’s surname (also known as last name). 
	*/
	public final String getSurname()
	{
		return privateSurname;
	}
	public final void setSurname(String value)
	{
		privateSurname = value;
	}
	private String privateSurname;

	/** 
	 Gets and sets the suffix to person’s name. Suffix will be appended to the person’s file as or name when those properties are automatically generated.
	*/
	public final String getSuffix()
	{
		return privateSuffix;
	}
	public final void setSuffix(String value)
	{
		privateSuffix = value;
	}
	private String privateSuffix;

	/** 
	 Gets and sets a free form text associated with the person.
	*/
	public final String getNotes()
	{
		return privateNotes;
	}
	public final void setNotes(String value)
	{
		privateNotes = value;
	}
	private String privateNotes;

	/** 
	 Gets and sets a format of notes available in <see cref="Contact.Notes"/> property. Possible values for this field: 0 — Notes is plain text, no formatting, 1 — Notes is HTML text, 2 — Notes is RTF text.
	*/
	public final int getNotesFormat()
	{
		return privateNotesFormat;
	}
	public final void setNotesFormat(int value)
	{
		privateNotesFormat = value;
	}
	private int privateNotesFormat = 0;

	/** 
	 Gets and sets the nickname of the contact. 
	*/
	public final String getNickname()
	{
		return privateNickname;
	}
	public final void setNickname(String value)
	{
		privateNickname = value;
	}
	private String privateNickname;

	/** 
	 Gets and sets the contact picture (or thumbnail) for people whose clients support storing more than email-address.
	*/
	public final ContactPhoto getPhoto()
	{
		return privatePhoto;
	}
	public final void setPhoto(ContactPhoto value)
	{
		privatePhoto = value;
	}
	private ContactPhoto privatePhoto;

	/** 
	 Gets and sets the name of the company where the contact works.
	*/
	public final String getCompanyName()
	{
		return privateCompanyName;
	}
	public final void setCompanyName(String value)
	{
		privateCompanyName = value;
	}
	private String privateCompanyName;

	/** 
	 Gets and sets the contact profession.
	*/
	public final String getProfession()
	{
		return privateProfession;
	}
	public final void setProfession(String value)
	{
		privateProfession = value;
	}
	private String privateProfession;

	/** 
	 Gets and sets the contact job title.
	*/
	public final String getJobTitle()
	{
		return privateJobTitle;
	}
	public final void setJobTitle(String value)
	{
		privateJobTitle = value;
	}
	private String privateJobTitle;

	/** 
	 Gets and sets the name of the contact department within a company.
	*/
	public final String getDepartmentName()
	{
		return privateDepartmentName;
	}
	public final void setDepartmentName(String value)
	{
		privateDepartmentName = value;
	}
	private String privateDepartmentName;

	/** 
	 Gets and sets the explicit name by which this person's information will be saved. If FileAsMapping property has value "0" then property overrides algorithm that generated name based on DisplayName and NameInfo properties.
	*/
	public final String getFileAs()
	{
		return privateFileAs;
	}
	public final void setFileAs(String value)
	{
		privateFileAs = value;
	}
	private String privateFileAs;

	/** 
	 Gets and sets way how FileAs property of this contact has been calculated. Possible values are reserved flags: 0 — FileAs field has got its value bypassing filing rules, 2^31 – 2^16 (bits 16 to 30) - to use in custom filing rules (e.g. aaaa - ‘a’ stands for first, middle, last, suffix or company),  2^15 – 2^0 (bits 0 to 15) - name formats like “Lastname, title Firstname middlename suffix” or “Company (Lastname, title Middlename suffix Firstname)” (e.g. atls – a- company, t- title, l – lastname, s – suffix).
	*/
	public final long getFileAsMapping()
	{
		return privateFileAsMapping;
	}
	public final void setFileAsMapping(long value)
	{
		privateFileAsMapping = value;
	}
	private long privateFileAsMapping = 0xFFFFFFFFL;

	/** 
	 Gets and sets the account name of the contact.
	*/
	public final String getAccount()
	{
		return privateAccount;
	}
	public final void setAccount(String value)
	{
		privateAccount = value;
	}
	private String privateAccount;

	/** 
	 Gets and sets an organizational ID number stored in Contact item.
	*/
	public final String getOrganizationalIdNumber()
	{
		return privateOrganizationalIdNumber;
	}
	public final void setOrganizationalIdNumber(String value)
	{
		privateOrganizationalIdNumber = value;
	}
	private String privateOrganizationalIdNumber;

	/** 
	 Gets and sets the customer ID of the contact.
	*/
	public final String getCustomerId()
	{
		return privateCustomerId;
	}
	public final void setCustomerId(String value)
	{
		privateCustomerId = value;
	}
	private String privateCustomerId;

	/** 
	 Gets and sets the government ID number of the contact.
	*/
	public final String getGovernmentIdNumber()
	{
		return privateGovernmentIdNumber;
	}
	public final void setGovernmentIdNumber(String value)
	{
		privateGovernmentIdNumber = value;
	}
	private String privateGovernmentIdNumber;

	/** 
	 Gets and sets contact's hobbies.
	*/
	public final String getHobbies()
	{
		return privateHobbies;
	}
	public final void setHobbies(String value)
	{
		privateHobbies = value;
	}
	private String privateHobbies;

	/** 
	 Gets and sets contact's language.
	*/
	public final String getLanguage()
	{
		return privateLanguage;
	}
	public final void setLanguage(String value)
	{
		privateLanguage = value;
	}
	private String privateLanguage;

	/** 
	 Gets a collection of email addresses.
	*/
	public final EmailAddressList getEmailAddresses()
	{
		return privateEmailAddresses;
	}
	private final EmailAddressList privateEmailAddresses;

	/** 
	 Gets a collection of physical postal addresses.
	*/
	public final PostalAddressList getPhysicalAddresses()
	{
		return privatePhysicalAddresses;
	}
	private final PostalAddressList privatePhysicalAddresses;

	/** 
	 Gets a collection of phone numbers.
	*/
	public final PhoneNumberList getPhoneNumbers()
	{
		return privatePhoneNumbers;
	}
	private final PhoneNumberList privatePhoneNumbers;

	/** 
	 Gets a collection of contact's addresses.
	*/
	public final UrlList getUrls()
	{
		return privateUrls;
	}
	private final UrlList privateUrls;

	/** 
	 Gets a collection of events associated with the contact.
	*/
	public final EventList getEvents()
	{
		return privateEvents;
	}
	private final EventList privateEvents;

	/** 
	 Gets the collection of Instant Messaging accounts.
	*/
	public final InstantMessengerList getInstantMessengers()
	{
		return privateInstantMessengers;
	}
	private final InstantMessengerList privateInstantMessengers;

	/** 
	 Get a collection of names of the other person associated with the contact (e.g. spouse, assistant, children).
	*/
	public final AssociatedPersonsList getAssociatedPersons()
	{
		return privateAssociatedPersons;
	}
	private final AssociatedPersonsList privateAssociatedPersons;

	/** 
	 Gets a collection of attachments, which asociated with a contact (e.g. resume, news clipping).
	*/
	public final AttachmentCollection getAttachments()
	{
		return privateAttachments;
	}
	private final AttachmentCollection privateAttachments;

	final Dictionary getExtendedProperties()
	{
		return privateExtendedProperties;
	}
	private final Dictionary privateExtendedProperties;

	/** 
	 Default contact constructor for creating new contact.
	*/
	public Contact()
	{
		privateId = new ObjectIdentifier();
		privateEmailAddresses = new EmailAddressList();
		privatePhoneNumbers = new PhoneNumberList();
		privatePhysicalAddresses = new PostalAddressList();
		privateUrls = new UrlList();
		privateAssociatedPersons = new AssociatedPersonsList();
		privateEvents = new EventList();
		privateInstantMessengers = new InstantMessengerList();

		privateAttachments = new AttachmentCollection();
		privateExtendedProperties = new Dictionary();
	}

	public static MapiContact to_MapiContact(Contact contact)
	{
		if(contact == null)
			return null;

		return new ContactConverter(contact).toMapiContact();
	}

	public static Contact to_Contact(MapiContact contact)
	{
		if(contact == null)
			return null;

		return new ContactConverter(contact).toContact();
	}

	/** 
	 Saves contact in VCard format (.vcf). VCard format is default and the most popular contact format currently.
	@param stream Stream where the contact will be saved. Saving format is same as for .vcf format.
	*/
	public final void save(java.io.OutputStream stream)
	{
		StreamActionRunner.run(new ContactSaveAction(this, stream));
	}

	void writeTo(Stream stream)
	{
		writeTo(stream, VCardSaveOptions.getDefault());
	}

	/** 
	 Saves contact in VCard format (.vcf). VCard format is default and the most popular contact format currently.
	@param path File path where the contact will be saved. Saving format is same as for .vcf format.
	*/
	public final void save(String path)
	{
		save(path, VCardSaveOptions.getDefault());
	}

	/** 
	 Saves contact using specified format options.
	@param path Output file path. Can not be null.
	@param options Save options use this to specify contact saving format details. See derived classes for details.
	*/
	public final void save(String path, ContactSaveOptions options)
	{
		if (StringHelper.isNullOrEmpty(path))
		{
			throw new ArgumentException(zbfa.a(new byte[]{}), zbfa.a(new byte[]{}));
		}
		if (options == null)
		{
			throw new ArgumentNullException(zbfa.a(new byte[]{}));
		}

		FileStream stream = new FileStream(path, 2, 2);
		try
		{
			this.writeTo(stream, options);
			Metered.reportStreamConsumption(stream);
		}
		finally
		{
			stream.dispose();
		}
	}

	/** 
	 Saves contact with specified format. 
	@param path File path where the message will be saved.
	@param format Contact file format. See also <see cref="ContactSaveFormat"/>.
	*/
	public final void save(String path, int format)
	{
		ContactSaveOptions options = null;
		switch (format)
		{
			case ContactSaveFormat.VCard:
				options = VCardSaveOptions.getDefault();
				break;
			case ContactSaveFormat.WebDav:
				options = WebDavContactSaveOptions.getDefault();
				break;
			case ContactSaveFormat.Msg:
				options = MapiContactSaveOptions.getDefault();
				break;
			default:
				throw new NotSupportedException(zbfa.a(new byte[]{}));
		}

		this.save(path, options);
	}

	/** 
	 Saves contact with specified format. 
	@param stream Stream where the message will be saved.
	@param format Contact file format. See <see cref="ContactSaveFormat"/>.
	*/
	public final void save(java.io.OutputStream stream, int format)
	{
		StreamActionRunner.run(new ContactFormatSaveAction(this, stream, format));
	}

	void writeTo(Stream stream, int format)
	{
		ContactSaveOptions options = null;
		switch (format)
		{
			case ContactSaveFormat.VCard:
				options = VCardSaveOptions.getDefault();
				break;
			case ContactSaveFormat.WebDav:
				options = WebDavContactSaveOptions.getDefault();
				break;
			case ContactSaveFormat.Msg:
				options = MapiContactSaveOptions.getDefault();
				break;
			default:
				throw new NotSupportedException(zbfa.a(new byte[]{}));
		}

		writeTo(stream, options);
	}

	/** 
	 Saves contact to the specified stream using specified format options.
	@param stream A stream to which contact will be saved.
	@param options save options use this to specify contact saving format details. See derived classes for exact format.
	*/
	public final void save(java.io.OutputStream stream, ContactSaveOptions options)
	{
		StreamActionRunner.run(new ContactOptionsSaveAction(this, stream, options));
	}

	void writeTo(Stream stream, ContactSaveOptions options)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(zbfa.a(new byte[]{}));
		}

		if (options == null)
		{
			throw new ArgumentNullException(zbfa.a(new byte[]{}));
		}

		if (!stream.canWrite())
		{
			throw new NotSupportedException(zbfa.a(new byte[]{}));
		}

		switch (options.getSaveFormat())
		{
			case ContactSaveFormat.VCard:
				VCardSaveOptions vCardOptions = (VCardSaveOptions) Operators.asType(options, VCardSaveOptions.class);
				if (vCardOptions == null)
				{
					throw new ArgumentException(zbfa.a(new byte[]{}));
				}
				if (!com.aspose.email.system.Enum.isDefined(Operators.typeOf(VCardVersion.class),
						Operators.box(vCardOptions.getVersion())))
				{
					throw new NotSupportedException(zbfa.a(new byte[]{}));
				}

				VCardFile.write(stream, new ContactConverter(this).toContactRecord(), vCardOptions);
				break;
			case ContactSaveFormat.WebDav:
				MemoryStream ms = (MemoryStream)new ContactConverter(this).toStream();
				byte[] contactData = ms.toArray();
				stream.write(contactData, 0, contactData.length);
				break;
			case ContactSaveFormat.Msg:
				MapiContact contactItem = new ContactConverter(this).toMapiContact();
				MapiMessage message = contactItem.toMapiMessage();
				message.saveAsMsgStream(stream);
				break;
			default:
				throw new NotSupportedException(zbfa.a(new byte[]{}));
		}
	}

	/** 
	 Load mentioned contact in Vcard format only.
	@param path File location which is to be loaded as contact. In order to use <see cref="Contact.Load(String)" />  method, the contact must be on VCard format.
	@return contact - contact object
	*/
	public static Contact load(String path)
	{
		FileStream stream = new FileStream(path, 3, 1);
		try
		{
			Contact contact = loadFrom(stream);
			Metered.reportStreamConsumption(stream);
			return contact;
		}
		finally
		{
			stream.dispose();
		}
	}

	/** 
	 Behaves same as default Load command but in addition it can load MAPI contact.
	@param path File location which is to be loaded as contact. 
	@param format contact format in which contact is stored.
	@return contact - contact object
	*/
	public static Contact load(String path, int format)
	{
		FileStream stream = new FileStream(path, 3, 1);
		try
		{
			Contact contact = loadFrom(stream, format);
			Metered.reportStreamConsumption(stream);
			return contact;
		}
		finally
		{
			stream.dispose();
		}
	}

	/** 
	 Load mentioned contact in Vcard format only.
	@param stream Stream which contains contact information. In order to use <see cref="Contact.Load(java.io.InputStream)" />  method, the contact must be on VCard format.
	@return contact - contact object
	*/
	public static Contact load(java.io.InputStream stream)
	{
		return loadFrom(com.aspose.email.system.io.Stream.fromJava(stream));
	}

	static Contact loadFrom(Stream stream)
	{
		return loadFrom(stream, ContactLoadFormat.VCard);
	}

	/** 
	 Behaves same as default Load command but in addition it can load MAPI contact.
	 @param stream Stream which contains contact information.
	@param format contact format in which contact is stored.
	@return contact - contact object
	*/
	public static Contact load(java.io.InputStream stream, int format)
	{
		return loadFrom(com.aspose.email.system.io.Stream.fromJava(stream), format);
	}

	static Contact loadFrom(Stream stream, int format)
	{
		switch (format)
		{
			case ContactLoadFormat.VCard:
				return new ContactConverter(stream).toContact();
			case ContactLoadFormat.WebDav:
				return new ContactConverter(stream).toContact();
			case ContactLoadFormat.Msg:
				MapiMessage message = MapiMessage.loadFromStream(stream);
				MapiContact item = new MapiContact(message);
				return new ContactConverter(item).toContact();
			default:
				throw new NotSupportedException(zbfa.a(new byte[]{}));
		}
	}

	@Override
	public String toString()
	{
		return getDisplayName();
	}

}
