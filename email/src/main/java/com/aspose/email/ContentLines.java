package com.aspose.email;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The content lines of one vCard, in order. Names compare without regard to case.
 * Written from its callers in the contact code (MapiContact and its property sets, VCardStreams).
 */
class ContentLines implements Iterable<VCardProperty>
{
    private final List<VCardProperty> items = new ArrayList<VCardProperty>();

    public int size()
    {
        return items.size();
    }

    public VCardProperty get_Item(int index)
    {
        return items.get(index);
    }

    public void addItem(VCardProperty property)
    {
        items.add(property);
    }

    public void insertItem(int index, VCardProperty property)
    {
        items.add(index, property);
    }

    /**
     * Adds the property under the given name.
     */
    public void addProperty(String name, VCardProperty property)
    {
        property.setName(name);
        items.add(property);
    }

    /**
     * Same as addProperty.
     */
    public void add(String name, VCardProperty property)
    {
        addProperty(name, property);
    }

    /**
     * Replaces the first line of that name, or adds the property when there is none.
     */
    public void setItem(String name, VCardProperty property)
    {
        property.setName(name);
        for (int i = 0; i < items.size(); i++)
        {
            if (name.equalsIgnoreCase(items.get(i).getName()))
            {
                items.set(i, property);
                return;
            }
        }
        items.add(property);
    }

    /**
     * Same as setItem.
     */
    public void put(String name, VCardProperty property)
    {
        setItem(name, property);
    }

    /**
     * The lines, in order, as a VCardPropertyList (the list the message formatters render).
     */
    public VCardPropertyList toPropertyList()
    {
        VCardPropertyList list = new VCardPropertyList();
        for (VCardProperty property : items)
        {
            list.addItem(property);
        }
        return list;
    }

    /**
     * Same as setItem.
     */
    public void setProperty(String name, VCardProperty property)
    {
        setItem(name, property);
    }

    /**
     * Same as contains.
     */
    public boolean containsProperty(String name)
    {
        return contains(name);
    }

    public boolean contains(String name)
    {
        return getItem(name) != null;
    }

    /**
     * The first line of that name, or null.
     */
    public VCardProperty getItem(String name)
    {
        for (VCardProperty item : items)
        {
            if (name != null && name.equalsIgnoreCase(item.getName()))
            {
                return item;
            }
        }
        return null;
    }

    /**
     * Same as getItem.
     */
    public VCardProperty get(String name)
    {
        return getItem(name);
    }

    /**
     * Same as getItem.
     */
    public VCardProperty getProperty(String name)
    {
        return getItem(name);
    }

    /**
     * All lines of that name, in order (none: an empty array).
     */
    public VCardProperty[] getItems(String name)
    {
        List<VCardProperty> found = new ArrayList<VCardProperty>();
        for (VCardProperty item : items)
        {
            if (name != null && name.equalsIgnoreCase(item.getName()))
            {
                found.add(item);
            }
        }
        return found.toArray(new VCardProperty[0]);
    }

    /**
     * Same as getItems.
     */
    public VCardProperty[] getAll(String name)
    {
        return getItems(name);
    }

    /**
     * Same as getItems.
     */
    public VCardProperty[] getProperties(String name)
    {
        return getItems(name);
    }

    /**
     * Removes every line of that name.
     */
    public void removeByName(String name)
    {
        for (int i = items.size() - 1; i >= 0; i--)
        {
            if (name.equalsIgnoreCase(items.get(i).getName()))
            {
                items.remove(i);
            }
        }
    }

    /**
     * Same as removeByName.
     */
    public void remove(String name)
    {
        removeByName(name);
    }

    /**
     * Same as removeByName.
     */
    public void removeItem(String name)
    {
        removeByName(name);
    }

    @Override
    public Iterator<VCardProperty> iterator()
    {
        return items.iterator();
    }
}
