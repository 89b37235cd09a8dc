/*
 * Serializes an object to a byte array.
 */
package com.aspose.email;

interface ObjectSerializer
    {
        byte[] toBytes(Object dotNetPlaybackOverride);
    }
