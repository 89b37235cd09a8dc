/*
 * An AbstractIntRange built from two ints that carries a third int, fixed at construction and
 * returned by getExtra.
 */
package com.aspose.email;

class IntPairValue extends AbstractIntRange
{
    private final int extra;

    public IntPairValue(int first, int second, int extra)
    {
        super(first, second);
        this.extra = extra;
    }

    public final int getExtra()
    {
        return this.extra;
    }
}
