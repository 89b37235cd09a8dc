package com.aspose.slides.binaryio;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;

/// <summary>
/// Stands to PLCF (plex of character positions).
/// <para>
/// Holds n+1 character positions and n data elements.</para>
/// </summary>
public class Plcf
{
	/**
	 * Once the first entry is added through insertEntry, positions holds one more element than
	 * values.
	 */
	private final IntList positions = new IntList();
	private final IGenericList<Object> values = new List();

	public int getFirstPosition()
	{
		return positions.get(0);
	}

	public int getLastPosition()
	{
		// An empty PLCF gives 0.
		return positions.getCount() > 0 ? positions.get(positions.getCount() - 1) : 0;
	}

	public void setLastPosition(int value)
	{
		positions.set(positions.getCount() - 1, value);
	}

	public int getCount()
	{
		return positions.getCount();
	}

	public int getValueCount()
	{
		return values.size();
	}	

	public void insertEntry(int start, int position, Object value)
	{
		if (positions.getCount() == 0)
		{
			// Seeds the starting position, so the first entry must be added here and not through
			// addEntry.
			positions.add(start);
		}
		addEntry(position, value);
	}

	public void addEntry(int position, Object value)
	{
		positions.add(position);
		values.addItem(value);
	}

	public void removePosition(int value)
	{
		positions.remove(value);
	}

	/**
	 * Removing position i makes interval i-1 run to the old end of interval i.
	 */
	public void removeEntryAt(int i)
	{
		positions.removeAt(i);
		values.removeAt(i);
	}	

	public void clear()
	{
		positions.clear();
		values.clear();
	}	

	public int lastIndexOf2(int cp)
	{
		int index = binarySearch(cp, false);
		if (index < 0)
		{
			if (positions.getCount() <= 1)
				throw new ApplicationException("Cannot find an entry for the specified position in the PLCF.");

			// A position outside every interval, including one before the first position, maps to
			// the last interval. Fewer than two positions means no interval exists.
			index = positions.getCount() - 2;
		}
		return index;
	}	

	/**
	 * Finds a match only when cp is exactly an interval start.
	 */
	public int findInsertionIndex(int cp)
	{
		return binarySearch(cp, true);
	}	

	public int locateIndex(int cp)
	{
		return positions.lastIndexOf2(cp);
	}	

	public int indexOfPosition(int cp)
	{
		int index = findInsertionIndex(cp);
		if (index < 0)
		{
			throw new ApplicationException("Cannot find an entry for the specified position in the PLCF.");
		}
		return index;
	}

	/**
	 * Linear scan that may also return the closing position. When none qualifies, both index and
	 * position are Integer.MAX_VALUE.
	 */
	public PositionMatch getEntryAtOrAhead(int cp)
	{
		for (int i = 0; i < positions.getCount(); ++i)
		{
			if (positions.get(i) >= cp)
			{
				return new PositionMatch(this, i, positions.get(i));
			}
		}
		return new PositionMatch(this, Integer.MAX_VALUE, Integer.MAX_VALUE);
	}	

	public int getPosition(int index)
	{
		return positions.get(index);
	}

	public void setEntry(int index, int value)
	{
		positions.set(index, value);
	}	

	public Object getValue(int index)
	{
		return values.get_Item(index);
	}

	@Override
	public String toString()
	{
		return positions.toString();
	}	

	/**
	 * Searches the interval of the positions list that contains <i>cp</i>.
	 * The last position only closes the last interval and is never returned.
	 * @param cp character position to search for
	 * @param obsoleteParamWantInsertion whether a position inside an interval, but not at its start, counts as not found
	 * @return index of the interval containing <i>cp</i>, or the bitwise complement
	 * of the search position if it is not found.
	 */
	private int binarySearch(int cp, boolean obsoleteParamWantInsertion)
	{
		int l = 0;
		int h = positions.getCount() - 1;
		// Starting at count - 2 keeps mid + 1 a valid index. For [0, 10, 20]: cp 10 gives 1; cp 15
		// gives 1, or ~1 when insertion is wanted; cp 20 gives ~2; cp -5 gives ~0.
		for (h--; l <= h;)
		{
			int mid = (l + h) >> 1;

			int mmid = positions.get(mid);
			int mmidPlus = positions.get(mid + 1);
			if (cp < mmid)
				h = mid - 1;
			else if (cp >= mmidPlus)
				l = mid + 1;
			else
			{
				if (cp == mmid)
					return mid;
				else if (!obsoleteParamWantInsertion)
					return mid; 
				else
					return ~l;
			}
		}
		return ~l;
	}
}
