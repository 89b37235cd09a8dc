package com.belvovio.parser.internal.drawing.model;

import com.belvovio.parser.internal.c.a.i.t.readers.ObjectFormatter;
import com.belvovio.parser.internal.graphics.Font2;

/**
 * Describes font.
 */
public class FontDescriptor {
    private String name;
    private boolean bold;
    private float size;
    private int weight;

    /**
     * Gets name.
     */
    public final String getName() {
        return name;
    }

    /**
     * Sets name.
     */
    public final void setName(String value) {
        name = value;
    }

    /**
     * Gets bold flag.
     */
    public final boolean getBold() {
        return bold;
    }

    /**
     * Sets bold flag.
     */
    public final void setBold(boolean value) {
        this.bold = value;
    }

    /**
     * Sets font size.
     */
    public final void setSize(float value) {
        this.size = value;
    }

    /**
     * Gets weight.
     */
    public final int getWeight() {
        return this.weight;
    }

    /**
     * Sets weight.
     */
    public final void setWeight(int value) {
        this.weight = value;
    }

    /**
     * Returns string representation of the instance.
     *
     * @return String representation.
     */
    @Override
    public String toString() {
        return ObjectFormatter.describeFields(this);
    }

    /**
     * Returns font information.
     *
     * @return Font information.
     */
    public final Font2 toFontInfo() {
        // The bold flag sets value 1. The weight check below may also set 1, so bold at weight 700
        // gives 1 and non-bold at weight 700 gives 1.
        int fontStyle = bold ? 1 : 0;

        // The limit is strict: weight 600 adds no bit and weight 601 does.
        if (weight > 600) {
            // Heavy weights add the extra style bit
            fontStyle |= 1;
        }

        // The name and size are passed unchanged, so a name that was never set reaches Font2 as
        // null.
        return new Font2(name, size, fontStyle, 0);
    }
}
