/*
 * Six kinds of progress event; ProgressTracker.notifyStage records one as the current stage.
 */
package com.belvovio.parser.internal.graphics.progressmanagement;

public enum ProgressKind
{
	RelativeProgress,
    StageChange,
    Initialization,
    PreProcessing,
    Processing,
    Finalization;
}
