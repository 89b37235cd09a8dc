/*
 * Holds a custom geometry made of up to six child lists, read from XML or created one at a time,
 * and writes them back in a fixed order. The reading constructor fills each field from the child
 * element whose name sits at the same position in ATTRIBUTE_NAMES. The no-argument constructor
 * only creates pathLst, the one child writeXml emits without a null check. Each create method adds
 * one missing child and refuses a second, and the getters return the held object or null.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.ported.office.exceptions.DuplicateElementException;
import com.belvovio.parser.internal.core.ported.office.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.core.ported.office.ms.System.Xml.XmlReader;

public class CustomGeometry extends XmlParserBase {
    private GeometryGuideList avLst;
    private GeometryGuideList gdLst;
    private AdjustHandleList ahLst;
    private ConnectionList cxnLst;
    private GeometryRect rect;
    private PathList pathLst;

    /**
     * Positions 0 to 5 match the switch cases in the reading constructor; avLst and gdLst share
     * the GeometryGuideList type and differ only by position.
     */
    private static final AttributeNames ATTRIBUTE_NAMES = new AttributeNames(
        "avLst",
        "gdLst",
        "ahLst",
        "cxnLst",
        "rect",
        "pathLst"
    );

    public CustomGeometry(XmlReader reader) {
        // No attributes are handled for this element; a repeated child replaces the earlier one,
        // and an unknown child returns false.
        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader $reader) {
                switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName())) {
                    case 0:
                        avLst = new GeometryGuideList(reader);
                        break;
                    case 1:
                        gdLst = new GeometryGuideList(reader);
                        break;
                    case 2:
                        ahLst = new AdjustHandleList(reader);
                        break;
                    case 3:
                        cxnLst = new ConnectionList(reader);
                        break;
                    case 4:
                        rect = new GeometryRect(reader);
                        break;
                    case 5:
                        pathLst = new PathList(reader);
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });
    }

    public CustomGeometry() {
        pathLst = new PathList();
    }

    @Override
    public void writeXml(String prefix, UriMappingWriter writer, String localName) {
        // The DrawingML namespace is passed to this element only when the writer does not already
        // map it to the prefix "a". Example: a writer mapping it to "a" gets null and no repeated
        // declaration; one mapping it elsewhere or not at all gets the full URI.
        if (!"a".equals(writer.getPrefix("http://schemas.openxmlformats.org/drawingml/2006/main"))) {
            writer.writeStartElement(prefix, localName,
                "http://schemas.openxmlformats.org/drawingml/2006/main");
        } else {
            writer.writeStartElement(prefix, localName, null);
        }
        // Children go out in the order avLst, gdLst, ahLst, cxnLst, rect, pathLst, each under "a",
        // and every null one except pathLst is skipped.
        if (avLst != null) {
            avLst.writeXml("a", writer, "avLst");
        }
        if (gdLst != null) {
            gdLst.writeXml("a", writer, "gdLst");
        }
        if (ahLst != null) {
            ahLst.writeXml("a", writer, "ahLst");
        }
        if (cxnLst != null) {
            cxnLst.writeXml("a", writer, "cxnLst");
        }
        if (rect != null) {
            rect.writeXml("a", writer, "rect");
        }
        
        // pathLst must be non-null here; the no-argument constructor sets it, the reading
        // constructor only if the XML had a pathLst child.
        pathLst.writeXml("a", writer, "pathLst");
        writer.writeEndElement();
    }

    /**
     * Each create method follows the same rule: it throws DuplicateElementException if the child
     * already exists, whether parsed or created, and otherwise stores and returns a new empty one
     * for the caller to fill.
     */
    public final GeometryGuideList createAvLst() {
        if (avLst != null) {
            throw new DuplicateElementException("Only one <avLst> element can be added.");
        }
        avLst = new GeometryGuideList();
        return avLst;
    }

    public final GeometryGuideList createGdLst() {
        if (gdLst != null) {
            throw new DuplicateElementException("Only one <gdLst> element can be added.");
        }
        gdLst = new GeometryGuideList();
        return gdLst;
    }

    public final AdjustHandleList createAhLst() {
        if (ahLst != null) {
            throw new DuplicateElementException("Only one <ahLst> element can be added.");
        }
        ahLst = new AdjustHandleList();
        return ahLst;
    }

    public final ConnectionList createCxnLst() {
        if (cxnLst != null) {
            throw new DuplicateElementException("Only one <cxnLst> element can be added.");
        }
        cxnLst = new ConnectionList();
        return cxnLst;
    }

    public final GeometryRect createRect() {
        if (rect != null) {
            throw new DuplicateElementException("Only one <rect> element can be added.");
        }
        rect = new GeometryRect();
        return rect;
    }

    public final GeometryGuideList getAvLst() {
        return avLst;
    }

    public final GeometryGuideList getGdLst() {
        return gdLst;
    }

    public final AdjustHandleList getAhLst() {
        return ahLst;
    }

    public final ConnectionList getCxnLst() {
        return cxnLst;
    }

    public final GeometryRect getRect() {
        return rect;
    }

    public final PathList getPathLst() {
        return pathLst;
    }
}
