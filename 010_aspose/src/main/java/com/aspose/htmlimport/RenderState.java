package com.aspose.htmlimport;

/**
 * Plain holder of text rendering settings. Setters store values as given, with no range checks.
 */
public class RenderState
{
	/**
	 * Defaults: zoom 1.5; visible and underline on; bold, strike, hidden, justify and wrap off;
	 * indent and align 0; font null.
	 */
	private float zoom = 1.5f;
	public float getZoom() {
		return zoom;
	}
	public void setZoom(float value) {
		zoom = value;
	}

	private boolean visible = true;
	public boolean getVisible() {
		return visible;
	}
	public void setVisible(boolean value) {
		visible = value;
	}
/**
 Gets or sets the indent.

*/
	private int indent = 0;
	public int getIndent() {
		return indent;
	}
	public void setIndent(int value) {
		indent = value;
	}

/**
 Gets or sets a value indicating whether text is bold.

*/
	private boolean bold = false;
	public boolean getBold() {
		return bold;
	}
	public void setBold(boolean value) {
		bold = value;
	}
/**
 Gets or sets a value indicating whether text is underline.

*/
	private boolean underline = true;
	public boolean getUnderline()
	{
		return underline;
	}
	public void setUnderline(boolean value)
	{
		underline = value;
	}
/**
 Gets or sets the font.

*/
    private FontHandle font = null;
	public Object getFont() {
		return font;
	}
	/**
	 * Casts to FontHandle, so a non-null value of another type throws ClassCastException. Null is
	 * accepted and clears the font.
	 */
	public void setFont(Object value) {
		font = (FontHandle)value;
	}
	
	private boolean strike;
	public boolean getStrike() {
		return strike;
	}
	public void setStrike(boolean value)
	{
		strike = value;
	}
	
	private boolean hidden;
	public boolean getHidden() {
		return hidden;
	}
	public void setHidden(boolean value)
	{
		hidden = value;
	}

	private boolean justify = false;
	public boolean getJustify() {
		return justify;
	}
	
	public void setJustify(boolean value) {
		this.justify = value;
	}

/**
 Gets or sets the horizontal alignment.

*/
	private int align = (int)0;
	public int getAlign() {
		return align;
	}
	public void setAlign(int value)	{
		this.align = value;
	}

/**
 Gets or sets a value indicating whether to wrap text.

*/
	private boolean wrap = false;
	public boolean getWrap() {
		return wrap;
	}
	public void setWrap(boolean value) {
		wrap = value;
	}
}
