package com.aspose.email;

import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

import java.nio.charset.Charset;

public class MailAddress implements IMailAddress {   
    /**
     * Represents a cached display name property value.  The null value
     * represents a non-cached state.
     */
    private String displayName;

    /**
     * Represents an encoded display name property value. The null
     * value represents a non-cached state.
     */
    private String encodedDisplayName;

    /**
     * Represents an address cached property value.  The null value
     * represents a non-cached state.  The address is built by catenating
     * the "user" and "host" parts.
     */
    private String address;

    /**
     * Represents an "user" part.  This part is retrieved from the "Address"
     * property.
     */
    private String user;

    /**
     *  Represents a "host" part.  This part is retrieved from the "Address"
     *  property.
     */
    private String host;

    /**
     * Cached hash code value
     */
    private Integer cachedHashCode;

    /**
     * Represents other N-properties associated with the mail address.
     */
    private final NameValueCollection properties = new NameValueCollection();

    /**
     * Class to control and access the object's GUID values.
     */
    private final ObjectIdentifier objectId = new ObjectIdentifier(); 

    private com.aspose.email.internal.text.TextEncoding encoding;
    private String originalAddress;
    private boolean valid = true;

    /**
     * Maps participation status text values to status codes.
     */
    private static final com.aspose.email.internal.collections.KeywordLookup statusMap = new com.aspose.email.internal.collections.KeywordLookup(
            StringDecoder
                    .decode(new byte[] {}),
            StringDecoder
                    .decode(new byte[] {}),
            StringDecoder
                    .decode(new byte[] {}),
            StringDecoder
                    .decode(new byte[] {}));

    public MailAddress(String address, boolean input) {
        this(address, StringHelper.EMPTY, input);
        this.originalAddress = address;
        this.cachedHashCode = null;
    }

    /**
     * Constructs an instance of the MailAddress class.
     * 
     * @param address
     *            The address to be parsed.
     * @param displayName
     *            the user's display name (optional).
     * @param input
     *            Interprets the "address" and "displayName" parameter. If this value is true, the "address" parameter
     *            is interpreted as an EmailAddress entry, and the "displayName" parameter is interpreted as a
     *            DisplayName entry. Otherwise the mail address is parsed in a single string.
     */
    public MailAddress(String address, String displayName, boolean input) {
        if (input) {
            // EmailAddress constructor
            if (address == null) {
                address = StringHelper.EMPTY;
            }
            this.encoding = null;
            this.displayName = displayName;
            this.encodedDisplayName = null;
            this.address = address;
            parseUserAndHost(address);
            encodeDisplayName();
        } else {
            if (StringHelper.isNullOrEmpty(address)) {
                throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.",
                        new Object[] {}),
                        StringDecoder.decode(new byte[] {}));
            }
            this.encoding = null;
            this.displayName = displayName;
            parseAddress(address);
        }
        this.cachedHashCode = null;
    }

    /**
     * internal constructor.
     * 
     * @param address
     *            The mail address.
     * @param displayName
     *            The display name.
     * @param encoding
     *            the initial encoding.
     */
    MailAddress(String address, String displayName, com.aspose.email.internal.text.TextEncoding encoding) {
        if (address == null) {
            throw new ArgumentNullException(
                    StringDecoder.decode(new byte[] {}));
        }
        if (StringHelper.isEqual(address, StringHelper.EMPTY)) {
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.",
                    new Object[] {}),
                    StringDecoder.decode(new byte[] {}));
        }
        this.encoding = encoding;
        this.displayName = displayName;
        parseAddress(address);
        this.cachedHashCode = null;
    }

    public MailAddress(String address, String displayName, Charset charset) {
        this(address, displayName, com.aspose.email.internal.text.TextEncoding.fromCharset(charset));
        this.cachedHashCode = null;
    }

    /**
     * Constructs an instance of the MailAddress class.
     * 
     * @param address
     *            The email address
     * @param displayName
     *            The display name.
     * @param encoding
     *            The encoding.
     * @param input
     *            The input flag.
     */

    MailAddress(String address, String displayName, com.aspose.email.internal.text.TextEncoding encoding,
            boolean input) {
        this.encoding = encoding;
        this.displayName = displayName;
        if (input) {
            // EmailAddress constructor
            if (address == null) {
                address = StringHelper.EMPTY;
            }
            this.address = address;
            parseUserAndHost(address);
            encodeDisplayName();
        } else {
            if (StringHelper.isNullOrEmpty(address)) {
                throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.",
                        new Object[] {}),
                        StringDecoder.decode(new byte[] {}));
            }
            parseAddress(address);
        }
        this.cachedHashCode = null;
    }

    public MailAddress(String address, String displayName, Charset charset, boolean input) {
        this(address, displayName, com.aspose.email.internal.text.TextEncoding.fromCharset(charset), input);
        this.cachedHashCode = null;
    }

    /**
     * Creates a mail address from a single string.
     *
     * @param address The address.
     */
    public MailAddress(String address) {
        this(address, (String) null, (com.aspose.email.internal.text.TextEncoding) null);
        this.originalAddress = address;
        this.cachedHashCode = null;
    }

    /**
     * Creates a mail address from a single string and display name.
     *
     * @param address     The address.
     * @param displayName The display name.
     */
    public MailAddress(String address, String displayName) {
        this(address, displayName, (com.aspose.email.internal.text.TextEncoding) null);
        this.cachedHashCode = null;
    }

    /**
     * internal constructor.
     * 
     * @param address
     *            the mail address, possibly as encoded words.
     * @param displayName
     *            The encoded display name.
     * @param flags
     *            unused.
     */
    MailAddress(String address, String displayName, long flags) {
        if (MimeEntity.parseEncodedWordCharset(address) == null) {
            this.address = address;
        } else {
            this.address = MimeEntity.decodeEncodedWords(address);
        }
        this.encodedDisplayName = displayName;
        this.encoding = MimeEntity.parseEncodedWordCharset(this.encodedDisplayName);
        this.displayName = MimeEntity.decodeEncodedWords(this.encodedDisplayName);
        parseUserAndHost(this.address);
        this.cachedHashCode = null;
    }

    MailAddress() {
    }

    /**
     * Gets the display name portion of this MailAddress.
     *
     * @return
     */
    @Override
    public String getDisplayName() {
        if (displayName == null) {
            displayName = !StringHelper.isNullOrEmpty(encodedDisplayName)
                    ? MimeEntity.decodeEncodedWords(encodedDisplayName)
                    : StringHelper.EMPTY;
        }
        return displayName;
    }

    /**
     * Gets or sets the display name portion of this MailAddress.
     *
     * @param dn
     */
    @Override
    public void setDisplayName(String dn) {
        encodedDisplayName = null;
        displayName = dn;
        // encode name
        encodeDisplayName();
        // Reset
        originalAddress = null;
        cachedHashCode = null;
    }

    /**
     * Gets the user name portion of this MailAddress.
     *
     * @return
     */
    public String getUser() {
        return user;
    }

    /**
     * Gets the host portion of this MailAddress.
     *
     * @return
     */
    public String getHost() {
        return host;
    }

    /**
     * Gets or sets the SMTP address from this MailAddress.
     *
     * @return
     */
    @Override
    public String getAddress() {
        if (address == null) {
            buildAddress();
        }
        return address;
    }

    /**
     * Gets or sets the SMTP address from this MailAddress.
     *
     * @param value
     */
    @Override
    public void setAddress(String value) {
        Checks.checkNotNull(value, StringDecoder.decode(new byte[] {}));
        host = null;
        user = null;
        parseAddress(value);
        // Reset rest of state
        originalAddress = null;
        cachedHashCode = null;
    }

    /**
     * Returns the address string as it was originally given, or the
     * {@link com.aspose.email.MailAddress#getAddress()} value if none was stored.
     *
     * @return
     * {@link java.lang.String} +
     * Address string as it originally appeared
     */
    public String getOriginalAddressString() {
        if (originalAddress == null) {
            return getAddress();
        }
        return originalAddress;
    }

    /**
     * Internal method to set the original address string.
     *
     * @param value
     */
    void setOriginalAddressString(String value) {
        originalAddress = value;
        // Reset
        cachedHashCode = null;
    }

    /**
     * Gets the count of mailboxes encapsulated.
     *
     * @return
     */
    public int getCount() {
        return 1;
    }

    /**
     * Gets the address enclosed in angle brackets.
     *
     * @return
     * {@link java.lang.String} +
     * Formatted string
     */
    String getAngleBracketAddress() {
        ItemTarget bangStr = new ItemTarget();
        bangStr.append('<');
        bangStr.append(this.getAddress());
        bangStr.append('>');
        return bangStr.toString();
    }

    /**
     * Gets the indexed representation for this instance.
     * It allows a MailAddress variable to
     * mimic the structure of a MailAddressCollection with the same
     * name.
     *
     * @param index
     * @return
     */
    public MailAddress get_Item(int index) {
        return this;
    }

    public int getParticipationStatus() {
        NameValuePair ps;
        if ((ps = properties
                .findByName(NameValuePair.PARTICIPATION_STATUS)) != null && !StringHelper.isNullOrEmpty(ps.getValue())) {
            return toParticipationCode((TextEnumValue) ps);
        }
        return 0;
    }

    public void setParticipationStatus(int value) {
        properties.removeByName(NameValuePair.PARTICIPATION_STATUS);
        properties.addItem(fromParticipationCode(value));
    }

    /**
     * Gets various N-Properties for Calendar Events associated with the Mail Address.
     *
     * @return
     */
    NameValueCollection getProperties() {
        return properties;
    }

    /**
     * Gets the Document Identifier instance for this object.
     *
     * @return
     */
    public ObjectIdentifier getId() {
        return this.objectId;
    }

    /**
     * Internal method to determine if the MailAddress object represents a valid instance.
     *
     * @return
     */
    boolean isValid() {
        return this.valid;
    }

    /**
     * Internal method to set the valid state of this instance.
     *
     * @param value
     */
    void setValid(boolean value) {
        this.valid = value;
    }

    /**
     * Creates a new MailAddress from a compliant SMTP address string.
     *
     * @param value
     * @return
     */
    public static MailAddress to_MailAddress(String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        return new MailAddress(value);
    }

    /**
     * Creates a new MailAddress from an existing MailAddressCollection.
     *
     * @param value
     * @return
     */
    public static MailAddress to_MailAddress(MailAddressCollection value) {
        if (value == null || value.size() <= 0) {
            throw new ArgumentNullException(
                    StringDecoder.decode(new byte[] {}));
        }
        return ((MailAddress) value.get_Item(0)).copy();
    }

    /**
     * formatWithQuote.
     *
     * @param quote
     *            A {@link java.lang.String} object.
     * @return A {@link java.lang.String} object.
     */
    String formatWithQuote(String quote) {
        if (StringHelper.isNullOrEmpty(encodedDisplayName)) {
            return getAddress();
        } else {
            ItemTarget bangStr = new ItemTarget();
            bangStr.append(quote);
            bangStr.append(getDisplayName());
            bangStr.append(quote);
            if (!StringHelper.isNullOrEmpty(getAddress())) {
                bangStr.append(" <");
                bangStr.append(getAddress());
                bangStr.append('>');
            }
            return bangStr.toString();
        }
    }

    /**
     * Gets a human readable string.
     *
     * @return
     * {@link java.lang.String} +
     * Readable string with the quoted display name and the address
     */
    @Override
    public String toString() {
        return formatWithQuote("\"");
    }

    /**
     * Compare for equality.
     *
     * @param compareTo
     * the object to compare
     * @return
     * boolean +
     * True, if hashes are equal
     */
    @Override
    public boolean equals(Object compareTo) {
        if (compareTo == null) {
            return false;
        } else if (ObjectHelper.referenceEquals(this, compareTo)) {
            return true;
        } else if (this.hashCode() == compareTo.hashCode()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Generate a hash code.
     *
     * @return
     * int +
     * Hash code
     */
    @Override
    public int hashCode() {
        if (cachedHashCode == null) {
            cachedHashCode = toString().toLowerCase().hashCode();
        }
        return cachedHashCode;
    }

    /**
     * Factory method that keeps the raw value when it cannot be parsed.
     *
     * @param value
     * @param displayName
     * @param nameFormatCheck
     * @return
     */
    static MailAddress createAddress(String value, String displayName, boolean nameFormatCheck) {
        if (StringHelper.isNullOrEmpty(value)) {
            value = StringHelper.EMPTY;
        }
        MailAddress serializer = new MailAddress();
        serializer.encoding = null;
        serializer.displayName = displayName;
        if (value.length() > 0) {
            try {
                serializer.parseAddress(value);
                return serializer;
            } catch (RuntimeException ignore) {
                // fall back to storing the raw value
            }
        }
        serializer.address = value;
        serializer.parseUserAndHost(value);
        serializer.encodeDisplayName();
        return serializer;
    }

    /**
     * createFromString.
     *
     * @param value
     *            A {@link java.lang.String} object.
     * @return A {@link com.aspose.email.MailAddress} object.
     */
    static MailAddress createFromString(String value) {
        return createWithEncoding(value, null, null);
    }

    /**
     * createWithDisplayName.
     *
     * @param address
     *            A {@link java.lang.String} object.
     * @param displayName
     *            A {@link java.lang.String} object.
     * @return A {@link com.aspose.email.MailAddress} object.
     */
    static MailAddress createWithDisplayName(String address, String displayName) {
        return createWithEncoding(address, displayName, null);
    }

    /**
     * createWithEncoding.
     *
     * @param address
     *            A {@link java.lang.String} object.
     * @param displayName
     *            A {@link java.lang.String} object.
     * @param encoding
     *            A {@link com.aspose.email.internal.text.TextEncoding} object.
     * @return A {@link com.aspose.email.MailAddress} object.
     */
    static MailAddress createWithEncoding(String address, String displayName,
            com.aspose.email.internal.text.TextEncoding encoding) {
        if (StringHelper.isNullOrEmpty(address)) {
            address = StringHelper.EMPTY;
        }
        MailAddress serializer = new MailAddress();
        serializer.encoding = encoding;
        serializer.displayName = displayName;
        if (address.length() > 0) {
            try {
                serializer.parseAddress(address);
                return serializer;
            } catch (RuntimeException ignore) {
                // fall back to storing the raw value
            }
        }
        serializer.address = address;
        serializer.parseUserAndHost(address);
        serializer.encodeDisplayName();
        return serializer;
    }

    /**
     * copy.
     *
     * @return A {@link com.aspose.email.MailAddress} object.
     */
    MailAddress copy() {
        MailAddress serializer = new MailAddress();
        serializer.displayName = displayName;
        serializer.encoding = encoding;
        serializer.encodedDisplayName = encodedDisplayName;
        serializer.address = address;
        serializer.user = user;
        serializer.host = host;
        serializer.setValid(isValid());
        return serializer;
    }

    /**
     * setEncoding.
     *
     * @param newEncoding
     *            A {@link com.aspose.email.internal.text.TextEncoding} object.
     */
    void setEncoding(com.aspose.email.internal.text.TextEncoding newEncoding) {
        if (displayName != null && !MimeEntity.isSevenBitText(displayName, false)) {
            try {
                encoding = newEncoding;
                encodeDisplayName();
                if (encoding == null) {
                    encoding = EncodingResolver
                            .resolve(MimeEntity.emptyValue);
                }
            } catch (RuntimeException ignore) {
                encoding = new com.aspose.email.internal.text.FallbackEncoding();
            }
        }
        cachedHashCode = null;
    }

    /**
     * toEncodedString.
     *
     * @return A {@link java.lang.String} object.
     */
    String toEncodedString() {
        String displayPart;
        if (!StringHelper.isNullOrEmpty(encodedDisplayName)) {
            ItemTarget target = new ItemTarget();
            try {
                AddressCodec.writeEncoded(encodedDisplayName, target);
            } catch (RuntimeException ignore) {
                // fall back to encoded words if the display name cannot be written as is
                target = new ItemTarget();
                encodedDisplayName = MimeEntity.encodeHeaderText(displayName, encoding,
                        MimeEntity.isUnicodeEncoding(encoding));
                AddressCodec.writeEncoded(encodedDisplayName, target);
            }
            target.append(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
            if (!StringHelper.isNullOrEmpty(address)) {
                target.append(" <");
                target.append(this.getAddress());
                target.append('>');
            }
            displayPart = target.toString();
        } else {
            displayPart = this.getAddress();
        }
        // encode the whole mailbox if the address has special characters
        if (!StringHelper.isNullOrEmpty(address) && needsEncoding(address)) {
            ItemTarget target = new ItemTarget();
            String text;
            if (StringHelper.isNullOrEmpty(this.getDisplayName())) {
                text = this.getAddress();
            } else {
                text = StringHelper.format(StringDecoder.decode(new byte[] {}),
                        new Object[] { this.getDisplayName(), this.getAddress() });
            }
            text = MimeEntity.encodeHeaderText(text, encoding,
                    MimeEntity.isUnicodeEncoding(encoding));
            AddressCodec.writeEncoded(text, target);
            displayPart = target.toString();
        }
        return displayPart;
    }

    private void parseAddress(String value) {
        parseDisplayNameAndAddress(value);
        encodeDisplayName();
    }

    private void encodeDisplayName() {
        // strip off dquotes
        if (!StringHelper.isNullOrEmpty(displayName)) {
            if (displayName.length() > 1) {
                if (displayName.charAt(0) == '\"' && displayName.charAt(displayName.length() - 1) == '\"') {
                    displayName = StringHelper.substring(displayName, 1, displayName.length() - 2);
                }
            }
            displayName = StringHelper.trim(displayName);
        }
        // do not reencode/fix 7-bit ASCII text
        if (!StringHelper.isNullOrEmpty(displayName)) {
            if (MimeEntity.isSevenBitText(displayName, false) && encoding == null) {
                encodedDisplayName = displayName;
                return;
            }
            if (encoding == null) {
                encoding = EncodingResolver
                        .resolve(MimeEntity.emptyValue);
            }
            encodedDisplayName = MimeEntity.encodeHeaderText(displayName, encoding,
                    MimeEntity.isUnicodeEncoding(encoding));
        }
    }

    /**
     * check whether encoding needed
     *
     * @param name
     * @return
     */
    private boolean needsEncoding(String name) {
        for (int i = 0; i < name.length(); i++) {
            if (AddressCodec.isSpecialChar(name.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    private void parseUserAndHost(String value) {
        if (value == null) {
            return;
        }
        int i;
        if ((i = StringHelper.indexOf(value, '@')) >= 0) {
            user = StringHelper.substring(value, 0, i);
            host = StringHelper.substring(value, i + 1);
        }
    }

    private void parseDisplayNameAndAddress(String input) {
        int bangIndex = StringHelper.indexOf(input, '<');
        String name = null;
        if (bangIndex >= 0) {
            // unquoted display name
            if (bangIndex > 0) {
                // there's a display name
                name = StringHelper.substring(input, 0, bangIndex - 1);
            }
            input = StringHelper.substring(input, bangIndex);
        } else {
            // quoted display name
            if (StringHelper.startsWith(input, "\"")) {
                int end2 = StringHelper.indexOf(input, '"', 1);
                if (end2 < input.length() - 1 && input.charAt(end2 + 1) == ' ')
                {
                    name = StringHelper.substring(input, 1, end2 - 1);
                    input = StringHelper.substring(input, end2 + 2);
                }
            }
        }
        if (displayName == null) {
            displayName = name;
        }

        validateQuotedString(displayName);
        // check invalid tokens
        if (StringHelper.startsWith(input, ".") || StringHelper.endsWith(input, ".")
                || StringHelper.contains(input, "..") || !StringHelper.contains(input, "@") || StringHelper.contains(input, ",")) {
            throw new FormatException("The specified string is not in the form required for an e-mail address.");
        }
        int start[] = new int[] { 0 };
        String encodedHolder[] = new String[] { encodedDisplayName };
        this.address = AddressCodec.parseAddressSpec(input, start, encodedHolder);
        this.encodedDisplayName = encodedHolder[0];
        parseUserAndHost(this.address);
    }

    private void validateQuotedString(String text) {
        if (StringHelper.isNullOrEmpty(text)) {
            return;
        }
        int i;
        String str = StringHelper.trim(text);
        for (i = 0; i < str.length();) {
            if (str.charAt(i) == '\\') {
                i++;
                if (str.charAt(i) == '\\' || str.charAt(i) == '"') {
                    i++;
                    continue;
                }
            }
            if (str.charAt(i) == '\\' || str.charAt(i) == '"') {
                // unescaped quotes or backslashes are allowed only at the ends
                if (i > 0 && i < str.length() - 1) {
                    throw new FormatException("The specified string is not in the form required for an e-mail address.");
                }
            }
            i++;
        }
    }

    private void buildAddress() {
        if (user == null || host == null) {
            return;
        }

        ItemTarget target = new ItemTarget();
        AddressCodec.writeEncoded(this.getUser(), target);
        target.append('@');
        AddressCodec.writeEncodedHost(this.getHost(), target);
        address = target.toString();
    }

    private static int toParticipationCode(TextEnumValue pv) {
        switch (statusMap.lookup(pv.getValue())) {
        case 0:
            return 1;
        case 1:
            return 2;
        case 2:
            return 3;
        case 3:
            return 4;
        default:
            return 0;
        }
    }

    private static NameValuePair fromParticipationCode(int participationStatus) {
        NameValuePair pv;
        switch (participationStatus) {
        case 1:
            pv = TextEnumValue.kindY;
            break;
        case 2:
            pv = TextEnumValue.kindZ;
            break;
        case 3:
            pv = TextEnumValue.kindA;
            break;
        case 4:
            pv = TextEnumValue.kindB;
            break;
        default:
            pv = TextEnumValue.kindX;
            break;
        }
        return pv;
    }
}
