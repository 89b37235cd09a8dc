/*
 * Picks a ColorTransform by type code: 0 gives MatrixTrcTransform, 1 and 2 give LutTransform over
 * dataModel, and 6 gives GrayTransform. Any other code throws NotSupportedException naming the
 * code.
 */
package com.belvovio.parser.internal.colorcodec.core.System.Drawing.imagecodecs.core.icc;

import com.belvovio.parser.exceptions.System.NotSupportedException;
import com.belvovio.parser.internal.common.api.ms.System.Strings;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

class TransformFactory {
	
	public static ColorTransform create(int type, IccTagData dataModel)
	{
		switch (type)
		{
		case 0:
			return new MatrixTrcTransform();
		case 1:
		case 2:
			return new LutTransform(dataModel);
		// The default label's position does not matter, since Java still matches case 6 first.
		default:
			throw new NotSupportedException(Strings.format("Not supported transformation type: {0}", TypeCast.cloneIfCloneable(Integer.valueOf(type))));
		case 6:
			return new GrayTransform();
		}
	}
	
}
