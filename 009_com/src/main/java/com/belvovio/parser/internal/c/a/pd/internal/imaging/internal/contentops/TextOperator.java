/*
 * Takes a TextObject's operand, converts it with TextConverter and stores the result as the value
 * of the canvas's text state. The clipping flag is ignored.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.contentops;

import com.belvovio.parser.internal.core.shared.pd.internal.content.CosObject;
import com.belvovio.parser.internal.core.shared.pd.internal.content.TextObject;
import com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.rendering.CcittReader;
import com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.text.TextConverter;

public class TextOperator extends RenderOperator
{

	@Override
	public void render( CosObject cosObject, boolean isClipping, CcittReader renderer )
	{
		TextObject arrayObject = ImageHelper.tryCast( cosObject, TextObject.class );
		// Objects that do not cast to TextObject are rejected with an ArgumentException naming
		// both types.
		if ( arrayObject == null )
			throw new ArgumentException( Strings.concat( ArrayComparer.getType( this ).getFullName(), " don't render object ",
					ArrayComparer.getType( cosObject ).getFullName() ) );
		// Nothing is drawn here: the only effect is that the canvas's text state value is replaced
		// by the converted operand.
		renderer.getCanvas().getTextState().setValue( TextConverter.convert( arrayObject.getOperand() ) );
	}
}
