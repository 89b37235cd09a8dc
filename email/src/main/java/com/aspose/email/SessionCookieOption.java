/*
 * Splits a semicolon-delimited value into up to three parts, stored as primary, secondary and
 * tertiary, and joins them back in that order. Tokens after the third are dropped, so "a;b;c;d"
 * keeps a, b and c and is written back as "a;b;c".
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;

class SessionCookieOption extends ContentLine
{
	static final String SESSION_COOKIE_KIND = StringDecoder.decode(new byte[]{});
	private String secondary;
	
	public String getSecondary()
	{
		return secondary;
	}

	private String tertiary;
	
	public String getTertiary()
	{
		return tertiary;
	}

	private String primary;
	
	public String getPrimary()
	{
		return primary;
	}

	public SessionCookieOption()
	{
		super(SESSION_COOKIE_KIND);
	}

	public SessionCookieOption(HeaderCollection2 ok, String text)
	{
		super(SESSION_COOKIE_KIND, ok);
		setValue(text);
	}

	@Override
	protected void setValue(String value)
	{
		// Parts absent from the new text are not reset, so after "a;b" a second call with "x"
		// leaves primary x and secondary still b.
		Tokenizer tokenizer = new Tokenizer(value, ";");
		if (tokenizer.hasNext())
		{
			this.primary = tokenizer.nextToken();
		}
		if (tokenizer.hasNext())
		{
			this.secondary = tokenizer.nextToken();
		}
		if (tokenizer.hasNext())
		{
			this.tertiary = tokenizer.nextToken();
		}
	}

	@Override
	protected String getValue()
	{
		TextBuilder sb = new TextBuilder();
		// Each null part is left out with its separator; with no primary but a secondary set, the
		// output starts with ';'.
		if (getPrimary() != null)
		{
			sb.append(getPrimary());
		}
		if (getSecondary() != null)
		{
			sb.append(';');
			sb.append(getSecondary());
		}
		if (getTertiary() != null)
		{
			sb.append(';');
			sb.append(getTertiary());
		}
		return sb.toString();
	}
}
