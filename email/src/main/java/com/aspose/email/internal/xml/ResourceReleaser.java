package com.aspose.email.internal.xml;

/**
 * Called back by ReleasingStream when it is disposed or finalized, with the key the stream was
 * opened under, so that the owner can free what it holds for that key.
 */
public interface ResourceReleaser
{
    void release(String key);
}
