package com.belvovio.parser.internal.imaging.common.core.support.icc;

/**
 * A wrapper for the Tag record (ICC profile header tag array item).
 */
class TagEntry
{

    private TagHeader header = new TagHeader();

    private TagBase tag;

    /**
     * Creates a tag array item from a copy of the given header.
     */
    public TagEntry(TagHeader eh)
    {
        eh.copyTo(this.header);
        this.tag = null;
    }

    public TagHeader getHeader()
    {
        return this.header;
    }
    
    public TagBase getTag()
    {
        return this.tag;
    }
    
    public void setTag(TagBase tag)
    {
        this.tag = tag;
    }

}
