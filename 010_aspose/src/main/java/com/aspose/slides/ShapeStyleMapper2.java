/*
 * Maps a command animation element to and from a CommandBehavior. BaseElementMapper handles the
 * shared behavior first, then the type and command values are copied across, and write mirrors
 * read.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.chartxml.CommandElement;

class ShapeStyleMapper2 {
    public static void read(CommandBehavior state, CommandElement element, ParseContext context) {
        // A null element returns at once and leaves the state unchanged.
        if (element == null) {
            return;
        }

        BaseElementMapper.read(state, element.getBehavior(), context);

        state.setType(element.getType());
        state.setCmd(element.getCmd());
    }

    public static void write(CommandBehavior state, CommandElement element, List<IShape> shapeList, ShapeContext context) {
        BaseElementMapper.write(state, element.getBehavior(), shapeList, context);

        element.setType(state.getType());
        element.setCmd(state.getCmd());
    }
}
