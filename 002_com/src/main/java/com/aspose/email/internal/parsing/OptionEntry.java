package com.aspose.email.internal.parsing;

public abstract class OptionEntry extends AttributeNode {
    protected OptionEntry() {
    	super();
    }
    static int MAX_VALUE_MASK = 4095;
    int getFlags() {
        return 0;
    }
    private String text2;

    public String getText2() {
        return text2;
    }

    public void setText2(String value) {
        text2 = value;
    }
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }
}
