/*
 * Base for a named header field with a parameter collection; subclasses supply the value through
 * getValue and setValue. toString renders the name, the parameters, a colon and the value, then
 * folds the line once it grows long. An enabled Toggleable field has delimiters stripped from its
 * value. HeaderCollection2 joins these strings to print a whole header block and indexes fields by
 * getName.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.hu.ResponseCodeFormatter;

abstract class HeaderField2
{
	// Property names shared by the header fields.
	static final String PROPERTY_NAME_1 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_2 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_3 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_4 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_5 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_6 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_7 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_8 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_9 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_10 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_11 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_12 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_13 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_14 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_15 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_16 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_17 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_18 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_19 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_20 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_21 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_22 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_23 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_24 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_25 = StringDecoder.decode(new byte[] {});
	static final String ZONE_ID_PROPERTY = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_27 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_28 = StringDecoder.decode(new byte[] {});
	static final String ZONE_OFFSET_PROPERTY = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_30 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_31 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_32 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_33 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_34 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_35 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_36 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_37 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_38 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_39 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_40 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_41 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_42 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_43 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_44 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_45 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_46 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_47 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_48 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_49 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_50 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_51 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_52 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_53 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_54 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_55 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_56 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_57 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_58 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_59 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_60 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_61 = StringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME_62 = StringDecoder.decode(new byte[] {});
	
	/**
	 * Fixed at construction; HeaderCollection2 indexes, filters and removes fields by this value.
	 */
	private final String name;
	/**
	 * Never null: a null argument is replaced by an empty collection, so getParameter and
	 * addParameter need no check.
	 */
	private final ParameterCollection params;

	/**
	 * Starts with an empty parameter collection.
	 */
	protected HeaderField2(String name)
	{
		this(name, new ParameterCollection());
	}

	protected HeaderField2(String name, ParameterCollection parameters)
	{
		this.name = name;
		ParameterCollection list = parameters;
		if (list == null)
		{
			list = new ParameterCollection();
		}
		this.params = list;
	}

	public String getName()
	{
		return this.name;
	}

	@Override
	public String toString()
	{
		TextBuilder builder = new TextBuilder();
		builder.append(this.getName()); 
		if (this.getParameters() != null)
		{
			builder.append(this.getParameters());
		}
		builder.append(':');
		Toggleable toggleable = ResponseCodeFormatter.tryCast(this, Toggleable.class);
		// Only an enabled Toggleable field has its value run through stripDelimiters; a field
		// disabled by the parse flag is written as it is.
		if ((toggleable != null) && toggleable.isEnabled())
		{
			builder.append(CsvText.stripDelimiters(CsvText.toStringOrEmpty(this.getValue())));
		}
		else
		{
			builder.append(CsvText.toStringOrEmpty(this.getValue()));
		}
		builder.append(CsvText.EMPTY);
		foldLine(builder);
		return builder.toString();
	}

	// Inserts a break after column 75 and then every 78 characters once the text is longer than 77.
	private void foldLine(TextBuilder builder)
	{
		if (builder.getLength() > 77)
		{
			for (int i = 75; i < builder.getLength(); i += 78)
			{
			    builder.insert(i, StringDecoder.decode(new byte[] {}));
			}
		}
	}

	public final ParameterCollection getParameters()
	{
		return this.params;
	}

	/**
	 * Delegates to findItem on the collection that this field always holds.
	 */
	public final HeaderField getParameter(String paramName)
	{
		return this.getParameters().findItem(paramName);
	}

	/**
	 * Appends to the same collection that toString renders, so the parameter appears in the next
	 * toString.
	 */
	public final void addParameter(HeaderField param)
	{
		this.params.addItem(param);
	}

	/**
	 * Subclasses store and parse the value; toString reads it only through getValue.
	 */
	protected abstract void setValue(String value);

	protected abstract String getValue();
}
