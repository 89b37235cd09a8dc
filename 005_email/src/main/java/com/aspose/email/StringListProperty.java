/*
 * Keeps an option value as a CommaSeparatedList under LIST_OPTION. setValue replaces the list with
 * one parsed from the text, and getValue renders it back with toString.
 */
package com.aspose.email;

class StringListProperty extends OptionBase {

    private CommaSeparatedList list;

    public StringListProperty()
    {
        super(LIST_OPTION);
        this.list = new CommaSeparatedList();
    }

    public StringListProperty(HeaderList headers, String value)
    {
        super(LIST_OPTION, headers);
        this.setValue(value);
    }

    public final CommaSeparatedList getList()
    {
        return list;
    }

    @Override
    protected void setValue(String value)
    {
        this.list = new CommaSeparatedList(value);
    }

    @Override
    protected String getValue()
    {
        return getList().toString();
    }
}
