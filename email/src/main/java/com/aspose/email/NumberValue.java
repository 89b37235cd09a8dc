/*
 * An integer value that also carries the line and column given to its ExchangeRange base.
 */
package com.aspose.email;

class NumberValue extends ExchangeRange
{
    private final int value;

    public NumberValue(int line, int column, int value)
    {
        super(line, column);
        this.value = value;
    }

    public final int getValue()
    {
        return value;
    }
}
