package com.aspose.email;

/**
 * A node of a parsed template: it remembers the line and column where its text starts.
 */
abstract class Node2
{
    private final int line;
    private final int column;

    protected Node2(int line, int column)
    {
        this.line = line;
        this.column = column;
    }

    public final int getLine()
    {
        return line;
    }

    public final int getColumn()
    {
        return column;
    }
}
