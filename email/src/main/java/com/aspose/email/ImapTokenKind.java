/*
 * An option type under a fixed id whose value is a name kept in name2, read and written through
 * the getValue and setValue overrides. Eight shared instances, each built with a fixed name, are
 * created once when the class is initialized. The no-argument constructor leaves the name null.
 */
package com.aspose.email;

class ImapTokenKind extends OptionBase
{
    /**
     * Each of these constants is one shared object, so setValue on one of them changes the name
     * every user of it sees.
     */
    public static final ImapTokenKind FIRST = new ImapTokenKind(EncodedStrings.decode(new byte[] { }));

    public static final ImapTokenKind SECOND = new ImapTokenKind(EncodedStrings.decode(new byte[] { }));

    public static final ImapTokenKind THIRD = new ImapTokenKind(EncodedStrings.decode(new byte[] { }));

    public static final ImapTokenKind FOURTH = new ImapTokenKind(EncodedStrings.decode(new byte[] { }));

    public static final ImapTokenKind FIFTH = new ImapTokenKind(EncodedStrings.decode(new byte[] { }));

    public static final ImapTokenKind SIXTH = new ImapTokenKind(EncodedStrings.decode(new byte[] { }));

    public static final ImapTokenKind SEVENTH = new ImapTokenKind(EncodedStrings.decode(new byte[] { }));

    public static final ImapTokenKind EIGHTH = new ImapTokenKind(EncodedStrings.decode(new byte[] { }));

    public ImapTokenKind()
    {
        super(IMAP_TOKEN_KIND_ID);
    }

    public ImapTokenKind(String name)
    {
        super(IMAP_TOKEN_KIND_ID);
        name2 = name;
    }

    public ImapTokenKind(VPropertyList list, String text)
    {
        super(IMAP_TOKEN_KIND_ID, list);
        name2 = text;
    }

    private String name2;

    @Override
    protected void setValue(String tag)
    {
        name2 = tag;
    }

    @Override
    protected String getValue()
    {
        return name2;
    }
}
