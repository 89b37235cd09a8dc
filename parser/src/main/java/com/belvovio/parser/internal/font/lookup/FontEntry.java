/*
 * Index record that links a font's name and lookup key to the source it came from. FontIndex keys
 * its map by the key and matches families by the name.
 */
package com.belvovio.parser.internal.font.lookup;

public class FontEntry {
    private String name;
    private String key;
    private FontSource source;
    /**
     * When true, this entry replaces an earlier entry with the same key.
     */
    private boolean fallback;

    public final String getName() {
        return this.name;
    }

    public final String getKey() {
        return this.key;
    }

    public final FontSource getSource() {
        return this.source;
    }

    public final void setSource(FontSource source) {
        this.source = source;
    }

    public final boolean isFallback() {
        return this.fallback;
    }

    public final void setFallback(boolean fallback) {
        this.fallback = fallback;
    }

    public FontEntry(String name, String key) {
        this.name = name;
        this.key = key;
    }
}
