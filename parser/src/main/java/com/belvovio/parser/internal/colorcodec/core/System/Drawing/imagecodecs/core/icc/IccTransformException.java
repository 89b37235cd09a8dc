/*
 * Thrown by IccColorTransform when a pixel array's length does not match the channel count it
 * expects.
 */
package com.belvovio.parser.internal.colorcodec.core.System.Drawing.imagecodecs.core.icc;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ApplicationException;

public class IccTransformException extends ApplicationException
{
}
