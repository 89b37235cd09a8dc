/*
 * Style rule that adds an index and a label, exposed only through getters that return 0 and null
 * until assigned.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssrules;

public class TitledEntry extends StyleRule {

    private int index;
    private String label;

    public int getIndex() {
        return index;
    }

    public String getLabel() {
        return label;
    }

    public void setName(String name) {
    }

    public void configure(int index, String declarations, String selector, String mediaQuery) {
    }
}
