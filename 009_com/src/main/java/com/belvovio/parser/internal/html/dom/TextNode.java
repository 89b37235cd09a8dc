/*
 * Text node over the shared character data. Its edits and setters all go through replaceData, so
 * each change is recorded as a mutation and reported to the parent. splitText and replaceWholeText
 * also restructure the parent's child list, so both expect the node to be attached to a parent.
 */
package com.belvovio.parser.internal.html.dom;

import com.belvovio.parser.internal.core.adapter.pd.internal.ms.System.CharNames;
import com.belvovio.parser.internal.core.adapter.pd.internal.ms.System.StringUtils;

public class TextNode extends LengthResolver
{
    public TextNode(final String s, final HtmlDocument htmlDocument) {
        super(s, htmlDocument);
    }
    
    public TextNode splitText(final int n) {
        // Covers everything from offset n onward. With length 10 and n 4, n2 is 6, and deleteData
        // removes those six characters from offset 4; the split-off text goes into a new node made
        // by the owner document.
        final int n2 = this.getLength() - n;
        final String substringData = this.substringData(n, n2);
        this.deleteData(n, n2);
        final TextNode textNode = this.ownerDocument.createTextNode(substringData);
        // Inserting before the old next sibling places the new node directly after this one.
        this.getParentNode().insertBefore(textNode, this.getNextSibling());
        return textNode;
    }
    
    public boolean isElementContentWhitespace() {
        // Empty data returns true, since the loop never runs.
        for (int i = 0; i < this.getData().length(); ++i) {
            if (!CharNames.isWhitespace(this.getData().charAt(i))) {
                return false;
            }
        }
        return true;
    }
    
    public String getWholeText() {
        // Returns only this node's own data; adjacent text siblings are not joined.
        return this.getTextContent();
    }
    
    /**
     * A null or empty s only removes this node and returns null. Otherwise the new node goes right
     * after the old previous sibling, or becomes the parent's first child when there was none.
     */
    public TextNode replaceWholeText(final String s) {
        Node2 nextSibling;
        // The next sibling is read before each removal, so the walk does not depend on the removed
        // node's links.
        for (Node2 node2 = this.getFirstChild(); node2 != null; node2 = nextSibling) {
            nextSibling = node2.getNextSibling();
            this.removeChild(node2);
        }
        final Node2 parentNode = this.getParentNode();
        // The previous sibling is captured before this node is removed, so that the replacement
        // can be put back in the same place.
        final Node2 previousSibling = this.getPreviousSibling();
        parentNode.removeChild(this);
        if (StringUtils.isNullOrEmpty(s)) {
            return null;
        }
        final TextNode textNode = parentNode.ownerDocument.createTextNode(s);
        if (previousSibling != null) {
            parentNode.insertBefore(textNode, previousSibling.getNextSibling());
        }
        else {
            parentNode.insertBefore(textNode, parentNode.getFirstChild());
        }
        return textNode;
    }
    
    @Override
    public String getNodeName() {
        // The name comes from the owner document rather than from a constant.
        return this.ownerDocument.textNodeName;
    }
    
    @Override
    public int getNodeType() {
        return 3;
    }
    
    @Override
    public String getNodeValue() {
        return this.getData();
    }
    
    @Override
    public void setNodeValue(final String data) {
        // A null value becomes empty, so setting null clears the text through the same recorded
        // replace.
        String empty;
        if ((empty = data) == null) {
            empty = StringUtils.EMPTY;
        }
        this.replaceData(0, this.getLength(), empty);
    }
    
    @Override
    public String getTextContent() {
        return this.getData();
    }
    
    @Override
    public void setTextContent(final String data) {
        String empty;
        if ((empty = data) == null) {
            empty = StringUtils.EMPTY;
        }
        this.replaceData(0, this.getLength(), empty);
    }
}
