package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

/**
 * <p>Specifies the value and optional parameters for a MIME Content-Type or Content-Disposition header.</p>  
 */
public class ContentType
{
	/**
	 * Header value used by the parameterless constructor.
	 */
	private static final String defaultContentType = StringDecoder.decode(new byte[]{});
	private String majorType;
	private String minorType;
	/**
	 * <p>A dictionary representing parameters in the header.</p>
	 * <p>Allows adding parameters that are not predefined in the class.  The only parameters that are saved
     * are those that have values.</p>
	 * <p>There are two groups of parameters - “predefined” and “optional”. “Predefined” parameters are those which have corresponding properties - boundary, 
     * charset, name.  “Optional” parameters are those added to <Parameters> by user.</p>
	 */
	TrackingStringDictionary parameters;
	private boolean modified;
	private String cachedString;

	private boolean normalized;
	private boolean createdManually;

	/**
	 * <p>Initializes a new instance with the default header value.</p>
	 */
	public ContentType()
	{
		this(defaultContentType);
	}
	/**
	 * <p>Initializes a new instance from a header value.</p>
	 * @param header The header value.
	 */
	public ContentType(String header)
	{
		if (header == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		header = StringHelper.trim(StringHelper.replace(StringHelper.replace(StringHelper.replace(header, "\r", StringHelper.EMPTY), "\n", StringHelper.EMPTY), "\t", StringHelper.EMPTY));

		if (StringHelper.startsWith(header, ";"))
		{
			header = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{header});
		}

		this.modified = true;

		parse(header);

		if (StringDecoder.decode(new byte[]{}).equals(this.majorType)
			&& StringDecoder.decode(new byte[]{}).equals(this.minorType)
			&& this.parameters != null && StringDecoder.decode(new byte[]{}).equals(this.parameters.get_Item(StringDecoder.decode(new byte[]{}))))
		{
			this.parameters.remove(StringDecoder.decode(new byte[]{}));
		}

		// Fill in a default subtype for known major types.
		if (StringHelper.isNullOrEmpty(minorType))
		{
			String part;
			if (this.majorType != null)
			{
				part = this.majorType;
			}
			else
			{
				part = "";
			}
			switch (mediaTypeLookup.indexOf(StringHelper.toLowerInvariant(part)))
			{
				case 0:
				{
					this.minorType = StringDecoder.decode(new byte[]{});
					break;
				}
				case 1:
				{
					this.minorType = StringDecoder.decode(new byte[]{});
					break;
				}
			}
		}
	}

	/**
	 * <p>Internal.</p>
	 * @param headerValue The header value.
	 * @param createdManually Whether the instance was created manually.
	 */
	ContentType(String headerValue, boolean createdManually)
	{
		this(headerValue);
		this.createdManually = createdManually;
	}

	/**
	 * <p>Gets or sets the boundary, or divider parameter, for a Multipurpose Internet Mail Extensions (MIME) Content-Type header.</p>
	 * <p>Used for Content-Type and Content-Disposition headers.</p>
	 * @return Specifies the boundary, or divider parameter, for a Multipurpose Internet Mail Extensions (MIME) Content-Type header.
	 */
	public final String getBoundary()
	{
		return getParameters().get_Item(StringDecoder.decode(new byte[]{}));
	}
	/**
	 * <p>Gets or sets the boundary, or divider parameter, for a Multipurpose Internet Mail Extensions (MIME) Content-Type header.</p>
	 * <p>Used for Content-Type and Content-Disposition headers.</p>
	 * @param value Value of type String.
	 */
	public final void setBoundary(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
		{
			getParameters().remove(StringDecoder.decode(new byte[]{}));
		}
		else
		{
			getParameters().set_Item(StringDecoder.decode(new byte[]{}), value);
		}
	}

	/**
	 * <p>Gets or sets the name of the character set.</p>
	 * <p>Used for Content-Type and Content-Disposition headers.</p>
	 * @return Specifies the name of the character set parameter.
	 */
	public final String getCharSet()
	{
		return getParameters().get_Item(StringDecoder.decode(new byte[]{}));
	}


	/**
	 * <p>Gets or sets the name of the character set.</p>
	 * <p>Used for Content-Type and Content-Disposition headers.</p>
	 * @param value Specifies the name of the character set parameter.
	 */
	public final void setCharSet(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
		{
			getParameters().remove(StringDecoder.decode(new byte[]{}));
		}
		else
		{
			getParameters().set_Item(StringDecoder.decode(new byte[]{}), value);
		}
	}

	/**
	 * <p>Gets or sets the value of a header’s media type and subtype.
	 * Multipurpose Internet Mail Extensions (MIME) Content-Type header values consist of a media type, subtype, and optional parameters.</p>
	 * <p>Setting the value marks the object as modified.</p>
     * <p>The invariants for the input are:</p>
	 * <ul>
     * <li>Must not be null.</li>
	 * <li>Must be set to a non-empty string.  Setting the value to an empty string causes an ArgumentException.</li>
     * <li>The major part of the value must be followed by a ‘/’ and the minor part of the value. </li>
	 * </ul>
	 * @return The media type and subtype.
	 */
	public final String getMediaType()
	{
		return StringHelper.concat(new String[]{majorType, "/", minorType});
	}

	public final void setMediaType(String value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (StringHelper.equals(value, StringHelper.EMPTY))
		{
			throw new ArgumentException("This property cannot be set to an empty string.", StringDecoder.decode(new byte[]{}));
		}

		int[] index = new int[] { 0 };

		majorType = TextValidator.readToken(value, index, null);
		int offset = index[0];

		if ((majorType.length() == 0)
			|| (offset >= value.length() || value.charAt(offset++) != '/'))
		{
			throw new FormatException("The specified media type is invalid.");
		}

		index[0] = offset;

		minorType = TextValidator.readToken(value, index, null);
		offset = index[0];

		if ((minorType.length() == 0)
			|| (offset < value.length() ))
		{
			throw new FormatException("The specified media type is invalid.");
		}

		modified = true;
		normalized = false;
	}

	/**
	 * <p>Gets or sets information about an attachment.</p>
	 * <p>The Name value represents the file name for display to the user.
     * Encoded words in the value are decoded when it is read.</p>
	 * <p>Used for Content-Type and Content-Disposition headers.</p>
	 * @return The name parameter for a MIME Content-Type header representing the display name for an attachment.
	 */
	public final String getName()
	{
		String name = getParameters().get_Item(StringDecoder.decode(new byte[]{}));
		if (name == null)
		{
			name = EncoderFactory.collectMatchingValues(StringDecoder.decode(new byte[]{}), getParameters());
		}

		if (MimeHeaderCodec.hasEncodedWords(name))
		{
			return MimeHeaderCodec.decodeEncodedWords(name);
		}

		return name;
	}

	/**
	 * <p>Gets or sets information about an attachment.</p>
	 * <p>The Name value represents the file name for display to the user.
     * Values that are not seven-bit are encoded when set.</p>
	 * <p>Used for Content-Type and Content-Disposition headers.</p>
	 * @param value Value of type String.
	 */  
	public final void setName(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
		{
			getParameters().remove(StringDecoder.decode(new byte[]{}));
		}
		else if (MimeHeaderCodec.isSevenBitHeader(value, true))
		{
			getParameters().set_Item(StringDecoder.decode(new byte[]{}), value);
		}
		else
		{
			TextEncoding caTextEncoding = EncodingHelper.getEncodingByName(MimeHeaderCodec.defaultCharsetName);
			getParameters().set_Item(StringDecoder.decode(new byte[]{}), MimeHeaderCodec.encodeWords(value, caTextEncoding, MimeHeaderCodec.isMultiByteEncoding(caTextEncoding)));
		}
	}

	/**
	 * <p>Returns a dictionary representing parameters in the header.</p>
	 * <p>This is a dictionary, which allows manipulating parameters that are not predefined in the class.</p>
	 * <p>There are two groups of parameters - "predefined" and "optional". "Predefined" parameters are those which have corresponding properties - boundary, 
     * charset, name.  "Optional" parameters are those added to Parameters by user.</p>
	 * <p>Used for Content-Type and Content-Disposition headers.</p>
	 * @return The header parameters.
	 */
	public final TrackingStringDictionary getParameters()
	{
		if (parameters == null && cachedString == null)
		{
			this.parameters = new TrackingStringDictionary();
		}

		return this.parameters;
	}

	/**
	 * <p>Internal.</p>
	 * @return IsModified.
	 */
	final boolean isModified()
	{
		return this.modified || (this.parameters != null && this.parameters.isModified());
	}

	/**
	 * <p>Internal.</p>
	 * @return IsCreatedManually.
	 */
	final boolean isCreatedManually()
	{
		return this.createdManually;
	}
	/**
	 * <p>Returns the header value string.</p>
     * Creates a new string representation of the object only if it has been modified. 
	 * @return The header value string.
	 */
	@Override
	public String toString()
	{
		if (this.cachedString == null || this.isModified())
		{
			TextBuilder newHeaderValue = new TextBuilder();

			newHeaderValue.append(this.majorType);
			newHeaderValue.append('/');
			newHeaderValue.append(this.minorType);

			for (String key : this.getParameters().getKeyList())
			{
				newHeaderValue.append("; ");

				newHeaderValue.append(key);
				newHeaderValue.append('=');
				try
				{

					String val = parameters.get_Item(key);

					if (MimeHeaderCodec.isSevenBitHeader(val, true))
					{
						TextValidator.appendValue(val, newHeaderValue);
					}
					else
					{
						newHeaderValue.append(val);
					}
				}
				catch (FormatException e)
				{
					continue;
				}
			}

			this.cachedString = newHeaderValue.toString();
			this.modified = false;
			this.parameters.setModified(false);
			this.normalized = false;
		}

		return this.cachedString;
	}

	/**
	 * <p>Tests if the header string is equal to the string of the specified object.</p>
	 * @param obj The object to compare with.
	 * @return Return equal.
	 */
	@Override 
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}

		return (StringHelper.compare(this.toString(), obj.toString(), (short)5) == 0);
	}
	/**
	 * <p>Returns a hash code.
	 * @return Hash code.
	 */
	@Override
	public int hashCode()
	{
		String s = toString();
		int h = 0;
		for (int i = 0; i < s.length(); i++)
		{
			h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
		}
		return h;
	}

	/**
	 * <p>Internal.</p>
	 * @return Returns a copy of this Content Type.
	 */
	final ContentType copy()
	{
		ContentType newContentType = new ContentType();
		
		newContentType.majorType = this.majorType;
		newContentType.minorType = this.minorType;
		newContentType.cachedString = this.cachedString;
		newContentType.modified = this.modified;
		newContentType.normalized = this.normalized;

		for (String key : this.parameters.getKeyList())
		{
			newContentType.parameters.set_Item(key, this.parameters.get_Item(key));
		}

		return newContentType;
	}

	private void parse(String header)
	{
		int offset = 0;
		boolean minorTypeMissing = false;

		parameters = new TrackingStringDictionary();

		try
		{
			this.cachedString = header;

			// Parse media type.
			int[] index = new int[] { offset };

			majorType = TextValidator.readToken(header, index, null);
			offset = index[0];
			this.minorType = null;

			// No subtype is read unless the major type is followed by a '/'
			if (StringHelper.isNullOrEmpty(majorType)
				|| offset >= header.length()
				|| header.charAt(offset) == ';'
				|| header.charAt(offset++) != '/')
			{
				this.minorType = StringHelper.EMPTY;
			}

			if (this.minorType == null)
			{
				index[0] = offset;
				minorType = TextValidator.readToken(header, index, null);
				offset = index[0];

				if (StringHelper.isNullOrEmpty(minorType))
				{
					minorTypeMissing = true;
				}
			}

			if (!minorTypeMissing)
			{
				parameters.parseParameters(header, offset);
			}

			parameters.setModified(false);
		}
		catch (FormatException fe)
		{
		}
	}


	private static final ContactSchema mediaTypeLookup = new ContactSchema(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
