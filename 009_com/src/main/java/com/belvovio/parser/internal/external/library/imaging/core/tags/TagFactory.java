/*
 * Builds a new TiffTag for a tag id; TagFactoryRegistry selects implementations by type code.
 */
package com.belvovio.parser.internal.external.library.imaging.core.tags;

import com.belvovio.parser.internal.c.a.e.i.tiff.TiffTag;

public interface TagFactory {
    TiffTag create(int tagId);
}
