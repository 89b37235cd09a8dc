/*
 * Base for option-like attribute nodes, storing a value string and a fixed flag and giving
 * subclasses a getFlags hook, which BodyPart overrides to return 0x10.
 */
package com.aspose.email.internal.parsing;

public abstract class OptionEntry extends AttributeNode {
    protected OptionEntry() {
    	super();
    }
    /**
     * 4095 is 0xFFF, a mask with the low 12 bits set.
     */
    static int MAX_VALUE_MASK = 4095;
    int getFlags() {
        return 0;
    }
    private String text2;

    public String getValue() {
        return text2;
    }

    public void setValue(String value) {
        text2 = value;
    }
    private boolean enabled;

    public boolean isFixed() {
        return enabled;
    }

    public void setFixed(boolean value) {
        enabled = value;
    }
}
