/*
 * Pair of integers that can only be written: values can be set, but the class exposes no getters.
 */
package com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects;

public final class EmfIntPairObject extends EmfItemBase
{
    private int first;
    private int second;

    public void setFirst(int value)
    {
        first = value;
    }

    public void setSecond(int value)
    {
        second = value;
    }
}
