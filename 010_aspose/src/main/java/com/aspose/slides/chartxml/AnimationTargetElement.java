/*
 * Maps an element with three point children (anchor, norm and up) plus an optional extLst. The
 * no-argument constructor fills all three points with fresh instances, and writeElement relies on
 * that by writing them without null checks. The reader constructor instead leaves each point to
 * readElement, which sets it from the child of the same name. Output is always anchor, norm, up,
 * then extLst, whatever the input order was.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class AnimationTargetElement extends XmlElementBase {
    /**
     * Both handlers are bound to this element in init, which both constructors call.
     */
    public ElementHandler anchorHandler;
    public ElementAttributeHandler normHandler;
    private Point3D anchor;
    private Point3D2 norm;
    private Point3D2 up;
    private ExtensionList extensionList;
    /**
     * Indices 0 to 3 are anchor, norm, up and extLst, and the switch in readElement follows this
     * order.
     */
    private static final DrawingElementNames childNames = new DrawingElementNames("anchor", "norm", "up", "extLst");
    
    @Override
    protected void readElement(XmlReader reader) {
        String startName;
        startName = reader.getName();
        parseAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        boolean unknownChild;
        unknownChild = false;
        // Reads child nodes until the matching end element (node type 15); node type 1 is an element start.
        do {
            if (!(unknownChild && !reader.isNodeStarted()) && !reader.hasNext()) {
                return;
            }
            unknownChild = false;
            if (reader.getEventType() != 15 || !StringHelper.nameEquals(reader.getName(), startName)) {
                if (reader.getEventType() == 1) {
                    switch (childNames.indexOf(reader.getName())) {
                        case 0: 
                            // anchor is read as Point3D, while norm and up share the Point3D2
                            // type.
                            anchor = new Point3D(reader);
                            break;
                        case 1: 
                            norm = new Point3D2(reader);
                            break;
                        case 2: 
                            up = new Point3D2(reader);
                            break;
                        case 3: 
                            extensionList = new ExtensionList(reader);
                            break;
                        default: 
                            unknownChild = true;
                            break;
                    }
                }
            } else {
                return;
            }
        } while(true);
    }
    private void parseAttributes(XmlReader reader) {
    }
    public AnimationTargetElement(XmlReader reader) {
        super(reader);
        init();
    }
    public AnimationTargetElement() {
        init();
        // Points are created after init so that an element built in code can be written at once.
        // writeElement calls each point directly.
        anchor = new Point3D();
        norm = new Point3D2();
        up = new Point3D2();
    }
    private void init() {
        anchorHandler = new AnchorHandler(this);
        normHandler = new NormHandler(this);
    }
    @Override
    public void writeElement(String prefix, XmlWriter writer, String name) {
        writer.startElement(prefix, name, null);
        // Each point writes itself under the "a" prefix with its fixed tag name, in a set order.
        anchor.writeElement("a", writer, "anchor");
        norm.writeElement("a", writer, "norm");
        up.writeElement("a", writer, "up");
        if (extensionList != null) {
            extensionList.writeElement("a", writer, "extLst");
        }
        writer.endElement();
    }
    /**
     * Allows only one extension list: a second call throws ParseException rather than replacing
     * the first.
     */
    final AnimationNode createExtensionList() {
        if (extensionList != null) {
            throw new ParseException("Only one <extLst> element can be added.");
        }
        extensionList = new ExtensionList();
        return extensionList;
    }
    final void setExtensionList(AnimationNode extension) {
        // The argument must be an ExtensionList or null, and null removes the list from the
        // output.
        extensionList = (ExtensionList)extension;
    }
    /**
     * Returns the stored point itself, so changes made through it show up in the next
     * writeElement.
     */
    public Point3D getAnchor() {
        return anchor;
    }
    public Point3D2 getNorm() {
        return norm;
    }
    public Point3D2 getUp() {
        return up;
    }
    public AnimationNode getExtensionList() {
        return extensionList;
    }
}
