/*
 * Gives every part type built on it one shared static namespace dictionary, which getNamespaces
 * returns; nothing adds entries to it here.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

import com.belvovio.parser.internal.chart.render.office.Collections.Generic.TypedDictionary;

public abstract class AbstractPartMapping extends OfficeContentTypeBase
{

    public static final TypedDictionary<String, String> mappings =
            new TypedDictionary<String, String>()
            {
            };

    @Override
    public TypedDictionary<String, String> getNamespaces()
    {
        return mappings;
    }

}
