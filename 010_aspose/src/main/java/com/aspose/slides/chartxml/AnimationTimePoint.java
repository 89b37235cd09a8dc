/*
 * Maps an element with two attributes, a track byte and a time long, both defaulting to zero. The
 * no-argument constructor and readElement both put these defaults in place before anything else
 * touches the fields. Attribute parsing then overwrites whichever values are present, and child
 * elements are skipped. writeElement always writes track but writes time only when it is not zero.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class AnimationTimePoint extends XmlElementBase {
    /**
     * Boxed so readElement can tell whether a value was set. Both construction paths leave it
     * non-null before the getters unbox it.
     */
    private Byte track;
    private Long time;
    public static final long defaultTime = 0;
    private static final DrawingElementNames attributeNames = new DrawingElementNames("track", "time");
    
    @Override
    protected void readElement(XmlReader reader) {
        // Defaults are applied before parsing, so an attribute that is absent keeps the value 0.
        if (track == null) {
            track = (byte)0;
        }
        if (time == null) {
            time = defaultTime;
        }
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
                    // The table holds attribute names only, and every index reaches the default
                    // branch, so all children are treated as unknown.
                    switch (attributeNames.indexOf(reader.getName())) {
                        default: 
                            unknownChild = true;
                            continue;
                    }
                }
            } else {
                return;
            }
        } while(true);
    }
    private void parseAttributes(XmlReader reader) {
        while (reader.hasNextAttribute()) {
            if ("xmlns".equals(reader.getAttributeName())) {
                continue;
            }
            // Index 0 is track and index 1 is time. Each value is parsed by ValueFactory, and any
            // other attribute is ignored.
            switch (attributeNames.indexOf(qualifyName(reader))) {
                case 0: 
                    track = ValueFactory.parseByte(reader.getAttributeValue());
                    break;
                case 1: 
                    time = ValueFactory.parseLong(reader.getAttributeValue());
                    break;
                default: 
                    break;
            }
        }
        reader.skipElement();
    }
    public AnimationTimePoint(XmlReader reader) {
        super(reader);
        init();
    }
    public AnimationTimePoint() {
        track = (byte)0;
        time = defaultTime;
        init();
    }
    private void init() {
    }
    @Override
    public void writeElement(String prefix, XmlWriter writer, String name) {
        writer.startElement(prefix, name, null);
        // track is written even when it is 0. For example, track 0 with time 0 writes a single
        // track attribute.
        writer.attribute("track", ValueFactory.byteToText(track));
        // The Long is unboxed and compared with defaultTime. A time of 500 is written, while a
        // time of 0 is left out.
        if (time != defaultTime) {
            writer.attribute("time", ValueFactory.longToText(time));
        }
        writer.endElement();
    }
    public byte getTrack() {
        return track;
    }
    public void setTrack(byte value) {
        track = value;
    }
    public long getTime() {
        return time;
    }
    public void setTime(long value) {
        time = value;
    }
}
