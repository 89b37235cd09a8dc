/*
 * Wraps a ShapeBuilder and exposes its document and images, plus the builder itself through
 * getMargins, typed as ShapeBuilderBase.
 */
package com.aspose.html.css.render;

import com.aspose.p7cce53cf.p6a2feef8.htmltree.HtmlDocument;
import com.aspose.content.content.foundation.core.ShapeBuilder;
import com.aspose.content.content.foundation.core.ShapeBuilderBase;
import com.aspose.slides.diagram.geometry.AnnotationNode;

public class RenderContext2
{
	private HtmlDocument document;
	private AnnotationNode[] images;
	private ShapeBuilder margins;

	public RenderContext2(ShapeBuilder builder)
	{
		margins = builder;
		// Document and images are read from the builder once here, so the getters return these
		// captured references.
		document = builder.getDocument();
		images = builder.getImages();
	}

	public HtmlDocument getDocument()
	{
		return document;
	}

	public AnnotationNode[] getImages()
	{
		return images;
	}

	public ShapeBuilderBase getMargins()
	{
		return margins;
	}
}
