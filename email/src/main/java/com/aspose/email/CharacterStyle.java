/*
 * Holds six style fields as a value type, with copy, clone and field-by-field equality. Both clone
 * forms and CloneTo go through copyTo.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.email.system.Struct;

class CharacterStyle extends Struct
{
	short major = 0;
	short minor = 0;
	char separator = 0;
	short flags = 0;
	boolean enabled = false;
	String label = null;

	public CharacterStyle()
	{
	}
	
	CharacterStyle(
		short major,
		short minor,
		char separator,
		short flags,
		boolean enabled,
		String label)
	{
		this.major = major;
		this.minor = minor;
		this.separator = separator;
		this.flags = flags;
		this.enabled = enabled;
		this.label = label;
	}
	
	/**
	 * Overwrites every field of the target; the label reference itself is assigned to the target.
	 */
	public void copyTo(CharacterStyle x)
	{
		x.major = major;
		x.minor = minor;
		x.separator = separator;
		x.flags = flags;
		x.enabled = enabled;
		x.label = label;
	}
	
	public CharacterStyle duplicate()
	{
		CharacterStyle x = new CharacterStyle();
		copyTo(x);
		return x;
	}
	
	@Override
	public Object clone()
	{
		return duplicate();
	}
	
	/**
	 * The label is compared through ArrayComparer.areEqual, while the other five fields use ==.
	 */
	private boolean fieldsEqual(CharacterStyle v)
	{
		return (v.major == major) && (v.minor == minor) && (v.separator == separator) && (v.flags == flags) && (v.enabled == enabled)
			&& (ArrayComparer.areEqual(v.label, label));
	}
	
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// The values 1231 and 1237 are the ones Boolean.hashCode uses for true and false, and each
		// field is folded in with the multiplier 31.
		result = prime * result + ((enabled) ? (1231) : (1237));
		result = prime * result + ((int) (separator));
		result = prime * result + ((int) (flags));
		result = prime * result + ((int) (major));
		result = prime * result + ((int) (minor));
		result = prime * result + ((label == null) ? (0) : (label.hashCode()));
		return result;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		// When assertions are enabled, a null argument fails here; otherwise the next check
		// returns false for it.
		assert obj != null;
		if (ArrayComparer.referenceEquals(null, obj))
		{
			return false;
		}
		
		if (ArrayComparer.referenceEquals(this, obj))
		{
			return true;
		}
		
		if (!(obj instanceof CharacterStyle))
		{
			return false;
		}
		
		return fieldsEqual((CharacterStyle)obj);
	}

	@Override
	public Object Clone()
	{
		return duplicate();
	}
	
	/**
	 * The cast throws ClassCastException if the argument is not a CharacterStyle.
	 */
	@Override
	public void CloneTo(Object object)
	{
		copyTo((CharacterStyle)object);
	}
}
