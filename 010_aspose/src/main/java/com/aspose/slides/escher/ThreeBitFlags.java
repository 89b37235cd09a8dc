/*
 * Holds a value with id 927 in a PropertyValue and exposes bits 0, 1 and 2 through getters and
 * setters that mask to 32 bits and rewrite the value via setValue.
 */
package com.aspose.slides.escher;

public class ThreeBitFlags extends PropertyValue
{
    /** 
     * Определяет параметры установки трех битов.
     
     * @param propertyValue Значение свойства.
    */
    public ThreeBitFlags(long propertyValue) 
    {
        super(927, false, propertyValue);
    }

    /** 
     * Определяет параметры установки трех битов.
    */
    public ThreeBitFlags() 
    {
        super(927, false, 0);
        // Each clearing call passes the current value, masked to 32 bits with its own bit off, to
        // setValue, so after all three calls the getters for bits 0 to 2 read false.
        setBit0(false);
        setBit1(false);
        setBit2(false);
    }

    public boolean isBit0()
    {
        return (getValue() & 4294967295l & 1l) == 1l;
    }

    public void setBit0(boolean value)
    {
        setValue(value ? getValue() & 4294967295l | 1l : getValue() & 4294967295l & (1l ^ 4294967295l));
    }

    public boolean isBit1()
    {
        return (getValue() & 4294967295l & 2l) == 2l;
    }

    public void setBit1(boolean value)
    {
        setValue(value ? getValue() & 4294967295l | 2l : getValue() & 4294967295l & (2l ^ 4294967295l));
    }

    public boolean isBit2()
    {
        return (getValue() & 4294967295l & 4l) == 4l;
    }

    public void setBit2(boolean value)
    {
        setValue(value ? getValue() & 4294967295l | 4l : getValue() & 4294967295l & (4l ^ 4294967295l));
    }
}
