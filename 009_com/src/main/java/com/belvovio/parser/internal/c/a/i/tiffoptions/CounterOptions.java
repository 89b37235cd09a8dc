package com.belvovio.parser.internal.c.a.i.tiffoptions;

public class CounterOptions extends LegacyRasterOptions
{

    /**
     * No setter exists. Only the copy constructor assigns count, so new instances report 0.
     */
    private int count = 0;

    public CounterOptions()
    {
    }

    public int getCount()
    {
        return this.count;
    }

    protected CounterOptions(CounterOptions source)
    {
        super(source);
        count = source.count;
    }

    /**
        Creates a new object that is a copy of the current instance.
    */
    @Override
    protected Object memberwiseClone()
    {
        return new CounterOptions(this);
    }
}
