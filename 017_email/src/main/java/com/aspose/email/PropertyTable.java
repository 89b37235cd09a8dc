/*
 * Stages property values for one row in columns kept sorted by id, then hands them out as a single
 * array in tag order. Callers pick a column by id through setValue, addFromRecord or
 * setRecordValues; each goes through findColumnIndex, which remembers the last column in
 * currentIndex, and then through updateValue, which either sets a flag pair or stores the value in
 * that column. updateValue keeps each tag in one column, and the column with the lower index wins.
 * exportState gathers everything and resets the table, so the same column objects are reused for
 * the next row.
 */
package com.aspose.email;

import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.internal.util.ObjectHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

class PropertyTable extends Struct
{
	/**
	 * Holds one column's values sorted by the low 16 bits of their tags, its flag pairs, and the
	 * set of tags it contains.
	 */
	private static class PropertyColumn
	{
		/**
		 * Number of slots in values that are in use, counted from slot 0.
		 */
		int count;
		BitPairFlags flags = new BitPairFlags();
		/**
		 * Scan hint for locateValue: the slot just after the last match, so lookups in ascending
		 * tag order usually hit on the first probe.
		 */
		int position;
		int id;
		/**
		 * Array of 50 slots allocated once and kept across reinitialize.
		 */
		EnumItem[] values;
		/**
		 * Tags present in this column; locateValue tests this set before scanning values.
		 */
		OpValue rowCache = new OpValue();
		
		PropertyColumn(int id)
		{
			this.id = id;
			this.values = (EnumItem[])(EnumItem[])Array.unboxing(Array.createInstance(TypeUtils.getTypeInfo(EnumItem.class), 50));
		}
		
		/**
		 * Readies a reused column for a new id by clearing its flags, tag set, count and hint; the
		 * old slots stay and are overwritten by later inserts.
		 */
		void reinitialize(int id)
		{
			this.id = id;
			this.flags.clear();
			this.rowCache.clear();
			this.count = 0;
			this.position = 0;
		}
	}
	
	
	TextLayoutWriter parent;
	/**
	 * Tags present in any column, tested before locateValue so a tag never stored skips the column
	 * scan.
	 */
	OpValue rowCache = new OpValue();
	private PropertyColumn[] columns;
	private int columnCount;
	/**
	 * Index of the column returned by the last findColumnIndex call, or -1 after construction or
	 * reset.
	 */
	private int currentIndex;
	/**
	 * Number of values stored across all columns; exportState sizes its output array from it.
	 */
	private int totalCount;
	
	public PropertyTable()
	{
	}
	
	PropertyTable(TextLayoutWriter obj)
	{
		this.parent = obj;
		this.rowCache = new OpValue();
		this.columns = null;
		this.columnCount = 0;
		this.currentIndex = -1;
		this.totalCount = 0;
	}
	
	/**
	 * Empties the table but keeps the column array, so ensureColumn can reinitialize the existing
	 * PropertyColumn objects instead of allocating new ones.
	 */
	void reset()
	{
		this.rowCache.clear();
		this.columnCount = 0;
		this.currentIndex = -1;
		this.totalCount = 0;
	}
	
	/**
	 * Makes slot index hold a column with the given id. The array starts at 4 slots and doubles
	 * when index reaches its length; for example, index 4 on a 4-slot array grows it to 8 before
	 * use.
	 */
	private void ensureColumn(int index, int tag)
	{
		if (columns == null)
		{
			columns = new PropertyColumn[4];
		}
		else if (index == Array.boxing(columns).getLength())
		{
			PropertyColumn[] temp = new PropertyColumn[Array.boxing(columns).getLength() * 2];
			Array.copy(Array.boxing(columns), 0, Array.boxing(temp), 0, Array.boxing(columns).getLength());
			columns = temp;
		}
		
		if (columns[index] == null)
		{
			columns[index] = new PropertyColumn(tag);
		}
		else
		{
			columns[index].reinitialize(tag);
		}
	}
	
	// Columns are kept sorted by id; a missing column is inserted at its sorted place.
	private int findColumnIndex(int tag)
	{
		// After a reset the first id is appended at slot 0; otherwise the cached column is reused
		// when its id matches.
		int index = this.currentIndex;
		if (index == -1)
		{
			index = columnCount++;
			ensureColumn(index, tag);
		}
		else if (columns[index].id != tag)
		{
			// Scans back from the last column past every id not below tag, so index ends one
			// before the first column whose id is at least tag. For example, ids 2, 5, 9 and tag 6
			// stop at index 1, and the increment makes it 2.
			index = columnCount - 1;
			while (index >= 0 && columns[index].id >= tag)
			{
				index--;
			}
			
			index++;
			if (index == columnCount || columns[index].id != tag)
			{
				// The new column is built in the spare slot past the end, which grows the array
				// first if needed, and is then rotated down into place. For ids 2, 5, 9 and tag 6,
				// the 9 moves to slot 3 and the new column takes slot 2.
				ensureColumn(columnCount, tag);
				
				if (index < columnCount)
				{
					PropertyColumn term = columns[columnCount];
					int k = columnCount - 1;
					while (k >= index)
					{
						columns[k + 1] = columns[k];
						k--;
					}
					columns[index] = term;
				}
				columnCount++;
			}
		}
		currentIndex = index;
		return index;
	}
	
	// Values of a column stay sorted by the low 16 bits of their tag.
	private void insertValue(int index, int tag, PropertyValue value)
	{
		// Walks back from the last value, shifting up one slot each value whose low word exceeds
		// the new tag's. Values with an equal low word stay ahead, so the new value lands after
		// them.
		int pos = columns[index].count - 1;
		while (pos >= 0 && (columns[index].values[pos].getTag() & 0xFFFF) > (tag & 0xFFFF))
		{
			columns[index].values[pos].copyTo(columns[index].values[pos + 1]);
			pos--;
		}
		
		columns[index].count++;
		columns[index].values[pos + 1].set(tag, value.copy());
		// Both the column's and the table's tag sets record the tag, so later locateValue calls
		// will look for it.
		columns[index].rowCache.set(tag);
		rowCache.set(tag);
		totalCount++;
	}
	
	/**
	 * Deletes the value at pos in a column, handing any reference back to parent and closing the
	 * gap by shifting later values down one slot.
	 */
	private void removeValue(int index, int pos)
	{
		columns[index].rowCache.unset(columns[index].values[pos].getTag());
		if (columns[index].values[pos].getValue().isReference())
		{
			parent.releaseReference(columns[index].values[pos].getValue().copy());
		}
		columns[index].count--;
		for (int k = pos; k < columns[index].count; k++)
		{
			columns[index].values[k + 1].copyTo(columns[index].values[k]);
		}
		totalCount--;
	}
	
	/**
	 * Finds a tag by scanning columns in index order and returns the first match through the
	 * one-element out arrays. On a miss, columnOut ends at columnCount and positionOut is -1. A
	 * match also moves that column's position hint past it.
	 */
	private boolean locateValue(int tag, int[] columnOut, int[] positionOut)
	{
		columnOut[0] = 0;
		while (columnOut[0] < columnCount)
		{
			if (columns[columnOut[0]].rowCache.contains(tag))
			{
				int position = 0;
				int cnt = columns[columnOut[0]].count;
				EnumItem[] values = columns[columnOut[0]].values;
				positionOut[0] = columns[columnOut[0]].position;
				
				// Try the position following the last match first.
				if (positionOut[0] < cnt)
				{
					if (values[positionOut[0]].getTag() == tag)
					{
						columns[columnOut[0]].position++;
						return true;
					}
					else if ((values[positionOut[0]].getTag() & 0xFFFF) < (tag & 0xFFFF))
					{
						// The hint lies below the tag, so the linear scan starts just after it;
						// otherwise it starts from slot 0. For example, low words 3, 7, 9 with
						// hint 1 and tag 9 probe slot 1, then match at slot 2, leaving the hint at
						// 3.
						position = positionOut[0] + 1;
					}
				}
				
				positionOut[0] = position;
				while (positionOut[0] < cnt)
				{
					if (values[positionOut[0]].getTag() == tag)
					{
						columns[columnOut[0]].position = positionOut[0] + 1;
						return true;
					}
					else if ((values[positionOut[0]].getTag() & 0xFFFF) <= (tag & 0xFFFF))
					{
						positionOut[0]++;
					}
					else
					{
						// Values are sorted by low word, so once a value's low word passes the
						// tag's, the tag cannot appear further along in this column.
						break;
					}
				}
			}
			columnOut[0]++;
		}
		
		positionOut[0] = -1;
		return false;
	}
	
	/**
	 * Stores one value in column. Tags accepted by BitPairFlags.isValidIndex go into the column's
	 * flag pairs; any other tag goes into the sorted values, and is moved in from a later column
	 * if it sits there.
	 */
	private void updateValue(int column, int tag, PropertyValue newValue)
	{
		if (BitPairFlags.isValidIndex(tag))
		{
			this.columns[column].flags.setPairFrom(tag, newValue.toPairValue());
		}
		else
		{
			int pos = 0;
			int loc = 0;
			int[] columnOut = {pos};
			int[] positionOut = {loc};
			boolean contains = this.rowCache.contains(tag) ? locateValue(tag, columnOut, positionOut) : false;
			int foundColumn = columnOut[0];
			int position = positionOut[0];
			if (contains)
			{
				// A lower-indexed column, which has a lower id, already holds this tag, so its
				// value stands and the new one is dropped.
				if (foundColumn < column)
				{
					return;
				}
				else if (foundColumn == column)
				{
					if (this.columns[column].values[position].getValue().isReference())
					{
						parent.releaseReference(this.columns[column].values[position].getValue().copy());
					}
					else if (this.columns[column].values[position].getValue().isAdditive() && newValue.isAdditive())
					{
						// Two additive values in the same column are summed instead of replaced,
						// so 3 then 4 leaves 7. A stored reference is released first and then
						// overwritten without summing.
						newValue = new PropertyValue((byte)16, this.columns[column].values[position].getValue().getAdditiveValue() + newValue.getAdditiveValue());
					}
					this.columns[column].values[position].set(newValue.copy());
					return;
				}
				// The tag was found in a later column, so the value is taken out there and
				// inserted into this column.
				this.removeValue(foundColumn, position);
			}
			this.insertValue(column, tag, newValue.copy());
		}
	}
	
	/**
	 * Routes a value to the column with id columnTag, creating that column when it is absent.
	 */
	void setValue(int columnTag, int tag, PropertyValue value)
	{
		int column = findColumnIndex(columnTag);
		updateValue(column, tag, value.copy());
	}
	
	/**
	 * Merges a block read from parent into column record: its flag bits are added to the column's
	 * flags and each item goes through updateValue. Reference items are passed to
	 * parent.addReference before storing, since replaced or removed references go back through
	 * releaseReference.
	 */
	void addFromRecord(int record, int columnTag)
	{
		int column = findColumnIndex(record);
		GenericBlockRef2 value = parent.blockAt(columnTag).copy();
		this.columns[column].flags.addBits(value.getFlags().getBits());
		EnumItem[] values = value.getItems();
		if (values != null)
		{
			for (int i = 0; i < Array.boxing(values).getLength(); i++)
			{
				EnumItem item = values[i].copy();
				if (item.getValue().isReference())
				{
					parent.addReference(item.getValue().copy());
				}
				updateValue(column, item.getTag(), item.getValue().copy());
			}
		}
	}
	
	/**
	 * Works like addFromRecord, but the flags and items come from the caller instead of a block of
	 * parent. A null items array adds only the flags.
	 */
	void setRecordValues(int record, BitPairFlags columnFlags, EnumItem[] values)
	{
		int column = findColumnIndex(record);
		this.columns[column].flags.addBits(columnFlags.getBits());
		if (values != null)
		{
			for (int i = 0; i < Array.boxing(values).getLength(); i++)
			{
				EnumItem item = values[i].copy();
				if (item.getValue().isReference())
				{
					parent.addReference(item.getValue().copy());
				}
				updateValue(column, item.getTag(), item.getValue().copy());
			}
		}
	}
	
	/**
	 * Writes the staged row out through one-element arrays and then resets the table, so it is the
	 * last call for a row. The tag set is copied into the existing rowBitFlags[0] object, while
	 * colBitFlags[0] is replaced by a new object holding every column's flag bits.
	 */
	void exportState(EnumItem[][] items, BitPairFlags[] colBitFlags, OpValue[] rowBitFlags)
	{
		colBitFlags[0] = new BitPairFlags();
		this.rowCache.copyTo(rowBitFlags[0]);
		for (int i = 0; i < this.columnCount; i++)
		{
			colBitFlags[0].addBits(this.columns[i].flags.getBits());
		}
		
		// With no stored values, items[0] is null instead of an empty array.
		if (totalCount != 0)
		{
			items[0] = (EnumItem[])(EnumItem[])Array.unboxing(Array.createInstance(TypeUtils.getTypeInfo(EnumItem.class), totalCount));
			if (this.columnCount == 1)
			{
				// A single column is already in tag order, so its first totalCount slots are
				// copied directly.
				Array.copy(Array.boxing(columns[0].values), 0, Array.boxing(items[0]), 0, totalCount);
			}
			else if (this.columnCount == 2)
			{
				// Merge both sorted columns by tag.
				EnumItem[] itemsA = this.columns[0].values;
				EnumItem[] itemsB = this.columns[1].values;
				int posA = 0;
				int posB = 0;
				int cntA = this.columns[0].count;
				int cntB = this.columns[1].count;
				int pos = 0;
				while (true)
				{
					if (posA < cntA)
					{
						// On equal low words the first column's value goes first. For example, low
						// words 1, 4 and 2, 4 yield 1, 2, then 4 from the first column, then 4
						// from the second.
						if (posB != cntB && (itemsA[posA].getTag() & 0xFFFF) > (itemsB[posB].getTag() & 0xFFFF))
						{
							itemsB[posB++].copyTo(items[0][pos++]);
						}
						else
						{
							itemsA[posA++].copyTo(items[0][pos++]);
						}
					}
					else if (posB < cntB)
					{
						itemsB[posB++].copyTo(items[0][pos++]);
					}
					else
					{
						break;
					}
				}
			}
			else
			{
				// Collect the values in tag order across all columns.
				int pos = 0;
				// Three or more columns are collected by probing each tag from 17 through 51 in
				// ascending order, so the position hints make most lookups hit on the first probe.
				// Only values whose full tag falls in that range are copied.
				int ndx = 16;
				while ((ndx & 0xFFFF) < 51)
				{
					int column = 0;
					int loc = 0;
					ndx = (ndx & 0xFFFF) + 1;
					int[] columnOut = {column};
					int[] positionOut = {loc};
					boolean contains = this.rowCache.contains(ndx) ? locateValue(ndx, columnOut, positionOut) : false;
					int foundColumn = columnOut[0];
					int position = positionOut[0];
					if (contains)
					{
						columns[foundColumn].values[position].copyTo(items[0][pos++]);
					}
				}
			}
		}
		else
		{
			items[0] = null;
		}
		reset();
	}
	
	/**
	 * Copies the state field by field. The column array itself is shared with objTo, so changes to
	 * columns made through either table show in both.
	 */
	public void copyTo(PropertyTable objTo)
	{
		objTo.parent = this.parent;
		this.rowCache.copyTo(objTo.rowCache);
		objTo.columns = this.columns;
		objTo.columnCount = this.columnCount;
		objTo.currentIndex = this.currentIndex;
		objTo.totalCount = this.totalCount;
	}
	
	public PropertyTable copy()
	{
		PropertyTable clone = new PropertyTable();
		this.copyTo(clone);
		return clone;
	}
	
	@Override
	public Object clone()
	{
		return this.copy();
	}
	
	private boolean equalsState(PropertyTable that)
	{
		return ObjectHelper.areEqual(that.parent, this.parent)
		&& ObjectHelper.areEqual(that.rowCache, this.rowCache)
		&& ObjectHelper.areEqual(that.columns, this.columns)
		&& that.columnCount == this.columnCount
		&& that.currentIndex == this.currentIndex
		&& that.totalCount == this.totalCount;
	}
	
	@Override
	public boolean equals(Object that)
	{
		assert that != null;
		if (ObjectHelper.referenceEquals(null, that))
		{
			return false;
		}
		if (ObjectHelper.referenceEquals(this, that))
		{
			return true;
		}
		if (!(that instanceof PropertyTable))
		{
			return false;
		}
		return equalsState((PropertyTable)that);
	}
	
	@Override
	public Object Clone()
	{
		return this.copy();
	}
	
	@Override
	public void CloneTo(Object objTo)
	{
		this.copyTo((PropertyTable)objTo);
	}
	
}
