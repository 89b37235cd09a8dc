package com.aspose.email;

import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.collections.generic.Dictionary;

class ContentDisposition
{	
	private String description;

	public String getDescription()
	{
		return this.description;
	}

	public void setDescription(String value)
	{
		this.description = value;
	}
	private LanguageIdList subjectParameter;

	public LanguageIdList getSubjectParameter()
	{
		if (this.subjectParameter == null)
		{
			this.subjectParameter = new LanguageIdList();
		}
		return this.subjectParameter;
	}
	// Parameters without a dedicated field
	private final Dictionary<String, String> extraParameters = new Dictionary<String, String>();

	private ValueList typeParameter;

	public ValueList getTypeParameter()
	{
		if (this.typeParameter == null)
		{
			this.typeParameter = new ValueList();
		}
		return this.typeParameter;
	}
	private ValueList nameParameter;

	public ValueList getNameParameter()
	{
		if (this.nameParameter == null)
		{
			this.nameParameter = new ValueList();
		}
		return this.nameParameter;
	}
	private ValueList fileNameParameter;

	public ValueList getFileNameParameter()
	{
		if (this.fileNameParameter == null)
		{
			this.fileNameParameter = new ValueList();
		}
		return this.fileNameParameter;
	}

	private ValueList dateParameter;

	public ValueList getDateParameter()
	{
		if (this.dateParameter == null)
		{
			this.dateParameter = new ValueList();
		}
		return this.dateParameter;
	}
	private ValueList sizeParameter;

	public ValueList getSizeParameter()
	{
		if (this.sizeParameter == null)
		{
			this.sizeParameter = new ValueList();
		}
		return this.sizeParameter;
	}
	private ValueList charsetParameter;

	public ValueList getCharsetParameter()
	{
		if (this.charsetParameter == null)
		{
			this.charsetParameter = new ValueList();
		}
		return this.charsetParameter;
	}
	private ValueList encodingParameter;

	public ValueList getEncodingParameter()
	{
		if (this.encodingParameter == null)
		{
			this.encodingParameter = new ValueList();
		}
		return this.encodingParameter;
	}
	private ValueList locationParameter;

	public ValueList getLocationParameter()
	{
		if (this.locationParameter == null)
		{
			this.locationParameter = new ValueList();
		}
		return this.locationParameter;
	}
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
	private int lineCount = -1;

	public int getLineCount()
	{
		return this.lineCount;
	}
	public void setLineCount(int value)
	{
		this.lineCount = value;
	}
	private TimestampProperty contentHandler;

	public TimestampProperty getContentHandler()
	{
		return this.contentHandler;
	}
	public void setContentHandler(TimestampProperty value)
	{
		this.contentHandler = value;
		this.codePage = -1;
	}
	
	public ContentDisposition(String sContentDisposition, int codePage)
	{
		this.setLineCount(-1);
		this.value = sContentDisposition;
		this.codePage = codePage;
	}
	
	public ContentDisposition(String sContentDisposition)
	{
		this.setLineCount(-1);
		ValueTokenizer tokenizer = new ValueTokenizer(sContentDisposition, ";=");
		while (tokenizer.hasMoreTokens())
		{
			String key = tokenizer.nextToken();
			if (StringHelper.isNullOrEmpty(key))
			{
				continue;
			}
			switch (fieldMap.getIndex(StringHelper.trim(key)))
			{
				case 0:
					this.value = tokenizer.nextToken();
					continue;
				case 1:
					{
						String dvalue = tokenizer.nextToken();
						if (dvalue != null && StringHelper.indexOf(dvalue, "", (short) 4) > -1)
						{
							this.contentHandler = new DateTimeValue2(dvalue);
							((DateTimeValue2)this.contentHandler).setUtc(true);
						}
						else
						{
							this.contentHandler = new TimestampProperty(DateTimeValue2.parse(dvalue).Clone());
						}
						continue;
					}
				case 2:
					this.codePage = NumberFormatter.parseInt(tokenizer.nextToken());
					if (this.codePage <= 0)
					{
						AsposeException exception = new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[0]));
						exception.setContext(ResourceStringDecoder.decode(new byte[]{}));
						if (exception.tryIgnore(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})))
						{
							continue;
						}
						throw exception;
					}
					continue;
				case 3:
					this.lineCount = NumberFormatter.parseInt(tokenizer.nextToken());
					if (this.getLineCount() <= 0)
					{
						AsposeException exception = new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[0]));
						exception.setContext(ResourceStringDecoder.decode(new byte[]{}));
						if (!exception.tryIgnore(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})))
						{
							throw exception;
						}
					}
					continue;
				case 4:
					this.sizeParameter = new ValueList(tokenizer.nextToken());
					continue;
				case 5:
					this.nameParameter = new ValueList(tokenizer.nextToken());
					continue;
				case 6:
					this.typeParameter = new ValueList(tokenizer.nextToken());
					continue;
				case 7:
					this.subjectParameter = new LanguageIdList(tokenizer.nextToken());
					continue;
				case 8:
					this.fileNameParameter = new ValueList(tokenizer.nextToken());
					continue;
				case 9:
					this.locationParameter = new ValueList(tokenizer.nextToken());
					continue;
				case 10:
					this.encodingParameter = new ValueList(tokenizer.nextToken());
					continue;
				case 11:
					this.dateParameter = new ValueList(tokenizer.nextToken());
					continue;
				case 12:
					this.charsetParameter = new ValueList(tokenizer.nextToken());
					continue;
				case 13:
					this.description = tokenizer.nextToken();
					continue;
				default:
					this.extraParameters.set_Item(key, tokenizer.nextToken());
					break;
			}
		}
	}
	
	@Override
	public String toString()
	{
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
