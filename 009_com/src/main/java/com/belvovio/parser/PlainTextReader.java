/*
 * Streams a presentation's slide text one line per loadNextChunk call. Each call first hands over
 * the next buffered line of the current slide. When that slide runs out, it advances the slide
 * cursor, joins the slide's paragraph runs into one string and opens a new line reader over it.
 * Slides whose text U.sB flags are skipped by recursing to the next slide, and false is returned
 * once the cursor passes its last slide.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.c.a.ms.System.IO.o;
import com.belvovio.parser.internal.c.a.ms.System.IO.q;
import com.belvovio.parser.internal.c.a.ms.System.L;
import com.belvovio.parser.internal.c.a.ms.System.Text.w;
import com.belvovio.parser.internal.chart.render.js;
import com.belvovio.parser.internal.chart.render.mh;
import com.belvovio.parser.internal.chart.render.ne;

/**
 * Plain text reader. Reads text by lines.
 */
final class PlainTextReader extends TextReaderBase {
	private final IntRangeCursor slideRange;
	private mh presentation;
	private q lineReader;

	public PlainTextReader(mh presentation, L<Integer> slideIndex) {
		this.presentation = presentation;
		// With no slide index the cursor spans every slide, from 0 to size-1; with an index, start
		// and end are both that index, so index 3 gives the range 3..3.
		this.slideRange = new IntRangeCursor(!slideIndex.hasValue() ? 0 : slideIndex.getValue(), !slideIndex.hasValue() ? presentation.hpp().size() - 1 : slideIndex.getValue());
	}

	@Override
	protected void dispose(boolean disposing) {
		if (disposing) {
			if (presentation != null) {
				presentation = null;
			}
		}

		super.dispose(disposing);
	}

	@Override
	protected boolean loadNextChunk() {
		// read buffered lines
		if (this.readBufferedLine()) {
			return true;
		}

		// move to the next slide
		if (!this.slideRange.moveNext()) {
			return false;
		}

		// The previous slide's reader is disposed before a reader over the next slide's text
		// replaces it.
		if (lineReader != null) {
			lineReader.dispose();
			lineReader = null;
		}

		String s = this.extractSlideText();
		if (com.belvovio.parser.internal.c.a.ms.System.U.sB(s)) {
			return this.loadNextChunk();
		}

		lineReader = new o(s);
		return this.readBufferedLine();
	}

	private boolean readBufferedLine() {
		String s = null;

		if (lineReader != null) {
			s = lineReader.readLine();
		}

		if (s == null) {
			return false;
		}

		this.loadText(com.belvovio.parser.internal.c.a.ms.System.U.o(s, new char[0]));
		return true;
	}

	private String extractSlideText() {
		int index = (Integer) this.slideRange.getCurrent().getValue();
		js[] paragraphs = ne.d(this.presentation.hpp().acb(index));

		w builder = new w();
		for (int i = 0; i < paragraphs.length; i++) {
			for (int j = 0; j < paragraphs[i].hri().getCount(); j++) {
				String text = paragraphs[i].hri().abS(j).getText();

				if (i == paragraphs.length - 1 && j == paragraphs[i].hri().getCount() - 1) {
					builder.sM(text);
				} else {
					builder.sN(text);
				}
			}
		}

		return builder.toString();
	}
}
