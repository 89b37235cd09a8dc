/*
 * A named header of a fixed type whose value is a name kept in its own field, with a Toggleable
 * on/off flag that starts disabled.
 */
package com.aspose.email;

class LabeledItem extends NamedHeader implements Toggleable {
	static final String TYPE = StringDecoder.decode(new byte[]{});
    public LabeledItem() {
        super(TYPE);
    }

    public LabeledItem(final VPropertyList parameters, final String name)
    {
        super(TYPE, parameters);
        // Goes through the overridden setter, so getValue later returns this name.
        this.setValue(name);
    }


    private String name;

    @Override
    protected void setValue(final String theValue) {
        this.name = theValue;
    }

    @Override
    protected String getValue() {
        return this.name;
    }

    private boolean enabled = false;

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public void setEnabled(final boolean value) {
        this.enabled = value;
    }
}
