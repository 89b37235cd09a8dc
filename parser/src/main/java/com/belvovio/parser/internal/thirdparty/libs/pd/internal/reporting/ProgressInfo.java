/*
 * Interface exposing stage progress and overall progress as float values.
 */
package com.belvovio.parser.internal.thirdparty.libs.pd.internal.reporting;

public interface ProgressInfo {

    float getStageProgress();

    float getOverallProgress();

}
