package com.belvovio.parser.internal.c.a.s.internal.workbook;

import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.exceptions2.KeyNotFoundException;

/// <summary>
/// Maps one element to another.
/// </summary>
/// <typeparam name="Type1">Type of first object.</typeparam>
/// <typeparam name="Type2">Type of second object.</typeparam>
public class BiMap<Type1, Type2>
{
	/// <summary>
	/// Forward map.
	/// </summary>
	private final  Dictionary<Type1, Type2> forward = new  Dictionary<Type1, Type2>();
	
	/// <summary>
	/// Reverse map.
	/// </summary>
	private final  Dictionary<Type2, Type1> reverse = new  Dictionary<Type2, Type1>();

	/// <summary>
	/// Adds two corresponding elements to the map; keys already present are left unchanged.
	/// </summary>
	/// <param name="obj1">Element to add to forward search.</param>
	/// <param name="obj2">Element to add to reverse search.</param>
	public void add(Type1 obj1, Type2 obj2)
	{
		// Both presence checks are made before either write, and each direction keeps its first
		// value on its own. After add(a, x) and then add(a, y), forward keeps a to x but reverse
		// gains y to a, so the two maps can disagree.
		boolean isKey1 = forward.containsKey(obj1);
		boolean isKey2 = reverse.containsKey(obj2);
		if (isKey1 == false)
		{
			forward.set_Item(obj1, obj2);
		}
		if (isKey2 == false)
		{
			reverse.set_Item(obj2, obj1);
		}
	}

	/// <summary>
	/// Gets the corresponding second object or default value.
	/// </summary>
	/// <param name="obj1">First object to find corresponding element.</param>
	/// <param name="defaultValue">Default value to be returned if second element cannot be found.</param>
	/// <returns>Corresponding second object or default value.</returns>
	public Type2 getSecondOrDefault(Type1 obj1, Type2 defaultValue)
	{
		// One-element holder that receives tryGetValue's out value.
		Object[] values = { null };
		boolean success = forward.tryGetValue(obj1, values);
		// The default is used only when the key is absent. A key stored with a null value returns
		// null.
		return success ? (Type2) values[0] : defaultValue;
	}

	/// <summary>
	/// Gets the corresponding second object.
	/// </summary>
	/// <param name="obj1">First object to find corresponding element.</param>
	/// <exception cref="KeyNotFoundException">The exception is thrown if corresponding element cannot be found.</exception>
	/// <returns>Corresponding second object.</returns>
	public Type2 getSecond(Type1 obj1)
	{
		Object[] values = { null };
		// Unlike getSecondOrDefault, a missing key is an error here, not a null result.
		if (forward.tryGetValue(obj1, values) == false)
		{
			throw new KeyNotFoundException();
		}
		return (Type2) values[0];
	}

	/// <summary>
	/// Gets the corresponding first object.
	/// </summary>
	/// <param name="obj2">Second object to find corresponding element.</param>
	/// <exception cref="KeyNotFoundException">The exception is thrown if corresponding element cannot be found.</exception>
	/// <returns>Corresponding first object.</returns>
	public Type1 getFirst(Type2 obj2)
	{
		Object[] values = { null };
		// Reads the reverse map. After a clashing add this may not be the inverse of getSecond.
		if (reverse.tryGetValue(obj2, values) == false)
		{
			throw new KeyNotFoundException();
		}
		return (Type1) values[0];
	}
}
