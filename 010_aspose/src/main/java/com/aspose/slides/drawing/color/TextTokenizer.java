/*
 * Splits a string into runs of adjacent characters that share the same CharHelper.isLower result.
 * Each hasNext call reads the next run into current and advances; next only returns that run. So
 * hasNext must be called exactly once before each next, and a second hasNext skips a run. Empty
 * text yields no runs, since position -1 already equals length - 1.
 */
package com.aspose.slides.drawing.color;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.p6a2feef8.convert.CharHelper;

public class TextTokenizer implements IGenericEnumerator {
    private String text;
    private int position = -1;
    private GuideValue current;
    private int length;

    public TextTokenizer(String text) {
        this.text = text;
        this.length = text.length();
    }

    @Override
    public void dispose() {
        text = null;
    }

    @Override
    public boolean hasNext() {
        if (this.position == this.length - 1)
            return false;

        this.position++;
        char ch = this.text.charAt(this.position);
        // The first character fixes the case class of the run, and later characters join only
        // while isLower matches it. If isLower tests for lower-case letters, "abCD" gives "ab" and
        // then "CD".
        this.current = new GuideValue(CharHelper.isLower(ch));
        this.current.append(ch);
        // Extend the token while the following characters keep the same case class.
        for (char[] peRef = new char[1]; peekChar(peRef); ) {
            char ch1 = peRef[0];
            boolean chloor = CharHelper.isLower(ch1);
            if (this.current.isLower() && chloor || !this.current.isLower() && !chloor) {
                this.position++;
                this.current.append(ch1);
                continue;
            }

            break;
        }

        return true;
    }

    /**
     * Returns the next character through the one-element array without moving position. At the end
     * of the text it writes '\0' and returns false.
     */
    private boolean peekChar(char[] chRef) {
        int pos = this.position + 1;

        if (pos < this.length) {
            chRef[0] = this.text.charAt(pos);
            return true;
        }
        else {
            chRef[0] = '\0';
            return false;
        }
    }

    @Override
    public void reset() {
        // Restarts enumeration from the first character; current stays null until hasNext runs
        // again.
        this.position = -1;
        this.current = null;
    }

    @Override
    public Object next() {
        return getCurrent();
    }

    public GuideValue getCurrent() {
        return this.current;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

}
