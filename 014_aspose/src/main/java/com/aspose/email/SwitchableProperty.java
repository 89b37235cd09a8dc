/*
 * A PropertyBase of kind SWITCHABLE_KIND that keeps its name and value in its own fields. It
 * carries an on/off flag through the Switchable interface, and that flag starts enabled.
 */
package com.aspose.email;

class SwitchableProperty extends PropertyBase implements Switchable {

    private String name;

    public SwitchableProperty() {
        super(SWITCHABLE_KIND);
    }

    public SwitchableProperty(HeaderCollection2 headers, String name) {
        super(SWITCHABLE_KIND, headers);
        // setName is overridden here, so the constructor stores the name in this class's own
        // field.
        this.setName(name);
    }

    @Override
    protected void setName(String value) {
        name = value;
    }

    @Override
    protected String getName() {
        return name;
    }

    private boolean _enabled = true;

    @Override
    public boolean isEnabled() {
        return this._enabled;
    }

    @Override
    public void setEnabled(boolean value) {
        this._enabled = value;
    }


	private String value;

	@Override
	protected void setValue(String value) {
		this.value = value;
	}

	@Override
	protected String getValue() {
		return this.value;
	}

	private boolean enabled = false;
}
