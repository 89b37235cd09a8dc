/*
 * Holds one e-mail address as a display name, an address string split at '@' into user and host,
 * an optional X.500 address and the text it was created from, and renders it in display, encoded,
 * IDN and X.500 forms. Constructors and the static parse methods feed input through
 * parseAddressString, which peels a display name off a '<' or a leading quoted string, and then
 * through updateEncodedDisplayName, which derives encodedDisplayName from displayName. The strict
 * path validates the address, normalizes it and throws FormatException on bad text; the lenient
 * path stores the text as given. The setters for display name, address and original string reset
 * hashCodeCache, because hashCode and equals are derived from toString.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.ad.FallbackEncoding;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

import java.nio.charset.Charset;

/**
 * Represents a single e-mail address: the display name, the user and host parts
 * and the original address string it was created from.
 */

public class MailAddress implements IMailAddress {
    /**
     * Decoded display name; when it is null, getDisplayName decodes it lazily from
     * encodedDisplayName and caches the result.
     */
    private String displayName;
    /**
     * Charset for a non-ASCII display name; if it is null and the name is ASCII, the name is
     * stored unencoded.
     */
    private Encodings displayNameEncoding;
    /**
     * Header-ready form of the display name; toDisplayString, toX500String and toEncodedString
     * print a name only when this is non-empty.
     */
    private String encodedDisplayName;
    /**
     * Address text; after lenient parsing it may still carry its angle brackets, and getAddress
     * rebuilds it from user and host when it is null.
     */
    private String address;
    /**
     * User and host are assigned only from text containing '@'; otherwise they keep their previous
     * values, or stay null.
     */
    private String user;
    private String host;
    /**
     * Text the address was created from; when it is null, getOriginalAddressString falls back to
     * getAddress.
     */
    private String originalAddressString;
    private String x500Address;
    private boolean x500OriginalAddressType = false;

    private boolean validated = true;

    // cached hash code
    private Integer hashCodeCache;

    /**
     * Per-address property headers; the participation status is kept here as a single header.
     */
    private final HeaderCollection2 properties = new HeaderCollection2();
    private final ObjectIdentifier identifier = new ObjectIdentifier();

    /**
     * Lenient form: a null address becomes empty, no format check runs, and the input is kept as
     * the original string.
     */
    public MailAddress(String address, boolean ignoreSmtpCheck) {
        this(address, StringHelper.EMPTY, ignoreSmtpCheck);
        originalAddressString = address;
        hashCodeCache = null;
    }

    public MailAddress(String address, String displayName, boolean ignoreSmtpCheck) {
        this(address, displayName, (Encodings) null, ignoreSmtpCheck);
        hashCodeCache = null;
    }

    public MailAddress(String address, String displayName, Charset displayNameEncoding) {
        this(address, displayName, Encodings.fromCharset(displayNameEncoding));
        hashCodeCache = null;
    }

    MailAddress(String address, String displayName, Encodings displayNameEncoding) {
        this(address, displayName, displayNameEncoding, false);
        hashCodeCache = null;
    }

    public MailAddress(String address, String displayName, Charset displayNameEncoding, boolean ignoreSmtpCheck) {
        this(address, displayName, Encodings.fromCharset(displayNameEncoding), ignoreSmtpCheck);
        hashCodeCache = null;
    }

    /**
     * Every public constructor ends here (or in the no-argument one); ignoreSmtpCheck selects raw
     * storage over validation that throws ArgumentNullException, ArgumentException or
     * FormatException.
     */
    MailAddress(String address, String displayName, Encodings displayNameEncoding, boolean ignoreSmtpCheck) {
        this.displayNameEncoding = displayNameEncoding;
        this.displayName = displayName;

        // Lenient branch: parseAddressString stores the address unchanged, then the display name
        // is encoded separately.
        if (ignoreSmtpCheck) {
            if (address == null) {
                address = StringHelper.EMPTY;
            }

            parseAddressString(address, ignoreSmtpCheck);

            updateEncodedDisplayName();
        } else {
            if (address == null) {
                throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
            }

            if (StringHelper.areEqual(address, StringHelper.EMPTY)) {
                throw new ArgumentException(
                        StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[]{}),
                        ResourceStringDecoder.decode(new byte[]{}));
            }

            // Strict branch: parseAddress validates the text, normalizes the address and encodes
            // the display name.
            parseAddress(address);
        }

        hashCodeCache = null;
    }

    public MailAddress(String address) {
        this(address, null, (Encodings) null);
        originalAddressString = address;
        hashCodeCache = null;
    }

    public MailAddress(String address, String displayName) {
        this(address, displayName, (Encodings) null);
        hashCodeCache = null;
    }

    /**
     * Builds from header text without validation: the address is decoded only when parseCharset
     * finds an encoded word in it, and the display name is decoded from its encoded form, which
     * also supplies the encoding.
     */
    MailAddress(String address, String encodedDisplayName, int ignored) {
        if (HeaderValueCodec.parseCharset(address) == null) {
            this.address = address;
        } else {
            this.address = HeaderValueCodec.decodeEncodedWords(address);
        }

        this.encodedDisplayName = encodedDisplayName;
        displayNameEncoding = HeaderValueCodec.parseCharset(encodedDisplayName);
        displayName = HeaderValueCodec.decodeEncodedWords(encodedDisplayName);

        splitUserAndHost(this.address);

        hashCodeCache = null;
    }

    MailAddress() {
    }

    /**
     * Gets the display name associated with this email address.
     *
     * @return The display name.
     */
    @Override
    public final String getDisplayName() {
        // Decodes once and caches; with neither name set, the result is the empty string, not
        // null.
        if (displayName == null) {
            displayName = !StringHelper.isNullOrEmpty(encodedDisplayName) ? HeaderValueCodec.decodeEncodedWords(encodedDisplayName)
                    : StringHelper.EMPTY;
        }

        return displayName;
    }

    /**
     * Sets the display name associated with this email address.
     * <p>
     * Note: Changing the display name does not modify the address part
     * ({@link #getAddress()}); use {@link #setAddress(String)} to change the mailbox.
     *
     * @param value The display name to assign to the address.
     */
    @Override
    public final void setDisplayName(String value) {
        // encodedDisplayName is cleared first because updateEncodedDisplayName leaves it untouched
        // for a null or empty name, so setDisplayName(null) would otherwise bring the old name
        // back through getDisplayName.
        encodedDisplayName = null;
        displayName = value;

        updateEncodedDisplayName();

        // The creation text no longer matches, so it is dropped and getOriginalAddressString falls
        // back to the address.
        originalAddressString = null;

        hashCodeCache = null;
    }

    /**
     * Gets the user portion of the e-mail address.
     *
     * @return The e-mail address user portion.
     */
    public final String getUser() {
        return user;
    }

    /**
     * Gets the host portion of the e-mail address.
     *
     * @return The e-mail address host portion.
     */
    public final String getHost() {
        return host;
    }

    /**
     * Gets the e-mail address.
     *
     * @return The e-mail address.
     */
    @Override
    public final String getAddress() {
        if (address == null) {
            // Leaves address null when user or host is missing, so the result can still be null.
            buildAddress();
        }

        return address;
    }

    /**
     * Sets the e-mail address.
     *
     * @param value The e-mail address.
     */
    @Override
    public final void setAddress(String value) {
        Checks.requireNonNull(value, ResourceStringDecoder.decode(new byte[]{}));

        address = value;
        //invalidate cached user and host values
        host = null;
        user = null;
        // Strict parse: throws FormatException for text without '@', with a leading or trailing
        // dot or with "..". If the display name is empty, a name written before '<' in value is
        // adopted.
        parseAddress(value);
        originalAddressString = null;

        hashCodeCache = null;
    }

    public final String getOriginalAddressString() {
        if (originalAddressString == null) {
            return getAddress();
        }

        return originalAddressString;
    }

    public final void setOriginalAddressString(String value) {
        originalAddressString = value;

        hashCodeCache = null;
    }

    public final String getX500Address() {
        return x500Address;
    }

    final void setX500Address(String value) {
        x500Address = value;
    }

    public final boolean isX500OriginalAddressType() {
        return x500OriginalAddressType;
    }

    final void setX500OriginalAddressType(boolean value) {
        x500OriginalAddressType = value;
    }

    /**
     * A single address acts as a one-element list: the count is 1 and get_Item returns this for
     * any index.
     */
    public final int getCount() {
        return 1;
    }

    final String formatAddress() {
        TextBuffer sb = new TextBuffer();
        if (address != null && !StringHelper.startsWith(address, "<")) {
            sb.append(" <");
        } else {
            sb.append(" ");
        }

        sb.append(getAddress());

        if (address != null && !StringHelper.endsWith(address, ">")) {
            sb.append('>');
        }

        return sb.toString();
    }

    public final MailAddress get_Item(int index) {
        return this;
    }

    public final int getParticipationStatus() {
        // A missing header or an empty value means status 0.
        HeaderValue participationProperty = properties.getHeader(HeaderValue.stringConstL);
        if (participationProperty == null || StringHelper.isNullOrEmpty(participationProperty.getValue())) {
            return 0;
        }

        return toParticipationValue((ParticipationStatusProperty) participationProperty);
    }

    public final void setParticipationStatus(int value) {
        // The old header is removed first so the collection holds a single participation header;
        // values other than 1 to 4 store the default property.
        properties.removeHeaderNamed(HeaderValue.stringConstL);
        properties.addHeader(toParticipationProperty(value));
    }

    final HeaderCollection2 getProperties() {
        return properties;
    }

    public final ObjectIdentifier getId() {
        return identifier;
    }

    final boolean isValidated() {
        return validated;
    }

    final void setValidated(boolean value) {
        validated = value;
    }

    /**
     * Converts string to {@code MailAddress} or {@code null} in case of a null string.
     *
     * @param address {@code MailAddress} string value.
     * @return {@code MailAddress} or {@code null} in case of a null or an empty string.
     */
    public static MailAddress to_MailAddress(String address) {
        // Non-empty text goes through the strict constructor and can throw for malformed
        // addresses.
        if (StringHelper.isNullOrEmpty(address)) {
            return null;
        }

        return new MailAddress(address);
    }

    /**
     * Gets a copy of the first address of the collection.
     *
     * @param addresses The collection of addresses.
     * @return A copy of the first {@code MailAddress} or {@code null} in case of a null or an empty collection.
     */
    public static MailAddress to_MailAddress(MailAddressCollection addresses) {
        if (addresses == null || addresses.size() < 1) {
            return null;
        }

        // Returns a copy, so changes to the result do not affect the collection's element.
        return addresses.get_Item(0).copy();
    }

    final String toDisplayString(String quote) {
        if (!StringHelper.isNullOrEmpty(encodedDisplayName)) {
            TextBuffer sb = new TextBuffer();
            sb.append(quote);
            sb.append(getDisplayName());
            sb.append(quote);

            // Falls back to the X.500 address when there is no SMTP address, and to nothing when
            // both are empty.
            String addr =
                    !StringHelper.isNullOrEmpty(getAddress()) ? getAddress() :
                            !StringHelper.isNullOrEmpty(getX500Address()) ? getX500Address() : StringHelper.EMPTY;

            if (!StringHelper.isNullOrEmpty(addr)) {
                // Brackets are added only where missing, because a leniently parsed address may
                // already hold them.
                if (!StringHelper.startsWith(addr, "<")) {
                    sb.append(" <");
                } else {
                    sb.append(" ");
                }

                sb.append(addr);

                if (!StringHelper.endsWith(addr, ">")) {
                    sb.append('>');
                }
            }

            return sb.toString();
        }

        if (StringHelper.isNullOrEmpty(getAddress()) && !StringHelper.isNullOrEmpty(getOriginalAddressString()) && !StringHelper.startsWith(getOriginalAddressString(), "")) {
            return getOriginalAddressString();
        }

        // Without an encoded name the plain address is returned, which may be null.
        return getAddress();
    }

    @Override
    public String toString() {
        return toDisplayString("\"");
    }

    /**
     * Whether the host part of the address holds characters outside ASCII (an internationalized domain).
     */
    final boolean hasUnicodeDomain() {
        // Any char above 127 marks the host as internationalized.
        String host = getHost();
        if (host == null) {
            return false;
        }
        for (int i = 0; i < host.length(); i++) {
            if (host.charAt(i) > 127) {
                return true;
            }
        }
        return false;
    }

    /**
     * The display string with the host written in its ASCII (IDNA) form.
     */
    final String toIdnString(String quote) {
        String display = toDisplayString(quote);
        String host = getHost();
        if (!hasUnicodeDomain() || display == null) {
            return display;
        }
        // Replaces the Unicode host text with its ASCII form, e.g. "bücher.de" becomes
        // "xn--bcher-kva.de".
        return StringHelper.replace(display, host, java.net.IDN.toASCII(host, java.net.IDN.ALLOW_UNASSIGNED));
    }

    /**
     * Formats the display name together with the X.500 address.
     *
     * @return The display name and the X.500 address.
     */
    public String toX500String() {
        // Without an encoded name the bare X.500 address is returned, which can be null.
        String quote = "\"";
        if (!StringHelper.isNullOrEmpty(encodedDisplayName)) {
            TextBuffer sb = new TextBuffer();
            sb.append(quote);
            sb.append(getDisplayName());
            sb.append(quote);

            if (!StringHelper.isNullOrEmpty(getX500Address())) {
                if (!StringHelper.startsWith(address, "<")) {
                    sb.append(" <");
                } else {
                    sb.append(" ");
                }

                sb.append(getX500Address());

                if (!StringHelper.endsWith(address, ">")) {
                    sb.append('>');
                }
            }

            return sb.toString();
        }

        return getX500Address();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else if (NullSafeEquality.referenceEquals(this, obj)) {
            return true;
        } else {
            return hashCode() == obj.hashCode();
        }
    }

    @Override
    public int hashCode() {
        if (hashCodeCache == null) {
            // Computed from the lower-cased toString text and cached until a setter resets it.
            hashCodeCache = toString().toLowerCase().hashCode();
        }

        return hashCodeCache;
    }

    /**
     * Lenient factory: strict parsing is tried first, and on failure the raw text is kept rather
     * than rethrowing.
     */
    static MailAddress fromString(String address, String displayName, boolean ignoreSmtpCheck) {
        if (StringHelper.isNullOrEmpty(address)) {
            address = StringHelper.EMPTY;
        }

        MailAddress mailAddress = new MailAddress();

        mailAddress.displayNameEncoding = null;

        mailAddress.displayName = displayName;

        if (address.length() > 0) {
            try {
                mailAddress.parseAddress(address);
            } catch (RuntimeException e) {
                // Text that looks like Base64 is taken as an X.500 address instead of an SMTP
                // address.
                if (MailMessageUtils.isBase64Text(address)) {
                    mailAddress.setX500Address(address);
                } else {
                    mailAddress.address = address;
                }

                // User and host are split from the raw text, so they are set only if it contains
                // '@'.
                mailAddress.splitUserAndHost(address);
                mailAddress.updateEncodedDisplayName();
            }
        } else {
            // Empty input yields an address with an empty address string and no user or host.
            mailAddress.address = address;

            mailAddress.splitUserAndHost(address);
            mailAddress.updateEncodedDisplayName();
        }

        return mailAddress;
    }

    static MailAddress parse(String s) {
        return parseWithEncoding(s, null, null);
    }

    static MailAddress parseWithDisplayName(String name, String displayName) {
        return parseWithEncoding(name, displayName, null);
    }

    /**
     * Same fallback flow as fromString, but defaultEncoding is used when encoding a non-ASCII
     * display name.
     */
    static MailAddress parseWithEncoding(String name, String displayName, Encodings defaultEncoding) {
        if (StringHelper.isNullOrEmpty(name)) {
            name = StringHelper.EMPTY;
        }

        MailAddress mailAddress = new MailAddress();
        mailAddress.displayNameEncoding = defaultEncoding;
        mailAddress.displayName = displayName;

        if (name.length() > 0) {
            try {
                mailAddress.parseAddress(name);
            } catch (RuntimeException e) {
                if (MailMessageUtils.isBase64Text(name)) {
                    mailAddress.setX500Address(name);
                } else {
                    mailAddress.address = name;
                }

                mailAddress.splitUserAndHost(name);
                mailAddress.updateEncodedDisplayName();
            }
        } else {
            mailAddress.address = name;

            mailAddress.splitUserAndHost(name);
            mailAddress.updateEncodedDisplayName();
        }

        return mailAddress;
    }

    final MailAddress copy() {
        // Copies name, encoding, address parts and the validated flag; the X.500 fields and
        // properties are not carried over, and the copy gets its own identifier.
        MailAddress instance = new MailAddress();
        instance.displayName = displayName;
        instance.displayNameEncoding = displayNameEncoding;
        instance.encodedDisplayName = encodedDisplayName;
        instance.address = address;
        instance.user = user;
        instance.host = host;
        instance.setValidated(isValidated());
        // The copy receives the effective original string, so a null one becomes the current
        // address.
        instance.setOriginalAddressString(getOriginalAddressString());
        return instance;
    }

    final void applyEncoding(Encodings encoding) {
        // Only a non-ASCII display name is re-encoded; ASCII names keep their plain form.
        if (displayName != null && !HeaderValueCodec.isAsciiText(displayName, false)) {
            try {
                displayNameEncoding = encoding;

                updateEncodedDisplayName();

                // A null encoding is replaced by the fallback charset so the stored encoding
                // matches the one used.
                if (displayNameEncoding == null) {
                    displayNameEncoding = EncodingHelper.getEncodingByName(HeaderValueCodec.fallbackCharsetName);
                }
            } catch (RuntimeException ex) {
                // If encoding fails, a fallback encoding object is stored instead of propagating
                // the exception.
                displayNameEncoding = new FallbackEncoding();
            }
        }

        hashCodeCache = null;
    }

    final String toEncodedString() {
        String result;
        // With an encoded name present, an ASCII name is written through a format string, and a
        // non-ASCII one as quoted encoded text.
        if (!StringHelper.isNullOrEmpty(encodedDisplayName)) {
            TextBuffer sb = new TextBuffer();
            if (!StringHelper.isNullOrEmpty(getDisplayName()) && HeaderValueCodec.isAsciiText(getDisplayName(), false)) {
                sb.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getDisplayName()});
            } else {
                try {
                    // If quoting the cached encoded name fails, the name is re-encoded from
                    // displayName and quoted again in a fresh buffer.
                    DateTimeStringifier.appendQuotedText(encodedDisplayName, sb);
                } catch (RuntimeException ex2) {
                    sb = new TextBuffer();
                    encodedDisplayName = HeaderValueCodec.encodeHeaderValue(displayName, displayNameEncoding,
                            HeaderValueCodec.isSpecialCharset(displayNameEncoding));
                    DateTimeStringifier.appendQuotedText(encodedDisplayName, sb);
                }

                sb.appendFormat(ResourceStringDecoder.decode(new byte[]{}),
                        ResourceStringDecoder.decode(new byte[]{}));
            }

            // The raw field is tested, so nothing is appended when the address is empty even if
            // getAddress could rebuild it.
            if (!StringHelper.isNullOrEmpty(address)) {
                if (!StringHelper.startsWith(address, "<")) {
                    sb.append(" <");
                } else {
                    sb.append(" ");
                }

                sb.append(getAddress());

                if (!StringHelper.endsWith(address, ">")) {
                    sb.append('>');
                }
            }

            result = sb.toString();
        } else {
            result = getAddress();
        }

        // An address holding characters that need encoding overrides the result above: the name
        // and address, or only the address, are encoded and quoted as one header value.
        if (!StringHelper.isNullOrEmpty(address) && needsEncoding(address)) {
            TextBuffer sb = new TextBuffer();
            DateTimeStringifier.appendQuotedText(HeaderValueCodec.encodeHeaderValue(StringHelper.isNullOrEmpty(getDisplayName())
                            ? getAddress()
                            : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                            new Object[]{getDisplayName(), getAddress()}), displayNameEncoding,
                    HeaderValueCodec.isSpecialCharset(displayNameEncoding)), sb);
            result = sb.toString();
        }

        return result;
    }

    private void parseAddress(String address) {
        parseAddressString(address, false);
        updateEncodedDisplayName();
    }

    /**
     * Strips one pair of surrounding quotes and trims; substring takes a start and a length, so
     * "\"Ann\"" (length 5) becomes substring(1, 3) = "Ann".
     */
    private void updateEncodedDisplayName() {
        if (!StringHelper.isNullOrEmpty(displayName)) {
            if (displayName.length() > 1 && displayName.charAt(0) == '"' &&
                    displayName.charAt(displayName.length() - 1) == '"') {
                displayName = StringHelper.substring(displayName, 1, displayName.length() - 2);
            }

            displayName = StringHelper.trim(displayName);
        }

        if (!StringHelper.isNullOrEmpty(displayName)) {
            // A plain ASCII name with no chosen encoding is stored as is; otherwise the fallback
            // charset is used when none is set and the name is encoded as a header value.
            if (HeaderValueCodec.isAsciiText(displayName, false) && displayNameEncoding == null) {
                encodedDisplayName = displayName;
            } else {
                if (displayNameEncoding == null) {
                    displayNameEncoding = EncodingHelper.getEncodingByName(HeaderValueCodec.fallbackCharsetName);
                }

                encodedDisplayName = HeaderValueCodec.encodeHeaderValue(displayName, displayNameEncoding,
                        HeaderValueCodec.isSpecialCharset(displayNameEncoding));
            }
        }
    }

    /**
     * True as soon as one character needs encoding.
     */
    private boolean needsEncoding(String address) {
        for (int i = 0; i < address.length(); i++) {
            if (DateTimeStringifier.needsEncoding(address.charAt(i))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Splits at the first '@': "a@b@c" gives user "a" and host "b@c"; text without '@' leaves both
     * unchanged.
     */
    private void splitUserAndHost(String value) {
        if (value == null) {
            return;
        }

        int atIndex = StringHelper.indexOf(value, '@');
        if (atIndex > -1) {
            user = StringHelper.substring(value, 0, atIndex);
            host = StringHelper.substring(value, atIndex + 1);
        }
    }

    private void parseAddressString(String address, boolean ignoreSmtpCheck) {
        int begin = StringHelper.indexOf(address, '<');
        String name = null;
        if (begin >= 0) {
            if (begin > 0) {
                name = StringHelper.substring(address, 0, begin - 1);
            }

            address = StringHelper.substring(address, begin);
        } else if (StringHelper.startsWith(address, "\"")) {
            int listEnd = StringHelper.indexOf(address, '"', 1);
            if (listEnd < address.length() - 1 && address.charAt(listEnd + 1) == ' ') {
                name = StringHelper.substring(address, 1, listEnd - 1);
                address = StringHelper.substring(address, listEnd + 2);
            }
        }

        // A display name supplied by the caller wins over one found in the text.
        if (StringHelper.isNullOrEmpty(displayName)) {
            displayName = name;
        }

        if (!ignoreSmtpCheck) {
            validateQuotedString(displayName);

            // These checks run on the text that may still hold brackets, before readAddress parses
            // it.
            if (StringHelper.startsWith(address, ".") ||
                    StringHelper.endsWith(address, ".") ||
                    StringHelper.contains(address, "..") ||
                    !StringHelper.contains(address, "@")) {
                throw new FormatException(
                        "The specified string is not in the form required for an e-mail address.");
            }

            int[] currentIndex = new int[]{0};
            String[] displayNameRef = new String[]{encodedDisplayName};
            // readAddress returns the normalized address and may replace encodedDisplayName
            // through the one-element reference array.
            this.address = com.aspose.email.DateTimeStringifier.readAddress(address, currentIndex, displayNameRef);

            int endIndex = currentIndex[0];
            encodedDisplayName = displayNameRef[0];
        } else {
            // Lenient mode keeps the text as is, brackets included, which is why the formatting
            // methods test for existing '<' and '>'.
            this.address = address;
        }

        splitUserAndHost(this.address);
    }

    /**
     * Walks the trimmed name; a backslash followed by a backslash or quote is an escape and is
     * skipped.
     */
    private void validateQuotedString(String name) {
        if (StringHelper.isNullOrEmpty(name)) {
            return;
        }

        name = StringHelper.trim(name);
        int index = 0;
        while (index < name.length()) {
            if (name.charAt(index) == '\\') {
                index++;
                if (name.charAt(index) == '\\' || name.charAt(index) == '\"') {
                    index++;
                    continue;
                }
            }

            // A bare backslash or quote strictly inside the name throws, except a quote followed
            // by '@' in a name that starts with a quote; so "Ann \"x\" Lee" throws while "\"Ann\""
            // passes.
            if ((name.charAt(index) == '\\' || name.charAt(index) == '\"') && index > 0 &&
                    index < name.length() - 1 &&
                    (index >= name.length() - 1 || name.charAt(0) != '\"' ||
                            name.charAt(index) != '\"' || name.charAt(index + 1) != '@')) {
                throw new FormatException(
                        "The specified string is not in the form required for an e-mail address.");
            }

            index++;
        }
    }

    private void buildAddress() {
        // Without both parts nothing is built and address stays null.
        if (user == null || host == null) {
            return;
        }

        TextBuffer sb = new TextBuffer();
        // The user part is quoted as needed and the host written as a domain.
        DateTimeStringifier.appendQuotedText(getUser(), sb);
        sb.append('@');
        DateTimeStringifier.appendDomain(getHost(), sb);

        address = sb.toString();
    }

    private static int toParticipationValue(ParticipationStatusProperty property) {
        // Positions 0 to 3 in participationStatusMap map to statuses 1 to 4; an unknown value
        // gives 0.
        switch (participationStatusMap.indexOf(property.getValue())) {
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

    private static HeaderValue toParticipationProperty(int value) {
        // Inverse of toParticipationValue; any value outside 1 to 4 stores the default property.
        switch (value) {
            case 1:
                return ParticipationStatusProperty.STATUS_VALUE_1;

            case 2:
                return ParticipationStatusProperty.STATUS_VALUE_2;

            case 3:
                return ParticipationStatusProperty.STATUS_VALUE_3;

            case 4:
                return ParticipationStatusProperty.STATUS_VALUE_4;

            default:
                return ParticipationStatusProperty.DEFAULT_STATUS_VALUE;
        }
    }

    // maps the stored property value to the position used by toParticipationValue
    private static final FieldMap participationStatusMap = new FieldMap(
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}));
}
