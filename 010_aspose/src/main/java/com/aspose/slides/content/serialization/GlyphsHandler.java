/*
 * Serializes ClipNode as a Glyphs element. write emits colors, outline width, character spacing,
 * font, origin, text and size, plus the render transform, clip, hyperlink, index list and a String
 * tag when present. read builds the node only if all seven required values are found, then applies
 * the optional parts one by one. If any required value is missing, read returns null, and
 * readElement passes that to its caller.
 */
package com.aspose.slides.content.serialization;

import com.aspose.slides.diagram.geometry.ClipNode;
import com.aspose.slides.diagram.geometry.Drawable;
import com.aspose.slides.content.geometry.Hyperlink;
import com.aspose.slides.content.geometry.IndexList;
import com.aspose.slides.diagram.geometry.ShapeGroup;
import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.drawing.color.TextMetrics;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;

public class GlyphsHandler extends ElementHandler {
	public GlyphsHandler(SerializationContext context) {
		super(context);
	}

	@Override
	protected String getElementName() {
		return "Glyphs";
	}

	@Override
	public boolean matches(Drawable node) {
		return node instanceof ClipNode;
	}

	@Override
	public void write(Drawable node) {
		ClipNode clipNode = ValueConverter.cast(node, ClipNode.class);
		getContext().getWriter().beginElement(getElementName());
		// Called right after beginElement so that an Id becomes an attribute of this Glyphs
		// element.
		super.write(node);
		getContext().getWriter().writeColorAttribute("Color", clipNode.getColor());
		getContext().getWriter().writeColorAttribute("OutlineColor", clipNode.getOutlineColor());
		getContext().getWriter().writeFloatAttribute("OutlineWidth", clipNode.getOutlineWidth());
		getContext().getWriter().writeFloatAttribute("CharSpace", clipNode.getCharSpace());
		if (clipNode.getRenderTransform() != null)
			getContext().getWriter().writeMarginsAttribute("RenderTransform", clipNode.getRenderTransform());
		getContext().getWriter().writeFontElement("Font", clipNode.getFont());
		getContext().getWriter().writePointElement("Origin", clipNode.getOriginRef().copy());
		getContext().getWriter().writeStringElement("Text", clipNode.getText());
		getContext().getWriter().writeSizeElement("Size", clipNode.getSize().copy());
		if (clipNode.getClip() != null)
			getContext().getWriter().writeObjectElement("Clip", clipNode.getClip());
		if (clipNode.getHyperlink() != null)
			getContext().getWriter().writeHyperlinkElement("Hyperlink", clipNode.getHyperlink());
		// The index list is written to an in-memory stream first and stored as a byte resource
		// element; a null list writes nothing.
		if (clipNode.getIndices() != null) {
			MemoryStream stream = new MemoryStream();
			clipNode.getIndices().writeTo(stream);
			getContext().getWriter().writeResourceElement("Indices", stream.toByteArray());
		}
		// Only a String tag survives a round trip: tags of other types are not written, and read
		// restores the tag as a String.
		if (clipNode.getTag() != null && clipNode.getTag() instanceof String)
			getContext().getWriter().writeStringElement("Tag", (String) clipNode.getTag());
	}

	@Override
	protected Drawable read() {
		TextMetrics font = null;
		Color2 color = null;
		Color2 outlineColor = null;
		PointF origin = new PointF();
		String text = null;
		SizeF size = new SizeF();
		float charSpace = 0;
		// One-slot arrays serve as out parameters for the reader, seeded with the defaults above.
		TextMetrics[] fontRef = { font };
		Color2[] colorRef = { color };
		Color2[] outlineColorRef = { outlineColor };
		PointF[] originRef = { origin };
		String[] textRef = { text };
		SizeF[] sizeRef = { size };
		float[] charSpaceRef = { charSpace };
		// The && chain short-circuits, so reading stops at the first missing required value. For
		// example, a Glyphs element without Text is never checked for Size or CharSpace, and read
		// returns null.
		boolean success = getContext().getReader().readFont("Font", fontRef)
				&& getContext().getReader().readColor("Color", colorRef)
				&& getContext().getReader().readColor("OutlineColor", outlineColorRef)
				&& getContext().getReader().readPoint("Origin", originRef)
				&& getContext().getReader().readString("Text", textRef)
				&& getContext().getReader().readSize("Size", sizeRef)
				&& getContext().getReader().readFloat("CharSpace", charSpaceRef);
		font = fontRef[0];
		color = colorRef[0];
		outlineColor = outlineColorRef[0];
		// Origin and size are copied back into the locals, and copies of those go into the
		// constructor, so the node shares no point or size object with the reference slots.
		originRef[0].copyTo(origin);
		text = textRef[0];
		sizeRef[0].copyTo(size);
		charSpace = charSpaceRef[0];
		if (success) {
			ClipNode clip = new ClipNode(font, color, outlineColor, origin.copy(), text, size.copy(), charSpace);
			Matrix[] renderTransform = { null };
			// Optional parts follow; each is applied only when the reader reports it present,
			// otherwise the node keeps what the constructor gave it.
			if (getContext().getReader().readMatrix("RenderTransform", renderTransform)) {
				clip.setTransform(renderTransform[0]);
			}
			ShapeGroup[] clipPath = { null };
			if (getContext().getReader().readShapeGroup("Clip", clipPath)) {
				clip.setClip(clipPath[0]);
			}
			Hyperlink[] hyperlink = { null };
			if (getContext().getReader().readHyperlink("Hyperlink", hyperlink)) {
				clip.setHyperlink(hyperlink[0]);
			}
			byte[][] indicesData = { null };
			if (getContext().getReader().readBytes("Indices", indicesData)) {
				IndexList indices = new IndexList();
				indices.readFrom(new MemoryStream(indicesData[0]));
				// An Indices element that decodes to an empty list is treated as absent.
				if (!indices.isEmpty()) {
					clip.setIndices(indices);
				}
			}
			String[] tagString = { null };
			if (getContext().getReader().readString("Tag", tagString))
				clip.setTag(tagString[0]);
			return clip;
		}
		return null;

	}

}
