/*
 * Links an animation effect to the shape or text range that contentId names, looking the id up
 * first in the anim context's shape map and then in its fill map. A shape hit only sets the timing
 * shape. A fill hit with a valid index and a CellFormat owner also registers a new attached stream
 * in the slide's main sequence and limits the effect to that single index.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.office.slides.internal.types.TypeHelper;
import com.belvovio.parser.internal.core.office.slides.ms.System.StringHelper;

class EffectApplier {
	public static void apply(AnimEffect animEffect, String contentId, AnimContext animContext) {
		if (animEffect == null) {
			throw new ArgumentNullException("effect");
		}

		// A null or empty id leaves the effect untouched, as does an id that appears in neither
		// map.
		if (StringHelper.isNullOrEmpty(contentId)) {
			return;
		}

		// The shape map is checked first, so an id found in both maps takes this path.
		if (animContext.getShapeMap().containsKey(contentId)) {
			animEffect.getTiming().setShape((CellFormat) animContext.getShapeMap().get_Item(contentId));
			return;
		}

		if (animContext.getFillMap().containsKey(contentId)) {
			FillContainer fillContainer = (FillContainer) animContext.getFillMap().get_Item(contentId);
			CellFormat cellFormat = TypeHelper.safeCast(fillContainer.getOwnerItem().getContainer().getParentObject(), CellFormat.class);
			if (cellFormat != null) {
				int index = fillContainer.getIndex();
				// An index of -1, or an owner container whose parent is not a CellFormat, ends the
				// method without changing the effect.
				if (index != -1) {
					animEffect.getTiming().setShape(cellFormat);
					MemoryStream memoryStream = new MemoryStream();
					memoryStream.setShapes((ShapeCollection5) animEffect.getShapes());
					memoryStream.attached = true;
					((EffectSequence) cellFormat.getSlide().getTimeline().getMainSequence()).add(memoryStream);
					memoryStream.getTarget().setEffect(animEffect);
					memoryStream.getTarget().setShape(cellFormat);
					memoryStream.getTarget().getEffects().addItem(animEffect);
					animEffect.getTiming().setStream(memoryStream);
					animEffect.setRange(index, index, fillContainer.getOwnerItem());
					return;
				}
			}

			return;
		}
	}
}
