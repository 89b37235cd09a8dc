/*
 * List of integers bounded by a range fixed at construction, optionally also allowing the negated
 * range. Each add goes through the range check, and the copy constructor reuses the source's
 * bounds and values. Equality ignores order and bounds and compares the numbers as a multiset.
 */
package com.aspose.email;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.lang.ObjectUtils;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.reflection.TypeCaster;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public class ByNumberCollection extends List<Integer>
{
	private final int minValue;
	private final int maxValue;
	private final boolean allowNegative;

	ByNumberCollection(int minIndex, int maxIndex, boolean allowNegative)
	{
		this.minValue = minIndex;
		this.maxValue = maxIndex;
		this.allowNegative = allowNegative;
	}

	ByNumberCollection(ByNumberCollection source)
	{
		this(source.minValue, source.maxValue, source.allowNegative);

		for (int value : source)
		{
			// Adds through the base list, skipping the range check that add applies.
			super.addItem(value);
		}
	}

	public final int add(int index)
	{
		// with negatives allowed, the range applies to the absolute value
		int tempNumber = ((this.allowNegative) ? MathHelper.abs(index) : index);
		// With min 1, max 31 and negatives allowed, -5 is checked as 5 and stored as -5, while 0
		// and -32 throw. Without negatives, -5 fails against the minimum.
		if (tempNumber < this.minValue || tempNumber > this.maxValue)
		{
			String formatString = null;
			if (this.allowNegative)
			{
				// The message lists the negative range first, from -max to -min, then the range
				// from min to max.
				formatString = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{-this.maxValue, -this.minValue, this.minValue, this.maxValue});
			}
			else
			{
				formatString = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{this.minValue, this.maxValue});
			}

			throw new ArgumentOutOfRangeException(formatString);
		}

		super.addItem(index);
		// Items are always appended, so the new item sits at the last index.
		return super.size() - 1;
	}

	public final void add(int[] indices)
	{
		ArgumentGuard.requireNonNull(indices, StringDecoder.decode(new byte[]{}));

		// Values are added one by one, so a value out of range throws after the earlier values
		// have already been stored.
		for (int i = 0; i < indices.length; i++)
		{
			this.add(indices[i]);
		}
	}

	public boolean equals(ByNumberCollection other)
	{
		if (ObjectUtils.referenceEquals((ByNumberCollection)null, other))
		{
			return false;
		}
		if (ObjectUtils.referenceEquals(this, other))
		{
			return true;
		}
		if (this.size() != other.size())
		{
			return false;
		}

		// A copy lets each matched number be removed, so duplicates must pair up. {3, 7} equals
		// {7, 3}, but {1, 1, 2} does not equal {1, 2, 2}.
		ByNumberCollection temp = new ByNumberCollection(other);

		for (int i = 0; i < size(); i++)
		{
			boolean found = false;
			for (int j = 0; j < temp.size(); j++)
			{
				if (this.get_Item(i).equals(temp.get_Item(j)))
				{
					found = true;
					temp.removeAt(j);
					break;
				}
			}

			if (!found)
			{
				return false;
			}
		}

		return true;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectUtils.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectUtils.referenceEquals(this, obj))
		{
			return true;
		}
		if (ObjectUtils.getType(obj) != TypeCaster.typeOf(ByNumberCollection.class))
		{
			return false;
		}
		return equals((ByNumberCollection)obj);
	}

	@Override
	public int hashCode() {
		return 0;
	}
}
