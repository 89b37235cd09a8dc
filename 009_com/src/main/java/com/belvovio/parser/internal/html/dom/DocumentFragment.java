package com.belvovio.parser.internal.html.dom;

import com.belvovio.parser.internal.engine.core.pd.internal.html.dom.traversal.NodeIterator;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.text.TextBuilder;

/**
 * Represents a document fragment.
 */
public class DocumentFragment extends Node {

    /**
     * Creates a new document fragment.
     *
     * @param document The owning document.
     */
    public DocumentFragment(HtmlDocument document) {
        super(document);
    }

    /**
     * Gets the name of the current node.
     *
     * @return The name.
     */
    @Override
    public String getNodeName() {
        return ownerDocument.documentFragmentNodeName;
    }

    /**
     * Gets the type of the current node.
     *
     * @return The type.
     */
    @Override
    public int getNodeType() {
        // Node type 11 is the DOM document fragment constant.
        return 11;
    }

    /**
     * Gets the text content of the fragment's text nodes.
     *
     * @return The text content.
     */
    @Override
    public String getTextContent() {
        // 4 selects text nodes only
        NodeIterator iter = ownerDocument.createNodeIterator(this, 4L, null);
        TextBuilder sb = new TextBuilder();

        // Nodes are appended in the order previousNode yields them.
        while (iter.previousNode() != null) {
            sb.appendValue(iter.getCurrentNode());
        }

        return sb.toString();
    }

    @Override
    public void setTextContent(String textContent) {
        // Null or empty text leaves result null, so all children are removed and no empty text
        // node is added.
        TextNode result = null;

        if (!StringUtils.isNullOrEmpty(textContent)) {
            result = new TextNode(textContent, ownerDocument);
        }

        replaceAllChildren(result, this);
    }
}
