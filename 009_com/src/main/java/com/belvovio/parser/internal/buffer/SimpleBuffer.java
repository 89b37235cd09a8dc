/*
 * Marker interface for a raw Storage with no element type or added members.
 */
package com.belvovio.parser.internal.buffer;

import com.belvovio.parser.internal.core.common.graphics.engine.storage.Storage;

public interface SimpleBuffer extends Storage {
}
