/*
 * Extends ExchangeRange's size and estimate with an inner ExchangeRange and a tag string, both
 * fixed at construction and read-only.
 */
package com.aspose.email;

class ImapNestedResponse extends ExchangeRange
{

	private final ExchangeRange inner;
	private final String tag;

	public ImapNestedResponse(int size, int estimateSize, ExchangeRange inner, String tag)
	{
		super(size, estimateSize);
		this.inner = inner;
		this.tag = tag;
	}

	public final ExchangeRange getInner()
	{
		return inner;
	}

	public final String getTag()
	{
		return tag;
	}

}
