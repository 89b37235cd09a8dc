/*
 * Mutable value snapshot of a lexer's position, line, column, length and mode. copy and both clone
 * methods return a new instance, and copyTo overwrites another one field by field. A saved
 * snapshot can therefore be edited and restored without changing the original.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectExtensions;
import com.aspose.email.system.Struct;

class LexerState extends Struct
{
    public int position;
    public int line;
    public int column;
    public int length;
    /**
     * The template parser sets mode to 0 on a restored snapshot so that a failed brace is lexed
     * again as text.
     */
    public int mode;

    public LexerState()
    {

    }

    public LexerState(int position, int line, int column, int length, int mode)
    {
        this.position = position;
        this.line = line;
        this.column = column;
        this.length = length;
        this.mode = mode;
    }

    public void copyTo(LexerState target)
    {
        target.position = this.position;
        target.line = this.line;
        target.column = this.column;
        target.length = this.length;
        target.mode = this.mode;
    }

    public LexerState copy()
    {
        LexerState result = new LexerState();
        this.copyTo(result);
        return result;
    }

    private boolean matchesFields(LexerState other)
    {
        return other.position == this.position && other.line == this.line && other.column == this.column && other.length == this.length && other.mode == this.mode;
    }

    @Override
    public Object clone()
    {
        return this.copy();
    }

    @Override
    public boolean equals(Object other)
    {
        assert other != null;

        if (ObjectExtensions.referenceEquals(null, other))
        {
            return false;
        }
        else if (ObjectExtensions.referenceEquals(this, other))
        {
            return true;
        }
        else
        {
            // Two distinct instances are equal when all five fields match.
            return !(other instanceof LexerState) ? false : this.matchesFields((LexerState)other);
        }
    }

    @Override
    public Object Clone()
    {
        return this.copy();
    }

    @Override
    public void CloneTo(Object target)
    {
        // The target must be a LexerState; any other object makes the cast throw
        // ClassCastException.
        this.copyTo((LexerState)target);
    }
}
