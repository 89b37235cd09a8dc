/*
 * Holds one record from a tree walk: its key, placed via redirectTo into a Key this object owns,
 * and its value.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Key;

class KeyedValue
{
	private final Key key = new Key();
	private final Object value;

	public KeyedValue(Key key, Object value)
	{
		key.redirectTo(this.key);
		this.value = value;
	}
	public Key getKey(){ return this.key;}

	public Object getValue(){ return this.value;}
}
