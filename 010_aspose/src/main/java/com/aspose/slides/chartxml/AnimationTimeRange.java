/*
 * Maps a time range element with st and end children, each read as an AnimationTimePoint, plus an
 * optional extLst. readElement fills each field from the child of the same name. The no-argument
 * constructor creates both points with zero track and time so that writeElement can emit them
 * without null checks. Output order is st, end, then extLst. The two handlers are created for this
 * object in both constructors.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class AnimationTimeRange extends XmlElementBase {
    public ElementHandler startHandler;
    public ElementAttributeHandler endHandler;
    private AnimationTimePoint start;
    private AnimationTimePoint end;
    private ExtensionList extensionList;
    /**
     * Indices 0, 1 and 2 are st, end and extLst, and the readElement switch depends on this order.
     */
    private static final DrawingElementNames childNames = new DrawingElementNames("st", "end", "extLst");
    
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
                            // A repeated st or end child replaces the point read earlier.
                            start = new AnimationTimePoint(reader);
                            break;
                        case 1: 
                            end = new AnimationTimePoint(reader);
                            break;
                        case 2: 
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
    public AnimationTimeRange(XmlReader reader) {
        super(reader);
        initHandlers();
    }
    public AnimationTimeRange() {
        initHandlers();
        // Each new point writes as a single track attribute set to 0, because its time of 0 is
        // left out.
        start = new AnimationTimePoint();
        end = new AnimationTimePoint();
    }
    private void initHandlers() {
        startHandler = new TimeHandler(this);
        endHandler = new TimeAttributeHandler(this);
    }
    @Override
    public void writeElement(String prefix, XmlWriter writer, String name) {
        writer.startElement(prefix, name, null);
        // st is written before end with no null check, so both points must be set by this time.
        start.writeElement("a", writer, "st");
        end.writeElement("a", writer, "end");
        if (extensionList != null) {
            extensionList.writeElement("a", writer, "extLst");
        }
        writer.endElement();
    }
    final AnimationNode createExtensionList() {
        // Only one extension list is allowed: a second call throws ParseException and leaves the
        // first list in place.
        if (extensionList != null) {
            throw new ParseException("Only one <extLst> element can be added.");
        }
        extensionList = new ExtensionList();
        return extensionList;
    }
    final void setExtensionList(AnimationNode extension) {
        // The argument is cast to ExtensionList, and null clears it so that writeElement skips the
        // extLst.
        extensionList = (ExtensionList)extension;
    }
    /**
     * Returns the stored time point itself, so setTrack or setTime on it changes what this range
     * writes.
     */
    public AnimationTimePoint getStart() {
        return start;
    }
    public AnimationTimePoint getEnd() {
        return end;
    }
    public AnimationNode getExtensionList() {
        return extensionList;
    }
}
