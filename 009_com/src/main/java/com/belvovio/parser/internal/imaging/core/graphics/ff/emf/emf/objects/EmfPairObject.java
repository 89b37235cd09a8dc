/*
 * Adds two plain integers to the full EmfContext state, so it also inherits the version check and
 * the signature test.
 */
package com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects;

public final class EmfPairObject extends EmfContext
{
    private int first;
    private int second;

    public int getFirst()
    {
        return first;
    }

    public void setFirst(int value)
    {
        first = value;
    }

    public int getSecond()
    {
        return second;
    }

    public void setSecond(int value)
    {
        second = value;
    }
}
