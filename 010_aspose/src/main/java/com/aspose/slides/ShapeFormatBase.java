/*
 * Base state for a shape's format: two ElementEntry lists, an optional root entry, and many
 * numeric and text settings, each starting at a sentinel value of -1, NaN or null. The constructor
 * takes an effect context and builds separate fill and line contexts from this object. Subclasses
 * reach those contexts through getFillBlock and getLineBlock.
 */
package com.aspose.slides;

abstract class ShapeFormatBase {
	/**
	 * Both lists are created once and have no setter, so callers change them only through the
	 * returned ConditionList.
	 */
	private ConditionList frontElements = new ConditionList();
	private ConditionList backElements = new ConditionList();
	/**
	 * There is no root entry until setRootElement is called, so getRootElement can return null.
	 */
	private ElementEntry rootElement;
	/**
	 * NaN marks an unset width. Test for it with Float.isNaN, because NaN never equals itself.
	 */
	private float lineWidth = Float.NaN;
	/**
	 * materialPreset starts at 0 rather than the -1 used by every other byte field here.
	 */
	private byte materialPreset = 0;
	private boolean hasLightRig = false;
	/**
	 * These fields are package-visible and have no setters, so code in the same package can
	 * replace the fill and line contexts directly.
	 */
	SlideContext fillBlock;
	SlideContext lineBlock;
	/**
	 * extrusionHeight, depthValue and trailingValue all start at -1 until they are set.
	 */
	private long extrusionHeight = -1;
	private long depthValue = -1;
	private byte cameraIndex = -1;
	private long trailingValue = -1;
	/**
	 * scaleX starts as NaN but scaleY starts at 1, so a fresh object reports a vertical scale of 1
	 * and no horizontal scale.
	 */
	private float scaleX = Float.NaN;
	private float scaleY = 1;
	/**
	 * Each of the four margins starts as NaN and must be set on its own.
	 */
	private float marginLeft = Float.NaN;
	private float marginRight = Float.NaN;
	private float marginTop = Float.NaN;
	private float marginBottom = Float.NaN;
	private boolean locked = false;
	private byte alignment = -1;
	private byte verticalAlign = -1;
	private byte fontName = -1;
	private String altText = null;
	private String titleText = null;
	private byte wrapMode = -1;
	private byte anchorMode = -1;
	/**
	 * presetIndex and rotation are the only int fields, and both start at -1.
	 */
	private int presetIndex = -1;
	private int rotation = -1;
	private byte autoFit = -1;
	private byte shadowMode = -1;
	private byte reflectMode = -1;
	/**
	 * The constructor assigns this field, and setEffectBlock can replace it later.
	 */
	private SlideContext effectBlock = null;

	public SlideContext getFillBlock() {
		return fillBlock;
	}

	public SlideContext getLineBlock() {
		return lineBlock;
	}

	public ConditionList getFrontElements() {
		return frontElements;
	}

	public ConditionList getBackElements() {
		return backElements;
	}

	public ElementEntry getRootElement() {
		return rootElement;
	}

	public void setRootElement(ElementEntry value) {
		rootElement = value;
	}

	public float getLineWidth() {
		return lineWidth;
	}

	public void setLineWidth(float value) {
		lineWidth = value;
	}

	public byte getMaterialPreset() {
		return materialPreset;
	}

	public void setMaterialPreset(byte value) {
		materialPreset = value;
	}

	public boolean hasLightRig() {
		return hasLightRig;
	}

	public void setHasLightRig(boolean value) {
		hasLightRig = value;
	}

	public long getDepthValue() {
		return depthValue;
	}

	public void setDepthValue(long value) {
		depthValue = value;
	}

	public byte getCameraIndex() {
		return cameraIndex;
	}

	public void setCameraIndex(byte value) {
		cameraIndex = value;
	}

	public long getTrailingValue() {
		return trailingValue;
	}

	public void setTrailingValue(long value) {
		trailingValue = value;
	}

	public float getScaleX() {
		return scaleX;
	}

	public void setScaleX(float value) {
		scaleX = value;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setScaleY(float value) {
		scaleY = value;
	}

	public float getMarginLeft() {
		return marginLeft;
	}

	public void setMarginLeft(float value) {
		marginLeft = value;
	}

	public float getMarginRight() {
		return marginRight;
	}

	public void setMarginRight(float value) {
		marginRight = value;
	}

	public float getMarginTop() {
		return marginTop;
	}

	public void setMarginTop(float value) {
		marginTop = value;
	}

	public float getMarginBottom() {
		return marginBottom;
	}

	public void setMarginBottom(float value) {
		marginBottom = value;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean value) {
		locked = value;
	}

	public byte getAlignment() {
		return alignment;
	}

	public void setAlignment(byte value) {
		alignment = value;
	}

	public byte getVerticalAlign() {
		return verticalAlign;
	}

	public void setVerticalAlign(byte value) {
		verticalAlign = value;
	}

	public byte getFontName() {
		return fontName;
	}

	public void setFontName(byte value) {
		fontName = value;
	}

	public String getAltText() {
		return altText;
	}

	public void setAltText(String value) {
		altText = value;
	}

	public String getTitleText() {
		return titleText;
	}

	public void setTitleText(String value) {
		titleText = value;
	}

	public byte getWrapMode() {
		return wrapMode;
	}

	public void setWrapMode(byte value) {
		wrapMode = value;
	}

	public byte getAnchorMode() {
		return anchorMode;
	}

	public void setAnchorMode(byte value) {
		anchorMode = value;
	}

	public int getPresetIndex() {
		return presetIndex;
	}

	public void setPresetIndex(int value) {
		presetIndex = value;
	}

	public byte getAutoFit() {
		return autoFit;
	}

	public void setAutoFit(byte value) {
		autoFit = value;
	}

	public byte getShadowMode() {
		return shadowMode;
	}

	public void setShadowMode(byte value) {
		shadowMode = value;
	}

	public byte getReflectMode() {
		return reflectMode;
	}

	public void setReflectMode(byte value) {
		reflectMode = value;
	}

	SlideContext getEffectBlock() {
		return effectBlock;
	}

	void setEffectBlock(SlideContext value) {
		effectBlock = value;
	}

	public int getRotation() {
		return rotation;
	}

	public void setRotation(int value) {
		rotation = value;
	}

	public long getExtrusionHeight() {
		return extrusionHeight;
	}

	public void setExtrusionHeight(long value) {
		extrusionHeight = value;
	}

	ShapeFormatBase(SlideContext effectBlock) {
		this.effectBlock = effectBlock;
		// this is passed to SlideContext before lineBlock is assigned, so neither context may read
		// lineBlock from it while it is being constructed. Each format gets two distinct context
		// instances.
		fillBlock = new SlideContext(this);
		lineBlock = new SlideContext(this);
	}
}
