package com.aspose.email;

// Identifies a keyword by its name and code.
class ImapKeywordCode
{
    private String keywordName;

    private final int keywordPosition;

    private final byte keywordKind;

    // Initializes a new instance.
    public ImapKeywordCode(String name, int position, byte kind)
    {
        this.keywordPosition = position;
        this.keywordKind = kind;
        this.keywordName = name;
    }

    // Gets the keyword identifier: the kind in the high byte combined with the position.
    public final int getCode()
    {
        return (this.keywordKind & 0xff) << 8 | (short)this.keywordPosition;
    }

    // Gets the keyword name.
    public final String getName()
    {
        return this.keywordName;
    }
}
