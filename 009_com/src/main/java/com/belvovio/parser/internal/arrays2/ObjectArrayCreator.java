package com.belvovio.parser.internal.arrays2;

import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.common.platform.system.support.DefaultValues;
import com.belvovio.parser.internal.c.a.i.t.util2.Cloneable;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;

import java.lang.reflect.Array;
import java.util.Arrays;

class ObjectArrayCreator implements ArrayCreatorFactory.ArrayCreator
{
	private Class<?> elementType;

	ObjectArrayCreator(Class<?> elementType)
	{
		this.elementType = elementType;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object createArray(final int capacity, Object defaultValue)
	{
		// Compared with the element type's own default, so an equal value needs neither cloning
		// nor filling.
		final boolean isDefault = ObjectHelper.objectsEqual(defaultValue, DefaultValues.forType(this.elementType));
		Object array;

		if (Cloneable.class.isAssignableFrom(this.elementType))
		{
			// each cell of the array is cloned to be inited according to defaultValue
			if (isDefault || defaultValue == null)
			{
				// we should not clone, we only need to create and cast an array
				array = TypeHelper.CastTo(this.elementType, new int[] {capacity});
			}
			else
			{
				// The default must itself implement Cloneable, otherwise this cast throws
				// ClassCastException.
				Cloneable item = (Cloneable)defaultValue;
				array = Array.newInstance(this.elementType, capacity);
				// Every cell gets its own clone, so changing one cell never changes another.
				for (int i = 0; i < capacity; i++)
				{
					((Object[])array)[i] = item.Clone();
				}
			}
		}
		else
		{
			// each cell of the array is assigned with default value.
			// cloning is not possible as object is not that "clonable"
			array = Array.newInstance(this.elementType, capacity);
			// Without cloning, every cell refers to the same default instance. This fills whenever
			// the value is non-null, even if it equals the type default.
			if (defaultValue != null)
			{
				// 'empty' value is null, no need to fill array with null
				Arrays.fill((Object[])array, defaultValue);
			}
		}

		return array;
	}
}
