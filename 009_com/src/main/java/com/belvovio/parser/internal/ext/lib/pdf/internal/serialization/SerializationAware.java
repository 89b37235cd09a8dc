/*
 * Lets a handler be told whether serializing mode is on.
 */
package com.belvovio.parser.internal.ext.lib.pdf.internal.serialization;

public interface SerializationAware {

    void setSerializing(boolean value);
}
