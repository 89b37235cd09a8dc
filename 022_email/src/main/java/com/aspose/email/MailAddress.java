package com.aspose.email;

import com.aspose.email.internal.text.FallbackEncoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.runtime.ObjectUtils;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

import java.nio.charset.Charset;

/**
 * Represents the e-mail address of the sender or recipient of a {@link com.aspose.email.MailMessage}.
 */
public class MailAddress implements IMailAddress {

    private String displayName;
    private TextEncoding displayNameEncoding;
    private String encodedDisplayName;
    private String address;
    private String user;
    private String host;
    private String originalAddressString;
    private String x500Address;
    private boolean x500OriginalAddressType = false;
    private boolean smtpCheckEnabled = true;
    private Integer cachedHashCode;
    private final AddressPropertyList properties = new AddressPropertyList();
    private final ObjectIdentifier objectId = new ObjectIdentifier();

    /**
     * Initializes a new instance of the {@link MailAddress} class using the specified address.
     * @param address A {@link String} that contains the e-mail address.
     * @param ignoreSmtpCheck Disable smtp address checking.
     */
    public MailAddress(String address, boolean ignoreSmtpCheck) {
        this(address, StringUtil.EMPTY, ignoreSmtpCheck);
        originalAddressString = address;
        cachedHashCode = null;
    }

    /**
     * Initializes a new instance of the {@link MailAddress} class using the specified address and display name.
     *
     * @param address     A {@link String} that contains the e-mail address.
     * @param displayName A {@link String} that contains the display name associated with  address. This parameter can be a null reference.
     * @param ignoreSmtpCheck Disable smtp address checking.
     */
    public MailAddress(String address, String displayName, boolean ignoreSmtpCheck) {
        this(address, displayName, (TextEncoding) null, ignoreSmtpCheck);
        cachedHashCode = null;
    }

    /**
     * Initializes a new instance of the {@link MailAddress} class using the specified address, display name, and character set.
     *
     * @param address         A {@link String} that contains the e-mail address.
     * @param displayName     A {@link String} that contains the display name associated with  address. This parameter can be a null reference.
     * @param displayNameEncoding A {@link java.nio.charset.Charset} that defines the character set used to encode displayName.
     */
    public MailAddress(String address, String displayName, Charset displayNameEncoding) {
        this(address, displayName, TextEncoding.fromCharset(displayNameEncoding));
        cachedHashCode = null;
    }

    MailAddress(String address, String displayName, TextEncoding displayNameEncoding) {
        this(address, displayName, displayNameEncoding, false);
        cachedHashCode = null;
    }

    /**
     * Initializes a new instance of the {@link MailAddress} class using the specified address, display name, and character set.
     *
     * @param address         A {@link String} that contains the e-mail address.
     * @param displayName     A {@link String} that contains the display name associated with  address. This parameter can be a null reference.
     * @param displayNameEncoding A {@link java.nio.charset.Charset} that defines the character set used to encode displayName.
     * @param ignoreSmtpCheck Disable smtp address checking.
     */
    public MailAddress(String address, String displayName, Charset displayNameEncoding, boolean ignoreSmtpCheck) {
        this(address, displayName, TextEncoding.fromCharset(displayNameEncoding), ignoreSmtpCheck);
        cachedHashCode = null;
    }

    MailAddress(String address, String displayName, TextEncoding displayNameEncoding, boolean ignoreSmtpCheck) {
        this.displayNameEncoding = displayNameEncoding;
        this.displayName = displayName;

        if (ignoreSmtpCheck) {
            /**
             * Parse address without compliance to rfc 822.
             */
            if (address == null) {
                address = StringUtil.EMPTY;
            }
            this.parseRaw(address, ignoreSmtpCheck);
            this.normalizeDisplayName();
        } else {
            if (address == null) {
                throw new ArgumentNullException(ByteStringDecoder.decode(new byte []{}));
            }
            if (StringUtil.areEqual(address, StringUtil.EMPTY)) {
                throw new ArgumentException(
                        StringUtil.format("The parameter '{0}' cannot be an empty string.",
                                new Object[]{}),
                        ByteStringDecoder.decode(new byte []{}));
            }
            parseAddress(address);
        }
        cachedHashCode = null;
    }

    /**
     * Initializes a new instance of the {@link MailAddress} class
     * using the specified address.
     *
     * @param address A {@link String} that contains an e-mail address.
     */
    public MailAddress(String address) {
        this(address, null, (TextEncoding) null);
        originalAddressString = address;
        cachedHashCode = null;
    }

    /**
     * Initializes a new instance of the {@link MailAddress} class
     * using the specified address and display name.
     *
     * @param address     A {@link String} that contains the e-mail address.
     * @param displayName A {@link String} that contains the display name associated with
     */
    public MailAddress(String address, String displayName) {
        this(address, displayName, (TextEncoding) null);
        cachedHashCode = null;
    }

    MailAddress(String address, String displayName, int dummy) {
        if (HeaderTextCodec.getEncoding(address) == null) {
            this.address = address;
        } else {
            this.address = HeaderTextCodec.decode(address);
        }
        this.encodedDisplayName = displayName;
        this.displayNameEncoding = HeaderTextCodec.getEncoding(displayName);
        this.displayName = HeaderTextCodec.decode(displayName);
        splitUserAndHost(this.address); //split user and host
        cachedHashCode = null;
    }

    MailAddress() {
    }

    /**
     * Gets the display name associated with the address.
     *
     * @return A {@link String} that contains the display name associated with this address.
     */
    @Override
    public final String getDisplayName() {
        if (displayName == null) {
            displayName = !StringUtil.isNullOrEmpty(encodedDisplayName) ? HeaderTextCodec.decode(encodedDisplayName) : StringUtil.EMPTY;
        }
        return displayName;
    }

    /**
     * Sets the display name associated with address.
     *
     * @param value A {@link String} that contains the display name associated with this address.
     */
    @Override
    public final void setDisplayName(String value) {
        encodedDisplayName = null;
        this.displayName = value;
        this.normalizeDisplayName();
        originalAddressString = null;
        cachedHashCode = null;
    }

    /**
     * Gets the e-mail user name associated with the e-mail address.
     *
     * @return A {@link String} that contains the user name.
     */
    public final String getUser() {
        return user;
    }

    /**
     * Gets the host portion of the e-mail address.
     *
     * @return A {@link String} that contains the name of the SMTP host.
     */
    public final String getHost() {
        return host;
    }

    /**
     * Gets the e-mail address associated with the {@link MailAddress} class instance.
     *
     * @return A {@link String} that contains the e-mail address associated with the {@link MailAddress} class instance.
     */
    @Override
    public final String getAddress() {
        if (address == null) {
            buildAddress();
        }
        return address;
    }

    /**
     * Sets the e-mail address associated with the {@link MailAddress} class instance.
     *
     * @param value A {@link String} that contains the e-mail address associated with the {@link MailAddress} class instance.
     */
    @Override
    public final void setAddress(String value) {
        ArgumentValidator.requireNonNull(value, ByteStringDecoder.decode(new byte []{}));
        address = value;
        host = null;
        user = null;
        this.parseAddress(value);
        originalAddressString = null;
        cachedHashCode = null;
    }

    /**
     * Gets the address string in its original form for example if it was from x400 address.
     *
     * @return The address string in its original form for example if it was from x400 address..
     */
    public final String getOriginalAddressString() {
        if (originalAddressString == null) {
            return getAddress();
        }
        return originalAddressString;
    }

    /**
     * Sets the address string in its original form for example if it was from x400 address.
     *
     * @param value The address string in its original form for example if it was from x400 address..
     */
    public final void setOriginalAddressString(String value) {
        originalAddressString = value;
        cachedHashCode = null;
    }

    /**
     * Gets the x500 address if the address is a X500 address and a x500 address exists.
     *
     * @return A {@link String} that represents the x500 address of the Address.
     */
    public final String getX500Address() {
        return x500Address;
    }

    /**
     * Sets the x500 address if the address is a X500 address and a x500 address exists.
     *
     * @param value A {@link String} that represents the x500 address of the Address.
     */
    final void setX500Address(String value) {

        x500Address = value;
    }

    /**
     * Gets the x500 original address type If the address is X500 address with original address see OriginalAddressString property.
     *
     * @return true if address is an X500 address with original address otherwise false.
     */
    public final boolean isX500OriginalAddressType() {
        return x500OriginalAddressType;
    }

    /**
     * Sets the x500 original address type If the address is X500 address with original address see OriginalAddressString property.
     *
     * @param value true if address is an X500 address with original address otherwise false.
     */
    final void setX500OriginalAddressType(boolean value) {

        x500OriginalAddressType = value;
    }

    /**
     * Compatibility property for simulating mail address collection.
     *
     * @return one.
     */
    public final int getCount() {
        return 1;
    }

    final String toAngleAddressString() {
        TextBuilder sb = new TextBuilder();
        if (!StringUtil.startsWith(address, "<")) {
            sb.append(" <");
        } else {
            sb.append(" ");
        }
        sb.append(getAddress());
        if (!StringUtil.endsWith(address, ">")) {
            sb.append('>');
        }
        return sb.toString();
    }

    /**
     * Compatibility property for simulating mail address collection.
     * @return this object
     */
    public final MailAddress get_Item(int index) {
        return this;
    }

    /**
     * Gets the status of the participant with respect to responding to the meeting request represented by the MailMessage associated with this mail address.
     *
     * @return an integer value corresponding to the participant status.
     */
    public final int getParticipationStatus() {
        HeaderField tmp = properties.get(HeaderField.TEXT_L);
        if (tmp != null && !StringUtil.isNullOrEmpty(tmp.getValue())) {
            return toStatusValue((AuthMechanismName) tmp);
        }
        return 0;
    }

    public final void setParticipationStatus(int value) {
        properties.remove(HeaderField.TEXT_L);
        properties.add(fromStatusValue(value));
    }

    final AddressPropertyList getProperties() {
        return properties;
    }

    public final ObjectIdentifier getId() {
        return objectId;
    }

    final boolean isSmtpCheckEnabled() {
        return smtpCheckEnabled;
    }

    final void setSmtpCheckEnabled(boolean value) {

        smtpCheckEnabled = value;
    }

    public static MailAddress to_MailAddress(String address) {
        if (!StringUtil.isNullOrEmpty(address)) {
            return new MailAddress(address);
        }
        return null;
    }

    public static MailAddress to_MailAddress(MailAddressCollection addresses) {
        if (addresses != null && addresses.size() >= 1) {
            return addresses.get_Item(0).copy();
        }
        return null;
    }

    final String toFormattedString(String quotes) {
        if (!StringUtil.isNullOrEmpty(encodedDisplayName)) {
            TextBuilder builder = new TextBuilder();
            builder.append(quotes);
            builder.append(getDisplayName());
            builder.append(quotes);
            if (!StringUtil.isNullOrEmpty(getAddress())) {
                if (!StringUtil.startsWith(address, "<")) {
                    builder.append(" <");
                } else {
                    builder.append(" ");
                }
                builder.append(getAddress());
                if (!StringUtil.endsWith(address, ">")) {
                    builder.append('>');
                }
            }
            return builder.toString();
        } else if (!StringUtil.isNullOrEmpty(getAddress())
                || StringUtil.isNullOrEmpty(getOriginalAddressString())
                || StringUtil.startsWith(getOriginalAddressString(), "")) {
            return getAddress();
        } else {
            return getOriginalAddressString();
        }
    }

    /**
     * Returns the e-mail address string.
     *
     * @return A {@link String} that contains display name enclosed in quotation marks, followed by the address enclosed in angle brackets, or an empty string ("") if no display name is available.
     */
    @Override
    public String toString() {
        String quotes = "\"";
        return toFormattedString(quotes);
    }

    public String toX500String() {
        String quotes = "\"";
        if (!StringUtil.isNullOrEmpty(encodedDisplayName)) {
            TextBuilder builder = new TextBuilder();
            builder.append(quotes);
            builder.append(this.getDisplayName());
            builder.append(quotes);
            if (!StringUtil.isNullOrEmpty(this.getX500Address())) {
                if (!StringUtil.startsWith(address, "<")) {
                    builder.append(" <");
                } else {
                    builder.append(" ");
                }
                builder.append(this.getX500Address());
                if (!StringUtil.endsWith(address, ">")) {
                    builder.append('>');
                }
            }
            return builder.toString();
        } else {
            return this.getX500Address();
        }
    }

    /**
     * Compares two {@link MailAddress} instances.
     *
     * @param obj The {@link MailAddress} to compare with the current <see cref="MailAddress"/>.
     *
     * @return <code>true</code> if obj is equal to the current <see cref="MailAddress"/>; otherwise, <code>false</code>.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (ObjectUtils.referenceEquals(this, obj)) {
            return true;
        }
        return this.hashCode() == obj.hashCode();
    }

    /**
     * Returns the hash code for this <see cref="MailAddress"/>.
     *
     * @return An integral hash value.
     */
    @Override
    public int hashCode() {
        //First creation of hash
        if (cachedHashCode == null) {
            cachedHashCode = this.toString().toLowerCase().hashCode();
        }
        return cachedHashCode;
    }

    /**
     * Create instance, keeping the raw address if parsing fails
     */
    static MailAddress createUnchecked(
            String address,
            String displayName,
            boolean dummy) {
        if (StringUtil.isNullOrEmpty(address)) {
            address = StringUtil.EMPTY;
        }
        MailAddress instance = new MailAddress();
        instance.displayNameEncoding = null;
        instance.displayName = displayName;
        if (address.length() > 0) {
            try {
                instance.parseAddress(address);
            } catch (RuntimeException exception) {
                instance.address = address;
                instance.splitUserAndHost(address);
                instance.normalizeDisplayName();
            }
        } else {
            instance.address = address;
            instance.splitUserAndHost(address);
            instance.normalizeDisplayName();
        }
        return instance;
    }

    /**
     * This method is used internally only to parse address fields
     * Parse raw address without display name, original address is not saved here
     */
    static MailAddress createFromAddress(String address) {
        return createWithEncoding(address, null, null);
    }

    /**
     * This method is used internally only to parse address fields
     * Parse raw address form address including display name, original address is not saved here
     */
    static MailAddress createWithDisplayName(String address, String displayName) {
        return createWithEncoding(address, displayName, null);
    }

    /**
     * This method is used internally only to parse address fields
     * Parse raw address form address including display name, original address is not saved here.
     */
    static MailAddress createWithEncoding(String address, String displayName, TextEncoding encoding) {
        if (StringUtil.isNullOrEmpty(address)) {
            address = StringUtil.EMPTY;
        }
        MailAddress instance = new MailAddress();
        instance.displayNameEncoding = encoding;
        instance.displayName = displayName;
        if (address.length() > 0) {
            try {
                instance.parseAddress(address);
            } catch (RuntimeException exception) {
                instance.address = address;
                instance.splitUserAndHost(address);
                instance.normalizeDisplayName();
            }
        } else {
            instance.address = address;
            instance.splitUserAndHost(address);
            instance.normalizeDisplayName();
        }
        return instance;
    }

    final MailAddress copy() {
        MailAddress address = new MailAddress();
        address.displayName = this.displayName;
        address.displayNameEncoding = this.displayNameEncoding;
        address.encodedDisplayName = this.encodedDisplayName;
        address.address = this.address;
        address.user = this.user;
        address.host = this.host;
        address.setSmtpCheckEnabled(this.isSmtpCheckEnabled());
        address.setOriginalAddressString(this.getOriginalAddressString());
        return address;
    }

    final void reencode(TextEncoding encoding) {
        if (displayName != null && !HeaderTextCodec.isAscii(displayName, false)) {
            try {
                this.displayNameEncoding = encoding;
                this.normalizeDisplayName();
                if (this.displayNameEncoding == null) {
                    this.displayNameEncoding = CodePages.encodingByName(HeaderTextCodec.EMPTY);
                }
            } catch (RuntimeException ex) {
                this.displayNameEncoding = new FallbackEncoding();
            }
        }
        cachedHashCode = null;
    }

    final String toEncodedString() {
        String returnString;
        if (!StringUtil.isNullOrEmpty(encodedDisplayName)) {
            TextBuilder stringBuilder = new TextBuilder();
            if (StringUtil.isNullOrEmpty(getDisplayName()) || !HeaderTextCodec.isAscii(getDisplayName(), false)) {
                try {
                    DateTimeStringifier.appendQuoted(encodedDisplayName, stringBuilder);
                } catch (RuntimeException ex) {
                    stringBuilder = new TextBuilder();
                    encodedDisplayName = HeaderTextCodec.encodeHeaderText(
                            displayName,
                            displayNameEncoding,
                            HeaderTextCodec.getTransferEncoding(displayNameEncoding));
                    DateTimeStringifier.appendQuoted(encodedDisplayName, stringBuilder);
                }
                stringBuilder.appendFormat(ByteStringDecoder.decode(new byte []{}), ByteStringDecoder.decode(new byte []{}));
            } else {
                stringBuilder.appendFormat(ByteStringDecoder.decode(new byte []{}), new Object[]{getDisplayName()});
            }
            if (!StringUtil.isNullOrEmpty(address)) {
                if (!StringUtil.startsWith(address, "<")) {
                    stringBuilder.append(" <");
                } else {
                    stringBuilder.append(" ");
                }
                stringBuilder.append(getAddress());
                if (!StringUtil.endsWith(address, ">")) {
                    stringBuilder.append('>');
                }
            }
            returnString = stringBuilder.toString();
        } else {
            returnString = getAddress();
        }

        if (!StringUtil.isNullOrEmpty(address) && containsNonAscii(address)) {
            TextBuilder stringBuilder = new TextBuilder();
            String toEncode;
            if (StringUtil.isNullOrEmpty(getDisplayName())) {
                toEncode = getAddress();
            } else {
                toEncode = StringUtil.format(ByteStringDecoder.decode(new byte []{}), new Object[]{getDisplayName(), getAddress()});
            }

            DateTimeStringifier.appendQuoted(HeaderTextCodec.encodeHeaderText(toEncode,
                    displayNameEncoding,
                    HeaderTextCodec.getTransferEncoding(displayNameEncoding)), stringBuilder);
            returnString = stringBuilder.toString();
        }
        return returnString;
    }

    private void parseAddress(String address) {
        this.parseRaw(address, false);
        this.normalizeDisplayName();
    }

    private void normalizeDisplayName() {
        if (!StringUtil.isNullOrEmpty(displayName)) {
            if (displayName.length() > 1 && displayName.charAt(0) == '"' && displayName.charAt(displayName.length() - 1) == '"') {
                displayName = StringUtil.substring(displayName, 1, displayName.length() - 2);
            }
            displayName = StringUtil.trim(displayName);
        }
        if (!StringUtil.isNullOrEmpty(displayName)) {
            if (HeaderTextCodec.isAscii(displayName, false) && displayNameEncoding == null) {
                encodedDisplayName = displayName;
            } else {
                if (displayNameEncoding == null) {
                    displayNameEncoding = CodePages.encodingByName(HeaderTextCodec.EMPTY);
                }
                encodedDisplayName = HeaderTextCodec.encodeHeaderText(displayName, displayNameEncoding, HeaderTextCodec.getTransferEncoding(displayNameEncoding));
            }
        }
    }

    private boolean containsNonAscii(String data) {
        for (int i = 0; i < data.length(); i++) {
            if (DateTimeStringifier.isNonAscii(data.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    private void splitUserAndHost(String address) {
        if (address == null) {
            return;
        }
        int idx = StringUtil.indexOf(address, '@');
        if (idx > -1) {
            user = StringUtil.substring(address, 0, idx);
            host = StringUtil.substringFrom(address, idx + 1);
        }
    }

    private void parseRaw(String address, boolean domainCheckDisabled) {
        String name = null;
        int gt = StringUtil.indexOf(address, '<');
        if (gt >= 0) {
            if (gt > 0) {
                name = StringUtil.substring(address, 0, gt - 1);
            }
            address = StringUtil.substringFrom(address, gt);
        } else if (StringUtil.startsWith(address, "\"")) {
            int ca = StringUtil.indexOfFrom(address, '"', 1);
            if (ca < address.length() - 1) {
                if (address.charAt(ca + 1) == ' ') {
                    name = StringUtil.substring(address, 1, ca - 1);
                    address = StringUtil.substringFrom(address, ca + 2);
                }
            }
        }
        if (StringUtil.isNullOrEmpty(displayName)) {
            displayName = name;
        }

        if (!domainCheckDisabled) {
            validateDisplayName(displayName);
            if (StringUtil.startsWith(address, ".")
                    || StringUtil.endsWith(address, ".")
                    || StringUtil.contains(address, "..")) {

                throw new FormatException("The specified string is not in the form required for an e-mail address.");
            }
            if (!StringUtil.contains(address, "@")) {
                throw new FormatException("The specified string is not in the form required for an e-mail address.");
            }
            int[] dopl = new int[] {0};
            String[] dm = new String[] {encodedDisplayName};
            this.address = DateTimeStringifier.parseAddress(address, dopl, dm);
            int p = dopl[0];
            encodedDisplayName = dm[0];
        } else {
            this.address = address;
        }
        splitUserAndHost(this.address);
    }

    private void validateDisplayName(
            String name) {
        if (StringUtil.isNullOrEmpty(name)) {
            return;
        }

        name = StringUtil.trim(name);
        int i = 0;
        while (i < name.length()) {
            if (name.charAt(i) == '\\') {
                i++;
                if (name.charAt(i) == '\\' || name.charAt(i) == '"') {
                    i++;
                    continue;
                }
            }

            if ((name.charAt(i) == '\\' || name.charAt(i) == '"')
                    && i > 0
                    && i < name.length() - 1) {
                if (i < name.length() - 1
                        && name.charAt(0) == '"'
                        && name.charAt(i) == '"'
                        && name.charAt(i + 1) == '@') {
                    i++;
                    continue;
                }
                throw new FormatException("The specified string is not in the form required for an e-mail address.");
            }
            i++;
        }
    }

    private void buildAddress() {
        if (user == null || host == null) {
            return;
        }

        TextBuilder builder = new TextBuilder();
        DateTimeStringifier.appendQuoted(getUser(), builder);
        builder.append('@');
        DateTimeStringifier.appendDomain(getHost(), builder);
        address = builder.toString();
    }

    private static int toStatusValue(AuthMechanismName value) {
        switch (statusMapper.indexOf(value.getValue())) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
        }
        return 0;
    }

    private static HeaderField fromStatusValue(int value) {
        switch (value) {
            case 1:
                return AuthMechanismName.VARIANT_2;
            case 2:
                return AuthMechanismName.VARIANT_3;
            case 3:
                return AuthMechanismName.VARIANT_4;
            case 4:
                return AuthMechanismName.VARIANT_5;
            default:
                return AuthMechanismName.VARIANT_1;
        }
    }

    private static final ColorIndex statusMapper = new ColorIndex(
            ByteStringDecoder.decode(new byte []{}),
            ByteStringDecoder.decode(new byte []{}),
            ByteStringDecoder.decode(new byte []{}),
            ByteStringDecoder.decode(new byte []{}));
}
