/*
 * Holds a recolor effect made of two attributes, a recolor state and a color count, plus a list of
 * recolor info entries. The reader constructor takes the attributes first through skipAttributes
 * and then the child entries through skipElements, with one elementNames table keying both. write
 * emits the same data, putting the entries under the ppt prefix. The state starts at
 * defaultRecolorState and is written only when it differs from it.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.util.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.c.a.s.ms.System.Disposable;

import java.util.Iterator;

public class RecolorEffect extends XmlParserBase {
    private int recolorState;
    private long numColors;
    private GenericList<RecolorInfoEntry> recolorInfoEntries;
    
    /**
     * The value RecolorState.parse gives for "f". It is both the initial state and the state that
     * write leaves out.
     */
    public static final int defaultRecolorState = RecolorState.parse("f");
    private static final AttributeNames elementNames;
    
    public RecolorEffect(XmlReader reader) {
        // initLists runs before the attributes are read, so a recolorstate attribute overrides the
        // default instead of being reset by it.
        initLists();
        skipAttributes(reader, new AttributeHandler() {
            
            @Override
            public boolean handleAttribute(String name, String value) {
                // The shared table is also looked up for attribute names, but only positions 0 and
                // 1 are attributes. An attribute named recolorinfoentry gives 2 and is reported as
                // not handled.
                switch (RecolorEffect.elementNames.lookup(name)) {
                    case 0: {
                        recolorState = RecolorState.parse(value);
                        return true;
                    }
                    case 1: {
                        // numcolors is parsed as unsigned and kept in a long. If the attribute is
                        // absent, numColors stays 0.
                        numColors = XmlParserBase.parseUnsignedInt(value);
                        return true;
                    }
                    default: {
                        return false;
                    }
                }
            }
        });
        skipElements(reader, new ChildHandler() {
            
            @Override
            public boolean accept(XmlReader element) {
                switch (RecolorEffect.elementNames.lookup(reader.getLocalName())) {
                    // recolorinfoentry is the only child element handled here, and each occurrence
                    // appends an entry in input order.
                    case 2: {
                        RecolorInfoEntry recolorInfoEntry = new RecolorInfoEntry(reader);
                        recolorInfoEntries.addItem(recolorInfoEntry);
                        return true;
                    }
                    default: {
                        return false;
                    }
                }
            }
        });
    }
    
    public RecolorEffect() {
        initLists();
    }
    
    private void initLists() {
        recolorState = defaultRecolorState;
        recolorInfoEntries = new GenericList<RecolorInfoEntry>();
    }
    
    public void write(String prefix, UriMappingWriter writer, String elementName) {
        writer.writeStartElement(prefix, elementName, null);
        // recolorstate is omitted when it equals the default, so a parsed state of "f" and an
        // unset state produce the same output.
        if (recolorState != defaultRecolorState) {
            writer.writeRelationshipAttribute("recolorstate", RecolorState.toName(recolorState));
        }
        // numcolors is always written. It is 0 when the input had no numcolors attribute and
        // setNumColors was never called.
        writer.writeRelationshipAttribute("numcolors", XmlConvert.toString(numColors));
        Iterator<RecolorInfoEntry> recolorInfoEntryIterator = recolorInfoEntries.getEnumerator();
        try {
            while (recolorInfoEntryIterator.hasNext()) {
                recolorInfoEntryIterator.next().write("ppt", writer, "recolorinfoentry");
            }
        } finally {
            if (TypeHelper.isInstance(recolorInfoEntryIterator, Disposable.class)) {
                ((Disposable) recolorInfoEntryIterator).dispose();
            }
        }
        writer.writeEndElement();
    }
    
    public final RecolorInfoEntry createRecolorInfoEntry() {
        RecolorInfoEntry recolorInfoEntry = new RecolorInfoEntry();
        recolorInfoEntries.addItem(recolorInfoEntry);
        return recolorInfoEntry;
    }
    
    public final int getRecolorState() {
        return recolorState;
    }
    
    public final void setRecolorState(int value) {
        recolorState = value;
    }
    
    public final void setNumColors(long value) {
        numColors = value;
    }
    
    public final RecolorInfoEntry[] getRecolorInfoEntries() {
        return recolorInfoEntries.toArray(new RecolorInfoEntry[0]);
    }
    
    static {
        elementNames = new AttributeNames("recolorstate", "numcolors", "recolorinfoentry");
    }
}
