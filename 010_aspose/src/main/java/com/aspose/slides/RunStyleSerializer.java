/*
 * Moves an AnimateEffectElement's common behavior, progress, transition, filter and progress list
 * into a FilterBehavior and back. These four values go into the text style, indent, font name and
 * bullet setters.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.chartxml.AnimateEffectElement;

class RunStyleSerializer {
    public static void readRunStyle(FilterBehavior runStyle, AnimateEffectElement animEfFactory, ParseContext context) {
        // A null element is skipped on read only; writeRunStyle dereferences its element at once.
        if (animEfFactory == null)
            return;
        BaseElementMapper.read(runStyle, animEfFactory.getCommonBehavior(), context);
        runStyle.setTextStyleSource(animEfFactory.getProgress());
        runStyle.setIndentLevel(animEfFactory.getTransition());
        runStyle.setFontNameValue(animEfFactory.getFilter());
        runStyle.setBulletChar(animEfFactory.getProgressList());
    }

    public static void writeRunStyle(FilterBehavior runStyle, AnimateEffectElement animEfFactory, List<IShape> backRef, ShapeContext context) {
        BaseElementMapper.write(runStyle, animEfFactory.getCommonBehavior(), backRef, context);
        // The progress value goes back through effectValueAccessor rather than through a setter on
        // the element itself.
        animEfFactory.effectValueAccessor.setTimeList(runStyle.getTextStyleSource());
        animEfFactory.setTransition(runStyle.getIndentLevel());
        animEfFactory.setFilter(runStyle.getFontNameValue());
        animEfFactory.setProgressList(runStyle.getBulletChar());
    }
}
