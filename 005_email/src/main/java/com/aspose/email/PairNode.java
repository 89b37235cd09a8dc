package com.aspose.email;

class PairNode extends ExchangeRange
{
	final ExchangeRange first;
	final ExchangeRange second;

	public PairNode(int left, int right, ExchangeRange first, ExchangeRange second)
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
