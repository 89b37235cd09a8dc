/*
 * Groups the settings values held by one SectionSettings. It holds ten standalone properties, each
 * built from its code alone, plus an entry list that starts empty and one SectionGeometry. The
 * constructor assigns every field once, so each getter returns the same instance for the whole
 * life of the object.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.sections;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.ByteProperty;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.IntProperty;
import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;

/**
 * Group-code properties of section settings, with a list of entries and a nested geometry set.
 */
public class SectionSettingsData {

    private ByteProperty enabled;
    private IntProperty typeCode;
    private IntProperty widthCode;
    private IntProperty heightCode;
    private EntryList<ByteProperty> entries;
    private ByteProperty clipMode;
    private ByteProperty lockFlag;
    private IntProperty lineCount;
    private ByteProperty fillMode;
    private ByteProperty patternIndex;
    private SectionGeometry geometry;

    public SectionSettingsData() {
        // enabled and lockFlag both get code 1, so only the field that holds each one tells them
        // apart.
        this.enabled = new ByteProperty(1);
        this.typeCode = new IntProperty(90);
        this.widthCode = new IntProperty(91);
        this.heightCode = new IntProperty(92);
        // The list starts empty and nothing in this class adds to it, so any entries come from
        // callers working through getEntries.
        this.entries = new EntryList<ByteProperty>();
        // clipMode, at code 331, is the only three-digit code here. The other codes are 1, 2, 3
        // and 90 to 93.
        this.clipMode = new ByteProperty(331);
        this.lockFlag = new ByteProperty(1);
        this.lineCount = new IntProperty(93);
        this.fillMode = new ByteProperty(2);
        this.patternIndex = new ByteProperty(3);
        this.geometry = new SectionGeometry();
    }

    public final SectionGeometry getGeometry() {
        return this.geometry;
    }

    public final ByteProperty getEnabled() {
        return this.enabled;
    }

    public final IntProperty getTypeCode() {
        return this.typeCode;
    }

    public final IntProperty getWidthCode() {
        return this.widthCode;
    }

    public final IntProperty getHeightCode() {
        return this.heightCode;
    }

    public final EntryList<ByteProperty> getEntries() {
        return this.entries;
    }

    public final ByteProperty getClipMode() {
        return this.clipMode;
    }

    public final ByteProperty getLockFlag() {
        return this.lockFlag;
    }

    public final IntProperty getLineCount() {
        return this.lineCount;
    }

    public final ByteProperty getFillMode() {
        return this.fillMode;
    }

    public final ByteProperty getPatternIndex() {
        return this.patternIndex;
    }
}
