/*
 * Extends EmfContext with three plain integers, each stored as given. All header fields and checks
 * come from the parent.
 */
package com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects;

public final class EmfTripleObject extends EmfContext
{
    private int first;
    private int second;
    private int third;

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

    public int getThird()
    {
        return third;
    }

    public void setThird(int value)
    {
        third = value;
    }
}
