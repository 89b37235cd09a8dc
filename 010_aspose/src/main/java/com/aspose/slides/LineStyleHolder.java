package com.aspose.slides;

/**
 * Type codes match the other holders: 0 is none, 1 is a direct line, and 2 is a theme line style
 * chosen by index and combined with a color.
 */
class LineStyleHolder {
	/** 
	 Do not cover whole xml format, but we need reserve space for potential 
	 theme element from pptx format. So, when it will be realization there 
	 will be no problem.
	*/
	private byte type = 0;

	public byte getType() {
		return type;
	}

	public void setType(byte value) {
		type = value;
	}


	/** 
	 Line format.
	*/
	private ILineFormat line;

	public ILineFormat getLine() {
		return line;
	}

	public void setLine(ILineFormat value) {
		line = value;
	}


	/** 
	 Adapter for color indexed in color scheme
	*/
	private IColorFormat color;

	public IColorFormat getColor() {
		return color;
	}

	public void setColor(IColorFormat value) {
		color = value;
	}


	/** 
	 Index of indexed color scheme
	*/
	private long reference;

	public long getReference() {
		return reference;
	}

	public void setReference(long value) {
		reference = value;
	}

	/** 
	 Initializes new instance of <see cref="LineStyleHolder"/> class.
	 
	 @param slide "Parent" slide (or master).
	*/
	LineStyleHolder(ISlideComponent slide) {
		line = new LineFormat(slide);
		color = new ColorFormat(slide);
	}

	/**
	 * Returns null for type 0. Type 2 requires theme to be a ThemeEffectiveData and color a
	 * ColorFormat, and the long reference is narrowed to int.
	 */
	FormatSource resolveLine(IBaseSlide slide, IThemeEffectiveData theme) {
		switch (type) {
			case 1:
				return (LineFormat) line;

			case 2:
				ThemeEffectiveData td = (ThemeEffectiveData) theme;
				return td.resolveLineStyle(slide, (int) reference, (ColorFormat) color);
		}
		return null;
	}
}
