/*
 * Content line named by the SERVER constant that stores its value as given, without parsing. It
 * carries the Switchable on/off flag, which starts false and changes only through setEnabled.
 */
package com.aspose.email;

class ServerProperty extends ContentLine implements Switchable
{
    /**
     * Decoded once when the class loads and used by both constructors as the line name.
     */
    static final String SERVER = StringDecoder.decode(new byte[]{});
    public ServerProperty()
    {
        super(SERVER);
    }

    public ServerProperty(HeaderCollection2 headers, String value)
    {
        super(SERVER, headers);
        setValue(value);
    }

    @Override
    protected void setValue(String value) {
        this.value = value;
    }

    @Override
    protected String getValue() {
        return this.value;
    }

    private String value;

    private boolean enabled = false;

    @Override
    public boolean isEnabled()
    {
        return this.enabled;
    }

    @Override
    public void setEnabled(boolean value)
    {
        this.enabled = value;
    }
}
