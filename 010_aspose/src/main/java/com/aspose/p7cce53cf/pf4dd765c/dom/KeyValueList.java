/*
 * Ordered list of name and value pairs created lazily on first use; put adds a pair only when that
 * exact pair is absent, so one name can appear with several values.
 */
package com.aspose.p7cce53cf.pf4dd765c.dom;

import com.aspose.slides.Collections.Generic.List;

public class KeyValueList
{
    private List<NameValuePair> entries;

    private List<NameValuePair> getEntries()
    {
        if (entries == null)
        {
            entries = new List<NameValuePair>();
        }

        return entries;
    }

    public void put(String key, String value)
    {
        // An entry matches when its name equals key and its value equals value; indexOf takes the
        // value first.
        int index = indexOf(value, key);
        if (index == -1)
        {
            // Absent pair: appended at the end, keeping insertion order for getNameAt and
            // getValueAt.
            getEntries().addItem(new NameValuePair(key, value));
        }
        else
        {
            // The matched entry already holds this name and value, so the replacement is an equal
            // pair.
            getEntries().set_Item(index, new NameValuePair(key, value));
        }
    }

    /**
     * Argument order is value first, name second: indexOf(v, n) finds the entry whose name is n
     * and value is v.
     */
    private int indexOf(String key, final String pseudo)
    {
        return getEntries().findIndex(new EntryMatcher(this, pseudo, key));
    }

    private int indexOfName(final String key)
    {
        return getEntries().findIndex(new NameMatcher(this, key));
    }

    public String getNameAt(int index)
    {
        return getEntries().get_Item(index).getName();
    }

    public String getValueAt(int index)
    {
        return getEntries().get_Item(index).getValue();
    }

    public int getCount()
    {
        return getEntries().size();
    }

    public boolean containsName(String key)
    {
        return indexOfName(key) != -1;
    }

    /**
     * Same reversed order as indexOf: the first argument is compared with values, the second with
     * names.
     */
    public boolean contains(String key, final String pseudo)
    {
        return indexOf(key, pseudo) != -1;
    }
}
