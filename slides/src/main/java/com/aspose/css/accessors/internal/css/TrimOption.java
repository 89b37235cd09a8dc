/*
 * Mutable holder for a trim option, made of clip and ellipsis flags and a text value.
 */
package com.aspose.css.accessors.internal.css;

public class TrimOption {
	
	public boolean isClip() {
		return isClip;
	}
	
	public void setClip(boolean clip) {
		isClip = clip;
	}
	
	public boolean isEllipsis() {
		return isEllipsis;
	}
	
	public void setEllipsis(boolean ellipsis) {
		isEllipsis = ellipsis;
	}
	
	public String getText() {
		return text;
	}
	
	public void setText(String value) {
		text = value;
	}

	/**
	 * Ellipsis wins when both flags are set; with neither set, the text is printed between single
	 * quotes, so text abc prints 'abc'.
	 */
	@Override
	public String toString() {
		com.aspose.slides.ms.convert.text.TextBuilder builder = new com.aspose.slides.ms.convert.text.TextBuilder();
		if (isEllipsis()) {
			builder.append("ellipsis");
		} else if (isClip()) {
			builder.append("clip");
		} else {
			builder.appendFormat("\'{0}\'", getText());
		}
		return builder.toString();
	}

	private boolean isClip;
	private boolean isEllipsis;
	private String text;

}
