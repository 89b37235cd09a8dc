package com.aspose.email.internal.serialization;

import com.aspose.email.internal.runtime.ObjectUtils;
import com.aspose.email.internal.convert.StringUtil;
import java.lang.reflect.Type;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.SerializationException;

/**
 * Stores all the data needed to serialize or deserialize an object. This class cannot be inherited.
 */
public final class SerializationInfo   {
	
	/**
	 * members gives lookup by name. memberList keeps insertion order for enumeration, and each
	 * holds its own copy of every entry.
	 */
	private Hashtable members = new Hashtable();
	private ArrayList memberList = new ArrayList();
	private String fullTypeName;
	private String assemblyName;
	private ValueConverter converter;
	
	/**
	 * Initializes a new instance of the SerializationInfo class.
	 * 
	 * @param type The type to serialize or deserialize.
	 * @param converterValue The converter to use with serialization if a member isn't the same type.
	 */
	public SerializationInfo(Type type, ValueConverter converterValue)
	{
		if (type == null)
			throw new ArgumentNullException("type", "Null argument");
		if (converterValue == null)
			throw new ArgumentNullException("converter", "Null argument");
		this.converter = converterValue;
		this.fullTypeName = type.getTypeName();
		this.assemblyName = (type instanceof Class<?> && ((Class<?>) type).getPackage() != null) ? ((Class<?>) type).getPackage().getName() : StringUtil.EMPTY;
	}
	
	public String getFullTypeName() {
		return fullTypeName;
	}
	
	public String getAssemblyName() {
		return assemblyName;
	}
	
	/**
	 * Gets the number of members that have been added to this SerializationInfo.
	 */
	public int getMemberCount() {
		// Duplicate names are rejected, so this always equals the number of entries in memberList.
		return members.size();
	}
	
	/**
	 * Adds a value into the SerializationInfo.
	 * 
	 * @param name The name to associate with the value.
	 * @param value The value to be serialized.
	 * @param type The type of the value to serialize.
	 */
	public void addValue(String name, Object value, Type type) {
		// A null name or type throws. A name already present throws SerializationException and
		// leaves both collections unchanged. A null value is allowed.
		if (name == null)
			throw new ArgumentNullException("name is null");
		if (type == null)
			throw new ArgumentNullException("type is null");
		if (members.containsKey(name))
			throw new SerializationException("Value has been serialized already.");
		SerializationEntry entry = new SerializationEntry(name, type, value);
		members.addItem(name, entry.copy());
		memberList.addItem(entry.copy());
	}
	
	/**
	 * Retrieves the value with the specified name from this SerializationInfo.
	 * 
	 * @param name The name
	 * @param desiredType The desired type of the object.
	 */
	public Object getValue(String name, Type desiredType) {
		if (name == null)
			throw new ArgumentNullException("name is null.");
		if (desiredType == null)
			throw new ArgumentNullException("type");
		if (!members.containsKey(name))
			throw new SerializationException(StringUtil.concat(new String[]{"No element named ", name, " could be found."}));
		SerializationEntry entry = (SerializationEntry)members.get_Item(name);
		// A null value, or one already of the desired type, is returned as stored. Anything else
		// goes through the converter.
		if (entry.getValue() == null || (desiredType instanceof Class<?> && ((Class<?>) desiredType).isInstance(entry.getValue())))
			return entry.getValue();
		return converter.convertValue(entry.getValue(), desiredType);
	}
	
	/**
	 * Returns an enumerator over the entries of this SerializationInfo.
	 */
	public SerializationInfoEnumerator getEnumerator() {
		// Entries come back in the order they were added.
		return new SerializationInfoEnumerator(memberList);
	}
	
	/**
	 * Adds an int value into the SerializationInfo.
	 * 
	 * @param name The name to associate with the value.
	 * @param value The value to add into the SerializationInfo.
	 */
	public void addValue(String name, int value) {
		// Records the primitive type int, not Integer. The other primitive overloads do the same.
		addValue(name, Integer.valueOf(value), int.class);
	}

	/**
	 * Adds a boolean value into the SerializationInfo.
	 * 
	 * @param name
	 *            The name to associate with the value.
	 * @param value
	 *            The value to add into the SerializationInfo.
	 */
	public void addValue(String name, boolean value) {
		addValue(name, Boolean.valueOf(value), boolean.class);
	}

	public void addValue(String name, float value) {
		addValue(name, Float.valueOf(value), float.class);
	}

	public void addValue(String name, long value) {
		addValue(name, Long.valueOf(value), long.class);
	}
	/**
	 * Adds a value into the SerializationInfo, this call will do the same thing addValue(String, Object, Type) does, but you don't have to specify the type directly.
	 * 
	 * @param name The name to associate with the value.
	 * @param value The object value to be serialized.
	 */
	public void addValue(String name, Object value) {
		// A null value has no runtime type, so it is recorded as Object.
		if (value == null)
			addValue(name, value, Object.class);
		else
			addValue(name, value, value.getClass());
	}
	
	/**
	 * Retrieves the int value with the specified name from this SerializationInfo.
	 */
	public int getInt(String name) {
		// getValue may already have converted the value. With DefaultValueConverter, a stored null
		// makes toInt throw ArgumentNullException.
		Object value = getValue(name, int.class);
		return converter.toInt(value);
	}
	
	/**
	 * Retrieves the float value with the specified name from this SerializationInfo.
	 */
	public float getFloat(String name) {
		// Same as getInt: a stored null makes DefaultValueConverter.toFloat throw.
		Object value = getValue(name, float.class);
		return converter.toFloat(value);
	}
}
