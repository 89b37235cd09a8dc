/*
 * Models a recolor element: a recolorstate value, a numcolors count and an ordered list of
 * recolorinfoentry children, each held as a RecolorInfoEntry. readElement fills in the default
 * state and an empty list, reads the two attributes, then builds one entry per recolorinfoentry
 * child and skips any other child. writeElement emits recolorstate only when it differs from
 * DEFAULT_STATE, always emits numcolors, then writes each entry under the "ppt" prefix. init
 * creates the public recolorInfo and recolorState helpers with this element as owner.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.system.xml.XmlConvert;
import com.aspose.slides.runtime.system.xml.XmlReader;
import com.aspose.slides.runtime.system.xml.XmlWriter;

import java.util.Iterator;

public class RecolorElement extends XmlElementBase {

    public RecolorSourceSettings recolorInfo;

    public RecolorTargetSettings recolorState;

    /**
     * Null means never set. readElement, writeElement and getRecolorState all treat null as
     * DEFAULT_STATE.
     */
    private Integer recolorStateValue;

    /**
     * Stays 0 when no numcolors attribute was read, and is written out either way.
     */
    private long numColors;

    /**
     * Created on demand by readElement, writeElement or either addEntry. getEntries copes with it
     * still being null.
     */
    private List<RecolorInfoEntry> entries;

    /**
     * The state parsed from "f". It is the value assumed whenever no recolorstate attribute is
     * present.
     */
    public static final int DEFAULT_STATE = RecolorStateMap.parseState("f");

    /**
     * One table serves both kinds of name: index 0 is matched only against child elements, and
     * indexes 1 and 2 only against attributes.
     */
    private static final DrawingElementNames attrNames =
            new DrawingElementNames("recolorinfoentry", "recolorstate", "numcolors");

    @Override
    protected void readElement(XmlReader reader) {
        // Set before the attributes are read, so a missing recolorstate attribute leaves this
        // default in place.
        if (this.recolorStateValue == null) {
            this.recolorStateValue = DEFAULT_STATE;
        }

        if (this.entries == null) {
            this.entries = new List<RecolorInfoEntry>();
        }

        String elementName = reader.getName();

        readAttributes(reader);

        if (reader.isEmptyElement()) {
            return;
        }

        // Walk the child nodes up to this element's end tag; an unhandled child is skipped before reading on.
        boolean skipChild = false;
        while ((skipChild && !reader.skip() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getName(), elementName))) {
            skipChild = false;
            if (reader.getNodeType() == 1) {
                switch (attrNames.indexOf(reader.getName())) {
                    case 0: {
                        // Each recolorinfoentry child becomes a new entry, appended in document
                        // order. skipChild stays false, so the loop reads on from wherever the
                        // entry's constructor leaves the reader.
                        RecolorInfoEntry entry = new RecolorInfoEntry(reader);
                        entries.addItem(entry);
                        continue;
                    }
                    default:
                        skipChild = true;
                        continue;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            switch (attrNames.indexOf(qualifyName(reader))) {
                case 1:
                    recolorStateValue = RecolorStateMap.parseState(reader.getValue());
                    break;
                case 2:
                    numColors = XmlConvert.toLong(reader.getValue());
                    break;
            }
        }

        reader.moveToElement();
    }

    public RecolorElement(XmlReader reader) {
        super(reader);
        init();
    }

    public RecolorElement() {
        init();
    }

    private void init() {
        this.recolorInfo = new RecolorEntriesSettings(this);
        this.recolorState = new RecolorStateSettings(this);
    }

    @Override
    public void writeElement(String namespace, XmlWriter writer, String name) {

        if (this.recolorStateValue == null) {
            this.recolorStateValue = DEFAULT_STATE;
        }
        if (this.entries == null) {
            this.entries = new List<RecolorInfoEntry>();
        }

        writer.writeStartElement(namespace, name, null);

        // The Integer is unboxed, so this compares values. A state equal to DEFAULT_STATE is
        // omitted and reads back as the default.
        if (recolorStateValue != DEFAULT_STATE) {
            writer.writeAttributeString("recolorstate", RecolorStateMap.formatState(recolorStateValue));
        }
        writer.writeAttributeString("numcolors", XmlConvert.toString(numColors));

        Iterator iterator = this.entries.iterator();
        while (iterator.hasNext()) {
            ((RecolorInfoEntry) iterator.next()).writeElement("ppt", writer, "recolorinfoentry");
        }
        writer.writeEndElement();
    }

    /**
     * Appends a blank entry and returns it so the caller can fill in its colors.
     */
    final RecolorInfoEntry addEntry() {
        if (this.entries == null) {
            entries = new List<RecolorInfoEntry>();
        }
        RecolorInfoEntry entry = new RecolorInfoEntry();
        this.entries.addItem(entry);
        return entry;
    }

    /**
     * Appends the given entry as is; it is not checked for null or for duplicates.
     */
    final void addEntry(RecolorInfoEntry value) {
        if (this.entries == null) {
            entries = new List<RecolorInfoEntry>();
        }
        this.entries.addItem(value);
    }

    public int getRecolorState() {
        return this.recolorStateValue == null ? DEFAULT_STATE : this.recolorStateValue;
    }

    public void setRecolorState(int value) {
        this.recolorStateValue = value;
    }

    public long getNumColors() {
        return this.numColors;
    }

    public void setNumColors(long value) {
        this.numColors = value;
    }

    /**
     * Returns an empty array when no list has been created yet.
     */
    public RecolorInfoEntry[] getEntries() {
        RecolorInfoEntry[] holder = {};
        if (this.entries == null) {
            return holder;
        }
        return this.entries.toArray(holder);
    }
}
