/*
 * Maps a single gray channel to and from a connection space by way of a gray curve tag and a white
 * point scale. begin chooses the curve for the direction and prepares the white point. apply then
 * scales gray into three channels when forward, or divides one channel back to gray otherwise.
 */
package com.belvovio.parser.internal.colorcodec.core.System.Drawing.imagecodecs.core.icc;

class GrayTransform extends ColorTransform {
	
	private TransferCurve grayCurve = null;
	private float[] whitePoint = {0.9642f, 1.0f, 0.8249f};
	
	@Override
	public void begin()
	{
		super.begin();
		
		if (isForward())
		{
			grayCurve = getCurveTag(1800688195);
		}
		else
		{
			grayCurve = buildLookupTable(1800688195);
		}
		
		// An identity curve is dropped to null so apply skips evaluating it.
		grayCurve.begin();
		if (grayCurve.isIdentity())
		{
			grayCurve = null;
		}
		
		// whitePoint is rewritten in place, and for the connection space tested below it is
		// further converted to Lab.
		ProfileColorConverter.encodeXyz(whitePoint);
		
		if (getProfile().getHeader().connectionSpace == 1281450528)
		{
			ProfileColorConverter.xyzToLab(whitePoint, false);
		}
	}
	
	@Override
	public void apply(float[] buffer)
	{
		applyMatrixIfForward(buffer);
		
		if (isForward())
		{
			float gray = buffer[0];
			if (grayCurve != null)
			{
				gray = grayCurve.evaluate(gray);
			}
			buffer[0] = gray * whitePoint[0];
			buffer[1] = gray * whitePoint[1];
			buffer[2] = gray * whitePoint[2];
		}
		else
		{
			if (getProfile().getHeader().connectionSpace == 1281450528)
			{
				buffer[0] = buffer[0] / whitePoint[0];
			}
			else
			{
				buffer[0] = buffer[1] / whitePoint[1];
			}
			
			if (grayCurve != null)
			{
				buffer[0] = grayCurve.evaluate(buffer[0]);
			}
		}
		
		postProcess(buffer);
	}
	
}
