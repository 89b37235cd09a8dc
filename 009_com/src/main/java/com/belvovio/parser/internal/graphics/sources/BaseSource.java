package com.belvovio.parser.internal.graphics.sources;

import com.belvovio.parser.internal.graphics.Paintable;

/**
 * Common base for the sources in this package; it adds no members to Paintable.
 */
public abstract class BaseSource extends Paintable {

}
