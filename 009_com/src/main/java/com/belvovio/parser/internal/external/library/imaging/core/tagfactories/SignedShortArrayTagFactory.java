/*
 * Creates a fresh SignedShortArrayValue for a tag id. TagFactoryRegistry registers it under type
 * code 8, so createItem(8, id) returns one of these.
 */
package com.belvovio.parser.internal.external.library.imaging.core.tagfactories;

import com.belvovio.parser.internal.external.library.imaging.core.tags.TagFactory;
import com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes.SignedShortArrayValue;
import com.belvovio.parser.internal.c.a.e.i.tiff.TiffTag;

public class SignedShortArrayTagFactory implements TagFactory {
    @Override
    public TiffTag create(int tagId) {
        return new SignedShortArrayValue(tagId);
    }
}
