/*
 * Reports on the item at the owner table's itemIndex without keeping a position of its own. Every
 * query indexes owner.items afresh, so moving the table's itemIndex changes what the cursor
 * reports. Copies share the same owner, and equality and hashing depend on that owner only. The
 * enumerator getters build new enumerators over the owner rather than over a snapshot.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.Struct;

/// View of the current item of a SlotTable.
class SlotCursor extends Struct
{
    /**
     * Null for a default-constructed cursor, in which case every query throws
     * NullPointerException.
     */
    private SlotTable owner;
	
    public SlotCursor()
    {
		
    }

    SlotCursor(SlotTable owner) 
	{
		this.owner = owner;
	}


    final boolean hasCurrentItem()
    {

         return owner.items[owner.itemIndex].isValid();

    }

    final boolean hasNextItem()
    {

         return owner.items[owner.itemIndex].hasNext();

    }

    final boolean hasPreviousItem()
    {

         return owner.items[owner.itemIndex].hasPrevious();

    }

    final int getCurrentIndex() 
	{


         return owner.items[owner.itemIndex].index;

	}

    final boolean hasMoreEntries()
    {

         // True when the current item's entries collection is non-empty, no matter how far any
         // enumerator has advanced.
         return !owner.items[owner.itemIndex].entries.isEmpty();

    }

    final SlotTable.ItemEntryEnumerator getEntryCursor()
    {

         // Each call returns a new enumerator bound to the owner table, not to the item current at
         // this moment.
         return new SlotTable.ItemEntryEnumerator(owner);

    }

    final boolean hasMoreSlots()
    {

         return !owner.items[owner.itemIndex].slots.isEmpty();

    }

    final SlotTable.ItemSlotEnumerator getSlotCursor()
    {

         return new SlotTable.ItemSlotEnumerator(owner);

    }


    public void copyTo(SlotCursor target)
    {
        target.owner = this.owner;
    }


    public SlotCursor copy()
    {
        SlotCursor x = new SlotCursor();
        this.copyTo(x);
        return x;
    }

    @Override
    public Object clone()
    {
        return this.copy();
    }

    private boolean valueEquals(SlotCursor obj)
    {
        // Two cursors are equal when their owners compare equal, whatever item each owner now
        // points at.
        return ObjectComparer.areEqual(obj.owner, this.owner);
    }

    
    public int hashCode()
    {
        int rv = 1;
        rv = 31 * rv + (this.owner == null ? 0 : this.owner.hashCode());
        return rv;
    }


    
    public boolean equals(Object obj)
    {
        assert obj != null;
        if (ObjectComparer.referenceEquals(null, obj)) return false;
        if (ObjectComparer.referenceEquals(this, obj)) return true;
        if (!(obj instanceof SlotCursor)) return false;
        return this.valueEquals((SlotCursor) obj);
    }

    @Override
    public Object Clone()
    {
        return this.copy();
    }

    @Override
    public void CloneTo(Object target)
    {
        this.copyTo((SlotCursor) target);
    }
}
