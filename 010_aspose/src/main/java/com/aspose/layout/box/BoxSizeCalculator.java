/*
 * Resolves a container box's width, height, left and top against a containing size. Style lengths
 * are converted to pixels by UnitConverter against the containing width for horizontal values and
 * the containing height for vertical ones. An explicit width or height wins. Otherwise, when both
 * opposite offsets are set, the box fills the gap between them minus the spacing from boxInfo.
 * Otherwise the current size is capped at the space left after the box's shift. computeLeft and
 * computeTop are static and do not use boxInfo.
 */
package com.aspose.layout.box;

import com.aspose.layout.util.Preconditions;
import com.aspose.layout.util.UnitConverter;
import com.aspose.slides.internal.system.drawing.SizeF;

/**
 * Helper class for calculating box size.
 * 
 */
public class BoxSizeCalculator {
    private final GraphicFrameData boxInfo;

    /**
     * Initializes a new instance of the BoxSizeCalculator class.
     * 
     * @param boxInfo The box info.
     */
    public BoxSizeCalculator(GraphicFrameData boxInfo) {
        Preconditions.checkNotNull(boxInfo, "boxInfo");
        this.boxInfo = boxInfo;
    }

    /**
     * Computes the width of the box.
     * 
     * @param box The box.
     * @param containingSize The containing size.
     * @return Box width.
     */
    public float computeWidth(ContainerBox box, SizeF containingSize) {
        Preconditions.checkNotNull(box, "box");
        float width;
        float boxShift;

        // An explicit width is converted against the containing width and returned without any
        // cap.
        if (!box.getStyle().getWidth().isAuto()) {
            width = UnitConverter.toPixels(box.getStyle().getWidth(), containingSize.getWidth());
        } else {
            if (!box.getStyle().getLeft().isAuto() && !box.getStyle().getRight().isAuto()) {
                // Stretches between both offsets. For example, containing width 500, left 20,
                // right 30 and spacings 5 and 5 give 440.
                width =
                        containingSize.getWidth()
                                - UnitConverter.toPixels(box.getStyle().getLeft(), containingSize.getWidth())
                                - UnitConverter.toPixels(box.getStyle().getRight(), containingSize.getWidth())
                                - boxInfo.getLeftSpacing(box) - boxInfo.getRightSpacing(box);
            } else {
                // The shift defaults to the X margin; a set left offset replaces it, and otherwise
                // a set right offset does.
                boxShift = box.getMargin().getX();
                if (!box.getStyle().getLeft().isAuto()) {
                    boxShift = UnitConverter.toPixels(box.getStyle().getLeft(), containingSize.getWidth());
                } else if (!box.getStyle().getRight().isAuto()) {
                    boxShift = UnitConverter.toPixels(box.getStyle().getRight(), containingSize.getWidth());
                }

                float availableWidth =
                        containingSize.getWidth() - boxShift - boxInfo.getLeftSpacing(box)
                                - boxInfo.getRightSpacing(box);

                // The preferred width is used only up to what remains. For example, width 500,
                // shift 100 and spacings 10 and 10 leave 380, so a preferred width of 420 becomes
                // 380 while 300 stays 300.
                width = boxInfo.getPreferredWidth(box);
                if (width > availableWidth) {
                    width = availableWidth;
                }
            }
        }

        return width;
    }

    /**
     * Computes the left.
     *
     * @param box The box.
     * @param containingSize Size of the containing.
     * @return Box left.
     */
    public static float computeLeft(ContainerBox box, SizeF containingSize) {
        Preconditions.checkNotNull(box, "box");
        // Falls back to the X margin when both left and right are auto.
        float left = box.getMargin().getX();

        if (!box.getStyle().getLeft().isAuto()) {
            left = UnitConverter.toPixels(box.getStyle().getLeft(), containingSize.getWidth());
        } else if (!box.getStyle().getRight().isAuto()) {
            // Right-anchored: the box's right edge sits at the offset from the containing right
            // edge. For example, 500 − 120 − 30 gives 350.
            left =
                    containingSize.getWidth()
                            - box.getPreferredSize().getWidth()
                            - UnitConverter.toPixels(box.getStyle().getRight(), containingSize.getWidth());
        }

        return left;
    }

    /**
     * Computes the height.
     *
     * @param box The box.
     * @param containingSize Size of the containing.
     * @return Box height.
     */
    public float computeHeight(ContainerBox box, SizeF containingSize) {
        Preconditions.checkNotNull(box, "box");
        // Starts from the box's current height, not a preferred height, so in the auto case that
        // height can only be reduced by the cap below.
        float height = box.getSize().getHeight();

        float boxShift;
        if (!box.getStyle().getHeight().isAuto()) {
            height = UnitConverter.toPixels(box.getStyle().getHeight(), containingSize.getHeight());
        } else {
            if (!box.getStyle().getTop().isAuto() && !box.getStyle().getBottom().isAuto()) {
                // Stretches between the top and bottom offsets minus the top and bottom spacing,
                // mirroring the width case.
                height =
                        containingSize.getHeight()
                                - UnitConverter.toPixels(box.getStyle().getTop(), containingSize.getHeight())
                                - UnitConverter.toPixels(box.getStyle().getBottom(), containingSize.getHeight())
                                - boxInfo.getTopSpacing(box) - boxInfo.getBottomSpacing(box);
            } else {
                boxShift = box.getMargin().getY();
                if (!box.getStyle().getTop().isAuto()) {
                    boxShift = UnitConverter.toPixels(box.getStyle().getTop(), containingSize.getHeight());
                } else if (!box.getStyle().getBottom().isAuto()) {
                    boxShift = UnitConverter.toPixels(box.getStyle().getBottom(), containingSize.getHeight());
                }

                float availableHeight =
                        containingSize.getHeight() - boxShift - boxInfo.getTopSpacing(box)
                                - boxInfo.getBottomSpacing(box);

                if (height > availableHeight) {
                    height = availableHeight;
                }
            }
        }

        return height;
    }

    /**
     * Computes the top.
     * 
     * @param box The box.
     * @param containingSize
     *            Size of the containing.
     * @return Box top.
     */
    public static float computeTop(ContainerBox box, SizeF containingSize) {
        Preconditions.checkNotNull(box, "box");
        // A set top offset wins; otherwise a set bottom offset anchors the box's bottom edge;
        // otherwise the Y margin is used.
        float top = box.getMargin().getY();

        if (!box.getStyle().getTop().isAuto()) {
            top = UnitConverter.toPixels(box.getStyle().getTop(), containingSize.getHeight());
        } else if (!box.getStyle().getBottom().isAuto()) {
            top =
                    containingSize.getHeight()
                            - box.getPreferredSize().getHeight()
                            - UnitConverter.toPixels(box.getStyle().getBottom(), containingSize.getHeight());
        }

        return top;
    }
}
