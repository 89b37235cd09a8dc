/*
 * Supplies the ProgressTask that ProgressHolderImpl.create installs as the tracker's event
 * handler.
 */
package com.belvovio.parser.internal.core.engine.drawing.impl.progress;

import com.belvovio.parser.internal.graphics.ProgressTask;

public interface ProgressOptions {
    ProgressTask getOptions();
}
