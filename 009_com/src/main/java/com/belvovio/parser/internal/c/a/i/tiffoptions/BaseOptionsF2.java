package com.belvovio.parser.internal.c.a.i.tiffoptions;

public class BaseOptionsF2 extends BaseRasterOptions
{
    /**
        Empty constructor.
    */
    public BaseOptionsF2()
    {
    }

    /**
     * Public, unlike BaseOptionsF's copy constructor. All copied state lives in BaseRasterOptions.
     */
    public BaseOptionsF2(BaseOptionsF2 source)
    {
        super(source);
    }

    /**
        Creates a new object that is a copy of the current instance.
    */
    @Override
    protected Object memberwiseClone()
    {
        return new BaseOptionsF2(this);
    }
}
