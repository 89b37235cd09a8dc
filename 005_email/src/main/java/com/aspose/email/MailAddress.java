package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.ae.FallbackEncoder;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

import java.nio.charset.Charset;

/**
 * Represents an e-mail address.
 */
public class MailAddress implements IMailAddress {
    private String displayName;
    private AsciiEncoder displayNameEncoding;
    private String encodedDisplayName;
    private String address;
    private String user;
    private String host;
    private String originalAddressString;
    private boolean valid = true;
    private Integer cachedHashCode;

    // Attributes of the address, such as the participation status.
    private final HeaderList attributes = new HeaderList();
    private final ObjectIdentifier identifier = new ObjectIdentifier();

    /**
     * Initializes a new instance of the {@link MailAddress} class using the
     * e-mail address specified. Optionally, skips SMTP parsing.
     *
     * @param address
     *            the e-mail address.
     * @param ignoreSmtpCheck
     *            <c>true</c> to skip SMTP parsing; otherwise, <c>false</c>.
     */
    public MailAddress(String address, boolean ignoreSmtpCheck)
    {
        this(address, StringHelper.EMPTY, ignoreSmtpCheck);

        // save the original address string
        originalAddressString = address;
        cachedHashCode = null;
    }

    /**
     * Initializes a new instance of the {@link MailAddress} class using the
     * e-mail address and display name specified. Optionally, skips SMTP
     * parsing.
     *
     * @param address
     *            the e-mail address.
     * @param displayName
     *            the display name.
     * @param ignoreSmtpCheck
     *            <c>true</c> to skip SMTP parsing; otherwise, <c>false</c>.
     */
    public MailAddress(String address, String displayName, boolean ignoreSmtpCheck)
    {
        if (ignoreSmtpCheck)
        {
            if (address == null)
            {
                address = StringHelper.EMPTY;
            }
            this.displayNameEncoding = null;
            this.displayName = displayName;
            this.encodedDisplayName = null;
            this.address = address;

            // If you make only one change please make both.
            splitUserAndHost(address);
            encodeDisplayName();
        }
        else
        {
            if (StringHelper.isNullOrEmpty(address))
            {
                throw new ArgumentException(
                    StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[]{}),
                    ResourceStringDecoder.decode(new byte[]{}));
            }
            this.displayNameEncoding = null;
            this.displayName = displayName;
            this.parseAddress(address);
        }

        cachedHashCode = null;
    }

    /**
     * Initializes a new instance of the {@link MailAddress} class using the
     * e-mail address, display name, and the encoding specified.
     *
     * @param address
     *            the e-mail address.
     * @param displayName
     *            the display name.
     * @param displayNameEncoding
     *            the encoding.
     */
    public MailAddress(String address, String displayName, Charset displayNameEncoding)
    {
        this(address, displayName, AsciiEncoder.fromCharset(displayNameEncoding));

        cachedHashCode = null;
    }

    MailAddress(String address, String displayName, AsciiEncoder displayNameEncoding)
    {
        if (address == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isEqual(address, StringHelper.EMPTY))
        {
            throw new ArgumentException(
                StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[]{}),
                ResourceStringDecoder.decode(new byte[]{}));
        }

        this.displayNameEncoding = displayNameEncoding;
        this.displayName = displayName;
        this.parseAddress(address);

        cachedHashCode = null;
    }

    /**
     * Initializes a new instance of the {@link MailAddress} class using the
     * e-mail address, display name, and encoding. Optionally, skips SMTP
     * e-mail parsing.
     *
     * @param address
     *            the e-mail address.
     * @param displayName
     *            the display name.
     * @param displayNameEncoding
     *            the encoding.
     * @param ignoreSmtpCheck
     *            <c>true</c> to skip SMTP parsing; otherwise, <c>false</c>.
     */
    public MailAddress(String address, String displayName, Charset displayNameEncoding, boolean ignoreSmtpCheck)
    {
        this(address, displayName, AsciiEncoder.fromCharset(displayNameEncoding), ignoreSmtpCheck);

        cachedHashCode = null;
    }

    MailAddress(String address, String displayName, AsciiEncoder displayNameEncoding, boolean ignoreSmtpCheck)
    {
        this.displayNameEncoding = displayNameEncoding;
        this.displayName = displayName;

        if (ignoreSmtpCheck)
        {
            if (address == null)
            {
                address = StringHelper.EMPTY;
            }
            this.address = address;

            // If you make only one change please make both.
            splitUserAndHost(address);
            encodeDisplayName();
        }
        else
        {
            if (StringHelper.isNullOrEmpty(address))
            {
                throw new ArgumentException(
                    StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[]{}),
                    ResourceStringDecoder.decode(new byte[]{}));
            }
            parseAddress(address);
        }

        cachedHashCode = null;
    }

    /**
     * Initializes a new instance of the {@link MailAddress} class using the
     * e-mail address specified.
     *
     * @param address
     *            the e-mail address.
     */
    public MailAddress(String address)
    {
        this(address, null, (AsciiEncoder)null);

        // save the original address string
        originalAddressString = address;

        cachedHashCode = null;
    }

    /**
     * Initializes a new instance of the {@link MailAddress} class using the
     * e-mail address and display name specified.
     *
     * @param address
     *            the e-mail address.
     * @param displayName
     *            the display name.
     */
    public MailAddress(String address, String displayName)
    {
        this(address, displayName, (AsciiEncoder)null);

        cachedHashCode = null;
    }

    MailAddress(String address, String encodedDisplayName, long bogusParam)
    {
        if (MailHeaderSupport.getEncodedWordCharset(address) == null)
        {
            this.address = address;
        }
        else
        {
            this.address = MailHeaderSupport.decodeEncodedWords(address);
        }

        this.encodedDisplayName = encodedDisplayName;
        this.displayNameEncoding = MailHeaderSupport.getEncodedWordCharset(encodedDisplayName);
        this.displayName = MailHeaderSupport.decodeEncodedWords(encodedDisplayName);

        splitUserAndHost(this.address);

        cachedHashCode = null;
    }

    MailAddress()
    {
    }

    /**
     * Gets or sets the display name associated with this e-mail address.
     *
     * @return the display name associated with this e-mail address.
     *
     */
    @Override
    public final String getDisplayName()
    {
        if (displayName == null)
        {
            displayName = (!StringHelper.isNullOrEmpty(encodedDisplayName)) ? MailHeaderSupport.decodeEncodedWords(encodedDisplayName) : StringHelper.EMPTY;
        }

        return displayName;
    }

    /**
     * Sets the display name specified.
     *
     * @param value displayName to set.
     */
    @Override
    public final void setDisplayName(String value)
    {
        encodedDisplayName = null;
        displayName = value;
        encodeDisplayName();

        // reset original address string
        originalAddressString = null;
        cachedHashCode = null;
    }

    /**
     * Gets the local part of this e-mail address.
     *
     * @return the local part of this e-mail address.
     */
    public final String getUser()
    {
        return user;
    }

    /**
     * Gets the domain part of this e-mail address.
     *
     * @return the domain part of this e-mail address.
     */
    public final String getHost()
    {
        return host;
    }

    /**
     * Gets the e-mail address.
     *
     * @return the e-mail address.
     * @see #setAddress(String)
     */
    @Override
    public final String getAddress()
    {
        if (address == null)
        {
            this.buildAddressFromParts();
        }

        return address;
    }

    /**
     * Sets the e-mail address specified in format <b>user@domain</b> where
     * <i>user</i> is the local part and <i>domain</i> is a domain name.
     *
     * @param value address to set.
     * @see #getAddress()
     */
    @Override
    public final void setAddress(String value)
    {
        Preconditions.requireNonNull(value, ResourceStringDecoder.decode(new byte[]{}));

        host = null;
        user = null;
        parseAddress(value);

        // reset original address string
        originalAddressString = null;
        cachedHashCode = null;
    }

    /**
     * Returns original string from which was address was created
     *
     * @return String representation of original address
     */
    public final String getOriginalAddressString()
    {
        if (originalAddressString == null)
        {
            return getAddress();
        }
        return originalAddressString;
    }

    final void setOriginalAddressString(String value)
    {
        originalAddressString = value;
        cachedHashCode = null;
    }

    // only 1 item for single address
    public final int getCount()
    {
        return 1;
    }

    final String toAngleAddress()
    {
        HtmlStringBuilder strBuilder = new HtmlStringBuilder();

        strBuilder.append('<');
        strBuilder.append(getAddress());
        strBuilder.append('>');

        return strBuilder.toString();
    }

    public final MailAddress get_Item(int index)
    {
        return this;
    }

    public final int getParticipationStatus()
    {
        VProperty value = attributes.add(VProperty.keyNameM);
        if (value != null && !StringHelper.isNullOrEmpty(value.getValue()))
        {
            return toParticipationCode((ContentKind)value);
        }

        return 0;
    }

    public final void setParticipationStatus(int value)
    {
        attributes.remove(VProperty.keyNameM);
        attributes.add(toParticipationAttribute(value));
    }

    final HeaderList getAttributes()
    {
        return attributes;
    }

    public final ObjectIdentifier getId()
    {
        return identifier;
    }

    final boolean isValid()
    {
        return valid;
    }

    final void setValid(boolean value)
    {
        valid = value;
    }

    /**
     * Converts the address to the {@link MailAddress} object.
     *
     * @param address  the address string.
     * @return the {@link MailAddress} object.
     */
    public static MailAddress to_MailAddress(String address)
    {
        if (StringHelper.isNullOrEmpty(address))
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        return new MailAddress(address);
    }

    /**
     * Converts the address to the {@link MailAddress} object.
     *
     * @param addresses  the address list.
     * @return the {@link MailAddress} object.
     */
    public static MailAddress to_MailAddress(MailAddressCollection addresses)
    {
        if ((addresses == null) || (addresses.size() < 1))
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        return addresses.get_Item(0).duplicate();
    }

    final String toFormattedString(String quote)
    {
        if (!StringHelper.isNullOrEmpty(encodedDisplayName))
        {
            HtmlStringBuilder sb = new HtmlStringBuilder();
            sb.append(quote);
            sb.append(getDisplayName());
            sb.append(quote);
            if (!StringHelper.isNullOrEmpty(getAddress()))
            {
                sb.append(" <");
                sb.append(getAddress());
                sb.append('>');
            }
            return sb.toString();
        }

        return getAddress();
    }

    /**
     * Converts this {@link MailAddress} object to a string.
     *
     * @return A string that represents this {@link MailAddress} object.
     */
    @Override
    public String toString()
    {
        return toFormattedString("\"");
    }

    /**
     * Determines whether the specified {@link MailAddress} instance is considered
     * equal to the current {@link Object} object.
     *
     * @param obj
     *            the {@link MailAddress} to compare to the current {@link Object}
     *            object.
     * @return <c>true</c> if the specified {@link MailAddress} is equal to the
     *         current {@link Object} object; otherwise, <c>false</c>.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        if (ObjectComparer.referenceEquals(this, obj))
        {
            return true;
        }
        return this.hashCode() == obj.hashCode();
    }

    /**
     * Returns the hash code for this {@link MailAddress} object.
     *
     * @return An <b>int</b> hash code.
     */
    @Override
    public int hashCode()
    {
        if (cachedHashCode == null)
        {
            cachedHashCode = toString().toLowerCase().hashCode();
        }
        return cachedHashCode;
    }

    static MailAddress create(String address, String displayName, boolean ignoreSmtpCheck)
    {
        if (StringHelper.isNullOrEmpty(address))
        {
            address = StringHelper.EMPTY;
        }
        MailAddress mailAddress = new MailAddress();
        mailAddress.displayNameEncoding = null;
        mailAddress.displayName = displayName;
        if (address.length() > 0)
        {
            try
            {
                mailAddress.parseAddress(address);
            }
            catch (RuntimeException e)
            {
                mailAddress.address = address;
                mailAddress.splitUserAndHost(address);
                mailAddress.encodeDisplayName();
            }
        }
        else
        {
            mailAddress.address = address;
            mailAddress.splitUserAndHost(address);
            mailAddress.encodeDisplayName();
        }
        return mailAddress;
    }

    static MailAddress createFromAddress(String address)
    {
        return createWithEncoding(address, null, null);
    }

    static MailAddress createWithDisplayName(String address, String displayName)
    {
        return createWithEncoding(address, displayName, null);
    }

    static MailAddress createWithEncoding(String address, String displayName, AsciiEncoder displayNameEncoding)
    {
        if (StringHelper.isNullOrEmpty(address))
        {
            address = StringHelper.EMPTY;
        }
        MailAddress mailAddress = new MailAddress();
        mailAddress.displayNameEncoding = displayNameEncoding;
        mailAddress.displayName = displayName;
        if (address.length() > 0)
        {
            try
            {
                mailAddress.parseAddress(address);
            }
            catch (RuntimeException e)
            {
                mailAddress.address = address;
                mailAddress.splitUserAndHost(address);
                mailAddress.encodeDisplayName();
            }
        }
        else
        {
            mailAddress.address = address;
            mailAddress.splitUserAndHost(address);
            mailAddress.encodeDisplayName();
        }
        return mailAddress;
    }

    final MailAddress duplicate()
    {
        MailAddress mailAddress = new MailAddress();
        mailAddress.displayName = this.displayName;
        mailAddress.displayNameEncoding = this.displayNameEncoding;
        mailAddress.encodedDisplayName = this.encodedDisplayName;
        mailAddress.address = this.address;
        mailAddress.user = this.user;
        mailAddress.host = this.host;

        // Attributes are not copied.

        mailAddress.setValid(this.isValid());

        return mailAddress;
    }

    final void setDisplayNameEncoding(AsciiEncoder value)
    {
        if (this.displayName != null && !MailHeaderSupport.isValidAsciiHeader(this.displayName, false))
        {
            try
            {
                this.displayNameEncoding = value;
                this.encodeDisplayName();
                if (this.displayNameEncoding == null)
                {
                    this.displayNameEncoding = EncodingUtils.getEncodingByName(MailHeaderSupport.defaultCharsetName);
                }
            }
            catch (RuntimeException ex)
            {
                this.displayNameEncoding = new FallbackEncoder();
            }
        }

        cachedHashCode = null;
    }

    final String toEncodedString()
    {
        String encodedAddress;
        if (!StringHelper.isNullOrEmpty(encodedDisplayName))
        {
            HtmlStringBuilder builder = new HtmlStringBuilder();
            try
            {
                AddressParser.writeAddress(encodedDisplayName, builder);
            }
            catch (RuntimeException ex)
            {
                builder = new HtmlStringBuilder();
                this.encodedDisplayName = MailHeaderSupport.encodeHeaderIfNeeded(this.displayName, this.displayNameEncoding, MailHeaderSupport.isUnicodeEncoding(this.displayNameEncoding));
                AddressParser.writeAddress(this.encodedDisplayName, builder);
            }
            builder.append(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));

            if (!StringHelper.isNullOrEmpty(address))
            {
                builder.append(" <");
                builder.append(getAddress());
                builder.append('>');
            }

            encodedAddress = builder.toString();
        }
        else
        {
            encodedAddress = this.getAddress();
        }

        if (!StringHelper.isNullOrEmpty(address))
        {
            if (containsNonAscii(address))
            {
                HtmlStringBuilder builder = new HtmlStringBuilder();
                String encodedHeader = MailHeaderSupport.encodeHeaderIfNeeded(StringHelper.isNullOrEmpty(this.getDisplayName()) ? this.getAddress() : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{this.getDisplayName(), this.getAddress()}), this.displayNameEncoding, MailHeaderSupport.isUnicodeEncoding(this.displayNameEncoding));
                AddressParser.writeAddress(encodedHeader, builder);
                encodedAddress = builder.toString();
            }
        }

        return encodedAddress;
    }

    private void parseAddress(String address)
    {
        // If you make only one change please make both.
        this.parseAddressString(address);
        encodeDisplayName();
    }

    private void encodeDisplayName()
    {
        if (!StringHelper.isNullOrEmpty(displayName))
        {
            if (displayName.length() > 1 && displayName.charAt(0) == '\"'
                && displayName.charAt(displayName.length() - 1) == '\"')
            {
                displayName = StringHelper.substring(displayName, 1, displayName.length() - 2);
            }
            displayName = StringHelper.trim(displayName);
        }

        if (!StringHelper.isNullOrEmpty(displayName))
        {
            // No need to encode using 2047 or unicode encoding only if it is ASCII display name
            if (MailHeaderSupport.isValidAsciiHeader(this.displayName, false))
            {
                // If no encoding was set, just use the as-is name
                if (displayNameEncoding == null)
                {
                    encodedDisplayName = displayName;
                    return;
                }
            }

            if (displayNameEncoding == null)
            {
                displayNameEncoding = EncodingUtils.getEncodingByName(MailHeaderSupport.defaultCharsetName);
            }
            encodedDisplayName = MailHeaderSupport.encodeHeaderIfNeeded(displayName, displayNameEncoding, MailHeaderSupport.isUnicodeEncoding(displayNameEncoding));
        }
    }

    private boolean containsNonAscii(String text)
    {
        for (int i = 0; i < text.length(); ++i)
        {
            if (AddressParser.isSpecialChar(text.charAt(i)))
            {
                return true;
            }
        }
        return false;
    }

    private void splitUserAndHost(String address)
    {
        if (address == null)
        {
            return;
        }
        int num = StringHelper.indexOf(address, '@');
        if (num > -1)
        {
            user = StringHelper.substring(address, 0, num);
            host = StringHelper.substring(address, num + 1);
        }
    }

    private void parseAddressString(String addressString)
    {
        String name = null;
        int num = StringHelper.indexOf(addressString, '<');
        if (num >= 0)
        {
            if (num > 0)
            {
                name = StringHelper.substring(addressString, 0, num - 1);
            }
            addressString = StringHelper.substring(addressString, num);
        }
        else if (StringHelper.startsWith(addressString, "\""))
        {
            int num2 = StringHelper.indexOf(addressString, '"', 1);
            if (num2 < addressString.length() - 1 && addressString.charAt(num2 + 1) == ' ')
            {
                name = StringHelper.substring(addressString, 1, num2 - 1);
                addressString = StringHelper.substring(addressString, num2 + 2);
            }
        }
        if (displayName == null)
        {
            displayName = name;
        }

        // Now the addressString contains at the most the address specification, except it
        // may have strange spaces.

        validateQuoting(displayName);

        if (StringHelper.startsWith(addressString, ".") || StringHelper.endsWith(addressString, ".") || StringHelper.contains(addressString, "..") || !StringHelper.contains(addressString, "@") || StringHelper.contains(addressString, ","))
        {
            throw new FormatException("The specified string is not in the form required for an e-mail address.");
        }

        int[] pos = new int[] {0};
        String[] encodedDisplayNameHolder = new String[] {encodedDisplayName};
        address = AddressParser.parseMailbox(addressString, pos, encodedDisplayNameHolder);
        int length = pos[0];
        encodedDisplayName = encodedDisplayNameHolder[0];

        splitUserAndHost(address);
    }

    private void validateQuoting(String str)
    {
        if (StringHelper.isNullOrEmpty(str))
        {
            return;
        }
        str = StringHelper.trim(str);
        int i = 0;
        while (i < str.length())
        {
            if (str.charAt(i) == '\\')
            {
                i++;
                if (str.charAt(i) == '\\' || str.charAt(i) == '"')
                {
                    i++;
                    continue;
                }
            }
            if ((str.charAt(i) == '\\' || str.charAt(i) == '"') && i > 0 && i < str.length() - 1)
            {
                throw new FormatException("The specified string is not in the form required for an e-mail address.");
            }
            i++;
        }
    }

    private void buildAddressFromParts()
    {
        if (user != null && host != null)
        {
            HtmlStringBuilder sb = new HtmlStringBuilder();
            AddressParser.writeAddress(getUser(), sb);
            sb.append('@');
            AddressParser.writeDomain(getHost(), sb);
            address = sb.toString();
        }
    }

    private static int toParticipationCode(ContentKind attr)
    {
        switch (specialChars.map(attr.getValue()))
        {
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

    private static VProperty toParticipationAttribute(int status)
    {
        switch (status)
        {
            case 1:
                return ContentKind.HTML;
            case 2:
                return ContentKind.RTF;
            case 3:
                return ContentKind.XML;
            case 4:
                return ContentKind.JSON;
            default:
                return ContentKind.TEXT;
        }
    }

    private static final CategoryMapper specialChars = new CategoryMapper(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
}
