/*
 * Orders MessageObjectProperty items by ascending id, subtracting ids; compare casts both
 * arguments before delegating to compareIds.
 */
package com.aspose.email;

import java.util.Comparator;

class PropertyIdComparator implements Comparator {

    public int compareIds(MessageObjectProperty x, MessageObjectProperty y) {
        return x.getId() - y.getId();
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareIds((MessageObjectProperty) o1, (MessageObjectProperty) o2);
    }

}
