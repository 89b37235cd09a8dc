package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.threading.TaskRunner;
import com.aspose.email.internal.types.TypeAccessorHelper;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Iterator;

/**
 * 
 * Class that represent the contact in vCard format.
 */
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
	private StringCollection extendedProperties = new StringCollection();
	
	
	/**
	 * 
	 * Initializes a new instance of the <see cref="VCardContact"/> class.
	 * 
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
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		
		properties.removeByName(StringDecoder.decode(new byte[] {}));
		properties.removeByName(StringDecoder.decode(new byte[] {}));
		
		identificationInfo = new VCardIdentificationInfo(properties);
		
		VCardProperty[] addressProperties = properties.getAllByName(StringDecoder.decode(new byte[] {}));
		for (int i = 0; i < addressProperties.length; i++)
		{
			deliveryAddresses.addItem(new VCardDeliveryAddress(addressProperties[i]));
		}
		properties.removeByName(StringDecoder.decode(new byte[] {}));
		properties.removeByName(StringDecoder.decode(new byte[] {}));
		
		VCardProperty[] telephoneProperties = properties.getAllByName(StringDecoder.decode(new byte[] {}));
		for (int i = 0; i < telephoneProperties.length; i++)
		{
			telephoneNumbers.addItem(new VCardTelephoneNumber(telephoneProperties[i]));
		}
		properties.removeByName(StringDecoder.decode(new byte[] {}));
		
		VCardProperty[] emailProperties = properties.getAllByName(StringDecoder.decode(new byte[] {}));
		for (int i = 0; i < emailProperties.length; i++)
		{
			emails.addItem(new VCardEmail(emailProperties[i]));
		}
		properties.removeByName(StringDecoder.decode(new byte[] {}));
		
		if (properties.contains(StringDecoder.decode(new byte[] {})))
		{
			mailer = properties.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue();
			properties.deleteByName(StringDecoder.decode(new byte[] {}));
		}
		
		if (properties.contains(""))
		{
			timeZone = properties.getByName("").getDecodedValue();
			properties.deleteByName("");
		}
		
		if (properties.contains(StringDecoder.decode(new byte[] {})))
		{
			geo = new VCardGeo(properties.getByName(StringDecoder.decode(new byte[] {})));
			properties.deleteByName(StringDecoder.decode(new byte[] {}));
		}
		
		organization = new VCardOrganization(properties);
		explanatoryInfo = new VCardExplanatoryInfo(properties);
		security = new VCardSecurity(properties);
		
		for (int i = 0; i < properties.size(); i++)
		{
			extendedProperties.addItem(properties.get_Item(i).toString());
		}
	}
	
	
	/**
	 * 
	 * Represents identification information of the vCard.
	 * 
	 * @return
	 */
	public final VCardIdentificationInfo getIdentificationInfo()
	{
		return identificationInfo;
	}
	
	/**
	 * 
	 * Represents identification information of the vCard.
	 * 
	 * @param value
	 */
	public final void setIdentificationInfo(VCardIdentificationInfo value)
	{
		identificationInfo = value;
	}
	
	/**
	 * 
	 * Represents the delivery addresses of the contact.
	 * 
	 * @return
	 */
	public final VCardDeliveryAddressCollection getDeliveryAddresses()
	{
		return deliveryAddresses;
	}
	
	/**
	 * 
	 * Represents the delivery addresses of the contact.
	 * 
	 * @param value
	 */
	public final void setDeliveryAddresses(VCardDeliveryAddressCollection value)
	{
		deliveryAddresses = value;
	}
	
	/**
	 * 
	 * Represents the telephone numbers of the contact.
	 * 
	 * @return
	 */
	public final VCardTelephoneNumberCollection getTelephoneNumbers()
	{
		return telephoneNumbers;
	}
	
	/**
	 * 
	 * Represents the telephone numbers of the contact.
	 * 
	 * @param value
	 */
	public final void setTelephoneNumbers(VCardTelephoneNumberCollection value)
	{
		telephoneNumbers = value;
	}
	
	/**
	 * 
	 * Represents the email addresses of the contact.
	 * 
	 * @return
	 */
	public final VCardEmailCollection getEmails()
	{
		return emails;
	}
	
	/**
	 * 
	 * Represents the email addresses of the contact.
	 * 
	 * @param value
	 */
	public final void setEmails(VCardEmailCollection value)
	{
		emails = value;
	}
	
	/**
	 * 
	 * Represents the mailer that was used to send the vCard.
	 * 
	 * @return
	 */
	public final String getMailer()
	{
		return mailer;
	}
	
	/**
	 * 
	 * Represents the mailer that was used to send the vCard.
	 * 
	 * @param value
	 */
	public final void setMailer(String value)
	{
		mailer = value;
	}
	
	/**
	 * 
	 * Gets the time zone where the person of the contact is located.
	 * 
	 * @return
	 */
	public final String getTimeZone()
	{
		return timeZone;
	}
	
	/**
	 * 
	 * Gets the time zone where the person of the contact is located.
	 * 
	 * @param value
	 */
	public final void setTimeZone(String value)
	{
		timeZone = value;
	}
	
	/**
	 * 
	 * Gets the log/lat geographic coordinates of the person of the contact.
	 * 
	 * @return
	 */
	public final VCardGeo getGeo()
	{
		return geo;
	}
	
	/**
	 * 
	 * Gets the log/lat geographic coordinates of the person of the contact.
	 * 
	 * @param value
	 */
	public final void setGeo(VCardGeo value)
	{
		geo = value;
	}
	
	/**
	 * 
	 * Gets information about organization of the contact.
	 * 
	 * @return
	 */
	public final VCardOrganization getOrganization()
	{
		return organization;
	}
	
	/**
	 * 
	 * Gets information about organization of the contact.
	 * 
	 * @param value
	 */
	public final void setOrganization(VCardOrganization value)
	{
		organization = value;
	}
	
	/**
	 * 
	 * Gets explanatory information about the contact, such as address book labels or categories.
	 * 
	 * @return
	 */
	public final VCardExplanatoryInfo getExplanatoryInfo()
	{
		return explanatoryInfo;
	}
	
	/**
	 * 
	 * Gets explanatory information about the contact, such as address book labels or categories.
	 * 
	 * @param value
	 */
	public final void setExplanatoryInfo(VCardExplanatoryInfo value)
	{
		explanatoryInfo = value;
	}
	
	/**
	 * 
	 * Gets security information about the contact, such as public encryption key.
	 * 
	 * @return
	 */
	public final VCardSecurity getSecurity()
	{
		return security;
	}
	
	/**
	 * 
	 * Gets security information about the contact, such as public encryption key.
	 * 
	 * @param value
	 */
	public final void setSecurity(VCardSecurity value)
	{
		security = value;
	}
	
	public final StringCollection getExtendedProperties()
	{
		return extendedProperties;
	}
	
	public final void setExtendedProperties(StringCollection value)
	{
		extendedProperties = value;
	}
	
	/**
	 * 
	 * Loads VCard from file.
	 * 
	 * @param fileName 
	 * The file name.
	 * @return
	 */
	public static VCardContact load(String fileName)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		}
		
		return new VCardContact(VCardSerializer.loadFromFile(fileName));
	}
	
	/**
	 * 
	 * Loads VCard from file.
	 * 
	 * @param fileName 
	 * The file name.
	 * @param encoding 
	 * The encoding to use to load the file.
	 * @return
	 */
	static VCardContact loadWithEncoding(String fileName, TextEncoding encoding)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		}
		
		return new VCardContact(VCardSerializer.loadFromFileWithEncoding(fileName, encoding));
	}
	
	/**
	 * 
	 * Loads VCard from file.
	 * 
	 * @param fileName 
	 * The file name.
	 * @param encoding 
	 * The encoding to use to load the file.
	 * @return
	 */
	public static VCardContact load(String fileName, Charset encoding)
	{
		return VCardContact.loadWithEncoding(fileName, TextEncoding.fromCharset(encoding));
	}
	
	/**
	 * 
	 * Loads VCard from stream.
	 * 
	 * @param stream 
	 * The stream to load VCard from
	 * @return
	 */
	static VCardContact loadStream(Stream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		
		if (!stream.canRead())
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
		}
		
		return new VCardContact(VCardSerializer.loadFromStream(stream));
	}
	
	/**
	 * 
	 * Loads VCard from stream.
	 * 
	 * @param stream 
	 * The stream to load VCard from
	 * @return
	 */
	public static VCardContact load(InputStream stream)
	{
		return VCardContact.loadStream(Stream.fromJava(stream));
	}
	
	/**
	 * 
	 * Loads VCard from stream.
	 * 
	 * @param stream 
	 * The stream to load VCard from
	 * @param encoding 
	 * The encoding to use to load the stream.
	 * @return
	 */
	static VCardContact loadStreamWithEncoding(Stream stream, TextEncoding encoding)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		
		if (!stream.canRead())
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
		}
		
		return new VCardContact(VCardSerializer.loadFromStreamWithEncoding(stream, encoding));
	}
	
	/**
	 * 
	 * Loads VCard from stream.
	 * 
	 * @param stream 
	 * The stream to load VCard from
	 * @param encoding 
	 * The encoding to use to load the stream.
	 * @return
	 */
	public static VCardContact load(InputStream stream, Charset encoding)
	{
		return VCardContact.loadStreamWithEncoding(Stream.fromJava(stream), TextEncoding.fromCharset(encoding));
	}
	
	/**
	 * 
	 * Saves vCard to a file.
	 * 
	 * @param fileName 
	 * The file name.
	 */
	public final void save(String fileName)
	{
		save(fileName, VCardSaveOptions.getDefault());
	}
	
	/**
	 * 
	 * Saves vCard to a file.
	 * 
	 * @param fileName 
	 * The file name.
	 * @param saveFormat 
	 * Specifies the format in which to save the address book file.
	 */
	public final void save(String fileName, int saveFormat)
	{
		switch (saveFormat)
		{
			case 0:
				save(fileName, VCardSaveOptions.getDefault());
				break;
			default:
				throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
		}
	}
	
	/**
	 * 
	 * Saves vCard to a file.
	 * 
	 * @param fileName 
	 * The file name.
	 * @param saveOptions 
	 * The save options.
	 */
	public final void save(String fileName, ContactSaveOptions saveOptions)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		}
		
		if (saveOptions == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		
		FileStream stream = new FileStream(fileName, 2, 2);
		try
		{
			writeVCard(stream, saveOptions);
			Metered.track(stream);
		}
		finally
		{
			stream.dispose();
		}
	}
	
	/**
	 * 
	 * Saves vCard to a stream.
	 * 
	 * @param stream 
	 * The stream to save VCard to
	 */
	final void writeVCard(Stream stream)
	{
		writeVCard(stream, VCardSaveOptions.getDefault());
	}
	
	/**
	 * 
	 * Saves vCard to a stream.
	 * 
	 * @param stream 
	 * The stream to save VCard to
	 */
	public final void save(OutputStream stream)
	{
		TaskRunner.run(new VCardContactStreamWriter(this, stream));
	}
	
	/**
	 * 
	 * Saves vCard to a stream.
	 * 
	 * @param stream 
	 * The stream to save VCard to
	 * @param saveFormat 
	 * Specifies the format in which to save the address book file.
	 */
	final void writeVCard(Stream stream, int saveFormat)
	{
		switch (saveFormat)
		{
			case 0:
				writeVCard(stream, VCardSaveOptions.getDefault());
				break;
			default:
				throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
		}
	}
	
	/**
	 * 
	 * Saves vCard to a stream.
	 * 
	 * @param stream 
	 * The stream to save VCard to
	 * @param saveFormat 
	 * Specifies the format in which to save the address book file.
	 */
	public final void save(OutputStream stream, int saveFormat)
	{
		TaskRunner.run(new VCardContactIndexedWriter(this, stream, saveFormat));
	}
	
	/**
	 * 
	 * Saves vCard to a stream.
	 * 
	 * @param stream 
	 * The stream to save VCard to
	 * @param saveOptions 
	 * Specifies the contact save options.
	 */
	final void writeVCard(Stream stream, ContactSaveOptions saveOptions)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		
		if (saveOptions == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		
		if (!stream.canWrite())
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
		}
		
		switch (saveOptions.getSaveFormat())
		{
			case 0:
				break;
			default:
				throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
		}
		
		VCardSaveOptions vCardSaveOptions = (VCardSaveOptions) TypeAccessorHelper.asType(saveOptions, VCardSaveOptions.class);
		if (vCardSaveOptions == null)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}
		
		if (!com.aspose.email.system.Enum.isDefined(TypeAccessorHelper.typeOf(VCardVersion.class), vCardSaveOptions.getVersion()))
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
		}
		
		VCardSerializer.write(stream, toPropertyList(), vCardSaveOptions);
	}
	
	/**
	 * 
	 * Saves vCard to a stream.
	 * 
	 * @param stream 
	 * The stream to save VCard to
	 * @param saveOptions 
	 * Specifies the contact save options.
	 */
	public final void save(OutputStream stream, ContactSaveOptions saveOptions)
	{
		TaskRunner.run(new VCardContactOptionsWriter(this, stream, saveOptions));
	}
	
	private VCardPropertyList toPropertyList()
	{
		VCardPropertyList properties = new VCardPropertyList();
		
		if (this.identificationInfo != null)
		{
			this.identificationInfo.writeTo(properties);
		}
	
		if (this.deliveryAddresses != null)
		{
			for (VCardDeliveryAddress address : (Iterable<VCardDeliveryAddress>) deliveryAddresses)
			{
				properties.addItem(address.toProperty(false));
				properties.addItem(address.toProperty(true));
			}
		}
	
		if (this.emails != null)
		{
			Iterator iterator = emails.iterator();
			while (iterator.hasNext())
			{
				properties.addItem(((VCardEmail) iterator.next()).toProperty());
			}
		}
	
		if (this.explanatoryInfo != null)
		{
			this.explanatoryInfo.writeTo(properties);
		}
	
		if (this.geo != null)
		{
			properties.setByName(StringDecoder.decode(new byte[] {}), this.geo.toProperty());
		}
	
		if (false == StringHelper.isNullOrEmpty(this.mailer))
		{
			VCardProperty mailerProperty = new VCardProperty();
			mailerProperty.setName(StringDecoder.decode(new byte[] {}));
			mailerProperty.setDecodedValue(this.mailer);
	
			properties.setByName(StringDecoder.decode(new byte[] {}), mailerProperty);
		}
	
		if (this.organization != null)
		{
			this.organization.writeTo(properties);
		}
	
		if (this.security != null)
		{
			this.security.writeTo(properties);
		}
	
		if (this.telephoneNumbers != null)
		{
			Iterator iterator = telephoneNumbers.iterator();
			while (iterator.hasNext())
			{
				properties.addItem(((VCardTelephoneNumber) iterator.next()).toVCardProperty());
			}
		}
	
		if (false == StringHelper.isNullOrEmpty(this.timeZone))
		{
			VCardProperty timeZoneProperty = new VCardProperty();
			timeZoneProperty.setName("");
			timeZoneProperty.setDecodedValue(this.timeZone);
	
			properties.setByName("", timeZoneProperty);
		}
		
		return properties;
	}
	
}
