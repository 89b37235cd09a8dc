/*
 * Gives read and write access to one entry of a token table, namely the entry at the table's
 * current index. It keeps no index of its own, so every call reads whichever entry the table's
 * cursor last selected, and the result can change if the cursor moves between calls. Copies and
 * clones share the same table reference, and two accessors are equal when their tables compare
 * equal.
 */
package com.aspose.email;

import com.aspose.ms.java.Struct;

class TokenAccessor extends Struct
{
    private TokenTable table;

    public TokenAccessor()
    {
    }

    TokenAccessor(TokenTable table)
    {
        this.table = table;
    }

    /**
     * Reads the table's shared index, which is -1 after a cursor reset and equals the entry count
     * once iteration has passed the end.
     */
    final int getIndex()
    {
        return this.table.index;
    }

    /**
     * Every entry getter indexes entries with the table's current index, so an index of -1 throws
     * ArrayIndexOutOfBoundsException.
     */
    final short getExtra()
    {
        return this.table.entries[this.table.index].getExtra();
    }

    final boolean isFlag18Set()
    {
        return this.table.entries[this.table.index].isFlag18Set();
    }

    final boolean isFlag30Set()
    {
        return this.table.entries[this.table.index].isFlag30Set();
    }

    final boolean isFlag6Set()
    {
        return this.table.entries[this.table.index].isFlag6Set();
    }

    final OpCode getKey()
    {
        return this.table.entries[this.table.index].key;
    }

    /**
     * Returns true when the current entry's key span is not empty, and false when it is empty.
     */
    final boolean isKeyEmpty()
    {
        if (!this.table.entries[this.table.index].keyNode.isEmpty())
        {
            return true;
        }

        return false;
    }

    final TokenTable.KeyRef newKeyRef()
    {
        return new TokenTable.KeyRef(this.table);
    }

    /**
     * As with the key check, this returns true when the value span is not empty.
     */
    final boolean isValueEmpty()
    {
        if (!this.table.entries[this.table.index].valueNode.isEmpty())
        {
            return true;
        }

        return false;
    }

    final TokenTable.ValueRef newValueRef()
    {
        return new TokenTable.ValueRef(this.table);
    }

    /**
     * Writes straight into the table's entry, so the change shows through every accessor on the
     * same table.
     */
    final void setExtra(short extra)
    {
        this.table.entries[this.table.index].setExtra(extra);
    }

    /**
     * Copies only the table reference; the target then follows the same shared index.
     */
    public final void copyFieldsTo(TokenAccessor target)
    {
        target.table = this.table;
    }

    public final TokenAccessor duplicate()
    {
        TokenAccessor a1 = new TokenAccessor();
        copyFieldsTo(a1);

        return a1;
    }

    public Object clone()
    {
        return duplicate();
    }

    public boolean equals(Object o)
    {
        // With assertions enabled, a null argument fails here with AssertionError before the null
        // check below runs.
        assert (o != null);

        if (com.aspose.ms.System.ObjectUtil.referenceEquals(null, o))
        {
            return false;
        }

        if (com.aspose.ms.System.ObjectUtil.referenceEquals(this, o))
        {
            return true;
        }

        if (!(o instanceof TokenAccessor))
        {
            return false;
        }

        return com.aspose.ms.System.ObjectUtil.areEqual(((TokenAccessor)o).table, this.table);
    }

    public Object Clone()
    {
        return duplicate();
    }

    public void CloneTo(Object o)
    {
        copyFieldsTo((TokenAccessor)o);
    }

    private static boolean assertionsDisabled;
    static Class tokenAccessorClass;

    static
    {
        Class cls = TokenAccessor.tokenAccessorClass;
        if (cls == null)
        {
            // The component type of a TokenAccessor array is the TokenAccessor class itself, whose
            // assertion setting is then read.
            cls = TokenAccessor.tokenAccessorClass = new TokenAccessor[0].getClass().getComponentType();
        }
        assertionsDisabled = !cls.desiredAssertionStatus();
    }
}
