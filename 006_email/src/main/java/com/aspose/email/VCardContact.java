package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.internal.threading.TaskRunner;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 *  Represents a single vCard entry.
 *  The VCardContact class is designed to hold contact data
 *  together with functionality for loading/saving contact data in the vCard format.
 */
public final class VCardContact {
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
     *  Initializes a new instance of the VCardContact class.
     */
    public VCardContact() {
        this.explanatoryInfo = new VCardExplanatoryInfo();
        this.identificationInfo = new VCardIdentificationInfo();
        this.organization = new VCardOrganization();
        this.security = new VCardSecurity();
    }

    VCardContact(VCardPropertyList contents) {
        if (contents == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        contents.removeAllByName(StringDecoder.decode(new byte[]{}));
        contents.removeAllByName(StringDecoder.decode(new byte[]{}));
        this.identificationInfo = new VCardIdentificationInfo(contents);
        VCardProperty[] addrs = contents.getAllByName(StringDecoder.decode(new byte[]{}));
        for (int i = 0; i < addrs.length; i++) {
            deliveryAddresses.addItem(new VCardDeliveryAddress(addrs[i]));
        }
        contents.removeAllByName(StringDecoder.decode(new byte[]{}));
        contents.removeAllByName(StringDecoder.decode(new byte[]{}));
        VCardProperty[] phones = contents.getAllByName(StringDecoder.decode(new byte[]{}));
        for (int i = 0; i < phones.length; i++) {
            telephoneNumbers.addItem(new VCardTelephoneNumber(phones[i]));
        }
        contents.removeAllByName(StringDecoder.decode(new byte[]{}));
        VCardProperty[] emailProps = contents.getAllByName(StringDecoder.decode(new byte[]{}));
        for (int i = 0; i < emailProps.length; i++) {
            emails.addItem(new VCardEmail(emailProps[i]));
        }
        contents.removeAllByName(StringDecoder.decode(new byte[]{}));
        if (contents.containsName(StringDecoder.decode(new byte[]{}))) {
            VCardEmail e = new VCardEmail();
            e.setEmailAddress(contents.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
            e.setEmailType(4096);
            emails.addItem(e);
            contents.removeByName(StringDecoder.decode(new byte[]{}));
        }
        if (contents.containsName(StringDecoder.decode(new byte[]{}))) {
            this.mailer = contents.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
            contents.removeByName(StringDecoder.decode(new byte[]{}));
        }
        if (contents.containsName("")) {
            this.timeZone = contents.getByName("").getDecodedValue();
            contents.removeByName("");
        }
        if (contents.containsName(StringDecoder.decode(new byte[]{}))) {
            this.geo = new VCardGeo(contents.getByName(StringDecoder.decode(new byte[]{})));
            contents.removeByName(StringDecoder.decode(new byte[]{}));
        }
        this.organization = new VCardOrganization(contents);
        this.explanatoryInfo = new VCardExplanatoryInfo(contents);
        this.security = new VCardSecurity(contents);
        for (int i = 0; i < contents.size(); i++) {
            extendedProperties.addItem(contents.get_Item(i).toString());
        }
    }

    /**
     *  Identification information for the contact.
     */
    public final VCardIdentificationInfo getIdentificationInfo() {
        return this.identificationInfo;
    }

    public final void setIdentificationInfo(VCardIdentificationInfo value) {
        this.identificationInfo = value;
    }

    /**
     *  List of all delivery addresses for the contact.
     */
    public final VCardDeliveryAddressCollection getDeliveryAddresses() {
        return this.deliveryAddresses;
    }

    public final void setDeliveryAddresses(VCardDeliveryAddressCollection value) {
        this.deliveryAddresses = value;
    }

    /**
     *  List of all telephone numbers of the contact.
     */
    public final VCardTelephoneNumberCollection getTelephoneNumbers() {
        return this.telephoneNumbers;
    }

    public final void setTelephoneNumbers(VCardTelephoneNumberCollection value) {
        this.telephoneNumbers = value;
    }

    /**
     *  List of all email addresses of the contact.
     */
    public final VCardEmailCollection getEmails() {
        return this.emails;
    }

    public final void setEmails(VCardEmailCollection value) {
        this.emails = value;
    }

    /**
     *  Information about the mail software used by the contact.
     */
    public final String getMailer() {
        return this.mailer;
    }

    public final void setMailer(String value) {
        this.mailer = value;
    }

    /**
     *  Time zone of the contact.
     */
    public final String getTimeZone() {
        return this.timeZone;
    }

    public final void setTimeZone(String value) {
        this.timeZone = value;
    }

    /**
     *  Geographic location of the contact.
     */
    public final VCardGeo getGeo() {
        return this.geo;
    }

    public final void setGeo(VCardGeo value) {
        this.geo = value;
    }

    /**
     *  Organization information of the contact.
     */
    public final VCardOrganization getOrganization() {
        return this.organization;
    }

    public final void setOrganization(VCardOrganization value) {
        this.organization = value;
    }

    /**
     *  Informational data about the contact.
     */
    public final VCardExplanatoryInfo getExplanatoryInfo() {
        return this.explanatoryInfo;
    }

    public final void setExplanatoryInfo(VCardExplanatoryInfo value) {
        this.explanatoryInfo = value;
    }

    /**
     *  Security properties for the contact.
     */
    public final VCardSecurity getSecurity() {
        return this.security;
    }

    public final void setSecurity(VCardSecurity value) {
        this.security = value;
    }

    /**
     *  Additional properties not mapped to this contact.
     */
    public final StringCollection getExtendedProperties() {
        return this.extendedProperties;
    }

    public final void setExtendedProperties(StringCollection value) {
        this.extendedProperties = value;
    }

    /**
     *  Loads contact data from the specified file.
     *  @param contactFile File with VCF data.
     *  @return VCF contact data.
     */
    public static VCardContact load(String contactFile) {
        if (StringUtils.isNullOrEmpty(contactFile)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        return new VCardContact(VCardFile.loadFile(contactFile));
    }

    /**
     *  Loads contact data from the specified file.
     *  @param contactFile File with VCF data.
     *  @param encoding Encoding of the vCard file.
     *  @return VCF contact data.
     */
    public static VCardContact load(String contactFile, Charset encoding) {
        return loadWithEncoding(contactFile, EncodingHelper.fromCharset(encoding));
    }

    static VCardContact loadWithEncoding(String contactFile, EncodingHelper encoding) {
        if (StringUtils.isNullOrEmpty(contactFile)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        return new VCardContact(VCardFile.loadFile(contactFile, encoding));
    }

    /**
     *  Loads contact data from a Stream.
     *  @param contactStream Stream with VCF data.
     *  @return VCF contact data.
     */
    public static VCardContact load(InputStream contactStream) {
        return loadFromStream(Stream.fromJava(contactStream));
    }

    static VCardContact loadFromStream(Stream contactStream) {
        if (contactStream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (!contactStream.canRead()) {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }
        return new VCardContact(VCardFile.read(contactStream));
    }

    /**
     *  Loads contact data from a Stream.
     *  @param contactStream Stream with VCF data.
     *  @param encoding Encoding of the vCard stream.
     *  @return VCF contact data.
     */
    public static VCardContact load(InputStream contactStream, Charset encoding) {
        return loadFromStreamWithEncoding(Stream.fromJava(contactStream), EncodingHelper.fromCharset(encoding));
    }

    static VCardContact loadFromStreamWithEncoding(Stream contactStream, EncodingHelper encoding) {
        if (contactStream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (!contactStream.canRead()) {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }
        return new VCardContact(VCardFile.read(contactStream, encoding));
    }

    /**
     *  Saves the current contact to a VCF file
     *  using the specified file name. Uses the default VCardSaveOptions.
     *  @param contactFile Name of the target VCF file.
     */
    public final void save(String contactFile) {
        save(contactFile, VCardSaveOptions.getDefault());
    }

    /**
     *  Saves the current contact to a VCF file
     *  using the specified format (version).
     *  @param contactFile Name of the target VCF file.
     *  @param format VCard version to use.
     */
    public final void save(String contactFile, int format) {
        switch (format) {
        case 0:
            this.save(contactFile, VCardSaveOptions.getDefault());
            break;
        default:
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     *  Saves the current contact to a VCF file
     *  using the specified save options.
     *  @param contactFile Name of the target VCF file.
     *  @param options Options for how to save the contact.
     */
    public final void save(String contactFile, ContactSaveOptions options) {
        if (StringUtils.isNullOrEmpty(contactFile)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        if (options == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        FileStream fstr = new FileStream(contactFile, 2, 2);
        try {
            this.writeContact(fstr, options);
            Metered.reportStreamConsumption(fstr);
        } finally {
            fstr.dispose();
        }
    }

    /**
     *  Saves the current contact to a Stream in the
     *  default format of the VCardContact class.
     *  @param contactStream Stream to store the VCard data.
     */
    public final void save(OutputStream contactStream) {
        TaskRunner.run(new ContactWriteAction(this, contactStream));
    }

    final void writeDefault(Stream contactStream) {
        this.writeContact(contactStream, VCardSaveOptions.getDefault());
    }

    /**
     *  Saves the current contact to a Stream with
     *  the specified vCard version.
     *  @param contactStream Stream to store the VCard data.
     *  @param format VCard version to use.
     */
    public final void save(OutputStream contactStream, int format) {
        TaskRunner.run(new ContactVersionWriteAction(this, contactStream, format));
    }

    final void writeFormat(Stream contactStream, int format) {
        switch (format) {
        case 0:
            this.writeContact(contactStream, VCardSaveOptions.getDefault());
            break;
        default:
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     *  Saves the current contact to a Stream with
     *  the specified format and save options.
     *  @param contactStream Stream to store the VCard data.
     *  @param options Options for how to save the contact.
     */
    public final void save(OutputStream contactStream, ContactSaveOptions options) {
        TaskRunner.run(new ContactOptionsWriteAction(this, contactStream, options));
    }

    final void writeContact(Stream contactStream, ContactSaveOptions options) {
        if (contactStream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (options == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (!contactStream.canWrite()) {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }
        switch (options.getSaveFormat()) {
        case 0:
            VCardSaveOptions vcardOptions = (VCardSaveOptions) TypeCast.castAs(options, VCardSaveOptions.class);
            if (vcardOptions == null) {
                throw new ArgumentException(StringDecoder.decode(new byte[]{}));
            }
            if (!com.aspose.email.system.Enum.isDefined(TypeCast.typeOf(VCardVersion.class), vcardOptions.getVersion())) {
                throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
            }
            VCardFile.write(contactStream, this.toPropertyList(), vcardOptions);
            break;
        default:
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }
    }

    private VCardPropertyList toPropertyList() {
        VCardPropertyList props = new VCardPropertyList();
        if (identificationInfo != null) {
            identificationInfo.writeProperties(props);
        }
        if (deliveryAddresses != null) {
            for (VCardDeliveryAddress addr : (Iterable<VCardDeliveryAddress>) deliveryAddresses) {
                props.addItem(addr.toProperty(false));
                props.addItem(addr.toProperty(true));
            }
        }
        if (emails != null) {
            for (VCardEmail mail : (Iterable<VCardEmail>) emails) {
                props.addItem(mail.toProperty());
            }
        }
        if (explanatoryInfo != null) {
            explanatoryInfo.writeProperties(props);
        }
        if (geo != null) {
            props.setByName(StringDecoder.decode(new byte[]{}), geo.toProperty());
        }
        if (!StringUtils.isNullOrEmpty(mailer)) {
            VCardProperty prop = new VCardProperty();
            prop.setName(StringDecoder.decode(new byte[]{}));
            prop.setDecodedValue(mailer);
            props.setByName(StringDecoder.decode(new byte[]{}), prop);
        }
        if (organization != null) {
            organization.writeProperties(props);
        }
        if (security != null) {
            security.writeEntry(props);
        }
        if (telephoneNumbers != null) {
            for (VCardTelephoneNumber phone : (Iterable<VCardTelephoneNumber>) telephoneNumbers) {
                props.addItem(phone.createEntry());
            }
        }
        if (!StringUtils.isNullOrEmpty(timeZone)) {
            VCardProperty prop = new VCardProperty();
            prop.setName("");
            prop.setDecodedValue(timeZone);
            props.setByName("", prop);
        }
        return props;
    }

}
