/*
 * Holds one font's family name and entry key, plus a settable source and an override flag that
 * decides whether the entry may replace an existing one with the same key. The source stays null
 * and override stays false until their setters run.
 */
package com.belvovio.parser.internal.font.cache;

public class FontEntry {

    private String familyName;
    private String key;
    private FontSource2 source;
    private boolean override;

    public final String getFamilyName() {
        return familyName;
    }

    public final String getKey() {
        return key;
    }

    public final FontSource2 getSource() {
        return source;
    }

    public final void setSource(FontSource2 source) {
        this.source = source;
    }

    public final boolean isOverride() {
        return override;
    }

    public final void setOverride(boolean override) {
        this.override = override;
    }

    public FontEntry(String familyName, String key) {
        this.familyName = familyName;
        this.key = key;
    }
}
