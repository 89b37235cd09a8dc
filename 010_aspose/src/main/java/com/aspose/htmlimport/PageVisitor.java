/*
 * Turns a page's node tree into XmlWriter calls. Adjacent text runs are merged into one run held
 * in textBuffer and runBox while textPending is set. flushText writes that run when an image, an
 * annotation end or a non-adjacent run breaks it. Images and fonts are deduplicated into the
 * owner's lists, and their positions give the generated file names, so all visitors of one
 * exporter share that numbering.
 */
package com.aspose.htmlimport;

import com.aspose.pdf.utils.ShapeMatcher;
import com.aspose.slides.diagram.geometry.AnnotationNode;
import com.aspose.slides.diagram.geometry.ClipNode;
import com.aspose.slides.diagram.geometry.GlyphRun;
import com.aspose.slides.diagram.geometry.ShapeNode;
import com.aspose.slides.diagram.geometry.Visitor;
import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.drawing.color.TextMetrics;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.ms.convert.text.TextBuilder;

class PageVisitor extends Visitor {
	private TextMetrics currentFont = null;
	private Color2 currentMode = Color2.DEFAULT;
	private RectangleF lastBox = RectangleF.Empty.copy();
	private TextBuilder textBuffer = new TextBuilder();
	private RectangleF runBox = RectangleF.Empty.copy();
	private boolean fontWritten = false;
	private boolean textPending = false;
	private GlyphRun previousGlyph = null;
	private PageExporter owner;

	public PageVisitor(PageExporter p) {
		owner = p;
	}

	@Override
	public void visitImage(ShapeNode element) {
		// Pending text is written first so it stays ahead of the image in the output.
		if (textPending) {
			flushText();
		}
		ImageRecord key = new ImageRecord(element.getImage().getBytes(), new MemoryStream(element.getData()));
		boolean contained = false;
		// After the scan imgIdx is the matching entry's index, or, with no match, the list size
		// where the new record is appended; with two stored images and no match it is 2 and the
		// file is pic3.png.
		int imgIdx = 0;
		while (imgIdx < owner.images.size()) {
			ImageRecord stored = (ImageRecord) owner.images.get_Item(imgIdx);
			if (stored.sameAs(key)) {
				contained = true;
				break;
			}
			imgIdx = imgIdx + 1;
		}
		int count = 0;
		String ext = "png";
		if (element.getKind() == 4) {
			ext = "jpg";
		}
		if (!contained) {
			owner.images.addItem(key);
		}
		count = imgIdx + 1;
		String filename;
		Object[] args = new Object[2];
		args[0] = count;
		args[1] = ext;
		filename = StringHelper.format("pic{0}.{1}", args);
		owner.writer.writeImage(element, filename);
	}

	@Override
	public void visitAnnotation(AnnotationNode element) {
		owner.writer.writeAnnotation(element.getBounds(), element.getText());
	}

	@Override
	public void visitAnnotationEnd(AnnotationNode element) {
		// Buffered text is flushed while its font is still open, and the font is closed before the
		// enclosing text element.
		if (textPending) {
			flushText();
		}
		if (fontWritten) {
			owner.writer.closeFont();
		}
		owner.writer.closeText();
	}

	@Override
	public void visitText(ClipNode element) {
		boolean lastOverlap = false;
		boolean sameWords = false;
		if (!owner.fonts.contains(element.getFont().getFontName())) {
			owner.fonts.addItem(element.getFont().getFontName(), element.getFont());
		}
		TextBuilder buffer = new TextBuilder();
		// Counts characters other than space, CR and LF; a run with none returns below without
		// touching the buffered run, though its font was already registered.
		int nonEmpty = 0;
		int ch = 0;
		while (ch < element.getText().length()) {
			char letter = element.getText().charAt(ch);
			if ((letter != ' ') && (letter != '\r') && (letter != '\n')) {
				nonEmpty = nonEmpty + 1;
			}
			buffer.append(letter);
			ch = ch + 1;
		}
		if (nonEmpty == 0) {
			return;
		}
		float spaceSize = element.getFont().measureChar(' ');
		// When the font reports a zero-width space, half the width of 'A' is used instead.
		if (spaceSize == 0) {
			spaceSize = element.getFont().measureChar('A') * 0.5F;
		}
		boolean fontChanged = currentFont == null
				|| !StringHelper.equal(currentFont.getFontName(), element.getFont().getFontName())
				|| currentFont.getSize() != element.getFont().getSize()
				|| currentFont.getStyle() != element.getFont().getStyle();
		if (fontChanged) {
			currentFont = element.getFont();
		}
		RectangleF glyphBox = new RectangleF(element.getLocation().copy(), element.getSize().toSizeF());
		RectangleF intersect = RectangleF.intersect(glyphBox.copy(), lastBox.copy()).copy();
		// the run repeats the buffered text (spaces ignored) over mostly the same area
		if (!intersect.isEmpty()
				&& intersect.getWidth() * intersect.getHeight() > 0.5F * glyphBox.getWidth() * glyphBox.getHeight()) {
			// Both strings are walked with spaces skipped, and sameWords needs both to be fully
			// consumed, so "ab c" against "abc" matches but "ab" against "abc" does not.
			String s1 = buffer.toString();
			String s2 = textBuffer.toString();
			int i1 = 0;
			int i2 = 0;
			while (i1 < s1.length() && i2 < textBuffer.length()) {
				if (s1.charAt(i1) == ' ') {
					i1 = i1 + 1;
					continue;
				}
				if (s2.charAt(i2) == ' ') {
					i2 = i2 + 1;
					continue;
				}
				if (s1.charAt(i1) != s2.charAt(i2))
					break;
				i1 = i1 + 1;
				i2 = i2 + 1;
			}
			sameWords = ((i1 == s1.length()) && (i2 == s2.length()));
		}
		// Runs are adjacent when they overlap horizontally by more than half, the font is
		// unchanged, and the gap lies between minus one space and three quarters of a space; with
		// spaceSize 4 that is -4 < gap < 3.
		double gap = glyphBox.getLeft() - lastBox.getRight();
		lastOverlap = false;
		if ((ShapeMatcher.horizontalOverlapRatio(lastBox.copy(), glyphBox.copy()) > 0.5F) && (gap > -spaceSize)
				&& (gap < (0.75) * spaceSize) && !fontChanged) {
			lastOverlap = true;
		}
		// A run carrying a glyph, or following one, is never merged or treated as a duplicate.
		lastOverlap = lastOverlap & ((((element.getGlyph()) == null)) && (previousGlyph == null));
		sameWords = sameWords & ((((element.getGlyph()) == null)) && (previousGlyph == null));
		if (lastOverlap) {
			RectangleF.union(lastBox.copy(), glyphBox.copy()).copyTo(glyphBox);
		}
		if (!lastOverlap) {
			// For a duplicate over the same area the buffered text is dropped unwritten: clearing
			// textPending makes the code below empty the buffer before the new run is appended.
			if (sameWords) {
				textPending = false;
			} else if (textPending) {
				flushText();
			}
		}
		currentMode = element.getMode();
		if (fontChanged) {
			// The previous font element is closed before the new one opens; font files are
			// numbered like images, by position in fontRecords plus one.
			if (fontWritten) {
				owner.writer.closeFont();
			}
			FontRecord record = new FontRecord(currentFont.getFont().getStaticFont().getFamily(),
					currentFont.getFontName());
			boolean sameFR = false;
			String filename;
			int r = 0;
			while (r < owner.fontRecords.size()) {
				FontRecord f = (FontRecord) owner.fontRecords.get_Item(r);
				if (f.sameAs(record)) {
					sameFR = true;
					break;
				}
				r = r + 1;
			}
			Object[] args = new Object[1];
			args[0] = r + 1;
			filename = StringHelper.format("font{0}.ttf", args);
			if (!sameFR) {
				owner.fontRecords.addItem(record);
			}
			owner.writer.writeFont(currentFont.getFont(), currentFont.getSize(), currentFont.getStyle(), filename);
			fontWritten = true;
		}
		if (!textPending) {
			textBuffer.delete(0, (textBuffer.length()));
			RectangleF.Empty.copyTo(runBox);
		}
		textBuffer.append(buffer);
		textPending = true;
		glyphBox.copyTo(lastBox);
		glyphBox.copyTo(runBox);
		// Kept so flushText can emit its glyph box along with the run that came last.
		previousGlyph = element.getGlyph();
	}

	private void flushText() {
		// When a glyph is pending, the text is written a second time after the glyph box and a
		// writer reset follows; the glyph is then cleared so it is emitted only once.
		owner.writer.writeText(runBox.copy(), currentMode, textBuffer.toString());
		textPending = false;
		if (previousGlyph != null) {
			owner.writer.writeGlyph(previousGlyph.getBox());
			owner.writer.writeText(runBox.copy(), currentMode, textBuffer.toString());
			owner.writer.reset();
			previousGlyph = null;
		}
	}

}
