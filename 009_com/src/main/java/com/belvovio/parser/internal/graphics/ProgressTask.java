/*
 * Abstract delegate whose single method receives a ProgressTracker to report progress to.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.graphics.progressmanagement.ProgressTracker;
import com.belvovio.parser.internal.runtime.DelegateBase;

public abstract class ProgressTask extends DelegateBase {
    public abstract void reportProgress(ProgressTracker tracker);
}
