package com.aspose.email;

import com.aspose.email.internal.io.FileOpener;
import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.internal.streams.StreamFlusher;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

import java.io.InputStream;
import java.io.OutputStream;

public final class VCardContact
{
	private VCardIdentificationInfo identificationInfo;
	private VCardDeliveryAddressCollection deliveryAddresses = new VCardDeliveryAddressCollection();
	private VCardLabelCollection labels = new VCardLabelCollection();
	private VCardTelephoneNumberCollection telephoneNumbers = new VCardTelephoneNumberCollection();
	private VCardEmailCollection emails = new VCardEmailCollection();
	private String mailer;
	private String timeZone;
	private VCardGeo geo;
	private VCardOrganization organization;
	private VCardExplanatoryInfo explanatoryInfo;
	private VCardSecurity security;
	private com.aspose.email.system.collections.specialized.StringCollection extendedProperties = new com.aspose.email.system.collections.specialized.StringCollection();
	
	public VCardContact()
	{
		this.explanatoryInfo = new VCardExplanatoryInfo();
		this.identificationInfo = new VCardIdentificationInfo();
		this.organization = new VCardOrganization();
		this.security = new VCardSecurity();
	}
	
	VCardContact(MapiPropertyList props)
	{
		if (props == null)
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
		
		props.removeAllProperties(StringDecoder.decodeString(new byte[]{}));
		props.removeAllProperties(StringDecoder.decodeString(new byte[]{}));
		
		this.identificationInfo = new VCardIdentificationInfo(props);
		
		// delivery address
		for (MapiPropertyEntry prop : props.getProperties(StringDecoder.decodeString(new byte[]{})))
		{
			this.deliveryAddresses.addItem(new VCardDeliveryAddress(prop));
		}
		props.removeAllProperties(StringDecoder.decodeString(new byte[]{}));
		
		// labels
		for (MapiPropertyEntry prop : props.getProperties(StringDecoder.decodeString(new byte[]{})))
		{
			this.labels.addItem(new VCardLabel(prop));
		}
		props.removeAllProperties(StringDecoder.decodeString(new byte[]{}));
		
		// telephone numbers
		for (MapiPropertyEntry prop : props.getProperties(StringDecoder.decodeString(new byte[]{})))
		{
			this.telephoneNumbers.addItem(new VCardTelephoneNumber(prop));
		}
		props.removeAllProperties(StringDecoder.decodeString(new byte[]{}));
		
		for (MapiPropertyEntry prop : props.getProperties(StringDecoder.decodeString(new byte[]{})))
		{
			this.emails.addItem(new VCardEmail(prop));
		}
		props.removeAllProperties(StringDecoder.decodeString(new byte[]{}));
		
		if (props.containsProperty(StringDecoder.decodeString(new byte[]{})))
		{
			VCardEmail email = new VCardEmail();
			email.setEmailAddress(props.getProperty(StringDecoder.decodeString(new byte[]{})).getDecodedValue());
			email.setEmailType(4096);
			this.emails.addItem(email);
			props.removeProperty(StringDecoder.decodeString(new byte[]{}));
		}
		
		if (props.containsProperty(StringDecoder.decodeString(new byte[]{})))
		{
			this.mailer = props.getProperty(StringDecoder.decodeString(new byte[]{})).getDecodedValue();
			props.removeProperty(StringDecoder.decodeString(new byte[]{}));
		}
		
		if (props.containsProperty(""))
		{
			this.timeZone = props.getProperty("").getDecodedValue();
			props.removeProperty("");
		}
		
		if (props.containsProperty(StringDecoder.decodeString(new byte[]{})))
		{
			this.geo = new VCardGeo(props.getProperty(StringDecoder.decodeString(new byte[]{})));
			props.removeProperty(StringDecoder.decodeString(new byte[]{}));
		}
		
		this.organization = new VCardOrganization(props);
		
		this.explanatoryInfo = new VCardExplanatoryInfo(props);
		
		this.security = new VCardSecurity(props);
		
		// extended properties
		for (int i = 0; i < props.size(); i++)
		{
			this.extendedProperties.addItem(
					StringHelper.trim(props.get_Item(i).copyToPlain().toString()));
		}
	}
	
	/** Gets the identification info.
	 
	 */
	public final VCardIdentificationInfo getIdentificationInfo()
	{		
		return identificationInfo;
	}

	public final void setIdentificationInfo(VCardIdentificationInfo value)
	{
		identificationInfo = value;
	}
	/** Gets the delivery addresses.
	 
	 */
	public final VCardDeliveryAddressCollection getDeliveryAddresses()
	{		
		return deliveryAddresses;
	}

	public final void setDeliveryAddresses(VCardDeliveryAddressCollection value)
	{
		deliveryAddresses = value;
	}
	/** Gets the labels.
	 
	 */
	public final VCardLabelCollection getLabels()
	{		
		return labels;
	}

	public final void setLabels(VCardLabelCollection value)
	{
		labels = value;
	}
	/** Gets the telephone numbers.
	 
	 */
	public final VCardTelephoneNumberCollection getTelephoneNumbers()
	{		
		return telephoneNumbers;
	}

	public final void setTelephoneNumbers(VCardTelephoneNumberCollection value)
	{
		telephoneNumbers = value;
	}
	/** Specifies the email addresses associated with the VCardContact object.
	 
	 */
	public final VCardEmailCollection getEmails()
	{		
		return emails;
	}

	public final void setEmails(VCardEmailCollection value)
	{
		emails = value;
	}
	/** Gets or sets the name of the mailer.
	 
	 */
	public final String getMailer()
	{
		return mailer;
	}

	public final void setMailer(String value)
	{
		mailer = value;
	}
	/** Gets or sets the time zone.
	 
	 */
	public final String getTimeZone()
	{
		return timeZone;
	}

	public final void setTimeZone(String value)
	{
		timeZone = value;
	}
	/** Gets or sets geographic information.
	 
	 */
	public final VCardGeo getGeo()
	{
		return geo;
	}

	public final void setGeo(VCardGeo value)
	{
		geo = value;
	}
	/** Gets organizational information.
	 
	 */
	public final VCardOrganization getOrganization()
	{
		return organization;
	}

	public final void setOrganization(VCardOrganization value)
	{
		organization = value;
	}
	/** Gets explanatory information.
	 
	 */
	public final VCardExplanatoryInfo getExplanatoryInfo()
	{		
		return explanatoryInfo;
	}

	public final void setExplanatoryInfo(VCardExplanatoryInfo value)
	{
		explanatoryInfo = value;
	}
	/** Gets or sets the security classification of the information about the contact that belongs to this vCard.
	 
	 */
	public final VCardSecurity getSecurity()
	{		
		return security;
	}

	public final void setSecurity(VCardSecurity value)
	{
		security = value;
	}
	/** Gets extended undefined properties.
	 
	 */
	public final com.aspose.email.system.collections.specialized.StringCollection getExtendedProperties()
	{		
		return extendedProperties;
	}

	public final void setExtendedProperties(com.aspose.email.system.collections.specialized.StringCollection value)
	{
		extendedProperties = value;
	}
	
	/** Loads vCard contact information from a file.
	 @param filePath The vCard file path.

	 */
	public static VCardContact load(String filePath)
	{
		if (StringHelper.isNullOrEmpty(filePath)) throw new ArgumentException(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
		
		return new VCardContact(VCardIO.loadCard(filePath, new VCardLoadOptions()));
	}
	
	/** Loads vCard contact information from a file.
	 @param filePath The vCard file path.
	 @param options The vCard load options.

	 */
	public static VCardContact load(String filePath, VCardLoadOptions options)
	{
		if (StringHelper.isNullOrEmpty(filePath)) throw new ArgumentException(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
				
		FileStream fs = new FileStream(filePath, 3,
				1);
		try
		{
			return VCardContact.loadFromStream(fs, options);
		}
		finally
		{
			if (fs != null)
			{
				fs.dispose();
			}
		
		}
	}
	
	/** Loads vCard contact information from a stream.
           	 @param stream The input stream.

	 */
	public static VCardContact load(InputStream stream)
	{
		return VCardContact.loadFromStream(Stream.fromJava(stream));
	}
	
	static VCardContact loadFromStream(Stream stream)
	{
		if (stream == null) throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
		
		if (!stream.canRead()) throw new NotSupportedException(StringDecoder.decodeString(new byte[]{}));
		
		return new VCardContact(VCardIO.loadCard(stream, new VCardLoadOptions()));
	}
	
	/** Loads vCard contact information from a stream.
	 @param stream The input stream.
	 @param options The vCard load options.

	 */
	public static VCardContact load(InputStream stream, VCardLoadOptions options)
	{
		return VCardContact.loadFromStream(Stream.fromJava(stream), options);
	}

	static VCardContact loadFromStream(Stream stream, VCardLoadOptions vCardLoadOptions)
	{
		if (stream == null) throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
		
		if (!stream.canRead()) throw new NotSupportedException(StringDecoder.decodeString(new byte[]{}));
		
		return new VCardContact(VCardIO.loadCard(stream, vCardLoadOptions));
	}
	
	
	/** Checks whether specified file  contains multiple vCard contacts.
           	 @param filePath Path to vCard file.

           	 @return true if file contains multiple contacts, false otherwise.

	 */
	public static boolean isMultiContacts(String filePath)
	{
		if ( StringHelper.isNullOrEmpty(filePath) )
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
		}
				
		FileStream fs = FileOpener.openRead(filePath);
		try
		{
			return VCardContact.isMultiContactsFromStream(fs);
		}
		finally
		{
			if (fs != null)
			{
				fs.dispose();
			}
		}		
	}
	
	/** Checks whether specified stream contains multiple vCard contacts.
		 @param stream to vCard file.

	 */
	public static boolean isMultiContacts(InputStream stream)
	{
		return VCardContact.isMultiContactsFromStream(Stream.fromJava(stream));
	}

	static boolean isMultiContactsFromStream(Stream stream)
	{
		if (stream == null) throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
		
		if (!stream.canRead()) throw new NotSupportedException(StringDecoder.decodeString(new byte[]{}));
		
		if (!stream.canSeek()) throw new NotSupportedException(StringDecoder.decodeString(new byte[]{}));
		
		boolean ret = false;
		long position = stream.getPosition();
		
		StreamReader r = new StreamReader(stream);
		String s;
		boolean first = true;
		// stops at the first line not matching before the first card, or at the second card's start
		while ((s = r.readLine()) != null)
		{
			if (first)
			{
				if (StringHelper.indexOf(StringHelper.toUpper(s), StringDecoder.decodeString(new byte[]{})) >= 0)
				{
					first = false;
					continue;
				}
			}
			else
			{
				if (StringHelper.indexOf(StringHelper.toUpper(s), StringDecoder.decodeString(new byte[]{})) < 0)
				{
					continue;
				}
				else
				{
					ret = true;
				}
			}
			break;
		}
		stream.setPosition(position);
		return ret;
	}
	
	/** Loads multiple vCard contacts information from a stream.
		 @param stream The input stream.

	 */
	public static java.util.List<VCardContact> loadAsMultiple(
			InputStream stream)
	{
		return List.toJava(VCardContact.loadMultipleFromStream(Stream.fromJava(stream)));
	}
	
	static List<VCardContact> loadMultipleFromStream(Stream stream)
	{
		VCardLoadOptions options = new VCardLoadOptions();
		options.setEncoding(TextEncodingUtils.getDefaultEncoding());
		return VCardContact.loadMultipleFromStream(stream, options);
	}
	
	/** Loads multiple vCard contacts information from stream.
	 @param stream The vCard file stream.
	 @param options The <see cref="VCardLoadOptions"/> options.

	 */
	public static java.util.List<VCardContact> loadAsMultiple(
			InputStream stream, VCardLoadOptions options)
	{
		return List.toJava(VCardContact.loadMultipleFromStream(Stream.fromJava(stream), options));
	}
	
	static List<VCardContact> loadMultipleFromStream(Stream stream, VCardLoadOptions vCardLoadOptions)
	{
		if (stream == null) throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
		
		if (!stream.canRead()) throw new NotSupportedException(StringDecoder.decodeString(new byte[]{}));
		
		List<VCardContact> result = new List<VCardContact>();
		
		for (MapiPropertyList mpl : VCardIO.loadCards(stream, vCardLoadOptions, false))
		{
			result.addItem(new VCardContact(mpl));
		}
		
		return result;
	}
	
	/** Loads multiple vCard contacts information from a file.
		 @param filePath The vCard file path.

	 */
	public static java.util.List<VCardContact> loadAsMultiple(
			String filePath)
	{
		return List.toJava(VCardContact.loadMultipleFromFile(filePath));
	}
	
	static List<VCardContact> loadMultipleFromFile(String filePath)
	{
		VCardLoadOptions options = new VCardLoadOptions();
		options.setEncoding(TextEncodingUtils.getDefaultEncoding());
		return VCardContact.loadMultipleFromFile(filePath, options);
	}
	
	/** Loads multiple vCard contacts information from a file.
		 @param filePath The vCard file path.
		 @param options The <see cref="VCardLoadOptions"/> options.

	 */
	public static java.util.List<VCardContact> loadAsMultiple(
			String filePath, VCardLoadOptions options)
	{
		return List.toJava(VCardContact.loadMultipleFromFile(filePath, options));
	}
	
	static List<VCardContact> loadMultipleFromFile(String filePath, VCardLoadOptions vCardLoadOptions)
	{
		if (StringHelper.isNullOrEmpty(filePath)) throw new ArgumentException(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
		
		FileStream fs = new FileStream(filePath, 3,
				1);
		try
		{
			return VCardContact.loadMultipleFromStream(fs, vCardLoadOptions);
		}
		finally
		{
			if (fs != null)
			{
				fs.dispose();
			}
		}
	}
	
	/** Saves the vCard contact to a file.
	 @param filePath The complete file path.

	 */
	public final void save(String filePath)
	{
		save(filePath, VCardSaveOptions.getDefault());
	}
	
	/** Saves the vCard contact to a file.
	 @param filePath The complete file path.
	 @param saveFormat The contact format.

	 */
	public final void save(String filePath, int saveFormat)
	{
		if (StringHelper.isNullOrEmpty(filePath)) throw new ArgumentException(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
		
		FileStream fs = new FileStream(filePath, 2,
				2);
		try
		{
			saveWithFormat(fs, saveFormat);
			if(LicenseState.isLicensed()){ Metered.recordStreamBytes(fs);};
		}
		finally
		{
			if (fs != null)
			{
				fs.dispose();
			}
		
		}
	}
	
	/** Saves the contact to a file.
	 @param filePath Complete file path.
	 @param saveOptions Save options objects inherited from <see cref="ContactSaveOptions"/>.

	 */
	public final void save(String filePath, ContactSaveOptions saveOptions)
	{
		if (StringHelper.isNullOrEmpty(filePath)) throw new ArgumentException(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
		
		if (saveOptions == null) throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));

		FileStream stream = new FileStream(filePath, 2, 2);
		try
		{
			writeToStream(stream, saveOptions);
			if(LicenseState.isLicensed()){ Metered.recordStreamBytes(stream);};
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}
	
	/** Saves the contact to a stream.
	 @param stream The contact stream.

	 */
	public final void save(OutputStream stream)
	{			
		StreamFlusher.run(new StreamCallback(stream) {
			@Override
			public void invoke(Stream s)
			{
				VCardContact.this.saveWithDefaultOptions(s);
			}
		});
	}

	void saveWithDefaultOptions(Stream stream)
	{
		writeToStream(stream, VCardSaveOptions.getDefault());
	}
	
	/** Saves the contact to a stream.
	 @param stream The contact stream.
	 @param saveFormat The contact format.

	 */
	public final void save(OutputStream stream, int saveFormat)
	{			
		StreamFlusher.run(new StreamCallback(stream) {
			@Override
			public void invoke(Stream s)
			{
				VCardContact.this.saveWithFormat(s, saveFormat);
			}
		});
	}
	
	void saveWithFormat(Stream stream, int format)
	{
		ContactSaveOptions options = null;


		switch (format) {
			case 0:
				// Save contact in vCard format
				options = VCardSaveOptions.getDefault();
				break;
			case 1:
				// Save contact in WebDav format
				options = WebDavContactSaveOptions.getDefault();
				break;
			case 2:
				// Save contact in MSG format
				options = MapiContactSaveOptions.getDefault();
				break;
			default:
				throw new NotSupportedException(StringDecoder.decodeString(new byte[]{}));
		}

		//save contact with corresponding format
		writeToStream(stream, options);
	}
	
	/** Saves the contact to a stream.
	 @param stream The contact stream.
	 @param saveOptions Save options objects inherited from <see cref="ContactSaveOptions"/>.

	 */
	public final void save(OutputStream stream, ContactSaveOptions saveOptions)
	{
		StreamFlusher.run(new StreamCallback(stream) {
			@Override
			public void invoke(Stream s)
			{
				VCardContact.this.writeToStream(s, saveOptions);
			}
		});
	}
	
	void writeToStream(Stream stream, ContactSaveOptions _options)
	{
		if (stream == null) throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
		
		if (_options == null) throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
		
		if (!stream.canWrite()) throw new NotSupportedException(StringDecoder.decodeString(new byte[]{}));
		
		MemoryStream ms = null;
		switch (_options.getSaveFormat())
		{
			case 0:
				VCardSaveOptions options = TypeHelper.as(_options, VCardSaveOptions.class);
				if (options == null) throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
				
				
				if (!(com.aspose.email.system.Enum.isDefined(TypeHelper.typeOf(VCardVersion.class), options.getVersion()))) throw new NotSupportedException(StringDecoder.decodeString(new byte[]{}));
				
				
				VCardIO.saveCard(stream, this.buildProperties(_options), options);
				
				break;
			case 1:
				ContactMapper mapper = new ContactMapper(buildProperties(_options));
				
				// convert mapped contact to MemoryStream
				ms = TypeHelper.as(mapper.toStream(), MemoryStream.class);
				
				// assign MemoryStream bytes to request stream
				byte[] bytes;
				bytes = ms.toArray();
				
				stream.write(bytes, 0, bytes.length);
				break;
			case 2:
				// create ContactMapper which will map properties
				MapiContactMapper mapperMAPI = new ContactMapper(buildProperties(_options)).createMapiMapper();
				
				// write Message to the stream
				MapiMessage msg = mapperMAPI.createMessage();
				msg.saveInternal(stream);
				
				break;
			default:
				throw new NotSupportedException(StringDecoder.decodeString(new byte[]{}));
		}
	}
	
	private MapiPropertyList buildProperties(ContactSaveOptions _options)
	{
		MapiPropertyList properties = new MapiPropertyList();
		
		// identification info
		if (this.identificationInfo != null)
		{
			this.identificationInfo.writeTo(properties, _options);
		}
		
		//  delivery addresses
		if (this.deliveryAddresses != null)
		{
			for (VCardDeliveryAddress address : this.deliveryAddresses)
			{
				properties.addItem(address.toProperty());
			}
		}
		
		// labels
		if (this.labels != null)
		{
			for (VCardLabel label : this.labels)
			{
				properties.addItem(label.getHeader());
			}
		}

		// email addresses
		if (this.emails != null)
		{
			for (VCardEmail email : this.emails)
			{
				properties.addItem(email.toProperty());
			}
		}
		
		// explanatory info
		if (this.explanatoryInfo != null)
		{
			this.explanatoryInfo.writeProperties(properties, _options);
		}
		
		// geographic position
		if (this.geo != null && !this.geo.isEmpty())
		{
			properties.setProperty(StringDecoder.decodeString(new byte[]{}), this.geo.toProperty());
		}
		
		// mailer
		if (!StringHelper.isNullOrEmpty(this.mailer))
		{
			MapiPropertyEntry mailerProp = new MapiPropertyEntry();
			mailerProp.setName(StringDecoder.decodeString(new byte[]{}));
			mailerProp.setDecodedValue(this.mailer);
			properties.setProperty(StringDecoder.decodeString(new byte[]{}), mailerProp);
		}
		
		// organization
		if (this.organization != null)
		{
			this.organization.writeTo(properties);
		}
		
		// security
		if (this.security != null)
		{
			this.security.writeProperties(properties);
		}
		
		// telephone numbers
		if (this.telephoneNumbers != null)
		{
			for (VCardTelephoneNumber number : this.telephoneNumbers)
			{
				properties.addItem(number.toProperty());
			}
		}
		
		// time zone
		if (!StringHelper.isNullOrEmpty(this.timeZone))
		{
			MapiPropertyEntry tzProp = new MapiPropertyEntry();
			tzProp.setName("");
			tzProp.setDecodedValue(this.timeZone);
			properties.setProperty("", tzProp);
		}
		
		// extended properties
		for (String extendedProp : this.extendedProperties)
		{
			if (!StringHelper.isNullOrEmpty(extendedProp))
			{
				properties.addItem(MapiPropertyEntry.parseLine(extendedProp));
			}
		}
		
		return properties;
	}

}
