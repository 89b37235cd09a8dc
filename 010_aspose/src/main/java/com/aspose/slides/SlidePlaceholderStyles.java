/*
 * Tracks one slide's placeholder shapes. It can look them up by index or by a grouped type code,
 * and it attaches or removes change handlers on their text styles and text frames. It also applies
 * stored title and body formats to paragraphs. The listener methods act only on placeholder shapes
 * whose slide's placeholderStyles is this instance.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;

class SlidePlaceholderStyles {
    private BaseSlide slide;

    /**
     * Null until assigned. The apply methods skip a style while it is null.
     */
    FormatChangeListener bodyStyle;
    FormatChangeListener titleStyle;

    /**
     * Both event objects are built at construction and hold this instance. The listener methods
     * below add to and remove from placeholderChangeHandler.
     */
    final com.aspose.slides.runtime.core.ChangeEvent<FormatChangeListener> styleChangeHandler = new BodyStyleChangeHandler(this);
    final com.aspose.slides.runtime.core.ChangeEvent<FormatChangeListener> placeholderChangeHandler = new PlaceholderChangeHandler(this);

    SlidePlaceholderStyles(BaseSlide slide) {
        this.slide = slide;
    }

    Shape getShapeByPlaceholder(Placeholder placeholder) {
        return slide.findPlaceholderShape(placeholder.getIndex());
    }

    Shape getShapeForType(IPlaceholder placeholder, Placeholder rawPlaceholder) {
        byte type = placeholder.getType();
        // Title and CenteredTitle collapse to 0. The body-like types collapse to 1. Codes 4 to 7
        // and 14 pass through unchanged. For example, Diagram (12) searches for type 1, while
        // Footer (6) searches for 6.
        switch (type) {
            case 0: // Title
            case 2: // CenteredTitle
                type = 0;
                break;
            case 1: // Body
            case 3: // Subtitle
            case 8: // Object
            case 9: // Chart
            case 10: // Table
            case 11: // ClipArt
            case 12: // Diagram
            case 13: // Media
            case 15: // Picture
                type = 1;
                break;
        }
        return slide.findPlaceholderShapeByType(type);
    }


    void attachTextStyleListeners(BaseSlide slide) {
        // Handlers go only on placeholder shapes that are AutoShapes and have a text frame.
        // Calling this twice adds a second set of handlers.
        for (Object sh : slide.getShapeList()) {
            Shape shape = (Shape) sh;
            if ((Placeholder) shape.getPlaceholder() != null) {
                AutoShape autoShape = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(shape, AutoShape.class);
                if (autoShape != null && autoShape.getTextFrame() != null) {
                    TextFrame textFrame = (TextFrame) autoShape.getTextFrame();
                    TextStyle textStyle = (TextStyle) textFrame.getTextFrameFormat().getTextStyle();
                    textStyle.formatChanged.add(new TextStyleChangeHandler(this));
                    placeholderChangeHandler.add(new TextFrameChangeHandler(this, textFrame));
                }
            }
        }
    }

    void removeListeners(IShape shape) {
        // Skips shapes without a placeholder and shapes whose slide uses a different styles
        // instance. The cast assumes that getSlide() returns a BaseSlide.
        if (shape.getPlaceholder() == null || ((BaseSlide) shape.getSlide()).placeholderStyles != this) {
            return;
        }

        // This uses a type check and then a direct cast, whereas addListeners relies on a cast
        // that gives null.
        if (com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.isInstanceOf(shape, AutoShape.class)) {
            AutoShape autoShape = (AutoShape) shape;
            TextFrame textFrame = (TextFrame) autoShape.getTextFrame();
            if (textFrame != null) {
                TextStyle textStyle = (TextStyle) textFrame.getTextFrameFormat().getTextStyle();
                textStyle.formatChanged.remove(new TextStyleRemoveHandler(this));
                placeholderChangeHandler.remove(new TextFrameRemoveHandler(this, textFrame));
            }
        }
    }

    void addListeners(IShape shape) {
        if (shape.getPlaceholder() == null || ((BaseSlide) shape.getSlide()).placeholderStyles != this) {
            return;
        }

        AutoShape autoShape = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(shape, AutoShape.class);
        if (autoShape != null) {
            TextFrame textFrame = (TextFrame) autoShape.getTextFrame();
            if (textFrame != null) {
                TextStyle textStyle = (TextStyle) textFrame.getTextFrameFormat().getTextStyle();
                textStyle.formatChanged.add(new TextStyleAddHandler(this));
                placeholderChangeHandler.add(new TextFrameAddHandler(this, textFrame));
            }
        }
    }

    void applyBodyFormat(ParagraphFormat paragraphFormat) {
        if (bodyStyle != null) {
            bodyStyle.apply(paragraphFormat);
        }
    }

    /**
     * The title style runs first and the body style second, so both apply to a title paragraph.
     */
    void applyTitleFormat(ParagraphFormat paragraphFormat) {
        if (titleStyle != null) {
            titleStyle.apply(paragraphFormat);
        }
        if (bodyStyle != null) {
            bodyStyle.apply(paragraphFormat);
        }
    }

    /**
     * Returns indexes in shape-list order. Duplicates are kept, and the list is empty when the
     * slide has no placeholders.
     */
    List<Long> getPlaceholderIndexes() {
        List<Long> indexes = new List<Long>();

        for (Object obj : slide.getShapeList()) {
            Shape shape = (Shape) obj;
            if (shape.getPlaceholder() != null) {
                indexes.addItem(shape.getPlaceholder().getIndex());
            }
        }

        return indexes;
    }
}
