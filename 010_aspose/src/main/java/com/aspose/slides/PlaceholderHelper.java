/*
 * Moves placeholder settings between a shape and a chartxml Placeholder record, in both
 * directions. On the apply side the shape is initialized, its placeholder is registered by index,
 * and the extension list is stored on the layout info. On the read side, only text-holding shapes
 * get a record, which the container page creates and this code fills in.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.PlaceholderContainer;

class PlaceholderHelper {
    public static void applyPlaceholderData(
            IShape placeholder,
            com.aspose.slides.chartxml.Placeholder placeholderDTO,
            ShapeRegistry shapeRegistry
    ) {
        // A missing record leaves the shape untouched and registers nothing.
        if (placeholderDTO == null) {
            return;
        }

        ((Shape) placeholder).initPlaceholder(
                java.lang.Integer.valueOf(placeholderDTO.getOrient()).byteValue(),
                java.lang.Integer.valueOf(placeholderDTO.getSize()).byteValue(),
                java.lang.Integer.valueOf(placeholderDTO.getType()).byteValue(),
                placeholderDTO.getIndex(),
                placeholderDTO.hasCustomPrompt()
        );
        // This must run after initPlaceholder, because it registers whatever getPlaceholder()
        // returns once the shape has been initialized.
        shapeRegistry.addPlaceholder(placeholderDTO.getIndex(), placeholder.getPlaceholder());

        // The custom-prompt flag goes through initPlaceholder above, so only the extension list is
        // set here.
        applyPlaceholderFormat(placeholder.getPlaceholder(), placeholderDTO);
    }

    private static void applyPlaceholderFormat(
            IPlaceholder placeholder,
            com.aspose.slides.chartxml.Placeholder placeholderDTO
    ) {
        // Casts to the concrete Placeholder class, so the shape's placeholder must be that class.
        PlaceholderLayoutInfo layoutInfo = ((Placeholder) placeholder).getLayoutInfo();
        layoutInfo.setExtLst(placeholderDTO.getExtLst());
    }

    public static void readPlaceholderData(
            IShape placeholder,
            PlaceholderContainer page
    ) {
        // Shapes that are not text holders return before any record is created, so the page gets
        // nothing for them.
        if (!placeholder.isTextHolder()) {
            return;
        }

        com.aspose.slides.chartxml.Placeholder placeholderDTO = page.createPlaceholder();
        placeholderDTO.setIndex(placeholder.getPlaceholder().getIndex());
        placeholderDTO.setOrient(placeholder.getPlaceholder().getOrientation());
        placeholderDTO.setSize(placeholder.getPlaceholder().getSize());
        placeholderDTO.setType(placeholder.getPlaceholder().getType());

        readPlaceholderFormat(placeholder.getPlaceholder(), placeholderDTO);
    }

    private static void readPlaceholderFormat(
            IPlaceholder placeholder,
            com.aspose.slides.chartxml.Placeholder placeholderDTO
    ) {
        PlaceholderLayoutInfo layoutInfo = ((Placeholder) placeholder).getLayoutInfo();
        placeholderDTO.setHasCustomPrompt(layoutInfo.hasCustomPrompt());
        // Loads the layout's extension list into the record's existing extLst rather than
        // replacing the field.
        placeholderDTO.extLst.load(layoutInfo.getExtLst());
    }
}
