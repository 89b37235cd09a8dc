package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.bundled.engine.pd.internal.ms.System.NotImplementedException2;
import com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes.LengthAdjustAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute;
import com.belvovio.parser.internal.bundled.engine.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.bundled.engine.pd.internal.typeutils.ValueConverter;
import com.belvovio.parser.internal.html.dom.Node2;
import com.belvovio.parser.internal.html.dom.TextNode;
import com.belvovio.parser.internal.html.dom.svg.datatypes.IntegerProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.NodeProperty;

import java.util.Iterator;

/**
 * A graphics element holding text content.
 *
 */
public class SvgTextContentElement extends SvgGraphicsElement {

    private final SvgClampedAttribute textLength = new SvgClampedAttribute(this, "textLength");
    private final LengthAdjustAttribute lengthAdjust = new LengthAdjustAttribute(this);

    /**
     * Initializes a new instance of the {@link SvgTextContentElement} class.
     *
     * @param qualifiedName The qualified name as {@link com.belvovio.parser.internal.html.dom.QualifiedName}.
     * @param ownerDocument The owner document as {@link com.belvovio.parser.internal.html.dom.HtmlDocument}.
     */
    public SvgTextContentElement(com.belvovio.parser.internal.html.dom.QualifiedName qualifiedName, com.belvovio.parser.internal.html.dom.HtmlDocument ownerDocument) {
        super(qualifiedName, ownerDocument);
    }

    /**
     * Gets the textLength attribute.
     *
     * @return The TextLength as {@link NodeProperty}.
     */
    public NodeProperty getTextLength() {
        return (NodeProperty) textLength.getValue();
    }

    /**
     * Gets a length adjust.
     *
     * @return The LengthAdjust as {@link IntegerProperty}.
     */
    public IntegerProperty getLengthAdjust() {
        return (IntegerProperty) lengthAdjust.getValue();
    }

    /**
     * Gets a value that indicates the total number of characters that are defined within the subtree of the given element.
     *
     * @return The value that indicates the total number of characters.
     */
    public long getCharCount() {
        // Counts the characters of the text nodes below this element. See countCharacters for
        // which subtrees are skipped.
        return countCharacters(this);
    }

    /**
     * Recursive walk over the subtree. Only element and text nodes can contribute; every other
     * node type counts as zero. The recursion depth follows the tree depth.
     */
    private long countCharacters(Node2 node) {
        switch (node.getNodeType()) {
            case 1: // element node
                SvgElement element = ValueConverter.tryCast(node, SvgElement.class);
                // A non-SVG element, or an SVG element that is not editable, counts as zero
                // together with its whole subtree. This includes the starting element itself.
                if (element != null && element.isEditable()) {
                    long result = 0;
                    Iterator nodeIterator = node.getChildNodeList().nodeIterator();
                    try {
                        while (nodeIterator.hasNext()) {
                            final Node2 child = (Node2) nodeIterator.next();
                            result += countCharacters(child);
                        }
                    } finally {
                        // Disposal happens in the finally block, so the iterator is released even
                        // when counting a child throws.
                        if (ValueConverter.isInstance(nodeIterator, Disposable.class)) {
                            ((Disposable) nodeIterator).dispose();
                        }
                    }
                    return result;
                }
                return 0;
            case 3: // text node
                // Counts UTF-16 code units, as String.length does, so a character outside the BMP
                // counts as 2. For example, text "ab" plus an editable child holding "c" gives 3.
                return ((TextNode) node).getData().length();
            default:
                return 0;
        }
    }

    /**
     * Gets the computed value for the total length of all the characters within this element.
     *
     * @return The total length of all the characters within this element.
     */
    public float getComputedLength() {
        return getSubStringLength(ValueConverter.convert(0, 9), ValueConverter.convert(getCharCount(), 11));
    }

    /**
     * Returns the total advance width from startIndex to startIndex + charCount - 1.
     *
     * @param charnum The index of the first character for which the length is required.
     * @param nchars The number of characters.
     * @return The total advance width.
     */
    public float getSubStringLength(long charnum, long nchars) {
        throw new NotImplementedException2();
    }
}
