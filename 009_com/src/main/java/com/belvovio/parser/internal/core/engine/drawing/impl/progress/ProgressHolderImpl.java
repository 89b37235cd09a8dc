/*
 * Creates a holder whose tracker has the given stage count and takes its event handler from the
 * options' ProgressTask.
 */
package com.belvovio.parser.internal.core.engine.drawing.impl.progress;

import com.belvovio.parser.internal.graphics.progressmanagement.ProgressTracker;

public class ProgressHolderImpl implements ProgressHolder {
    private final ProgressTracker progress;

    /**
     * Private, so instances come only from create.
     */
    private ProgressHolderImpl(int stagesCount, ProgressOptions options) {
        this.progress = ProgressTracker.create(stagesCount);
        this.progress.setEventHandler(options.getOptions());
    }

    @Override
    public final ProgressTracker getProgress() {
        return progress;
    }

    public static ProgressHolderImpl create(int stagesCount, ProgressOptions options) {
        // Null options mean no progress reporting: create returns null, which ProgressHelper
        // accepts as a holder.
        if (options == null) return null;

        return new ProgressHolderImpl(stagesCount, options);
    }
}
