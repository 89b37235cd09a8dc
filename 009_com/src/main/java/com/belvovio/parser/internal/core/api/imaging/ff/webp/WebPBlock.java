/*
 * Marker type; WebPImage.addBlock keeps only WebPFrame instances.
 */
package com.belvovio.parser.internal.core.api.imaging.ff.webp;

public interface WebPBlock {
}
