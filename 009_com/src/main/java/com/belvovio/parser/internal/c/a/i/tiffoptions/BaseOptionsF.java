package com.belvovio.parser.internal.c.a.i.tiffoptions;

public class BaseOptionsF extends BaseRasterOptions
{
    /**
        Empty constructor.
    */
    public BaseOptionsF()
    {
    }

    /**
     * Delegates to BaseRasterOptions, since this class declares no state of its own.
     */
    protected BaseOptionsF(BaseOptionsF source)
    {
        super(source);
    }

    /**
        Creates a new object that is a copy of the current instance.
    */
    @Override
    protected Object memberwiseClone()
    {
        return new BaseOptionsF(this);
    }
}
