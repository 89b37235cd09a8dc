/*
 * Holds one TypeInfo in a package-visible field that the class itself never assigns, read through
 * getStream.
 */
package com.aspose.email;

import com.aspose.email.internal.core.TypeInfo;

class ResponseHolder
{
    TypeInfo stream;

    public final TypeInfo getStream()
    {
        return stream;
    }
}
