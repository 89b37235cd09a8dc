/*
 * Orders message properties by ascending id for sorting; compare casts both arguments to
 * MessageObjectProperty and returns the difference of their ids.
 */
package com.aspose.email;

import java.util.Comparator;

class PropertyIdComparer implements Comparator
{
    public int compareById(MessageObjectProperty lhs, MessageObjectProperty rhs)
    {
        return lhs.getId() - rhs.getId();
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareById((MessageObjectProperty) o1, (MessageObjectProperty) o2);
    }
}
