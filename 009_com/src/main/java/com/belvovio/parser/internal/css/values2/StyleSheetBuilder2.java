package com.belvovio.parser.internal.css.values2;

import com.belvovio.parser.internal.core.engine.imaging.impl.media.Condition;
import com.belvovio.parser.internal.c.a.i.t.selectors.ISelectorPart;
import com.belvovio.parser.internal.css.values.Container2;
import com.belvovio.parser.internal.runtime.collections.Generic.GenericList;

/**
 * Describes handler of the tokens produced by the declaration tokenizer.
 */
public interface StyleSheetBuilder2 extends PropertyHandler {
    /**
     * Begins the rule.
     */
    void beginRule();

    /**
     * Ends the rule.
     */
    void endRule();

    /**
     * Begins the block.
     */
    void beginBlock();

    /**
     * Adds selectors.
     *
     * @param safeSelectors the selectors to add.
     */
    void addSelectors(GenericList<Condition> safeSelectors);

    /**
     * Defines the type.
     *
     * @param type the type to set.
     */
    void selectType(String type);

    /**
     * Ends the block.
     */
    void endBlock();

    /**
     * Adds the declaration to the style sheet.
     *
     * @param name  the name.
     * @param value the value.
     */
    void addDeclaration(String name, String value);

    /**
     * Begins the {@code @}rule.
     *
     * @param atRule the name of the rule to use.
     */
    void startAtRule(String atRule);

    /**
     * Adds the at rule to the style sheet.
     *
     * @param atRule the name of the rule to set.
     * @param rules  the rules to set.
     */
    void addAtRule(String atRule, GenericList<Condition> rules);

    /**
     * Finishes the rule.
     */
    void finish();

    /**
     * Adds the class.
     *
     * @param className the name of the class.
     */
    void addClass(String className);

    /**
     * Ends the {@code @}rule.
     */
    void endAtRule();

    /**
     * Adds the value.
     *
     * @param value the value to set.
     */
    void addValue(Container2 value);

    /**
     * Adds the rules.
     *
     * @param rules the rules to set.
     */
    void addRules(ISelectorPart[] rules);
}
