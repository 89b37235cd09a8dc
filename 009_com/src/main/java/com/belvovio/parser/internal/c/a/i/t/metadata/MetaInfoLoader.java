/*
 * Copies five document metadata values from a node's style into an ObjectInfo. process is
 * overridden completely, so the content, style and post-processing phases of ShapeLoader never run
 * for this loader.
 */
package com.belvovio.parser.internal.c.a.i.t.metadata;

import com.belvovio.parser.internal.shaded.imaging.graphics.toolkit.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.c.a.i.t.drawing.ShapeLoader;
import com.belvovio.parser.internal.core.common.imaging.engine.odg.OpenDocumentGraphicsReader;
import com.belvovio.parser.internal.c.a.i.t.odfstyle.ShapeGeometryParser;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.opendocument.objects.ObjectInfo;
import com.belvovio.parser.internal.xml.schema.types.XmlNode;

public class MetaInfoLoader extends ShapeLoader
{
	@Override
	public void process(OpenDocumentGraphicsReader reader, OdfNode entity, XmlNode description)
	{
		ObjectInfo objectInfo = TypeHelper.castOrNull(entity, ObjectInfo.class);
		if ( objectInfo == null )
		{
			return;
		}
		if ( description == null )
		{
			return;
		}

		// Mapping: creation date goes to title, editing duration to subject, editing cycles to
		// author, generator to name, and document statistic to keywords.
		objectInfo.setTitle(ShapeGeometryParser.getStyleAttribute(description.getStyle(), "meta:creation-date"));
		objectInfo.setSubject(ShapeGeometryParser.getStyleAttribute(description.getStyle(), "meta:editing-duration"));
		objectInfo.setAuthor(ShapeGeometryParser.getStyleAttribute(description.getStyle(), "meta:editing-cycles"));
		objectInfo.setName(ShapeGeometryParser.getStyleAttribute(description.getStyle(), "meta:generator"));
		objectInfo.setKeywords(ShapeGeometryParser.getStyleAttribute(description.getStyle(), "meta:document-statistic"));
	}

	@Override
	protected void processContent(OpenDocumentGraphicsReader reader, OdfNode entity,
			XmlNode description)
	{
		// This throws only when called directly, because the overriding process never calls
		// processContent.
		throw new NotImplementedException2();
	}
}
