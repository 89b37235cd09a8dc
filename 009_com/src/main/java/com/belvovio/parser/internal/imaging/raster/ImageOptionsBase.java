package com.belvovio.parser.internal.imaging.raster;

import com.belvovio.parser.internal.core.api.engine.system.BaseObject;

/**
 * Base class for image options.
 */
public abstract class ImageOptionsBase extends BaseObject {

}
