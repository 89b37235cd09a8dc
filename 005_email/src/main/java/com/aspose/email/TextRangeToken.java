/*
 * A TextToken carrying start and end positions; only start has a getter, and the two-argument and
 * no-argument constructors leave both at zero.
 */
package com.aspose.email;

class TextRangeToken extends TextToken
{
	private long start;
	private long end;

	TextRangeToken(String value, int offset, long start, long end)
	{
		super(value, offset);

		this.start = start;
		this.end = end;
	}

	protected TextRangeToken()
	{
	}

    public TextRangeToken(String value, int offset)
    {
        super(value, offset);
    }

    final long getStart()
	{
		return start;
	}
}
