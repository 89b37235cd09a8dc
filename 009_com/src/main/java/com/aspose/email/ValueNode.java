/*
 * Node built with an empty string passed to BaseNode, whose value is StringEncoder.encode of the
 * argument and fixed at construction. It starts enabled despite the false field default, because
 * the constructor calls setEnabled(true).
 */
package com.aspose.email;

class ValueNode extends BaseNode implements Toggleable {
    private final String value;

    private boolean enabled = false;

    public ValueNode(String value) {
    	super("");

    	setEnabled(true);
    	
    	this.value = StringEncoder.encode(value);
    }

    @Override
    protected String getValue() {
        return value;
    }

    @Override
	public boolean getEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean value) {
        enabled = value;
    }
}
