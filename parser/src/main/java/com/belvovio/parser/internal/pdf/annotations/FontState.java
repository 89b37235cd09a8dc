/*
 * Keeps one private boolean flag, set false on construction and changed through setFlag.
 */
package com.belvovio.parser.internal.pdf.annotations;

public class FontState {

    private boolean flag;

    public FontState(){
        setFlag(false);
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

}
