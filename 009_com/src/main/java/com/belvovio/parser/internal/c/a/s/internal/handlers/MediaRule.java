/*
 * Represents an @media rule that pairs a media query object with its own nested rule list.
 * getCssText writes the query's media text after @media, followed by the rule list's string form
 * as the body. Both objects are created once in the constructor and exposed through getters.
 */
package com.belvovio.parser.internal.c.a.s.internal.handlers;

import com.belvovio.parser.internal.exceptions2.NotImplementedException2;
import com.belvovio.parser.internal.common.markup.styles.internal.cssom.ICssMediaRule;
import com.belvovio.parser.internal.common.markup.styles.internal.cssom.ICssRule;
import com.belvovio.parser.internal.common.markup.styles.internal.cssom.ICssRuleList;
import com.belvovio.parser.internal.common.markup.styles.ms.System.StringHelper;

/**
 * Represents a media rule.
 */
public class MediaRule extends Rule implements ICssMediaRule {
    private EmailsProduct rules;
    private PixelSizeChunk mediaQuery;

    public MediaRule(StyleSheet styleSheet, ICssRule parent) {
        // Type code 4 is the code RuleFactory.createRule maps to MediaRule.
        super(styleSheet, parent, (short) 4);
        // The nested list is given the owning style sheet, not this rule, as its owner.
        rules = new EmailsProduct(styleSheet);
        mediaQuery = new PixelSizeChunk();
    }

    @Override
    public String getCssText() {
        return StringHelper.format("@media {0} {{ {1} }}", new Object[]{getMediaQuery().getMediaText(), getRules()});
    }

    @Override
    public void setCssText(String value) {
        throw new NotImplementedException2();
    }

    public final PixelSizeChunk getMediaQuery() {
        return mediaQuery;
    }

    public final ICssRuleList getRules() {
        return rules;
    }
}
