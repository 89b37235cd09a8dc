/*
 * Creates a fresh FloatArrayValue for a tag id. TagFactoryRegistry registers it under type code 11
 * and reuses this stateless instance.
 */
package com.belvovio.parser.internal.external.library.imaging.core.tagfactories;

import com.belvovio.parser.internal.external.library.imaging.core.tags.TagFactory;
import com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes.FloatArrayValue;
import com.belvovio.parser.internal.c.a.e.i.tiff.TiffTag;

public class FloatArrayTagFactory implements TagFactory {
    @Override
    public TiffTag create(int tagId) {
        return new FloatArrayValue(tagId);
    }
}
