/*
 * Keeps a growable, reusable list of CssValue slots tied to one ContentBuffer. add copies each
 * value into the next slot, takeAll hands back a trimmed copy of the filled slots, and releaseAll
 * asks the owner to remove the textual ones. Both takeAll and releaseAll only reset count, so the
 * backing array stays and later adds reuse it. Copies and clones share the owner and the same
 * backing array.
 */
package com.aspose.email;

import com.aspose.ms.System.ObjectHelper;
import com.aspose.ms.java.Struct;

/** @hide */

class ItemPool extends Struct 
{
    private ContentBuffer owner;
    private CssValue[] items;
    private int count;
        
    final int size()
    {
        return count;
    }

    final CssValue itemAt(int index)
    {
        return items[index];
    }
    
    /**
     * Capacity starts at 4 and doubles when full. For example, a fifth add moves the four filled
     * slots into a new array of 8. value.copyTo writes into the element already held in the slot.
     */
    final void add(CssValue value)
    {
        if (items == null)
        	items = (CssValue[]) SubnodeRecord.createArray(CssValue.class, 4);
        else if (count == items.length)
        {
            CssValue[] tempValue = (CssValue[]) SubnodeRecord.createArray(CssValue.class, count << 1);
            SubnodeRecord.copyArray(items, 0, tempValue, 0, count);
            items = tempValue;
        }
        
        value.copyTo(items[count++]);
    }
    
    /**
     * Returns null rather than an empty array when nothing was added. Otherwise the copy is
     * exactly count long and the pool starts empty again.
     */
    final CssValue[] takeAll()
    {
        if (count == 0)
            return null;
        
        CssValue[] temp = (CssValue[]) SubnodeRecord.createArray(CssValue.class, count);
        SubnodeRecord.copyArray(items, 0, temp, 0, count);
        count = 0;
        return temp;
    }
    
    final void releaseAll()
    {
        // Only textual values are passed to the owner, each through copy(). count is reset
        // whatever the slots held.
        for (int i = 0; i < count; ++i)
        {
            if (items[i].isTextual())
                this.owner.removeProperty(items[i].copy());
        }
        count = 0;
    }
    
    public ItemPool() {
		super();
	}

	ItemPool(ContentBuffer owner)
	{
		this.owner = owner;
		items = null;
		count = 0;
	}

	private void copyTo(final ItemPool target)
	{
		target.owner = owner;
		target.items = items; // do not clone the array, shallow 
		target.count = count;
	}
	
	// Creates a shallow copy
	private ItemPool copy() 
	{
		ItemPool copy = new ItemPool();
		this.copyTo(copy);
		return copy;
	}

	public Object clone()
	{
		return this.copy();
	}
	
	public boolean equals(Object obj) 
	{
		assert obj != null;
		if (ObjectHelper.referenceEquals(null, obj)) 
		{
			return false;
		}
		if (ObjectHelper.referenceEquals(this, obj)) 
		{
			return true;
		}
		if (!(obj instanceof ItemPool)) 
		{
			return false;
		}
		ItemPool other = (ItemPool) obj;
		ItemPool self = this;
		
		// Equality needs the same owner, items arrays judged equal by ObjectHelper.areEqual, and
		// the same count.
		if(!ObjectHelper.areEqual(other.owner, self.owner))
		{
			return false;
		}
		if(!ObjectHelper.areEqual(other.items, self.items))
		{
			return false;
		}
		if(other.count != self.count)
		{
			return false;
		}
		return true;
	}
	
	public Object Clone()
	{
		return this.copy();
	}
	
	public void CloneTo(Object other)
	{
		this.copyTo((ItemPool)other);
	}
}
