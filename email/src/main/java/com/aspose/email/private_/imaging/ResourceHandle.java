/*
 * Disposable handle whose dispose only asks GC to skip finalization for this object. It holds no
 * state of its own.
 */
package com.aspose.email.private_.imaging;

import com.aspose.email.ms.System.GC;
import com.aspose.email.system.IDisposable;

/// <summary>
/// Resource handle
/// </summary>
/// <seealso cref="com.aspose.email.system.IDisposable" />
public final class ResourceHandle implements IDisposable
{
    @Override
    public void dispose()
    {
        GC.suppressFinalize(this);
    }
}
