/*
 * Holds a Content-Type header as a main type, a subtype and a TrackingStringDictionary of
 * parameters, and rebuilds the header text from them on demand. Constructors clean the input, then
 * parse() splits it into type, subtype and parameters and caches the input as headerValue. Setters
 * change the fields or the dictionary, which either sets needsCheck or marks the dictionary as
 * changed. toString() rebuilds headerValue only when such a change is pending, and equals() and
 * hashCode() both work on that rebuilt text.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

/**
 * <p>Represents the value of a Content-Type header.</p>
 *
 */
public class ContentType
{
	
	private String mediaType;
	
	private String mediaSubtype;
	
	/**
	 * Set by the constructor and setMediaType and cleared by toString; while true, toString
	 * rebuilds headerValue instead of returning the cached text.
	 */
	private boolean needsCheck;
	
	private boolean subtypeValid;
	
	/**
	 * Cached header text: first the cleaned constructor input, then whatever toString last built.
	 */
	private String headerValue;
	
	TrackingStringDictionary parameters;
	
	/**
	 * Set only by the package-private two-argument constructor and reported by isRaw.
	 */
	private boolean raw;
	
	private static final String DEFAULT_TYPE = StringDecoder.decode(new byte[] {});
	/**
	 * Looked up with the lowercased main type when parsing yields no subtype; the constructor's
	 * switch handles the returned indexes 0 and 1.
	 */
	private static final KeywordLookup mediaTypeTable = new KeywordLookup(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

	public ContentType()
	{
		this(DEFAULT_TYPE);
	}
	
	/**
	 * Creates and parses new instance of the ContentType class.
	 *
	 */
	public ContentType(String type)
	{
		if (type == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		// line breaks and tabs are removed before parsing
		if (StringHelper.endsWith(type = StringHelper.trim(StringHelper.replace(StringHelper.replace(StringHelper.replace(type,
				"\r", StringHelper.EMPTY), "\n", StringHelper.EMPTY), "\t", StringHelper.EMPTY)), ";"))
		{
			// An input that ends with ';' after trimming is passed through a format pattern before
			// parsing.
			type = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { (Object)type });
		}
		this.needsCheck = true;
		this.parse(type);
		// A type with no subtype, such as "text;x=1", gets a default subtype from mediaTypeTable.
		// Main types not in the table keep an empty subtype.
		if (StringHelper.isNullOrEmpty(this.mediaSubtype))
		{
			String keyword = this.mediaType;
			if (keyword == null)
				keyword = "";
			switch (mediaTypeTable.indexOf(StringHelper.toLower(keyword))) {
				case 0:
					this.mediaSubtype = StringDecoder.decode(new byte[] {});
					return;
				case 1:
					this.mediaSubtype = StringDecoder.decode(new byte[] {});
					break;
				default:
					break;
			}
		}
	}

    /**
     * Parses exactly as the public constructor does, then records the raw flag.
     */
    ContentType(String type, boolean raw) {
        this(type);
        this.raw = raw;
    }
	
	/**
	 * <p>Gets the value of the Boundary parameter.</p>
	 *
	 */
	public String getBoundary()
	{
		return this.getParameters().get_Item(StringDecoder.decode(new byte[] {}));
	}
	
	/**
	 * <p>sets the value of Boundary parameter.</p>
	 *
	 */
	public void setBoundary(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
		{
			this.getParameters().remove(StringDecoder.decode(new byte[] {}));
		}
		else
		{
			this.getParameters().set_Item(StringDecoder.decode(new byte[] {}), value);
		}
	}
	
	/**
	 * <p>get the value of CharSet parameter.</p>
	 *
	 */
	public String getCharSet()
	{
		return this.getParameters().get_Item(StringDecoder.decode(new byte[] {}));
	}
	
	/**
	 * <p>sets the value of CharSet parameter.</p>
	 *
	 */
	public void setCharSet(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
		{
			this.getParameters().remove(StringDecoder.decode(new byte[] {}));
		}
		else
		{
			this.getParameters().set_Item(StringDecoder.decode(new byte[] {}), value);
		}
	}
	
	/**
	 * <p>Gets the media type of this instance.</p>
	 *
	 */
	public String getMediaType()
	{
		// With an empty subtype this returns the main type followed by a bare slash, for example
		// "text/".
		return StringHelper.concat(new String[] { mediaType, "/", mediaSubtype });
	}
	
	/**
	 * <p>Sets the media type of this instance.</p>
	 *
	 */
	public void setMediaType(String value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (StringHelper.areEqual(value, StringHelper.EMPTY))
		{
			throw new ArgumentException("This property cannot be set to an empty string.",
					StringDecoder.decode(new byte[] {}));
		}
		int[] index = { 0 };
		this.mediaType = AddressCodec.readToken(value, index, null);
		int startOffset = index[0];
		// The ++ runs only when the earlier checks pass, so it steps over the slash. For
		// "text/plain", readToken stops at offset 4, and the slash is consumed so reading resumes
		// at 5.
		if (this.mediaType.length() == 0 || startOffset >= value.length() || value.charAt(startOffset++) != '/')
		{
			throw new FormatException("The specified media type is invalid.");
		}
		index[0] = startOffset;
		this.mediaSubtype = AddressCodec.readToken(value, index, null);
		startOffset = index[0];
		// The subtype token must end the string, so "text/plain;x=1" is rejected. Existing
		// parameters are left as they are.
		if (this.mediaSubtype.length() == 0 || startOffset < value.length())
		{
			throw new FormatException("The specified media type is invalid.");
		}
		this.needsCheck = true;
		this.subtypeValid = false;
	}
	
	/**
	 * <p>Gets the value of the Name parameter.</p>
	 *
	 */
	public String getName()
	{
		String value = this.getParameters().get_Item(StringDecoder.decode(new byte[] {}));
		
		// With no direct entry, the value is assembled from the dictionary through
		// collectMatchingValues.
		if (value == null)
			value = CodecFactory.collectMatchingValues(StringDecoder.decode(new byte[] {}), this.getParameters());
		String result = value;
		if (MimeEntity.isRfc2047Encoded(result))
		{
			result = MimeEntity.decodeEncodedWords(result);
		}
		return result;
	}
	
	/**
	 * <p>Sets the value of the Name parameter.</p>
	 *
	 */
	public void setName(String value)
	{
		// Null or empty removes the parameter. Seven-bit text is stored as given, and anything
		// else is stored as encoded words in the encoding resolved from MimeEntity.emptyValue.
		if (StringHelper.isNullOrEmpty(value))
		{
			this.getParameters().remove(StringDecoder.decode(new byte[] {}));
		}
		else if (MimeEntity.isSevenBitText(value, true))
		{
			this.getParameters().set_Item(StringDecoder.decode(new byte[] {}), value);
		}
		else
		{
			TextEncoding et = EncodingResolver.getEncoding(MimeEntity.emptyValue);
			this.getParameters().set_Item(StringDecoder.decode(new byte[] {}), MimeEntity.encodeEncodedWords(value, et, MimeEntity.isUnicodeEncoding(et)));
		}
	}
	
	/**
	 * <p>Gets the attribute-value pairs that follow the media-subtype section of
	 * the ContentType header.</p>
	 *
	 */
	public TrackingStringDictionary getParameters()
	{
		// The dictionary is created here only when headerValue is also null. The constructors
		// always go through parse, which creates one.
		if (this.parameters == null && this.headerValue == null)
		{
			this.parameters = new TrackingStringDictionary();
		}
		return this.parameters;
	}
	
	boolean isValid()
	{
		// Returns true when the cached text must be rebuilt, either because needsCheck is set or
		// because the dictionary reports changes.
		if (this.needsCheck || (this.parameters != null && this.parameters.isChanged()))
		{
			return true;
		}
		return false;
	}
	
	boolean isRaw() { return this.raw; }
	
	/**
	 * <p>Returns an encoded string equivalent of this instance.</p>
	 *
	 */
	@Override
	public String toString()
	{
		if (this.headerValue == null || this.isValid())
		{
			ItemTarget target = new ItemTarget();
			target.append(this.mediaType);
			target.append('/');
			target.append(this.mediaSubtype);
			for (String key : (Iterable<String>) this.getParameters().getKeys())
			{
				target.append("; ");
				target.append(key);
				target.append('=');
				try
				{
					String value = parameters.get_Item(key);
					
					// Seven-bit values go through appendQuoted; other values, such as encoded
					// words from setName, are appended as stored.
					if (MimeEntity.isSevenBitText(value, true))
					{
						AddressCodec.appendQuoted(value, target);
					}
					else
					{
						target.append(value);
					}
				}
				catch (FormatException ex)
				{
				}
			}
			this.headerValue = target.toString();
			// Clearing both flags makes later calls return the cached text until the next change.
			this.needsCheck = false;
			this.parameters.setChanged(false);
			this.subtypeValid = false;
		}
		return this.headerValue;
	}
	
	/**
	 * <p>Checks object value equality to another object also of the ContentType
	 * class.</p>
	 *
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		if (StringHelper.compare(this.toString(), obj.toString(), (short) 5) == 0)
		{
			return true;
		}
		return false;
	}
	
	/**
	 * <p>Gets the hash code of this object.</p>
	 *
	 */
	@Override
	public int hashCode()
	{
		String s = this.toString();
		int h = 0;
		for (int i = 0; i < s.length(); i++)
		{
			// Each character is folded through upper and then lower case, so "Text/Plain" and
			// "text/plain" give the same hash.
			h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
		}
		return h;
	}
	
	ContentType copy()
	{
		// The no-argument constructor parses DEFAULT_TYPE first. The copied keys are added to that
		// dictionary, and raw stays false.
		ContentType instance = new ContentType();
		instance.mediaType = this.mediaType;
		instance.mediaSubtype = this.mediaSubtype;
		instance.headerValue = this.headerValue;
		instance.needsCheck = this.needsCheck;
		instance.subtypeValid = this.subtypeValid;
		for (String var : (Iterable<String>) this.parameters.getKeys())
		{
			instance.parameters.set_Item(var, this.parameters.get_Item(var));
		}
		return instance;
	}
	
	private void parse(String value)
	{
		this.parameters = new TrackingStringDictionary();
		try
		{
			this.headerValue = value;
			int[] index = { 0 };
			this.mediaType = AddressCodec.readToken(value, index, null);
			int startOffset = index[0];
			boolean hasTrailingData = false;
			this.mediaSubtype = null;
			// The subtype is left empty when there is no main type, the input ends after it, or a
			// ';' or any character other than '/' follows it. For "text;a=1", parameters are then
			// read from offset 4.
			if (StringHelper.isNullOrEmpty(this.mediaType) || startOffset >= value.length() || value.charAt(startOffset) == ';' || value.charAt(startOffset++) != '/')
			{
				this.mediaSubtype = StringHelper.EMPTY;
			}
			if (this.mediaSubtype == null)
			{
				index[0] = startOffset;
				this.mediaSubtype = AddressCodec.readToken(value, index, null);
				startOffset = index[0];
				if (StringHelper.isNullOrEmpty(this.mediaSubtype))
				{
					// When the subtype token is empty, parameter parsing is skipped.
					hasTrailingData = true;
				}
			}
			if (!hasTrailingData)
			{
				this.parameters.parse(value, startOffset);
			}
			this.parameters.setChanged(false);
		}
		catch (FormatException exc1)
		{
		}
	}
}
