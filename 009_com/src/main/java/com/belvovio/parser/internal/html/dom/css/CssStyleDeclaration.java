package com.belvovio.parser.internal.html.dom.css;

import com.belvovio.parser.internal.html.collections.IndexedAccess;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Collections.Generic.Enumerable;

/**
 * Holds a list of explicitly set properties.
 */
public interface CssStyleDeclaration extends IndexedAccess<String>, Enumerable<String> {

    /**
     * The CSS text.
     */
    String getCssText();
    /**
     * Writable counterpart of getCssText. Property names are indexed through get_Item from 0 to
     * getLength() - 1. Values are read by name with getPropertyValue or getPropertyCssValue.
     */
    void setCssText(String cssText);

    /**
     * Gets this rule's property value.
     */
    String getPropertyValue(String propertyName);

    /**
     * Gets the property Value of a property as a CSS value.
     */
    CssValueBase getPropertyCssValue(String propertyName);

    /**
     * Removes the given property.
     */
    String removeProperty(String propertyName);

    /**
     * Gets the priority declaration of the property.
     */
    String getPropertyPriority(String propertyName);

    /**
     * Sets the value of a given property.
     */
    void setProperty(String propertyName, String value, String priority);

    /**
     * Gets an integer indicating how many properties are explicitly declared in this CSS-string.
     */
    int getLength();

    /**
     * Get the name of the CSS property at the specified index.
     */
    String get_Item(int index);

    /**
     * Gets the rule that provided this list of styles, if available.
     */
    CssRule getParentRule();
}
