/*
 * Orders message properties by ascending id, the order writeNameMap needs before it checks and
 * indexes named properties.
 */
package com.aspose.email;

import java.util.Comparator;

class MessageItemIdComparator implements Comparator {
    public final int compareById(MessageObjectProperty a, MessageObjectProperty b) {
        return a.getId() - b.getId();
    }

    @Override
    public final int compare(Object a, Object b) {
        return this.compareById((MessageObjectProperty) a, (MessageObjectProperty) b);
    }
}
