/*
 * Declares a Service that creates PropertyValue and ValueCollection objects, looks up a StyleValue
 * or a plain Object by string, appends values to a PropertyValue, and converts a StyleValue to an
 * Object.
 */
package com.belvovio.parser.internal.html.services;

import com.belvovio.parser.internal.html.collections.IndexedAccess;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.scripting.PropertyValue;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.scripting.StyleValue;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.scripting.ValueCollection;

public interface DomServiceType extends Service {

    PropertyValue createPropertyValue(EventDispatcher eventDispatcherWrapper, String name);

    <T extends IndexedAccess<TR>, TR> ValueCollection createCollection();

    StyleValue getStyleValue(String valueTypes);

    /**
     * Being varargs, values may arrive as an empty array; what appending does with them is left to
     * the implementation.
     */
    void appendValues(final PropertyValue column, final PropertyValue... values);

    Object convertValue(StyleValue styleValue);

    Object getObjectValue(String key);
}
