package com.aspose.email.internal.crypto2;

import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.exceptions.ArgumentException;

import java.util.Iterator;

/**
 * Wraps an untyped ArrayList so callers see Item values; get and current cast each stored element
 * back to Item, and iteration returns the backing list's own iterator.
 */
public class ItemList implements Iterable<Item>
{
    private final ArrayList items = new ArrayList();
    /**
     * index starts at 0 and no shown method changes it, so current() always reads position 0.
     */
    private int index = 0;
    
    public int size()
    {
        return items.size();
    }
    
    @Override
    public Iterator<Item> iterator()
    {
        return items.iterator();
    }
    
    public void add(Item item)
    {
        items.addItem(item);
    }
    
    public void clear()
    {
        items.clear();
    }
    
    public Item get(int position)
    {
        return (Item) items.get_Item(position);
    }
    
    public Item current()
    {
        return (Item) items.get_Item(currentIndex());
    }
    
    private int currentIndex()
    {
        return checkIndex(index);
    }
    
    /**
     * Only positions at or past size() are rejected here, so on an empty list even position 0
     * throws ArgumentException.
     */
    private int checkIndex(int position)
    {
        if (position >= size())
            throw new ArgumentException(AesStringCipher.decrypt(""));
        
        return position;
    }
}
