/*
 * Declares callbacks for entering, leaving and measuring a box, plus reset, current position and
 * finish.
 */
package com.aspose.layout.box;

import com.aspose.slides.internal.system.drawing.PointF;

public interface BoxListener
{
	void onBoxEntered(Box currentBox);

	void onBoxLeft(Box currentBox);

	void onBoxMeasured(Box currentBox);

	void reset();

	PointF getPosition();

	void finish();
}
