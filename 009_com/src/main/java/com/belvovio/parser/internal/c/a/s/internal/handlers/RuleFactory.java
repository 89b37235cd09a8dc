package com.belvovio.parser.internal.c.a.s.internal.handlers;

import com.belvovio.parser.internal.common.markup.styles.internal.cssom.ICssRule;

/**
 * Creates CSS rules by their type.
 */
public class RuleFactory {
    /**
     * Initializes a new RuleFactory instance.
     */
    public static RuleFactory create() {
        // Each call returns a new, independent factory.
        return new RuleFactory();
    }

    /**
     * Creates a rule given the specified type.
     *
     * @param type        The type of rule to create.
     * @param styleSheet  The stylesheet instance.
     * @param parentRule  The parent rule.
     */
    public final ICssRule createRule(short type, StyleSheet styleSheet, ICssRule parentRule) {
        // Codes 7 to 10, and any code not listed, return null, so callers must check the result
        // before using it.
        switch (type) {
            case 0:
                return new RawRule(styleSheet, parentRule);
            case 1:
                return new StyleRule(styleSheet, parentRule);
            case 2:
                return new CharsetRule(styleSheet, parentRule);
            case 3:
                return new CcittReader(styleSheet, parentRule);
            case 4:
                return new MediaRule(styleSheet, parentRule);
            case 5:
                return new FontFaceRule(styleSheet, parentRule);
            case 6:
                return new ImagesProduct(styleSheet, parentRule);
            case 11:
                return new CounterStyleRule(styleSheet, parentRule);
            default:
                return null;
        }
    }
}
