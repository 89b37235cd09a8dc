package com.belvovio.parser.internal.c.a.pd.internal.drawing2;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.lang.ObjectBase;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.progress.ProgressReporter;

/**
 * Invokes image modification operations internally.
 */
public abstract class ImageOperation extends ObjectBase {

    /**
     * When defined in a derived class, applies a specific image-editing
     * operation to an image, with optional progress reporting.
     *
     * @param progressHandler A reporter object for tracking progress
     *                        of an image operation.
     */
    public abstract void apply(ProgressReporter progressHandler);
}
