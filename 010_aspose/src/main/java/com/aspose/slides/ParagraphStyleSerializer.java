/*
 * Copies an AnimateElement to and from AnimationSetData. Common behavior goes through
 * BaseElementMapper; then the time list, by, from, to, calc mode and value type are moved field by
 * field, in the same order in both directions.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.chartxml.AnimateElement;

class ParagraphStyleSerializer {
	public static void readParagraphStyle(AnimationSetData pStyle, AnimateElement animElFactory,
			ParseContext context) {
		// A missing element leaves pStyle as it was. The write side has no such check and needs a
		// non-null element.
		if (animElFactory == null) {
			return;
		}
		BaseElementMapper.read(pStyle, animElFactory.getCommonBehavior(), context);
		pStyle.setTextStyleSource(animElFactory.getTimeList());
		pStyle.setFontNameValue(animElFactory.getBy());
		pStyle.setBulletChar(animElFactory.getFrom());
		pStyle.setBulletFont(animElFactory.getTo());
		pStyle.setIndentLevel(animElFactory.getCalcMode());
		pStyle.setLevelValue(animElFactory.getValueType());
	}

	public static void writeParagraphStyle(AnimationSetData pStyle, AnimateElement animElFactory,
			List<IShape> backRef, ShapeContext context) {
		BaseElementMapper.write(pStyle, animElFactory.getCommonBehavior(), backRef, context);
		animElFactory.valueAccessor.setTimeList(pStyle.getTextStyleSource());
		animElFactory.setBy(pStyle.getFontNameValue());
		animElFactory.setFrom(pStyle.getBulletChar());
		animElFactory.setTo(pStyle.getBulletFont());
		animElFactory.setCalcMode(pStyle.getIndentLevel());
		animElFactory.setValueType(pStyle.getLevelValue());
	}
}
