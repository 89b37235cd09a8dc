/*
 * Parses a parameter string of name=value pairs into typed fields and writes them back in a fixed
 * order. The constructor reads a name, looks it up in KEYWORD_INDEX, then reads its value. That
 * value becomes a string, an int, a date, or an IntegerList or ReferenceKeyList. Names not in the
 * index are kept in extraParameters. List fields are created lazily by their getters, and toString
 * calls each getter, so after it runs no list field is null. maxAge and sMaxAge use -1 for unset.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.system.collections.generic.Dictionary;

class ParameterizedValue
{
	/**
	 * These names are written by toString. Parsing matches names through KEYWORD_INDEX instead, so
	 * editing one of these constants does not change what the constructor accepts.
	 */
	private static final String KEY_NAME = EncodedStrings.decode(new byte[]{});
	private static final String KEY_LOCATION = EncodedStrings.decode(new byte[]{});
	private static final String KEY_MAX_AGE = EncodedStrings.decode(new byte[]{});
	private static final String KEY_S_MAX_AGE = EncodedStrings.decode(new byte[]{});
	private static final String KEY_TYPES = EncodedStrings.decode(new byte[]{});
	private static final String KEY_CHARSETS = EncodedStrings.decode(new byte[]{});
	private static final String KEY_LANGUAGES = EncodedStrings.decode(new byte[]{});
	private static final String KEY_EXTENSIONS = EncodedStrings.decode(new byte[]{});
	private static final String KEY_BOUNDARIES = EncodedStrings.decode(new byte[]{});
	private static final String KEY_COMMENTS = EncodedStrings.decode(new byte[]{});
	private static final String KEY_PARAMETERS = EncodedStrings.decode(new byte[]{});
	private static final String KEY_FILENAMES = EncodedStrings.decode(new byte[]{});
	private static final String KEY_ENCODINGS = EncodedStrings.decode(new byte[]{});
	private static final String KEY_COMMENT = EncodedStrings.decode(new byte[]{});
	static final String KEY_CHARSET = EncodedStrings.decode(new byte[]{});
	static final String KEY_LANGUAGE = EncodedStrings.decode(new byte[]{});
	static final String KEY_ENCODING = EncodedStrings.decode(new byte[]{});
	static final String KEY_BOUNDARY = EncodedStrings.decode(new byte[]{});
	static final String KEY_FILENAME = EncodedStrings.decode(new byte[]{});
	static final String KEY_PARAMETER = EncodedStrings.decode(new byte[]{});
	static final String KEY_DESCRIPTION = EncodedStrings.decode(new byte[]{});

	/**
	 * Each entry's position is the case number in the constructor's switch: 0 fills value, 1
	 * location, 2 maxAge, 3 sMaxAge, 4 to 12 the lists and 13 comment. Inserting or reordering
	 * entries shifts every later case.
	 */
	private static final CategoryMapper KEYWORD_INDEX = new CategoryMapper(
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{})
	);

	private String value;
	private DateTimeBase location;
	/**
	 * -1 means unset. toString writes this field only when it is at least 1, so 0 is never written
	 * either.
	 */
	private int maxAge = -1;
	private int sMaxAge = -1;
	private IntegerList types;
	private IntegerList charsets;
	private IntegerList languages;
	private ReferenceKeyList extensions;
	private IntegerList boundaries;
	private IntegerList comments;
	private IntegerList parameters;
	private IntegerList filenames;
	private IntegerList encodings;
	private String comment;
	/**
	 * Holds values whose names are not in KEYWORD_INDEX, keyed by the name as it appeared in the
	 * input.
	 */
	private final Dictionary<String, String> extraParameters = new Dictionary<String, String>();

	public ReferenceKeyList getExtensions()
	{
		// Created on first access so callers can add to it without a null check. Every list getter
		// below follows the same pattern.
		if (extensions == null) extensions = new ReferenceKeyList();
		return extensions;
	}

	public IntegerList getLanguages()
	{
		if (languages == null) languages = new IntegerList();
		return languages;
	}

	public IntegerList getCharsets()
	{
		if (charsets == null) charsets = new IntegerList();
		return charsets;
	}

	public IntegerList getBoundaries()
	{
		if (boundaries == null) boundaries = new IntegerList();
		return boundaries;
	}

	public IntegerList getFilenames()
	{
		if (filenames == null) filenames = new IntegerList();
		return filenames;
	}

	public IntegerList getTypes()
	{
		if (types == null) types = new IntegerList();
		return types;
	}

	public IntegerList getEncodings()
	{
		if (encodings == null) encodings = new IntegerList();
		return encodings;
	}

	public IntegerList getParameters()
	{
		if (parameters == null) parameters = new IntegerList();
		return parameters;
	}

	public IntegerList getComments()
	{
		if (comments == null) comments = new IntegerList();
		return comments;
	}

	public int getMaxAge()
	{
		return maxAge;
	}

	public ParameterizedValue(final String value)
	{
		// With both ';' and '=' as delimiters, the loop takes one token as a name and the next as
		// its value, so it relies on names and values alternating.
		final CommaTokenizer tokenizer = new CommaTokenizer(value, ";=");
		String name;

		while (tokenizer.hasMoreTokens())
		{
			name = tokenizer.nextToken();
			// A name seen twice overwrites the earlier field, since each case assigns rather than
			// merges. For example, a second list entry replaces the first IntegerList.
			switch (KEYWORD_INDEX.indexOf(name))
			{
				case 0: this.value = tokenizer.nextToken(); break;
				case 1: {
					// There are two parse paths. When the indexOf test passes, the text becomes a
					// UtcDateTime flagged as UTC. Otherwise the result of parseDateTime is cloned
					// into a plain DateTimeBase.
					String val = tokenizer.nextToken();
					if (val != null && StringHelper.indexOf(val, "") > -1) {
						this.location = new UtcDateTime(val);
						((UtcDateTime)this.location).setUtc(true);
					}
					else {
						this.location = new DateTimeBase(UtcDateTime.parseDateTime(val).Clone());
					}
				};
				break;
				// The raw token is stored as parsed. A value such as 0 or -5 is kept here but
				// omitted later by toString, which writes only values of 1 or more.
				case 2: maxAge = NumberParser.parseInt(tokenizer.nextToken()); break;
				case 3: sMaxAge = NumberParser.parseInt(tokenizer.nextToken()); break;
				case 4: types = new IntegerList(tokenizer.nextToken()); break;
				case 5: charsets = new IntegerList(tokenizer.nextToken()); break;
				case 6: languages = new IntegerList(tokenizer.nextToken()); break;
				case 7: extensions = new ReferenceKeyList(tokenizer.nextToken()); break;
				case 8: boundaries = new IntegerList(tokenizer.nextToken()); break;
				case 9: comments = new IntegerList(tokenizer.nextToken()); break;
				case 10: parameters = new IntegerList(tokenizer.nextToken()); break;
				case 11: filenames = new IntegerList(tokenizer.nextToken()); break;
				case 12: encodings = new IntegerList(tokenizer.nextToken()); break;
				case 13: comment = tokenizer.nextToken(); break;
				// Also reached for any index outside 0 to 13.
				default: extraParameters.set_Item(name, tokenizer.nextToken());
			}
		}
	}

	/**
	 * Builds an instance directly without parsing. List fields stay null until a getter or
	 * toString creates them.
	 */
	public ParameterizedValue(String value, int maxAge)
	{
		this.value = value;
		this.maxAge = maxAge;
	}

	@Override
	public String toString()
	{
		// Output order is fixed: value first, then comment, s-max-age, location and max-age, then
		// the non-empty lists. For example, new ParameterizedValue("abc", 30) gives
		// KEY_NAME=abc;KEY_MAX_AGE=30, with each key constant's text in place of its name.
		HtmlStringBuilder builder = new HtmlStringBuilder();
		builder.append(KEY_NAME);
		builder.append('=');
		// The name pair is always written, with no null check on value.
		builder.append(this.value);
		if (comment != null)
		{
		builder.append(';');
		builder.append(KEY_COMMENT);
		builder.append('=');
		builder.append(this.comment);
		}
		if (sMaxAge >= 1)
		{
			builder.append(';');
			builder.append(KEY_S_MAX_AGE);
			builder.append('=');
			builder.append(sMaxAge);
		}
		if (location != null)
		{
			builder.append(';');
			builder.append(KEY_LOCATION);
			builder.append('=');
			builder.append(location);
		}
		if (maxAge >= 1)
		{
			builder.append(';');
			builder.append(KEY_MAX_AGE);
			builder.append('=');
			builder.append(maxAge);
		}

		// The getter creates the list if it is null, so the direct field reference inside this
		// block is never null. The same holds for each list block below.
		if (getParameters().size() != 0)
		{
			builder.append(';');
			builder.append(KEY_PARAMETERS);
			builder.append('=');
			builder.append(this.parameters);
		}
		if (getComments().size() != 0)
		{
			builder.append(';');
			builder.append(KEY_COMMENTS);
			builder.append('=');
			builder.append(this.comments);
		}
		if (getBoundaries().size() != 0)
		{
			builder.append(';');
			builder.append(KEY_BOUNDARIES);
			builder.append('=');
			builder.append(this.boundaries);
		}
		if (getExtensions().size() != 0)
		{
			builder.append(';');
			builder.append(KEY_EXTENSIONS);
			builder.append('=');
			builder.append(this.extensions);
		}
		if (getFilenames().size() != 0)
		{
			builder.append(';');
			builder.append(KEY_FILENAMES);
			builder.append('=');
			builder.append(this.filenames);
		}
		if (getLanguages().size() != 0)
		{
			builder.append(';');
			builder.append(KEY_LANGUAGES);
			builder.append('=');
			builder.append(this.languages);
		}
		if (getCharsets().size() != 0)
		{
			builder.append(';');
			builder.append(KEY_CHARSETS);
			builder.append('=');
			builder.append(this.charsets);
		}
		if (getTypes().size() != 0)
		{
			builder.append(';');
			builder.append(KEY_TYPES);
			builder.append('=');
			builder.append(this.types);
		}
		if (getEncodings().size() != 0)
		{
			builder.append(';');
			builder.append(KEY_ENCODINGS);
			builder.append('=');
			builder.append(this.encodings);
		}
		return builder.toString();
	}

	/**
	 * Get or Set the value.
	 * @return The value.
	 */
	public String getValue()
	{
		return this.value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}


	public int getSMaxAge()
	{
		return this.sMaxAge;
	}

    /**
     * Values below 1 make toString skip s-max-age.
     */
    public void setSMaxAge(int sMaxAge)
    {
        this.sMaxAge = sMaxAge;
    }

    /**
     * Get or Set the location.
     * @return The location.
     */
    public DateTimeBase getLocation()
    {
        return this.location;
    }

    public void setLocation(DateTimeBase value)
    {
        // Setting a location, even to null, resets maxAge to -1, so a later toString omits
        // max-age.
        this.location = value;
        this.maxAge = -1;
    }

    public String getComment()
    {
        return comment;
    }

    public void setComment(String comment)
    {
        this.comment = comment;
    }

}
