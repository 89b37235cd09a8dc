/*
 * A collection of DateTime values shown to callers as java.util.Date, converting on each get, set
 * and add. Values are cloned on entry, and equality compares contents as an unordered multiset.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.email.internal.util.TypeConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.objectmodel.Collection;

import java.util.Date;

/// Represents a collection of Date objects.
public class DateCollection
	extends Collection<DateTime>
{
	DateCollection()
	{
	}

	private DateCollection orEmpty(DateCollection collection)
	{
		return (collection == null) ? new DateCollection() : collection;
	}

	/**
	 * Copies each element as a clone; a null source yields an empty collection through orEmpty.
	 */
	DateCollection(DateCollection collection)
	{
		for (DateTime time : orEmpty(collection))
		{
			get_Items().addItem(time.Clone());
		}
	}

	DateTime getDateTime(int i)
	{
		return super.get_Item(i);
	}

	void setDateTime(int i, DateTime time)
	{
		super.set_Item(i, time.Clone());
	}

	public Date getItem(int index)
	{
		return DateTime.toJava(getDateTime(index));
	}

	public void setItem(int index, Date value)
	{
		setDateTime(index, DateTime.fromJava(value));
	}

	public void add_Item(Date value)
	{
		addItem(DateTime.fromJava(value));
	}

	public void addRange(Iterable items)
	{
		// Elements may be java.util.Date, which are converted, or DateTime, which are cloned; any
		// other type fails the cast with ClassCastException.
		for (Object o : items)
		{
			if (o instanceof java.util.Date)
			{
				get_Items().addItem(DateTime.fromJava((java.util.Date) o));
				continue;
			}
			get_Items().addItem(((DateTime) o).Clone());
		}
	}

	public void addRange(Collection items)
	{
		for (Object o : items)
		{
			if (o instanceof java.util.Date)
			{
				get_Items().addItem(DateTime.fromJava((java.util.Date) o));
				continue;
			}
			get_Items().addItem(((DateTime) o).Clone());
		}
	}

	public void sort()
	{
		ArrayList.adapter(getIList()).sort();
	}

	/**
	 * Order-insensitive comparison that counts duplicates: each element of this must match and
	 * remove one element from a copy of other. For {A, A, B} against {A, B, B}, sizes match, the
	 * first A removes A, the second A finds only {B, B} left, and the result is false.
	 */
	public boolean equals(DateCollection other)
	{
		if (NullSafeEquality.referenceEquals(null, other))
		{
			return false;
		}
		if (NullSafeEquality.referenceEquals(this, other))
		{
			return true;
		}
		if (this.size() != other.size())
		{
			return false;
		}
		DateCollection collection = new DateCollection(other);
		for (int i = 0; i < this.size(); i++)
		{
			boolean found = false;
			for (int j = 0; j < collection.size(); j++)
			{
				if (this.get_Item(i).equals(collection.get_Item(j).Clone()))
				{
					found = true;
					collection.removeAt(j);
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

	public boolean equals(Object obj)
	{
		if (NullSafeEquality.referenceEquals(null, obj))
		{
			return false;
		}
		if (NullSafeEquality.referenceEquals(this, obj))
		{
			return true;
		}
		// Requires the exact runtime type, so a subclass instance never equals a DateCollection.
		if (NullSafeEquality.getType(obj) != TypeConverter.toType(DateCollection.class))
		{
			return false;
		}
		return equals((DateCollection) obj);
	}

	/**
	 * A constant hash stays consistent with the order-insensitive equals.
	 */
	public int hashCode()
	{
		return 0;
	}

}
