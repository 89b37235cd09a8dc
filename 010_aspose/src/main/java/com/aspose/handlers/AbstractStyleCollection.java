/*
 * Stores CSS declarations as an ordered list of entries keyed by property index, plus a map from
 * index to list position so lookups by name need no scan. The resolver passed in turns names and
 * tokens into indices, turns indices back into names for output, and parses declaration text into
 * another collection whose entries are then copied in. Every write goes through setEntry, which
 * appends new properties and replaces existing ones in place, so output keeps first-insertion
 * order. removeProperty is the one path that shifts positions, so it must rewrite the map for the
 * entries after the removed one.
 */
package com.aspose.handlers;

import com.aspose.css.CssNode;
import com.aspose.css.RuleSet;
import com.aspose.css.StyleValue;
import com.aspose.accessors.JavaToken;
import com.aspose.css.util.IndexMap;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.ms.convert.text.TextBuilder;

public abstract class AbstractStyleCollection implements RuleSet
{
    /**
     * Declarations in first-insertion order; getCssText writes them in this order.
     */
    private List<StyleEntry> entries;
    /**
     * Maps property index to position in entries; every lookup treats -1 from get as "no entry",
     * so this map and entries must always change together.
     */
    private IndexMap<Integer, Integer> positionsByKey;
    private StyleResolver names;

    protected AbstractStyleCollection(StyleResolver names)
    {
        this.names = names;

        int count = names.count();
        entries = new List<StyleEntry>(count);
        positionsByKey = new IndexMap<Integer, Integer>(-1);
    }

    public IEnumerator enumerator()
    {
        return iterator();
    }
    @Override
    public IGenericEnumerator<String> iterator()
    {
        return new StyleEntryIterator(entries);
    }

    @Override
    public String getCssText()
    {
        // An empty collection yields the empty string rather than a lone separator.
        if (getSize() == 0)
            return StringHelper.EMPTY;
        StyleEntry last = entries.get_Item(0);
        TextBuilder sb = new TextBuilder();
        // The first declaration has no leading space and later ones get one, so two entries read
        // "color: red; margin: 0 !important;".
        sb.appendFormat("{0}: {1}", getNames().nameAt(last.index), last.value);
        if (last.important)
            sb.append(" !important");
        sb.append(";");

        for (int i = 1; i < getSize(); i++)
        {
            last = entries.get_Item(i);
            sb.appendFormat(" {0}: {1}", getNames().nameAt(last.index), last.value);
            if (last.important)
                sb.append(" !important");
            sb.append(";");
        }

        return sb.toString();
    }

    @Override
    public void setCssText(String value)
    {
        // Empty text leaves the current entries untouched; it does not clear them.
        if (StringHelper.isEmpty(value))
        {
            return;
        }

        // Parsed entries are merged in: properties absent from the text keep their current values.
        AbstractStyleCollection rset = parse(value);
        if (rset.getSize() == 0)
        {
            return;
        }

        for (int i = 0; i < rset.getSize(); i++)
        {
            setEntry(rset.getPropertyIndex(i), rset.getValue(i), rset.isImportant(i));
        }
    }

    @Override
    public String getPropertyValue(String propertyName)
    {
        int id = getNames().indexOf(propertyName);
        int index = positionsByKey.get(id);
        if (index == -1)
            return null;

        return entries.get_Item(index).value.format();
    }

    public com.aspose.css.StyleValue getByProperty(JavaToken property)
    {
        int idx = getNames().indexOfKey(property);
        int index = positionsByKey.get(idx);
        if (index == -1)
            return null;

        return entries.get_Item(index).value;
    }

    @Override
    public com.aspose.css.StyleValue getProperty(String propertyName)
    {
        int id = getNames().indexOf(propertyName);
        int index = positionsByKey.get(id);
        if (index == -1)
            return null;

        return entries.get_Item(index).value;
    }

    @Override
    public String removeProperty(String propertyName)
    {
        int id = getNames().indexOf(propertyName);
        int index = positionsByKey.get(id);
        if (index == -1)
            return null;

        // The value is formatted before removal, since the entry is gone afterwards.
        String value = entries.get_Item(index).value.format();
        // Removing position 1 from [a, b, c] leaves [a, c], and the loop below moves c's mapped
        // position from 2 to 1.
        entries.removeAt(index);
        positionsByKey.remove(id);
        // the entries after the removed one moved down by one position
        for (int i = index; i < entries.size(); i++)
            positionsByKey.put(entries.get_Item(i).index, i);
        return value;
    }

    @Override
    public String getPriority(String propertyName)
    {
        int id = getNames().indexOf(propertyName);
        if (id == -1)
        {
            return null;//unknown
        }
        else
        {
            // The word is returned without the leading "!" used in CSS text.
            int index = positionsByKey.get(id);
            if (index == -1)
                return StringHelper.EMPTY; //known but unspecified
            else if (this.entries.get_Item(index).important)
                return "important";
            else
                return StringHelper.EMPTY;
        }
    }

    @Override
    public void setValue(String propertyName, String value, String priority)
    { 
        int id = getNames().indexOf(propertyName);
        if (id == -1)
            return;
        if (StringHelper.isEmpty(value))
        {
            return;
        }
        
        // "important" in any letter case becomes "!important" so the parser sees CSS syntax; any
        // other priority string is inserted unchanged.
        if(priority == null)
            priority = StringHelper.EMPTY;
        else if ("important".equalsIgnoreCase(priority))
            priority = "!important";

        // setValue("color", "red", "important") parses "color: red !important". The loop copies
        // every entry the parse yields, which may be more than one, and a parse with no entries
        // changes nothing.
        AbstractStyleCollection rset = parse(StringHelper.format("{0}: {1} {2}", propertyName, value, priority));
        if (rset.getSize() == 0)
        {
            return;
        }

        for (int i = 0; i < rset.getSize(); i++)
        {
            setEntry(rset.getPropertyIndex(i), rset.getValue(i), rset.isImportant(i));
        }
    }

    protected AbstractStyleCollection parse(String cssText)
    {
        // The resolver is called with a null second argument, and the cast expects it to return a
        // collection of this family.
        return (AbstractStyleCollection)this.getNames().resolveRuleSet(cssText, null);
    }

    @Override
    public int getSize()
    {
        return entries.size();
    }

    @Override
    public String getValueAt(int index)
    {
        // Here index is looked up as a property key in the map, not used as a list position as in
        // getValue and getPropertyIndex.
        int pos = positionsByKey.get(index);
        if (pos == -1)
            return null;

        return entries.get_Item(pos).value.format();
    }

    /**
     * The base collection has no owner, and getOwnerNode returns this same null.
     */
    public AtRule getOwner()
    {
        return null;
    }

    protected StyleResolver getNames()
    {
        return this.names;
    }
   
    
    /**
     * Here index is a list position from 0 to getSize() - 1, as used by the copy loops in
     * setCssText and setValue.
     */
    public StyleValue getValue(int index)
    {
        return this.entries.get_Item(index).value;
    }

    public int getPropertyIndex(int index)
    {
        return this.entries.get_Item(index).index;
    }

    
    public boolean isImportant(int index)
    {
        return this.entries.get_Item(index).important;
    }

    
    public void setProperty(JavaToken tag, StyleValue value, boolean important)
    {
       setEntry(names.indexOfKey(tag), value, important);
    }

    public void setEntry(int property, StyleValue value, boolean important)
    {
        // A fresh entry replaces any old one entirely, so the importance flag is overwritten, not
        // combined.
        StyleEntry se = new StyleEntry();
        se.important = important;
        se.index = property;
        se.value = value;
        // A new property is appended and mapped to the last position; an existing one keeps its
        // slot, so replacing it does not reorder the output.
        if(!positionsByKey.containsKey(property))
        {
            this.entries.addItem(se);
            this.positionsByKey.put(property,  this.entries.size() - 1);
        }
        else
        {
            int index = positionsByKey.get(property);
            this.entries.set_Item(index, se);
        }
    }
    
    public void setPropertyByName(String property, StyleValue value, boolean important)
    {
        // The name is turned into an index through the resolver's indexOf, as in getProperty.
        setEntry(getNames().indexOf(property), value, important);
    }
    
    
    @Override
    public String toString()
    {
        // Gives the same text as getCssText.
        return getCssText();
    }
    
    
    @Override
    public CssNode getOwnerNode()
    {
        return getOwner();
    }
}
