/*
 * Maps numeric node-type codes to new style node objects, each bound to the given document and
 * parent.
 */
package com.belvovio.parser.internal.css.rules;

import com.belvovio.parser.internal.css.values.Property;

public class StyleNodeFactory {
    public static StyleNodeFactory create() {
        return new StyleNodeFactory();
    }

    public Property createNode(short type, StyleDocument document, Property parent) {
        switch (type) {
            case 0:
                return new StyleValueNode(document, parent);
            case 1:
                return new RuleNode(document, parent);
            case 2:
                return new CharsetRule(document, parent);
            case 3:
                return new ImportRule(document, parent);
            case 4:
                return new MediaRule(document, parent);
            case 5:
                return new FontFaceRule(document, parent);
            // Code 6 gives a PageRule, the same kind that PageRule passes to its base class.
            case 6:
                return new PageRule(document, parent);
            case 11:
                return new CounterStyleRule(document, parent);
            // Codes 7 to 10 and any other code not listed return null, so callers need to check
            // the result.
            default:
                return null;
        }
    }
}
