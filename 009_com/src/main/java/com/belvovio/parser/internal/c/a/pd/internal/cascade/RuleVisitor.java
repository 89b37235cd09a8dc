package com.belvovio.parser.internal.c.a.pd.internal.cascade;

/**
 * Базовый обходчик правил CSS; обработчики по умолчанию ничего не делают.
 */
public class RuleVisitor {

    /**
     * Overloads are picked by the argument's static type. Subclasses override only the ones they
     * need.
     */
    public void visit(com.belvovio.parser.internal.html.dom.css.CssStyleContainer container) {
    }

    public void visit(StyleRule styleRule) {
    }
}
