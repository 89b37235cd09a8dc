package com.aspose.handlers;

import com.aspose.slides.p6a2feef8.convert.StringHelper;

/**
 * Holds three counters: current, original ("before") and base ("after"). While parent is set,
 * getValue reads the parent instead of currentValue.
 */
class StyleProperty
{
    private String name;
    private int currentValue;
    private StyleProperty parent;
    private int originalValue;
    private int baseValue;
    
    public StyleProperty(String name, int groupID)
    {
        this.name = name;
        baseValue = groupID;
        originalValue = groupID;
        currentValue = groupID;
    }

    
    public String getName()
    {
        return name;
    }

    public int getValue()
    {
        if (parent != null)
            return parent.getValue();
        return currentValue;
    }

    public int getOriginalValue()
    {
        return originalValue;
    }

    public int getBaseValue()
    {
        return baseValue;
    }
    
    /**
     * A null or "before" scope moves all three counters, "after" moves current and base, and
     * anything else moves current only. An inherited copy also pushes the delta into each ancestor:
     * with the parent at 2, addDelta(1, null) on the copy makes both 3.
     */
    public void addDelta(int groupID, String scope)
    {
        for (StyleProperty p = parent; p != null; p = p.parent)
            p.currentValue += groupID;
        currentValue += groupID;

        if (scope == null || StringHelper.equalsIgnoreCase(scope, StyleScope.BEFORE_MARKER))
        {
            originalValue += groupID;
            baseValue += groupID;
        }
        else if (StringHelper.equalsIgnoreCase(scope, StyleScope.AFTER_MARKER))
            baseValue += groupID;
    }

    /**
     * Detaches from the parent even when the scope matches neither marker; in that case no counter
     * changes.
     */
    public void reset(int groupID, String scope)
    {
        parent = null;
        if (scope == null || StringHelper.equalsIgnoreCase(scope, StyleScope.BEFORE_MARKER))
        {
            currentValue = groupID;
            originalValue = groupID;
            baseValue = groupID;
        }
        else if (StringHelper.equalsIgnoreCase(scope, StyleScope.AFTER_MARKER))
            baseValue = groupID;
    }

    /**
     * Starts from this property's own currentValue, not from getValue.
     */
    public StyleProperty copy()
    {
        StyleProperty p = new StyleProperty(name, currentValue);
        p.parent = this;
        return p;
    }
    
}
