package com.aspose.email;

import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.ObjectUtil;
import com.aspose.ms.System.StringHelper;

import java.util.ArrayList;
import java.util.Collections;

public class ByNumberCollection extends ArrayList<Integer>
{
	private int min;
	private int max;
	private boolean allowNegative;

	ByNumberCollection(int min, int max, boolean isAllowNegative)
	{
                super();
		this.min = min;
		this.max = max;
		this.allowNegative = isAllowNegative;
	}

	ByNumberCollection(ByNumberCollection collection)
	{
		// Copies the bounds and the sign rule too. The values are added through super because they
		// were already checked.
		this(collection.min, collection.max, collection.allowNegative);
		for (Integer value : collection)
			super.add(value);
	}

	/** Adds an integer to the end of the ByNumberCollection. */
	public boolean add(int value)
	{
		// With allowNegative the magnitude is tested, so min 1 and max 31 accept -31..-1 and
		// 1..31. Math.abs(Integer.MIN_VALUE) stays negative, so that value fails whenever min is
		// not negative.
		int num = allowNegative ? Math.abs(value) : value;
		if (num < min || num > max)
		{
			String message;
			if (allowNegative)
				message = StringHelper.format("The value should be from {0} to {1} or from {2} to {3}", new Object[]{Integer.valueOf(-max), Integer.valueOf(-min), Integer.valueOf(min), Integer.valueOf(max)});
			else
				message = StringHelper.format("The value should be from {0} to {1}", new Object[]{Integer.valueOf(min), Integer.valueOf(max)});
			throw new IllegalArgumentException("Parameter name: " + message);
		}

		return super.add(Integer.valueOf(value));
	}

	/** Adds an array of integer to the end of the ByNumberCollection. */
	public void add(int[] values)
	{
		// Values are added one by one, so a bad value throws after the earlier ones have already
		// been added.
		for (int i = 0; i < values.length; i++)
		{
			add(values[i]);
		}
	}

	/** Determines whether any element of ByNumberCollection exists in the current collection. */
	public boolean contains(int value)
	{
		// The int is boxed, so the match is by value.
		return super.contains(value);
	}

	/** Sorts the elements in the ByNumberCollection array. */
	public void sort()
	{
            Collections.sort(this);
	}

	/** Gets an object by index from the collection. */
	@Override
	public Integer get(int index)
	{
		return super.get(index);
	}

	/** Sets an object by index in the collection. */
	public void set(int index, int value)
	{
		super.set(index, value);
	}

	/** Gets an object by index from the collection. */
	public int get_Item(int index)
	{
		return get(index);
	}

	/** Sets an object by index in the collection. */
	public void set_Item(int index, int value)
	{
		set(index, value);
	}

	/** Indicates whether the current object is equal to another object of the same type. */
	public boolean equals(ByNumberCollection other)
	{
		if (ObjectUtil.referenceEquals(null, other))
			return false;
		if (ObjectUtil.referenceEquals(this, other))
			return true;
		if (size() != other.size())
			return false;

		// Compares the lists as multisets, ignoring order: [1, 1, 2] does not equal [1, 2, 2]. The
		// copy lets each match be used only once.
		ByNumberCollection ints = new ByNumberCollection(other);
		for (int i = 0; i < size(); i++)
		{
			boolean found = false;

			for (int j = 0; j < ints.size(); j++)
			{
				if (get(i).equals(ints.get(j)))
				{
					found = true;
					ints.remove(j);
					break;
				}
			}

			if (!found)
				return false;
		}

		return true;
	}

	/** Determines whether the specified Object is equal to the current Object. */
	@Override
	public boolean equals(Object obj)
	{
		if (ObjectUtil.referenceEquals(null, obj))
			return false;
		if (ObjectUtil.referenceEquals(this, obj))
			return true;
		if (ObjectUtil.getType(obj) != ByNumberCollection.class)
			return false;
		return equals((ByNumberCollection)obj);
	}

	/** Serves as a hash function for a particular type. */
	@Override
	public int hashCode()
	{
		// The hash is constant because equality ignores order.
		return 0;
	}

}
