package com.belvovio.parser.internal.c.a.i.t.gif2;

/**
 * Abstract block base that only records a modified flag through setModified.
 */
public abstract class FrameBase implements Block {
    private boolean there;

    public void setModified(boolean val) {
        there = val;
    }
}
