/*
 * Provides an empty convertContent, so this converter reads and writes no entity or description
 * data.
 */
package com.belvovio.parser.internal.c.a.i.t.drawing;

import com.belvovio.parser.internal.core.common.imaging.engine.odg.OpenDocumentGraphicsReader;
import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.xml.schema.types.XmlNode;

public class NoOpLineLoader extends ShapeConverterBase
{
	@Override
	protected void convertContent(OpenDocumentGraphicsReader reader,
			OdfNode entity, XmlNode description)
	{
		
	}
}
