package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Represents vCard contact object.
 * 
*/
public final class VCardContact {
    private VCardIdentificationInfo identificationInfo;
    /**
     * Gets the identification information.
    
     
     * Type: <see cref="com.aspose.email.VCardIdentificationInfo" />
     * 
    */
    public final VCardIdentificationInfo getIdentificationInfo() {
        return identificationInfo;
    }
    /**
     * Sets the identification information.
    
     
     * Type: <see cref="com.aspose.email.VCardIdentificationInfo" />
     * 
    */
    public final void setIdentificationInfo(VCardIdentificationInfo value) {
        identificationInfo = value;
    }
    private VCardDeliveryAddressCollection deliveryAddresses = new VCardDeliveryAddressCollection();
    /**
     * Gets the delivery addresses.
    
     
     * Type: <see cref="com.aspose.email.VCardDeliveryAddressCollection" />
     * 
    */
    public final VCardDeliveryAddressCollection getDeliveryAddresses() {
        return deliveryAddresses;
    }
    /**
     * Sets the delivery addresses.
    
     
     * Type: <see cref="com.aspose.email.VCardDeliveryAddressCollection" />
     * 
    */
    public final void setDeliveryAddresses(VCardDeliveryAddressCollection value) {
        deliveryAddresses = value;
    }
    private VCardTelephoneNumberCollection telephoneNumbers = new VCardTelephoneNumberCollection();
    /**
     * Gets the telephone numbers.
    
     
     * Type: <see cref="com.aspose.email.VCardTelephoneNumberCollection" />
     * 
    */
    public final VCardTelephoneNumberCollection getTelephoneNumbers() {
        return telephoneNumbers;
    }
    /**
     * Sets the telephone numbers.
    
     
     * Type: <see cref="com.aspose.email.VCardTelephoneNumberCollection" />
     * 
    */
    public final void setTelephoneNumbers(VCardTelephoneNumberCollection value) {
        telephoneNumbers = value;
    }
    private VCardEmailCollection emails = new VCardEmailCollection();
    /**
     * Gets the properties of email addresses.
     * Properties contain the type of the Email and the Email itself.
    
     
     * Type: <see cref="com.aspose.email.VCardEmailCollection" />
     * 
    */
    public final VCardEmailCollection getEmails() {
        return emails;
    }
    /**
     * Sets the properties of email addresses.
     * Properties contain the type of the Email and the Email itself.
    
     
     * Type: <see cref="com.aspose.email.VCardEmailCollection" />
     * 
    */
    public final void setEmails(VCardEmailCollection value) {
        emails = value;
    }
    private String mailer;
    /**
     * Gets the mailer.
     * Mailer property represent the type of email client used.
    
     
     * Type: <see cref="System.String" />
     * 
    */
    public final String getMailer() {
        return mailer;
    }
    /**
     * Sets the mailer.
     * Mailer property represent the type of email client used.
    
     
     * Type: <see cref="System.String" />
     * 
    */
    public final void setMailer(String value) {
        mailer = value;
    }
    private String timeZone;
    /**
     * Gets the time zone.
    
     
     * Type: <see cref="System.String" />
     * 
    */
    public final String getTimeZone() {
        return timeZone;
    }
    /**
     * Sets the time zone.
    
     
     * Type: <see cref="System.String" />
     * 
    */
    public final void setTimeZone(String value) {
        timeZone = value;
    }
    private VCardGeo geo;
    /**
     * Gets the geo information.
    
     
     * Type: <see cref="com.aspose.email.VCardGeo" />
     * 
    */
    public final VCardGeo getGeo() {
        return geo;
    }
    /**
     * Sets the geo information.
    
     
     * Type: <see cref="com.aspose.email.VCardGeo" />
     * 
    */
    public final void setGeo(VCardGeo value) {
        geo = value;
    }
    private VCardOrganization organization;
    /**
     * Gets the organizational information.
    
     
     * Type: <see cref="com.aspose.email.VCardOrganization" />
     * 
    */
    public final VCardOrganization getOrganization() {
        return organization;
    }
    /**
     * Sets the organizational information.
    
     
     * Type: <see cref="com.aspose.email.VCardOrganization" />
     * 
    */
    public final void setOrganization(VCardOrganization value) {
        organization = value;
    }
    private VCardExplanatoryInfo explanatoryInfo;
    /**
     * Gets the explanatory information.
    
     
     * Type: <see cref="com.aspose.email.VCardExplanatoryInfo" />
     * 
    */
    public final VCardExplanatoryInfo getExplanatoryInfo() {
        return explanatoryInfo;
    }
    /**
     * Sets the explanatory information.
    
     
     * Type: <see cref="com.aspose.email.VCardExplanatoryInfo" />
     * 
    */
    public final void setExplanatoryInfo(VCardExplanatoryInfo value) {
        explanatoryInfo = value;
    }
    private VCardSecurity security;
    /**
     * Gets the security information.
    
     
     * Type: <see cref="com.aspose.email.VCardSecurity" />
     * 
    */
    public final VCardSecurity getSecurity() {
        return security;
    }
    /**
     * Sets the security information.
    
     
     * Type: <see cref="com.aspose.email.VCardSecurity" />
     * 
    */
    public final void setSecurity(VCardSecurity value) {
        security = value;
    }
    /**
     * Holds the text of every header the constructor did not parse, one string per header.
     */
    private ArrayList extendedProperties = new ArrayList<>();
    /**
     * Gets the extended properties.
    
     
     * Type: <see cref="System.Collections.ArrayList" />
     * 
    */
    public final ArrayList getExtendedProperties() {
        return extendedProperties;
    }
    /**
     * Sets the extended properties.
    
     
     * Type: <see cref="System.Collections.ArrayList" />
     * 
    */
    public final void setExtendedProperties(ArrayList value) {
        extendedProperties = value;
    }

    /**
     * Initializes a new instance of the <see cref="com.aspose.email.VCardContact" /> class.
     * 
    */
    public VCardContact() {
        // Fills these four parts so they are not null on a new contact. Geo, mailer and timeZone
        // stay null, and toProperties skips them.
        explanatoryInfo = new VCardExplanatoryInfo();
        identificationInfo = new VCardIdentificationInfo();
        organization = new VCardOrganization();
        security = new VCardSecurity();
    }

    /**
     * Consumes the given list and changes the caller's copy. Each recognized header is removed
     * once parsed, and whatever remains at the end is kept as text in extendedProperties.
     */
    VCardContact(VCardHeaderList properties) {

        if (properties == null) {
            throw new com.aspose.ms.System.IllegalArgumentException("properties");
        }
        // BEGIN and END only frame the card. Removing them keeps them out of the extended
        // properties.
        properties.removeAllHeaders("BEGIN");

        properties.removeAllHeaders("END");

        // Parse the identification information.
        identificationInfo = new VCardIdentificationInfo(properties);
        // Parse the delivery addresses.
        VCardProperty[] rgProperty = properties.getHeaders("ADR");
        for (int i = 0; i < rgProperty.length; i++) {
            VCardProperty property = rgProperty[i];
            deliveryAddresses.add(new VCardDeliveryAddress(property));
        }

        properties.removeAllHeaders("ADR");
        // LABEL is dropped rather than parsed. toProperties writes a LABEL from each delivery
        // address, so it is rebuilt on save.
        properties.removeAllHeaders("LABEL");
		
		// Telephone numbers
		rgProperty = properties.getHeaders("TEL");
        for (int i = 0; i < rgProperty.length; i++) {
            VCardProperty property = rgProperty[i];
            telephoneNumbers.add(new VCardTelephoneNumber(property));
        }
        properties.removeAllHeaders("TEL");
		

		// Emails
		rgProperty = properties.getHeaders("EMAIL");

        for (int i = 0; i < rgProperty.length; i++) {
            VCardProperty property = rgProperty[i];
            emails.add(new VCardEmail(property));
        }

        properties.removeAllHeaders("EMAIL");

		
		// Only the header returned by getHeaderByName is read for MAILER, TZ and GEO. A contact
		// without GEO keeps geo null.
		if (properties.containsHeader("MAILER")) {
            mailer = properties.getHeaderByName("MAILER").getValue();
            properties.removeHeader("MAILER");
        }

		if (properties.containsHeader("TZ")) {
            timeZone = properties.getHeaderByName("TZ").getValue();
            properties.removeHeader("TZ");
        }

		if (properties.containsHeader("GEO")) {
            geo = new VCardGeo(properties.getHeaderByName("GEO"));
            properties.removeHeader("GEO");
        }

		// These parts receive the list after ADR, LABEL, TEL, EMAIL, MAILER, TZ and GEO have been
		// removed from it.
		organization = new VCardOrganization(properties);

		explanatoryInfo = new VCardExplanatoryInfo(properties);

		security = new VCardSecurity(properties);
		
        // Whatever is left is kept as extended properties.
        for (int i1 = 0; i1 < properties.size(); i1++) {
            com.aspose.email.private_.collections.ListHelper.add(extendedProperties, properties.getHeader(i1).toString());
        }
    }
    /**
     * Class objects cached lazily by writeTo.
     */
    static Class saveOptionsClass;
    static Class vCardVersionClass;

    /**
     * Loads the new <see cref="com.aspose.email.VCardContact" /> instance from the file.
     * 
     * @param filePath The path to the file to be loaded.
     * @return Contact object.
     * @throws Exception The filePath is null or empty.
     * 
    */
    public static VCardContact load(String filePath) {
        // Null and empty paths are rejected before any file access.
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(filePath)) {
            throw new com.aspose.ms.System.IllegalArgumentException("filePath is null or empty string\r\nParameter name: filePath");
        }
        return (new VCardContact(CodePageEncoding.loadFromPath(filePath)));
    }


   /**
    * Wraps the Java stream as an internal Stream and parses it. This method does not close the
    * stream.
    */
   public static VCardContact load(InputStream in) {

		  InputStream in1 = in;
        com.aspose.email.system.io.Stream stream = com.aspose.email.private_.io.StreamConverter.fromInputStream(in1);

		

        // check validation of stream argument.
        if (stream == null) {
            throw new com.aspose.ms.System.IllegalArgumentException("stream");
        }

		// check whether we can read from stream.

        if (!stream.canRead()) {
         throw new UnsupportedOperationException("stream does not support reading");
        }
		
        return (new VCardContact(CodePageEncoding.loadFromStream(stream)));
	}

    /**
     * Saves vCard to the specified file in the default format.
     * 
     * @param filePath The path for the vCard output.
     * 
    */
    public final void save(String filePath) {
        save(filePath, VCardSaveOptions.getDefault());
    }

    /**
     * <summary>
     * Saves vCard to the specified file in the specified format.
     * </summary>
     * <param name="filePath">The path for the vCard output.</param>
     * <param name="format">The format of the output.</param>
     * 
    */
    public final void save(String filePath, int format)
    {
        // Only format 0 is supported, and it maps to the default vCard options. Any other value
        // throws.
        switch (format) {
            case 0:

                this.save(filePath, VCardSaveOptions.getDefault());
                break;
            default:
				                throw new UnsupportedOperationException("the specified save format is not supported");

        }
    }

    /**
     * Saves vCard to the specified path in the specified format.
     * 
     * @param filePath The path for the vCard output.
     * @param options The options for saving output in different formats and versions. 
     * @throws Exception The saveOptions has incorrect save format.
     * @throws Exception The filePath is null.
     * @throws Exception The saveOptions is null.
     * 
    */
    public final void save(String filePath, ContactSaveOptions options) {
        // Both arguments are checked before the file is opened, so invalid input creates no file.
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(filePath)) {
            throw new com.aspose.ms.System.IllegalArgumentException("filePath is null or empty string\r\nParameter name: filePath");
        }
        if (options == null) {
            throw new com.aspose.ms.System.IllegalArgumentException("saveOptions");
        }

        com.aspose.email.system.io.FileStream stream = new com.aspose.email.system.io.FileStream(filePath, 2, 2, (byte) 0);
        // The file stream is closed even when writing fails.
        try {
            writeTo(stream, options);
        } finally {
            stream.close();
        }
    }

    /**
     * Writes vCard to specified stream.
     * 
     * @param stream Specified stream.
     * @throws Exception The stream does not support writing.
     * @throws Exception The stream is null.
     * 
    */
    final void writeTo(com.aspose.email.system.io.Stream stream) {
        writeTo(stream, VCardSaveOptions.getDefault());
    }
	
	/**
	 * Writes with the default options through the adapter's write callback, which receives the
	 * wrapped output stream.
	 */
	public final void save(OutputStream out) {
        
		com.aspose.email.private_.io.OutputStreamAdapter wrapper = new com.aspose.email.private_.io.OutputStreamAdapter(out) {
            public final void write(com.aspose.email.system.io.Stream output) {
                writeTo(output);
            }
        };

        wrapper.run();
    }
	
	 public final void save(OutputStream out, int format) {

		 com.aspose.email.private_.io.OutputStreamAdapter wrapper = new com.aspose.email.private_.io.OutputStreamAdapter(out) {
            public final void write(com.aspose.email.system.io.Stream output) {
                // The format is checked inside the callback. An unsupported value therefore throws
                // from write, after the adapter has been created.
                switch (format) {
                    case 0:

                        writeTo(output, VCardSaveOptions.getDefault());
                        break;
                    default:
				                throw new UnsupportedOperationException("the specified save format is not supported");

                }
            }
        };
		
		 wrapper.run();
	 
	 }

    /**
     * Writes vCard to specified stream.
     * 
     * @param stream Specified stream.
     * @param options Saving options.
     * @throws IllegalArgumentException saveOptions has incorrect format.
     * @throws UnsupportedOperationException The stream does not support writing.
     * @throws UnsupportedOperationException The format is not supported.
     * 
    */
    final void writeTo(com.aspose.email.system.io.Stream stream, ContactSaveOptions options) {
        // Checks run in this order: null stream, null options, stream not writable, then save
        // format. Nothing is written until all of them pass.
        if (stream == null) {
            throw new com.aspose.ms.System.IllegalArgumentException("stream");
        }
        if (options == null) {
            throw new com.aspose.ms.System.IllegalArgumentException("saveOptions");
        }

		// check whether that we can write to stream.
        if (!stream.canWrite()) {
            throw new UnsupportedOperationException("stream does not support writing");
        }
		

        switch (options.getSaveFormat()) {
            case 0:
            {
                Class t = saveOptionsClass;
                // Lazy cache of the VCardSaveOptions Class. Concurrent first calls each store the
                // same Class object.
                if (t == null) {
                    saveOptionsClass = t = new VCardSaveOptions[0].getClass().getComponentType();
                }
                VCardSaveOptions currentOptions;
                currentOptions = (VCardSaveOptions) com.aspose.email.private_.lang.Operators.as(options, t);

                // A null result from the cast helper is reported as options of the wrong type for
                // format 0.
                if (currentOptions == null) {
                    throw new com.aspose.ms.System.IllegalArgumentException("The specified saveOptions has incorrect save format");
                }

                Class t1 = vCardVersionClass;
                if (t1 == null) {
                    vCardVersionClass = t1 = new VCardVersion[0].getClass().getComponentType();
                }

                // The version must be a registered VCardVersion value before any property is
                // built.
                if (!BaseEnum.isDefined(t1, currentOptions.getVersion())) {
                    throw new UnsupportedOperationException("The specified vCard version is not supported");
                }

                VCardHeaderList contactProperties = toProperties();

                CodePageEncoding.writeVCard(stream, contactProperties, currentOptions);
            }
            break;
            default:
				                throw new UnsupportedOperationException("the specified save format is not supported");
				
        }
    }
	
	public final void save(OutputStream out, ContactSaveOptions options) {
		
		com.aspose.email.private_.io.OutputStreamAdapter wrapper = new com.aspose.email.private_.io.OutputStreamAdapter(out) {
            public final void write(com.aspose.email.system.io.Stream output) {
                 writeTo(output, options);
            }
        };
		 wrapper.run();
		
	}

    /**
     * Builds headers in a fixed order: identification, addresses, emails, explanatory info, geo,
     * mailer, organization, security, telephones, then time zone. Null parts are skipped, and so
     * are null or empty mailer and time zone strings.
     */
    private VCardHeaderList toProperties() {
        VCardHeaderList contactProperties = new VCardHeaderList();

        if (identificationInfo != null) {
            identificationInfo.writeProperties(contactProperties);
        }

        if (deliveryAddresses != null) {
            Iterator iterator = _Iterable.iterator(deliveryAddresses);
            while (iterator.hasNext()) {
                VCardDeliveryAddress address = (VCardDeliveryAddress) iterator.next();
                // Each address yields two headers, ADR then LABEL, with the same structured value.
                // On load the constructor discards LABEL and reads only ADR.
                contactProperties.addHeader(address.toProperty(false));
                contactProperties.addHeader(address.toProperty(true));
            }

        }

        if (emails != null) {
            Iterator iterator = _Iterable.iterator(emails);
            while (iterator.hasNext()) {
                contactProperties.addHeader(((VCardEmail) iterator.next()).toProperty());
            }

        }
        if (explanatoryInfo != null) {
            explanatoryInfo.writeProperties(contactProperties);
        }

        if (geo != null) {
            // not multi-value
            contactProperties.putHeader("GEO", geo.toProperty());
        }

        if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(mailer)) {
            VCardProperty mailerProperty;
            mailerProperty = new VCardProperty();
            mailerProperty.setName("MAILER");
            mailerProperty.setValue(mailer);
            contactProperties.putHeader("MAILER", mailerProperty);
        }

        if (organization != null) {
            organization.writeProperties(contactProperties);
        }

        if (security != null) {
            security.writeToProperties(contactProperties);
        }

        if (telephoneNumbers != null) {
            Iterator iterator = _Iterable.iterator(telephoneNumbers);
            while (iterator.hasNext()) {
                contactProperties.addHeader(((VCardTelephoneNumber) iterator.next()).toProperty());
            }

        }

        if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(timeZone)) {
            VCardProperty tzProperty;
            tzProperty = new VCardProperty();
            tzProperty.setName("TZ");
            tzProperty.setValue(timeZone);
            contactProperties.putHeader("TZ", tzProperty);
        }
        return contactProperties;
    }
}
