/*
 * Holds a Content-Type header value as type, subtype and a parameter dictionary, parsed from text
 * and written back by toString. The constructor normalizes the input, calls parse, drops one
 * parameter in a fixed case and fills a missing subtype from mediaTypeMap. The boundary, charset
 * and name accessors read and write dictionary entries under fixed keys. toString caches its
 * output in cachedString and rebuilds it whenever isDirty reports a change, and equals and
 * hashCode work from that string.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

/**
 * Contains structural details about how data is formatted including boundary data.
 * <p> Can be used for parsing and writing the value of a Content-Type header.</p>
 */
public class ContentType 
{	
	/**
	 * Package-visible, so classes in the same package can reach the dictionary directly without
	 * going through getParameters.
	 */
	TrackingStringDictionary parameters;
	private final static String DEFAULT_CONTENT_TYPE = zbfi.a(new byte[]{});
	
	private String type;
	
	private String subtype;
	
	/**
	 * Set by the constructor and setMediaType; together with the dictionary's modified flag it
	 * forces toString to rebuild.
	 */
	private boolean dirty;
	
	/**
	 * parse sets it to the normalized input, and toString replaces it with the rebuilt text.
	 */
	private String cachedString;
	
	private boolean needsUpdate;
	
	/**
	 * Only the package-private constructor sets this; the public constructors leave it false.
	 */
	private boolean createdManually;
	
	/**
	 * Initializes a new instance of the ContentType class.
	 */
	public ContentType()
	{
		this(DEFAULT_CONTENT_TYPE);
	}
	
	ContentType(String contentType, boolean manuallyCreated)
	{
		this(contentType);
		this.createdManually = manuallyCreated;
	}
	
	/**
	 * Initializes a new instance of the ContentType class.
	 * 
	 * @param contentType - Type of the content.
	 */
	public ContentType(String contentType)
	{
		if (contentType == null)
			throw new ArgumentNullException(zbfi.a(new byte[]{})); 

		// CR, LF and tab are removed before trimming, so a folded value like
		// "text/plain;\r\n\tcharset=x" becomes "text/plain;charset=x".
		contentType = com.aspose.ms.System.StringHelper.trim(com.aspose.ms.System.StringHelper.replace(com.aspose.ms.System.StringHelper.replace(com.aspose.ms.System.StringHelper.replace(contentType, "\r", com.aspose.ms.System.StringHelper.Empty), "\n", com.aspose.ms.System.StringHelper.Empty), "\t", com.aspose.ms.System.StringHelper.Empty));

		// Input that contains ';' is rewritten through a fixed format pattern before parsing.
		if (com.aspose.ms.System.StringHelper.contains(contentType, ";"))
            contentType = com.aspose.ms.System.StringHelper.format(zbfi.a(new byte[]{}), new Object[]{contentType});

		this.dirty = true;
		this.parse(contentType);
		// When type, subtype and one parameter all match fixed values, that parameter is removed
		// from the parsed result.
		if (zbfi.a(new byte[]{}).equals(this.type) 
		&& zbfi.a(new byte[]{}).equals(this.subtype) 
		&& parameters != null && zbfi.a(new byte[]{}).equals(parameters.get_Item(zbfi.a(new byte[]{}))))
        {
            parameters.remove(zbfi.a(new byte[]{}));
        }

		// Only an empty subtype is filled: mediaTypeMap maps the lower-cased type to a category,
		// categories 0 and 1 each supply a fixed subtype, and any other type keeps the empty one.
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty((subtype)))
		{
			// A null type is looked up as the empty string.
			String ssss = (type==null)?"":type;
			switch(ContentType.mediaTypeMap.lookup(com.aspose.ms.System.StringHelper.toLowerCase(ssss)))
			{
				case 0:
				{
					this.subtype = zbfi.a(new byte[]{});
					break;
				}
				case 1:
				{
					this.subtype = zbfi.a(new byte[]{});
					break;
				}
			}
		}
	}
	
	/**
	 * Gets or sets the boundary.
	 */
	public final String getBoundary()
	{
		return getParameters().get_Item(zbfi.a(new byte[]{}));
	}
	public final void setBoundary(String value)
	{
		// Null or empty removes the boundary parameter instead of storing an empty value.
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(value))
		{
			getParameters().remove(zbfi.a(new byte[]{}));
		}
		else
		{
			getParameters().set_Item(zbfi.a(new byte[]{}), value);
		}	
	}
	
	/**
	 * Gets or sets the char set.
	 */	
	public final String getCharSet() 
	{
		return getParameters().get_Item(zbfi.a(new byte[]{}));
	}
	public final void setCharSet(String value) 
	{
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(value))
		{
			getParameters().remove(zbfi.a(new byte[]{}));
		}
		else
		{
			getParameters().set_Item(zbfi.a(new byte[]{}), value);
		}
	}
	
	/**
	 * Gets or sets the MIME type and sub-type.
	 */
	public final String getMediaType()
	{
		// Joined with '/' on every call, so an empty subtype gives text ending in '/', such as
		// "text/".
		return com.aspose.ms.System.StringHelper.concat(new String[]{type, "/", subtype});
	}
	public final void setMediaType(String value)
	{
		if (value == null)
			throw new ArgumentNullException(zbfi.a(new byte[]{})); 
		if (com.aspose.ms.System.StringHelper.equals(value, com.aspose.ms.System.StringHelper.Empty))
			throw new ArgumentException("This property cannot be set to an empty string.", zbfi.a(new byte[]{})); 

		int[] index = new int[] { 0 };

		// type is assigned before the checks below, so a FormatException thrown later leaves type,
		// and possibly subtype, already changed.
		type = AddressParser.readToken(value, index, null);
		int startIndex = index[0];

		// The type must be followed directly by '/'; the post-increment steps past the slash so
		// the subtype read starts after it.
		if (type.length() == 0 || startIndex >= value.length() || value.charAt(startIndex++) != '/')
		{
			throw new FormatException("The specified media type is invalid.");
		}
		index[0] = startIndex;

		subtype = AddressParser.readToken(value, index, null);
		startIndex = index[0];

		// The subtype must run to the end of value, so "text/plain;x" fails here because ";x"
		// remains.
		if (subtype.length() == 0 || startIndex < value.length())
		{
			throw new FormatException("The specified media type is invalid.");
		}

		this.dirty = true;
		this.needsUpdate = false;
	}
	
	/**
	 * Gets or sets the name of the file.
	 */
	public final String getName()
	{
		String rawValue = getParameters().get_Item(zbfi.a(new byte[]{}));
		if (rawValue == null)
			rawValue = TransferEncodingFactory.getMatchingValues(zbfi.a(new byte[]{}), getParameters());
		String value = rawValue;
		// Only encoded-word text is decoded here; other stored text is returned unchanged.
		if (MailHeaderSupport.containsMultiByte(value))
		{
            return MailHeaderSupport.decodeEncodedWords(value);
		}
		return value;
	}
	public final void setName(String value)
	{
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(value))
		{
			getParameters().remove(zbfi.a(new byte[]{}));
		}
		else if (MailHeaderSupport.isValidAsciiHeader(value, true))
		{
			getParameters().set_Item(zbfi.a(new byte[]{}), value);
		}
		else
		{	
			com.aspose.email.internal.text.AsciiEncoder encoding = EncodingUtils.getEncodingByName(MailHeaderSupport.defaultCharsetName);
			getParameters().set_Item(zbfi.a(new byte[]{}), MailHeaderSupport.encodeWords(value, encoding, MailHeaderSupport.isUnicodeEncoding(encoding)));
		}
	}
	
	/**
	 * Gets the parameters.
	 */
	public final TrackingStringDictionary getParameters()
	{ 
		// A dictionary is created only when both parameters and cachedString are null; parse sets
		// parameters first, so after construction this returns the parsed one.
		if (parameters == null && cachedString == null)
		{
			parameters = new TrackingStringDictionary();
		}
		return parameters;
	}

	final boolean isDirty()
    {
		// A parameter change counts as dirty even when the type and subtype are unchanged.
		return dirty || (parameters != null && parameters.isModified());
	}

    final boolean isCreatedManually()
    {
    	return createdManually;
    }
	
    /**
	 * Returns the header value of this content type.
	 */
	public String toString()
	{
		// Rebuilds when nothing is cached or isDirty reports a change; otherwise the cached string
		// is returned.
		if (cachedString == null || this.isDirty())
		{
			com.aspose.email.internal.text.HtmlStringBuilder sb = new com.aspose.email.internal.text.HtmlStringBuilder();
			sb.append(type);
			sb.append('/');
			sb.append(subtype);
			for (String key : this.getParameters().getKeyList())
			{
				sb.append("; ");
				sb.append(key);
				sb.append('='); 
				// A FormatException from one value leaves that entry's text as far as it got and
				// moves on to the next key.
				try
				{
					String value = parameters.get_Item(key); 
					if (MailHeaderSupport.isValidAsciiHeader(value, true))
                        AddressParser.appendParameterValue(value, sb);
					else
                        sb.append(value); 
				}
				catch (FormatException e) { }
			}
			// Clearing the flags here lets later calls reuse cachedString until the next change.
			cachedString = sb.toString();
			this.dirty = false;
			parameters.setModified(false);
			this.needsUpdate = false;
		}
		return cachedString;
	}
	
	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		
		// Matches any object whose toString equals this header under the given comparison mode.
		return com.aspose.ms.System.StringHelper.compare(this.toString(), obj.toString(), (short)5) == 0;
	}

	public int hashCode()
	{
		String s = this.toString();
		int h = 0;
		for (int i = 0; i < s.length(); i++)
		{
			// Case is folded the same way as in ContentDisposition.hashCode, so "ab" and "AB" both
			// give 3105.
			h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
		}
		return h;
	}
	
	/**
	 * Starts from a default-constructed instance and overwrites type, subtype, cache and flags;
	 * createdManually is not carried over, so the copy reports false.
	 */
	final ContentType copy()
	{ 
		ContentType ct = new ContentType();
		ct.type = type;
		ct.subtype = subtype;
		ct.cachedString = cachedString;
		ct.dirty = dirty;
		ct.needsUpdate = needsUpdate;
		// Entries are written one by one into the copy's own dictionary.
		for (String key : parameters.getKeyList())
			ct.parameters.set_Item(key, parameters.get_Item(key));
		return ct;
	}
	
	private void parse(String value)
	{
		int idx=0;
		boolean skipParameters = false;
		
		// The dictionary is created before anything can throw, so parameters is non-null even when
		// parsing fails.
		parameters = new TrackingStringDictionary();
		
		// A FormatException anywhere below is caught and dropped, leaving type, subtype and
		// parameters as far as they were set.
		try
		{
			cachedString = value;
	       
			int[] index = new int[] { idx };
			type = AddressParser.readToken(value, index, null);
			int startIdx = index[0];
			
			subtype = null;

			// The subtype becomes empty when the type is empty, nothing follows it, or the next
			// character is ';' or anything but '/'; for "text/plain" the post-increment moves
			// startIdx past '/', while for "text; a=b" the ';' check stops first, so parameters
			// are parsed from the ';'.
			if (com.aspose.ms.System.StringHelper.isNullOrEmpty(type) || startIdx >= value.length() || value.charAt(startIdx) == ';' || value.charAt(startIdx++) != '/')
			{
				subtype = com.aspose.ms.System.StringHelper.Empty;
			}

			if (subtype == null)
			{
				index[0] = startIdx;
				subtype = AddressParser.readToken(value, index, null);
				startIdx = index[0];
				// an empty subtype after '/' leaves the parameters unparsed
				if (com.aspose.ms.System.StringHelper.isNullOrEmpty(subtype))
					skipParameters = true;
			}
			// An empty token after '/' skips parameter parsing, so such input keeps an empty
			// dictionary.
			if (!skipParameters)
				parameters.parseParameters(value, startIdx);
			// Parsed entries count as unmodified, so only later edits make isDirty true.
			parameters.setModified(false);
		}
		catch (FormatException e) { }
	}
	
	/**
	 * Built from two fixed strings; the constructor's lookup returns a category index, and only
	 * categories 0 and 1 are acted on.
	 */
	private static final com.aspose.email.internal.collections.CategoryMapper mediaTypeMap =
            new com.aspose.email.internal.collections.CategoryMapper(zbfi.a(new byte[]{})
				,zbfi.a(new byte[]{}));
}
