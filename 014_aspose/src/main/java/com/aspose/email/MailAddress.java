package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.FallbackEncoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

import java.nio.charset.Charset;

public class MailAddress implements IMailAddress {
	private static final DayNameTable statusNames = new DayNameTable(
		ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
		ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));
	// User and host parts of the address
	private String user;
	private String host;
	// Parsed e-mail address
	private String address;
	// Decoded display name
	private String displayName;
	// name in mime encoded "=?UTF-8?B?..."
	private String encodedDisplayName;
	private String originalAddressString;
	private String x500Address;
	private boolean x500OriginalAddressType = false;
	private boolean smtpChecked = true;
	private Encoding displayNameEncoding;
	private Integer hashCodeCache;
	private final HeaderCollection2 properties = new HeaderCollection2();
	private final ObjectIdentifier id = new ObjectIdentifier();
	private boolean internalFlag;

	/**
	 * Initializes a new instance of the MailAddress class using the specified
	 * address.
	 *
	 * @param address A String that contains an e-mail address.
	 * @param ignoreSmtpCheck Flag if address should be checked according Smtp
	 *                      rules
	 *
	 * After this class has been constructed, the values of the Address,
	 * DisplayName and User properties will be set. The string may be a plain
	 * address or "display-name &lt;address&gt;".
	 */
	public MailAddress(String address, boolean ignoreSmtpCheck) {
		this(address, StringHelper.EMPTY, ignoreSmtpCheck);
		this.originalAddressString = address;
		this.hashCodeCache = null;
	}

	/**
	 * Initializes a new instance of the MailAddress class using the specified
	 * address and display name.
	 *
	 * @param address     A String that contains an e-mail address.
	 * @param displayName A String that contains the display name associated the
	 *                    address. A default encoding is used if displayName has
	 *                    non-ASCII characters.
	 * @param ignoreSmtpCheck Flag if address should be checked according Smtp
	 *                      rules
	 *
	 * After this class has been constructed, the values of the Address,
	 * DisplayName and User properties will be set. The string may be a plain
	 * address or "display-name &lt;address&gt;".
	 */
	public MailAddress(String address, String displayName, boolean ignoreSmtpCheck) {
		this(address, displayName, (Encoding) null, ignoreSmtpCheck);
		this.hashCodeCache = null;
	}

	/**
	 * Initializes a new instance of the MailAddress class using the specified
	 * address and display name.
	 *
	 * @param address     A String that contains an e-mail address.
	 * @param displayName A String that contains the display name associated the
	 *                    address.
	 * @param encoding    The encoding used to encode the display name. After this
	 *                    class has been constructed, the values of the Address,
	 *                    DisplayName and User properties will be set. The string
	 *                    may be a plain address or "display-name
	 *                    &lt;address&gt;".
	 */
	public MailAddress(String address, String displayName, Charset encoding) {
		this(address, displayName, Encoding.fromCharset(encoding));
		this.hashCodeCache = null;
	}

	MailAddress(String address, String displayName, Encoding encoding) {
		this(address, displayName, encoding, false);
		this.hashCodeCache = null;
	}

	/**
	 * Initializes a new instance of the MailAddress class using the specified
	 * address and display name.
	 *
	 * @param address       A String that contains an e-mail address.
	 * @param displayName   A String that contains the display name associated the
	 *                      address.
	 * @param encoding      The encoding used to encode the display name. After
	 *                      this class has been constructed, the values of the
	 *                      Address, DisplayName and User properties will be set.
	 *                      The string may be a plain address or "display-name
	 *                      &lt;address&gt;".
	 * @param ignoreSmtpCheck Flag if address should be checked according Smtp
	 *                      rules
	 */
	public MailAddress(String address, String displayName, Charset encoding,
					   boolean ignoreSmtpCheck) {
		this(address, displayName, Encoding.fromCharset(encoding), ignoreSmtpCheck);
		this.hashCodeCache = null;
	}

	MailAddress(String address, String displayName, Encoding encoding,
				boolean ignoreSmtpCheck) {

		this.displayNameEncoding = encoding;
		this.displayName = displayName;
		// skip SMTP validation if requested
		if (ignoreSmtpCheck) {
			if (address == null) {
				address = StringHelper.EMPTY;
			}
			parseAddressText(address, ignoreSmtpCheck);
			encodeDisplayName();
		} else {
			if (address == null) {
				throw new ArgumentNullException(
						ResourceStringReader.decodeString(new byte[]{}));
			}
			if (StringHelper.isEqual(address, StringHelper.EMPTY)) {
				throw new ArgumentException(
					StringHelper.format(
							"The parameter '{0}' cannot be an empty string.",
							new Object[]{}), ResourceStringReader.decodeString(new byte[]{}));
			}
			parseAddress(address);
		}
		this.hashCodeCache = null;
	}

	/**
	 * Initializes a new instance of the MailAddress class using the specified
	 * address.
	 *
	 * @param address A String that contains an e-mail address.
	 *
	 * After this class has been constructed, the values of the Address,
	 * DisplayName and User properties will be set. The string may be a plain
	 * address or "display-name &lt;address&gt;".
	 */
	public MailAddress(String address) {
		this(address, null, (Encoding) null);
		this.originalAddressString = address;
		this.hashCodeCache = null;
	}

	/**
	 * Initializes a new instance of the MailAddress class using the specified
	 * address and display name.
	 *
	 * @param address     A String that contains an e-mail address.
	 * @param displayName A String that contains the display name associated the
	 *                    address. A default encoding is used if displayName has
	 *                    non-ASCII characters.
	 *
	 * After this class has been constructed, the values of the Address,
	 * DisplayName and User properties will be set. The string may be a plain
	 * address or "display-name &lt;address&gt;".
	 */
	public MailAddress(String address, String displayName) {
		this(address, displayName, (Encoding) null);
		this.hashCodeCache = null;
	}

	/**
	 * Creates an address from possibly encoded address and display name strings.
	 *
	 * @param address     Address, decoded if it contains encoded words.
	 * @param displayName Encoded display name.
	 * @param bogusParam  Not used; distinguishes this constructor.
	 */
	MailAddress(String address, String displayName, int bogusParam) {
		if (EncodedWordUtils.parseCharsetFromWord(address) == null) {
			this.address = address;
		} else {
			this.address = EncodedWordUtils.decodeEncodedWords(address);
		}
		this.encodedDisplayName = displayName;
		this.displayNameEncoding = EncodedWordUtils.parseCharsetFromWord(displayName);
		this.displayName = EncodedWordUtils.decodeEncodedWords(displayName);

		splitAddress(this.address);
		this.hashCodeCache = null;
	}

	MailAddress() {
	}

	/**
	 * Gets the display name of the e-mail recipient.
	 *
	 * @return The display name of the e-mail recipient.
	 *
	 * The DisplayName property is the name of the recipient of an e-mail message.
	 * This name is displayed in the address mail headers.
	 */
	@Override
	public final String getDisplayName() {
		if (displayName == null) {
			this.displayName = (!StringHelper.isNullOrEmpty(encodedDisplayName)
					? EncodedWordUtils.decodeEncodedWords(encodedDisplayName)
					: StringHelper.EMPTY);
		}
		return displayName;
	}

	/**
	 * Sets the display name of the e-mail recipient.
	 *
	 * @param value The display name of the e-mail recipient.
	 *
	 * The DisplayName property is the name of the recipient of an e-mail message.
	 * This name is displayed in the address mail headers.
	 */
	@Override
	public final void setDisplayName(String value) {
		encodedDisplayName = null;

		displayName = value;
		encodeDisplayName();

		originalAddressString = null;
		hashCodeCache = null;
	}

	/**
	 * Gets the user information from the Address property.
	 *
	 * @return The user information from the Address property.
	 *
	 * The User and Host properties are both derived from the value of the Address
	 * property. When the Address property is set, the value is parsed for this
	 * information. If the value of the Address property has no username or domain
	 * information, the value of this property is null.
	 */
	public final String getUser() {
		return user;
	}

	/**
	 * Gets the domain information from the Address property.
	 *
	 * @return The domain information from the Address property.
	 *
	 * The User and Host properties are both derived from the value of the Address
	 * property. When the Address property is set, the value is parsed for this
	 * information. If the value of the Address property has no username or domain
	 * information, the value of this property is null.
	 */
	public final String getHost() {
		return host;
	}

	/**
	 * Gets the e-mail address specified in this instance.
	 *
	 * @return An String that contains the e-mail address specified by this
	 *         instance.
	 */
	@Override
	public final String getAddress() {
		if (address == null) {
			composeAddress();
		}
		return address;
	}

	/**
	 * Sets the e-mail address specified in this instance.
	 *
	 * @param value An String that contains the e-mail address specified by this
	 *              instance.
	 */
	@Override
	public final void setAddress(String value) {
		Preconditions.requireNonNull(value, ResourceStringReader.decodeString(new byte[]{}));

		address = value;
		host = null;
		user = null;
		parseAddress(value);

		originalAddressString = null;
		hashCodeCache = null;
	}

	/**
	 * Gets the original address string
	 *
	 * @return The original address string.
	 */
	public final String getOriginalAddressString() {
		if (originalAddressString == null) {
			return getAddress();
		} else {
			return originalAddressString;
		}
	}

	/**
	 * Set the original address string
	 *
	 * @param value The original address string.
	 */
	public final void setOriginalAddressString(String value) {
		originalAddressString = value;
		hashCodeCache = null;
	}

	/**
	 * Gets the x500 address string
	 *
	 * @return The x500 address string.
	 */
	public final String getX500Address() {
		return x500Address;
	}

	/**
	 * Sets the x500 address string
	 *
	 * @param value The x500 address string.
	 */
	final void setX500Address(String value) {
		this.x500Address = value;
	}

	/**
	 * Indicate whether the Address string is in X500 format.
	 *
	 * @return If the Address string is in X500 format, return true; otherwise
	 *         false.
	 */
	public final boolean isX500OriginalAddressType() {
		return x500OriginalAddressType;
	}

	/**
	 * Set the true if the Address string is in X500 format.
	 *
	 * @param value True if the Address string is in X500 format, otherwise false.
	 */
	final void setX500OriginalAddressType(boolean value) {
		this.x500OriginalAddressType = value;
	}

	/**
	 * Always returns 1 for a single address.
	 *
	 * @return The count of the address.
	 */
	public final int getCount() {
		return 1;
	}

	final String formatAngleAddress() {
		TextBuilder builder = new TextBuilder();
		if (!StringHelper.startsWith(address, "<")) {
			builder.append(" <");
		} else {
			builder.append(" ");
		}

		builder.append(getAddress());
		if (!StringHelper.endsWith(address, ">")) {
			builder.append('>');
		}
		return builder.toString();
	}

	/**
	 * Returns this instance regardless of the index.
	 *
	 * @param i The index; ignored.
	 * @return This MailAddress.
	 */
	public final MailAddress get_Item(int i) {
		return this;
	}

	/**
	 * Gets the participation status of the recipient.
	 *
	 * @return One of the SendParticipationStatus values.
	 */
	public final int getParticipationStatus() {
		EnumBase prop = properties.addHeader(EnumBase.PARTICIPATION_STATUS);
		if (prop != null && !StringHelper.isNullOrEmpty(prop.getValue())) {
			return toStatusCode(((SaslMechanism) prop));
		}
		return 0;
	}

	/**
	 * Sets the participation status of the recipient.
	 *
	 * @param value One of the SendParticipationStatus values.
	 */
	public final void setParticipationStatus(int value) {
		properties.removeHeader(EnumBase.PARTICIPATION_STATUS);
		properties.addHeader(fromStatusCode(value));
	}

	final HeaderCollection2 getProperties() {
		return properties;
	}

	public final ObjectIdentifier getId() {
		return this.id;
	}

	final boolean isSmtpChecked() {
		return smtpChecked;
	}

	final void setSmtpChecked(boolean value) {
		this.smtpChecked = value;
	}

	final boolean isInternalFlag() {
		return internalFlag;
	}

	final void setInternalFlag(boolean value) {
		this.internalFlag = value;
	}

	/**
	 * Impllicit conversion from string to MailAddress. Parses string into the
	 * address.
	 * 
	 * @param address
	 *            Address to convert.
	 * @return MailAddress object, or null if the string is null or empty.
	 */
	public static MailAddress to_MailAddress(String address) {
		if (StringHelper.isNullOrEmpty(address)) {
			return null;
		}
		return new MailAddress(address);
	}

	/**
	 * Implicit conversion to MailAddress from MailAddressCollection. Returns a
	 * copy of the first address.
	 * 
	 * @param addresses
	 *            Source address collection.
	 * @return Copy of the first address, or null if the collection is null or
	 *         empty.
	 */
	public static MailAddress to_MailAddress(MailAddressCollection addresses) {
		if ((addresses == null) || addresses.size() < 1) {
			return null;
		}

		return addresses.get_Item(0).copy();
	}

	/**
	 * Returns the string with the display name enclosed in the given quote.
	 * 
	 * @param prefix
	 *            Quote placed around the display name.
	 * @return String.
	 */
	final String toDelimitedString(String prefix) {
		String str;
		if (!StringHelper.isNullOrEmpty(encodedDisplayName)) {
			TextBuilder builder = new TextBuilder();
			builder.append(prefix);
			builder.append(getDisplayName());
			builder.append(prefix);

			if (!StringHelper.isNullOrEmpty(getAddress())) {
				if (!StringHelper.startsWith(address, "<")) {
					builder.append(" <");
				} else {
					builder.append(" ");
				}

				builder.append(getAddress());
				if (!StringHelper.endsWith(address, ">")) {
					builder.append('>');
				}
			}
			str = builder.toString();
		} else {
			if (StringHelper.isNullOrEmpty(getAddress())
					&& !StringHelper.isNullOrEmpty(getOriginalAddressString())
					&& !StringHelper.startsWith(getOriginalAddressString(), "")) {
				str = getOriginalAddressString();
			} else {
				str = getAddress();
			}
		}
		return str;
	}

	/**
	 * String representation with the display name in double quotes.
	 * 
	 * @return string representation.
	 */
	@Override
	public String toString() {
		return this.toDelimitedString("\"");
	}

	/**
	 * If the Address string is in X500 format, return a String that contains
	 * the X500-format e-mail address associated with this instance.
	 * 
	 * @return a String that contains the X500-format e-mail address associated
	 *         with this instance.
	 */
	public String toX500String() {
		String prefix = "\"";
		String str;
		if (!StringHelper.isNullOrEmpty(encodedDisplayName)) {
			TextBuilder builder = new TextBuilder();
			builder.append(prefix);
			builder.append(getDisplayName());
			builder.append(prefix);

			if (!StringHelper.isNullOrEmpty(getX500Address())) {
				if (!StringHelper.startsWith(address, "<")) {
					builder.append(" <");
				} else {
					builder.append(" ");
				}

				builder.append(getX500Address());
				if (!StringHelper.endsWith(address, ">")) {
					builder.append('>');
				}
			}
			str = builder.toString();
		} else {
			str = getX500Address();
		}

		return str;

	}

	/**
	 * Compares this MailAddress with other object.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (ArrayComparer.referenceEquals(this, obj)) {
			return true;
		}
		return (this.hashCode() == obj.hashCode());

	}

	/**
	 * Hash code of the lower-cased string representation, cached.
	 */
	@Override
	public int hashCode() {
		if (hashCodeCache == null) {
			hashCodeCache = Integer.valueOf(this.toString().toLowerCase().hashCode());
		}
		return hashCodeCache.intValue();
	}

	static MailAddress createWithoutEncoding(String address, String displayName, boolean flag) {
		if (StringHelper.isNullOrEmpty(address)) {
			address = StringHelper.EMPTY;
		}

		MailAddress mailAddress = new MailAddress();

		mailAddress.displayNameEncoding = null;
		mailAddress.displayName = displayName;
		if (address.length() > 0) {
			try {
				mailAddress.parseAddress(address);
			} catch (RuntimeException ex) {
				// parsing has failed, store the address as is
				mailAddress.address = address;
				mailAddress.splitAddress(address);
				mailAddress.encodeDisplayName();
			}
		} else {
			// empty address: store as is
			mailAddress.address = address;
			mailAddress.splitAddress(address);
			mailAddress.encodeDisplayName();
		}

		return mailAddress;
	}

	static MailAddress createFromAddress(String address) {
		return create(address, null, null);
	}

	static MailAddress createNamed(String address, String displayName) {
		return create(address, displayName, null);
	}

	/**
	 * Creates address. If encoding is not defined a default encoding is used
	 * if displayName has non-ASCII characters
	 * 
	 * @param address Address and optionally display name string.
	 * @param displayName Disply name string.
	 * @param encoding Encoding to encode display name.
	 * @return The created address.
	 */
	static MailAddress create(String address, String displayName, Encoding encoding) {
		if (StringHelper.isNullOrEmpty(address)) {
			address = StringHelper.EMPTY;
		}

		MailAddress mailAddress = new MailAddress();

		// display name goes before address parsing
		mailAddress.displayNameEncoding = encoding;
		mailAddress.displayName = displayName;
		if (address.length() > 0) {
			try {
				mailAddress.parseAddress(address);
			} catch (RuntimeException ex) {
				// parsing has failed, store the address as is
				mailAddress.address = address;
				mailAddress.splitAddress(address);
				mailAddress.encodeDisplayName();
			}
		} else {
			// empty address: store as is
			mailAddress.address = address;
			mailAddress.splitAddress(address);
			mailAddress.encodeDisplayName();
		}

		return mailAddress;
	}

	final MailAddress copy() {
		MailAddress mailAddress = new MailAddress();
		mailAddress.displayName = displayName;
		mailAddress.displayNameEncoding = displayNameEncoding;
		mailAddress.encodedDisplayName = encodedDisplayName;

		mailAddress.address = this.address;

		mailAddress.user = user;
		mailAddress.host = host;
		mailAddress.setSmtpChecked(isSmtpChecked());
		mailAddress.setOriginalAddressString(getOriginalAddressString());
		return mailAddress;
	}

	final void setDisplayNameEncoding(Encoding encoding) {
		if (displayName != null && !EncodedWordUtils.isAsciiText(displayName, false)) {
			try {
				displayNameEncoding = encoding;
				encodeDisplayName();
				if (displayNameEncoding == null) {
					displayNameEncoding = TextEncodingUtils
						.getEncodingByName(EncodedWordUtils.emptyString);
				}
			} catch (RuntimeException e) {
				// the encoding could not be used, fall back
				displayNameEncoding = new FallbackEncoding();
			}
		}
		hashCodeCache = null;
	}

	final String toEncodedString() {
		String str;
		if (!StringHelper.isNullOrEmpty(encodedDisplayName)) {
			TextBuilder builder = new TextBuilder();
			if (StringHelper.isNullOrEmpty(getDisplayName())
					|| !EncodedWordUtils.isAsciiText(getDisplayName(), false)) {
				// encoding as per mime.
				try {
					AddressParser.appendQuoted(encodedDisplayName, builder);
				} catch (RuntimeException e) {
					builder = new TextBuilder();
					encodedDisplayName = EncodedWordUtils.encodeIfNonAscii(displayName,
						displayNameEncoding, EncodedWordUtils.isWideEncoding(displayNameEncoding));
					AddressParser.appendQuoted(encodedDisplayName, builder);
				}

				builder.appendFormat(ResourceStringReader.decodeString(new byte[]{}),
						ResourceStringReader.decodeString(new byte[]{}));

			} else {

				builder.appendFormat(
						ResourceStringReader.decodeString(new byte[]{}), new Object[]{getDisplayName()});
			}

			if (!StringHelper.isNullOrEmpty(address)) {
				if (!StringHelper.startsWith(address, "<")) {
					builder.append(" <");
				} else {
					builder.append(" ");
				}

				builder.append(getAddress());

				if (!StringHelper.endsWith(address, ">")) {
					builder.append('>');
				}
			}
			str = builder.toString();
		} else {
			str = getAddress();
		}

		if (!StringHelper.isNullOrEmpty(address) && needsEncoding(address)) {
			TextBuilder builder = new TextBuilder();
			String displayName = this.getAddress();
			if (!StringHelper.isNullOrEmpty(getDisplayName())) {
				displayName = StringHelper.format(ResourceStringReader.decodeString(new byte[]{}),
						new Object[]{getDisplayName(), getAddress()});
			}
			displayName = EncodedWordUtils.encodeIfNonAscii(displayName, displayNameEncoding,
					EncodedWordUtils.isWideEncoding(displayNameEncoding));
			AddressParser.appendQuoted(displayName, builder);
			str = builder.toString();
		}
		return str;
	}

	private void parseAddress(String address) {
		parseAddressText(address, false);
		encodeDisplayName();
	}

	private void encodeDisplayName() {
		if (!StringHelper.isNullOrEmpty(displayName)) {
			if ((displayName.length() > 1) && (displayName.charAt(0) == '"')
					&& (displayName.charAt(
						displayName.length() - 2 + 1) == '"')) {
				this.displayName = StringHelper.substring(this.displayName, 1,
						displayName.length() - 2);
			}
			this.displayName = StringHelper.trim(this.displayName);
		}

		if (!StringHelper.isNullOrEmpty(displayName)) {
			// set display name mime encoding
			if (EncodedWordUtils.isAsciiText(displayName, false) && displayNameEncoding == null) {
				encodedDisplayName = displayName;
			} else {
				if (displayNameEncoding == null) {
					displayNameEncoding = TextEncodingUtils
						.getEncodingByName(EncodedWordUtils.emptyString);
				}
				this.encodedDisplayName = EncodedWordUtils.encodeIfNonAscii(displayName,
						displayNameEncoding, EncodedWordUtils.isWideEncoding(displayNameEncoding));
			}
		}
	}

	private boolean needsEncoding(String addr) {
		for (int i = 0; i < addr.length(); i++) {
			if (AddressParser.requiresEncoding(addr.charAt(i))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Gets the user and the host attributes of this MailAddress class from the
	 * specified string.
	 *
	 * @param address
	 *            Contains the user and host attribute information to retrieve.
	 */
	private void splitAddress(String address) {
		if (address == null) {
			return;
		}

		int pos = StringHelper.indexOf(address, '@');
		if (pos > -1) {
			user = StringHelper.substring(address, 0, pos);
			host = StringHelper.substring(address, pos + 1);
		}
	}

	/**
	 * Splits the text into display name and address.
	 *
	 * @param originalAddress Address text, optionally with a display name.
	 * @param flag            True to skip validation of the address.
	 */
	private void parseAddressText(String originalAddress, boolean flag) {
		int length = StringHelper.indexOf(originalAddress, '<');

		String nameStr = null;
		if (length >= 0) {
			if (length > 0) {
				nameStr = StringHelper.substring(originalAddress, 0, length - 1);
			}
			originalAddress = StringHelper.substring(originalAddress, length);
		} else {
			// checking for goofy address with a display name - "display name"
			// address
			if (StringHelper.startsWith(originalAddress, "\"")) {
				int offsetEnd = StringHelper.indexOf(originalAddress, '"', 1);
				if (offsetEnd < originalAddress.length() - 1
						&& originalAddress.charAt(offsetEnd + 1) == ' ') {
					nameStr = StringHelper.substring(originalAddress, 1, offsetEnd - 1);
					originalAddress = StringHelper.substring(originalAddress, offsetEnd + 2);
				}
			}
		}

		if (StringHelper.isNullOrEmpty(this.displayName)) {
			this.displayName = nameStr;
		}
		if (!flag) {
			validateQuoting(this.displayName);

			// Reject addresses with leading, trailing or double dots or without '@'
			if (StringHelper.startsWith(originalAddress, ".")
					|| StringHelper.endsWith(originalAddress, ".")
					|| StringHelper.contains(originalAddress, "..")
					|| !StringHelper.contains(originalAddress, "@")) {
				throw new FormatException(
						"The specified string is not in the form required for an e-mail address.");
			}
			// Extract the address part; the encoded display name may be updated too
			int[] index = { 0 };
			String[] rbuffer = { encodedDisplayName };
			address = AddressParser.extractAddress(originalAddress, index, rbuffer);
			encodedDisplayName = rbuffer[0];

		} else {
			// ignore parse
			address = originalAddress;
		}
		splitAddress(address);
	}

	/**
	 * Checks that backslashes and double quotes in the display name are placed
	 * acceptably.
	 *
	 * @param str Display name to check.
	 */
	private void validateQuoting(String str) {
		if (StringHelper.isNullOrEmpty(str)) {
			return;
		}
		str = StringHelper.trim(str);

		for (int i = 0; i < str.length();) {
			if (str.charAt(i) == '\\') {
				i++;
				if (str.charAt(i) == '\\' || (str.charAt(i) == '"')) {
					i++;
					continue;
				}
			}
			if ((str.charAt(i) == '\\') || (str.charAt(i) == '"')) {
				// allowing last and/or first quote inside the title,
				// misplaced or not - not our business
				if (i > 0 && i < str.length() - 1) {

					if ((i >= str.length() - 1) || (str.charAt(0) != '"')
							|| (str.charAt(i) != '"') || (str.charAt(i + 1) != '@')) {
						throw new FormatException(
								"The specified string is not in the form required for an e-mail address.");
					}
				}
			}
			i++;
		}
	}

	/**
	 * Builds the address from user and host, quoting the parts as needed.
	 */
	private void composeAddress() {
		if (user == null || host == null) {
			return;
		}
		TextBuilder builder = new TextBuilder();

		AddressParser.appendQuoted(getUser(), builder);
		builder.append('@');
		AddressParser.appendHost(getHost(), builder);

		this.address = builder.toString();
	}

	/**
	 * Converts internal property status into mailbox status.
	 */
	private static int toStatusCode(SaslMechanism mech) {
		switch (statusNames.lookup(mech.getValue())) {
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

	/**
	 * Converts integer status to internal property status
	 * 
	 * @param status
	 *            Integer status.
	 * @return Property status.
	 */
	private static EnumBase fromStatusCode(int status) {
		switch (status) {
		case 1:
			return SaslMechanism.EXTERNAL;
		case 2:
			return SaslMechanism.DIGEST_MD5;
		case 3:
			return SaslMechanism.SCRAM_SHA1;
		case 4:
			return SaslMechanism.GSSAPI;
		default:
			return SaslMechanism.ANONYMOUS;
		}
	}
}
