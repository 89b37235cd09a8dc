/*
 * A CssRuleProvider that also keeps one StyleSheet, read and replaced through a getter and setter.
 */
package com.belvovio.parser.internal.c.a.pd.internal.script;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.StyleSheet;
import com.belvovio.parser.internal.html.dom.css.CssRuleProvider;

public interface StyleHolder extends CssRuleProvider {

    StyleSheet getSheetHolder();

    void setSheetHolder(StyleSheet value);
}
