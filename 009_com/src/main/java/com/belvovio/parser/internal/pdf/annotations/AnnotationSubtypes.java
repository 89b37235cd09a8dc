/*
 * Holds a fixed set of annotation subtype names in a private ContentOperatorSet. The class
 * declares no other members.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.core.annotations.internal.util.ContentOperatorSet;

public class AnnotationSubtypes
{
	/**
	 * Both the "Polyline" and "PolyLine" spellings are entries in the set.
	 */
	private static final ContentOperatorSet subtypeNames = new ContentOperatorSet("Text", "Circle", "Polygon",
			"Polyline", "PolyLine", "Line", "Square", "FreeText", "Highlight", "Underline",
            "Squiggly", "StrikeOut", "Caret", "Ink", "Link", "Popup", "FileAttachment", "Sound", "Movie", "Screen", "Widget", "Watermark",
			"TrapNet", "PrinterMark",
              "Stamp"
	);
}
