package com.belvovio.parser.internal.html.dom;

/**
 * Metadata for a resource.
 */
public class ResourceInfo {

    /**
     * Offsets and lines form two separate ranges; the constructor does not check that start is at
     * or before end.
     */
    private long startOffset;
    private long endOffset;
    private long startLine;
    private long endLine;
    /**
     * The owner is whatever node the caller passes, including null; nothing here checks it.
     */
    private Node owner;
    private String sourceName;

    /**
     * Creates a new instance of this class with the specified parameters.
     *
     * @param startOffset The start offset of the resource.
     * @param endOffset The end offset of the resource.
     * @param startLine The start line of the resource.
     * @param endLine The end line of the resource.
     * @param owner The owner node.
     * @param sourceName The source name of the resource.
     */
    public ResourceInfo(long startOffset, long endOffset, long startLine, long endLine, Node owner, String sourceName) {
        // Every field is set only here and there are no setters, so the stored values never change
        // after construction.
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.startLine = startLine;
        this.endLine = endLine;
        this.owner = owner;
        this.sourceName = sourceName;
    }

    /**
     * Gets the position where the resource starts.
     *
     * @return The start offset.
     */
    public long getStartOffset() {
        return startOffset;
    }

    /**
     * Gets the position where the resource ends.
     *
     * @return The end offset.
     */
    public long getEndOffset() {
        return endOffset;
    }

    /**
     * Gets the line where the resource starts.
     *
     * @return The start line.
     */
    public long getStartLine() {
        return startLine;
    }

    /**
     * Gets the line where the resource ends.
     *
     * @return The end line.
     */
    public long getEndLine() {
        return endLine;
    }

    /**
     * Gets the owner node.
     *
     * @return The owner node.
     */
    public Node getOwner() {
        return owner;
    }

    /**
     * Gets the source name of the resource.
     *
     * @return The source name.
     */
    public String getSourceName() {
        return sourceName;
    }
}
