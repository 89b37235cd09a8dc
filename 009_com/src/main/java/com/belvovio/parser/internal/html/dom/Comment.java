package com.belvovio.parser.internal.html.dom;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

/**
 * Represents a comment.
 */
public class Comment extends CharacterData {

    /**
     * False until setFlagged is called; nothing else in this class reads or changes it.
     */
    private boolean flagged;

    /**
     * Creates a new comment node.
     *
     * @param data The character data.
     * @param document The owning document.
     */
    public Comment(String data, HtmlDocument document) {
        super(data, document);
    }

    /**
     * Gets the name of the current node.
     *
     * @return The name.
     */
    @Override
    public String getNodeName() {
        return ownerDocument.commentNodeName;
    }

    /**
     * Gets the type of the current node.
     *
     * @return The type.
     */
    @Override
    public int getNodeType() {
        // Node type 8 is the DOM comment node constant.
        return 8;
    }

    /**
     * Gets the value of the current node.
     *
     * @return The value.
     */
    @Override
    public String getNodeValue() {
        return getData();
    }

    /**
     * Sets the value of the current node.
     *
     * @param value The value.
     */
    @Override
    public void setNodeValue(String value) {
        // Null is stored as empty text; the whole data from offset 0 to getLength() is replaced.
        String nonNull = value;
        if (nonNull == null) {
            nonNull = StringUtils.EMPTY;
        }
        replaceData(0, getLength(), nonNull);
    }

    /**
     * Gets the text content of the node.
     *
     * @return The text content.
     */
    @Override
    public String getTextContent() {
        return getData();
    }

    @Override
    public void setTextContent(String textContent) {
        // Same as setNodeValue: null becomes empty and the full data range is replaced.
        String nonNull = textContent;
        if (nonNull == null) {
            nonNull = StringUtils.EMPTY;
        }
        replaceData(0, getLength(), nonNull);
    }

    /**
     * Returns whether the comment is flagged.
     */
    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }
}
