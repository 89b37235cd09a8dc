/*
 * Holds the state of one text run: its bounds, text, position and flags for tabbing and placement.
 */
package com.aspose.slides.internal.system.drawing;

/**
 * Current text run state, segments
 */
class TextRun {
    final Graphics2 owner;
    float x, y, w, h;
    String text;
    int position;
    boolean tabbed;
    boolean positioned;

    TextRun(Graphics2 owner) {
        this.owner = owner;
        x = 0;
        y = 0;
        w = 0;
        h = 0;
        // Starts as an empty string rather than null, so toString and concatenation need no null
        // check.
        text = "";
        position = 0;
        tabbed = false;
        positioned = false;
    }

    /**
     * Setting a location always marks the run as positioned; the constructor leaves it
     * unpositioned at (0, 0).
     */
    public void setLocation(float x, float y) {
        this.x = x;
        this.y = y;
        positioned = true;
    }

    @Override
    public String toString() {
        return "(" +
                x + ", " + y + ", " + w + ", " + h + "), pos=" + position +
                ", text=[" + text + "], tabbed=" + tabbed;
    }
}
