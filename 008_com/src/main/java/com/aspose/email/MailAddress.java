package com.aspose.email;

import com.aspose.email.internal.ae.DefaultEncodingProvider;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.ae.StringBuilder;
import com.aspose.email.internal.b.ObjectHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

import java.nio.charset.Charset;

public class MailAddress implements IMailAddress
{
    private String displayName;

    @Override
    public final String getDisplayName()
    {
        if (displayName == null)
        {
            displayName = !StringHelper.isNullOrEmpty(encodedDisplayName) ? EncodedWordHelper.decodeEncodedWords(encodedDisplayName) : StringHelper.Empty;
        }

        return displayName;
    }

    @Override
    public final void setDisplayName(String value)
    {
        encodedDisplayName = null;
        displayName = value;
        normalizeDisplayName();
        originalAddressString = null;
        hashCache = null;
    }

    private EncodingProvider displayNameEncoding;
    private String encodedDisplayName;
    private String user;
    private String host;

    public final String getUser()
    {
        return user;
    }

    public final String getHost()
    {
        return host;
    }

    private String address;

    @Override
    public final String getAddress()
    {
        if (address == null)
            buildAddressString();

        return address;
    }

    @Override
    public final void setAddress(String value)
    {
        ArgumentGuard.requireNonNull(value, zbfb.a(new byte[]{}));
        host = null;
        user = null;
        setParsedAddress(value);
        originalAddressString = null;
        hashCache = null;
    }

    private boolean smtpChecked = true;

    private String originalAddressString;

    public final String getOriginalAddressString()
    {
        if (originalAddressString == null)
            return getAddress();

        return originalAddressString;
    }

    final void setOriginalAddressString(String value)
    {
        originalAddressString = value;
        hashCache = null;
    }

    /** 
     Returns the number of elements in the collection.
     
     @return Always 1, since a MailAddress holds a single address.
    */
    public final int getCount()
    {
        return 1;
    }

    /** 
     Returns the address enclosed in angle brackets.
    */
    final String formatAngleAddress()
    {

        StringBuilder builder = new StringBuilder();
        builder.append('<');
        builder.append(getAddress());
        builder.append('>');
        return builder.toString();
    }

    public final MailAddress get_Item(int index)
    {
        return this;
    }

    private Integer hashCache;

    /** 
     Gets or Sets the participation status.
    */
    public final int getParticipationStatus()
    {
        HeaderField att = participationAttributes.findItem(HeaderField.PARTICIPATION_STATUS);
        if (att != null && !StringHelper.isNullOrEmpty(att.getValue()))
        {
            return toParticipationStatus((ContentKind)att);
        }

        return 0;
    }

    public final void setParticipationStatus(int value)
    {
        participationAttributes.removeItemByName(HeaderField.PARTICIPATION_STATUS);
        participationAttributes.addItem(fromParticipationStatus(value));
    }

    /** 
     Gets the participation status collection.
    */
    private final HeaderFieldCollection participationAttributes = new HeaderFieldCollection();

    final HeaderFieldCollection getAttributes()
    {
        return participationAttributes;
    }

    private final ObjectIdentifier id = new ObjectIdentifier();

    public final ObjectIdentifier getId()
    {
        return id;
    }

    final boolean isSmtpChecked()
    {
        return smtpChecked;
    }

    final void setSmtpChecked(boolean value)
    {
        smtpChecked = value;
    }

    /** 
     Creates a  MailAddress object from a string.
     
     @param address The e-mail address.
     @return A MailAddress object constructed from the string.
    */
    public static MailAddress to_MailAddress(String address)
    {
        if (StringHelper.isNullOrEmpty(address))
            throw new ArgumentNullException(zbfb.a(new byte[]{}));

        return new MailAddress(address);
    }

    /** 
     Creates a  MailAddress object from a MailAddressCollection object.
     
     @param addresses The e-mail addresses.
     @return A MailAddress object constructed from the MailAddressCollection object.
    */
    public static MailAddress to_MailAddress(MailAddressCollection addresses)
    {
        if (addresses == null || addresses.size() < 1)
            throw new ArgumentNullException(zbfb.a(new byte[]{}));

        return addresses.get_Item(0).copy();
    }

    final String formatWithDelimiter(String delimiter)
    {
        if (StringHelper.isNullOrEmpty(encodedDisplayName) == false)
        {
            StringBuilder builder = new StringBuilder();
            builder.append(delimiter);
            builder.append(getDisplayName());
            builder.append(delimiter);

            if (StringHelper.isNullOrEmpty(getAddress()) == false)
            {
                builder.append(" <");
                builder.append(getAddress());
                builder.append('>');
            }

            return builder.toString();
        }
        else
        {
            return getAddress();
        }
    }

    /** 
     Converts an address to its string representation.
     
     @return A string representation of the address.
    */

    @Override
    public String toString()
    {
        return formatWithDelimiter("\"");
    }

    /** 
     Indicates whether the specified object is equal to the current instance.
     
     @param value The object that will be compared with the current instance.
     @return true if the object is equal to the current instance; otherwise, false.
    */

    @Override
    public boolean equals(Object value)
    {
        if (value == null)
            return false;

        if (ObjectHelper.referenceEquals(this, value))
            return true;

        return hashCode() == value.hashCode();
    }

    /** 
     Returns the hash code for this instance.
     
     @return An <see cref="T:System.Int32" /> containing the hash code for this
         instance.
    */
    
    @Override
    public int hashCode()
    {
        if (hashCache == null)
        {
            hashCache = toString().toLowerCase().hashCode();
        }

        return hashCache;
    }

    /** 
     Initializes a new instance of the  MailAddress class using the specified address.
     
     @param address A string that contains an e-mail address.
     @param ignoreSmtpCheck When true, the address is stored as is without being parsed and validated.
    */
    public MailAddress(String address, boolean ignoreSmtpCheck)
    {
        this(address, StringHelper.Empty, ignoreSmtpCheck);
        originalAddressString = address;
        hashCache = null;
    }

    /** 
     Initializes a new instance of the  MailAddress class using the specified address
         and display name.
     
     @param address A string that contains an e-mail address.
     @param displayName A  String that contains the display name associated with address.
     @param ignoreSmtpCheck When true, the address is stored as is without being parsed and validated.
    */
    public MailAddress(String address, String displayName, boolean ignoreSmtpCheck)
    {
        if (ignoreSmtpCheck)
        {
            if (address == null)
                address = StringHelper.Empty;

            displayNameEncoding = null;
            this.displayName = displayName;
            encodedDisplayName = null;
            this.address = address;

            splitUserAndHost(address);
            normalizeDisplayName();
        }
        else
        {
            if (StringHelper.isNullOrEmpty(address))
                throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new java.lang.Object[] {}), zbfb.a(new byte[]{}));

            displayNameEncoding = null;
            this.displayName = displayName;
            setParsedAddress(address);
        }

        hashCache = null;
    }

    /** 
     Initializes a new instance of the  MailAddress class using the specified address
         and display name.
     
     @param address A string that contains an e-mail address.
     @param displayName A  String that contains the display name associated with address.
     @param displayNameEncoding A Encoding that specifies the encoding used for displayName.
    */
    public MailAddress(String address, String displayName, Charset displayNameEncoding)
    {
        this(address, displayName, EncodingProvider.fromCharset(displayNameEncoding));
        hashCache = null;
    }

    /** 
     Initializes a new instance of the  MailAddress class using the specified address
         and display name.
     
     @param address A string that contains an e-mail address.
     @param displayName A  String that contains the display name associated with address.
     @param displayNameEncoding A EncodingProvider that specifies the encoding used for displayName.
    */
    MailAddress(String address, String displayName, EncodingProvider displayNameEncoding)
    {
        if (address == null)
            throw new ArgumentNullException(zbfb.a(new byte[]{}));

        if (StringHelper.areEqual(address, StringHelper.Empty))
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new java.lang.Object[] {}), zbfb.a(new byte[]{}));

        this.displayNameEncoding = displayNameEncoding;
        this.displayName = displayName;
        setParsedAddress(address);
        hashCache = null;
    }

    /** 
     Initializes a new instance of the  MailAddress class using the specified address
         and display name.
     
     @param address A string that contains an e-mail address.
     @param displayName A  String that contains the display name associated with address.
     @param displayNameEncoding A Encoding that specifies the encoding used for displayName.
     @param ignoreSmtpCheck When true, the address is stored as is without being parsed and validated.
    */
    public MailAddress(String address, String displayName, Charset displayNameEncoding, boolean ignoreSmtpCheck)
    {
        this(address, displayName, EncodingProvider.fromCharset(displayNameEncoding), ignoreSmtpCheck);
        hashCache = null;
    }

    /** 
     Initializes a new instance of the  MailAddress class using the specified address
         and display name.
     
     @param address A string that contains an e-mail address.
     @param displayName A  String that contains the display name associated with address.
     @param displayNameEncoding A EncodingProvider that specifies the encoding used for displayName.
     @param skipValidation When true, the address is stored as is without being parsed and validated.
    */
    MailAddress(String address, String displayName, EncodingProvider displayNameEncoding, boolean skipValidation)
    {
        this.displayNameEncoding = displayNameEncoding;
        this.displayName = displayName;
        if (skipValidation)
        {
            if (address == null)
                address = StringHelper.Empty;

            this.address = address;


            splitUserAndHost(address);
            normalizeDisplayName();
        }
        else
        {
            if (StringHelper.isNullOrEmpty(address))
                throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new java.lang.Object[] {}), zbfb.a(new byte[]{}));

            setParsedAddress(address);
        }

        hashCache = null;
    }

    /** 
     Initializes a new instance of the  MailAddress class using the specified address.
     
     @param address A string that contains an e-mail address.
    */
    public MailAddress(String address)
    {
        this(address, null, (EncodingProvider)null);
        originalAddressString = address;
        hashCache = null;
    }

    /** 
     Initializes a new instance of the  MailAddress class using the specified address
         and display name.
     
     @param address A string that contains an e-mail address.
     @param displayName A  String that contains the display name associated with address.
    */
    public MailAddress(String address, String displayName)
    {
        this(address, displayName, (EncodingProvider)null);
        hashCache = null;
    }

    MailAddress(String address, String encodedDisplayName, long bogusParam)
    {
        if (EncodedWordHelper.getCharsetOfEncodedWord(address) == null)
        {
            this.address = address;
        }
        else
        {
            this.address = EncodedWordHelper.decodeEncodedWords(address);
        }

        this.encodedDisplayName = encodedDisplayName;
        displayNameEncoding = EncodedWordHelper.getCharsetOfEncodedWord(encodedDisplayName);
        this.displayName = EncodedWordHelper.decodeEncodedWords(encodedDisplayName);
        splitUserAndHost(this.address);
        hashCache = null;
    }

    MailAddress()
    {
    }

    static MailAddress createAddress(String address, String displayName, boolean skipValidation)
    {
        if (StringHelper.isNullOrEmpty(address))
        {
            address = StringHelper.Empty;
        }

        MailAddress mailAddress = new MailAddress();
        mailAddress.displayNameEncoding = null;
        mailAddress.displayName = displayName;
        if (address.length() > 0)
        {
            try
            {
                mailAddress.setParsedAddress(address);
            }
            catch (RuntimeException __dummyScrutVar0)
            {
                // In case of an invalid email address,
                // consider it as a text contents in the address header.
                mailAddress.address = address;
                mailAddress.splitUserAndHost(address);
                mailAddress.normalizeDisplayName();
            }

        }
        else
        {
            mailAddress.address = address;
            mailAddress.splitUserAndHost(address);
            mailAddress.normalizeDisplayName();
        }

        return mailAddress;
    }

    static MailAddress createFromAddress(String address)
    {

        return createAddress(address, null, null);
    }

    static MailAddress createAddress(String address, String displayName)
    {
        return createAddress(address, displayName, null);
    }

    static MailAddress createAddress(String address, String displayName, EncodingProvider displayNameEncoding)
    {
        if (StringHelper.isNullOrEmpty(address))
        {
            address = StringHelper.Empty;
        }

        MailAddress mailAddress = new MailAddress();
        mailAddress.displayNameEncoding = displayNameEncoding;
        mailAddress.displayName = displayName;
        if (address.length() > 0)
        {
            try
            {
                mailAddress.setParsedAddress(address);
            }
            catch (RuntimeException __dummyScrutVar0)
            {
                // In case of an invalid email address,
                // consider it as a text contents in the address header.
                mailAddress.address = address;
                mailAddress.splitUserAndHost(address);
                mailAddress.normalizeDisplayName();
            }

        }
        else
        {
            mailAddress.address = address;
            mailAddress.splitUserAndHost(address);
            mailAddress.normalizeDisplayName();
        }

        return mailAddress;
    }

    final MailAddress copy()
    {
        MailAddress address = new MailAddress();
        address.displayName = displayName;
        address.displayNameEncoding = displayNameEncoding;
        address.encodedDisplayName = encodedDisplayName;
        address.address = this.address;
        address.user = user;
        address.host = host;
        address.setSmtpChecked(isSmtpChecked());
        return address;
    }

    final void setEncoding(EncodingProvider encoding)
    {
        if (displayName != null && EncodedWordHelper.isAsciiHeaderValue(displayName, false) == false)
        {
            try
            {
                displayNameEncoding = encoding;
                normalizeDisplayName();
                if (displayNameEncoding == null)
                    displayNameEncoding = EncodingLookup.getEncodingByName(EncodedWordHelper.defaultEncoding);
            }
            catch (RuntimeException __dummyScrutVar0)
            {
                displayNameEncoding = new DefaultEncodingProvider();
            }

        }

        hashCache = null;
    }

    final String encode()
    {
        String val;
        if (!StringHelper.isNullOrEmpty(encodedDisplayName))
        {
            StringBuilder builder = new StringBuilder();

            // If the stored encoded display name cannot be appended, encode the display name again
            try
            {
                AddressParser.appendEncoded(encodedDisplayName, builder);
            }
            catch (RuntimeException __dummyScrutVar0)
            {
                builder = new StringBuilder();
                encodedDisplayName = EncodedWordHelper.encodeIfNonAscii(displayName, displayNameEncoding, EncodedWordHelper.isMultiByteEncoding(displayNameEncoding));
                AddressParser.appendEncoded(encodedDisplayName, builder);
            }

            builder.append(zbfb.a(new byte[]{}), zbfb.a(new byte[]{}));

            if (StringHelper.isNullOrEmpty(address) == false)
            {
                builder.append(" <");
                builder.append(getAddress());
                builder.append('>');
            }

            val = builder.toString();
        }
        else
        {
            val = getAddress();
        }

        if (!StringHelper.isNullOrEmpty(address) && this.needsEncoding(address))
        {
            StringBuilder builder1 = new StringBuilder();

            AddressParser.appendEncoded(EncodedWordHelper.encodeIfNonAscii(StringHelper.isNullOrEmpty(getDisplayName()) ? getAddress() : StringHelper.format(zbfb.a(new byte[]{}), new java.lang.Object[] { getDisplayName(), getAddress() }), displayNameEncoding, EncodedWordHelper.isMultiByteEncoding(displayNameEncoding)), builder1);

            val = builder1.toString();
        }

        return val;
    }

    private void setParsedAddress(String value)
    {
        parseAddress(value);
        normalizeDisplayName();
    }

    private void normalizeDisplayName()
    {
        if (StringHelper.isNullOrEmpty(this.displayName) == false)
        {
            if (this.displayName.length() > 1 && this.displayName.charAt(0) == '"' && this.displayName.charAt(this.displayName.length() - 1) == '"')
            {
                this.displayName = StringHelper.substring(this.displayName, 1, this.displayName.length() - 2);
            }

            this.displayName = StringHelper.trim(this.displayName);
        }

        if (StringHelper.isNullOrEmpty(this.displayName) == false)
        {
            if (EncodedWordHelper.isAsciiHeaderValue(this.displayName, false) && displayNameEncoding == null)
            {
                this.encodedDisplayName = this.displayName;
            }
            else
            {
                if (displayNameEncoding == null)
                    displayNameEncoding = EncodingLookup.getEncodingByName(EncodedWordHelper.defaultEncoding);

                this.encodedDisplayName = EncodedWordHelper.encodeIfNonAscii(this.displayName, displayNameEncoding, EncodedWordHelper.isMultiByteEncoding(displayNameEncoding));
            }
        }
    }

    private boolean needsEncoding(String value)
    {
        for (int i = 0; i < value.length(); i++)
        {
            if (AddressParser.isSpecialChar(value.charAt(i)))
            {
                return true;
            }
        }

        return false;
    }

    private void splitUserAndHost(String value)
    {
        if (value == null)
            return;

        int atIndex = StringHelper.indexOf(value, '@');
        if (atIndex > -1)
        {
            user = StringHelper.substring(value, 0, atIndex);
            host = StringHelper.substring(value, atIndex + 1);
        }
    }

    private void parseAddress(String value)
    {
        int ltIndex = StringHelper.indexOf(value, '<');
        String dn = null;
        if (ltIndex >= 0)
        {
            if (ltIndex > 0)
                dn = StringHelper.substring(value, 0, ltIndex - 1);

            value = StringHelper.substring(value, ltIndex);
        }
        else if (StringHelper.startsWith(value, "\""))
        {
            int quoteEnd = StringHelper.indexOf(value, '"', 1);
            if (quoteEnd < value.length() - 1 && value.charAt(quoteEnd + 1) == ' ')
            {
                dn = StringHelper.substring(value, 1, quoteEnd - 1);
                value = StringHelper.substring(value, quoteEnd + 2);
            }
        }

        if (displayName == null)
            displayName = dn;

        validateDisplayName(displayName);

        if (StringHelper.startsWith(value, ".") || StringHelper.endsWith(value, ".") || StringHelper.contains(value, "..") || !StringHelper.contains(value, "@") || StringHelper.contains(value, ","))
        {
            throw new FormatException("The specified string is not in the form required for an e-mail address.");
        }

        int[] pos = new int[]{ 0 };
        String[] encodedDn = new String[]{ encodedDisplayName };
        address = AddressParser.parse(value, pos, encodedDn);
        ltIndex = pos[0];
        encodedDisplayName = encodedDn[0];
        splitUserAndHost(address);
    }

    private void validateDisplayName(String value)
    {
        if (StringHelper.isNullOrEmpty(value))
            return;

        value = StringHelper.trim(value);
        for (int index = 0; index < value.length(); ++index)
        {
            if (value.charAt(index) == '\\')
            {
                // An escaped backslash or quote is skipped as a pair
                if (value.charAt(++index) == '\\' || value.charAt(index) == '"')
                    continue;
            }

            if ((value.charAt(index) == '\\' || value.charAt(index) == '"') && index > 0 && index < value.length() - 1)
                throw new FormatException("The specified string is not in the form required for an e-mail address.");
        }
    }

    private void buildAddressString()
    {
        if (user == null || host == null)
        {
            return;
        }

        StringBuilder builder = new StringBuilder();
        AddressParser.appendEncoded(getUser(), builder);
        builder.append('@');
        AddressParser.appendDomain(getHost(), builder);
        this.address = builder.toString();
    }

    private static int toParticipationStatus(ContentKind attr)
    {
        switch (specialChars.lookup(attr.getValue()))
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

    private static HeaderField fromParticipationStatus(int status)
    {
        switch (status)
        {
            case 1: 
                return ContentKind.OPTIONAL;
            case 2: 
                return ContentKind.REQUIRED;
            case 3: 
                return ContentKind.INFORMATIONAL;
            case 4: 
                return ContentKind.NON_SENDER;
            default: 
                return ContentKind.NONE;
        }
    }

    private static final CategoryMapping specialChars = new CategoryMapping(zbfb.a(new byte[]{}), zbfb.a(new byte[]{}), zbfb.a(new byte[]{}), zbfb.a(new byte[]{}));
}
