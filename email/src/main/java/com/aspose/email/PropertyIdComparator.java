/*
 * Orders properties by ascending id, letting MessageWriter sort named properties before checking
 * that their ids run contiguously.
 */
package com.aspose.email;

import java.util.Comparator;

class PropertyIdComparator implements Comparator {
    public int compareIds(MessageObjectProperty x, MessageObjectProperty y) {
        return x.getId() - y.getId();
    }

    @Override
    public int compare(Object objX, Object objY) {
        return compareIds((MessageObjectProperty) objX, (MessageObjectProperty) objY);
    }
}
