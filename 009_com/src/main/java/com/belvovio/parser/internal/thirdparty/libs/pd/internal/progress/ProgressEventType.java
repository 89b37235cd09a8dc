package com.belvovio.parser.internal.thirdparty.libs.pd.internal.progress;

/**
 * Event type reported by a processor <see cref="ProgressReporter"/>.
 */
public enum ProgressEventType {

    /**
     * The relative progress.
     */
    RelativeProgress,

    /**
     * The stage change.
     */
    StageChange,

    /**
     * The initialization.
     */
    Initialization,

    /**
     * The pre processing.
     */
    PreProcessing,

    /**
     * The processing.
     */
    Processing,

    /**
     * The finalization.
     */
    Finalization

}
