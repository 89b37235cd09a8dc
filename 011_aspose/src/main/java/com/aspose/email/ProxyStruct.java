/*
 * Wraps a CompressedTextDecoder and forwards each accessor to it, so the values always reflect the
 * decoder's current state; getLength and getOffset both return getRunLength. Copies and clones
 * share the same decoder, and equals compares decoders with ObjectHelper.areEqual.
 */
package com.aspose.email;

import com.aspose.ms.System.ObjectHelper;
import com.aspose.ms.java.Struct;

/** @hide */

class ProxyStruct extends Struct 
{
	private CompressedTextDecoder state;

	ProxyStruct(CompressedTextDecoder state)
	{
		this.state = state;
	}
	
	/**
	 * Leaves state null, so the accessors need CloneTo or copyTo to supply a decoder first.
	 */
	public ProxyStruct() {
		super();
	}
	
	
	final long position()
	{
		return state.getFlags();
	}
	
	final int getLength()
	{
		ProxyStruct self = this;
		return state.getRunLength();
	}
	
	final char[] getChars()
	{
		return state.getChars();
	}
	
	final int getCount()
	{
		return state.getTokenStart();
	}
	
	final int getOffset()
	{
		return state.getRunLength();
	}

	public final void copyTo(ProxyStruct target) 
	{
		target.state = state; // shallow copy
	}
	
	// Creates a copy sharing the same state
	private ProxyStruct deepCopy() {
		ProxyStruct copy = new ProxyStruct();
		this.copyTo(copy);
		return copy; 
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
		if (!(obj instanceof ProxyStruct)) 
		{
			return false;
		}
		ProxyStruct other = (ProxyStruct) obj;
		ProxyStruct self = this;
		
		return ObjectHelper.areEqual(other.state, self.state); 
		
	}

	public Object clone() 
	{
		return deepCopy();
	}

	public Object Clone() {
		return deepCopy();
	}

	public void CloneTo(Object clone) 
	{
			this.copyTo((ProxyStruct)clone);
	}
}
