/*
 * Creates CompactId instances with bits 0 through the ObjectFactory create method, for the
 * registration made in CompactId's static block.
 */
package com.aspose.email;

final class CompactIdFactory implements com.aspose.email.internal.runtime.ObjectFactory
{
    public final CompactId newInstance()
    {
        return new com.aspose.email.CompactId();
    }

    @Override
    public final Object create() {
        return newInstance();
    }
}
