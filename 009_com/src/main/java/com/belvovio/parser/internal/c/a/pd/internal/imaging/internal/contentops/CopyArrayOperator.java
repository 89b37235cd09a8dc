/*
 * Copies the values of an ArrayDataObject into the value buffer of the renderer canvas's current
 * state, starting at the object's offset. The clipping flag plays no part.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.contentops;

import com.belvovio.parser.internal.core.shared.pd.internal.content.ArrayDataObject;
import com.belvovio.parser.internal.core.shared.pd.internal.content.CosObject;
import com.belvovio.parser.internal.core.shared.pd.internal.graphics.ValueBuffer;
import com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.rendering.CcittReader;
import com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.system.Strings;

public class CopyArrayOperator extends RenderOperator
{
	@Override
	public void render( CosObject cosObject, boolean isClipping, CcittReader renderer )
	{
		ArrayDataObject arrayObject = ImageHelper.tryCast( cosObject, ArrayDataObject.class );
		// Any object that does not cast to ArrayDataObject is rejected with an ArgumentException
		// naming this operator's type and the object's type.
		if ( arrayObject == null )
			throw new ArgumentException( Strings.concat( ArrayComparer.getType( this ).getFullName(), " don't render object ",
					ArrayComparer.getType( cosObject ).getFullName() ) );
		ValueBuffer renderData = renderer.getCanvas().getCurrentState().getValueBuffer();
		int sourceIndex = arrayObject.getOffset();
		int targetLength = renderData.getValues().length;
		// An offset outside the buffer writes nothing and returns quietly.
		if ( sourceIndex < 0 || sourceIndex >= targetLength )
			return;
		// The copy stops at whichever end comes first: with a buffer of 10, offset 7 and 5 source
		// values, count is min(5, 3) = 3, filling slots 7 to 9.
		int count = Math.min( arrayObject.getSource().getValues().length, targetLength - sourceIndex );
		for ( int i = 0; i < count; i++ )
		{
			renderData.getValues()[sourceIndex + i] = arrayObject.getSource().getValues()[i];
		}
	}
}
