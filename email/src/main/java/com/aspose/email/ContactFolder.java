/*
 * Builds an IMAP argument command named CONTACT whose argument is a stored name string, optionally
 * tied to an address target, and carries an enabled flag that starts true.
 */
package com.aspose.email;

class ContactFolder extends ImapArgumentCommand implements IEnabled
{
    public ContactFolder()
    {
        super("CONTACT");
    }

    public ContactFolder(AddressAttributes target, String value)
    {
        super("CONTACT", target);
        setArgument(value);
    }

    private String name;
    @Override
    protected void setArgument(String value)
    {
        name = value;
    }
    @Override
    protected String getArgument()
    {
        return name;
    }

    private boolean enabled = true;
    @Override
    public void setEnabled(boolean value)
    {
        enabled = value;
    }
}
