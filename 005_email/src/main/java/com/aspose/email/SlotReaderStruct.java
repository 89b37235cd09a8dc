/*
 * Reads fields of the slot at the owner's slotIndex in the same live way. Each getter indexes
 * owner.slots with the table's current slotIndex, so the struct reports whichever slot the table
 * now points to. isLastSlot also looks one slot ahead, bounded by slotCount. Equality, hashing and
 * copies follow only the owner reference.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.Struct;

class SlotReaderStruct extends Struct
{
    private SlotTable owner;
	
    public SlotReaderStruct()
    {
		
    }

    SlotReaderStruct(SlotTable owner) 
	{
		this.owner = owner;
	}


    final boolean hasCurrentSlot()
    {

         return owner.slots[owner.slotIndex].isValid();

    }

    final short getSlotIndex() 
	{


         // Returns the index field stored in the slot itself, not the table's slotIndex position.
         return owner.slots[owner.slotIndex].index;

	}

    final boolean hasNoNextEntry()
    {

         // Returns true when the current slot's entries collection is non-empty.
         return !owner.slots[owner.slotIndex].entries.isEmpty();

    }

    final SlotTable.SlotEntryEnumerator getEntryCursor()
    {

         return new SlotTable.SlotEntryEnumerator(owner);

    }

    final boolean hasNoChildren()
    {

         // Returns true when the current slot's children collection is non-empty.
         return !owner.slots[owner.slotIndex].children.isEmpty();

    }

    final SlotTable.SlotChildEnumerator getChildCursor()
    {

         return new SlotTable.SlotChildEnumerator(owner);

    }

    final byte getFlags() 
	{


         return owner.slots[owner.slotIndex].flags;

	}

    // true when this slot and the following one (if any) both have a zero state
    final boolean isLastSlot()
    {

         // A non-zero state on the current slot decides the result at once.
         if (owner.slots[owner.slotIndex].state != 0)
        {

             return false;

        }

         // The slotCount test comes first so that slots[slotIndex + 1] is never read past the
         // final slot. With slotCount 3 and slotIndex 2 the result is true without any lookahead,
         // while at slotIndex 1 it depends on slots[2].state.
         return owner.slotCount == owner.slotIndex + 1 || owner.slots[owner.slotIndex + 1].state == 0;

    }

    final byte getState() 
	{


         return owner.slots[owner.slotIndex].state;

	}


    public void copyTo(SlotReaderStruct target)
    {
        target.owner = this.owner;
    }


    public SlotReaderStruct copy()
    {
        SlotReaderStruct x = new SlotReaderStruct();
        this.copyTo(x);
        return x;
    }

    @Override
    public Object clone()
    {
        return this.copy();
    }

    private boolean valueEquals(SlotReaderStruct obj)
    {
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
        if (!(obj instanceof SlotReaderStruct)) return false;
        return this.valueEquals((SlotReaderStruct) obj);
    }

    @Override
    public Object Clone()
    {
        return this.copy();
    }

    @Override
    public void CloneTo(Object target)
    {
        this.copyTo((SlotReaderStruct) target);
    }
}
