package com.belvovio.parser.internal.imaging.common.core.support.icc;

/**
 * Base class for ICC tags.
 */
abstract class TagBase
{
    /**
     * Tag type signature.
     */
    protected int tagType;

    /**
     * Factory method for creating tags.
     *
     * @param tagType Type of tag (\c tagType value)
     * @return Tag object
     */
    public static TagBase createTag(int tagType)
    {
        return TagFactory.createTag(tagType);
    }

    /**
     * Reads a tag from the stream.
     *
     * @param info Tag information
     */
    public abstract void read(DataReader info);

    /**
     * Checks if the tag corresponds to the expected type.
     */
    protected abstract void validateType();

    protected long offset;
}
