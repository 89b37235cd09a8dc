/*
 * Interface for a CSS context: it returns a style sheet, sets a property against a given parent
 * sheet, looks up selectors by class name and returns a declaration for a node name.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssvalue;

import com.belvovio.parser.internal.html.dom.css.CssStyleDeclaration;
import com.belvovio.parser.internal.html.dom.css.CssStyleSheet;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.selectors.Selector;

public interface CssContext {
    CssStyleSheet getStyleSheet();

    void setProperty(CssStyleSheet parent, String property);

    Future2<Selector> getRulesByName(String className);

    CssStyleDeclaration getRule(String nodeName);
}
