package com.belvovio.parser.internal.chart.render;

/**
 * Shape-level lock settings, text elements, a hidden flag and a text element lookup by name.
 */
public interface ShapeProperties extends PictureFrame
{
	/**
	 * Returns the shape lock settings.
	 * @return The shape lock settings
	 */
	ShapeLockSettings getLockSettings();

	TextElement2 getTextElement();
	
	boolean isHidden();
	void setHidden(boolean value);
	
	TextElement2 getTextElementByName(String name);

	boolean hasName();
}
