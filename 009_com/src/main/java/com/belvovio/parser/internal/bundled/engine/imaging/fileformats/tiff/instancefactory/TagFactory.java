/*
 * Creates a TIFF tag object for a given tag number.
 */
package com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.instancefactory;

import com.belvovio.parser.internal.fileformats.tiff.TiffTag;

public interface TagFactory
{
    TiffTag create(int tagNumber);
}
