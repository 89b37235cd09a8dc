/*
 * Holds a Content-Disposition header value as a disposition type plus a dictionary of named
 * parameters, and turns it back into header text. Each constructor stores the text in header and
 * calls parse, which reads the leading token as the type and hands the rest to the dictionary. The
 * file name, date and size accessors read or write dictionary entries under fixed keys, decoding
 * or encoding values on the way. toString rebuilds header only after a change, and equals and
 * hashCode both work from that rebuilt string.
 */
package com.aspose.email;

import com.aspose.email.internal.b.LongParser;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

import java.util.Date;

/**
 * Contains structural details about how data is presented (either inline or as an attachment) and the original sizing data for the message.
 * <p> Can be used for parsing and writing the value of a Content-Disposition header.</p>
 */
public  class ContentDisposition
{	
	/**
	 * Never empty after construction: parse throws on an empty token, and setDispositionType
	 * rejects null and empty values.
	 */
	private String dispositionType;
    
	/**
	 * Besides holding the entries, its own modified flag tells toString, together with dirty,
	 * whether header is stale.
	 */
	private TrackingStringDictionary parameters;
	
	/**
	 * Constructors set this to true, so the first toString always rebuilds header rather than
	 * returning the constructor input.
	 */
	private boolean dirty;
	
	private boolean parametersDirty;
	
	/**
	 * Holds the constructor input until toString replaces it with the rebuilt text.
	 */
	private String header;
	
	/**
	 * Copies the type, cached header and flags, then copies each parameter into the dictionary
	 * that the new instance's own parse created.
	 */
	final ContentDisposition copy()
	{
		ContentDisposition cd = new ContentDisposition();
		cd.dispositionType = dispositionType;
		cd.header = header;
		cd.dirty = dirty;
		cd.parametersDirty = parametersDirty;
		// Entries go into a separate dictionary, so adding or removing entries on the copy leaves
		// this instance unchanged.
		for (String key : parameters.getKeyList())
			cd.parameters.set_Item(key, parameters.get_Item(key));
		return cd;
	}
	
	/**
	 * Initializes a new instance of the ContentDisposition class.
	 */
	public ContentDisposition()
	{
		this.dirty = true;
		// The default text goes through the same parse as caller input, so dispositionType starts
		// from that fixed value.
		this.header = zbfi.a(new byte[]{});
		this.parse();
	}
	
	/**
	 * Initializes a new instance of the ContentDisposition class.
	 * 
	 * @param disposition - The content disposition.
	 */
	public ContentDisposition(String disposition)
	{
		// Only null is rejected here; an empty or malformed string reaches parse, which throws
		// FormatException when no type token can be read.
		if (disposition == null)
			throw new ArgumentNullException(zbfi.a(new byte[]{})); 

		this.dirty = true;
		this.header = disposition;
		this.parse();
	}
	
	/**
	 * Gets or sets the disposition type (e.g., inline or attachment).
	 */
	public final String getDispositionType()
	{
		return this.dispositionType;
	}
	public final void setDispositionType(String value)
	{
		if (value == null)
			throw new ArgumentNullException(zbfi.a(new byte[]{}));

		if (com.aspose.ms.System.StringHelper.equals(value, com.aspose.ms.System.StringHelper.Empty))
			throw new ArgumentException("This property cannot be set to an empty string.", zbfi.a(new byte[]{}));

		// Marking dirty makes the next toString rebuild header with the new type.
		this.dirty = true;
		this.dispositionType = value;
	}
	
	public final TrackingStringDictionary getParameters()
	{
		// parse already sets a dictionary during construction, so this lazy branch is a fallback.
		if (parameters == null)
			parameters = new TrackingStringDictionary();
		return parameters;
	}
	
	/**
	 * Gets or sets the name of the file.
	 */
	public final String getFileName()
	{
        // The name is looked up under one key first; when that is absent, TransferEncodingFactory
        // gathers a value from the parameters under another key.
        String rawValue = getParameters().get_Item(zbfi.a(new byte[]{}));
		if (rawValue == null)
			rawValue = TransferEncodingFactory.getMatchingValues(zbfi.a(new byte[]{}), getParameters());
		String value = rawValue;
		// Encoded-word text is checked first; only text that fails that test is tried as
		// charset-prefixed text, and anything else is returned as stored.
		if (MailHeaderSupport.containsMultiByte(value))
		{
            return MailHeaderSupport.decodeEncodedWords(value);
		}
		if (MailHeaderSupport.hasMultiByteText(value))
		{
            return MailHeaderSupport.decodeCharsetPrefixed(value);
		}
		return value;
	}
	public final void setFileName(String value)
	{
		// Null or empty removes the parameter instead of storing an empty value.
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(value))
		{
			getParameters().remove(zbfi.a(new byte[]{}));
		}
		else if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(value) && !MailHeaderSupport.isValidAsciiHeader(value, true))
		{
			// Text that is not valid as an ASCII header value is stored already encoded with the
			// default charset, so toString can append it unchanged.
			com.aspose.email.internal.text.AsciiEncoder encoding = EncodingUtils.getEncodingByName(MailHeaderSupport.defaultCharsetName);
			getParameters().set_Item(zbfi.a(new byte[]{}), MailHeaderSupport.encodeWords(value, encoding, MailHeaderSupport.isUnicodeEncoding(encoding)));
		}
		else
		{
            getParameters().set_Item(zbfi.a(new byte[]{}), value);
		}
	}
	
	/**
	 * Gets or sets the creation date.
	 */
	public final Date getCreationDate()
	{
		return JavaDateConverter.toJavaDate(getCreationDateTime()); 
	}
	/**
	 * Tries three routes in order: a missing parameter gives DateTime.MinValue; text that
	 * DateTime.tryParse accepts after trimming is converted to universal time; otherwise
	 * AddressParser.parseDate reads it from index 0, and any RuntimeException again gives
	 * MinValue.
	 */
	DateTime getCreationDateTime() 
	{
		String dateString = getParameters().get_Item(zbfi.a(new byte[]{}));
		if (dateString == null)
		{
			return DateTime.MinValue.Clone();
		}
		
		DateTime d = new DateTime();
		// tryParse returns its result through a one-element array; CloneTo copies it back into d.
		DateTime[] tempVar = new DateTime[] { d };
		boolean success = DateTime.tryParse(com.aspose.ms.System.StringHelper.trim(dateString, new char[0]), tempVar);
		tempVar[0].CloneTo(d);
		if (success)
		{
			return d.toUniversalTime();
		}
		else
		{
			try
            {
                int[] index = new int[] { 0 };
                return AddressParser.parseDate(dateString, index);
            }
            catch (RuntimeException ex)
            {
                return DateTime.MinValue.Clone();
            }				
		}
	}
	public final void setCreationDate(Date value)
	{
		setCreationDateTime(DateTime.fromJava(value));
	}
	void setCreationDateTime(DateTime value) 
	{
		// Stored as text from AddressParser.formatDate, so the getter reads it back through its
		// parse route.
		getParameters().set_Item(zbfi.a(new byte[]{}), AddressParser.formatDate(value.Clone(), null));
	}
	
	/**
	 * Gets or sets the modification date.
	 */
	public final Date getModificationDate()
	{
		return JavaDateConverter.toJavaDate(getModificationDateTime()); 
	}
	/**
	 * Same three-step parse as getCreationDateTime, reading a different key.
	 */
	DateTime getModificationDateTime() 
	{
		String dateString = getParameters().get_Item(zbfi.a(new byte[]{}));
		if (dateString == null)
		{
			return DateTime.MinValue.Clone();
		}
		
		DateTime d = new DateTime();
		DateTime[] tempVar = new DateTime[] { d };
		boolean success = DateTime.tryParse(com.aspose.ms.System.StringHelper.trim(dateString, new char[0]), tempVar);
		tempVar[0].CloneTo(d);
		if (success)
		{
			return d.toUniversalTime();
		}
		else
		{
			try
			{
				int[] index = new int[] { 0 };
				return AddressParser.parseDate(dateString, index);
			}
			catch (RuntimeException ex)
			{
				return DateTime.MinValue.Clone();
			}
		}
	}
	public final void setModificationDate(Date value)
	{
		setModificationDateTime(DateTime.fromJava(value));
	}
	void setModificationDateTime(DateTime value) 
	{
		getParameters().set_Item(zbfi.a(new byte[]{}), AddressParser.formatDate(value.Clone(), null));
	}
	
	/**
	 * Gets or sets a value indicating whether the attachment is an inline attachment.
	 */
	public final boolean getInline()
	{
        // True only when dispositionType equals the INLINE constant; any other type reads as not
        // inline.
        return DispositionTypeNames.INLINE.equals(dispositionType);
	}

	public final void setInline(boolean value)
	{
        dirty = true;
        // false always writes ATTACHMENT, replacing whatever other type was set.
        dispositionType = value ? DispositionTypeNames.INLINE : DispositionTypeNames.ATTACHMENT;
	}
	
	/**
	 * Gets or sets the last date and time the message was read.
	 */
	public final Date getReadDate()
	{
        return JavaDateConverter.toJavaDate(getReadDateTime()); 
	}
	/**
	 * Same three-step parse as getCreationDateTime, reading a different key.
	 */
	DateTime getReadDateTime() 
	{
		String dateString = getParameters().get_Item(zbfi.a(new byte[]{}));
		if (dateString == null)
		{
			return DateTime.MinValue.Clone();
		}
		
		DateTime d = new DateTime();
		DateTime[] tempVar = new DateTime[] { d };
		boolean success = DateTime.tryParse(com.aspose.ms.System.StringHelper.trim(dateString, new char[0]), tempVar);
		tempVar[0].CloneTo(d);
		if (success)
		{
			return d.toUniversalTime();
		}
		else
		{
			try
			{
				int[] index = new int[] { 0 };
				return AddressParser.parseDate(dateString, index);
			}
			catch (RuntimeException ex)
			{
				return DateTime.MinValue.Clone();
			}
		}
	}
	public final void setReadDate(Date value)
	{
		setReadDateTime(DateTime.fromJava(value));
	}
	void setReadDateTime(DateTime value) 
	{
		getParameters().set_Item(zbfi.a(new byte[]{}), AddressParser.formatDate(value.Clone(), null));
	}
	
	/**
	 * Gets or sets the size.
	 */
	public final long getSize()
	{
		String size = getParameters().get_Item(zbfi.a(new byte[]{}));
		// A missing parameter yields -1; otherwise the stored text is parsed with the same number
		// format that setSize writes with.
		return (size == null) ? -1 : LongParser.parse(size, com.aspose.email.internal.globalization.ConstantsProvider.getNumberFormat());
	}
	
	public final void setSize(long value)
	{
		getParameters().set_Item(zbfi.a(new byte[]{}), LongParser.format(value, com.aspose.email.internal.globalization.ConstantsProvider.getNumberFormat()));
	}
	
	/**
	 * Returns the header value of this content disposition.
	 */
	public String toString()
	{
		// Rebuilds when there is no cached text, the type changed, or any parameter was modified;
		// otherwise the cached header is returned as is.
		if (this.header == null || this.dirty || (this.parameters != null && this.parameters.isModified()))
		{
			com.aspose.email.internal.text.HtmlStringBuilder sb = new com.aspose.email.internal.text.HtmlStringBuilder();
			sb.append(this.dispositionType);
			for (String key : this.getParameters().getKeyList())
			{
				sb.append("; "); 
				sb.append(key);
				sb.append('='); 
				String value = parameters.get_Item(key); 
				// Values valid as ASCII header text go through appendParameterValue; other values,
				// such as those setFileName stored encoded, are appended unchanged.
				if (MailHeaderSupport.isValidAsciiHeader(value, true))
                    AddressParser.appendParameterValue(value, sb);
				else
				{
                    	sb.append(value); 
				}	
			}
			// Clearing all flags here is what lets later calls skip the rebuild until the next
			// change.
			this.header = sb.toString();
			this.dirty = false;
			parameters.setModified(false);
			this.parametersDirty = false;
		}
		return this.header;
	}
	
	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		
		// Compares the rebuilt header with obj.toString(), so any object whose string form matches
		// under this comparison counts as equal.
		return com.aspose.ms.System.StringHelper.compare(this.toString(), obj.toString(), (short)5) == 0;
	}

	public int hashCode()
	{
		String s = this.toString();
		int h = 0;
		for (int i = 0; i < s.length(); i++)
		{
			// Each character is folded through upper and then lower case, so "ab" and "AB" hash
			// alike: 31*97+98 = 3105.
			h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
		}
		return h;
	}
	
	private void parse()
	{
		int idx=0;
		
		// A fresh dictionary keeps entries from any earlier parse out of the result.
		this.parameters = new TrackingStringDictionary();
	
		int[] index = new int[] { idx };
		// readToken advances index past the type token; the updated index is where parameter
		// parsing starts.
		this.dispositionType = AddressParser.readToken(this.header, index, null);
		int newIdx = index[0];
		
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(this.dispositionType))
			throw new FormatException("An invalid character was found in the mail header.");
		
		this.parameters.parseParameters(this.header, newIdx);
		// Parsed entries count as unmodified, so only later edits trigger a rebuild.
		parameters.setModified(false);
	}
}
