/*
 * Factory that makes a new default TaggedOffset on every call; createObject delegates to the typed
 * create method.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Factory;

final class TaggedOffsetFactory implements Factory
{
    public final TaggedOffset create()
    {
        return new TaggedOffset();

    }

    @Override
    public final Object createObject()
    {
        return create();
    }
}
