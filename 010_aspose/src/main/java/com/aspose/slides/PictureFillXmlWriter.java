/*
 * Writes one picture-filled shape as an XML fragment inside a p:root element that declares the a
 * and r namespaces. The shape's formatting and picture fill are first copied into the pictureXml
 * model, whose own writer then emits it. The base class's startParsing and endParsing bracket all
 * writing, so each instance handles one shape.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.Picture2;

class PictureFillXmlWriter extends XmlFragmentParserBase
{
	void writeShape(com.aspose.slides.IShape shape, com.aspose.slides.IPictureFillFormat picFormat, Picture2 pictureXml,
		String relId, com.aspose.slides.PresentationResourceCache resourceCache)
	{
		startParsing();

		getWriter().writeStartElement("p", "root", "http://schemas.openxmlformats.org/presentationml/2006/main");
		getWriter().writeAttributeString("xmlns", "a", null, "http://schemas.openxmlformats.org/drawingml/2006/main");
		getWriter().writeAttributeString("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");

		com.aspose.slides.ShapeStyleApplier.applyFormatDataWithContext(shape, pictureXml.getShapeProperties(), resourceCache);

		com.aspose.slides.chartxml.PresetGeometry prstGeom = (com.aspose.slides.chartxml.PresetGeometry)pictureXml.getShapeProperties().geometryChoice.select("prstGeom").getElement();
		prstGeom.setPreset(5);

		com.aspose.slides.PictureFillSerializer.writePictureFill(picFormat, pictureXml.getBlipFill(), resourceCache);

		// This runs after both model updates above, so the emitted XML carries the applied format
		// and fill.
		pictureXml.writeTo("p", getWriter(), relId);

		getWriter().writeEndElement();

		endParsing();
	}
}
