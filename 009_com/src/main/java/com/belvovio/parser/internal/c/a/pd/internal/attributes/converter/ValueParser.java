/*
 * Converts attribute text for a node into a T and reports T's TypeKey.
 */
package com.belvovio.parser.internal.c.a.pd.internal.attributes.converter;

import com.belvovio.parser.internal.html.dom.BrowsingContext;

public interface ValueParser<T> extends TypeProvider {
    T parse(BrowsingContext node, String value);
}
