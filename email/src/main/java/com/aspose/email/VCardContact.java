package com.aspose.email;

import com.aspose.email.internal.streams.AsyncWriter;
import com.aspose.email.internal.streams.StreamWriteCallback;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.internal.util.TypeUtils;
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
    Represents vCard contact
*/
public final class VCardContact 
{
	/**
	    Initializes a new instance of the VCardContact class.
	*/
	public VCardContact() 
	{
            // Collections and sections start empty rather than null. Geo, mailer and timeZone stay
            // null until they are set.
            deliveryAddresses = new VCardDeliveryAddressCollection();
            telephoneNumbers = new VCardTelephoneNumberCollection();
            emails = new VCardEmailCollection();
            extendedProperties = new StringCollection();
		
		explanatoryInfo = new VCardExplanatoryInfo();
		identificationInfo = new VCardIdentificationInfo();
		organization = new VCardOrganization();
		security = new VCardSecurity();
	}

	/**
	 * Builds a contact from parsed content lines and changes the passed collection. Each
	 * recognised property is removed once it is read, so whatever is left at the end becomes an
	 * extended property.
	 */
	VCardContact(ContentLines properties) 
	{
                deliveryAddresses = new VCardDeliveryAddressCollection();
                telephoneNumbers = new VCardTelephoneNumberCollection();
                emails = new VCardEmailCollection();
                extendedProperties = new StringCollection();      
		if (properties == null)
			throw new ArgumentNullException("properties");
		// BEGIN and END only frame the card; removing them keeps them out of the extended
		// properties.
		properties.remove("BEGIN");
		properties.remove("END");
		identificationInfo = new VCardIdentificationInfo(properties);
		VCardProperty[] adr = properties.getAll("ADR");
		for (int i = 0; i < adr.length; i++)
			deliveryAddresses.addItem(new VCardDeliveryAddress(adr[i]));
		properties.remove("ADR");
		// LABEL lines are dropped on load, because buildProperties writes one LABEL for each
		// delivery address on save.
		properties.remove("LABEL");
		VCardProperty[] tel = properties.getAll("TEL");
		for (int i = 0; i < tel.length; i++)
			telephoneNumbers.addItem(new VCardTelephoneNumber(tel[i]));
		properties.remove("TEL");
		VCardProperty[] email = properties.getAll("EMAIL");
		for (int i = 0; i < email.length; i++)
			emails.addItem(new VCardEmail(email[i]));
		properties.remove("EMAIL");
		// MAILER, TZ and GEO are single-valued; when one is absent its field stays null.
		if (properties.contains("MAILER")) 
		{
			mailer = (properties.get("MAILER")).getValue();
			properties.removeItem("MAILER");
		}
		if (properties.contains("TZ")) 
		{
			timeZone = (properties.get("TZ")).getValue();
			properties.removeItem("TZ");
		}
		if (properties.contains("GEO")) 
		{
			geo = new VCardGeo(properties.get("GEO"));
			properties.removeItem("GEO");
		}
		// These sections read their own properties from the same shared collection and remove
		// them. They must run before the leftover loop below, or their lines would also be copied
		// into the extended properties.
		organization = new VCardOrganization(properties);
		this.explanatoryInfo = new VCardExplanatoryInfo(properties);
		security = new VCardSecurity(properties);
		// Any line that no section consumed is kept in its text form.
		for (int i = 0; i < properties.size(); i++)
			extendedProperties.addItem((properties.get_Item(i)).toString());
	}

	/**
	    Gets or sets an identification information about contact
	*/
	private VCardIdentificationInfo identificationInfo;
	public VCardIdentificationInfo getIdentificationInfo() 
	{
		return identificationInfo;
	}
	public void setIdentificationInfo(VCardIdentificationInfo value) 
	{
		identificationInfo = value;
	}

	/**
	    Gets or sets a list of the addresses of the contact
	*/
	private VCardDeliveryAddressCollection deliveryAddresses;
	public VCardDeliveryAddressCollection getDeliveryAddresses() 
	{
		return deliveryAddresses;
	}
	public void setDeliveryAddresses(VCardDeliveryAddressCollection value) 
	{
		deliveryAddresses = value;
	}

	/**
	    Gets or sets a list of the telephone numbers of the contact
	*/
	private VCardTelephoneNumberCollection telephoneNumbers;
	public VCardTelephoneNumberCollection getTelephoneNumbers() 
	{
		return telephoneNumbers;
	}
	public void setTelephoneNumbers(VCardTelephoneNumberCollection value) 
	{
		telephoneNumbers = value;
	}

	/**
	    Gets or sets a list of the email addresses of the contact
	*/
	private VCardEmailCollection emails;
	public VCardEmailCollection getEmails() 
	{
		return emails;
	}
	public void setEmails(VCardEmailCollection value) 
	{
		emails = value;
	}

	/**
	    Gets or sets the type of mail user agent
	*/
	private String mailer;
	public String getMailer() 
	{
		return mailer;
	}
	public void setMailer(String value) 
	{
		mailer = value;
	}

	/**
	    Gets or sets the time zone
	*/
	private String timeZone;
	public String getTimeZone() 
	{
		return timeZone;
	}
	public void setTimeZone(String value) 
	{
		timeZone = value;
	}

	/**
	    Gets or sets the geographic position
	*/
	private VCardGeo geo;
	public VCardGeo getGeo() 
	{
		return geo;
	}
	public void setGeo(VCardGeo value) 
	{
		geo = value;
	}

	/**
	    Gets or sets the organization properties
	*/
	private VCardOrganization organization;
	public VCardOrganization getOrganization() 
	{
		return organization;
	}
	public void setOrganization(VCardOrganization value) 
	{
		organization = value;
	}

	/**
	    Gets or sets an information about contact
	*/
	private VCardExplanatoryInfo explanatoryInfo;
	public VCardExplanatoryInfo getExplanatoryInfo() 
	{
		return explanatoryInfo;
	}
	public void setExplanatoryInfo(VCardExplanatoryInfo value) 
	{
		explanatoryInfo = value;
	}

	/**
	    Gets or sets a security info
	*/
	private VCardSecurity security;
	public VCardSecurity getSecurity() 
	{
		return security;
	}
	public void setSecurity(VCardSecurity value) 
	{
		security = value;
	}

	/**
	    Gets or sets an array of all other extended properties
	*/
	private StringCollection extendedProperties;
	public StringCollection getExtendedProperties() 
	{
		return extendedProperties;
	}
	public void setExtendedProperties(StringCollection value) 
	{
		extendedProperties = value;
	}

	/**
	    Loads a single Contact from vCard file.
	 
	    @param filePath The location of the file to load the vCard from.
	    @return new instance of VCardContact class
	    @throws System.ArgumentException The filePath is null or empty string
	*/
	public static VCardContact load(String filePath) 
	{
		// A null or empty path is rejected before any file access.
		if (StringArrayUtil.isNullOrEmpty(filePath) == true)
			throw new ArgumentException("filePath is null or empty string", "filePath");
		return new VCardContact(VCardStreams.readFile(filePath));
	}

	static VCardContact loadFromPath(String filePath, CodePage encoding) 
	{
		if (StringArrayUtil.isNullOrEmpty(filePath) == true)
			throw new ArgumentException("filePath is null or empty string", "filePath");
		return new VCardContact(VCardStreams.readFile(filePath, encoding));
	}

        /**
         * Same as load(String), but the file is decoded with the given charset.
         */
        public static VCardContact  load(String filePath, Charset encoding)
        {
            return loadFromPath(filePath, CodePage.fromCharset(encoding));
        }

	/**
	    Loads a single Contact from stream.
	 
	    @param stream The stream where the vCard is located.
	    @return new instance of VCardContact class
	    @throws System.ArgumentNullException stream is null
	    @throws System.NotSupportedException stream does not support reading
	*/
	static VCardContact loadFromStream(Stream stream) 
	{
		if (stream == null)
			throw new ArgumentNullException("stream");
		if (stream.canRead() == false)
			throw new NotSupportedException("stream does not support reading");
		return new VCardContact(VCardStreams.readStream(stream));
	}

        /**
         * The Java stream is wrapped here; the null and readability checks happen in
         * loadFromStream.
         */
        public static VCardContact load(InputStream stream)
        {
            return loadFromStream(Stream.fromJava(stream));
        }
        

	static VCardContact loadFromStreamWithEncoding(Stream stream, CodePage encoding) 
	{
		if (stream == null)
			throw new ArgumentNullException("stream");
		if (stream.canRead() == false)
			throw new NotSupportedException("stream does not support reading");
		return new VCardContact(VCardStreams.readStream(stream, encoding));
	}

        public static VCardContact  load(InputStream stream, Charset encoding)
        {
                return loadFromStreamWithEncoding(Stream.fromJava(stream), CodePage.fromCharset(encoding));
        }            
        
	/**
	    Saves the contact to the specified file.
	 
	    @param filePath The location of the file where you want to save the vCard.
	    @throws System.ArgumentException The filePath is null or empty string.
	*/
	public void  save(String filePath) 
	{
		save(filePath, VCardSaveOptions.getDefault());
	}

	/**
	    Saves the contact to the specified file.
	 
	    @param filePath The location of the file where you want to save the vCard.
	    @param saveFormat The SaveFormat of the output file.
	    @throws System.ArgumentException The filePath is null or empty string.
	    @throws System.NotSupportedException The saveFormat is not supported
	*/
	public void  save(String filePath, int saveFormat) 
	{
		// Only save format 0 is accepted, and it saves with the default vCard options.
		switch (saveFormat) 
		{
			case 0:
				save(filePath, VCardSaveOptions.getDefault());
				break;
			default:
				throw new NotSupportedException("the specified save format is not supported");
		}
	}

	/**
	    Saves the contact to the specified file using store options provided.
	 
	    @param filePath The location of the file where you want to save the vCard.
	    @param saveOptions Options for saving the message.
	    @throws System.ArgumentException The filePath is null or empty string
	    @throws System.ArgumentNullException saveOptions is null
	    @throws System.NotSupportedException The Version is not supported.
	*/
	public void  save(String filePath, ContactSaveOptions saveOptions) 
	{
		if (StringArrayUtil.isNullOrEmpty(filePath) == true)
			throw new ArgumentException("filePath is null or empty string", "filePath");
		if (saveOptions == null)
			throw new ArgumentNullException("saveOptions");
		FileStream stream = new FileStream(filePath, 2, 2);
		// The file stream is disposed even when writing throws.
		try 
		{
			writeContact(stream, saveOptions);
		} 
		finally 
		{
			if (stream != null)
				stream.dispose();
		}
	}

	/**
	    Saves the contact to the specified stream.
	 
	    @param stream The stream where you want to save the contact.
	    @throws System.ArgumentNullException stream is null
	    @throws System.NotSupportedException stream does not support writing
	*/
	void  saveToStream(Stream stream) 
	{
		writeContact(stream, VCardSaveOptions.getDefault());
	}

        public void  save(OutputStream stream)
        {
            // The callback gets a wrapped Stream for the given OutputStream and writes with the
            // default options, as save(String) does.
            AsyncWriter.write (new StreamWriteCallback (stream)
            {
                @Override
                public void write(Stream stream)
                {
                    saveToStream(stream);
                }
            });
        }

	/**
	    Saves the contact to the specified stream.
	 
	    @param stream The stream where you want to save the contact.
	    @param saveFormat The SaveFormat of the output file.
	    @throws System.ArgumentNullException stream is null
	    @throws System.NotSupportedException saveFormat is not supported
	    @throws System.NotSupportedException stream does not support writing
	*/
	void  saveToStreamWithFormat(Stream stream, int saveFormat) 
	{
		switch (saveFormat) 
		{
			case 0:
				writeContact(stream, VCardSaveOptions.getDefault());
				break;
			default:
				throw new NotSupportedException("the specified save format is not supported");
		}
	}

        public void  save(OutputStream stream, final int saveFormat)
        {
            AsyncWriter.write (new StreamWriteCallback (stream)
            {
                @Override
                public void write(Stream stream)
                {
                    saveToStreamWithFormat(stream, saveFormat);
                }
            });
        }

	/**
	 * Checks run in this order: null stream, null options, writability, then save format. Format 0
	 * also needs the options to be a VCardSaveOptions whose version is a defined VCardVersion
	 * constant. Any failure throws before writeVCard is called.
	 */
	void  writeContact(Stream stream, ContactSaveOptions saveOptions) 
	{
		if (stream == null)
			throw new ArgumentNullException("stream");
		if (saveOptions == null)
			throw new ArgumentNullException("saveOptions");
		if (stream.canWrite() == false)
			throw new NotSupportedException("stream does not support writing");
		switch (saveOptions.getSaveFormat()) 
		{
			case 0:
				// Options of any other class become null here and are rejected just below.
				VCardSaveOptions cs = (VCardSaveOptions)((saveOptions instanceof VCardSaveOptions) ? saveOptions : null);
				if (cs == null)
					throw new ArgumentException("The specified saveOptions has incorrect save format");
				if (com.aspose.email.system.Enum.isDefined(TypeUtils.getTypeInfo(VCardVersion.class), cs.getVersion()) == false)
					throw new NotSupportedException("The specified vCard version is not supported");
				VCardStreams.writeVCard(stream, buildProperties(), cs);
				break;
			default:
				throw new NotSupportedException("the specified save format is not supported");
		}
	}

        public void  save(OutputStream stream, final ContactSaveOptions saveOptions)
        {
            AsyncWriter.write (new StreamWriteCallback (stream)
            {
                @Override
                public void write(Stream stream)
                {
                    writeContact(stream, saveOptions);
                }
            });
        }

	/**
	 * Builds the output lines from the current fields. Null sections and null collections are
	 * skipped instead of failing, and an empty mailer or time zone is left out.
	 */
	private ContentLines buildProperties() 
	{
		ContentLines properties = new ContentLines();
		if (identificationInfo != null)
			identificationInfo.appendTo(properties);
		if (deliveryAddresses != null)
			for (VCardDeliveryAddress item : deliveryAddresses) 
			{
				// Each address gives two lines, ADR then LABEL, with the same joined components;
				// this pairs with the loader dropping LABEL.
				properties.addItem(item.toProperty(false));
				properties.addItem(item.toProperty(true));
			}
		if (emails != null)
		{
			Iterator iterator = emails.iterator();
			while (iterator.hasNext())
				properties.addItem(((VCardEmail) iterator.next()).toProperty());
		}
		if (explanatoryInfo != null)
			explanatoryInfo.appendTo(properties);
		// Single-valued properties are stored with put, keyed by name; repeating ones (addresses,
		// emails, phones, URLs) are appended with addItem.
		if (geo != null)
			properties.put("GEO", geo.toProperty());
		if (StringArrayUtil.isNullOrEmpty(mailer) == false) 
		{
			VCardProperty npo = new VCardProperty();
			npo.setName("MAILER");
			npo.setValue(mailer);
			properties.put("MAILER", npo);
		}
		if (organization != null)
			organization.writeProperties(properties);
		if (security != null)
			security.writeProperties(properties);
		if (telephoneNumbers != null)
		{
			Iterator iterator = telephoneNumbers.iterator();
			while (iterator.hasNext())
				properties.addItem(((VCardTelephoneNumber) iterator.next()).toProperty());
		}
		if (StringArrayUtil.isNullOrEmpty(timeZone) == false) 
		{
			VCardProperty npo = new VCardProperty();
			npo.setName("TZ");
			npo.setValue(timeZone);
			properties.put("TZ", npo);
		}
		return properties;
	}
}
