/*
 * Key combining a short code, an int index and an AbstractNodeFactory; equality and hashing use
 * all three, and copies made through copyTo, duplicate, clone or CloneTo share the same factory
 * object.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.g;
import com.belvovio.parser.internal.c.a.e.system.w;

class RecordKey extends w
{
	private short code;
	private int index;
	private AbstractNodeFactory key;

	/**
	 * Fields stay at zero and null until copyTo fills them.
	 */
	public RecordKey()
	{
	}

	RecordKey(short code, int index, AbstractNodeFactory key)
	{
		this.code = code;
		this.index = index;
		this.key = key;
	}

	final short getCode()
	{
		return this.code;
	}

	final int getIndex()
	{
		return this.index;
	}

	final AbstractNodeFactory getKey()
	{
		return this.key;
	}

	public void copyTo(RecordKey other)
	{
		other.code = this.code;
		other.index = this.index;
		other.key = this.key;
	}

	public RecordKey duplicate()
	{
		RecordKey dst = new RecordKey();
		copyTo(dst);

		return dst;
	}

	@Override
	public Object clone()
	{
		return (RecordKey)duplicate();
	}

	private boolean matches(RecordKey other)
	{
		return other.code == this.code && other.index == this.index && g.a(other.key, this.key);
	}

	/**
	 * Example: code 1, null key and index 2 give 31 + 1 = 32, then 32 * 31 = 992, then 992 * 31 +
	 * 2 = 30754.
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + this.code;
		result = prime * result + ((this.key == null) ? 0 : this.key.hashCode());
		result = prime * result + this.index;

		return result;
	}

	/**
	 * Same reference is equal; another RecordKey is equal only when matches accepts its code,
	 * index and key.
	 */
	@Override
	public boolean equals(Object obj)
	{
		assert obj != null;
		if (g.b(null, obj))
		{
			return false;
		}

		if (g.b(this, obj))
		{
			return true;
		}

		if (!(obj instanceof RecordKey))
		{
			return false;
		}

		return matches((RecordKey)obj);
	}

	@Override
	public Object Clone()
	{
		return duplicate();
	}

	@Override
	public void CloneTo(Object retVal)
	{
		copyTo((RecordKey)retVal);
	}
}
