/*
 * Creates an entry of one field type for a tag id; TagRegistry keeps one implementation for each
 * type code.
 */
package com.belvovio.parser.internal.core.shared.imaging.tools.tags;

import com.belvovio.parser.internal.tiff.ExifEntry;

public interface TagFactory {

    ExifEntry create(int id);
}
