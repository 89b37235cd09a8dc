package com.aspose.email;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The properties of an iCalendar component, in the order they are written.
 */
final class CalendarContext implements Iterable<CalendarProperty> {
    private final List<CalendarProperty> properties = new ArrayList<CalendarProperty>();

    public CalendarContext() {
    }

    /**
     * Adds the property at the end; null is ignored.
     */
    public void add(CalendarProperty property) {
        if (property != null) {
            properties.add(property);
        }
    }

    /**
     * Adds the property at the end, as {@link #add(CalendarProperty)}.
     */
    public void addProperty(CalendarProperty property) {
        add(property);
    }

    /**
     * The first property with the name (ignoring case), or null.
     */
    public CalendarProperty getProperty(String name) {
        for (CalendarProperty property : properties) {
            if (property.getName().equalsIgnoreCase(name)) {
                return property;
            }
        }
        return null;
    }

    /**
     * The properties with the name (ignoring case), in order.
     */
    public CalendarContext findAll(String name) {
        CalendarContext result = new CalendarContext();
        for (CalendarProperty property : properties) {
            if (property.getName().equalsIgnoreCase(name)) {
                result.add(property);
            }
        }
        return result;
    }

    /**
     * Removes the properties with the name (ignoring case) and returns the first of them, or null.
     */
    public CalendarProperty takeByName(String name) {
        CalendarProperty first = null;
        for (Iterator<CalendarProperty> it = properties.iterator(); it.hasNext(); ) {
            CalendarProperty property = it.next();
            if (property.getName().equalsIgnoreCase(name)) {
                if (first == null) {
                    first = property;
                }
                it.remove();
            }
        }
        return first;
    }

    /**
     * Removes the property; returns whether it was there.
     */
    public boolean remove(CalendarProperty property) {
        return properties.remove(property);
    }

    /**
     * The property at the index, in the order the properties were added.
     */
    public CalendarProperty get_Item(int index) {
        return properties.get(index);
    }

    public int size() {
        return properties.size();
    }

    @Override
    public Iterator<CalendarProperty> iterator() {
        return properties.iterator();
    }

    /**
     * The content lines of the properties, one after the other.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (CalendarProperty property : properties) {
            builder.append(property);
        }
        return builder.toString();
    }
}
