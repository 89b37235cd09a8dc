package com.belvovio.parser.internal.c.a.i.t.state;

/**
 * Provides access to state specific data.
 */
public class CursorState
{
    /**
     * Plain holders. Only length can be read back through this class.
     */
    private Object key;
    private Object value;
    private int start;
    private int length;

    /**
     * Sets a cursor key.
     *
     * @param value A value.
     */
    public final void setKey( Object value )
    {
        key = value;
    }

    /**
     * Sets a cursor value.
     *
     * @param value A value.
     */
    public final void setValue( Object value )
    {
        this.value = value;
    }

    /**
     * Sets a cursor start offset.
     *
     * @param value A value.
     */
    public final void setStart( int value )
    {
        start = value;
    }

    /**
     * Gets a cursor length.
     *
     * @return A value.
     */
    public final int getLength(  )
    {
        return length;
    }

    /**
     * Sets a cursor length.
     *
     * @param value A value.
     */
    public final void setLength( int value )
    {
        length = value;
    }

    /**
     * This is a shallow copy: key and value refer to the same objects as the original, so changing
     * those objects affects both.
     */
    public final CursorState copy(  )
    {
        CursorState result = new CursorState(  );
        result.key = this.key;
        result.value = this.value;
        result.start = this.start;
        result.length = this.length;
        return result;
    }
}
