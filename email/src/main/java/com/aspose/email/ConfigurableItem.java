/*
 * A header field with a fixed name that keeps its value in a local label field instead of the
 * superclass, plus an on/off flag that starts enabled.
 */
package com.aspose.email;

class ConfigurableItem extends HeaderField implements Toggleable {
    private static final String HEADER_NAME = StringDecoder.decode(new byte[]{});

    private String label;
    /**
     * Defaults to true, so a new item stays enabled until setEnabled(false) is called.
     */
    private boolean enabled = true;

    public ConfigurableItem() {
        super(HEADER_NAME);
    }

    public ConfigurableItem(NamedValueList mimeheaders, String label)
    {
        super(HEADER_NAME, mimeheaders);
        // Goes through the overridden setValue, so the label given here is what getValue later
        // returns.
        this.setValue(label);
    }


    @Override
    protected void setValue(String connectors)
    {
        this.label = connectors;
    }


    @Override
    protected String getValue()
    {
        return label;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
