/*
 * Creates empty DecoderEntry values for TypeRegistry; newInstance simply forwards to create.
 */
package com.aspose.email;

import com.aspose.email.internal.reflection.InstanceFactory;

final class DecoderEntryFactory implements InstanceFactory
{
    public final DecoderEntry create()
    {
        return new DecoderEntry();
    }

    @Override
    public final Object newInstance()
    {
        return this.create();
    }
}
