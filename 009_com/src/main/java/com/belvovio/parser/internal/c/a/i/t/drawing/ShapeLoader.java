/*
 * Defines the three-phase loading used by the drawing loaders: process runs processContent, then
 * loadStyles, then postProcess. This order lets a subclass such as CustomShapeLoader read in
 * postProcess what its processContent stored.
 */
package com.belvovio.parser.internal.c.a.i.t.drawing;

import com.belvovio.parser.internal.core.common.imaging.engine.odg.OpenDocumentGraphicsReader;
import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.xml.schema.types.XmlNode;

public abstract class ShapeLoader
{
	public void process(OpenDocumentGraphicsReader reader, OdfNode entity, XmlNode description)
	{
		processContent(reader, entity, description);
		loadStyles(reader, entity, description);
		postProcess(reader, entity, description);
	}

	protected abstract void processContent(OpenDocumentGraphicsReader reader, OdfNode entity, XmlNode description);
	protected void loadStyles(OpenDocumentGraphicsReader reader, OdfNode entity, XmlNode description)
	{
		// Hands the description's style and the entity's children to the reader's collectObjects,
		// with the entity as the target.
		reader.collectObjects(description.getStyle(), entity.getChildren(), entity);
	}
	protected void postProcess(OpenDocumentGraphicsReader reader, OdfNode entity, XmlNode description)
	{
	}
}
