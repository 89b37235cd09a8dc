/*
 * Holds one text value for a header field and lets callers switch the field on or off through
 * Toggleable. The base HeaderField gets the type name decoded once into FIELD_TYPE, plus the
 * owning NamedValueList in one constructor. setValue and getValue only store and return text.
 * Fourteen shared presets are built at class load through the String constructor.
 */
package com.aspose.email;

class TextHeaderField extends HeaderField implements Toggleable
{
	private static final String FIELD_TYPE = StringDecoder.decode(new byte[]{});
	private String text;

	public TextHeaderField()
	{
		super(FIELD_TYPE);
	}

    /**
     * Passes a freshly decoded name to the base and keeps CsvText.unquote(source) in unquoted;
     * text stays null, so getValue returns null until setValue runs.
     */
    public TextHeaderField(String source) {
        super(StringDecoder.decode(new byte[] {}));
        unquoted = CsvText.unquote(source);
    }

	/**
	 * After the base constructor takes the collection, the second argument is stored through
	 * setValue as the field's text.
	 */
	public TextHeaderField(NamedValueList messageHeader, String headerName)
	{
		super(FIELD_TYPE, messageHeader);
		this.setValue(headerName);
	}

	@Override
	protected void setValue(String headerValue)
	{
		text = headerValue;
	}

	@Override
	protected String getValue()
	{
		return text;
	}

	/**
	 * Starts true whichever constructor runs, because field initializers run before each
	 * constructor body.
	 */
	private boolean enabled = true;

	@Override
	public boolean isEnabled()
	{
		return enabled;
	}

	@Override
	public void setEnabled(boolean value)
	{
		enabled = value;
	}


    public static final TextHeaderField FIRST_PRESET = new TextHeaderField(StringDecoder.decode(new byte[]{}));

public static final TextHeaderField SECOND_PRESET = new TextHeaderField(StringDecoder.decode(new byte[]{}));

public static final TextHeaderField THIRD_PRESET = new TextHeaderField(StringDecoder.decode(new byte[]{}));

public static final TextHeaderField FOURTH_PRESET = new TextHeaderField(StringDecoder.decode(new byte[]{}));

public static final TextHeaderField FIFTH_PRESET = new TextHeaderField(StringDecoder.decode(new byte[]{}));

public static final TextHeaderField SIXTH_PRESET = new TextHeaderField(StringDecoder.decode(new byte[]{}));

public static final TextHeaderField SEVENTH_PRESET = new TextHeaderField(StringDecoder.decode(new byte[]{}));

public static final TextHeaderField EIGHTH_PRESET = new TextHeaderField(StringDecoder.decode(new byte[]{}));

public static final TextHeaderField NINTH_PRESET = new TextHeaderField(StringDecoder.decode(new byte[]{}));

public static final TextHeaderField TENTH_PRESET = new TextHeaderField(StringDecoder.decode(new byte[]{}));

public static final TextHeaderField ELEVENTH_PRESET = new TextHeaderField(StringDecoder.decode(new byte[]{}));

public static final TextHeaderField TWELFTH_PRESET = new TextHeaderField(StringDecoder.decode(new byte[]{}));

public static final TextHeaderField THIRTEENTH_PRESET = new TextHeaderField(StringDecoder.decode(new byte[]{}));

public static final TextHeaderField FOURTEENTH_PRESET = new TextHeaderField(StringDecoder.decode(new byte[]{}));

    private String unquoted;
}
