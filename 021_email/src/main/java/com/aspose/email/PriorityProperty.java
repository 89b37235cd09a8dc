/*
 * Carries a numeric PRIORITY value for an IMAP argument command and converts it between the
 * integer and its text form. Four shared constants give the preset levels 0, 1, 5 and 9.
 */
package com.aspose.email;

import com.aspose.email.internal.common.IntHelper;
import com.aspose.email.internal.common.TypeConverter;

class PriorityProperty extends ImapArgumentCommand {
    /**
     * PriorityProperty none.
     */
    public static final PriorityProperty NONE = new PriorityProperty(0);
    /**
     * PriorityProperty high.
     */
    public static final PriorityProperty HIGH = new PriorityProperty(1);
    /**
     * PriorityProperty normal.
     */
    public static final PriorityProperty NORMAL = new PriorityProperty(5);
    /**
     * PriorityProperty low.
     */
    public static final PriorityProperty LOW = new PriorityProperty(9);

    private int priority;

    /**
     * Starts at the NONE level, which is 0.
     */
    public PriorityProperty() {
        super("PRIORITY");
        this.priority = NONE.getPriority();
    }

    public PriorityProperty(ImapCommandTarget target, String value) {
        super("PRIORITY", target);
        // IntHelper.parse turns the text into the level. For example, "5" gives 5, the NORMAL
        // level.
        this.priority = IntHelper.parse(value);
    }

    public PriorityProperty(int priority) {
        super("PRIORITY");
        this.priority = priority;
    }

    public int getPriority() {
        return this.priority;
    }

    @Override
    protected void setValue(String value) {
        // Replaces the level with the parsed text, in the same way as the string constructor.
        this.priority = IntHelper.parse(value);
    }

    @Override
    protected String getValue() {
        // Renders the stored number back to text, so LOW gives "9".
        return TypeConverter.toString(Integer.valueOf(this.getPriority()));
    }
}
