package com.belvovio.parser.internal.html.dom.css;

/**
 * Rules of type media.
 */
public interface CssMediaRule extends CssRule {

    /**
     * Gets the media list of this rule.
     */
    CssMediaList getMedia();

    /**
     * Gets the list of CSS rules.
     */
    CssRuleList getRules();

    /**
     * Looks up a child rule by its CSS text and rule type.
     */
    long findIndex(String cssRule, long ruleType);

    void setPosition(long value);

}
