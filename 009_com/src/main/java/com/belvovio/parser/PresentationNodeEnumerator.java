/*
 * Walks a presentation and yields a flat, ordered stream of ContentTokens describing its
 * structure: document, named sections, one section per slide, shapes, tables, lists, paragraphs,
 * hyperlinks and runs. getContent drains a FIFO queue; when the queue is empty it advances the
 * slide cursor and lets enqueueSlide append every token for that slide, so work is done one slide
 * at a time. Each kind-1 token is matched later by a kind-2 token of the same name, while kind-0
 * tokens stand alone. The queue, the slide cursor and the section queue are the shared state, and
 * reset returns all three to the start.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.MetadataItem;
import com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.i;
import com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.l;
import com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.m;
import com.belvovio.parser.internal.chart.render.cD;
import com.belvovio.parser.internal.chart.render.dc;
import com.belvovio.parser.internal.chart.render.dg;
import com.belvovio.parser.internal.chart.render.fH;
import com.belvovio.parser.internal.chart.render.fL;
import com.belvovio.parser.internal.chart.render.hA;
import com.belvovio.parser.internal.chart.render.hB;
import com.belvovio.parser.internal.chart.render.hR;
import com.belvovio.parser.internal.chart.render.iB;
import com.belvovio.parser.internal.chart.render.iE;
import com.belvovio.parser.internal.chart.render.iM;
import com.belvovio.parser.internal.chart.render.io;
import com.belvovio.parser.internal.chart.render.iu;
import com.belvovio.parser.internal.chart.render.jm;
import com.belvovio.parser.internal.chart.render.js;
import com.belvovio.parser.internal.chart.render.mh;

import java.util.Iterator;

/**
* Enumerator for presentation content nodes
*/
final class PresentationNodeEnumerator implements ResettableResource {
	private mh presentation;
	private final IntRangeCursor slideRange;
	/**
	 * Tokens built but not yet returned; filled one slide at a time and emptied by getContent.
	 */
	private final l<ContentToken> pendingNodes;
	/**
	 * Named sections not yet reached, in order, or null when the presentation has none; the head
	 * is dequeued once the slide that matches it is reached.
	 */
	private l<iu> sections;

	public PresentationNodeEnumerator(mh presentation) {
		if (presentation == null) {
			throw new IllegalArgumentException("presentation");
		}

		this.presentation = presentation;
		this.slideRange = new IntRangeCursor(0, presentation.hpp().size() - 1);
		this.pendingNodes = new l<ContentToken>();
		this.initSections();
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			this.dispose(false);
		} finally {
			super.finalize();
		}
	}

	@Override
	public final void dispose() {
		this.dispose(true);
		com.belvovio.parser.internal.c.a.ms.System.x.cr(this);
	}

	@Override
	public final ContentToken getContent() {
		if (this.pendingNodes.size() > 0) {
			// Queued tokens are returned before any new slide is read, so tokens come out in the
			// order they were enqueued.
			return this.pendingNodes.dequeue();
		}

		// Once the cursor passes the last slide, null marks the end of the content.
		if (!this.slideRange.moveNext()) {
			return null;
		}

		this.enqueueSlide();
		// enqueueSlide always queues at least the slide's own section pair, so this recursion
		// returns at once with the first new token.
		return this.getContent();
	}

	@Override
	public final void reset() {
		this.pendingNodes.clear();
		this.slideRange.reset();
		// Sections are rebuilt because enqueueSection dequeued them during the previous pass.
		this.initSections();
	}

	private static String getListTag(dc type) {
		// List types 1 and 3 map to ul and type 2 maps to ol; any other type yields null, which
		// makes the paragraph a plain p.
		switch (type.getType()) {
			case 1:
			case 3:
				return "ul";

			case 2:
				return "ol";

			default:
				return null;
		}
	}

	private static boolean isBulleted(dc type) {
		return !com.belvovio.parser.internal.c.a.ms.System.U.sB(getListTag(type));
	}

	/**
	 * True only when the next non-empty item has a higher hoE().hoH() value. An item with no later
	 * non-empty item never has nested items.
	 */
	private static boolean hasNestedItems(hB items, int index) {
		int next = index + 1;
		while (next < items.getCount() && com.belvovio.parser.internal.c.a.ms.System.U.sB(items.abS(next).getText())) {
			next++;
		}

		if (items.getCount() <= next) {
			return false;
		}

		return items.abS(index).hoE().hoH() < items.abS(next).hoE().hoH();
	}

	private void dispose(boolean disposing) {
		if (disposing && this.presentation != null) {
			this.presentation = null;
		}
	}

	private void initSections() {
		// A missing or empty section collection leaves sections null, which also suppresses the
		// extra kind-2 section token at the end of the document.
		this.sections = this.presentation.hpq() == null || this.presentation.hpq().size() == 0 ? null : new l<iu>();
		if (this.sections != null) {
			Iterator iterator = this.presentation.hpq().gVk();
			try {
				while (iterator.hasNext()) {
					iu section = (iu) (iterator.next());
					sections.enqueue(section);
				}
			} finally {
				if (com.belvovio.parser.internal.c.a.ms.lang.c.l(iterator, com.belvovio.parser.internal.c.a.ms.System.D.class)) {
					((com.belvovio.parser.internal.c.a.ms.System.D) iterator).dispose();
				}
			}
		}
	}

	private void enqueueSlide() {
		if (!this.slideRange.getCurrent().hasValue()) {
			throw new UnsupportedOperationException();
		}

		// The document token is emitted only on the cursor's start slide.
		boolean isFirst = (Integer) this.slideRange.getCurrent().getValue() == this.slideRange.getStartValue();
		if (isFirst) {
			this.pendingNodes.enqueue(new ContentToken(1, "document"));
		}

		iM section = this.presentation.hpp().acb((Integer) this.slideRange.getCurrent().getValue());
		// A named-section token for this slide, if any, is queued before the slide's own section
		// token, so the slide's section nests inside it.
		this.enqueueSection(isFirst, section);

		this.pendingNodes.enqueue(new ContentToken(1, "section"));
		this.enqueueShapes(section.gYx());
		this.pendingNodes.enqueue(new ContentToken(2, "section"));

		this.closeDocument();
	}

	private void enqueueSection(boolean isFirst, iM section) {
		// The head section applies when its hqg().hqE() equals this slide's hqE(); the previously
		// opened named section is closed first, except on the start slide, where none is open yet.
		if (this.sections != null && this.sections.size() > 0 && this.sections.peek().hqg().hqE() == section.hqE()) {
			if (!isFirst) {
				this.pendingNodes.enqueue(new ContentToken(2, "section"));
			}

			i attributes = MetadataHelper.addMetadataItem(null, "name", this.sections.dequeue().getName());
			this.pendingNodes.enqueue(new ContentToken(1, "section", null, attributes));
		}
	}

	private void closeDocument() {
		// On the last slide, the last named section (when sections exist) and the document are
		// both closed after the slide's own section.
		if ((Integer) this.slideRange.getCurrent().getValue() == this.slideRange.getMaxValue()) {
			if (this.sections != null) {
				this.pendingNodes.enqueue(new ContentToken(2, "section"));
			}

			this.pendingNodes.enqueue(new ContentToken(2, "document"));
		}
	}

	private void enqueueShapes(iE elements) {
		Iterator iterator = elements.gVk();
		try {
			while (iterator.hasNext()) {
				iB shape = (iB) (iterator.next());
				cD autoShape = com.belvovio.parser.internal.c.a.ms.lang.c.i(shape, cD.class);
				jm table = com.belvovio.parser.internal.c.a.ms.lang.c.i(shape, jm.class);
				fH textFrame = com.belvovio.parser.internal.c.a.ms.lang.c.i(shape, fH.class);

				boolean noTextFrame = textFrame == null;
				boolean noTable = table == null;
				// An autoshape whose text U.sB flags counts as absent for the skip check, but it
				// is still handed to enqueueShapeText, which then emits nothing.
				boolean noShape = (autoShape == null) || com.belvovio.parser.internal.c.a.ms.System.U.sB(autoShape.gVF().getText());

				if (noShape && noTable && noTextFrame) {
					continue;
				}

				// A shape pair is emitted for any fH, or for a cD whose shape type is not -1; a
				// shape that is only a jm gets its table tokens without a shape wrapper.
				boolean hasShape = (textFrame != null) || (autoShape != null && autoShape.getShapeType() != -1);

				if (hasShape) {
					this.pendingNodes.enqueue(new ContentToken(1, "shape"));
					this.enqueueHyperlink(shape);
				}

				this.enqueueShapeText(autoShape);
				this.enqueueTable(table);
				// The child shapes of an fH are walked recursively, so their tokens land inside
				// this shape's pair.
				this.enqueueTextFrame(textFrame);

				this.closeShape(hasShape);
			}
		} finally {
			if (com.belvovio.parser.internal.c.a.ms.lang.c.l(iterator, com.belvovio.parser.internal.c.a.ms.System.D.class)) {
				((com.belvovio.parser.internal.c.a.ms.System.D) iterator).dispose();
			}
		}
	}

	private void enqueueHyperlink(iB shape) {
		fL hyperlink = shape.hmU();
		// Only a hyperlink whose hlP() is 1 produces a token; this shape-level one is kind 0 and
		// gets no matching kind-2 token.
		if (hyperlink == null || hyperlink.hlP() != 1) {
			return;
		}

		this.pendingNodes.enqueue(new ContentToken(0, "hyperlink", new MetadataItem("url", shape.hmU().hlQ())));
	}

	private void enqueueShapeText(cD autoShape) {
		if (autoShape != null) {
			this.enqueueParagraphs(autoShape.gVF());
		}
	}

	private void closeShape(boolean hasShape) {
		if (hasShape) {
			this.pendingNodes.enqueue(new ContentToken(2, "shape"));
		}
	}

	private void enqueueTextFrame(fH textFrame) {
		if (textFrame != null) {
			this.enqueueShapes(textFrame.gYx());
		}
	}

	private void enqueueTable(jm table) {
		if (table == null) {
			return;
		}

		this.pendingNodes.enqueue(new ContentToken(1, "table"));
		Iterator rowIterator = table.hre().gVk();
		try {
			while (rowIterator.hasNext()) {
				io row = (io) (rowIterator.next());
				this.pendingNodes.enqueue(new ContentToken(1, "tr"));

				Iterator cellIterator = row.gVk();
				try {
					while (cellIterator.hasNext()) {
						dg cell = (dg) (cellIterator.next());
						// Each td token carries rowIndex, columnIndex, rowSpan and columnSpan
						// metadata taken from the cell.
						i attributes = MetadataHelper.addMetadataItem(MetadataHelper.addMetadataItem(MetadataHelper.addMetadataItem(MetadataHelper.addMetadataItem(null, "rowIndex", cell.gZO()), "columnIndex", cell.gZP()), "rowSpan", cell.getRowSpan()), "columnSpan", cell.getColSpan());
						this.pendingNodes.enqueue(new ContentToken(1, "td", null, attributes));

						this.enqueueParagraphs(cell.gVF());
						this.pendingNodes.enqueue(new ContentToken(2, "td"));
					}
				} finally {
					if (com.belvovio.parser.internal.c.a.ms.lang.c.l(cellIterator, com.belvovio.parser.internal.c.a.ms.System.D.class)) {
						((com.belvovio.parser.internal.c.a.ms.System.D) cellIterator).dispose();
					}
				}

				this.pendingNodes.enqueue(new ContentToken(2, "tr"));
			}
		} finally {
			if (com.belvovio.parser.internal.c.a.ms.lang.c.l(rowIterator, com.belvovio.parser.internal.c.a.ms.System.D.class)) {
				((com.belvovio.parser.internal.c.a.ms.System.D) rowIterator).dispose();
			}
		}

		this.pendingNodes.enqueue(new ContentToken(2, "table"));
	}

	private void enqueueParagraphs(js paragraph) {
		// The whole text body is skipped when U.sB flags its text; blank paragraphs inside it are
		// skipped one by one in the loop.
		if (com.belvovio.parser.internal.c.a.ms.System.U.sB(paragraph.getText())) {
			return;
		}

		// Holds the tag of each open list level, innermost on top; it lives only for this text
		// body and is fully unwound after the loop.
		m<String> listStack = new m<String>();
		for (int i = 0; i < paragraph.hri().getCount(); i++) {
			if (com.belvovio.parser.internal.c.a.ms.System.U.sB(paragraph.hri().abS(i).getText())) {
				continue;
			}

			this.enqueueParagraph(paragraph, listStack, i);
		}

		// Level -1 pops every list still open.
		this.closeListLevels(listStack, -1);
	}

	private void enqueueParagraph(js paragraph, m<String> listStack, int index) {
		hA item = paragraph.hri().abS(index);

		String tagName = PresentationNodeEnumerator.getListTag(item.hoE().hoG());
		String tag = com.belvovio.parser.internal.c.a.ms.System.U.sB(tagName) ? "p" : "li";
		boolean bulleted = PresentationNodeEnumerator.isBulleted(item.hoE().hoG());

		// A non-bulleted paragraph closes every open list; a bulleted one closes levels above its
		// hoH(). For example, with two lists open and hoH() 0, one list is popped and its parent
		// li closed, leaving one.
		if (listStack.size() > 0 && (!bulleted || item.hoE().hoH() <= listStack.size())) {
			this.closeListLevels(listStack, !bulleted ? -1 : (int) item.hoE().hoH());
		}

		// A new list level opens when none is open or when hoH() is at least the current depth;
		// for example, depth 1 and hoH() 1 push a second level.
		if (bulleted && (listStack.size() == 0 || item.hoE().hoH() >= listStack.size())) {
			listStack.push(tagName);
			this.pendingNodes.enqueue(new ContentToken(1, tagName));
		}

		this.pendingNodes.enqueue(new ContentToken(1, tag));
		this.enqueueRuns(item);

		// A bulleted item followed by nested items keeps its li open so the nested list sits
		// inside it; closeListLevels emits that li's kind-2 token after popping the nested list.
		if (!bulleted || !PresentationNodeEnumerator.hasNestedItems(paragraph.hri(), index)) {
			this.pendingNodes.enqueue(new ContentToken(2, tag));
		}
	}

	private void enqueueRuns(hA item) {
		String lastLink = null;

		Iterator iterator = item.hoD().gVk();
		try {
			while (iterator.hasNext()) {
				hR run = (hR) (iterator.next());
				lastLink = this.updateHyperlink(run, lastLink);
				this.enqueueRun(run);
			}
		} finally {
			if (com.belvovio.parser.internal.c.a.ms.lang.c.l(iterator, com.belvovio.parser.internal.c.a.ms.System.D.class)) {
				((com.belvovio.parser.internal.c.a.ms.System.D) iterator).dispose();
			}
		}

		// A hyperlink still open after the last run is closed here, so a link never spans two
		// paragraphs.
		if (lastLink != null) {
			this.pendingNodes.enqueue(new ContentToken(2, "hyperlink"));
		}
	}

	private void enqueueRun(hR run) {
		boolean isBold = run.hpi().gXR() == 1;
		// Both flags come from comparing gXS() and gXR() with 1, and the same attribute set is
		// shared by every piece of the run.
		i attributes = MetadataHelper.addMetadataItem(MetadataHelper.addMetadataItem(null, "isItalic", run.hpi().gXS() == 1), "isBold", isBold);

		// Text is split on character 11. Each piece that U.sB does not flag becomes a run token,
		// and a br goes between consecutive pieces, so text "a", char 11, "b" yields run, br, run.
		String[] parts = com.belvovio.parser.internal.c.a.ms.System.U.i(run.getText(), (char) 11);
		for (int i = 0; i < parts.length; i++) {
			if (!com.belvovio.parser.internal.c.a.ms.System.U.sB(parts[i])) {
				this.pendingNodes.enqueue(new ContentToken(0, "run", parts[i], attributes));
			}

			if (i + 1 < parts.length) {
				this.pendingNodes.enqueue(new ContentToken(0, "br"));
			}
		}
	}

	private void closeListLevels(m<String> listStack, int level) {
		// Pops until the depth is level + 1. After each pop that leaves a list open, the enclosing
		// li kept open by enqueueParagraph is closed as well.
		while (listStack.size() > level + 1) {
			this.pendingNodes.enqueue(new ContentToken(2, listStack.pop()));
			if (listStack.size() > 0) {
				this.pendingNodes.enqueue(new ContentToken(2, "li"));
			}
		}
	}

	private String updateHyperlink(hR run, String link) {
		fL hyperlink = run.hpi().hmU();
		String currentLink = link;

		// Tracks the open link across a paragraph's runs. A run without a link closes it, and a
		// run whose link has hlP() 1 but a different url closes and reopens it. Consecutive runs
		// with the same url share one pair, and a run whose link has any other hlP() leaves the
		// current link unchanged.
		if (hyperlink == null && currentLink != null) {
			this.pendingNodes.enqueue(new ContentToken(2, "hyperlink"));
			currentLink = null;
		}

		if (hyperlink != null && hyperlink.hlP() == 1) {
			if (currentLink != null && !com.belvovio.parser.internal.c.a.ms.System.U.equals(currentLink, hyperlink.hlQ())) {
				this.pendingNodes.enqueue(new ContentToken(2, "hyperlink"));
				currentLink = null;
			}

			if (currentLink == null) {
				this.pendingNodes.enqueue(new ContentToken(1, "hyperlink", new MetadataItem("url", hyperlink.hlQ())));
			}

			currentLink = run.hpi().hmU().hlQ();
		}

		return currentLink;
	}
}
