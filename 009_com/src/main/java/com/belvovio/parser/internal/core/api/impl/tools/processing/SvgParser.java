/*
 * Turns SVG markup into a tree of SvgElement nodes under a synthetic "root" inside an
 * SvgElementState. Input is cut to start at the first "<svg" and streamed through XmlTokenReader,
 * while the top of a stack serves as parent: elements are appended and pushed unless empty,
 * matching end nodes pop, and text nodes become "rawText" children. Inline style is merged into
 * the attributes through applyStyle. Insist mode propagates namespace and runtime errors;
 * otherwise the partial state is returned.
 */
package com.belvovio.parser.internal.core.api.impl.tools.processing;

import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.c.a.i.t.collections.Hashtable2;
import com.belvovio.parser.internal.c.a.i.t.collections.KeyValuePair;
import com.belvovio.parser.internal.c.a.i.t.collections.Stack;
import com.belvovio.parser.internal.svg.element.SvgElement;
import com.belvovio.parser.internal.svg.element.SvgElementState;
import com.belvovio.parser.internal.core.api.impl.tools.errors.InvalidSvgException;
import com.belvovio.parser.internal.core.port.impl.system.io.LineReader;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.api.impl.tools.shapes.RectElement;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.api.impl.tools.xml.XmlTokenReader;

import java.util.Iterator;

/**
 * SVG Parser
 */
public final class SvgParser {
    /**
     * Only "rect" is registered; the switch below treats lookup result 0 as that keyword.
     */
    private static final KeywordIndex elementKinds;

    static {
        elementKinds = new KeywordIndex("rect");
    }

    /**
     * Each declaration replaces an existing entry, e.g. "fill: red; stroke:blue" adds fill=red and
     * stroke=blue, trimmed; fragments without a colon are skipped.
     */
    public static void applyStyle(Hashtable2 elementAttributes, String style) {
        String[] pairs = StringHelper.splitWithCount(style, new String[]{";", "\r", "\n", "\t"}, 1);
        for (String pair : pairs) {
            String[] keyItem = StringHelper.splitWithCount(pair, new String[]{":"}, 1);
            if (keyItem.length < 2) continue;
            String key = StringHelper.trimWhitespace(keyItem[0]);
            String value = StringHelper.trimWhitespace(keyItem[1]);
            if (elementAttributes.containsKey(key)) elementAttributes.removeItemByKey(key);

            elementAttributes.replace(key, value);
        }
    }

    /**
     * Parse a SVG string into object hierarchy
     * @param svgString SVG markup
     * @return {@link com.belvovio.parser.internal.svg.element.SvgElementState}
     */
    public static SvgElementState parse(String svgString) {
        return parseDocument(svgString, false);
    }

    /**
     * Parse a SVG string into object hierarchy
     * @param svgString SVG markup
     * @param insist if true, insist SVG validation
     * @return {@link com.belvovio.parser.internal.svg.element.SvgElementState}
     */
    public static SvgElementState parseDocument(String svgString, boolean insist) {
        // Returned on every non-throwing path, so callers always get a state whose element is the
        // synthetic root.
        SvgElementState elementState = new SvgElementState();

        // Renamed before tokenizing and restored to "xlink:href" when attributes are copied; text
        // containing the sequence is changed too.
        svgString = StringHelper.replaceString(svgString, "xlink:href", "xlinkhref");

        try {
            SvgElement root = new SvgElement("root", new Hashtable2(), null);
            elementState.setElement(root);
            // Drops everything before the first "<svg", such as an XML declaration; the third
            // argument is a length.
            svgString = StringHelper.substringRange(svgString, StringHelper.indexOfOrdinal(svgString, "<svg"), svgString.length() - StringHelper.indexOfOrdinal(svgString, "<svg"));

            XmlTokenReader r = new XmlTokenReader(new LineReader(svgString));

            // Holds the open elements; the top is the parent of each new node and the root stays
            // at the bottom.
            Stack m = new Stack();
            m.push(root);

            while (r.hasNext()) {
                Hashtable2 attributes = new Hashtable2();
                if (r.isStartElement()) {
                    String style = StringHelper.empty;

                    for (int i = 0, attributesCount = r.getAttributeCount(); i < attributesCount; i++) {
                        r.moveToAttribute(i);
                        if ("xlinkhref".equals(r.getName())) {
                            attributes.replace("xlink:href", r.getValue());
                        } else if ("style".equals(r.getName())) {
                            // Held back and merged after all attributes, so style declarations
                            // win: fill="red" with style="fill:blue" ends as fill=blue.
                            style = r.getAttribute("style");
                        } else {
                            attributes.replace(r.getName(), r.getValue());
                        }
                    }

                    if (!StringHelper.isNullOrEmpty(style)) {
                        applyStyle(attributes, style);
                    }

                    // Moves the reader back from the last attribute so the checks below describe
                    // the element.
                    r.moveToElement();
                }

                // text-bearing nodes become "rawText" children of the current element
                if (r.getNodeType() == 3 || r.getNodeType() == 13 || r.getNodeType() == 4) {
                    // Its index is the parent's child count, so it becomes the next child; it is
                    // attached only when the reader reports a name other than "svg".
                    SvgElement txtElement = new SvgElement("rawText", attributes, (SvgElement) m.peek(), ((SvgElement) m.peek()).children.size());
                    txtElement.text = r.getValue();
                    if (r.getName() != null && !StringHelper.equalsSafe(r.getName(), "svg") && m.peek() != null) {
                        ((SvgElement) m.peek()).children.replace(((SvgElement) m.peek()).children.size(), txtElement);
                    }
                }

                if (r.getNodeType() == 1) {
                    SvgElement element;
                    // Result 0 ("rect") builds a RectElement; any other name gets a generic
                    // SvgElement with its prefix and child position.
                    switch (elementKinds.lookup(r.getName())) {
                        case 0: {
                            element = new RectElement(r.getPrefix(), r.getName(), attributes, (SvgElement) m.peek());
                            break;
                        }
                        default:
                            element = new SvgElement(r.getPrefix(), r.getName(), attributes, (SvgElement) m.peek(), ((SvgElement) m.peek()).children.size());
                            break;
                    }
                    if ("svg".equals(StringHelper.toLowerCurrent(element.name))) {
                        Hashtable2 nodeAttributes = element.getAttributes();
                        Iterator iterator = nodeAttributes.toEntries();
                        try {
                            while (iterator.hasNext()) {
                                KeyValuePair kv = (KeyValuePair) iterator.next();
                                String key = kv.getKey().toString();
                                // The break means only the first xmlns or xmlns:svg attribute is
                                // checked; a non-standard value throws only in insist mode.
                                if ("xmlns".equals(key) || "xmlns:svg".equals(key)) {
                                    String value = nodeAttributes.get2(key).toString();
                                    if (!"http://www.w3.org/2000/svg".equals(value) && insist) {
                                        throw new InvalidSvgException(StringHelper.formatWithArgs("Svg node has an invalid attribute: {0}:{1}", new Object[]{key, value}));
                                    }
                                    break;
                                }
                            }
                        } finally {
                            if (TypeHelper.IsInstance(iterator, Disposable.class))
                                ((Disposable) iterator).dispose();
                        }
                        // Counts svg elements met, nested or not; nothing here decrements it.
                        elementState.setLevel(elementState.getLevel() + 1);
                    }

                    ((SvgElement) m.peek()).children.replace(((SvgElement) m.peek()).children.size(), element);

                    // Self-closing elements get no end node to pop them, so pushing one would
                    // misparent every later sibling.
                    if (!r.isEmptyElement()) {
                        m.push(element);
                    }
                }

                // Pops only when the end name matches the current element's name or namespace;
                // other end tags are ignored.
                if (r.getNodeType() == 15 && (StringHelper.equalsSafe(r.getName(), ((SvgElement) m.peek()).name) || StringHelper.equalsSafe(r.getName(), ((SvgElement) m.peek()).getNamespace()))) {
                    m.pop();
                }
            }
            return elementState;
        } catch (RuntimeException ex) {
            // InvalidSvgException lands here too, being unchecked; lenient mode returns the tree
            // built up to the failure.
            if (insist)
                throw ex;
            return elementState;
        }
    }
}
