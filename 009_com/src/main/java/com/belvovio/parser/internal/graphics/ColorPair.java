/*
 * Holds two Color2 values created empty; the copy methods copy the argument's fields into first or
 * second in place, so the final fields keep the same objects.
 */
package com.belvovio.parser.internal.graphics;

public final class ColorPair {
    private final Color2 first;
    private final Color2 second;

    public ColorPair() {
        this.first = new Color2();
        this.second = new Color2();
    }

    public Color2 getSecond() {
        return this.second;
    }

    public void copySecondTo(Color2 color) {
        color.copyTo(this.second);
    }

    public Color2 getFirst() {
        return this.first;
    }

    public void copyFirstTo(Color2 color) {
        color.copyTo(this.first);
    }
}
