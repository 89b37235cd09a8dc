/*
 * Creates a fresh ByteArrayValue2 for a tag id. TagFactoryRegistry registers it under type code 7,
 * so createItem(7, id) returns one of these.
 */
package com.belvovio.parser.internal.external.library.imaging.core.tagfactories;

import com.belvovio.parser.internal.external.library.imaging.core.tags.TagFactory;
import com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes.ByteArrayValue2;
import com.belvovio.parser.internal.c.a.e.i.tiff.TiffTag;

public class ByteArrayValue2TagFactory implements TagFactory {
    @Override
    public TiffTag create(int tagId) {
        return new ByteArrayValue2(tagId);
    }
}
