/*
 * Base for detectors that turn detector parameters into a list of module matrices, holding a float
 * score that a subclass sets during detection and callers read afterwards.
 */
package com.belvovio.parser.internal.licensing.internal.detection;

import com.belvovio.parser.internal.licensing.internal.collections.PointList;
import com.belvovio.parser.internal.licensing.internal.pattern.ModuleMatrix;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;

public abstract class BackgroundColorChunk
{
    /**
     * Stays 0 until a subclass calls setScore.
     */
    private float score;

    public float getScore()
    {
        return this.score;
    }

    public void setScore(float value)
    {
        this.score = value;
    }

    public abstract PointList<ModuleMatrix> detect(DetectorParams details, CancelToken cancelToken);
}
