/*
 * Keeps a list of Url entries in an inner List and adds a per-category preferred rule on top of
 * plain list behaviour. Each add, insert or indexed set of a preferred entry first clears the
 * preferred flag on every stored entry of an equal category. This leaves at most one preferred
 * entry per category, as long as flags are not changed after an entry is stored. The named getters
 * return the href of the first preferred entry in their category. The named setters append a new
 * preferred entry, which demotes older entries but never removes them.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

@ClassMarker
public class UrlList implements IGenericList<Url>
{
    /**
     * Holds all entries; the named getters and setters only read and append here and keep no
     * separate fields.
     */
    private final List<Url> items = new List<Url>();

    /**
     * Gets or Sets the user's profile address.
     * 
     */
    public final String getProfile()
    {
        for (Url element : this)
        {
            // Categories are compared with op_Equality, which compares their text form. Any entry
            // whose category text matches counts, not only the shared static instance.
            if (UrlCategory.op_Equality(element.getCategory(), UrlCategory.getProfile()) && element.getPrefered())
            {
                return element.getHref();
            }
        }

        // Returns null when no profile entry exists, or when none is preferred, for example after
        // the preferred one was removed.
        return null;
    }
    public final void setProfile(String value)
    {
        Url url = new Url();
        {
            url.setCategory(UrlCategory.getProfile());
            url.setHref(value);
            url.setPrefered(true);
        }

        add(url);
    }

    /**
     * Gets or Sets the user's home page address.
     * 
     */
    public final String getHomePage()
    {
        for (Url element : this)
        {
            // Matches the home category from UrlCategory.getHome(), the same category that
            // setHomePage writes.
            if (UrlCategory.op_Equality(element.getCategory(), UrlCategory.getHome()) && element.getPrefered())
            {
                return element.getHref();
            }
        }

        return null;
    }
    public final void setHomePage(String value)
    {
        Url url = new Url();
        {
            url.setCategory(UrlCategory.getHome());
            url.setHref(value);
            url.setPrefered(true);
        }

        add(url);
    }

    /**
     * Gets or Sets the user's business home page address.
     * 
     */
    public final String getBusinessHomePage()
    {
        for (Url element : this)
        {
            // Business home page entries are stored and found under the work category.
            if (UrlCategory.op_Equality(element.getCategory(), UrlCategory.getWork()) && element.getPrefered())
            {
                return element.getHref();
            }
        }

        return null;
    }
    public final void setBusinessHomePage(String value)
    {
        Url url = new Url();
        {
            url.setCategory(UrlCategory.getWork());
            url.setHref(value);
            url.setPrefered(true);
        }

        add(url);
    }

    /**
     * Gets or Sets the user's FTP address.
     * 
     */
    public final String getFtp()
    {
        for (Url element : this)
        {
            if (UrlCategory.op_Equality(element.getCategory(), UrlCategory.getFtp()) && element.getPrefered())
            {
                return element.getHref();
            }
        }

        return null;
    }
    public final void setFtp(String value)
    {
        Url url = new Url();
        {
            url.setCategory(UrlCategory.getFtp());
            url.setHref(value);
            url.setPrefered(true);
        }

        add(url);
    }

    /**
     * Gets or Sets the user's blog address.
     * 
     */
    public final String getBlog()
    {
        for (Url element : this)
        {
            if (UrlCategory.op_Equality(element.getCategory(), UrlCategory.getBlog()) && element.getPrefered())
            {
                return element.getHref();
            }
        }

        return null;
    }
    public final void setBlog(String value)
    {
        Url url = new Url();
        {
            url.setCategory(UrlCategory.getBlog());
            url.setHref(value);
            url.setPrefered(true);
        }

        add(url);
    }

    /**
     * Example: the list holds work A (preferred) and work B (not). Adding a preferred work C sets
     * A's flag to false and appends C, so getBusinessHomePage then returns C's href. A null value
     * throws when its preferred flag is read.
     */
    public final void add(Url value)
    {
        Url newUrl = value;

        if (newUrl.getPrefered())
        {
            for (Url element : items)
            {
                if (UrlCategory.op_Equality(element.getCategory(), newUrl.getCategory()))
                {
                    element.setPrefered(false);
                }
            }
        }

        items.addItem(value);
    }

    public final void insert(int index, Url value)
    {
        // Same demotion as add, so inserting a preferred entry at any position makes it the only
        // preferred one in its category.
        if (value.getPrefered())
        {
            for (Url element : items)
            {
                if (UrlCategory.op_Equality(element.getCategory(), value.getCategory()))
                {
                    element.setPrefered(false);
                }
            }
        }

        items.insertItem(index, value);
    }

    @Override
    public final Url get_Item(int index)
    {
        return items.get_Item(index);
    }

    @Override
    public final void set_Item(int index, Url value)
    {
        // Demotion runs before the replacement, so the entry being replaced may also be cleared.
        // The new value keeps its own flag.
        if (value.getPrefered())
        {
            for (Url element : items)
            {
                if (UrlCategory.op_Equality(element.getCategory(), value.getCategory()))
                {
                    element.setPrefered(false);
                }
            }
        }

        items.set_Item(index, value);
    }

    public final boolean contains(Url value)
    {
        return items.containsItem(value);
    }

    @Override
    public final void clear()
    {
        items.clear();
    }

    public final int indexOf(Url value)
    {
        return items.indexOf(value);
    }

    public final boolean remove(Url value)
    {
        // Removing the preferred entry does not promote another one, so that category's getter
        // returns null afterwards.
        return items.removeItem(value);
    }

    @Override
    public final void removeAt(int index)
    {
        items.removeAt(index);
    }

    public final void copyTo(Url[] array, int index)
    {
        items.copyToTArray(array, index);
    }

    @Override
    public final int size()
    {
        return items.size();
    }

    @Override
    public final boolean isReadOnly()
    {
        return items.isReadOnly();
    }

    @Override
    public final IGenericEnumerator<Url> iterator()
    {
        return items.iterator();
    }

    /**
     * The interface entry points forward to the public methods, so adding or inserting through
     * IGenericList still applies the preferred rule.
     */
    @Override
    public void addItem(Url value)
    {
        add(value);
    }

    @Override
    public boolean removeItem(Url value)
    {
        return remove(value);
    }

    @Override
    public void insertItem(int index, Url value)
    {
        insert(index, value);
    }

    @Override
    public int indexOfItem(Url value)
    {
        return indexOf(value);
    }

    @Override
    public boolean containsItem(Url value)
    {
        return contains(value);
    }

    @Override
    public void copyToTArray(Url[] array, int index)
    {
        copyTo(array, index);
    }
}
