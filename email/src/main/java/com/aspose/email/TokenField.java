package com.aspose.email;

/**
 * Represents a token.
 */
class TokenField extends NamedValue2
{
	private static final String TOKEN_FIELD_TYPE = StringDecoder.decode(new byte[]{});
	public static final TokenField PLACEHOLDER = new TokenField(StringDecoder.decode(new byte[]{}));

	public static final TokenField DEFAULT_TOKEN = new TokenField(StringDecoder.decode(new byte[]{}));

	private final String text;

	/**
	 * Initializes a new instance of the TokenField class.
	 * 
	 * @param text
	 *            The text.
	 */
	public TokenField(String text)
	{
		super(TOKEN_FIELD_TYPE);
		this.text = CsvText.unquote(text);
	}

    @Override
	protected String getValue()
	{
		return text;
	}
}
