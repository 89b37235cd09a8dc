/*
 * Write-only lock settings, with eleven setters covering actions from group and selection to
 * arrowhead, shape type and text edit. No matching getters are declared here.
 */
package com.belvovio.parser.internal.chart.render;

public interface ShapeLockSettings extends ShapeMarker
{
	void setGroupLocked(boolean value);
	void setSelectionLocked(boolean value);
	void setRotationLocked(boolean value);
	void setAspectRatioLocked(boolean value);
	void setMoveLocked(boolean value);
	void setResizeLocked(boolean value);
	void setPointEditLocked(boolean value);
	void setHandleAdjustLocked(boolean value);
	void setArrowheadLocked(boolean value);
	void setShapeTypeLocked(boolean value);
	void setTextEditLocked(boolean value);
}
