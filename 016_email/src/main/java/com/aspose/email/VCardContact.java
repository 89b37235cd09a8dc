package com.aspose.email;

import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.ms.System.IO.SystemStream;
import com.aspose.email.ms.java.Enum;
import com.aspose.email.private_.collections.ArrayLists;
import com.aspose.email.private_.io.OutputStreamAction;
import com.aspose.email.private_.io.OutputStreamHelper;
import com.aspose.email.private_.lang.TypeCast;
import com.aspose.email.private_.text.Context;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * Represents an individual VCard contact.*/
public final class VCardContact
{
	private VCardIdentificationInfo identificationInfo;
	private VCardDeliveryAddressCollection deliveryAddresses = new VCardDeliveryAddressCollection();
	private VCardTelephoneNumberCollection telephoneNumbers = new VCardTelephoneNumberCollection();
	private VCardEmailCollection emails = new VCardEmailCollection();
	private String mailer;
	private String timeZone;
	private VCardGeo geo;
	private VCardOrganization organization;
	private VCardExplanatoryInfo explanatoryInfo;
	private VCardSecurity security;
	/**
	 * Raw text of every property the parsing constructor did not consume. toProperties does not
	 * write these out.
	 */
	private ArrayList<String> extendedProperties = new ArrayList<String>();

	/**
	 * Initializes a new instance of the VCardContact class.*/
	public VCardContact()
	{
		// The parameterless constructor fills these four so their getters start non-null. geo,
		// mailer and timeZone stay null until set.
		this.explanatoryInfo = new VCardExplanatoryInfo();
		this.identificationInfo = new VCardIdentificationInfo();
		this.organization = new VCardOrganization();
		this.security = new VCardSecurity();
	}

	/**
	 * Parses by consuming: each recognized property is read and then removed from the passed
	 * collection, so the caller's collection is modified. Whatever is still present after the last
	 * component has run ends up in extendedProperties, so every consumer must run before the final
	 * loop.
	 */
	VCardContact(VCardProperties properties)
	{
		if (properties == null)
		{
			throw new IllegalArgumentException("properties");
		}

		// BEGIN and END only frame the card; dropping them keeps them out of extendedProperties.
		properties.removeProperties("BEGIN");
		properties.removeProperties("END");

		this.identificationInfo = new VCardIdentificationInfo(properties);

		// One address per ADR occurrence; if there are none, the collection stays empty.
		VCardProperty[] items = properties.getProperties("ADR");
		for (int i = 0; i < items.length; i++)
		{
			this.deliveryAddresses.add(new VCardDeliveryAddress(items[i]));
		}
		// LABEL property duplicates the information in ADR field
		properties.removeProperties("ADR");
		// LABEL is discarded rather than kept as extended data, because toProperties regenerates
		// one LABEL per address from the same fields.
		properties.removeProperties("LABEL");

		items = properties.getProperties("TEL");
		for (int i = 0; i < items.length; i++)
		{
			this.telephoneNumbers.add(new VCardTelephoneNumber(items[i]));
		}
		properties.removeProperties("TEL");

		items = properties.getProperties("EMAIL");
		for (int i = 0; i < items.length; i++)
		{
			this.emails.add(new VCardEmail(items[i]));
		}
		properties.removeProperties("EMAIL");

		if (properties.containsProperty("MAILER"))
		{
			this.mailer = properties.getProperty("MAILER").getValue();
			properties.removeProperty("MAILER");
		}

		if (properties.containsProperty("TZ"))
		{
			this.timeZone = properties.getProperty("TZ").getValue();
			properties.removeProperty("TZ");
		}

		// GEO is parsed only when present; otherwise geo stays null and toProperties writes no
		// GEO.
		if (properties.containsProperty("GEO"))
		{
			this.geo = new VCardGeo(properties.getProperty("GEO"));
			properties.removeProperty("GEO");
		}

		// These receive the same, already trimmed collection. VCardExplanatoryInfo removes each
		// property it reads, so only what none of them take is left for the loop below.
		this.organization = new VCardOrganization(properties);
		this.explanatoryInfo = new VCardExplanatoryInfo(properties);
		this.security = new VCardSecurity(properties);

		// Each remaining entry is stored once, in collection order, as its toString text.
		for (int i = 0; i < properties.getCount(); i++)
		{
			ArrayLists.append(this.extendedProperties, properties.getAt(i).toString());
		}
	}

	/**
	 * Identification properties
	 
	 @return VCardIdentificationInfo.*/
	public VCardIdentificationInfo getIdentificationInfo()
	{
		return this.identificationInfo;
	}

	/**
	 * Identification properties*/
	public void setIdentificationInfo(VCardIdentificationInfo value)
	{
		this.identificationInfo = value;
	}

	/**
	 * Gets the delivery addresses list.
	 
	 @return VCardDeliveryAddressCollection.*/
	public VCardDeliveryAddressCollection getDeliveryAddresses()
	{
		return this.deliveryAddresses;
	}

	/**
	 * Sets the delivery addresses list.*/
	public void setDeliveryAddresses(VCardDeliveryAddressCollection value)
	{
		this.deliveryAddresses = value;
	}

	/**
	 * Gets the telephone numbers.
	 
	 @return VCardTelephoneNumberCollection.*/
	public VCardTelephoneNumberCollection getTelephoneNumbers()
	{
		return this.telephoneNumbers;
	}

	/**
	 * Sets the telephone numbers.*/
	public void setTelephoneNumbers(VCardTelephoneNumberCollection value)
	{
		this.telephoneNumbers = value;
	}

	/**
	 * Gets the e-mails.
	 
	 @return VCardEmailCollection.*/
	public VCardEmailCollection getEmails()
	{
		return this.emails;
	}

	/**
	 * Sets the e-mails.*/
	public void setEmails(VCardEmailCollection value)
	{
		this.emails = value;
	}

	/**
	 * Gets the vCard's mailer.
	 This property contains the type and version of the e-mail application that created
	 the VCard.
	 The e-mail application software agent might write the value.
	 An example is "Lotus Notes V5"
	 @return String.*/
	public String getMailer()
	{
		return this.mailer;
	}

	/**
	 * Sets the vCard's mailer.
	 This property contains the type and version of the e-mail application that created
	 the VCard.
	 The e-mail application software agent might write the value.
	 An example is "Lotus Notes V5"*/
	public void setMailer(String value)
	{
		this.mailer = value;
	}

	/**
	 * Gets the vCard's time zone string (see ISO 8601).
	 An example is "-05:00"
	 @return String.*/
	public String getTimeZone()
	{
		return this.timeZone;
	}

	/**
	 * Sets the vCard's time zone string (see ISO 8601).
	 An example is "-05:00"*/
	public void setTimeZone(String value)
	{
		this.timeZone = value;
	}

	/**
	 * Gets the vCard's geographic position.
	 
	 @return VCardGeo.*/
	public VCardGeo getGeo()
	{
		return this.geo;
	}

	/**
	 * Sets the vCard's geographic position.*/
	public void setGeo(VCardGeo value)
	{
		this.geo = value;
	}

	/**
	 * Gets the vCard's organization properties.
	 
	 @return VCardOrganization.*/
	public VCardOrganization getOrganization()
	{
		return this.organization;
	}

	/**
	 * Sets the vCard's organization properties.*/
	public void setOrganization(VCardOrganization value)
	{
		this.organization = value;
	}

	/**
	 * Gets information properties associated with the vCard.
	 
	 @return VCardExplanatoryInfo.*/
	public VCardExplanatoryInfo getExplanatoryInfo()
	{
		return this.explanatoryInfo;
	}

	/**
	 * Sets information properties associated with the vCard.*/
	public void setExplanatoryInfo(VCardExplanatoryInfo value)
	{
		this.explanatoryInfo = value;
	}

	/**
	 * Gets security properties associated with the vCard.
	 
	 @return VCardSecurity.*/
	public VCardSecurity getSecurity()
	{
		return this.security;
	}

	/**
	 * Sets security properties associated with the vCard.*/
	public void setSecurity(VCardSecurity value)
	{
		this.security = value;
	}

	/**
	 * Gets the list of extended properties.
	 @return ArrayList&lt;String&gt;.*/
	public ArrayList<String> getExtendedProperties()
	{
		return this.extendedProperties;
	}

	/**
	 * Sets the list of extended properties.*/
	public void setExtendedProperties(ArrayList<String> value)
	{
		this.extendedProperties = value;
	}

	/**
	 * Loads a VCardContact from a file.
	 
	 @param filePath The file to be loaded.
	 
	 @return VCardContact.*/
	public static VCardContact load(String filePath)
	{
		// A null or empty path is rejected before any reading.
		if (StringHelper.isNullOrEmpty(filePath))
		{
			throw new IllegalArgumentException("filePath is null or empty string\r\nParameter name: filePath");
		}

		return new VCardContact(VCardIo.read(filePath));
	}

	/**
	 * The message names filePath to match the parameter of the public overload that calls this.
	 */
	static VCardContact loadFileWithEncoding(String fileName, Context contextEncoding)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new IllegalArgumentException("filePath is null or empty string\r\nParameter name: filePath");
		}

		return new VCardContact(VCardIo.read(fileName, contextEncoding));
	}

	/**
	 * Loads a VCardContact from a file.
	 
	 @param filePath The file to be loaded.
	 @param encoding The Charset object which will be used for processing the loaded string data.
	 
	 @return VCardContact.*/
	public static VCardContact load(String filePath, Charset encoding)
	{
		return VCardContact.loadFileWithEncoding(filePath, Context.fromCharset(encoding));
	}

	static VCardContact loadStream(SystemStream stream)
	{
		if (stream == null)
		{
			throw new IllegalArgumentException("stream");
		}
		// A stream that cannot be read is rejected before parsing, with
		// UnsupportedOperationException rather than IllegalArgumentException.
		if (!stream.canRead())
		{
			throw new UnsupportedOperationException("stream does not support reading");
		}

		return new VCardContact(VCardIo.read(stream));
	}

	/**
	 * Loads a VCardContact from a stream.
	 
	 @param stream The InputStream which contains the data to be loaded.
	 
	 @return VCardContact.*/
	public static VCardContact load(InputStream stream)
	{
		return VCardContact.loadStream(SystemStream.fromInputStream(stream));
	}

	static VCardContact loadStreamWithEncoding(SystemStream stream, Context contextEncoding)
	{
		if (stream == null)
		{
			throw new IllegalArgumentException("stream");
		}
		if (!stream.canRead())
		{
			throw new UnsupportedOperationException("stream does not support reading");
		}

		return new VCardContact(VCardIo.read(stream, contextEncoding));
	}

	/**
	 * Loads a VCardContact from a stream.
	 
	 @param stream The InputStream which contains the data to be loaded.
	 @param encoding The Charset object which will be used for processing the loaded data.
	 
	 @return VCardContact.*/
	public static VCardContact load(InputStream stream, Charset encoding)
	{
		return VCardContact.loadStreamWithEncoding(SystemStream.fromInputStream(stream), Context.fromCharset(encoding));
	}

	/**
	 * Saves the VCardContact to a file.
	 This use the default save options.
	 
	 @param filePath The path to the file including file name.
	 
	 @throws IllegalArgumentException Null or empty file name.*/
	public void save(String filePath)
	{
		this.save(filePath, VCardSaveOptions.getDefault());
	}

	/**
	 * Saves the VCardContact to a file.
	 Supported formats:
	 .vcf
	 
	 @param filePath The file to write the contact to.
	 @param saveFormat The contact format to use.
	 @throws UnsupportedOperationException Not supported contact format.
	 @throws IllegalArgumentException Null or empty file name.*/
	public void save(String filePath, int saveFormat)
	{
		// Only format 0, vCard, is accepted; any other value throws before the file is opened.
		switch (saveFormat)
		{
			case 0: // vCard
				this.save(filePath, VCardSaveOptions.getDefault());
				break;

			default:
				throw new UnsupportedOperationException("the specified save format is not supported");
		}
	}

	/**
	 * Saves the VCardContact to a file.
	 Supported formats:
	 .vcf
	 
	 @param filePath The path to the file to write the contact to.
	 @param saveOptions Contact processing and saving rules.
	 @throws UnsupportedOperationException Not supported contact format.
	 @throws IllegalArgumentException Save options is null. File path is null or empty.*/
	public void save(String filePath, ContactSaveOptions saveOptions)
	{
		if (StringHelper.isNullOrEmpty(filePath))
		{
			throw new IllegalArgumentException("filePath is null or empty string\r\nParameter name: filePath");
		}
		if (saveOptions == null)
		{
			throw new IllegalArgumentException("saveOptions");
		}

		// Opened only after both arguments pass validation; the finally block closes it even when
		// writing throws.
		FileStream file = new FileStream(filePath, 2, 2);
		try
		{
			this.saveToStreamWithOptions(file, saveOptions);
		}
		finally
		{
			if (file != null)
			{
				file.close();
			}
		}
	}

	void saveToStreamDefault(SystemStream stream)
	{
		this.saveToStreamWithOptions(stream, VCardSaveOptions.getDefault());
	}

	/**
	 * Saves the VCardContact to a stream.
	 Save format is default in VCardSaveOptions.
	 
	 @param stream The OutputStream to write the contact to.
	 
	 @throws UnsupportedOperationException Unsupported save format or destination stream does not support writing.*/
	public void save(OutputStream stream)
	{
		// OutputStreamHelper adapts the OutputStream to a SystemStream; all writing goes through
		// saveToStreamDefault.
		OutputStreamHelper.run(new OutputStreamAction(stream) { @Override public void invoke(SystemStream ou) { saveToStreamDefault(ou); } });
	}

	void saveToStreamFormat(SystemStream stream, int format)
	{
		switch (format)
		{
			case 0: // vCard
				this.saveToStreamWithOptions(stream, VCardSaveOptions.getDefault());
				break;

			default:
				throw new UnsupportedOperationException("the specified save format is not supported");
		}
	}

	/**
	 * Saves the contact to an OutputStream in the specified format.
	 
	 @param stream The OutputStream to write the contact to.
	 @param saveFormat The contact format to use.
	 @throws UnsupportedOperationException Unsupported save format or destination stream does not support writing.*/
	public void save(OutputStream stream, final int saveFormat)
	{
		OutputStreamHelper.run(new OutputStreamAction(stream) { @Override public void invoke(SystemStream ou) { saveToStreamFormat(ou, saveFormat); } });
	}

	/**
	 * Checks run in this order: null stream, null options, writable stream, then format. For
	 * format 0 the options must actually be a VCardSaveOptions and carry a version defined in
	 * VCardVersion.
	 */
	void saveToStreamWithOptions(SystemStream stream, ContactSaveOptions saveOptions)
	{
		if (stream == null)
		{
			throw new IllegalArgumentException("stream");
		}
		if (saveOptions == null)
		{
			throw new IllegalArgumentException("saveOptions");
		}
		if (!stream.canWrite())
		{
			throw new UnsupportedOperationException("stream does not support writing");
		}

		switch (saveOptions.getSaveFormat())
		{
			case 0: // vCard
				{
					// safeCast yields null when saveOptions is not a VCardSaveOptions, so options
					// that merely report format 0 are rejected.
					VCardSaveOptions vCardOptions = TypeCast.safeCast(saveOptions, VCardSaveOptions.class);
					if (vCardOptions == null)
					{
						throw new IllegalArgumentException("The specified saveOptions has incorrect save format");
					}
					if (!Enum.isDefined(VCardVersion.class, vCardOptions.getVersion()))
					{
						throw new UnsupportedOperationException("The specified vCard version is not supported");
					}

					VCardIo.write(stream, this.toProperties(), vCardOptions);
					break;
				}

			default:
				throw new UnsupportedOperationException("the specified save format is not supported");
		}
	}

	/**
	 * Saves the contact to an OutputStream using the options specified by the saveOptions parameter.
	 
	 @param stream The OutputStream to write the contact message to.
	 @param saveOptions An object that specifies the desired contact processing and saving rules.
	 @throws UnsupportedOperationException Unsupported save format or destination stream does not support writing.*/
	public void save(OutputStream stream, final ContactSaveOptions saveOptions)
	{
		OutputStreamHelper.run(new OutputStreamAction(stream) { @Override public void invoke(SystemStream ou) { saveToStreamWithOptions(ou, saveOptions); } });
	}

	/**
	 * Builds a fresh collection on every save and skips null members. Repeated items (addresses,
	 * e-mails, telephone numbers) are appended with addProperty. Single values (GEO, MAILER, TZ)
	 * are put under their name with putProperty.
	 */
	private VCardProperties toProperties()
	{
		VCardProperties properties = new VCardProperties();

		if (this.identificationInfo != null)
		{
			this.identificationInfo.addProperties(properties);
		}
		if (this.deliveryAddresses != null)
		{
			// Each address yields an ADR followed by a LABEL with the same joined value, so 3
			// addresses give 6 properties.
			for (VCardDeliveryAddress dAddress : this.deliveryAddresses)
			{
				properties.addProperty(dAddress.toProperty(false));
				properties.addProperty(dAddress.toProperty(true));
			}
		}
		if (this.emails != null)
		{
			for (VCardEmail email : this.emails)
			{
				properties.addProperty(email.toProperty());
			}
		}
		if (this.explanatoryInfo != null)
		{
			this.explanatoryInfo.addProperties(properties);
		}
		if (this.geo != null)
		{
			properties.putProperty("GEO", this.geo.toProperty());
		}
		// A null or empty mailer writes no MAILER; the same rule applies to TZ below.
		if (!StringHelper.isNullOrEmpty(this.mailer))
		{
			VCardProperty property = new VCardProperty();
			property.setName("MAILER");
			property.setValue(this.mailer);
			properties.putProperty("MAILER", property);
		}
		if (this.organization != null)
		{
			this.organization.addProperties(properties);
		}
		if (this.security != null)
		{
			this.security.addProperties(properties);
		}
		if (this.telephoneNumbers != null)
		{
			for (VCardTelephoneNumber tel : this.telephoneNumbers)
			{
				properties.addProperty(tel.toProperty());
			}
		}
		if (!StringHelper.isNullOrEmpty(this.timeZone))
		{
			VCardProperty property = new VCardProperty();
			property.setName("TZ");
			property.setValue(timeZone);
			properties.putProperty("TZ", property);
		}

		return properties;
	}
}
