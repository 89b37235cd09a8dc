package com.aspose.email;

import com.aspose.email.internal.util.BoolUtil;
import com.aspose.email.internal.util.IntParser;

/**
 * Priority property is used to define priority for a Vtodo .
 */
class PriorityProperty extends CalendarProperty {
    /**
     * The unknown or undefined priority.
     */

    public static final PriorityProperty NONE = new PriorityProperty(0);

    /**
     * The highest priority.
     */

    public static final PriorityProperty HIGH = new PriorityProperty(1);

    /**
     * The normal or average priority.
     */

    public static final PriorityProperty NORMAL = new PriorityProperty(5);

    /**
     * The lowest priority.
     */

    public static final PriorityProperty LOW = new PriorityProperty(9);

    private int priority;

    /**
     * The unknown or undefined priority.
     */
    public PriorityProperty() {
        super("PRIORITY");
        priority = NONE.getPriority();
    }

    /**
     * Initializes a new instance of PriorityProperty class.
     * @param attributes Object parameters
     * @param priorityValue The priority value as text.
     */
    public PriorityProperty(AddressAttributes attributes, String priorityValue) {
        super("PRIORITY", attributes);
        this.priority = IntParser.parse(priorityValue);
    }

    /**
     * Initializes a new instance of PriorityProperty class.
     * @param priority The priority value.
     */
    public PriorityProperty(int priority) {
        super("PRIORITY");
        this.priority = priority;
    }

    /**
     * Gets the priority value.
     */
    public int getPriority() {
        return priority;
    }

    /**
     * Parses value of attribute by value from
     * Multipurpose Internet Mail Extensions
     */
    @Override
    protected void setValue(String mimeValue) {
        priority = IntParser.parse(mimeValue);
    }

    /**
     * Returns string which shows value of attribute or parameter of attribute in Multipurpose Internet Mail Extensions
     * @return {@link String} value of the attribute
     */
    @Override
    protected String getValue() {
        return BoolUtil.convertToString(Integer.valueOf(this.getPriority()));
    }
}
