/*
 * Holds one piece of text together with the paragraph index, depth, format records and hyperlink
 * that TextFrameBuilder2 assigns to it. The splitting constructor divides an existing segment in
 * two, and both halves keep its formatting.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

class TextSegment {
	String text = "";
	int paragraphIndex = 0;
	short depth = 0;
	com.aspose.slides.escher.TextParagraphProperties paragraphFormat = null;
	com.aspose.slides.escher.AtomList portionFormat = null;
	com.aspose.slides.escher.TextExtraFormat extraFormat = null;
	Hyperlink hyperlink = null;

	TextSegment() {

	}

	/**
	 * textSplitIndex must lie from 1 to length minus 1, so both halves are non-empty. For "hello"
	 * and 2, this segment gets "llo" and other keeps "he".
	 */
	TextSegment(TextSegment other, int textSplitIndex) {
		if (textSplitIndex < 1) {
			throw new ArgumentOutOfRangeException("textSplitIndex", "Start index for split the text too small!");
		} else if ((textSplitIndex + 1) > other.text.length()) {
			throw new ArgumentOutOfRangeException("textSplitIndex", StringHelper.concat("Invalid start index for split the text (",
					IntConverter.format(other.text.length()), " by ", IntConverter.format(textSplitIndex), ")!"));
		}

		this.text = StringHelper.substringFrom(other.text, textSplitIndex);
		other.text = StringHelper.substring(other.text, 0, textSplitIndex);
		this.paragraphIndex = other.paragraphIndex;
		this.depth = other.depth;
		// Format records and the hyperlink are shared references, so a later change to one of
		// these objects shows in both halves.
		this.paragraphFormat = other.paragraphFormat;
		this.portionFormat = other.portionFormat;
		this.extraFormat = other.extraFormat;
		this.hyperlink = other.hyperlink;
	}
}
