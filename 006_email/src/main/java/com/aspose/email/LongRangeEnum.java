/*
 * A named integer entry that can also carry a long range start and end. Only the start has a
 * getter, and the two shorter constructors leave both bounds at zero.
 */
package com.aspose.email;

class LongRangeEnum extends NamedEntry
{
    private long rangeStart;
	private long rangeEnd;
	
    LongRangeEnum(String name, int value, long rangeStart, long rangeEnd)
    {
        super(name, value);
        this.rangeStart = rangeStart;
		this.rangeEnd = rangeEnd;
    }


	protected LongRangeEnum()
    {
    }

    public LongRangeEnum(String name, int value)
	{
		super(name, value);
	}

	final long getRangeStart()
    {
        return rangeStart;
    }
}
