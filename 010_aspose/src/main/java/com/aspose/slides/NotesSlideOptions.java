/*
 * Carries notes-slide settings between the slide and a NotesFormat. Background and master-object
 * visibility both start true, and the colour map stays null until it is assigned.
 */
package com.aspose.slides;

@SuppressWarnings("WeakerAccess")
class NotesSlideOptions extends ShapeDescriptor
{
	private boolean showBackground = true;
	private boolean showMasterObjects = true;
	private com.aspose.slides.chartxml.AnimationNode colorMap;
	
	public boolean getShowBackground()
	{
		return showBackground;
	}
	public void setShowBackground(boolean value)
	{
		showBackground = value;
	}
	
	public boolean getShowMasterObjects()
	{
		return showMasterObjects;
	}
	public void setShowMasterObjects(boolean value)
	{
		showMasterObjects = value;
	}
	
	public com.aspose.slides.chartxml.AnimationNode getColorMap()
	{
		return colorMap;
	}
	public void setColorMap(com.aspose.slides.chartxml.AnimationNode value)
	{
		colorMap = value;
	}
}
