/*
 * Declares how a box is built from style data: applying explicit, inherited, default and border
 * styles for a document path, setting children, tag name and border, returning the box, and
 * resetting.
 */
package com.aspose.layout.box;

import com.aspose.defaultstyles.core.BoxStyle;
import com.aspose.defaultstyles.style.BorderSide;
import com.aspose.slides.Collections.IList;

public interface BoxRenderer
{
	void applyStyle(BoxStyle style, String documentPath);

	Box getBox();

	void applyInherited(BoxStyle style, String documentPath);

	void applyDefault(BoxStyle style, String documentPath);

	void applyBorder(BoxStyle style, String documentPath, BorderSide borderSide);

	void setChildren(IList children);

	void setTagName(String tagName);

	void setBorder(BorderSide borderSide);

	void reset();
}
