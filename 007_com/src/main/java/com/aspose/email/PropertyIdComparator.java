/*
 * Orders message properties by ascending numeric id, so the named-property map can assign indices
 * starting from the lowest id.
 */
package com.aspose.email;

class PropertyIdComparator implements java.util.Comparator
{
    public int compareIds(MessageObjectProperty x, MessageObjectProperty y)
    {
        return x.getId() - y.getId();
    }
    
    @Override
    public int compare(Object x, Object y)
    {
        return compareIds((MessageObjectProperty)x, (MessageObjectProperty)y);
    }
}
