/*
 * Creates a fresh SignedRationalArrayValue for a tag id. TagFactoryRegistry registers it under
 * type code 10, so createItem(10, id) returns one of these.
 */
package com.belvovio.parser.internal.external.library.imaging.core.tagfactories;

import com.belvovio.parser.internal.external.library.imaging.core.tags.TagFactory;
import com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes.SignedRationalArrayValue;
import com.belvovio.parser.internal.c.a.e.i.tiff.TiffTag;

public class SignedRationalArrayTagFactory implements TagFactory {
    @Override
    public TiffTag create(int tagId) {
        return new SignedRationalArrayValue(tagId);
    }
}
