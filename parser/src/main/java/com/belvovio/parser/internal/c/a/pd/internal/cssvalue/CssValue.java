/*
 * Node in a tree of CSS values, with parent, sibling and first-child links plus type, length,
 * number, text and name accessors.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssvalue;

public interface CssValue {
    short getType();

    CssValue getNextSibling();

    CssValue getPreviousSibling();

    CssValue getParent();

    int getLength();

    float getNumber();

    String getText();

    CssValue getFirstChild();

    String getName();
}
