/*
 * Stores DateTime values and converts to and from java.util.Date at the public accessors. The copy
 * constructor, setDateTime and the DateTime items of addRange store clones, so callers' objects
 * are not shared. Equality treats collections as multisets: sizes must match and each date must
 * match one still-unmatched entry in a copy of the other, in any order.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.objectmodel.Collection;

import java.util.Date;

/**
 * <p>Provides collection for storing dates. Collection accepts and returns java.util.Date and {@link com.aspose.email.system.DateTime} values.</p>
 */

 
public class DateCollection extends Collection<DateTime> {

	DateCollection() { 

	}

	/**
	 * Lets the copy constructor take null as an empty source.
	 */
	private DateCollection orEmpty(DateCollection values) { 
		return values == null ? new DateCollection() : values; 
	} 

	 DateCollection(DateCollection values) { 
        for (DateTime element : orEmpty(values))
		{
			get_Items().addItem(element.Clone());
		}
    } 

	DateTime getDateTime(int index) { 
		return super.get_Item(index); 
	} 

	void setDateTime(int index, DateTime value) { 
		super.set_Item(index, value.Clone()); 
	} 

	 
	public java.util.Date getItem(int index) { 
		return DateTime.toJava(getDateTime(index)); 
	} 

	public void setItem(int index, java.util.Date value) { 
		setDateTime(index, DateTime.fromJava(value)); 
	} 

	 

	///***
	///Append value to collection. 
	///***
	/// <param name="value">
	/// Parameter of type {@link java.util.Date}. 
	/// </param>
	public  void add_Item(java.util.Date value)
	{
		addItem(DateTime.fromJava(value));
	}
	 
	public void addRange(Iterable range) {
		// A Date item is converted and a DateTime item is cloned; other types fail the cast, and a
		// null item passes the cast and then fails on Clone.
		for (Object item : range)
			if (item instanceof java.util.Date)
				get_Items().addItem(DateTime.fromJava((java.util.Date) item));
			else
				get_Items().addItem(((DateTime)item).Clone());
	}
	
	public void addRange(Collection range) {
		for (Object item : range)
			if (item instanceof java.util.Date)
				get_Items().addItem(DateTime.fromJava((java.util.Date) item));
			else
				get_Items().addItem(((DateTime)item).Clone());
	}
	
	public void sort() {
		ArrayList.adapter(getIList()).sort();
	}
	
	public boolean equals(DateCollection other)
	{
		if (ObjectComparer.referenceEquals(null, other))
			return false;
		if (ObjectComparer.referenceEquals(this, other))
			return true;

        if (this.size() != other.size())
            return false;

        // Match each date against a copy, removing matched entries
        DateCollection tempCollection = new DateCollection(other);
		// For this {d1, d1, d2} and other {d1, d2, d2}, the first d1 consumes other's only d1, the
		// second finds none left, so false is returned although sizes match.
		for (int thisIndex = 0; thisIndex < size(); ++thisIndex)
		{
			boolean found = false;
			for (int tempIndex = 0; tempIndex < tempCollection.size(); ++tempIndex)
				if (get_Item(thisIndex).equals(tempCollection.get_Item(tempIndex).Clone()))
				{
					found = true;

					tempCollection.removeAt(tempIndex);
					break;
				}

			if (!found)
				return false;
		}

        return true;
	}
	@Override
    public boolean equals(Object other)
    {
		if (ObjectComparer.referenceEquals(null, other))
			return false;
		if (ObjectComparer.referenceEquals(this, other))
			return true;

		if (ObjectComparer.getType(other) != TypeHelper.toType(DateCollection.class))
            return false;

		return equals((DateCollection) other);
    }
	@Override
	public int hashCode() {
		// A constant keeps collections that are equal but in different order on the same hash
		// code.
		return 0;
	}
}
