/*
 * Array-backed stack of PoolKey values tied to a TraceBuffer owner, which it calls back to release
 * nonzero items. Each push copies the item's value into the backing array, which starts at four
 * slots and doubles when full. takeAll hands out a copy sized to the count, and releaseAll
 * releases through the owner; both reset the count but keep the backing array for reuse. Copying
 * and equality treat the struct as a value made of its three fields, with the backing array shared
 * by reference.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectUtils;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

import java.util.Arrays;

/** 
 Internal stack structure, allocated by arrays.
 
*/
class ItemStack extends Struct {
   /** 
    Parent buffer.
    
   */
	TraceBuffer owner;
  /** 
   Instance array.
   
  */
  PoolKey[] items;
  /** 
   Size of stack.
   
  */
  int count;
  
  /** 
   Default structure .ctor
  */
  public ItemStack() {}
  
  /**
    Default .ctor
    @param owner Parent buffer.
  */
  ItemStack(TraceBuffer owner) {
	  this.owner = owner;
	  this.items = null;
	  this.count = 0;
  }
  
  /** 
   Size of stack.
   
   @return Size.
  */
  final int size() {
    return count;
  }
  
  /** 
   Item getter.
   
   @param index Index.
   @return Instance.
  */
  final PoolKey get(int index) {
    return this.items[index];
  }
  
  /** 
   Push stack.
   
   @param RawItem Instance.
  */
  final void push(PoolKey RawItem) {
	  if (this.items == null) {
		  // The first push allocates four slots; until then items stays null.
		  this.items = (PoolKey[])    Array.unboxing(Array.createInstance(TypeCaster.typeOf ( PoolKey.class), 4));
	      
	    } else if (this.count == this.items.length) {
	      // When the array is full, for example with count 4 and length 4, this allocates 8 slots
	      // and copies the 4 existing items. The new item then lands at index 4, making count 5.
	      PoolKey[] NewItems = (PoolKey[])    Array.unboxing(Array.createInstance(TypeCaster.typeOf ( PoolKey.class), this.count * 2));
	      Array.copy(Array.boxing(this.items), 0, Array.boxing(NewItems), 0, this.count);
	      this.items = NewItems;
	    }
	  
	    //  Copy the item value into the next free slot.
	    RawItem.copyTo(this.items[this.count++]);
	  
  }
  
  /** 
   Getting all list items.
   
   @return Result.
  */
  final PoolKey[] takeAll() {
    // An empty stack yields null rather than a zero-length array, so callers must check for null.
    if (this.count == 0)
      return null;
    
    //  Copy data, reset counter.
    PoolKey[] Result = (PoolKey[])  Array.unboxing(Array.createInstance(TypeCaster.typeOf ( PoolKey.class), count));
    
    Array.copy(Array.boxing(this.items), 0, Array.boxing(Result), 0, this.count);
    
    // Only the count is reset; the old array stays allocated, and later pushes overwrite its
    // slots.
    this.count = 0;
    
    return Result;
  }
  
  /** 
   Releasing all items.  
  */
  final void releaseAll() {
    for (int i = 0; i < this.count; i++) {
      // Zero items are skipped, so the owner sees releaseRef only for nonzero keys, and each one
      // is passed as a copy.
      if (this.items[i].isNonZero())
        this.owner.releaseRef(this.items[i].copy());
    
    }
    
    this.count = 0;
  }

public void copyTo(ItemStack dstValue)
{
dstValue.owner = owner;
// The destination receives the same array reference. Pushes through either struct write into
// shared storage until one of them grows and replaces its array, while each struct keeps its own
// count.
dstValue.items = items;
dstValue.count = count;
}
  public ItemStack duplicate() {
		ItemStack CloneValue = new ItemStack();
		this.copyTo((ItemStack) CloneValue);
		return (ItemStack) CloneValue;
	}
  @Override
  public Object clone() {
		return this.duplicate();
	}
  
private boolean sameAs(ItemStack other) {
return ((ObjectUtils.areEqual((Object) other.owner,(Object) this.owner)) && (ObjectUtils.areEqual((Object) other.items,(Object) this.items)) && other.count == this.count);
}

  @Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((owner == null) ? 0 : owner.hashCode());
		result = prime * result + ((items == null) ? 0 : Arrays.hashCode(items));
		result = prime * result + ((count == 0) ? 0 : Integer.valueOf(count).hashCode());

		return result;
	}

  @Override
	public boolean equals(Object obj) {
		assert obj != null;
		if (ObjectUtils.referenceEquals(null, obj))
			return false;
		if (ObjectUtils.referenceEquals(this, obj))
			return true;
		if (!(obj instanceof ItemStack))
			return false;
		ItemStack other = (ItemStack) obj;

		return sameAs(other);
	}
  
  @Override
  public Object Clone() {
		return this.duplicate();
	}

	@Override
	public void CloneTo(Object DstValue) {
		this.copyTo((ItemStack) (ItemStack) DstValue);
	}
}
