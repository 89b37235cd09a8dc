/*
 * Serializes ShapeNode as an Image element with origin, size and an optional hyperlink, crop and
 * chroma key. Its image bytes are kept in the context's resource table and referenced by a
 * ResourceId attribute. read requires Origin, Size and ResourceId and fetches the bytes back from
 * that table.
 */
package com.aspose.slides.content.serialization;

import com.aspose.slides.diagram.geometry.Drawable;
import com.aspose.slides.content.geometry.Hyperlink;
import com.aspose.slides.diagram.geometry.ShapeNode;
import com.aspose.slides.imaging.codec.ColorRange;
import com.aspose.slides.imaging.codec.Insets;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class ImageHandler extends ElementHandler {
	public ImageHandler(SerializationContext context) {
		super(context);
	}

	@Override
	protected String getElementName() {
		return "Image";
	}

	@Override
	public boolean matches(Drawable node) {
		return node instanceof ShapeNode;
	}

	@Override
	public void write(Drawable node) {
		ShapeNode imageNode = ValueConverter.cast(node, ShapeNode.class);
		getContext().getWriter().beginElement(getElementName());
		// Data already in the table returns its existing id, so repeated images are stored once;
		// for example, two nodes with the same bytes both write ResourceId 1 in a fresh table.
		int resId = getContext().getResources().addResource(imageNode.getImageData());
		getContext().getWriter().writeIntAttribute("ResourceId", resId);
		getContext().getWriter().writePointElement("Origin", imageNode.getOriginRef().copy());
		getContext().getWriter().writeSizeElement("Size", imageNode.getSize().copy());
		if (imageNode.getHyperlink() != null)
			getContext().getWriter().writeHyperlinkElement("Hyperlink", imageNode.getHyperlink());
		if (imageNode.getCrop() != null)
			getContext().getWriter().writeCropElement("Crop", imageNode.getCrop());
		if (imageNode.getChromaKey() != null)
			getContext().getWriter().writeColorPairElement("ChromaKey", imageNode.getChromaKey());
	}

	@Override
	protected Drawable read() {

		PointF origin = new PointF();
		SizeF size = new SizeF();
		int resId = 0;
		PointF[] originRef = { origin };
		SizeF[] sizeRef = { size };
		int[] resIdRef = { resId };
		// Short-circuit chain: a missing Origin or Size skips the ResourceId read and makes read
		// return null.
		boolean success = getContext().getReader().readPoint("Origin", originRef)
				&& getContext().getReader().readSize("Size", sizeRef)
				&& getContext().getReader().readInt("ResourceId", resIdRef);
		originRef[0].copyTo(origin);
		sizeRef[0].copyTo(size);
		resId = resIdRef[0];
		if (success) {
			Insets crop = null;
			ColorRange chromaKey = null;
			Insets[] cropRef = { crop };
			// Crop and ChromaKey are optional and their read results are not checked, so whatever
			// the reader leaves in the null-seeded slot goes to the constructor.
			getContext().getReader().readCrop("Crop", cropRef);
			crop = cropRef[0];
			ColorRange[] chromaKeyRef = { chromaKey };
			getContext().getReader().readColorPair("ChromaKey", chromaKeyRef);
			chromaKey = chromaKeyRef[0];
			// The first lookup loads the stored resources from the reader; an id that is not in
			// the table throws ArgumentException.
			byte[] data = getContext().getResources().getResource(resId);
			ShapeNode imageNode = new ShapeNode(origin.copy(), size.copy(), data, crop, chromaKey);
			Hyperlink[] link = { null };
			if (getContext().getReader().readHyperlink("Hyperlink", link)) {
				imageNode.setHyperlink(link[0]);
			}
			return imageNode;
		}
		return null;

	}

}
