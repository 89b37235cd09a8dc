/*
 * Named value that unquotes its value once, in the constructor, and returns that result from
 * getValue unchanged.
 */
package com.aspose.email;

class ImapEncodedCommand extends NamedValue2
{
    private final String encodedValue;

    public ImapEncodedCommand(String name, String value)
    {
        super(name);
        encodedValue = TextEncoder.unquote(value);
    }

    @Override
    protected String getValue()
    {
        return encodedValue;
    }
}
