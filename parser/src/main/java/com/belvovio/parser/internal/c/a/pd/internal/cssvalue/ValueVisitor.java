/*
 * Callback interface that receives a tag name, a CSS value and a boolean flag.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssvalue;

public interface ValueVisitor {
    void visit(String tagName, CssValue cssValue, boolean flag);
}
