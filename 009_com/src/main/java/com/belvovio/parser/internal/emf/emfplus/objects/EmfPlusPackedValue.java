/*
 * Holds a single integer on top of the flagged base, assigned and returned unchanged.
 */
package com.belvovio.parser.internal.emf.emfplus.objects;

public final class EmfPlusPackedValue extends EmfPlusFlaggedBase
{
    private int value;

    public EmfPlusPackedValue()
    {
    }

    public int getValue()
    {
        return value;
    }

    public void setValue(int value)
    {
        this.value = value;
    }
}
