package com.aspose.slides;

/**
 * Holds either a direct effect (type 1) or a scheme reference made of a color and an index (type
 * 2). Type 0 means neither, and the serializers switch on these codes.
 */
class EffectStyleHolder {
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
	 Effect format.
	*/
	private IEffectFormat effect;

	public IEffectFormat getEffect() {
		return effect;
	}

	public void setEffect(IEffectFormat value) {
		effect = value;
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
	 Initializes new instance of <see cref="EffectStyleHolder"/> class.
	 
	 @param slide "Parent" slide (or master).
	*/
	EffectStyleHolder(ISlideComponent slide) {
		// Both formats are created up front so readers can fill them without null checks.
		effect = new EffectFormat(slide);
		color = new ColorFormat(slide);
	}
}
