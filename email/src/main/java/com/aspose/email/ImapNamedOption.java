/*
 * An option under a fixed id that carries one string value through the setValue and getValue
 * overrides, plus an on/off switch that starts enabled.
 */
package com.aspose.email;

class ImapNamedOption extends OptionBase implements Switchable
{
    public ImapNamedOption()
    {
        super(IMAP_NAMED_OPTION_ID);
    }

    public ImapNamedOption(VPropertyList list, String text)
    {
        super(IMAP_NAMED_OPTION_ID, list);
        // This runs after super returns and the field initializers have run, so enabled is already
        // true here.
        setValue(text);
    }

    private String name;

    @Override
    protected void setValue(String imapKey)
    {
        name = imapKey;
    }

    @Override
    protected String getValue()
    {
        return name;
    }

    private boolean enabled = true;

    @Override
    public boolean isEnabled()
    {
        return enabled;
    }

    @Override
    public void setEnabled(boolean value)
    {
        enabled = value;
    }
}
