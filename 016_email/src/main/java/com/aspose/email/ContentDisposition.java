package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.ms.System.Parse;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.private_.text.Context;
import com.aspose.email.private_.globalization.Culture;

import java.util.Date;
import java.util.HashMap;

/**
 * Holds a disposition type and its parameters and caches the header text in rawValue. toString
 * rebuilds that text only after changes.
 */
public class ContentDisposition
{
	private String dispositionType;
	private ParameterMap parameters;
	private boolean dirty;
	private boolean valueStale;
	private String rawValue;

	/**
	 * The new instance has already parsed "attachment", so its map starts empty and its fields are
	 * overwritten here. Entries are copied one by one so the two maps stay separate.
	 */
	ContentDisposition copy()
	{
		ContentDisposition copy = new ContentDisposition();
		copy.dispositionType = dispositionType;
		copy.rawValue = rawValue;
		copy.dirty = dirty;
		copy.valueStale = valueStale;

		for (String key : parameters.keySet())
		{
			copy.parameters.setValue(key, parameters.getValue(key));
		}
		return copy;
	}

	/**
	 * Constructor for ContentDisposition class.
	 */
	public ContentDisposition()
	{
		// dirty makes the first toString rebuild the text from the parsed type and parameters.
		this.dirty = true;
		this.rawValue = "attachment";
		parseHeader();
	}

	/**
	 * Constructor for ContentDisposition class with defined disposition parameter.
	 * @param disposition The content disposition header value.
	 */
	public ContentDisposition(String disposition)
	{
		if (disposition == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("disposition");
		}

		this.dirty = true;
		this.rawValue = disposition;
		parseHeader();
	}

	/**
	 * Gets or sets the disposition type for the MIME content associated with this instance.
	 */
	public String getDispositionType()
	{
		return dispositionType;
	}

	public void setDispositionType(String value)
	{
		if (value == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("value");
		}
		// An empty type would make toString produce a header that starts with a parameter
		// separator.
		if (StringHelper.areEqual(value, ""))
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("This property cannot be set to an empty string.\r\nParameter name: value");
		}
		this.dirty = true;
		this.dispositionType = value;
	}

	/**
	 * Gets the parameters for the MIME content disposition.
	 */
	public HashMap<String, String> getParameters()
	{
		if (parameters == null)
		{
			parameters = new ParameterMap();
		}
		return parameters;
	}

	/**
	 * Gets or sets the file name for the MIME content.
	 */
	public String getFileName()
	{
		// A missing parameter yields "", never null. Encoded text is decoded with the header
		// decoder first and the parameter decoder second; other text is returned as is.
		String fileName = (getParameters().get("filename") != null ? getParameters().get("filename") : "");
		if (MimeHeaderEncoder.hasNonAsciiText(fileName))
		{
			fileName = MimeHeaderEncoder.decodeHeaderValue(fileName);
		}
		else if (MimeHeaderEncoder.hasNonAsciiChars(fileName))
		{
			fileName = MimeHeaderEncoder.decodeParameterValue(fileName);
		}
		return fileName;
	}

	public void setFileName(String value)
	{
		// Null or empty removes the parameter. Text that is not 7-bit is stored as UTF-8 encoded
		// words.
		if (StringHelper.isNullOrEmpty(value))
		{
			getParameters().remove("filename");
		}
		else if(!StringHelper.isNullOrEmpty(value) && !MimeHeaderEncoder.isSevenBitText(value, true))
		{
			Context context = Context.forName("utf-8");
			getParameters().put("filename", MimeHeaderEncoder.encodeEncodedWords(value, context, MimeHeaderEncoder.isEncodedWordCharset(context)));
		}
		else
		{
			getParameters().put("filename", value);
		}
	}

	// Parses the "creation-date" parameter and returns the result as a new DateTime instance.
	// Returns DateTime.MIN_VALUE when no valid creation date exists.
	DateTime parseCreationDate()
	{
		DateTime dateTime;
		String value = (String) (getParameters().get("creation-date"));
		DateTime creationDate;

		if (value == null)
		{
			return DateTime.MIN_VALUE;
		}
		dateTime = new DateTime();
		DateTime[] tempRef_dateTime = new DateTime[] { dateTime };
		// Surrounding quotes are trimmed before parsing, and a successful parse is converted to
		// local time. Otherwise the header date parser gets the untrimmed text, and any failure
		// gives the DateTime minimum, so the getter never throws on a malformed date.
		boolean tempVar = DateTime.tryParse(StringHelper.trim(value, '"'), tempRef_dateTime);

		tempRef_dateTime[0].copyTo(dateTime);
		creationDate = dateTime;
		if (tempVar == true)
		{
			return creationDate.toLocalTime();
		}
		else
		{
			// Fall back to the header date parser.
			try
			{
				return HeaderValidator.parseDate(value, new int[]{0});
			}
			catch (Exception e)
			{
				return DateTime.MIN_VALUE;
			}
		}
	}

	/**
	 * Gets or sets the creation date for the file that is attached to the e-mail message.
	 * <value>The creation date for the file that is attached to the e-mail message,
	 * or the DateTime minimum value if no date was supplied.</value>
	 */
	public Date getCreationDate()
	{
		return parseCreationDate().toJava();
	}

	/** 
	 Puts the creationDate into the parameters under creation-date.
	 
	 <remarks>Does not mark the value as changed.</remarks>
	 @param creationDate The creation date as a DateTime.
	*/
	void putCreationDate(DateTime creationDate)
	{
		getParameters().put("creation-date", HeaderValidator.formatDate(creationDate.copy(), null));
	}

	public void setCreationDate(Date value)
	{
		putCreationDate(DateTime.fromJava(value));
	}

	// Parses the "modification-date" parameter and returns the result as a new DateTime instance.
	// Returns DateTime.MIN_VALUE when no valid modification date exists.
	DateTime parseModificationDate()
	{
		DateTime dateTime;
		String value = (String) (getParameters().get("modification-date"));
		DateTime modificationDate;

		if (value == null)
		{
			return DateTime.MIN_VALUE;
		}
		dateTime = new DateTime();
		DateTime[] tempRef_dateTime = new DateTime[] { dateTime };
		// Same rules as parseCreationDate: trimmed parse to local time, then the header date
		// parser, then the DateTime minimum.
		if (DateTime.tryParse(StringHelper.trim(value, '"'), tempRef_dateTime))
		{
            tempRef_dateTime[0].copyTo(dateTime);
            modificationDate = dateTime;
			return modificationDate.toLocalTime();
		}
		else
		{
			try
			{
				return HeaderValidator.parseDate(value, new int[]{0});
			}
			catch (Exception e)
			{
				return DateTime.MIN_VALUE;
			}
		}
	}

	/**
	 * Gets or sets the last modification date for the file that is attached to the e-mail message.
	 * <value>The last modification date for the file that is attached to the e-mail message,
	 * or the DateTime minimum value if no date was supplied.</value>
	 */
	public Date getModificationDate()
	{
		return parseModificationDate().toJava();
	}

	/** 
	 Puts the modificationDate into the parameters under modification-date.
	 
	 <remarks>Does not mark the value as changed.</remarks>
	 @param modificationDate The modification date as a DateTime.
	*/
	void putModificationDate(DateTime modificationDate)
	{
		getParameters().put("modification-date", HeaderValidator.formatDate(modificationDate.copy(), null));
	}

	public void setModificationDate(Date value)
	{
		putModificationDate(DateTime.fromJava(value));
	}

	public boolean getInline()
	{
		// Exact, case-sensitive match; any other type, including "INLINE", reads as not inline.
		return "inline".equals(dispositionType);
	}

	public void setInline(boolean value)
	{
		this.dirty = true;
		this.dispositionType = (value) ? "inline" : "attachment";
	}

	// Computes the value of the read-date parameter and returns it as a new DateTime value.
	// Returns DateTime.MIN_VALUE when no such date exists.
	DateTime parseReadDate()
	{
		DateTime dateTime;
		String value = (String) getParameters().get("read-date");
		DateTime readDate;

		if (value == null)
		{
			return DateTime.MIN_VALUE;
		}
		dateTime = new DateTime();
		DateTime[] tempRef_dateTime = new DateTime[] { dateTime };
		boolean tempVar = DateTime.tryParse(StringHelper.trim(value, '"'), tempRef_dateTime);

        tempRef_dateTime[0].copyTo(dateTime);
        readDate = dateTime;
		if (tempVar == true)
		{
			return readDate.toLocalTime();
		}
		else
		{
			try
			{
				return HeaderValidator.parseDate(value, new int[]{0});
			}
			catch (Exception e)
			{
				return DateTime.MIN_VALUE;
			}
		}
	}

	/**
	 * Gets or sets the date that the file that is attached to the e-mail message was last read.
	 * <value>The date the file that is attached to the e-mail message was last read,
	 * or the DateTime minimum value if no date was supplied.</value>
	 */
	public Date getReadDate()
	{
		return parseReadDate().toJava();
	}

	/** 
	 Puts the readDate into the parameters under read-date.
	 
	 <remarks>Does not mark the value as changed.</remarks>
	 @param readDate The read date as a DateTime.
	*/
	void putReadDate(DateTime readDate)
	{
		getParameters().put("read-date", HeaderValidator.formatDate(readDate.copy(), null));
	}

	public void setReadDate(Date value)
	{
		putReadDate(DateTime.fromJava(value));
	}

	/**
	 * Gets or sets the size of the attachment in bytes.
	 * <value>The number of bytes in the attachment or -1 if there is no size parameter.</value>
	 */
	public long getSize()
	{
		String strSize = (String) getParameters().get("size");
		// A missing size parameter returns -1.
		return (strSize == null ? -1 : Parse.parseLong(strSize, Culture.INVARIANT));
	}

	public void setSize(long value)
	{
		getParameters().put("size", Parse.formatLong(value, Culture.INVARIANT));
	}

	/** 
	 Returns the header value, rebuilding it from the disposition type and parameters when it has changed.
	 
	 @return The content disposition header value.
	*/
	@Override
	public String toString()
	{
		// The text is rebuilt only when there is no cached text, the type or inline flag changed,
		// or the parameter map reports a change. All flags are cleared afterwards, so repeated
		// calls return the cached string.
		if (rawValue == null || dirty || (parameters != null && parameters.isChanged()))
		{
			StringBuilder sb = new StringBuilder();

			sb.append(dispositionType);
			
			// getParameters() makes sure the map exists before it is used directly below.
			for (String key : getParameters().keySet())
			{
				sb.append("; ");
				sb.append(key);
				sb.append('=');
				HeaderValidator.appendQuotedValue(parameters.getValue(key), sb);
			}

			rawValue = sb.toString();
			dirty = false;

			if(parameters != null)
				parameters.setChanged(false);
			
			valueStale = false;
		}

		return rawValue;
	}

	/** 
	 Determines whether the specified System::Object instances are the same.
	 
	 @param  other The ContentDisposition to compare to this instance.
	 @return A Boolean value indicating whether the ContentDisposition instances have the same dispositionType and the same parameters.
	*/
	@Override
	public boolean equals(Object other)
	{
		if (other == null)
		{
			return false;
		}
		// Compares header text without regard to case, so "Inline; size=5" equals "inline;
		// SIZE=5". Any object whose toString matches also compares equal.
		return (StringHelper.compare(toString(), other.toString(), StringComparison.OrdinalIgnoreCase) == 0);
	}

	/** 
	 Gets a hash generated from the dispositionType and all parameters for this instance.
	 
	 @return A 32 bit hash of this instance.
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
	 * <summary>
	 * Generates the dispositionType and parameters from the rawValue.
	 * </summary>
	 */
	private void parseHeader()
	{
		int pos = 0;
		// Parsing always starts from a new, empty map.
		parameters = new ParameterMap();
		FormatException errorToThrow = null;
		try
		{
			int[] offset = {pos};
			dispositionType = HeaderValidator.readToken(rawValue, offset, null);
			pos = offset[0];
			// This error is thrown after the try so its specific message is kept. FormatExceptions
			// raised inside the try get the generic message instead.
			if (StringHelper.isNullOrEmpty(dispositionType))
			{
				errorToThrow = new FormatException("An invalid character was found in the mail header.");
			}
			if (errorToThrow == null)
			{
				parameters.parse(rawValue, pos);
				// Parameters read from rawValue start as unchanged; only later edits count as
				// changes.
				parameters.setChanged(false);
			}
		}
		catch (FormatException f)
		{
			throw new com.aspose.email.system.exceptions.FormatException("The specified content disposition is invalid.");
		}

		if (errorToThrow != null)
		{
			throw errorToThrow;
		}
	}
}
