package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._String;
import com.aspose.email.private_.encoding.AlternateEncoding;
import com.aspose.email.private_.encoding.TextEncoding;
import com.aspose.ms.System.FormatException;
import com.aspose.ms.System.IllegalArgumentException;
import com.aspose.ms.System.StringComparison;
import com.aspose.ms.System.StringHelper;

/**
 *
 *  Represents the MIME protocol "To" field of an individual mail message, which specifies
 *  intended message recipients.
 *
 */
public class MailAddress implements IMailAddress
{
	/**
	 * The display name.
	 */
	private String displayName;
	/**
	 * The charset used to encode the display name.
	 */
	private TextEncoding charset;
	/**
	 * The encoded form of the display name.
	 */
	private String encodedDisplayName;

	/**
	 *  Initializes a new instance of the MailAddress class using the specified address.
	 * 
	 *  @param address A String that contains an e-mail address.
	 * 
	 * 	@throws IllegalArgumentException 'address' is null or an empty String ("").
	 * 	@throws FormatException 'address' is not in the format of an e-mail address.
	 */
	public MailAddress(String address) {
		// A null address throws with just the parameter name. An empty one throws with the longer
		// message.
		this(address, null, (TextEncoding)null);
	}
	/**
	 *  Initializes a new instance of the MailAddress class using the specified address.
	 *  @param address A String that contains an e-mail address.
	 *  @param lenient Indicate whether to be less strict about parsing 'address' or not.
	 *
	 *  @throws IllegalArgumentException 'address' is null or an empty String ("") and 'lenient' is false.
	 *  @throws FormatException 'address' is not in the format of an e-mail address.
	 */
	
	public MailAddress(String address, boolean lenient)
	{
		this(address, (String)null, lenient);
	}
	
	/**
	 * Initializes a new instance of the MailAddress class using the specified charset and specified address.
	 * @param address A String that contains an e-mail address.
	 * @param displayName A String that contains the display name associated with <code>address</code>.
	 * @param charset The encoding that defines the character set used for <code>displayName</code>.
	 *
	 * @throws IllegalArgumentException 'address' is null or an empty String ("").
	 * @throws FormatException 'address' is not in the format of an e-mail address.
	 */
	
	public MailAddress(String address, String displayName, java.nio.charset.Charset charset)
	{
		this(address, displayName, TextEncoding.forCharset(charset));
	}
	
	/**
	 * Initializes a new instance of the MailAddress class using the specified charset and specified address, and less strict about parsing depending on the specified 'lenient' flag or not.
	 * @param address A String that contains an e-mail address.
	 * @param displayName A String that contains the display name associated with <code>address</code>.
	 * @param charset The encoding that defines the character set used for <code>displayName</code>.
	 * @param lenient Indicate whether to be less strict about parsing 'address' or not. True if parse the specified address and more tolerant mails recognition, otherwise, more strict mail recognition.
	 *
	 * @throws IllegalArgumentException 'address' is null or an empty String ("") and 'lenient' is false.
	 * @throws FormatException 'address' is not in the format of an e-mail address.
	 */
	
	public MailAddress(String address, String displayName, java.nio.charset.Charset charset, boolean lenient)
	{
		this(address, displayName, TextEncoding.forCharset(charset), lenient);
	}
	
	/**
	 * charset and displayName are set before parsing because parseAddress keeps a display name
	 * that is already set and encodes it with this.charset.
	 */
	private MailAddress(String address, String displayName, TextEncoding charset) {
		if(address == null)
			throw new IllegalArgumentException("address");
		
		if(StringHelper.isEqual(address, ""))
		{
			String exception = StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[]{"address"}) + "\r\n" +
					"Parameter name: " + "address";
			throw new IllegalArgumentException(exception);
		}
		this.charset = charset;
		
		this.displayName = displayName;
		
		parseAddress(address, charset);
	}
	private MailAddress(String address, String displayName, TextEncoding charset, boolean lenient) {
		this.charset = charset;
		
		this.displayName = displayName;
		// Lenient mode stores the address unparsed, with null turned into "". user and host are
		// set only when it contains '@'.
		if (lenient)
		{
			if (address == null)
				address = "";
			this.address = address;
			splitUserAndHost(address);
			encodeDisplayName();
		}
		else
		{
			if (StringHelper.isNullOrEmpty(address))  {
				throw new IllegalArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[]{"address"}) + "\r\n" +
						"Parameter name: " + "address");
			}
			parseAddress(address, charset);
		}
	}

	/**
	 *  Initializes a new instance of the MailAddress class using the specified display name and e-mail address.
	 *  @param address A String that contains an e-mail address.
	 *  @param displayName A String that contains the display name associated with <code>address</code>.
	 *
	 *  @throws IllegalArgumentException 'address' is null or an empty String ("").
	 *  @throws FormatException 'address' is not in the format of an e-mail address.
	 */
	public MailAddress(String address, String displayName, byte temp) {
		// temp is not used.
		this(address, displayName, (TextEncoding)null);
	}
	
	/**
	 *  Initializes a new instance of the MailAddress class using the specified display name and e-mail address, and less strict about parsing depending on the specified 'lenient' flag or not.
	 *  @param address A String that contains an e-mail address.
	 *  @param displayName A String that contains the display name associated with <code>address</code>.
	 *  @param lenient Indicate whether to be less strict about parsing 'address' or not. True if parse the specified address and more tolerant mails recognition, otherwise, more strict mail recognition.
	 *
	 * 	@throws IllegalArgumentException 'address' is null or an empty String ("") and 'lenient' is false.
	 * 	@throws FormatException 'address' is not in the format of an e-mail address.
	 */
	
	public MailAddress(String address, String displayName, boolean lenient)
	{
		// Lenient mode does not parse, so an invalid address raises no FormatException here.
		if (lenient)
		{
			if (address == null)
				address = "";
			this.charset = null;
			this.displayName = displayName;
			this.encodedDisplayName = null;
			this.address = address;
			splitUserAndHost(address);
			encodeDisplayName();
		}
		else
		{
			if (StringHelper.isNullOrEmpty(address))
				throw new IllegalArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[]{"address"}) + "\r\n" +
						"Parameter name: " + "address");
			
			this.charset = null;
			this.displayName = displayName;
			parseAddress(address, null);
		}
	}

	private MailAddress()
	{
	}
	
	/**
	 * displayName is taken as already encoded. The charset is read from it and the decoded text
	 * becomes the display name. The address is not parsed.
	 */
	MailAddress(String address, String displayName)
	{
		this.encodedDisplayName = displayName;
		this.address = address;
		this.charset = MimeHeaders.extractCharset(displayName);
		this.displayName = MimeHeaders.decodeWord(displayName);
		splitUserAndHost(address);
	}
	
	/**
	 *  Gets the display name associated with this e-mail address.
	 *
     *  @return The unicode string representation of the display name associated with this e-mail address.
	 */
	public String getDisplayName() { 
		// Decoded lazily from the encoded form and cached. With no encoded form the result is "",
		// never null.
		if (displayName == null)
			displayName = !StringHelper.isNullOrEmpty(this.encodedDisplayName) ? MimeHeaders.decodeWord(this.encodedDisplayName) : "";
		return displayName; 
	}
	
	public void setDisplayName(String value) 
	{
		// The stale encoded form is cleared first, because encodeDisplayName returns early for a
		// null or empty name and would otherwise leave the old one.
		encodedDisplayName = null;
		displayName = value;
		encodeDisplayName();
	}
	
	/**
	 * The e-mail address.
	 */
	private String address;
	/**
	 * The user part of the address, left of the character "@".
	 */
	private String user;
	/**
	 * The host part of the address, right of the character "@".
	 */
	private String host;
	/**
	 * Gets the user part of the address.
	 * It is a string of the characters left of the character "@".
	 *
	 * @return The user part of the address.
	 */
	public String getUser() {
		return user;
	}
	/**
	 * Gets the host part of the address.
	 * It is a string of the characters right of the character "@".
	 *
	 * @return The host part of the address.
	 */
	public String getHost() {
		return host;
	}
	
	/**
	 * Gets the e-mail address represented by this MailAddress instance.
	 * @return A String that contains the e-mail address.
	 */

	public String getAddress() {
		// Rebuilt from user and host when no address text is stored. The result is then cached.
		if (address == null && user != null && host != null) {
			StringBuffer sb = new StringBuffer();
			AddressParser.appendText(this.getUser(), sb);
			sb.append('@');
			AddressParser.appendDomain(this.getHost(), sb);
			address = sb.toString();
		}
		return address; 
	}
	
	/**
	 * Sets the e-mail address represented by this MailAddress instance.
	 * @param value The e-mail address.
     * @throws FormatException 'value' has invalid format for email address.
	 */
	
	public void setAddress(String value) 
	{
		// user and host are cleared because splitUserAndHost only assigns them when the new value
		// contains '@'. The existing display name survives parsing.
		host = null;
		user = null;
		parseAddress(value, charset);
	}
	
	/**
	 * Gets the number of mail addresses.
	 * @return The number of mail addresses.
	 */
	
	public int getCount()
	{
		// A single address acts as a one-item collection. get_Item ignores the index.
		return 1;
	}
	
	/**
	 * Gets the mail address with a specified index.
	 * @param index The index of a mail address.
	 * @return A mail address with the specified index.
	 */
	
	@Override
	public MailAddress get_Item(int index)
	{
		return this;
	}

	/**
	 * Used to parse in-place an address string to be a MailAddress in this library.
	 * @param address The source string representing a mail address.
	 * @return A mail address.
	 */
	
	public static MailAddress toMailAddress(String address)
	{
		if (StringHelper.isNullOrEmpty(address))
			throw new IllegalArgumentException("address");
		return new MailAddress(address);
	}
	
	/**
	 * Used to get the implicit mail address of a mail address collection.
	 * @param addresses The source collection of mail addresses.
	 * @return A copy of the first mail address.
	 */
	
	public static MailAddress toMailAddress(MailAddressCollection addresses)
	{
        if ((addresses != null) && (addresses.size() > 0))
        {
            // Returns a copy, so changes to the result do not affect the collection's item.
            return ((MailAddress) addresses.get(0)).copy();
        }
        throw new IllegalArgumentException("addresses");
	}
	/**
	 * Returns this mail address in a String format.
	 * @return A String containing this mail address information.
	 */
	
	public String toString()
	{
		// The display name is written between quotes without escaping. Without an encoded name
		// only the address is returned, which may be null.
		if (!StringHelper.isNullOrEmpty(encodedDisplayName))
		{
			StringBuffer ret = new StringBuffer();
			
			ret.append('"');
			ret.append(getDisplayName());
			ret.append("\"");
			if (!StringHelper.isNullOrEmpty(this.getAddress()))
			{
				ret.append(" <");
				ret.append(getAddress());
				ret.append('>');
			}
			return ret.toString();
		}
		return getAddress();
	}
	/**
	 * Compares the string forms of two mail addresses, ignoring case.
	 * @return True if both are equal.
	 */
	
	public boolean equals(Object obj) 
	{
		// Compares the toString forms, ignoring case, so display names count. An object of any
		// type can compare equal if its string matches.
		if (obj == null)
			return false;
		else
			return StringHelper.equalsComparison(this.toString(), obj.toString(), StringComparison.INVARIANT_CULTURE_IGNORE_CASE);
	}
	
	/**
	 * Gets a hash code that defines the mail address.
	 * @return A hash code.
	 */
	
	public int hashCode() {
		String s = this.toString();
		int h = 0;
		for (int i = 0; i < s.length(); i++)
			h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
		return h;
	}
	/**
	 * This method is not supposed to be called by users. Replaces this address with the given one.
	 * @param address A mail address.
    * @throws IllegalArgumentException 'address' is null.
	 */
	
	public void add(MailAddress address)
	{
		if (address == null)
			throw new IllegalArgumentException("address");
		// Overwrites every field, so this instance is replaced rather than extended.
		this.copyFrom(address);
	}
	/**
	 * This method is not supposed to be called by users. Replaces this address with the parsed one.
	 * @param address A String representing the address from which to parse a MailAddress.
	 */
	
	public void add(String address)
	{
		this.copyFrom(new MailAddress(address));
	}
	
	static MailAddress createLenient(String address, String displayName)
	{
		if (StringHelper.isNullOrEmpty(address))
			address = "";
		
		MailAddress ma = new MailAddress();
		ma.charset = null;
		// Setting displayName before parsing means a caller-given name wins over one quoted in the
		// address. A null name lets the parsed one through.
		ma.displayName = displayName;
		
		if (address.length() > 0)
		{
			// Any parse failure falls back to storing the raw text, so this method does not throw
			// FormatException.
			try {
				ma.parseAddress(address, null);
				return ma;
			} catch (Exception ignore) { }
		}

		ma.address = address;
		ma.splitUserAndHost(address);
		ma.encodeDisplayName();
		
		return ma;
	}
	
	static MailAddress createLenient(String address, String displayName, TextEncoding charset)
	{
		if (StringHelper.isNullOrEmpty(address))
			address = "";
		
		MailAddress ma = new MailAddress();
		ma.charset = charset;
		ma.displayName = displayName;
		
		if (address.length() > 0)
		{
			try {
				ma.parseAddress(address, charset);
				return ma;
			} catch (Exception ignore) { }
		}

		ma.address = address;
		ma.splitUserAndHost(address);
		ma.encodeDisplayName();
		
		return ma;
	}
	
	/**
	 * A field-by-field copy. The charset object is shared with the original.
	 */
	final MailAddress copy() {
		MailAddress copy = new MailAddress();
		
		copy.displayName = displayName;
		copy.charset = charset;
		copy.encodedDisplayName = encodedDisplayName;
		copy.address = address;
		copy.user = user;
		copy.host = host;
		
		return copy;
	}
	private void copyFrom(MailAddress another)	{
		this.displayName = another.displayName;
		this.charset = another.charset;
		this.encodedDisplayName = another.encodedDisplayName;
		this.address = another.address;
		this.user = another.user;
		this.host = another.host;
	}
	
	final void setCharset(TextEncoding charset) {
		// Names that are null or 7-bit are left as they are, and the charset is not changed.
		if (displayName == null || MimeHeaders.isSevenBitText(displayName, false))
			return;
		try {
			this.charset = charset;
			this.encodeDisplayName();
			
			if (this.charset == null)
				this.charset = TextEncoding.forName("utf-8");
			
		} catch (Exception ignored) {
			// Any failure while encoding leaves AlternateEncoding as the charset.
			this.charset = new AlternateEncoding();
		}
		
	}
	
	final String toEncodedString()	{
		String s;
		
		if (!StringHelper.isNullOrEmpty(this.encodedDisplayName)) {
			StringBuffer sb = new StringBuffer();
			
			try {
				// If the stored encoded name cannot be appended, it is rebuilt from the decoded
				// name with the current charset and appended again.
				AddressParser.appendText(this.encodedDisplayName, sb);
			} catch (Exception ignored) {
				sb = new StringBuffer();
				this.encodedDisplayName = MimeHeaders.encodeWord(this.displayName, charset, MimeHeaders.isSpecialEncoding(charset));
				AddressParser.appendText(this.encodedDisplayName, sb);
			}
			if (!StringHelper.isNullOrEmpty(this.address))	{
				sb.append(" <");
				sb.append(this.getAddress());
				sb.append('>');
			}
			
			s = sb.toString();
		}
		else
			s = this.getAddress();
		
		// A non-ASCII address overrides the result above. The whole "name <address>" text, or the
		// address alone, is encoded as one word.
		if (!StringHelper.isNullOrEmpty(this.address) && containsNonAscii(this.address)) {
			StringBuffer sb = new StringBuffer();
			
			String source = StringHelper.isNullOrEmpty(getDisplayName()) ? getAddress() : 
                StringHelper.format("{0} <{1}>", new Object[]{getDisplayName(), getAddress()});
			
			String encoded = MimeHeaders.encodeWord(source, charset, MimeHeaders.isSpecialEncoding(charset));
			AddressParser.appendText(encoded, sb);
			
			s = sb.toString();
			
		}
		
		return s;
	}
	
	/**
	 * Method to parse the address and store the individual parts of it: the display name, the user part and the host part.
	 *
	 * @param address The mail address written as a String.
	 * @param charset
	 *
    * @throws FormatException 'address' corresponds to a pattern that is not allowed.
	 */
	private void parseAddress(String address, TextEncoding charset) {
		int ind;
		int ind2;
		String displayName = null;
		// A '"' anywhere but at position 0 is rejected. For example, "\"Name\" <user@host>" yields
		// the name "Name", and " <user@host>" goes to the parser.
		if ((ind = address.indexOf('"')) > 0)
		{
			throw new FormatException("The specified string is not in the form required for an e-mail address.");
		}
		if(ind == 0)
		{
			if ((ind2 = address.indexOf('"', 1)) < 0)
				throw new FormatException("The specified string is not in the form required for an e-mail address.");
			displayName = address.substring(1, ind2);
			// Text must follow the closing quote. A string that is only a quoted name fails.
			if(address.length() == ind2 + 1)
				throw new FormatException("The specified string is not in the form required for an e-mail address.");
			address = address.substring(ind2 + 1);
		}
		// Without a quoted name, text before a '<' that is not at position 0 becomes the display
		// name.
		if(displayName == null && (ind2 = address.indexOf('<')) > 0)
		{
			displayName = address.substring(0, ind2);
			address = address.substring(ind2);
		}
		if (this.displayName == null)
			this.displayName = displayName;
		int[] pidx = new int[] { 0 };
		String[] pdisplayValue = new String[] { this.encodedDisplayName };
		this.address = AddressParser.parseAddressText(address, pidx, pdisplayValue);
		this.encodedDisplayName = pdisplayValue[0];
		splitUserAndHost(this.address);
		encodeDisplayName();
	}

	private void encodeDisplayName()
	{
		if (!StringHelper.isNullOrEmpty(displayName) && displayName.length() > 1)
		{
			// Strips one pair of surrounding quotes, then trims whitespace.
			if (displayName.charAt(0) == '"' && displayName.charAt(displayName.length() - 1)=='"') displayName = displayName.substring(1, (1 + (displayName.length() - 2)));
		}

		//Trim the whitespace characters in the displayname
		if(!StringHelper.isNullOrEmpty(displayName))
		{
			displayName = StringHelper.trimWhitespace(displayName);
		}
		if(StringHelper.isNullOrEmpty(displayName))
			return;

		// A 7-bit name with no charset is stored unencoded. Any other name forces a charset,
		// defaulting to UTF-8.
		if (MimeHeaders.isSevenBitText(displayName, false) && charset == null)
		{
			encodedDisplayName = displayName;
			return;
		}

		if (charset == null)
		{
			this.charset = TextEncoding.forName("utf-8");
		}

		encodedDisplayName = MimeHeaders.encodeWord(displayName, charset, MimeHeaders.isSpecialEncoding(charset));
		StringBuffer s = new StringBuffer();
		int[] pidx = new int[] { 0 };
		// remove soft line breaks before decoding
		AddressParser.appendDecoded(_String.replace(encodedDisplayName, "=" + com.aspose.ms.System.Environment.NEW_LINE, ""), pidx, s, true);
		encodedDisplayName = s.toString();
	}
	
	private static boolean containsNonAscii(String value) {
		for (int i = 0; i < value.length(); i++)
			if (AddressParser.needsEncoding(value.charAt(i)))
				return true;
		
		return false;
	}
	
	/**
	 * Splits an address in the known address parts (user and host).
	 * @param address The original address written in the simplest form of a mail address (for example, a String with the format "user@domain").
	 */
	private void splitUserAndHost(String address) {
		int ind;
		if(address == null)
			return;
		// Splits at the first '@': "a@b@c" gives user "a" and host "b@c". With no '@', user and
		// host keep their previous values.
		ind = address.indexOf((char)64);
		if(ind >= 0)
		{
			user = address.substring(0, ind);
			host = address.substring(ind + 1);
		}
	}
	
}
