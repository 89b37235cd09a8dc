package com.aspose.email;

class ToggleableContentLine extends ContentLine implements Toggleable {

    @Override
    protected void setValue(String value) {
        this.value = value;
    }
    
    @Override
    protected String getValue() {
        return value;
    }
    private String value;
    

    public ToggleableContentLine() {
        super(TOGGLEABLE_KIND);
    }

    public ToggleableContentLine(HeaderCollection2 owner, String value) {
        super(TOGGLEABLE_KIND, owner);
        setValue(value);
    }

    private boolean enabled = true;

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean value) {
        enabled = value;
    }
}
