/*
 * A NamedValue2 of the fixed kind ALTERNATE_KIND. Its value is the held AddressList2 rendered with
 * toString, and no separator is used.
 */
package com.aspose.email;

class NamedFolderAltCommand extends NamedValue2
{
    private static final String ALTERNATE_KIND = StringDecoder.decode(new byte[]{});
    private final AddressList2 folderName;

    public AddressList2 getFolderName()
    {
        return folderName;
    }

    /**
     * A plain string is wrapped in a new AddressList2, so both constructors store the same type.
     */
    public NamedFolderAltCommand(String name)
    {
        this(new AddressList2(name));
    }

    public NamedFolderAltCommand(AddressList2 name)
    {
        super(ALTERNATE_KIND);
        folderName = name;
    }

    @Override
    protected boolean hasSeparator()
    {
        return false;
    }

    @Override
    protected String getValue()
    {
        return getFolderName().toString();
    }
}
