/*
 * Models a diagram element that always serializes in the "dgm" namespace. The reading constructor
 * fills two string attributes and routes children either into three lists (title, desc, styleLbl)
 * or into three single fields (catLst, scene3d, extLst). initDefaults runs first in both
 * constructors, so the lists are never null and the attributes start at their "not set" values.
 * write compares against those same values to decide which attributes to emit, then writes
 * children in one fixed order.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.shaded.office.engine.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.shaded.office.engine.internal.support.AttributeNames;
import com.belvovio.parser.internal.shaded.office.engine.internal.support.TypeCheck;
import com.belvovio.parser.internal.shaded.office.engine.ms.System.IDisposable;
import com.belvovio.parser.internal.shaded.office.engine.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * Diagram element in the "dgm" namespace with uniqueId and minVer attributes, title and desc lists,
 * optional catLst and scene3d, a list of styleLbl children and an optional extLst.
 */
public class DiagramLayout extends XmlParserBase {

    /**
     * Defaults come before parsing: an absent attribute keeps its marker value, and the lists must
     * exist before the child handler appends to them.
     */
    public DiagramLayout(XmlReader reader) {
        initDefaults();
        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String name, String value) {
                switch (ATTR_KEYS.indexOf(name)) {
                    case 0:
                        uniqueId = value;
                        return true;
                    case 1:
                        minVer = value;
                        return true;
                    default:
                        return false;
                }
            }
        });
        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader child) {
                // Child indexes run 2–7 in the shared table. title, desc and styleLbl append and
                // may repeat, while catLst, scene3d and extLst are single fields where a later
                // element replaces an earlier one.
                switch (ATTR_KEYS.indexOf(reader.getLocalName())) {
                    case 2:
                        TitleElement title = new TitleElement(reader);
                        titles.addItem(title);
                        return true;
                    case 3:
                        DescElement desc = new DescElement(reader);
                        descs.addItem(desc);
                        return true;
                    case 4:
                        catLst = new CategoryList(reader);
                        return true;
                    case 5:
                        scene3d = new Scene3d(reader);
                        return true;
                    case 6:
                        StyleLabel styleLabel = new StyleLabel(reader);
                        styleLabels.addItem(styleLabel);
                        return true;
                    case 7:
                        extLst = new ExtensionList4(reader);
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    public DiagramLayout() {
        initDefaults();
    }

    private void initDefaults() {
        // The empty uniqueId and the diagram namespace string for minVer act as "not set" markers
        // that write compares against.
        uniqueId = "";
        minVer = "http://schemas.openxmlformats.org/drawingml/2006/diagram";
        titles = new GenericList();
        descs = new GenericList();
        styleLabels = new GenericList();
    }

    @Override
    public void write(String prefix, UriMappingWriter writer, String localName) {
        // The "dgm" prefix and the diagram namespace are fixed here, so the prefix argument is not
        // used for this element.
        writer.writeStartElement("dgm", localName, "http://schemas.openxmlformats.org/drawingml/2006/diagram");

        // Binds prefix "a" to the DrawingML main namespace only when no prefix for it is in scope
        // yet. This avoids a second declaration when an enclosing element has already bound it.
        if (writer.findPrefix("http://schemas.openxmlformats.org/drawingml/2006/main") == null) {
            writer.writeNamespaceAttribute("xmlns", "a", null, "http://schemas.openxmlformats.org/drawingml/2006/main");
        }

        // A default or empty uniqueId writes no attribute; any other string is written as it
        // stands.
        if (!"".equals(uniqueId)) {
            writer.writeRelationshipAttribute("uniqueId", uniqueId);
        }

        // minVer is omitted while it still equals the default namespace string; a parsed or
        // assigned value that differs is written.
        if (!"http://schemas.openxmlformats.org/drawingml/2006/diagram".equals(minVer)) {
            writer.writeRelationshipAttribute("minVer", minVer);
        }

        // Output order is titles, descs, catLst, scene3d, style labels, then extLst. Each list
        // loop disposes its own iterator in a finally block.
        Iterator iterator = titles.getIterator();
        try {
            while (iterator.hasNext()) {
                ((TitleElement) iterator.next()).write("dgm", writer, "title");
            }
        } finally {
            if (TypeCheck.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        Iterator iterator1 = descs.getIterator();
        try {
            while (iterator1.hasNext()) {
                ((DescElement) iterator1.next()).write("dgm", writer, "desc");
            }
        } finally {
            if (TypeCheck.isInstance(iterator1, IDisposable.class)) {
                ((IDisposable) iterator1).dispose();
            }
        }

        if (catLst != null) {
            catLst.write("dgm", writer, "catLst");
        }

        if (scene3d != null) {
            scene3d.write("dgm", writer, "scene3d");
        }

        Iterator iterator2 = styleLabels.getIterator();
        try {
            while (iterator2.hasNext()) {
                ((StyleLabel) iterator2.next()).write("dgm", writer, "styleLbl");
            }
        } finally {
            if (TypeCheck.isInstance(iterator2, IDisposable.class)) {
                ((IDisposable) iterator2).dispose();
            }
        }

        if (extLst != null) {
            extLst.write("dgm", writer, "extLst");
        }

        writer.writeEndElement();
    }

    public final Scene3d getScene3d() {
        return scene3d;
    }

    /**
     * Returns the style labels as an array, in the order they were read.
     */
    public final StyleLabel[] getStyleLabels() {
        return styleLabels.toArray(new StyleLabel[0]);
    }

    private String uniqueId;
    private String minVer;
    private GenericList<TitleElement> titles;
    private GenericList<DescElement> descs;
    private CategoryList catLst;
    private Scene3d scene3d;
    private GenericList<StyleLabel> styleLabels;
    private ExtensionList4 extLst;

    /**
     * Positions 0–1 are attributes and 2–7 are child names, matching the case numbers in both
     * handlers; reordering breaks both switches.
     */
    private static final AttributeNames ATTR_KEYS = new AttributeNames(
            "uniqueId", "minVer",
            "title",
            "desc",
            "catLst",
            "scene3d",
            "styleLbl",
            "extLst"
    );
}
