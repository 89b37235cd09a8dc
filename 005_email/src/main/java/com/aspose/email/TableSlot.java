/*
 * Binds a BaseMachine to one index of its layout.slots array and acts on the table's shared
 * collector. putCell adds values at level 0; syncState then exports everything collected into that
 * slot, and because exportState clears the collector, the next slot starts empty. copyTo, equals
 * and hashCode treat the table reference and the index as the whole state.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.Struct;

class TableSlot extends Struct
{

    private BaseMachine table;
    private int index;

    public TableSlot()
    {
    }

    TableSlot(BaseMachine table, int index)
    {
        this.table = table;
        this.index = index;
    }

    final void putCell(int key, UnitLength value)
    {
        table.collector.putValue(0, key, value.cloneValue());
    }

    /**
     * The slot's current fields seed the one-element arrays. entries is replaced outright, while
     * the new flags and mask end up copied into the slot's existing objects, so other holders of
     * those objects see the update.
     */
    final void syncState()
    {
        AttributeEntry[][] entries = new AttributeEntry[][]{table.layout.slots[index].entries};
        TwoBitFlags[] flags = new TwoBitFlags[]{table.layout.slots[index].flags};
        KeyBitSet[] mask = new KeyBitSet[]{table.layout.slots[index].mask};
        table.collector.exportState(entries, flags, mask);
        table.layout.slots[index].entries = entries[0];
        flags[0].copyTo(table.layout.slots[index].flags);
        mask[0].copyTo(table.layout.slots[index].mask);
    }

    public void copyTo(TableSlot other)
    {
        other.table = this.table;
        other.index = this.index;
    }

    public TableSlot duplicate()
    {
        TableSlot copy = new TableSlot();
        copyTo(copy);
        return copy;
    }

    @Override
    public Object clone()
    {
        return duplicate();
    }

    private boolean equalsState(TableSlot other)
    {
        return ObjectComparer.areEqual(other.table, table) && other.index == index;
    }

    @Override
    public int hashCode()
    {
        int prime = 31;
        int result = 1;
        int withTable = 31 * result + (table == null ? 0 : table.hashCode());
        return 31 * withTable + index;
    }

    @Override
    public boolean equals(Object obj)
    {
        assert obj != null;
        if (ObjectComparer.referenceEquals(null, obj))
        {
            return false;
        }
        else if (ObjectComparer.referenceEquals(this, obj))
        {
            return true;
        }
        else
        {
            return !(obj instanceof TableSlot) ? false : equalsState((TableSlot)obj);
        }
    }

    @Override
    public Object Clone()
    {
        return duplicate();
    }

    @Override
    public void CloneTo(Object target)
    {
        copyTo((TableSlot)target);
    }
}
