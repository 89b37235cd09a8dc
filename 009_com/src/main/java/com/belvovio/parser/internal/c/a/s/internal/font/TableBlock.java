/*
 * Abstract ScriptTableBase that passes the table length to its base and keeps a size for
 * subclasses.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

public abstract class TableBlock extends ScriptTableBase {
    protected int size;

    public TableBlock(long tableLength, int size) {
        super(tableLength);
        this.size = size;
    }
}
