package com.aspose.email;

/**
 * Base of the items a template is parsed into: the line and column where the item starts in the template text.
 */
abstract class TemplateItemBase {
    private final int line;
    private final int column;

    protected TemplateItemBase(int line, int column) {
        this.line = line;
        this.column = column;
    }

    public final int getLine() {
        return line;
    }

    public final int getColumn() {
        return column;
    }
}
