/*
 * Builds a new FloatTag for the given tag id. TagRegistry registers this factory under field type
 * code 11, which matches FloatTag's getType.
 */
package com.belvovio.parser.internal.core.shared.imaging.tools.factories;

import com.belvovio.parser.internal.core.shared.imaging.tools.tags.TagFactory;
import com.belvovio.parser.internal.tiff.ExifEntry;
import com.belvovio.parser.internal.tiff.values.FloatTag;

public class FloatTagFactory implements TagFactory {

    @Override
    public ExifEntry create(int id) {
        return new FloatTag(id);
    }
}
