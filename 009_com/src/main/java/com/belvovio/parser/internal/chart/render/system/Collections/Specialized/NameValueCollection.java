/*
 * Stores several string values per name on top of NameObjectCollectionBase, keeping each name's
 * values in an ObjectList that serves as the entry's value. add appends to that list, set replaces
 * it with a one-item list, and get returns the values joined with a separator, or null when there
 * are none. copyTo copies these joined strings into an array through cachedValues, which it fills
 * on demand and which add, set and remove clear.
 */
package com.belvovio.parser.internal.chart.render.system.Collections.Specialized;

import com.belvovio.parser.internal.chart.render.system.ms.System.ArrayMarker;
import com.belvovio.parser.internal.chart.render.system.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.chart.render.system.ms.System.StringHelper;
import com.belvovio.parser.internal.chart.render.system.Collections.ObjectList;
import com.belvovio.parser.internal.encoding2.PathDataBuilder;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.chart.render.system.exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.exceptions2.NotSupportedException2;

@ArrayMarker
public class NameValueCollection extends NameObjectCollectionBase
{
	private String[] cachedKeys = null;
	private String[] cachedValues = null;
	public String get_Item(String name){return get(name);}
	public void set_Item(String name, String value){set(name, value);}
	public void add(String name, String value)
	{
		if (this.isReadOnly())
			throw new NotSupportedException2("Collection is read-only");
		this.invalidateCache();
		// A null value adds nothing, but it still creates the name with an empty list, so get then
		// returns null for that name.
		ObjectList arrayList = (ObjectList)findValue(name);
		if (arrayList == null)
		{
			arrayList = new ObjectList();
			if (!(value == null))
				arrayList.addItem(value);
			addEntry(name, arrayList);
		}
		else if (!(value == null))
			arrayList.addItem(value);
	}
	@Override
	public void copyTo(ArrayWrapper dest, int index)
	{
		if (dest == null)
			throw new ArgumentNullException("dest", "Null argument - dest");
		if (index < 0)
			throw new ArgumentOutOfRangeException("index", "index is less than 0");
		if (dest.getRank() > 1)
			throw new ArgumentException3("dest", "multidim");
		// With length 4 and index 2 there are 2 free slots, so 3 entries throw.
		if (dest.getLength() - index < this.size())
			throw new ArgumentException3("The number of elements in the collection is greater than the available space from index to the end of the destination array");
		// The cache is kept until a mutator clears it, so repeated copies between changes reuse
		// the same joined strings.
		if (this.cachedValues == null)
			this.fillCachedValues();
		ArrayWrapper.copyRange(ArrayWrapper.wrap(cachedValues), 0, dest, index, cachedValues.length);
	}
	private void fillCachedValues()
	{
		this.cachedValues = null;
		int count = size();
		cachedValues = new String[count];
		for (int i = 0; i < count; i++)
			cachedValues[i] = this.get(i);
	}
	/**
	 * Joins by list position, so an entry whose stored value is null yields null.
	 */
	public String get(int index) {
		return NameValueCollection.joinValues((ObjectList)this.getValueAt(index));
	}
	public String get(String name) {
		return NameValueCollection.joinValues((ObjectList)this.findValue(name));
	}
	/**
	 * Up to two values are returned directly; longer lists are built in one presized builder. For
	 * [a, b, c], totalLength is 3 reserved plus 3 letters, so 6, and the builder starts with a and
	 * then appends a separator and a value twice.
	 */
	private static String joinValues(ObjectList valueList)
	{
		char separator = (char)44;
		if ((valueList == null))
			return null;
		int count = valueList.size();
		switch (count )
		{
			case 0:
				return null;
			case 1:
				return (String)valueList.get_Item(0);
			case 2:
				return StringHelper.concatObjects(new Object[]{(String)valueList.get_Item(0), Character.valueOf(separator), (String)valueList.get_Item(1)});
		}
		int totalLength = count; // reserve place for the separator characters
		for (int i = 0; i < count; i++)
			totalLength += ((String)valueList.get_Item(i)).length();
		PathDataBuilder jointValue = new PathDataBuilder((String)valueList.get_Item(0), totalLength);
		for (int i = 1; i < count; i++)
		{
			jointValue.appendChar((char)separator);
			jointValue.appendObject(valueList.get_Item(i));
		}
		return jointValue.toString();
	}
	public String getKey(int index)
	{
		return this.getKeyAt(index);
	}
	public String[] getValues(String name) {
		return NameValueCollection.getValuesArray((ObjectList)this.findValue(name));
	}
	/**
	 * Returns a newly allocated array, so callers can change it without touching the stored list;
	 * a missing name and an empty list both yield null.
	 */
	private static String[] getValuesArray(ObjectList valueList)
	{
		if (valueList == null)
			return (String[])null;
		int count = valueList.size();
		if (count == 0)
			return (String[])null;
		String[] values = new String[count];
		valueList.copyTo(ArrayWrapper.wrap(values));
		return values;
	}
	public void remove(String name)
	{
		if (this.isReadOnly())
			throw new NotSupportedException2("Collection is read-only");
		this.invalidateCache();
		this.removeEntry(name);
	}
	/**
	 * Replaces the whole list and drops earlier values; a null value stores null rather than a
	 * list, which get and getValues both report as null.
	 */
	public void set(String name, String value)
	{
		if (this.isReadOnly()) throw new NotSupportedException2("Collection is read-only");
		this.invalidateCache();
		ObjectList arrayList = new ObjectList();
		if (value != null)
		{
			arrayList.addItem(value);
			this.setValue(name, arrayList);
		}
		else
			this.setValue(name, (Object)null);
	}
	protected void invalidateCache()
	{
		// add, set and remove call this before changing anything, so copyTo rebuilds the joined
		// values after a change.
		this.cachedValues =cachedKeys = null;
	}
}
