/*
 * Callbacks that a CSS parser drives to build a style sheet: document start and end, rule begin
 * and end, and the selectors, blocks, functions and nested sheets between them, plus the property
 * writes inherited from StyleWriter.
 */
package com.aspose.pf4dd765c.css;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.css.RuleOwner;
import com.aspose.style.model.items.SelectorItem;
import com.aspose.style.model.selectors.SelectorPart;

public interface StyleBuilder extends StyleWriter
{
    void startDocument();

    void endDocument();

    void beginRule();

    void appendItems(IGenericList<SelectorItem> items);

    void addSelector(String selector);

    void beginBlock();

    void setAttribute(String attribute, String value);

    void addIdentifier(String id);

    void addFunction(String function, IGenericList<SelectorItem> items);

    void beginAtRule();

    void addText(String text);

    void endRule();

    void addRule(RuleOwner rule);

    void addItems(SelectorPart[] items);
}
