/*
 * Unquotes the given text once at construction; getValue returns that stored result.
 */
package com.aspose.email;

class TextNode extends HeaderValue
{
	public TextNode(String text)
	{
		super(stringConstJ);

		this.text = TextEscaper.unquote(text);
	}

	private final String text;

	@Override protected String getValue()
	{
		return text;
	}
}
