package com.aspose.email;

/**
 * A calendar component with no behaviour of its own beyond its name and context.
 */
class ComponentContainer extends CalendarComponent {
    /**
     * @param name    The name.
     * @param context The calendar context.
     */	
    public ComponentContainer(String name, CalendarContext context) {
    	super(name, context);
    }
}
