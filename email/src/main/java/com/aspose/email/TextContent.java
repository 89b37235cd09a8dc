/*
 * Header value holding the given content, unquoted once at construction and returned by getValue.
 */
package com.aspose.email;

class TextContent extends HeaderValue
{
	private final String text;

	public TextContent(String content)
	{
		super(zbpb.a(new byte[]{}));

		this.text = StringHelper.unquote(content);
	}

	@Override
	protected String getValue()
	{
		return this.text;
	}
}
