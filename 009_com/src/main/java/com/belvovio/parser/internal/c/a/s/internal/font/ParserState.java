/*
 * Holds the current key name, its parsed value and a depth code as one record. Type1FontParser
 * updates all three as its children report results.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

class ParserState
{
    private String name;
    private Object value;
    /**
     * Set next to each value, from 0 to 8 depending on which child parser produced the value.
     */
    private int depth;

    public final String getName()
    {
        return name;
    }
    public final void setName(String value)
    {
        this.name = value;
    }

    public final Object getValue()
    {
        return value;
    }
    public final void setValue(Object value)
    {
        this.value = value;
    }

    public final int getDepth()
    {
        return depth;
    }

    public final void setDepth(int value)
    {
        this.depth = value;
    }

}
