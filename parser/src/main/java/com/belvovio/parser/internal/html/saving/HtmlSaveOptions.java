/*
 * Holds integer save settings: a mode, a flags value, a padding and an indent, defaulting to 0, 0,
 * 0 and 3.
 */
package com.belvovio.parser.internal.html.saving;

public class HtmlSaveOptions {
    private int mode;
    private int flags;
    private int padding;
    private int indent;

    public HtmlSaveOptions() {
        setMode(0);
        setFlags(0);
        setPadding(0);
        setIndent(3);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int value) {
        // Only 0, 1 and 2 are stored; any other value is ignored without error, so setMode(5)
        // leaves the previous mode in place.
        switch (value) {
            case 0:
            case 1:
            case 2:
                mode = value;
                break;
        }
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int value) {
        // Accepts only 0 or 1; any other value leaves flags unchanged.
        switch (value) {
            case 0:
            case 1:
                flags = value;
                break;
        }
    }

    public int getPadding() {
        return padding;
    }

    public void setPadding(int value) {
        // Padding and indent take any int, negative values included.
        padding = value;
    }

    public int getIndent() {
        return indent;
    }

    public void setIndent(int value) {
        indent = value;
    }
}
