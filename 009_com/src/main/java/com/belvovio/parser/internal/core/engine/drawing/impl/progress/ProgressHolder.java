/*
 * Exposes a ProgressTracker, which ProgressHelper allows to be null.
 */
package com.belvovio.parser.internal.core.engine.drawing.impl.progress;

import com.belvovio.parser.internal.graphics.progressmanagement.ProgressTracker;

public interface ProgressHolder {
   ProgressTracker getProgress();
}
