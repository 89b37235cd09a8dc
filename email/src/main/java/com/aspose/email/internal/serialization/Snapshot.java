package com.aspose.email.internal.serialization;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.SerializationException;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The named values that an object writes when it is serialized and reads back when it is
 * deserialized. Names are unique; entries keep the order in which they were written.
 */
public final class Snapshot
{
	private final LinkedHashMap<String, Object> values = new LinkedHashMap<String, Object>();

	public void writeObject(String name, Object value, Class<?> type)
	{
		if (name == null)
			throw new ArgumentNullException("name");
		if (values.containsKey(name))
			throw new SerializationException("Value has been serialized already.");
		values.put(name, value);
	}

	public void writeInt(String name, int value)
	{
		writeObject(name, Integer.valueOf(value), int.class);
	}

	public void writeFloat(String name, float value)
	{
		writeObject(name, Float.valueOf(value), float.class);
	}

	/**
	 * The value written under name; a value not of the type asked for gives SerializationException.
	 */
	public Object readObject(String name, Class<?> type)
	{
		if (name == null)
			throw new ArgumentNullException("name");
		if (!values.containsKey(name))
			throw new SerializationException("No element named " + name + " could be found.");
		Object value = values.get(name);
		if (value != null && type != null && !type.isInstance(value))
			throw new SerializationException("Value of " + name + " is not a " + type.getName() + ".");
		return value;
	}

	public int readInt(String name)
	{
		return ((Number) readObject(name, Number.class)).intValue();
	}

	public float readFloat(String name)
	{
		return ((Number) readObject(name, Number.class)).floatValue();
	}

	/**
	 * Walks the names in the order they were written.
	 */
	public SnapshotIterator entries()
	{
		return new SnapshotIterator(new ArrayList<String>(values.keySet()));
	}
}
