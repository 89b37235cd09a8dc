/*
 * MAPI node of the string kind that stores its string in its own field and carries an enabled flag
 * for Switchable. The flag starts true and changes only through setEnabled.
 */
package com.aspose.email;

class StringMapiNode extends MapiNodeBase implements Switchable {
    public StringMapiNode() {
        super(STRING_NODE);
    }

    public StringMapiNode(NodeContainer value, String valueMapiNode) {
        super(STRING_NODE, value);
        // The container goes to the base constructor first; the string is then stored through the
        // overridden setter.
        setValue(valueMapiNode);
    }

    private String value;

    @Override
    protected void setValue(String value) {
        this.value = value;
    }


    @Override
    protected String getValue() {
        return value;
    }

    // Switchable members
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
