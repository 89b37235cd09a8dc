/*
 * Holds a name and a mutable integer value, and identifies the entry by the hash of its normalized
 * name. matches, equals and hashCode all compare those hash codes only, so two different names
 * with equal hashes count as the same key.
 */
package com.aspose.slides.diagram.geometry.pdf;

import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

class CodecRegistry
{
	private int value;
	private final String name;
	/**
	 * Minus one means not yet computed; a name whose real hash is -1 is simply rehashed on each
	 * call.
	 */
	private int cachedHash = -1;

	public CodecRegistry(String name, int value)
	{
		this.setValue(value);
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public int getValue()
	{
		return this.value;
	}

	public void setValue(int Value)
	{
		this.value = Value;
	}

	public boolean matches(String s)
	{
		String str = StringHelper.normalize(s);
		return this.hashCode() == str.hashCode();
	}

	@Override
	public boolean equals(Object obj)
	{
		CodecRegistry other = ValueConverter.cast(obj, CodecRegistry.class);
		if (NumberComparer.referenceEquals(null, other))
		{
			return false;
		}
		if (NumberComparer.referenceEquals(this, other))
		{
			return true;
		}
		return this.hashCode() == other.hashCode();
	}

	@Override
	public int hashCode()
	{
		if (cachedHash == -1)
		{
			String s = this.getName();
			s = StringHelper.normalize(s);
			cachedHash = s.hashCode();
		}
		return cachedHash;
	}
}
