/*
 * Base for named elements that sort and compare by the date held in their DATE item. Typed getters
 * cast the DATE, DATE_VALUE and ZONE_VALUE items to their property classes. compareByPrimary
 * drives both compareTo and equals, so ordering and equality follow that date alone. hashCode
 * instead hashes the toString text.
 */
package com.aspose.email;

import com.belvovio.parser.internal.core.api.email.util.runtime.NumericConverter;
import com.belvovio.parser.internal.conversion.ObjectHelper;

abstract class SortableProperty extends NamedElement implements Comparable{
    static final String labelFirst = StringDecoder.decode(new byte[] {});
    static final String labelSecond = StringDecoder.decode(new byte[] {});

    public DateProperty getPrimaryProperty()
    {
        return (DateProperty) getItem(PropertyBase.DATE);
    }

    public DateValueProperty getSecondaryProperty()
    {
        return (DateValueProperty) getItem(PropertyBase.DATE_VALUE);
    }

    public ZoneValueProperty getTertiaryProperty()
    {
        return (ZoneValueProperty) getItem(PropertyBase.ZONE_VALUE);
    }

    protected SortableProperty(String itemName)
    {
        super(itemName);
    }

    protected SortableProperty(String itemName, ItemContext context)
    {
         super(itemName, context); 
    }

    public final int compareByPrimary(SortableProperty value)
    {
        if(value == null)
	{
		// A null argument gives 1, placing null before this element.
		return 1;
	}
	DateProperty primaryPropertyThis = (DateProperty) getItem(PropertyBase.DATE);
	DateProperty primaryPropertyOther = (DateProperty) value.getItem(PropertyBase.DATE);
	// When this element has no DATE item the result is -1 whatever the other holds, so two
	// date-less elements never compare equal.
	if(primaryPropertyThis == null)
		return - 1;
	else
	{
		return primaryPropertyThis.getValue().getDateTime().compareWith(primaryPropertyOther.getValue().getDateTime().copy());
	}
    }

    @Override
    public boolean equals(Object obj)
    {
        // tryCast yields null for null or non-SortableProperty arguments, which then count as
        // unequal.
        SortableProperty objPropertyElem = NumericConverter.tryCast(obj, SortableProperty.class);

        if (ObjectHelper.isSameReference(objPropertyElem,null))
        {
            return false;
        }
        else
        {
            return compareByPrimary(objPropertyElem) == 0;
        }
    }

    @Override
    public int hashCode()
    {
        return toString().hashCode();
    }

    @Override
    public int compareTo(Object obj)
    {
        // A null argument returns 1 through compareByPrimary; a non-SortableProperty argument
        // fails the cast with ClassCastException.
        return compareByPrimary((SortableProperty)obj);
    }
}
