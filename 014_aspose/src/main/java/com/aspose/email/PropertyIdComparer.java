/*
 * Orders MessageObjectProperty items by ascending id through the raw Comparator interface, casting
 * both arguments, and sorts named properties before the map is written.
 */
package com.aspose.email;

import java.util.Comparator;

class PropertyIdComparer implements Comparator {
    public int compareById(MessageObjectProperty p1, MessageObjectProperty p2) {
        return p1.getId() - p2.getId();
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareById((MessageObjectProperty) o1, (MessageObjectProperty) o2);
    }

}
