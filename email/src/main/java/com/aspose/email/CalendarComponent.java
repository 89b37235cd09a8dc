package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * A named calendar component rendered as a BEGIN/END block around its property list.
 */
abstract class CalendarComponent {
    //Private variables...
    private String name;
    private CalendarContext properties;

    //Properties...
    /**
     * Gets the component name.
     * @return A String containing the component name.
     */
    public final String getName() {
    	return name;
    }
    /**
     * Instantiates a new Component for the specified component name with an empty property list.
     */
    CalendarComponent(String name) {
        this(name, new CalendarContext());
    }
    /**
     * Instantiates a new Component for the specified component name and properties.
     */
    CalendarComponent(String name, CalendarContext properties) {
        this.name = name;
        this.properties = properties;
    }
    //ToString...
    /**
     * Returns a complete Component representation as a String.
     * @return A String representing the Component.
     */
    public String toString() {
        // Example: name VEVENT gives "BEGIN:VEVENT\r\n", then the properties as they render, then
        // "END:VEVENT\r\n". No separator is added around the properties.
        StringBuffer result = new StringBuffer();
        result.append("BEGIN");
        result.append(':');
        result.append(name);
        result.append("\r\n");
        result.append(properties);
        result.append("END");
        result.append(':');
        result.append(name);
        result.append("\r\n");
        return result.toString();
    }
    //Methods...
    /**
     * Gets the component properties collection.
     * @return The component properties collection.
     */
    public final CalendarContext getProperties()
    {
    	return properties;
    }
    /**
     * Retrieves all properties for the specified property name.
     * @param name The name of the property to retrieve.
     * @return A CalendarContext object containing the retrieved properties.
     */
    public final CalendarContext getProperties(String name)
    {
        // Names match case-insensitively. The result is a new list, empty when nothing matches,
        // holding the same property objects.
        CalendarContext plist = this.properties;
        CalendarContext retval = new CalendarContext();
        for (CalendarProperty prop : (Iterable<CalendarProperty>) plist)
        {
            if (StringHelper.compareIgnoreCase(prop.getName(), name, true) == 0)
            {
                retval.add(prop);
            }
        }
        return retval;
    }
    /**
     * Retrieves the first property for the specified property name.
     * @param name The name of the property to retrieve.
     * @return The retrieved property.
     */
    public final CalendarProperty getProperty(String name)
    {
        return this.properties.getProperty(name);
    }

};
