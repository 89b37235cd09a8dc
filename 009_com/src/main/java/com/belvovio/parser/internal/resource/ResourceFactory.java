/*
 * Creates an empty resource object for a category name. Only the name "Category" is recognized,
 * and it yields a new PsDictionary.
 */
package com.belvovio.parser.internal.resource;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.lib.impl.engine.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.lib.impl.engine.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.postscript2.PsDictionary;

public final class ResourceFactory {
    public static final KeywordIndex categoryNames = new KeywordIndex("Category");

    public static Object create(String category) {
        if (StringHelper.isNullOrEmpty(category))
            throw new ArgumentException2("category");

        // Any index other than 0 falls to the default and throws, which covers every unknown name;
        // null or empty names are rejected earlier.
        switch (categoryNames.indexOf(category)) {
            case 0:
                return new PsDictionary();

            default:
                throw new NotSupportedException2(StringHelper.formatWithArgs("Category '{0}' is not supported", new Object[]{category}));
        }
    }
}
