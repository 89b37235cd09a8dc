/*
 * Turns a FillObject's path into either a clip region or a filled shape on the renderer, depending
 * on the clipping flag.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.contentops;

import com.belvovio.parser.internal.core.shared.pd.internal.content.CosObject;
import com.belvovio.parser.internal.core.shared.pd.internal.content.FillObject;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Vertex;
import com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.rendering.CcittReader;
import com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.system.Strings;

public class FillOperator extends RenderOperator
{
	@Override
	public void render( CosObject cosObject, boolean isClipping, CcittReader renderer )
	{
		FillObject acObject = ImageHelper.tryCast( cosObject, FillObject.class );
		// Objects of any other type are rejected with an ArgumentException naming both types.
		if ( acObject == null )
			throw new ArgumentException( Strings.concat( ArrayComparer.getType( this ).getFullName(), " don't render object ",
					ArrayComparer.getType( cosObject ).getFullName() ) );
		// In clipping mode the path goes to the renderer as it is. Otherwise it is first converted
		// with Vertex.convert and filled on the canvas, so clipping never paints.
		if ( isClipping )
			renderer.clip( acObject.getPath() );
		else
			renderer.getCanvas().fill( Vertex.convert( acObject.getPath() ) );
	}
}
