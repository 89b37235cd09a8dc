/*
 * Maps a rotation animation element to and from a PictureState. BaseElementMapper handles the
 * shared behavior first, then the by, from and to minute values are copied across one to one, and
 * write mirrors read in the same order.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.chartxml.AnimateRotationElement;

class FillStyleMapper {
    public static void read(PictureState state, AnimateRotationElement element, ParseContext context) {
        // A null element returns at once and leaves the state unchanged.
        if (element == null) {
            return;
        }

        BaseElementMapper.read(state, element.getBehavior(), context);

        state.setByMinutes(element.getByMinutes());
        state.setFromMinutes(element.getFromMinutes());
        state.setToMinutes(element.getToMinutes());
    }

    public static void write(PictureState state, AnimateRotationElement element, List<IShape> shapeList, ShapeContext context) {
        BaseElementMapper.write(state, element.getBehavior(), shapeList, context);

        element.setByMinutes(state.getByMinutes());
        element.setFromMinutes(state.getFromMinutes());
        element.setToMinutes(state.getToMinutes());
    }
}
