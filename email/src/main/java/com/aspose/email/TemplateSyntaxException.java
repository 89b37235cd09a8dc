/*
 * Syntax error that carries the line and column where it occurred. It also carries a position when
 * the four-argument constructor is used; otherwise getPosition returns 0.
 */
package com.aspose.email;

class TemplateSyntaxException extends AsposeException
{
    private final int line;
    private final int column;

    public TemplateSyntaxException(String message, int line, int column)
    {
        super(message);
        this.line = line;
        this.column = column;
    }

    public TemplateSyntaxException(String message, int line, int column, int position)
    {
        this(message, line, column);
        this.position = position;
    }

    private int position;

    public final int getPosition()
    {
        return position;
    }

    public final int getColumn()
    {
        return column;
    }

    public final int getLine()
    {
        return line;
    }
}
