/*
 * Exposes raw bytes together with the MIME type string that describes them.
 */
package com.belvovio.parser.internal.chart.render;

public interface BinaryContent
{
    byte[] getData();
    String getMimeType();
}
