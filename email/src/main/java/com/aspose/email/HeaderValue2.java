/*
 * Base for named header blocks. Each holds a name and a HeaderCollection2 that is never null. Its
 * shared name constants are what HeaderFactory compares against when it picks a subclass. toString
 * prints the headers between an OPEN:name line and a CLOSE:name line.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;

abstract class HeaderValue2
{
	static final String OPEN = zblm.a(new byte[]{});
	static final String CLOSE = zblm.a(new byte[]{});
	static final String MAPI_NAME = zblm.a(new byte[]{});
	static final String CALENDAR_NAME = zblm.a(new byte[]{});
	static final String ITEM_NAME = zblm.a(new byte[]{});
	static final String BLOCK_NAME = zblm.a(new byte[]{});
	static final String SETTINGS_NAME = zblm.a(new byte[]{});
	static final String ENTRY_NAME = zblm.a(new byte[]{});
	static final String SECTION_NAME = zblm.a(new byte[]{});
	private final String name;
	private final HeaderCollection2 headers;
	public String getName()
	{
		return this.name;
	}
	protected HeaderValue2(String name)
	{
		this(name, new HeaderCollection2());
	}
	/**
	 * A null collection becomes a new empty one, so getHeaders and the lookups below never hit
	 * null.
	 */
	protected HeaderValue2(String name, HeaderCollection2 headers)
	{
		this.name = name;
		HeaderCollection2 temp = headers;
		if (headers == null)
		{
			temp = new HeaderCollection2();
		}
		this.headers = temp;
	}
	/**
	 * Each marker line is OPEN or CLOSE, a colon, the name, then TextEncoder.EMPTY. The header
	 * collection's own text goes between the two.
	 */
	public String toString()
	{
		TextBuilder builder = new TextBuilder();
		builder.append(OPEN);
		builder.append(':');
		builder.append(this.getName());
		builder.append(TextEncoder.EMPTY);
		builder.append(this.getHeaders());
		builder.append(CLOSE);
		builder.append(':');
		builder.append(this.getName());
		builder.append(TextEncoder.EMPTY);
		return builder.toString();
	}
	public final HeaderCollection2 getHeaders()
	{
		return this.headers;
	}
	/**
	 * Both lookups pass through to the collection; matching and missing-name results come from
	 * HeaderCollection2.
	 */
	public final HeaderCollection2 getHeadersByName(String name)
	{
		return this.getHeaders().getHeadersNamed(name);
	}
	public final HeaderValue getHeader(String name)
	{
		return this.getHeaders().getHeader(name);
	}
}
