/*
 * Supplies fresh BlockEntry instances, each built on a new zero-filled 24-byte array, through the
 * generic Factory interface.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.Factory;

final class BlockEntryFactory implements Factory
{
    public final BlockEntry newEntry()
    {
        return new BlockEntry(new byte[24], 0);
    }

    @Override
    public final Object create()
    {
        return newEntry();
    }
}
