/*
 * Models a Content-Disposition header in two parallel forms. The disposition type and a
 * TrackingStringDictionary of parameters back the file name, date, size and inline accessors; the
 * no-argument constructor fills them by parsing raw text. A second set of fields (value,
 * description, line count, content handler, code page and the parameter lists) is filled by the
 * string-parsing constructor, and toString writes only those fields. equals and hashCode both work
 * on toString, so only that second set decides equality. setDispositionType and setInline mark the
 * object dirty.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CultureInfoProvider;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import java.util.Date;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.ms.System.StringComparison;

/**
 * Represents the Content-Disposition header parameter.
 * 
 */
public  class ContentDisposition
{
    /** 
     Create a new ContentDisposition as a copy of this one. 
    */
    final ContentDisposition copy()
    {
        // The copy comes from the no-argument constructor, so it already owns a parsed dictionary
        // before its type, raw text and dirty flags are overwritten here.
        ContentDisposition cd = new ContentDisposition();
        cd.dispositionType = this.dispositionType;
        cd.rawDisposition = this.rawDisposition;
        cd.dirty = this.dirty;
        cd.parametersDirty = this.parametersDirty;
        // Every key of this object's dictionary is written into the copy's own dictionary
        // instance. Later additions or removals on one object's parameters therefore do not touch
        // the other.
        for (String k : parameters.getKeyList())
        {
            cd.parameters.set_Item(k, this.parameters.get_Item(k));
        }
        return cd;
    }
    /** 
     Create a new empty ContentDisposition.
    */
    public ContentDisposition()
    {
        // A new instance starts dirty. It then parses the raw text from the decoder, which fills
        // dispositionType and the parameter dictionary.
        this.dirty = true;
        this.rawDisposition = ByteStringHelper.decode(new byte[] {  });
        // This call must follow the rawDisposition assignment because parseDisposition reads that
        // field.
        this.parseDisposition();
    }
    
	public ContentDisposition(String sContentDisposition)
	{
		this.setLineCount(-1);
		// ';' and '=' are both delimiters. The loop reads one token as a key, and each case then
		// takes exactly one more token as that key's value.
		ValueTokenizer tokenizer = new ValueTokenizer(sContentDisposition, ";=");
		while (tokenizer.hasMoreTokens())
		{
			String key = tokenizer.nextToken();
			// Null or empty key tokens are skipped without consuming a value token.
			if (StringHelper.isNullOrEmpty(key))
			{
				continue;
			}
			// Only the lookup uses the trimmed key; unknown names fall to the default branch.
			switch (fieldMap.getIndex(StringHelper.trim(key)))
			{
				case 0:
					this.value = tokenizer.nextToken();
					continue;
				case 1:
					{
						String dvalue = tokenizer.nextToken();
						// A date value that passes this test becomes a DateTimeWithZone marked as
						// UTC. Any other value is parsed by DateTimeWithZone.parseDateTime and
						// wrapped in a TimestampProperty.
						if (dvalue != null && StringHelper.indexOf(dvalue, "", StringComparison.Ordinal) > -1)
						{
							this.contentHandler = new DateTimeWithZone(dvalue);
							((DateTimeWithZone)this.contentHandler).setUtc(true);
						}
						else
						{
							this.contentHandler = new TimestampProperty(DateTimeWithZone.parseDateTime(dvalue).Clone());
						}
						continue;
					}
				case 2:
					// A code page of zero or below raises an exception unless tryIgnore accepts
					// it. When it is ignored, the value stays stored, and toString omits it
					// because it writes the code page only when it is 1 or more.
					this.codePage = NumberFormatter.parseInt(tokenizer.nextToken());
					if (this.codePage <= 0)
					{
						AsposeException exception = new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[0]));
						exception.setIgnoreKey(ResourceStringDecoder.decode(new byte[]{}));
						if (exception.tryIgnore(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})))
						{
							continue;
						}
						throw exception;
					}
					continue;
				case 3:
					// The line count follows the same rule as the code page. Input "0" with the
					// exception ignored stores 0, which toString then leaves out.
					this.lineCount = NumberFormatter.parseInt(tokenizer.nextToken());
					if (this.getLineCount() <= 0)
					{
						AsposeException exception = new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[0]));
						exception.setIgnoreKey(ResourceStringDecoder.decode(new byte[]{}));
						if (!exception.tryIgnore(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})))
						{
							throw exception;
						}
					}
					continue;
				case 4:
					// Each list parameter wraps its raw token in a new list; the subject uses
					// LanguageIdList. A repeated key replaces the earlier list.
					this.sizeParameter = new FieldValueList(tokenizer.nextToken());
					continue;
				case 5:
					this.nameParameter = new FieldValueList(tokenizer.nextToken());
					continue;
				case 6:
					this.typeParameter = new FieldValueList(tokenizer.nextToken());
					continue;
				case 7:
					this.subjectParameter = new LanguageIdList(tokenizer.nextToken());
					continue;
				case 8:
					this.fileNameParameter = new FieldValueList(tokenizer.nextToken());
					continue;
				case 9:
					this.locationParameter = new FieldValueList(tokenizer.nextToken());
					continue;
				case 10:
					this.encodingParameter = new FieldValueList(tokenizer.nextToken());
					continue;
				case 11:
					this.dateParameter = new FieldValueList(tokenizer.nextToken());
					continue;
				case 12:
					this.charsetParameter = new FieldValueList(tokenizer.nextToken());
					continue;
				case 13:
					this.description = tokenizer.nextToken();
					continue;
				default:
					// Unknown parameters are stored under the key as read, without trimming, so "
					// x" and "x" are separate entries.
					this.extraParameters.set_Item(key, tokenizer.nextToken());
					break;
			}
		}
	}
    
    /** 
     Gets the content-disposition type.

     @return String
    */
    public final String getDispositionType()
    {
        return this.dispositionType;
    }

    /** 
     Sets the content-disposition type.

    */
    public final void setDispositionType(String value)
    {
        // Null and empty values are rejected with different exceptions. The value is not trimmed,
        // so a string of spaces is accepted.
        if (value == null)
        {
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] { }));
        }
        if (StringHelper.areEqual(value, StringHelper.EMPTY))
        {
			throw new ArgumentException("This property cannot be set to an empty string." , ByteStringHelper.decode(new byte[] { }));
        }
        this.dirty = true;
        this.dispositionType = value;
    }
    
    /** 
     Gets the list of parameters.

     @return TrackingStringDictionary
    */
    public final TrackingStringDictionary getParameters()
    {
        // The dictionary is created on first use because the string-parsing and two-argument
        // constructors never create it.
        if (this.parameters == null)
        {
            this.parameters = new TrackingStringDictionary();
        }
        return this.parameters;
    }
    
    /** 
     Gets the name of the attachment file.

     @return String
    */
    public final String getFileName()
    {
        // The file name is first read from one parameter. If it is absent, collectByPrefix gathers
        // it from the dictionary's entries sharing a prefix.
        String filename = this.getParameters().get_Item(ByteStringHelper.decode(new byte[] { }));
        if (filename == null)
        {
            filename = TransferCodecFactory.collectByPrefix(ByteStringHelper.decode(new byte[] { }), this.getParameters());
        }
        String result = filename;
        // Text that contains encoded words is decoded word by word. A value that is a single
        // encoded word goes through decodeHeaderValue. Anything else is returned unchanged.
        if (HeaderValueCodec.containsEncodedWord(result))
        {
            return HeaderValueCodec.decodeEncodedWords(result);
        }
        else if (HeaderValueCodec.isEncodedWord(result))
        {
            return HeaderValueCodec.decodeHeaderValue(result);
        }
        else
        {
            return result;
        }
    }
    /** 
     Sets the name of the attachment file.

     @param value 
    */
    public final void setFileName(String value)
    {
        // A null or empty name removes the parameter instead of storing a blank value.
        if (StringHelper.isNullOrEmpty(value))
        {
            this.getParameters().remove(ByteStringHelper.decode(new byte[] { }));
        }
        else
        {
            // Non-ASCII names are stored as encoded words in the fallback charset. Base64 is used
            // when isSpecialCharset reports that charset as special; ASCII names are stored
            // unchanged.
            boolean isAsciiText = HeaderValueCodec.isAsciiText(value, true);
            if (!isAsciiText)
            {
                Encodings ascii = EncodingHelper.getEncodingByName(HeaderValueCodec.fallbackCharsetName);
                boolean shouldUseBase64 = HeaderValueCodec.isSpecialCharset(ascii);
                String encoded = HeaderValueCodec.encodeEncodedWords(value,
                    ascii, shouldUseBase64);
                this.getParameters().set_Item(ByteStringHelper.decode(new byte[] { }), encoded);
            }
            else
            {
                this.getParameters().set_Item(ByteStringHelper.decode(new byte[] { }), value);
            }
        }
    }

    
    /** 
     Gets the creation date of a file.

     @return Date
    */
    public final Date getCreationDate()
    {
        // Missing or unparseable text reaches this conversion as DateTime.MinValue from
        // getCreationDateTime.
        return DateTimeConverter.toJavaDate(this.getCreationDateTime());
    }
    
    /** 
     * Gets the creation DateTime of a file.
     * @return DateTime.
     */
    DateTime getCreationDateTime() {
        // A missing parameter gives DateTime.MinValue. Otherwise DateTime.tryParse is tried first
        // and a success is returned in universal time. On failure DateTimeStringifier.parseDate is
        // tried, and a RuntimeException from it also gives MinValue, so bad text never throws from
        // here.
        String date = getParameters().get_Item(ByteStringHelper.decode(new byte[] { }));
        if (date == null)
        {
            return DateTime.MinValue.Clone();
        }
        DateTime result = new DateTime();
        // tryParse writes its result through this one-element array, and CloneTo copies it back
        // into result.
        DateTime[] temp = new DateTime[1];
        temp[0] = result;
        boolean b = DateTime.tryParse(StringHelper.trim(date, new char[] {}), temp);
        temp[0].CloneTo(result);
        if (b)
        {
            return result.toUniversalTime();
        }
        else
        {
            try
            {
                // parseDate starts at position 0 of the untrimmed text. The position array is
                // discarded afterwards.
                return DateTimeStringifier.parseDate(date, (new int[] { 0 }));
            }
            catch (RuntimeException e)
            {
                return DateTime.MinValue.Clone();
            }
        }

    }
    
    /** 
     Sets the creation date of a file.

     @param value 
    */
    public final void setCreationDate(Date value)
    {
        this.setCreationDateTime(DateTime.fromJava(value));
    }
    
    void setCreationDateTime(DateTime value)
    {
        // The date is stored as text from formatDate, so reading it back goes through the parse
        // path of getCreationDateTime.
        this.getParameters().set_Item(ByteStringHelper.decode(new byte[] { }), DateTimeStringifier.formatDate(
            value.Clone(), null));
    }

    
    /** 
     Gets the modification date of a file.

     @return Date
    */
    public final Date getModificationDate()
    {
        return DateTimeConverter.toJavaDate(this.getModificationDateTime());
    }
    
    /** 
     * Gets the modification DateTime of a file.
     * @return DateTime.
     */
    DateTime getModificationDateTime() {
        // This uses the same lookup and fallback order as getCreationDateTime, applied to its own
        // parameter key.
        String date = getParameters().get_Item(ByteStringHelper.decode(new byte[] { }));
        if (date == null)
        {
            return DateTime.MinValue.Clone();
        }
        DateTime result = new DateTime();
        DateTime[] temp = new DateTime[1];
        temp[0] = result;
        boolean b = DateTime.tryParse(StringHelper.trim(date, new char[] {}), temp);
        temp[0].CloneTo(result);
        if (b)
        {
            return result.toUniversalTime();
        }
        else
        {
            try
            {
                return DateTimeStringifier.parseDate(date, (new int[] { 0 }));
            }
            catch (RuntimeException e)
            {
                return DateTime.MinValue.Clone();
            }
        }

    }

    /** 
     Sets the modification date of a file.

     @param value 
    */
    public final void setModificationDate(Date value)
    {
        this.setModificationDateTime(DateTime.fromJava(value));
    }
    
    /** 
     Sets the modification DateTime of a file.
     @param value
    */
    void setModificationDateTime(DateTime value)
    {
        this.getParameters().set_Item(ByteStringHelper.decode(new byte[] { }), DateTimeStringifier.formatDate(
            value.Clone(), null));
    }

    /** 
     Gets a value indicating whether the message or attachment should be treated inline.

     @return boolean
    */
    public final boolean getInline()
    {
        // Inline only when the type equals INLINE exactly; String.equals is case-sensitive, and a
        // null type gives false.
        return DispositionTypeNames.INLINE.equals(this.dispositionType);
    }
    /** 
     Sets a value indicating whether the message or attachment should be treated inline.

     @param value 
    */
    public final void setInline(boolean value)
    {
        this.dirty = true;
        // Passing false sets the ATTACHMENT type rather than clearing the type.
        this.dispositionType = (value ? DispositionTypeNames.INLINE : DispositionTypeNames.ATTACHMENT);
    }

    
    /** 
     Gets the last file read date.

     @return Date
    */
    public final Date getReadDate()
    {
        return DateTimeConverter.toJavaDate(this.getReadDateTime());
    }
    /**
     * Gets the last file read DateTime.
     * @return DateTime
     */
    DateTime getReadDateTime() {
        // This uses the same lookup, universal-time conversion and MinValue fallback as the
        // creation date, applied to the read-date key.
        String date = getParameters().get_Item(ByteStringHelper.decode(new byte[] { }));
        if (date == null)
        {
            return DateTime.MinValue.Clone();
        }
        DateTime result = new DateTime();
        DateTime[] temp = new DateTime[1];
        temp[0] = result;
        boolean b = DateTime.tryParse(StringHelper.trim(date, new char[] {}), temp);
        temp[0].CloneTo(result);
        if (b)
        {
            return result.toUniversalTime();
        }
        else
        {
            try
            {
                return DateTimeStringifier.parseDate(date, (new int[] { 0 }));
            }
            catch (RuntimeException e)
            {
                return DateTime.MinValue.Clone();
            }
        }

    }
    /** 
     Sets the last file read date.

     @param value 
    */
    public final void setReadDate(Date value)
    {
        setReadDateTime(DateTime.fromJava(value));
    }
    /**
     * Sets the last file read DateTime.
     * @param value
     */
    void setReadDateTime(DateTime value) {
        this.getParameters().set_Item(ByteStringHelper.decode(new byte[] { }), DateTimeStringifier.formatDate(
                value.Clone(), null));
    }
    
    /** 
     Gets the size of the file used to generate the attachment.

     @return long
    */
    public final long getSize()
    {
        // A missing size parameter gives -1, so a return of -1 means the size was not set. Present
        // text is parsed with the culture's format provider.
        String sizeString = this.getParameters().get_Item(ByteStringHelper.decode(new byte[] { }));
        return sizeString == null ? -1 : LongParser.parse(sizeString,
            CultureInfoProvider.getFormatProvider());
    }
    /** 
     Sets the size of the file used to generate the attachment.

     @param value 
    */
    public final void setSize(long value)
    {
        // The size is stored as text, so getSize parses it again on every call.
        this.getParameters().set_Item(ByteStringHelper.decode(new byte[] { }),
                LongParser.format(value));
     }

    
	@Override
	public String toString()
	{
		// The value part comes first. Each optional part follows as ";key=value" in fixed order:
		// description, line count, content handler, code page, encoding, location, file name,
		// subject, date, type, name, size, charset. With value "v", line count 2 and code page -1,
		// the result is the value key, "=v", then ";", the line count key and "=2".
		TextBuffer textBuffer = new TextBuffer();
		textBuffer.append(ContentDisposition.valueKey);
		textBuffer.append('=');
		textBuffer.append(this.value);
		if (this.description != null)
		{
			textBuffer.append(';');
			textBuffer.append(ContentDisposition.descriptionKey);
			textBuffer.append('=');
			textBuffer.append(this.description);
		}
		if (this.lineCount >= 1)
		{
			textBuffer.append(';');
			textBuffer.append(ContentDisposition.lineCountKey);
			textBuffer.append('=');
			textBuffer.appendInt(this.lineCount);
		}
		if (this.contentHandler != null)
		{
			textBuffer.append(';');
			textBuffer.append(ContentDisposition.contentHandlerKey);
			textBuffer.append('=');
			textBuffer.append(this.contentHandler);
		}
		if (this.codePage >= 1)
		{
			textBuffer.append(';');
			textBuffer.append(ContentDisposition.codePageKey);
			textBuffer.append('=');
			textBuffer.appendInt(this.codePage);
		}
		// The list getters create empty lists on first call, so these size checks never see null.
		// Only nonempty lists are written, read through the field that the getter has just set.
		if (this.getEncodingParameter().size() != 0)
		{
			textBuffer.append(';');
			textBuffer.append(ContentDisposition.encodingKey);
			textBuffer.append('=');
			textBuffer.append(this.encodingParameter);
		}
		if (this.getLocationParameter().size() != 0)
		{
			textBuffer.append(';');
			textBuffer.append(ContentDisposition.locationKey);
			textBuffer.append('=');
			textBuffer.append(this.locationParameter);
		}
		if (this.getFileNameParameter().size() != 0)
		{
			textBuffer.append(';');
			textBuffer.append(ContentDisposition.fileNameKey);
			textBuffer.append('=');
			textBuffer.append(this.fileNameParameter);
		}
		if (this.getSubjectParameter().size() != 0)
		{
			textBuffer.append(';');
			textBuffer.append(ContentDisposition.subjectKey);
			textBuffer.append('=');
			textBuffer.append(this.subjectParameter);
		}
		if (this.getDateParameter().size() != 0)
		{
			textBuffer.append(';');
			textBuffer.append(ContentDisposition.dateKey);
			textBuffer.append('=');
			textBuffer.append(this.dateParameter);
		}
		if (this.getTypeParameter().size() != 0)
		{
			textBuffer.append(';');
			textBuffer.append(ContentDisposition.typeKey);
			textBuffer.append('=');
			textBuffer.append(this.typeParameter);
		}
		if (this.getNameParameter().size() != 0)
		{
			textBuffer.append(';');
			textBuffer.append(ContentDisposition.nameKey);
			textBuffer.append('=');
			textBuffer.append(this.nameParameter);
		}
		if (this.getSizeParameter().size() != 0)
		{
			textBuffer.append(';');
			textBuffer.append(ContentDisposition.sizeKey);
			textBuffer.append('=');
			textBuffer.append(this.sizeParameter);
		}
		if (this.getCharsetParameter().size() != 0)
		{
			textBuffer.append(';');
			textBuffer.append(ContentDisposition.charsetKey);
			textBuffer.append('=');
			textBuffer.append(this.charsetParameter);
		}
		return textBuffer.toString();
	}
    
    /** 
     Compares the specified object to the current object for equality.

     @param obj 
     @return true if the string forms compare equal
    */
    @Override
    public boolean equals(Object obj)
    {
        // A null argument gives false. Any other object is compared by its toString with case
        // ignored, so an object of another type with a matching string also counts as equal.
        if (obj == null)
        {
            return false;
        }
        int comparisonResult = StringHelper.compare(this.toString(), obj.toString(), StringComparison.OrdinalIgnoreCase);
        return comparisonResult == 0;
    }

    /** 
     Hashcode for caching/etc.

     @return the hash code of the string form
    */
    @Override
    public int hashCode()
    {
        // Each character is folded to upper case and then to lower case, so strings that equals
        // treats as equal hash alike. For "Ab", 'A' becomes 97 and 'b' stays 98, and the hash is
        // 31*97+98 = 3105.
        String s = this.toString();
        int h = 0;
        for (int i = 0; i < s.length(); i++)
        {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
        }
        return h;
    }
    
    private String dispositionType;
    private TrackingStringDictionary parameters;
    /**
     * Set by the no-argument constructor, setDispositionType and setInline, and carried over by
     * copy.
     */
    private boolean dirty;
    private boolean parametersDirty;
    private String rawDisposition;
    /**
     * The token at position 0 of the raw text becomes the disposition type. readToken advances the
     * position through the array, and the parameters are parsed from where it stopped.
     */
    private void parseDisposition()
    {
        this.parameters = new TrackingStringDictionary();
        int pos = 0;
        int[] pos1 = new int[1];
        pos1[0] = pos;
        this.dispositionType = DateTimeStringifier.readToken(this.rawDisposition, pos1, null);
        pos = pos1[0];
        this.parameters.parseParameters(this.rawDisposition, pos);
        // The dictionary is marked unmodified so that values read from the raw text do not count
        // as changes.
        this.parameters.setModified(false);
    }


	private String description;

	public String getDescription()
	{
		return this.description;
	}

	/**
	 * Null hides the description from toString; any other value is written after its key.
	 */
	public void setDescription(String value)
	{
		this.description = value;
	}

private LanguageIdList subjectParameter;

	public LanguageIdList getSubjectParameter()
	{
		// Like every list getter below, this creates an empty list on first call, so callers and
		// toString never get null.
		if (this.subjectParameter == null)
		{
			this.subjectParameter = new LanguageIdList();
		}
		return this.subjectParameter;
	}

// Parameters without a dedicated field
	private final Dictionary<String, String> extraParameters = new Dictionary<String, String>();

	private FieldValueList typeParameter;

	public FieldValueList getTypeParameter()
	{
		if (this.typeParameter == null)
		{
			this.typeParameter = new FieldValueList();
		}
		return this.typeParameter;
	}

private FieldValueList nameParameter;

	public FieldValueList getNameParameter()
	{
		if (this.nameParameter == null)
		{
			this.nameParameter = new FieldValueList();
		}
		return this.nameParameter;
	}

private FieldValueList fileNameParameter;

	public FieldValueList getFileNameParameter()
	{
		if (this.fileNameParameter == null)
		{
			this.fileNameParameter = new FieldValueList();
		}
		return this.fileNameParameter;
	}

	private FieldValueList dateParameter;

	public FieldValueList getDateParameter()
	{
		if (this.dateParameter == null)
		{
			this.dateParameter = new FieldValueList();
		}
		return this.dateParameter;
	}

private FieldValueList sizeParameter;

	public FieldValueList getSizeParameter()
	{
		if (this.sizeParameter == null)
		{
			this.sizeParameter = new FieldValueList();
		}
		return this.sizeParameter;
	}

private FieldValueList charsetParameter;

	public FieldValueList getCharsetParameter()
	{
		if (this.charsetParameter == null)
		{
			this.charsetParameter = new FieldValueList();
		}
		return this.charsetParameter;
	}

private FieldValueList encodingParameter;

	public FieldValueList getEncodingParameter()
	{
		if (this.encodingParameter == null)
		{
			this.encodingParameter = new FieldValueList();
		}
		return this.encodingParameter;
	}

private FieldValueList locationParameter;

	public FieldValueList getLocationParameter()
	{
		if (this.locationParameter == null)
		{
			this.locationParameter = new FieldValueList();
		}
		return this.locationParameter;
	}

/**
 * -1 means unset; toString writes the code page only when it is 1 or more.
 */
private int codePage = -1;

	public int getCodePage()
	{
		return this.codePage;
	}

private String value;

	public String getValue()
	{
		return this.value;
	}

public void setValue(String value)
	{
		this.value = value;
	}

/**
 * -1 means unset; toString writes the line count only when it is 1 or more.
 */
private int lineCount = -1;

	public int getLineCount()
	{
		return this.lineCount;
	}

public void setLineCount(int value)
	{
		this.lineCount = value;
	}

private DateTimeValue contentHandler;

	public DateTimeValue getContentHandler()
	{
		return this.contentHandler;
	}

public void setContentHandler(DateTimeValue value)
	{
		this.contentHandler = value;
		// Setting a content handler resets the code page to -1, so toString drops the code page
		// after this call.
		this.codePage = -1;
	}

	/**
	 * This constructor stores the value and code page directly without parsing. Its dictionary
	 * stays null until getParameters creates one, and a nonpositive code page is kept without the
	 * checks of the parsing constructor.
	 */
	public ContentDisposition(String sContentDisposition, int codePage)
	{
		this.setLineCount(-1);
		this.value = sContentDisposition;
		this.codePage = codePage;
	}

	/**
	 * The key names that toString writes in front of each part; they are static and decoded once
	 * at class load.
	 */
	private final static String valueKey = ResourceStringDecoder.decode(new byte[]{});

private final static String contentHandlerKey = ResourceStringDecoder.decode(new byte[]{});

private final static String codePageKey = ResourceStringDecoder.decode(new byte[]{});

private final static String lineCountKey = ResourceStringDecoder.decode(new byte[]{});

private final static String sizeKey = ResourceStringDecoder.decode(new byte[]{});

private final static String nameKey = ResourceStringDecoder.decode(new byte[]{});

private final static String typeKey = ResourceStringDecoder.decode(new byte[]{});

private final static String subjectKey = ResourceStringDecoder.decode(new byte[]{});

private final static String fileNameKey = ResourceStringDecoder.decode(new byte[]{});

private final static String locationKey = ResourceStringDecoder.decode(new byte[]{});

private final static String encodingKey = ResourceStringDecoder.decode(new byte[]{});

private final static String dateKey = ResourceStringDecoder.decode(new byte[]{});

private final static String charsetKey = ResourceStringDecoder.decode(new byte[]{});

private final static String descriptionKey = ResourceStringDecoder.decode(new byte[]{});

/**
 * Package-level keys shared with other classes; none of them is read by the code in this class.
 */
final static String keyA = ResourceStringDecoder.decode(new byte[]{});

final static String keyB = ResourceStringDecoder.decode(new byte[]{});

final static String keyC = ResourceStringDecoder.decode(new byte[]{});

final static String keyD = ResourceStringDecoder.decode(new byte[]{});

final static String keyE = ResourceStringDecoder.decode(new byte[]{});

final static String keyF = ResourceStringDecoder.decode(new byte[]{});

final static String keyG = ResourceStringDecoder.decode(new byte[]{});

// Maps parameter names to the case indexes used by the parsing constructor
	private final static FieldMap fieldMap = new FieldMap(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
}
