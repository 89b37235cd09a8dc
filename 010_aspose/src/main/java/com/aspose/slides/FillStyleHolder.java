package com.aspose.slides;

/**
 * Type codes match the other holders: 0 is none, 1 is a direct fill, and 2 is a theme fill style
 * chosen by index and combined with a color.
 */
class FillStyleHolder {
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
	 Fill format.
	*/
	private IFillFormat fill;

	public IFillFormat getFill() {
		return fill;
	}

	public void setFill(IFillFormat value) {
		fill = value;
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
	 Initializes new instance of <see cref="FillStyleHolder"/> class.
	 
	 @param slide "Parent" slide (or master).
	*/
	FillStyleHolder(ISlideComponent slide) {
		fill = new FillFormat(slide);
		color = new ColorFormat(slide);

		type = 0;
	}

	/**
	 * Returns null for type 0. Type 2 requires theme to be a ThemeEffectiveData and color a
	 * ColorFormat, and the long reference is narrowed to int.
	 */
	IFillParamSource resolveFill(BaseSlide slide, IThemeEffectiveData theme) {
		switch (type) {
			case 1:
				return fill;

			case 2:
				ThemeEffectiveData td = (ThemeEffectiveData) theme;
				return td.resolveFillStyle(slide, (int) reference, (ColorFormat) color);
		}
		return null;
	}

}
