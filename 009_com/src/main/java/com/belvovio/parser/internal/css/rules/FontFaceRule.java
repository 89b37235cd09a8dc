package com.belvovio.parser.internal.css.rules;

import com.belvovio.parser.internal.engine.html.lib.core.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.c.a.i.t.styles2.StyleSource;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.css.values.Property;
import com.belvovio.parser.internal.css.values.StringList;

/**
 * Represents a @font-face rule in a CSS style sheet.
 */
public class FontFaceRule extends TableElementBase implements StyleSource {

    private final DeclarationBlock declarations;

    public FontFaceRule(StyleDocument styleDocument, Property parent) {
        super(styleDocument, parent, (short) 5);
        // The declaration block is created once with this rule as its owner and is never replaced.
        this.declarations = new StyledNode(this);
    }

    /**
     * Returns a text representation of the 'font-face' rule, e.g. "@font-face { ... }".
     *
     * @return The textual representation of the rule.
     */
    @Override
    public String getCssText() {
        // Doubled braces produce literal braces, e.g. "@font-face { src: x; }".
        return StringHelper.formatWithArgs("@font-face {{ {0} }}", this.declarations.toCssText());
    }

    @Override
    public void setName(String value) {
        // Always throws; a @font-face rule has no name to set.
        throw new NotImplementedException2();
    }

    @Override
    public StringList getDeclarations() {
        return this.declarations;
    }
}
