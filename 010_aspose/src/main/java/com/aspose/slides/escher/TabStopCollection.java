package com.aspose.slides.escher;

import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.Collections.ICollection;
import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.Collections.SortedList;
import com.aspose.slides.PptEditException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.internal.system.io.BinaryWriter;

/**
 * The class represents a paragraph tab stops.
 */
public final class TabStopCollection implements ICollection, DeepCloneable, Cloneable
{
    /**
	 * Tabs.
	 */
    SortedList tabs = new SortedList();

    /**
	 * Creates a tab stops collection.
	 */
    public TabStopCollection()
    {
        
    }
    
    /**
	 * Creates a tab stops collection read from the input.
	 * @param reader The input binary reader.
	 */
    public TabStopCollection(BinaryReader reader)
    {
        read(reader);
    }

    /**
	 * Returns a tab at the specified position.
	 * @param index The position in the collection to get a tab.
	 */
    public TabStop getTab(int index)
    {
        return (TabStop)(tabs.getByIndex(index));
    }

    /**
	 * Adds a tab to the collection.
	 * @param tab The tab to add.
	 * @return The position at which the new tab has been inserted.
	 */
    public int addTab(TabStop tab)
    {
        // A tab can have only one owner. The owner is set only when the tab is stored.
        if (tab.getOwner() != null)
            throw new PptEditException("Can't add already used tab");

        if (tabs.containsKey((short)tab.getPosition()))
        {
            // an existing tab at this position is replaced only when its alignment is zero
            TabStop old = (TabStop)tabs.get_Item((short)tab.getPosition());
            if (old.getAlignment() == 0)
            {
                old.setOwner(null);
                tab.setOwner(this);
                tabs.set_Item((short)tab.getPosition(), tab);
            }
        }
        else
        {
            tab.setOwner(this);
            tabs.set_Item((short)tab.getPosition(), tab);
        }

        // When an existing tab with nonzero alignment keeps the slot, this is that tab's index.
        return tabs.indexOfKey((short)tab.getPosition());
    }

    /**
	 * Removes all tabs from the collection.
	 */
    public void clear()
    {
        for (Object o: tabs.getValues())
        {
            TabStop t = (TabStop) o;
            t.setOwner(null);
        }
        tabs.clear();
    }

    /**
	 * Removes an tab at the specified position.
	 * @param index The tab index.
	 */
    public void removeTab(int index)
    {
        ((TabStop)tabs.getByIndex(index)).setOwner(null);
        tabs.removeAt(index);
    }

    /**
	 * Removes a tab with the specified position.
	 * @param position The tab position.
	 */
    void removeTabByPosition(int position)
    {
        int idx = tabs.indexOfKey(position);
        if (idx >= 0)
        	removeTab(idx);
    }

    /**
     * The count is unsigned 16-bit, and each tab takes 4 bytes. Tabs with duplicate positions
     * follow addTab's rule, so the size can end up below the count.
     */
    void read(BinaryReader reader)
    {
        int count = reader.readUnsignedShort() & 0xffff;
        tabs.clear();

        while (count-- > 0)
        {
            TabStop tab = new TabStop(reader);
            addTab(tab);
        }
    }

    void write(BinaryWriter writer)
    {
        writer.getStream().getPosition();

        // Entries come out in SortedList order, that is, by ascending position.
        writer.writeUnsignedShort((int)tabs.size());

        for (Object o: tabs)
        {
            DictionaryEntry de = (DictionaryEntry) o;
            TabStop tab = (TabStop)de.getValue();
            tab.write(writer);
        }
    }

    /**
     * A 2-byte count plus 4 bytes per tab, matching write. For example, 3 tabs take 14 bytes.
     */
    int getRecordSize()
    {
        int res = 2 + tabs.size() * 4;
        return res;
    }

    /**
	 * Gets the number of elements contained in the collection.
	 * @return The number of elements contained in the collection.
	 */
    @Override
    public int size()
    {
        return tabs.size();
    }

    /**
	 * Copies the elements of the collection to an array, starting at a particular index.
	 * @param array The one-dimensional array that is the destination of the elements copied from the collection.
	 * @param index A 32-bit integer that represents the index in the array at which copying begins.
	 */
    @Override
    public void copyTo(ArrayUtil2 array, int index)
    {
        tabs.getValues().copyTo(array, index);
    }

    /**
	 * Returns an enumerator that can iterate through the collection.
	 * @return An enumerator for this instance.
	 */
    @Override
    public IEnumerator iterator()
    {
        return tabs.getValues().iterator();
    }

    /**
	 * Gets a value indicating whether access to the class is synchronized.
	 */
    @Override
    public boolean isSynchronized()
    {
        return false;
    }

    /**
	 * Gets an object that can be used to synchronize access to the class.
	 */
    @Override
    public Object getSyncRoot()
    {
        return this;
    }

    /**
	 * Creates a new object that is a copy of the current instance.
	 * @return A new object that is a copy of this instance.
	 */
    @Override
    public Object deepClone()
    {
        return cloneTabs();
    }

    /**
	 * Creates a new object that is a copy of the current instance.
	 * @return A new object that is a copy of this instance.
	 */
    protected Object cloneTabs() {
    	try {
			return clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
    }
}
