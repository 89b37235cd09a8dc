package com.aspose.email;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The parameters of an iCalendar property, in the order they are written. A name appears once:
 * adding a parameter replaces one of the same name.
 */
final class AddressAttributes implements Iterable<CalendarParameter> {
    private final List<CalendarParameter> parameters = new ArrayList<CalendarParameter>();

    public AddressAttributes() {
    }

    /**
     * Adds the parameter, replacing one of the same name; null is ignored.
     */
    public void add(CalendarParameter parameter) {
        if (parameter == null) {
            return;
        }
        for (int i = 0; i < parameters.size(); i++) {
            if (parameters.get(i).getName().equalsIgnoreCase(parameter.getName())) {
                parameters.set(i, parameter);
                return;
            }
        }
        parameters.add(parameter);
    }

    /**
     * Adds the parameter, as {@link #add(CalendarParameter)}.
     */
    public void addParameter(CalendarParameter parameter) {
        add(parameter);
    }

    /**
     * Sets the ENCODING parameter.
     */
    public void setEncoding(CalendarParameter encoding) {
        add(encoding);
    }

    /**
     * Sets the VALUE parameter.
     */
    public void setValueType(CalendarParameter valueType) {
        add(valueType);
    }

    /**
     * The first parameter with the name (ignoring case), or null.
     */
    public CalendarParameter getParameter(String name) {
        for (CalendarParameter parameter : parameters) {
            if (parameter.getName().equalsIgnoreCase(name)) {
                return parameter;
            }
        }
        return null;
    }

    /**
     * Removes the parameter; returns whether it was there.
     */
    public boolean remove(CalendarParameter parameter) {
        return parameter != null && parameters.remove(parameter);
    }

    /**
     * Removes the parameters with the name (ignoring case); returns whether there was one.
     */
    public boolean remove(String name) {
        return takeByName(name) != null;
    }

    /**
     * Removes the parameters with the name (ignoring case) and returns the first of them, or null.
     */
    public CalendarParameter takeByName(String name) {
        CalendarParameter first = null;
        for (Iterator<CalendarParameter> it = parameters.iterator(); it.hasNext(); ) {
            CalendarParameter parameter = it.next();
            if (parameter.getName().equalsIgnoreCase(name)) {
                if (first == null) {
                    first = parameter;
                }
                it.remove();
            }
        }
        return first;
    }

    public int size() {
        return parameters.size();
    }

    @Override
    public Iterator<CalendarParameter> iterator() {
        return parameters.iterator();
    }

    /**
     * The parameters as written after a property name: ;NAME=VALUE for each.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (CalendarParameter parameter : parameters) {
            builder.append(';').append(parameter);
        }
        return builder.toString();
    }
}
