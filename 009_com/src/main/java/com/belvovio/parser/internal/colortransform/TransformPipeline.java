/*
 * Wraps a DefaultPipeline built on a DefaultCurve, which LutColorTransform runs in place on a
 * component vector before its LUT stages.
 */
package com.belvovio.parser.internal.colortransform;

import com.belvovio.parser.internal.core.shared.lib.system.pipeline.Curve;
import com.belvovio.parser.internal.core.shared.lib.system.pipeline.DefaultCurve;
import com.belvovio.parser.internal.core.shared.lib.system.pipeline.DefaultPipeline;
import com.belvovio.parser.internal.core.shared.lib.system.pipeline.Pipeline;

/**
 * Base color transformation pipeline.
 */
class TransformPipeline
{

	private Curve baseCurve = new DefaultCurve();
	private Pipeline pipeline = new DefaultPipeline(baseCurve);

	public TransformPipeline()
	{
	}

	/**
	 * Apply base pipeline.
	 * @param data Input data.
	 */
	public void apply(float[] data)
	{
		// The second argument passed is null.
		pipeline.apply(data, null);
	}
}
