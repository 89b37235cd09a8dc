/*
 * Mutable key/value pair usable as a Map.Entry, with equality and hashing over both parts. Copies
 * made by copy, clone or Clone hold the same key and value references as the original.
 */
package com.belvovio.parser.internal.ms.System.Collections;

import com.belvovio.parser.internal.core.api.ms.System.Objects;
import com.belvovio.parser.internal.runtime.lang.ValueBase;

import java.util.Map;

public class DictionaryEntry extends ValueBase implements Map.Entry
{
	private Object key;
	private Object _value;

	public DictionaryEntry()
	{
	}

	public DictionaryEntry(Object key, Object value)
	{
		this.key = key;
		this._value = value;
	}

	@Override
	public Object getKey()
	{
		return key;
	}

	@Override
	public Object getValue()
	{
		return _value;
	}

	@Override
	public Object setValue(Object value)
	{
		// Returns the replaced value, as the Map.Entry contract for setValue expects.
		Object old = _value;
		_value = value;
		return old;
	}

	public void copyTo(DictionaryEntry other)
	{
		other.key = key;
		other._value = _value;
	}

	public DictionaryEntry copy()
	{
		DictionaryEntry other = new DictionaryEntry();
		copyTo(other);
		return other;
	}

	@Override
	public Object clone()
	{
		return this.copy();
	}

	private boolean equalsEntry(DictionaryEntry other)
	{
		return Objects.equals(other.key, this.key) && Objects.equals(other._value, _value);
	}

	@Override
	public boolean equals(Object obj)
	{
		 assert (obj != null);
		 if (Objects.referenceEquals(null, obj)) return false;
		 if (Objects.referenceEquals(this, obj)) return true;
		 // Only another DictionaryEntry can be equal, even if some other Map.Entry holds the same
		 // key and value.
		 if (!(obj instanceof DictionaryEntry)) return false;
		 return equalsEntry((DictionaryEntry)obj);
	}

	@Override
	public int hashCode()
	{
		// A null part hashes as 0; for example, key hash 2 and value hash 5 give 31*2+5 = 67.
		return 31 * (key != null ? key.hashCode() : 0) + (_value != null ? _value.hashCode() : 0);
	}

	@Override
	@SuppressWarnings("MethodDoesntCallSuperMethod")
	public Object Clone()
	{
		return this.copy();
	}
}
