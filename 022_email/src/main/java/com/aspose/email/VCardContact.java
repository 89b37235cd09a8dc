package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.kx.SaveAction;
import com.aspose.email.internal.kx.SaveRunner;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.internal.io.FileStreamFactory;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Represents a vCard data contact.
*/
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
	private StringCollection extendedProperties = new StringCollection();

	/**
	Initializes a new instance of the <see cref="VCardContact"/> class.
	*/
	public VCardContact()
	{
		explanatoryInfo = new VCardExplanatoryInfo();
		identificationInfo = new VCardIdentificationInfo();
		organization = new VCardOrganization();
		security = new VCardSecurity();
	}

	VCardContact(VCardPropertyList properties)
	{
		if (properties == null)
			throw new ArgumentNullException(zbny.a(new byte[]{}));

		properties.removeAllProperties(zbny.a(new byte[]{}));
		properties.removeAllProperties(zbny.a(new byte[]{}));
		identificationInfo = new VCardIdentificationInfo(properties);
		VCardProperty[] deliveryProps = properties.getProperties(zbny.a(new byte[]{}));
		for (int i = 0; i < deliveryProps.length; i++)
		{
			deliveryAddresses.addItem(new VCardDeliveryAddress(deliveryProps[i]));
		}

		properties.removeAllProperties(zbny.a(new byte[]{}));
		VCardProperty[] labelProps = properties.getProperties(zbny.a(new byte[]{}));
		for (int i = 0; i < labelProps.length; i++)
		{
			labels.addItem(new VCardLabel(labelProps[i]));
		}

		properties.removeAllProperties(zbny.a(new byte[]{}));
		VCardProperty[] telProps = properties.getProperties(zbny.a(new byte[]{}));
		for (int i = 0; i < telProps.length; i++)
		{
			telephoneNumbers.addItem(new VCardTelephoneNumber(telProps[i]));
		}

		properties.removeAllProperties(zbny.a(new byte[]{}));
		VCardProperty[] emailProps = properties.getProperties(zbny.a(new byte[]{}));
		for (int i = 0; i < emailProps.length; i++)
		{
			emails.addItem(new VCardEmail(emailProps[i]));
		}

		properties.removeAllProperties(zbny.a(new byte[]{}));
		if (properties.containsProperty(zbny.a(new byte[]{})))
		{
			VCardEmail email = new VCardEmail();
			email.setEmailAddress(properties.getProperty(zbny.a(new byte[]{})).getDecodedValue());
			email.setEmailType(4096);
			emails.addItem(email);
			properties.removeProperty(zbny.a(new byte[]{}));
		}

		if (properties.containsProperty(zbny.a(new byte[]{})))
		{
			mailer = properties.getProperty(zbny.a(new byte[]{})).getDecodedValue();
			properties.removeProperty(zbny.a(new byte[]{}));
		}

		if (properties.containsProperty(""))
		{
			timeZone = properties.getProperty("").getDecodedValue();
			properties.removeProperty("");
		}

		if (properties.containsProperty(zbny.a(new byte[]{})))
		{
			geo = new VCardGeo(properties.getProperty(zbny.a(new byte[]{})));
			properties.removeProperty(zbny.a(new byte[]{}));
		}

		organization = new VCardOrganization(properties);
		explanatoryInfo = new VCardExplanatoryInfo(properties);
		security = new VCardSecurity(properties);
		for (int i = 0; i < properties.size(); i++)
		{
			extendedProperties.addItem(StringUtil.normalize(properties.get_Item(i).toRaw().toString()));
		}
	}

	/**
	 Gets the identification info.
	*/
	public final VCardIdentificationInfo getIdentificationInfo()
	{
		return identificationInfo;
	}

	/**
	 Sets the identification info.
	*/
	public final void setIdentificationInfo(VCardIdentificationInfo value)
	{
		identificationInfo = value;
	}

	/**
	 Gets a list of the delivery addresses.
	*/
	public final VCardDeliveryAddressCollection getDeliveryAddresses()
	{
		return deliveryAddresses;
	}

	/**
	 Sets a list of the delivery addresses.
	*/
	public final void setDeliveryAddresses(VCardDeliveryAddressCollection value)
	{
		deliveryAddresses = value;
	}

	/**
	 Gets a list of address labels.
	*/
	public final VCardLabelCollection getLabels()
	{
		return labels;
	}

	/**
	 Sets a list of address labels.
	*/
	public final void setLabels(VCardLabelCollection value)
	{
		labels = value;
	}

	/**
	 Gets a list of the telephone numbers.
	*/
	public final VCardTelephoneNumberCollection getTelephoneNumbers()
	{
		return telephoneNumbers;
	}

	/**
	 Sets a list of the telephone numbers.
	*/
	public final void setTelephoneNumbers(VCardTelephoneNumberCollection value)
	{
		telephoneNumbers = value;
	}

	/**
	 Gets the list of the email addresses.
	*/
	public final VCardEmailCollection getEmails()
	{
		return emails;
	}

	/**
	 Sets the list of the email addresses.
	*/
	public final void setEmails(VCardEmailCollection value)
	{
		emails = value;
	}

	/**
	 Gets a value containing information about the email application.
	*/
	public final String getMailer()
	{
		return mailer;
	}

	/**
	 Sets a value containing information about the email application.
	*/
	public final void setMailer(String value)
	{
		mailer = value;
	}

	/**
	 Gets the time zone information.
	*/
	public final String getTimeZone()
	{
		return timeZone;
	}

	/**
	 Sets the time zone information.
	*/
	public final void setTimeZone(String value)
	{
		timeZone = value;
	}

	/**
	 Gets the geo-positional information.
	*/
	public final VCardGeo getGeo()
	{
		return geo;
	}

	/**
	 Sets the geo-positional information.
	*/
	public final void setGeo(VCardGeo value)
	{
		geo = value;
	}

	/**
	 Gets the organization information.
	*/
	public final VCardOrganization getOrganization()
	{
		return organization;
	}

	/**
	 Sets the organization information.
	*/
	public final void setOrganization(VCardOrganization value)
	{
		organization = value;
	}

	/**
	 Gets the explanatory information.
	*/
	public final VCardExplanatoryInfo getExplanatoryInfo()
	{
		return explanatoryInfo;
	}

	/**
	 Sets the explanatory information.
	*/
	public final void setExplanatoryInfo(VCardExplanatoryInfo value)
	{
		explanatoryInfo = value;
	}

	/**
	 Gets the security information.
	*/
	public final VCardSecurity getSecurity()
	{
		return security;
	}

	/**
	 Sets the security information.
	*/
	public final void setSecurity(VCardSecurity value)
	{
		security = value;
	}

	/**
	 Gets the additional vCard properties.
	*/
	public final StringCollection getExtendedProperties()
	{
		return extendedProperties;
	}

	/**
	 Sets the additional vCard properties.
	*/
	public final void setExtendedProperties(StringCollection value)
	{
		extendedProperties = value;
	}

	/** 
	 Loads the vCard data file and initializes a new instance of the <see cref="VCardContact"/> class.
	 
	 @param filePath The file path of the vCard data file.
	 @return Instance of the <see cref="VCardContact"/> class.
	*/
	public static VCardContact load(String filePath)
	{
		if (StringUtil.isEmpty(filePath))
			throw new ArgumentException(zbny.a(new byte[]{}), zbny.a(new byte[]{}));

		return new VCardContact(VCardFiles.loadVCard(filePath, new VCardLoadOptions()));
	}

	/** 
	 Loads the vCard data file with load options and initializes a new instance of the <see cref="VCardContact"/> class.
	 
	 @param filePath The file path of the vCard data file.
	 @param options The load options.
	 @return Instance of the <see cref="VCardContact"/> class.
	*/
	public static VCardContact load(String filePath, VCardLoadOptions options)
	{
		if (StringUtil.isEmpty(filePath))
			throw new ArgumentException(zbny.a(new byte[]{}), zbny.a(new byte[]{}));

		FileStream stream = new FileStream(filePath, 3, 1);
		try
		{
			return loadFromStreamWithOptions(stream, options);
		}
		finally
		{
			if (stream != null)
				stream.dispose();
		}
	}

	/**
	 Loads the vCard data file represented by a stream and initializes a new instance of the <see cref="VCardContact"/> class.
	 
	 @param stream A stream with vCard data file.
	 @return The instance of <see cref="VCardContact"/> class.
	*/
	public static VCardContact load(InputStream stream)
	{
		return loadFromStream(Stream.fromJava(stream));
	}

	static VCardContact loadFromStream(Stream stream)
	{
		if (stream == null)
			throw new ArgumentNullException(zbny.a(new byte[]{}));

		if (!stream.canRead())
			throw new com.aspose.email.system.exceptions.NotSupportedException(zbny.a(new byte[]{}));

		return new VCardContact(VCardFiles.loadVCard(stream, new VCardLoadOptions()));
	}

	/**
	 Loads the vCard data file represented by a stream with load options and initializes a new instance of the <see cref="VCardContact"/> class.
	 
	 @param stream A stream with vCard data file.
	 @param options The vCard load options.
	 @return Instance of the <see cref="VCardContact"/> class.
	*/
	public static VCardContact load(InputStream stream, VCardLoadOptions options)
	{
		return loadFromStreamWithOptions(Stream.fromJava(stream), options);
	}

	static VCardContact loadFromStreamWithOptions(Stream stream, VCardLoadOptions options)
	{
		if (stream == null)
			throw new ArgumentNullException(zbny.a(new byte[]{}));

		if (!stream.canRead())
			throw new com.aspose.email.system.exceptions.NotSupportedException(zbny.a(new byte[]{}));

		return new VCardContact(VCardFiles.loadVCard(stream, options));
	}

	/**
	 Indicates if vCard document contains more the one contact.
	 
	 @param filePath The file path of the vCard data file.
	 @return True if the document contains more the one contact.
	*/
	public static boolean isMultiContacts(String filePath)
	{
		if (StringUtil.isEmpty(filePath))
			throw new ArgumentNullException(zbny.a(new byte[]{}), zbny.a(new byte[]{}));

		FileStream stream = FileStreamFactory.open(filePath);
		try
		{
			return isMultiContactStream(stream);
		}
		finally
		{
			if (stream != null)
				stream.dispose();
		}
	}

	/**
	 Indicates if vCard document contains more the one contact.
	 
	 @param stream VCardContact stream.
	 @return True if the document contains more the one contact.
	*/
	public static boolean isMultiContacts(InputStream stream)
	{
		return isMultiContactStream(Stream.fromJava(stream));
	}

	static boolean isMultiContactStream(Stream stream)
	{
		if (stream == null)
			throw new ArgumentNullException(zbny.a(new byte[]{}));

		if (!stream.canRead())
			throw new com.aspose.email.system.exceptions.NotSupportedException(zbny.a(new byte[]{}));

		if (!stream.canSeek())
			throw new com.aspose.email.system.exceptions.NotSupportedException(zbny.a(new byte[]{}));

		long position = stream.getPosition();
		StreamReader reader = new StreamReader(stream);
		boolean result = false;
		{
			String s;
			boolean isNoBegin = true;
			// The first line must open a contact; a second opening line means several contacts
			while ((s = reader.readLine()) != null)
			{
				if (isNoBegin)
				{
					if (StringUtil.compare(StringUtil.trim(s), zbny.a(new byte[]{})) >= 0)
					{
						isNoBegin = false;
						continue;
					}
				}
				else
				{
					if (StringUtil.compare(StringUtil.trim(s), zbny.a(new byte[]{})) < 0)
						continue;

					result = true;
				}
				break;
			}
		}
		stream.setPosition(position);
		return result;
	}


	/**
	 Loads a list of contacts from a vCard data file.

	 @param stream A stream with vCard data file.
	 @return List of contacts stored in vCard.
	*/
	public static java.util.List<VCardContact> loadAsMultiple(InputStream stream)
	{
		return com.aspose.email.system.collections.generic.List.toJava(loadAllFromStream(Stream.fromJava(stream)));
	}

	static com.aspose.email.system.collections.generic.List<VCardContact> loadAllFromStream(Stream stream)
	{
		VCardLoadOptions loadOptions = new VCardLoadOptions();
		loadOptions.setEncodingValue(CodePages.getSystemEncoding());
		return parseMultipleFromStream(stream, loadOptions);
	}


	/**
	 Loads a list of contacts from a vCard data file with load options.

	 @param stream A stream with vCard data file.
	 @param options The <see cref="VCardLoadOptions"/>.
	 @return List of contacts stored in vCard.
	*/
	public static java.util.List<VCardContact> loadAsMultiple(InputStream stream, VCardLoadOptions options)
	{
		return com.aspose.email.system.collections.generic.List.toJava(parseMultipleFromStream(Stream.fromJava(stream), options));
	}

	static com.aspose.email.system.collections.generic.List<VCardContact> parseMultipleFromStream(Stream stream, VCardLoadOptions loadOptions)
	{
		if (stream == null)
			throw new ArgumentNullException(zbny.a(new byte[]{}));

		if (!stream.canRead())
			throw new com.aspose.email.system.exceptions.NotSupportedException(zbny.a(new byte[]{}));

		com.aspose.email.system.collections.generic.List<VCardContact> contacts = new com.aspose.email.system.collections.generic.List<VCardContact>();
		for (VCardPropertyList props : VCardFiles.readVCards(stream, loadOptions, false))
		{
			contacts.addItem(new VCardContact(props));
		}

		return contacts;
	}


	/**
	 Loads a list of contacts from a vCard data file represented by a file path.

	 @param filePath The file path of the vCard data file.
	 @return List of contacts stored in vCard.
	*/
	public static java.util.List<VCardContact> loadAsMultiple(String filePath)
	{
		return com.aspose.email.system.collections.generic.List.toJava(loadAllFromFile(filePath));
	}

	static com.aspose.email.system.collections.generic.List<VCardContact> loadAllFromFile(String filePath)
	{
		VCardLoadOptions loadOptions = new VCardLoadOptions();
		loadOptions.setEncodingValue(CodePages.getSystemEncoding());
		return loadAllFromFileWithOptions(filePath, loadOptions);
	}

	/**
	 Loads a list of contacts from a vCard data file represented by a file path with load options.

	 @param filePath The file path of the vCard data file.
	 @param options The <see cref="VCardLoadOptions"/>.
	 @return List of contacts stored in vCard.
	*/
	public static java.util.List<VCardContact> loadAsMultiple(String filePath, VCardLoadOptions options)
	{
		return com.aspose.email.system.collections.generic.List.toJava(loadAllFromFileWithOptions(filePath, options));
	}

	static com.aspose.email.system.collections.generic.List<VCardContact> loadAllFromFileWithOptions(String filePath, VCardLoadOptions options)
	{
		if (StringUtil.isEmpty(filePath))
			throw new ArgumentException(zbny.a(new byte[]{}), zbny.a(new byte[]{}));

		FileStream stream = new FileStream(filePath, 3, 1);
		try
		{
			return parseMultipleFromStream(stream, options);
		}
		finally
		{
			if (stream != null)
				stream.dispose();
		}
	}

	/**
	 Saves the vCard data file represented by <see cref="VCardContact"/>.
	 
	 @param filePath The path to the vCard data file.
	*/
	public final void save(String filePath)
	{
		save(filePath, VCardSaveOptions.getDefault());
	}

	/**
	 Saves the vCard data file represented by <see cref="VCardContact"/> to the specified file path.
	 
	 @param filePath The path to the vCard data file.
	 @param saveFormat One of the predefined formats.
	*/
	public final void save(String filePath, int saveFormat)
	{
		if (StringUtil.isEmpty(filePath))
			throw new ArgumentException(zbny.a(new byte[]{}), zbny.a(new byte[]{}));

		FileStream stream = new FileStream(filePath, 2, 2);
		try
		{
			writeToStreamByFormat(stream, saveFormat);
			if (LicenseManager.isLicensed())
				Metered.reportStreamConsumption(stream);
		}
		finally
		{
			if (stream != null)
				stream.dispose();
		}
	}

	/**
	 Saves the vCard data file represented by <see cref="VCardContact"/> to the specified file path.
	 
	 @param filePath The path to the vCard data file.
	 @param saveOptions The contact save options.
	*/
	public final void save(String filePath, ContactSaveOptions saveOptions)
	{
		if (StringUtil.isEmpty(filePath))
			throw new ArgumentException(zbny.a(new byte[]{}), zbny.a(new byte[]{}));

		if (saveOptions == null)
			throw new ArgumentNullException(zbny.a(new byte[]{}));

		FileStream stream = new FileStream(filePath, 2, 2);
		try
		{
			writeToStreamWithOptions(stream, saveOptions);
			if (LicenseManager.isLicensed())
				Metered.reportStreamConsumption(stream);
		}
		finally
		{
			if (stream != null)
				stream.dispose();
		}
	}



	/**
	 Saves the vCard data file represented by <see cref="VCardContact"/> to a stream.

	 @param stream The output stream.
	*/
	public final void save(final OutputStream stream)
	{
		SaveRunner.run(new SaveAction(stream) {@Override public void save(Stream stream)
		{
			saveToStream(stream);
		}});
	}


	void saveToStream(Stream stream)
	{
		writeToStreamWithOptions(stream, VCardSaveOptions.getDefault());
	}


	/**
	 Saves the vCard data file represented by <see cref="VCardContact"/> to a stream.

	 @param stream The output stream.
	 @param saveFormat One of the predefined formats.
	*/
	public final void save(final OutputStream stream, final int saveFormat)
	{
		SaveRunner.run(new SaveAction(stream) {@Override public void save(Stream savestream)
		{
			writeToStreamByFormat(savestream, saveFormat);
		}});
	}


	void writeToStreamByFormat(Stream stream, int saveFormat)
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
				throw new com.aspose.email.system.exceptions.NotSupportedException(zbny.a(new byte[]{}));
		}

		writeToStreamWithOptions(stream, saveOptions);
	}


	/**
	 Saves the vCard data file represented by <see cref="VCardContact"/> to a stream.

	 @param stream The output stream.
	 @param saveOptions The contact save options.
	*/
	public final void save(final OutputStream stream, final ContactSaveOptions saveOptions)
	{
		SaveRunner.run(new SaveAction(stream) {@Override public void save(Stream savestream)
		{
			writeToStreamWithOptions(savestream, saveOptions);
		}});
	}


	void writeToStreamWithOptions(Stream stream, ContactSaveOptions saveOptions)
	{
		if (stream == null)
			throw new ArgumentNullException(zbny.a(new byte[]{}));

		if (saveOptions == null)
			throw new ArgumentNullException(zbny.a(new byte[]{}));

		if (!stream.canWrite())
			throw new com.aspose.email.system.exceptions.NotSupportedException(zbny.a(new byte[]{}));

		switch (saveOptions.getSaveFormat())
		{
			case 0:
			{
				VCardSaveOptions vCardSaveOptions = TypeCaster.cast(saveOptions, VCardSaveOptions.class);
				if (vCardSaveOptions == null)
					throw new ArgumentException(zbny.a(new byte[]{}));

				if (!com.aspose.email.system.Enum.isDefined(TypeCaster.toType(VCardVersion.class), vCardSaveOptions.getVersion()))
					throw new com.aspose.email.system.exceptions.NotSupportedException(zbny.a(new byte[]{}));

				VCardFiles.writeVCards(stream, toProperties(), vCardSaveOptions);
				break;
			}
			case 1:
			{
				byte[] bytes = TypeCaster.cast(new MapiContactConverter(toProperties()).toStream(), MemoryStream.class).toArray();
				stream.write(bytes, 0, bytes.length);
				break;
			}
			case 2:
				new MapiContactConverter(toProperties()).toMapiContact().toStorage().writeTo(stream);
				break;
			default:
				throw new com.aspose.email.system.exceptions.NotSupportedException(zbny.a(new byte[]{}));
		}
	}


	private VCardPropertyList toProperties()
	{
		VCardPropertyList props = new VCardPropertyList();
		if (identificationInfo != null)
			identificationInfo.populateProperties(props);

		if (deliveryAddresses != null)
		{
			for (Object address : deliveryAddresses)
			{
				props.addItem(((VCardDeliveryAddress) address).toProperty());
			}
		}

		if (labels != null)
		{
			for (Object label : labels)
			{
				props.addItem(((VCardLabel) label).toProperty());
			}
		}

		if (emails != null)
		{
			for (Object email : emails)
			{
				props.addItem(((VCardEmail) email).toProperty());
			}
		}

		if (explanatoryInfo != null)
			explanatoryInfo.populateProperties(props);

		if (geo != null && !(geo.isEmpty()))
			props.setProperty(zbny.a(new byte[]{}), geo.toProperty());

		if (!(StringUtil.isEmpty(mailer)))
		{
			VCardProperty property = new VCardProperty();
			property.setGroup(zbny.a(new byte[]{}));
			property.setEncodedValue(mailer);
			props.setProperty(zbny.a(new byte[]{}), property);
		}

		if (organization != null)
			organization.populateProperties(props);

		if (security != null)
			security.populateProperties(props);

		if (telephoneNumbers != null)
		{
			for (Object telNumber : telephoneNumbers)
			{
				props.addItem(((VCardTelephoneNumber) telNumber).toProperty());
			}
		}

		if (!(StringUtil.isEmpty(timeZone)))
		{
			VCardProperty property = new VCardProperty();
			property.setGroup("");
			property.setEncodedValue(timeZone);
			props.setProperty("", property);
		}

		for (String extProp : extendedProperties)
		{
			if (!StringUtil.isEmpty(extProp))
				props.addItem(com.aspose.email.VCardProperty.parse(extProp));
		}

		return props;
	}
}
