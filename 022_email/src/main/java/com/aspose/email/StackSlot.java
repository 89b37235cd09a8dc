package com.aspose.email;

import com.aspose.email.internal.b.ObjectUtils;
import com.aspose.email.system.Struct;

/** 
 Internal stack structure, allocated by links.
 
*/
class StackSlot extends Struct {
  /** 
   Parent state.
   
  */
  private StackOwner state;
  /** 
   Stack index.
   
  */
  private int index;
  
  /** 
   Default structure .ctor
  */
  public StackSlot() {}
  
  /**
    Default .ctor
    @param owner Parent state.
	@param index Index.
  */
  StackSlot(StackOwner owner, int index) {
    this.state = owner;
    this.index = index;
  }
  
  /** 
   Size of stack.
   
   @return Size.
  */
  final int size() {
    return this.state.stack.size();
  }
  
  /** 
   Item getter.
   
   @param index Stack index.
   @return Result.
  */
  final PoolKey get(int index) {
    return this.state.stack.get(index);
  }
  
  /** 
   Push stack.
   
   @param RawItem Instance.
  */
  final void push(PoolKey RawItem) {
    this.state.stack.push(RawItem.duplicate());
  }
  
  /** 
   Save internal state of stack.
   
  */
  final void saveState() {
    this.state.slotTable.entries[this.index].items = this.state.stack.takeAll();
  }
  
  /** 
   Reset all slot data.
   
  */
  final void clear() {
    this.state.stack.releaseAll();
  }
  
  public void copyTo(StackSlot dstValue) {
	dstValue.state = state;
	dstValue.index = index;
  }
  public StackSlot duplicate() {
		StackSlot CloneValue = new StackSlot();
		this.copyTo((StackSlot) CloneValue);
		return (StackSlot) CloneValue;
	}
  @Override
  public Object clone() {
		return this.duplicate();
	}
  
private boolean sameAs(StackSlot other) {
return ((ObjectUtils.areEqual((Object) other.state,(Object) this.state)) && other.index == this.index);
}


  @Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((state == null) ? 0 : state.hashCode());
		result = prime * result + ((index == 0) ? 0 : Integer.valueOf(index).hashCode());

		return result;
	}

  @Override
	public boolean equals(Object obj) {
		assert obj != null;
		if (ObjectUtils.referenceEquals(null, obj))
			return false;
		if (ObjectUtils.referenceEquals(this, obj))
			return true;
		if (!(obj instanceof StackSlot))
			return false;
		StackSlot other = (StackSlot) obj;

		return sameAs(other);
	}
  
  @Override
  public Object Clone() {
		return this.duplicate();
	}
	@Override
	public void CloneTo(Object DstValue) {
		this.copyTo((StackSlot) (StackSlot) DstValue);
	}
  
}
