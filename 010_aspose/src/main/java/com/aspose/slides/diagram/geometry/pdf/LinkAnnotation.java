/*
 * Writes a link annotation dictionary with its rectangle and an optional link target. The
 * constructor copies the bounds in. Before writing, writeWithTargets resolves bookmark targets
 * against the bookmarks map and annotation targets against the annotation map.
 */
package com.aspose.slides.diagram.geometry.pdf;

import com.aspose.slides.Collections.IDictionary;
import com.aspose.slides.internal.pdf.core.links.AnnotationLinkTarget;
import com.aspose.slides.internal.pdf.core.links.BookmarkLinkTarget;
import com.aspose.slides.internal.pdf.core.links.LinkTarget;
import com.aspose.slides.internal.pdf.core.links.ResolvableLinkTarget;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.internal.system.drawing.RectangleF;

public class LinkAnnotation extends PdfIndirectObject implements PdfWritable
{
	private final RectangleF rect = RectangleF.EMPTY.copy();
	private final LinkTarget destination;

	public LinkAnnotation(DocumentContext document, RectangleF bounds, LinkTarget dest)
	{
		super(document);
		bounds.copyTo(rect);
		destination = dest;
	}

	@Override
	public void write(PdfWriter writer)
	{
		writer.beginObject(this);
		writer.beginDictionary();

		writer.writeEntry("/Type", "/Annot");
		writer.writeEntry("/Subtype", "/Link");

		// PDF/A output also gets a fixed /F annotation flags entry.
		if (this.document.isPdfA())
		{
			writer.writeIntEntry("/F", 0x1C);
		}

		writer.writeRectEntry("/Rect", rect.copy());

		// Hides the link border unless the options ask for a visible one
		if (!this.document.getOptions().isLinkBorderVisible())
		{
			writer.writeEntry("/BS", "<</Type/Border/S/S/W 0>>");
		}

		// Without a target, only the type, rectangle and border are written.
		if (destination != null)
		{
			destination.write(writer);
		}

		writer.endDictionary();
		writer.endObject();
	}

	@Override
	public void writeWithTargets(PdfWriter writer, IDictionary annotationMap, IDictionary bookmarksMap)
	{
		if (destination != null)
		{
			// Each cast yields null when the target is not of that type, so at most one of the two
			// resolves runs.
			ResolvableLinkTarget dest = ValueConverter.cast(destination, BookmarkLinkTarget.class);
			if (dest != null)
			{
				dest.resolve(bookmarksMap);
			}
			dest = ValueConverter.cast(destination, AnnotationLinkTarget.class);
			if (dest != null)
			{
				dest.resolve(annotationMap);
			}
		}
		// Resolution happens first, so the target written uses the resolved references.
		this.write(writer);
	}

	public RectangleF getRect()
	{
		return rect;
	}

	public LinkTarget getDestination()
	{
		return destination;
	}
}
