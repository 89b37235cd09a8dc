package com.aspose.email.system;

/**
 * An object that holds resources which its owner releases with {@link #dispose()}.
 */
public interface IDisposable
{
    /**
     * Releases the resources held by this object.
     */
    void dispose();
}
