/*
 * Moves a shape's timing between Timing XML and SlideTiming. Reading fills the time-node list and
 * copies the build and extension lists; writing emits the time nodes, the sound and the extension
 * list.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.chartxml.Timing;
import com.aspose.slides.chartxml.TimingHolder;

class ShapeStyleSerializer {
	public static void readShapeStyle(ShapeRecord shape, Timing tnLst,
			ParseContext context) {
		if (tnLst == null) {
			return;
		}
		SlideTiming shapeState = shape.getHeader();
		FillPropertiesMapper.readFill(shapeState.getFillList(), tnLst.getTimeNodeList(), context);
		shapeState.setBuildList(tnLst.getBuildList());
		shapeState.setExtensionList(tnLst.getExtensionList());
	}

	public static void writeShapeStyle(SlideTiming shapeState, TimingHolder tnLst,
			List<IShape> backRef, ShapeContext context) {
		if (shapeState == null) {
			return;
		}
		// Nothing is written when there are no time nodes, no sound and no extension list, and in
		// that case tnLst.getTiming() is not called.
		if (shapeState.getFillList().size() == 0 && shapeState.getSoundData() == null
				&& shapeState.getExtLst() == null) {
			return;
		}
		Timing timing = tnLst.getTiming();
		FillPropertiesMapper.writeFill(shapeState.getFillList(), timing.timeNodeList, backRef, context);
		// A sound data array of length 0 counts as no sound.
		if (shapeState.getSoundData() != null && shapeState.getSoundData().getData().length > 0) {
			timing.tnLstFactory.setSound(shapeState.getSoundData());
		}
		timing.extLstFactory.setValue(shapeState.getExtLst());
	}
}
