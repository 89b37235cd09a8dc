/*
 * Splits text at carriage returns into segments, lets several passes of format runs attach formats
 * to those segments, then builds paragraphs and portions in a text frame. Each apply method calls
 * reset, then for each run sets a pending length and drains it through nextSegment, which splits
 * segments so their boundaries match run boundaries. The shared cursor is currentRunIndex,
 * runOffset, runLength and charOffset. fillTextFrame reads only what the apply passes already
 * stored on the segments.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

import java.util.Iterator;

class TextFrameBuilder2 {
	/**
	 * Ordered segments; each split inserts a new segment, so the count grows as the passes run.
	 */
	private List<TextSegment> runs = new List<TextSegment>();

	private int currentRunIndex;
	private int pendingLength = 0;
	private int runOffset;
	private int runLength;
	/**
	 * Characters consumed since the last reset, counted across segment boundaries.
	 */
	private int charOffset;

	/**
	 * Creates a text builder for a string value split into a series of text runs at
	 * paragraph breaks.
	 * 
	 * @param text A string of text to initialize the text item.
	 */
	TextFrameBuilder2(String text) {
		final int length = text.length();

		// Empty text still yields one paragraph: a single break segment with paragraph index 0.
		if (length < 1) {
			TextSegment txtRun = new TextSegment();
			txtRun.text = StringHelper.concatChar("", '\r');

			// Allocate a list of text segments for this text item.
			this.runs = new List<TextSegment>();
			this.runs.add(txtRun);
		} else {
			// Allocate a list of text segments for this text item.
			this.runs = new List<TextSegment>();

			int charIndex = 0;
			int nextBreak = 0;
			int paraIndex = 0;
			// Loop until the entire string is read.
			char[] breaks = new char[] { '\r' };
			// Each paragraph yields a text segment, skipped when two breaks are adjacent, followed
			// by its own break segment. Both carry the paragraph index, which rises after each
			// break. For "ab\rc" the loop makes "ab"(0), "\r"(0) and "c"(1).
			while (charIndex < length) {
				nextBreak = StringHelper.indexOfAny(text, breaks, charIndex);
				if (nextBreak < 0) {
					if (charIndex < length) {
						TextSegment txtRun = new TextSegment();
						this.runs.addItem(txtRun);
						txtRun.text = StringHelper.substring(text, charIndex, length - charIndex);
						txtRun.paragraphIndex = paraIndex;
						charIndex = length;
					}
				} else {
					if (nextBreak > charIndex) {
						TextSegment txtRun = new TextSegment();
						this.runs.addItem(txtRun);
						txtRun.text = StringHelper.substring(text, charIndex, nextBreak - charIndex);
						txtRun.paragraphIndex = paraIndex;
					}

					TextSegment crRun = new TextSegment();
					this.runs.addItem(crRun);
					crRun.text = StringHelper.concatChar("", ValueConverter.cloneValue(breaks[0]));
					crRun.paragraphIndex = paraIndex++;
					charIndex = nextBreak + 1;
				}
			}
			// Appends a closing break for the last paragraph. For "ab\rc" this adds "\r"(1); for
			// "ab\r" it forms paragraph 1, leaving an empty last paragraph.
			if (!this.isEmpty()) {
				TextSegment crRun = new TextSegment();
				this.runs.addItem(crRun);
				crRun.text = StringHelper.concatChar("", ValueConverter.cloneValue(breaks[0]));
				crRun.paragraphIndex = paraIndex++;
			}
		}
	}

	/**
	 * Rewind the text builder to prepare it for formatting.
	 */
	void reset() {
		// Only the cursor is rewound; segments split by an earlier pass stay split.
		seekRun(0);
		this.pendingLength = 0;
		this.charOffset = 0;
	}

	/**
	 * Check if there are no segments in this segment list.
	 * 
	 * @return True if there are no segments in the list.
	 */
	boolean isEmpty() {
		return (runs.size() == 0);
	}

	/**
	 * Check if there is a pending length to process.
	 * 
	 * @return True if there's a positive pending length to process.
	 */
	boolean hasPendingLength() {
		return (pendingLength > 0);
	}

	private void seekRun(int newRunIndex) {
		// An out-of-range index leaves the cursor unchanged, which nextSegment relies on at the
		// end of the list.
		if (newRunIndex < 0 || newRunIndex >= runs.size()) {
			return;
		}
		currentRunIndex = newRunIndex;
		runLength = runs.get_Item(currentRunIndex).text.length();
		runOffset = 0;
	}

	void setPendingLength(int pendingLength) {
		// Throws while a previous length is still pending, so callers must drain it through
		// nextSegment before setting the next one.
		if (hasPendingLength()) {
			throw new PptException("The previous run isn't depleted!");
		}
		this.pendingLength = pendingLength;
	}

	TextSegment nextSegment() {
		// runOffset is 0 on entry, because each branch ends with seekRun.
		while (pendingLength > 0) {
			TextSegment segment = null;

			int remainingLength = runLength - runOffset;
			// The whole rest of the segment is consumed and returned. Past the last segment
			// seekRun does nothing, so any leftover length keeps returning the last segment until
			// it is used up.
			if (pendingLength >= remainingLength) {
				charOffset += remainingLength;

				pendingLength -= remainingLength;

				segment = runs.get_Item(currentRunIndex);
				seekRun(currentRunIndex + 1);
			} else {
				// Only part of the segment is consumed, so it is split and the returned head
				// covers exactly the pending characters. For "hello" with 2 pending, the head
				// keeps "he", the tail "llo" is inserted after it and becomes current, and
				// charOffset grows by 2.
				charOffset += pendingLength;
				runOffset += pendingLength;
				pendingLength = 0;

				TextSegment newRun = new TextSegment(runs.get_Item(currentRunIndex), runOffset);

				segment = runs.get_Item(currentRunIndex);
				runs.insertItem(++currentRunIndex, newRun);

				seekRun(currentRunIndex);

			}

			if (segment != null) {
				return segment;
			}
		}
		return null;
	}

	void applyRunFormats(com.aspose.slides.escher.StyleTextPropAtom textFormat) {
		reset();

		for (com.aspose.slides.escher.TextPFRun paraRun : textFormat.getParagraphRuns()) {
			// The value from getStartPosition serves as this paragraph run's character count.
			setPendingLength((int) paraRun.getStartPosition());

			while (hasPendingLength()) {
				TextSegment segment = nextSegment();
				if (segment != null) {
					segment.depth = (short) paraRun.getIndentLevel();
					segment.paragraphFormat = paraRun.getParagraphStyle();
				}
			}
		}
		// Rewinds so character runs are measured from the start of the text, over segments already
		// split by the paragraph runs.
		reset();

		for (com.aspose.slides.escher.TextStyleContainer charRun : textFormat.getCharacterRuns()) {
			// getRecordOffset serves as this character run's length.
			setPendingLength((int) charRun.getRecordOffset());

			while (hasPendingLength()) {
				TextSegment segment = nextSegment();
				if (segment != null) {
					segment.portionFormat = charRun.getAtomList();
				}
			}
		}
	}

	void applyFontSizes(com.aspose.slides.escher.TextRunList textFormat) {
		reset();

		for (Iterator iterator = textFormat.getEntries().iterator(); iterator.hasNext();) {
			com.aspose.slides.escher.TextRunEntry run = (com.aspose.slides.escher.TextRunEntry) iterator.next();
			// Each entry's length decides which segments take its depth; nothing else is set here.
			setPendingLength((int) run.getLength());

			while (hasPendingLength()) {
				TextSegment textSegment = nextSegment();
				if (textSegment != null) {
					textSegment.depth = (short) run.getDepth();
				}
			}
		}
	}

	void applySpacing(com.aspose.slides.escher.TextStyleRuns textFormat) {
		reset();

		for (com.aspose.slides.escher.TextRunStyle chars : textFormat.getRuns()) {
			setPendingLength((int) chars.getLength());

			while (hasPendingLength()) {
				TextSegment segment = nextSegment();
				if (segment != null) {
					segment.extraFormat = chars.getFormat();
				}
			}
		}
	}

	void applyHyperlinks(List<com.aspose.slides.escher.RecordChild> textFormat, StyleContext context) {
		// A null or empty record list leaves all segments unchanged.
		if (textFormat == null || textFormat.size() < 1) {
			return;
		}

		SortedList<Integer, HyperlinkRange> rangeMap = new SortedList<Integer, HyperlinkRange>();
		com.aspose.slides.escher.HyperlinkTarget target = null;
		boolean isHyperlink = false;
		for (int index = 0; index < textFormat.size(); ++index) {
			if (textFormat.get_Item(index) instanceof com.aspose.slides.escher.HyperlinkInfo) {
				com.aspose.slides.escher.HyperlinkInfo linkAtom = (com.aspose.slides.escher.HyperlinkInfo) textFormat.get_Item(index);
				target = linkAtom.getTarget();
				// The id is read as an unsigned 32-bit value, so any nonzero id arms the next text
				// range; target is replaced even when the id is zero.
				if (target != null && ((target.getHyperlinkId() & 0x00000000FFFFFFFFL) > 0)) {
					isHyperlink = true;
				}
			} else if (textFormat.get_Item(index) instanceof com.aspose.slides.escher.TextRange) {
				// Only the first TextRange after an arming HyperlinkInfo is used, and it disarms
				// the flag even when its length is zero.
				if (isHyperlink) {
					isHyperlink = false;
					com.aspose.slides.escher.TextRange range = (com.aspose.slides.escher.TextRange) textFormat.get_Item(index);

					int rangeLength = range.getEnd() - range.getStart();
					if (rangeLength > 0) {
						HyperlinkRange link = new HyperlinkRange();
						link.length = rangeLength;
						link.target = target;

						// Ranges are keyed, and later walked, in order of start position.
						rangeMap.addItem(Integer.valueOf(range.getStart()), link.copy());
					}
				}
			}
		}

		if (rangeMap.size() > 0) {
			reset();

			for (KeyValuePair<Integer, HyperlinkRange> item : rangeMap) {
				// Skips forward to the range start; if an earlier range already ran past it, the
				// link starts at the current position. A range at 3 of length 4, reached from
				// offset 0, consumes 3 characters and then links the next 4.
				if (charOffset < item.getKey()) {
					setPendingLength(item.getKey() - charOffset);
				}

				while (hasPendingLength()) {
					nextSegment();
				}

				setPendingLength(item.getValue().length);

				// One Hyperlink object is shared by all segments of the range.
				Hyperlink link = HyperlinkConverter.createHyperlink(item.getValue().target, context);
				while (hasPendingLength()) {
					TextSegment segment = nextSegment();
					if (segment != null) {
						segment.hyperlink = link;
					}
				}
			}
		}
	}

	void fillTextFrame(TextFrame dstTextFrame, com.aspose.slides.escher.RecordList records, IFontData[] fonts,
			Dictionary<Integer, PPImage> resolver, ParagraphFormat linStyle) {
		IParagraphCollection paragraphs = dstTextFrame.getParagraphs();
		paragraphs.clear();

		if (isEmpty()) {
			return;
		}

		// Drop the final character of the last run, the paragraph break that closes the text.
		final int segCount = runs.size();
		// The last segment is the closing break added by the constructor. A one-character segment
		// can never be split, so this always leaves it empty.
		runs.get_Item(segCount - 1).text = StringHelper.removeFrom(runs.get_Item(segCount - 1).text,
				runs.get_Item(segCount - 1).text.length() - 1);

		int paraIndex = -1;
		Paragraph para = null;

		com.aspose.slides.escher.TextParagraphProperties curParaFormat = null;
		com.aspose.slides.escher.AtomList curPortionFormat = null;
		com.aspose.slides.escher.TextExtraFormat curCharsFormat = null;
		ParagraphFormat workParaFormat = null;
		PortionFormat workPortionFormat = null;
		boolean paraFormatted = false;
		for (int runIndex = 0; runIndex < segCount; ++runIndex) {
			TextSegment segment = runs.get_Item(runIndex);

			// A run holding only a paragraph break becomes an empty portion.
			if ((segment.text.length() == 1) && (segment.text.charAt(0) == '\r')) {
				// For "ab\rc" this gives paragraphs ["ab", ""] and ["c", ""].
				segment.text = "";
			}

			// Format objects are rebuilt only when the segment's record reference changes; depth
			// comes from the segment where that change happens.
			if (curParaFormat != segment.paragraphFormat) {
				curParaFormat = segment.paragraphFormat;
				if (curParaFormat != null) {
					workParaFormat = new ParagraphFormat(linStyle, dstTextFrame.getParagraphs());
					ParagraphFormatConverter2.applyParagraphRecord(curParaFormat, workParaFormat, fonts);
					workParaFormat.setDepth(segment.depth);
				} else {
					workParaFormat = null;
				}
			}

			if (curPortionFormat != segment.portionFormat) {
				curPortionFormat = segment.portionFormat;
				if (curPortionFormat != null) {
					workPortionFormat = new PortionFormat((Portion) null);
					ParagraphFormatConverter2.applyPortionRecord(curPortionFormat, workPortionFormat, fonts);
					if (curPortionFormat.getPictureBullet() != null) {
						// The picture bullet goes into the paragraph format built just above.
						BulletPictureConverter.applyPictureBullet(workParaFormat, curPortionFormat.getPictureBullet(), records, resolver);
					}
				} else {
					workPortionFormat = null;
				}
			}

			if (curCharsFormat != segment.extraFormat) {
				curCharsFormat = segment.extraFormat;
			}

			// A new paragraph starts each time the paragraph index changes.
			if (paraIndex != segment.paragraphIndex) {
				paraFormatted = false;
				paraIndex = segment.paragraphIndex;

				para = new Paragraph();
				paragraphs.add(para);
				para.getPortions().clear();
			}

			// The paragraph format is copied once, from the first segment that has one; until then
			// each segment's depth is set directly.
			if (!paraFormatted) {
				if (workParaFormat != null) {
					((ParagraphFormat) para.getParagraphFormat()).copyFrom(workParaFormat);
					paraFormatted = true;
				}

				para.getParagraphFormat().setDepth(segment.depth);
			}

			Portion portion = new Portion(segment.text);
			para.getPortions().add(portion);
			if (workPortionFormat != null) {
				((PortionFormat) portion.getPortionFormat()).copyFrom(workPortionFormat);
			}

			if (segment.hyperlink != null) {
				// Hyperlinks attached by applyHyperlinks end up on each portion built from a
				// linked segment.
				portion.getPortionFormat().setHyperlinkClick(segment.hyperlink);
			}
		}
	}
}
