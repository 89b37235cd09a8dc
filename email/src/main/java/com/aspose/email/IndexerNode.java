/*
 * A range from left to right that carries two further ranges, first and second, fixed when it is
 * built.
 */
package com.aspose.email;

class IndexerNode extends ExchangeRange
{
	final ExchangeRange first;
	final ExchangeRange second;

	public IndexerNode(int left, int right, ExchangeRange first, ExchangeRange second)
	{
		super(left, right);
		this.first = first;
		this.second = second;
	}

	public final ExchangeRange getFirst()
	{
		return first;
	}

	public final ExchangeRange getSecond()
	{
		return second;
	}
}
