/*
 * Creates arrays of one reference element type, fixed at construction. For CloneableObject types,
 * an initial value that differs from the type's default gives each slot its own Clone, so slots
 * share no state; otherwise the array comes from ImageHelper.createArray. Other types receive the
 * same reference in every slot, so a change made through one element is seen through all of them.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.arrays;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.runtime.TypeDefaults;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.system.CloneableObject;

import java.lang.reflect.Array;
import java.util.Arrays;

class ObjectArrayFactory implements ArrayFactories.ArrayFactory
{
	private Class<?> elementType;

	ObjectArrayFactory(Class<?> componentType)
	{
		elementType = componentType;
	}

	@Override
	public Object create(int size, Object initialValue)
	{
		boolean hasValueFlag = !ArrayComparer.areEqual(initialValue, TypeDefaults.getDefaultValue(elementType));

		Object[] val;
		if (CloneableObject.class.isAssignableFrom(elementType))
		{
			if (!hasValueFlag || initialValue == null)
			{
				val = (Object[])ImageHelper.createArray(elementType, size);
			}
			else
			{
				// Each element gets its own clone of the initial value.
				CloneableObject cloneable = (CloneableObject)initialValue;
				val = (Object[])Array.newInstance(elementType, size);
				for (int index = 0; index < size; index++)
					val[index] = cloneable.Clone();
			}
		}
		else
		{
			val = (Object[])Array.newInstance(elementType, size);
			// A null initial value leaves every slot null.
			if (initialValue != null)
				Arrays.fill(val, initialValue);
		}
		
		return val;
	}
}
