/*
 * Mutable int position and length pair. getPosition and setPosition use the field privateStart,
 * and both values start at 0.
 */
package com.aspose.email;

final class Segment {
    private int privateStart;

    public final int getPosition() {
        return privateStart;
    }

    public final void setPosition(int value) {
        privateStart = value;
    }

    private int privateLength;

    public final int getLength() {
        return privateLength;
    }

    public final void setLength(int value) {
        privateLength = value;
    }


}
