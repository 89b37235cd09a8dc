package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

import java.nio.charset.Charset;

/**
 An e-mail address.

 E-mail address is represented by address and optional display name.

 */
public class MailAddress implements IMailAddress
{
	// Parsed state flag, true by default
	private boolean parsed = true;
	private Integer hashCodeCache;

	// optional participation status properties
	private final HeaderFieldCollection participationProperties;
	// object identifier that could be used to find this mail address in a message
	private final ObjectIdentifier objectId;

	/**
	 Encoding used for encoding the display name.
	 */
	private com.aspose.email.internal.text.EncodingHelper encoding;

	/**
	 Encoded form of the display name.
	 */
	private String encodedDisplayName;

	private String address;

	private String user;
	private String host;
	private String displayName;

	/**
	 The original string from which a MailAddress is created.
	 If there is no original string, this is null.
	 */
	private String originalString;

	// participation status names, mapped by their position
	private static final com.aspose.email.internal.collections.ValueMapper specialCharacters = new com.aspose.email.internal.collections.ValueMapper(
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));

	public MailAddress(String encodedAddress, boolean parseImmediately)
	{
		this(encodedAddress, com.aspose.email.internal.util.StringUtils.EMPTY, parseImmediately);
		this.originalString = encodedAddress;
		this.hashCodeCache = null;
	}

	/**
	 Initializes a new {@link MailAddress} instance from the contents of the given strings.
	 @param encodedAddress
	            The e-mail address.
	 @param encodedDisplayName
	            The display name.
	 @param parseImmediately
	            Whether or not to parse input fields right now.
	 @throws FormatException
	             On a malformed address string.
	 */
	public MailAddress(String encodedAddress, String encodedDisplayName, boolean parseImmediately)
	{
		this.participationProperties = new HeaderFieldCollection();
		this.objectId = new ObjectIdentifier();

		if (parseImmediately)
		{
			if (encodedAddress == null)
			{
				encodedAddress = com.aspose.email.internal.util.StringUtils.EMPTY;
			}

			this.encoding = null;
			this.displayName = encodedDisplayName;
			this.encodedDisplayName = null;

			this.address = encodedAddress;
			splitAddress(encodedAddress);
			encodeDisplayName();
		}
		else
		{
			if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(encodedAddress))
			{
				throw new ArgumentException(com.aspose.email.internal.util.StringUtils.format("The parameter '{0}' cannot be an empty string.", new Object[] {}), StringDecoder.decode(new byte[] {}));
			}

			this.encoding = null;
			this.displayName = encodedDisplayName;
			parseInput(encodedAddress);
		}
		this.hashCodeCache = null;
	}

	/**
	 Construct with display name;
	 @param encodedDisplayName
	 @param encodedAddress Address of the user.
	 @param encoding String encoding of the display name.
	 */
	public MailAddress(String encodedAddress, String encodedDisplayName, java.nio.charset.Charset encoding)
	{
		this(encodedAddress, encodedDisplayName, com.aspose.email.internal.text.EncodingHelper.fromCharset(encoding));
		this.hashCodeCache = null;
	}

	/**
	 Creates an address whose display name is encoded with the given encoding.
	 @param encodedDisplayName
	 @param encodedAddress
	 @param encoding
	 */
	MailAddress(String encodedAddress, String encodedDisplayName, com.aspose.email.internal.text.EncodingHelper encoding)
	{
		this.participationProperties = new HeaderFieldCollection();
		this.objectId = new ObjectIdentifier();

		if (encodedAddress == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (com.aspose.email.internal.util.StringUtils.areEqual(encodedAddress, com.aspose.email.internal.util.StringUtils.EMPTY))
		{
			throw new ArgumentException(com.aspose.email.internal.util.StringUtils.format("The parameter '{0}' cannot be an empty string.", new Object[] {}), StringDecoder.decode(new byte[] {}));
		}
		this.encoding = encoding;
		this.displayName = encodedDisplayName;
		parseInput(encodedAddress);
		this.hashCodeCache = null;
	}

	public MailAddress(String encodedAddress, String encodedDisplayName, Charset encoding, boolean parseImmediately)
	{
		this(encodedAddress, encodedDisplayName, com.aspose.email.internal.text.EncodingHelper.fromCharset(encoding), parseImmediately);
		this.hashCodeCache = null;
	}

	/**
	 Creates an address whose display name is encoded with the given encoding.
	 @param encodedDisplayName
	 @param encodedAddress
	 @param encoding
	 @param parseImmediately
	 */
	MailAddress(String encodedAddress, String encodedDisplayName, com.aspose.email.internal.text.EncodingHelper encoding,
	boolean parseImmediately)
	{
		this.participationProperties = new HeaderFieldCollection();
		this.objectId = new ObjectIdentifier();

		this.encoding = encoding;
		this.displayName = encodedDisplayName;

		if (parseImmediately)
		{
			if (encodedAddress == null)
			{
				encodedAddress = com.aspose.email.internal.util.StringUtils.EMPTY;
			}
			this.address = encodedAddress;
			splitAddress(encodedAddress);
			encodeDisplayName();
		}
		else
		{
			if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(encodedAddress))
			{
				throw new ArgumentException(com.aspose.email.internal.util.StringUtils.format("The parameter '{0}' cannot be an empty string.", new Object[] {}), StringDecoder.decode(new byte[] {}));
			}
			parseInput(encodedAddress);
		}
		this.hashCodeCache = null;
	}

	public MailAddress(String encodedAddress)
	{
		this(encodedAddress, (String)null, (com.aspose.email.internal.text.EncodingHelper)null);
		this.originalString = encodedAddress;
		this.hashCodeCache = null;
	}

	public MailAddress(String encodedAddress, String encodedDisplayName)
	{
		this(encodedAddress, encodedDisplayName, (com.aspose.email.internal.text.EncodingHelper)null);
		this.hashCodeCache = null;
	}

	/**
	 Creates a new {@link MailAddress} based on a display name that is already encoded,
	 instead of encoding a plain text display name, which is done in the constructors.
	 @param encodedAddress
	 @param encodedDisplayName Encoded display name.
	 @param marker Not used; distinguishes this constructor from the others.
	 */
	MailAddress(String encodedAddress, String encodedDisplayName, long marker)
	{
		this.participationProperties = new HeaderFieldCollection();
		this.objectId = new ObjectIdentifier();

		// Decode the address string if it contains encoded words
		if (MimeEntity.getWordEncoding(encodedAddress) == null)
		{
			this.address = encodedAddress;
		}
		else
		{
			this.address = MimeEntity.decodeHeaderValue(encodedAddress);
		}

		this.encodedDisplayName = encodedDisplayName;
		this.encoding = MimeEntity.getWordEncoding(encodedDisplayName);
		this.displayName = MimeEntity.decodeHeaderValue(encodedDisplayName);
		splitAddress(this.address);
		this.hashCodeCache = null;
	}

	MailAddress()
	{
		this.participationProperties = new HeaderFieldCollection();
		this.objectId = new ObjectIdentifier();
	}

	@Override
	public final String getDisplayName()
	{
		if (displayName == null)
		{
			if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(encodedDisplayName))
			{
				displayName = MimeEntity.decodeHeaderValue(encodedDisplayName);
			}
			else
			{
				displayName = com.aspose.email.internal.util.StringUtils.EMPTY;
			}
		}
		return displayName;
	}

	@Override
	public final void setDisplayName(String value)
	{
		encodedDisplayName = null; // invalidate the encoded display name
		this.displayName = value;
		encodeDisplayName();
		originalString = null;
		this.hashCodeCache = null;
	}

	public final String getUser()
	{
		return user;
	}

	public final String getHost()
	{
		return host;
	}

	@Override
	public final String getAddress()
	{
		if (address == null)
		{
			buildAddress();
		}
		return address;
	}

	@Override
	public final void setAddress(String value)
	{
		ArgumentGuard.requireNonNull(value, StringDecoder.decode(new byte[] {}));
		this.host = null; // invalidate
		this.user = null; // invalidate
		parseInput(value);
		originalString = null;
		this.hashCodeCache = null;
	}

	public final String getOriginalAddressString()
	{
		if (originalString == null)
		{
			return getAddress();
		}
		return originalString;
	}

	final void setOriginalString(String originalAddressString)
	{
		this.originalString = originalAddressString;
		this.hashCodeCache = null;
	}

	public final int getCount()
	{
		return 1;
	}

	final String toAngleBracketAddress()
	{
		com.aspose.email.internal.text.MessageBuilder sb;
		(sb = new com.aspose.email.internal.text.MessageBuilder()).append('<');
		sb.append(getAddress());
		sb.append('>');
		return sb.toString();
	}

	public final MailAddress get_Item(int index)
	{
		return this;
	}

	public final int getParticipationStatus()
	{
		HeaderField participationType;
		if (((participationType = participationProperties.get(HeaderField.PARTICIPATION_STATUS)) == null) || com.aspose.email.internal.util.StringUtils.isNullOrEmpty(participationType.getValue()))
		{
			return 0;
		}
		return participationStatusValue((ParticipationStatusField)participationType);
	}

	/**
	 Sets participation status property.

	 @param value participation status property.
	 */
	public final void setParticipationStatus(int value)
	{
		this.participationProperties.remove(HeaderField.PARTICIPATION_STATUS);
		this.participationProperties.add(participationTypeOf(value));
	}

	final HeaderFieldCollection getParticipationProperties()
	{
		return this.participationProperties;
	}

	/**
	 Gets object identifier that could be used to find this mail address in a message.

	 @return The object identifier that could be used to find this mail address in a message.
	 */
	public final ObjectIdentifier getId()
	{
		return this.objectId;
	}

	/**
	 Gets the parsed state flag.

	 @return The parsed state flag.
	 */
	final boolean isParsed()
	{
		return this.parsed;
	}

	final void setParsed(boolean value)
	{
		this.parsed = value;
	}

	/**
	 Operator by string parse to MailAddress.


	 @param address Parsed string.
	 @return MailAddress object.
	 */
	public static MailAddress to_MailAddress(String address)
	{
		if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(address))
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		return new MailAddress(address);
	}

	/**
	 Operator by MailAddressCollection parse to MailAddress.


	 @param list -
	 @return MailAddress object.
	 */
	public static MailAddress to_MailAddress(MailAddressCollection list)
	{
		if ((list != null) && (list.size() > 0))
		{
			return ((MailAddress)list.get_Item(0)).copy();
		}
		throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
	}

	/**
	 Formats the address and display name using the given {@code String}.
	 @param delimiter The string placed around the display name.
	 @return The formatted address and display name.
	 */
	final String toFormattedString(String delimiter)
	{
		if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(encodedDisplayName))
		{
			com.aspose.email.internal.text.MessageBuilder sb2;
			(sb2 = new com.aspose.email.internal.text.MessageBuilder()).append(delimiter);
			sb2.append(getDisplayName());
			sb2.append(delimiter);

			if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(getAddress()))
			{
				sb2.append(" <"); // display name followed by <address>
				sb2.append(getAddress());
				sb2.append('>');
			}
			return sb2.toString();
		}
		else
		{
			return getAddress();
		}
	}

	@Override
	public String toString()
	{
		return toFormattedString("\"");
	}

	/**
	 Compares two {@link MailAddress} objects for equality.
	 Objects are equal if their hash codes match.
	 @param obj The object that we are comparing to this.
	 @return Whether the two objects are equal.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}

		if (com.aspose.email.internal.b.ReferenceComparer.referenceEquals(this, obj))
		{
			return true;
		}

		// The hashes of the two objects must match here to be considered equal.
		int hash1 = hashCode();
		int hash2 = obj.hashCode();
		if (hash1 == hash2)
		{
			return true;
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		if (this.hashCodeCache == null)
		{
			this.hashCodeCache = (toString().toLowerCase()).hashCode();
		}
		return this.hashCodeCache;
	}

	/**
	 Unconditionally parses the input, without performing any additional checks.
	 In case of parse exceptions, returns a {@link MailAddress} object filled with
	 {@code 'A'} as {@code address} and {@code 'dN'} as {@code displayName}.
	 @param A Address text.
	 @param dN Display name text.
	 @param isChecking Not used.
	 @return The parsed object, or an object holding the unparsed input.
	 */
	static MailAddress parseLenient(String A, String dN, boolean isChecking)
	{
		if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(A))
		{
			A = com.aspose.email.internal.util.StringUtils.EMPTY;
		}

		MailAddress mailAddress = new MailAddress();
		mailAddress.encoding = null;
		mailAddress.displayName = dN;
		if (A.length() > 0)
		{
			try
			{
				mailAddress.parseInput(A);
				return mailAddress;
			}
			catch (RuntimeException e)
			{

			}
		}
		mailAddress.address = A;
		mailAddress.splitAddress(A);
		mailAddress.encodeDisplayName();
		return mailAddress;
	}

	static MailAddress parseAddress(String A)
	{
		return parseWithEncoding(A, null, null);
	}

	static MailAddress parseWithName(String A, String dN)
	{
		return parseWithEncoding(A, dN, null);
	}

	/**
	 Unconditionally parses the input, without performing any additional checks.
	 In case of parse exceptions, returns a {@link MailAddress} object filled with
	 {@code 'A'} as {@code address}, {@code 'dN'} as {@code displayName}
	 and {@code 'ENC'} as {@code encoding}.
	 @param A Address text.
	 @param dN Display name text.
	 @param ENC Display name's encoding.
	 @return The parsed object, or an object holding the unparsed input.
	 */
	static MailAddress parseWithEncoding(String A, String dN, com.aspose.email.internal.text.EncodingHelper ENC)
	{
		if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(A))
		{
			A = com.aspose.email.internal.util.StringUtils.EMPTY;
		}

		MailAddress mailAddress = new MailAddress();
		mailAddress.encoding = ENC;
		mailAddress.displayName = dN;
		if (A.length() > 0)
		{
			try
			{
				mailAddress.parseInput(A);
				return mailAddress;
			}
			catch (RuntimeException e)
			{

			}
		}
		mailAddress.address = A;
		mailAddress.splitAddress(A);
		mailAddress.encodeDisplayName();
		return mailAddress;
	}

	/**
	 Copies the address, display name, encoding and parsed state.
	 @return A new {@link MailAddress} instance containing the same data.
	 */
	final MailAddress copy()
	{
		MailAddress mailAddress = new MailAddress();
		mailAddress.displayName = displayName;
		mailAddress.encoding = encoding;
		mailAddress.encodedDisplayName = encodedDisplayName;
		mailAddress.address = address;
		mailAddress.user = user;
		mailAddress.host = host;
		mailAddress.setParsed(isParsed());
		return mailAddress;
	}

	/**
	 Changes encoding of display name.

	 @param encoding New encoding.
	 */
	final void changeEncoding(com.aspose.email.internal.text.EncodingHelper encoding)
	{
		// only display names that are not valid ASCII header values are re-encoded
		if (displayName != null)
		{
			if (!MimeEntity.isValidAsciiHeader(displayName, false))
			{
				try
				{
					this.encoding = encoding;
					encodeDisplayName();
					if (this.encoding == null)
					{
						this.encoding = CodepageDefaults.getEncodingByName(MimeEntity.EMPTY_STRING);
					}
				}
				catch (RuntimeException e)
				{
					this.encoding = new com.aspose.email.internal.text.EncodingPlaceholder();
				}
			}
		}
		this.hashCodeCache = null;
	}

	/**
	 Formats the address and encoded display name.
	 @return The formatted address and display name.
	 */
	final String toEncodedString()
	{
		String displayName;
		com.aspose.email.internal.text.MessageBuilder sb2;
		if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(encodedDisplayName))
		{
			sb2 = new com.aspose.email.internal.text.MessageBuilder();
			try
			{
				MailAddressCodec.appendEncoded(encodedDisplayName, sb2);
			}
			catch (RuntimeException e)
			{
				// re-encode the display name and retry
				sb2 = new com.aspose.email.internal.text.MessageBuilder();
				encodedDisplayName = MimeEntity.encodeHeader(this.displayName, encoding, MimeEntity.isUnicodeEncoding(encoding));
				MailAddressCodec.appendEncoded(encodedDisplayName, sb2);
			}
			sb2.replace(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

			if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(address))
			{
				sb2.append(" <"); // display name followed by <address>
				sb2.append(getAddress());
				sb2.append('>');
			}
			displayName = sb2.toString();
		}
		else
		{
			displayName = getAddress();
		}

		// an address with characters that need encoding is encoded as a whole
		if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(this.address) && needsEncoding(this.address))
		{
			sb2 = new com.aspose.email.internal.text.MessageBuilder();
			MailAddressCodec.appendEncoded(MimeEntity.encodeHeader(com.aspose.email.internal.util.StringUtils.isNullOrEmpty(getDisplayName()) ? getAddress() : com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] {
						getDisplayName(),
						getAddress() }), encoding, MimeEntity.isUnicodeEncoding(encoding)), sb2);
			displayName = sb2.toString();
		}

		return displayName;
	}

	/**
	 Parses the given string into the address and encodes the display name.
	 @param A String to parse.
	 */
	private void parseInput(String A)
	{
		parseAddressString(A);
		encodeDisplayName();
	}

	private void encodeDisplayName()
	{
		if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(displayName))
		{
			// Trim off any quotes around the displayName.
			if (displayName.length() > 1)
			{
				if ((displayName.charAt(0) == '"') && (displayName.charAt(displayName.length() - 1) == '"'))
				{
					displayName = com.aspose.email.internal.util.StringUtils.substring(displayName, 1, displayName.length() - 2);
				}
			}

			displayName = com.aspose.email.internal.util.StringUtils.trim(displayName);
		}

		if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(displayName))
		{
			if (!MimeEntity.isValidAsciiHeader(displayName, false) || encoding != null)
			{
				if (encoding == null)
				{
					encoding = CodepageDefaults.getEncodingByName(MimeEntity.EMPTY_STRING);
				}
				encodedDisplayName = MimeEntity.encodeHeader(displayName, encoding, MimeEntity.isUnicodeEncoding(encoding));
			}
			else
			{
				encodedDisplayName = displayName;
			}
		}
	}

	/**
	 True if the address contains a character that requires encoding.
	 @param A
	 @return
	 */
	private boolean needsEncoding(String A)
	{
		for (int i = 0; i < A.length(); i++)
		{
			char c;
			if (MailAddressCodec.requiresEncoding((c = A.charAt(i))))
			{
				return true;
			}
		}
		return false;
	}

	private void splitAddress(String A)
	{
		if (A == null)
		{
			return;
		}

		int at;
		if ((at = com.aspose.email.internal.util.StringUtils.indexOf(A, '@')) >= 0)
		{
			user = com.aspose.email.internal.util.StringUtils.substring(A, 0, at);
			host = com.aspose.email.internal.util.StringUtils.substring(A, at + 1);
		}
	}

	/**
	 Cuts off the display name and looks for {@code '<'} character to separate the e-address.
	 If there is a display name already set in this MailAddress, it is used unconditionally.
	 Otherwise tries to find the display name in the given string.
	 Then validates the display name by calling {@link #validateQuotes(String)}.

	 @param A Original string that may contain both display name and e-address.
	 */
	private void parseAddressString(String A)
	{
		String displayNameParsed = null;
		int start;
		if ((start = com.aspose.email.internal.util.StringUtils.indexOf(A, '<')) >= 0)
		{
			if (start > 0)
			{
				// display name is before the angle bracket, in this case we will use it if there was no
				// display name in the constructor.
				displayNameParsed = com.aspose.email.internal.util.StringUtils.substring(A, 0, start - 1);
			}
			A = com.aspose.email.internal.util.StringUtils.substring(A, start);
		}
		else
		{
			// A quoted display name followed by a space precedes the address.
			int doubleQuotedSpace;
			if (com.aspose.email.internal.util.StringUtils.startsWith(A, "\"") && ((doubleQuotedSpace = com.aspose.email.internal.util.StringUtils.indexOf(A, '"', 1)) < A.length() - 1) && A.charAt(doubleQuotedSpace + 1) == ' ')
			{
				displayNameParsed = com.aspose.email.internal.util.StringUtils.substring(A, 1, doubleQuotedSpace - 1);
				A = com.aspose.email.internal.util.StringUtils.substring(A, doubleQuotedSpace + 2);
			}
		}
		// A display name set before takes precedence over the one found in the string:
		if (this.displayName == null)
		{
			this.displayName = displayNameParsed;
		}

		// validate:
		validateQuotes(this.displayName);

		// Check for illegal format conditions
		if (com.aspose.email.internal.util.StringUtils.startsWith(A, ".") || com.aspose.email.internal.util.StringUtils.endsWith(A, ".") || com.aspose.email.internal.util.StringUtils.contains(A, "..") || (!com.aspose.email.internal.util.StringUtils.contains(A, "@") || com.aspose.email.internal.util.StringUtils.contains(A, ",")))
		{
			throw new FormatException("The specified string is not in the form required for an e-mail address.");
		}

		int[] startIndex = new int[] {
			0
		};
		String[] encodedDnBox = new String[] {
			encodedDisplayName
		};
		address = MailAddressCodec.parseAddress(A, startIndex, encodedDnBox);
		encodedDisplayName = encodedDnBox[0];
		splitAddress(address);
	}

	/**
	 Validates display name or group name string.
	 Goes through it character by character and checks if quotes don't break the validity.
	 @param dnOrGroup Display name or group name string.
	 @throws FormatException Thrown if an unescaped quote or backslash appears inside the string.
	 */
	private void validateQuotes(String dnOrGroup)
	{
		if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(dnOrGroup))
		{
			return;
		}

		String dnOrGroupTrimmed = com.aspose.email.internal.util.StringUtils.trim(dnOrGroup);

		for (int i = 0; i < dnOrGroupTrimmed.length(); i++)
		{
			if (dnOrGroupTrimmed.charAt(i) == '\\')
			{
				i++;
				if ((dnOrGroupTrimmed.charAt(i) == '\\') || (dnOrGroupTrimmed.charAt(i) == '"'))
				{
					continue;
				}
			}
			if ((dnOrGroupTrimmed.charAt(i) == '\\') || (dnOrGroupTrimmed.charAt(i) == '"'))
			{
				if (i > 0 && i < dnOrGroupTrimmed.length() - 1)
				{
					throw new FormatException("The specified string is not in the form required for an e-mail address.");
				}
			}
		}
	}

	/**
	 Builds the address string out of user and host if both of them are not {@code null}.
	 */
	private void buildAddress()
	{
		if (user == null || host == null)
		{
			return;
		}

		com.aspose.email.internal.text.MessageBuilder sb = new com.aspose.email.internal.text.MessageBuilder();
		MailAddressCodec.appendEncoded(getUser(), sb);
		sb.append('@');
		MailAddressCodec.appendHost(getHost(), sb);
		address = sb.toString();
	}

	private static int participationStatusValue(ParticipationStatusField participationType)
	{
		switch (specialCharacters.indexOf(participationType.getValue()))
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

	private static HeaderField participationTypeOf(int value)
	{
		switch (value)
		{
			case 1:
				return ParticipationStatusField.second;
			case 2:
				return ParticipationStatusField.third;
			case 3:
				return ParticipationStatusField.fourth;
			case 4:
				return ParticipationStatusField.fifth;
			default:
				return ParticipationStatusField.first;
		}
	}
}
