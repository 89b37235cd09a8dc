package com.aspose.email;

/**
 * A node of a parsed template expression, placed by the line and column where it starts.
 */
abstract class ExprNode extends Node2
{
    protected ExprNode(int line, int column)
    {
        super(line, column);
    }
}
