/*
 * Computes horizontal offsets for boxes inside their containers and justifies lines in place.
 * alignOffset positions a single box from its style's align value, while computeLineOffset
 * positions a line from the container's text-align value and may start from a resolved text
 * indent. For justified text, the free width is divided among words that have a trailing space,
 * recursing into nested containers. Each box is shifted right by the space already given to the
 * justifiable words before it and is widened itself, through copyMarginTo and copySizeTo.
 */
package com.aspose.layout.box;

import com.aspose.layout.util.Preconditions;
import com.aspose.layout.util.UnitConverter;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;

/**
 * The GuideValue layout algorithm.
 */
public class GuideValue implements LayoutAlgorithm{
    /**
     * Used only in computeLineOffset, to find the container whose width the text indent is
     * resolved against.
     */
    private final BoxInfo boxFactory = new BoxMeasurer();

    /**
     * Aligns a box within the container.
     *
     * @param box       The box to align.
     * @param container The container the box belongs to.
     * @return The box offset required to align it within the container.
     */
    @Override
    public float alignOffset(Box box, ContainerBox container) {
        Preconditions.requireNotNull(box, "box");
        Preconditions.requireNotNull(container, "container");
        // Any align value other than 1 or 2 leaves the offset at 0. For a container 200 wide and a
        // box 120 wide, case 1 gives 40 and case 2 gives 80. A box wider than its container gives
        // a negative offset.
        float dx = 0;

        switch (box.getStyle().getAlign()) {
            case 1:
                dx = (container.getMinimumSize().getWidth() - box.getPreferredSize().getWidth()) / 2;
                break;
            case 2:
                dx = (container.getMinimumSize().getWidth() - box.getPreferredSize().getWidth());
                break;
        }
        return dx;
    }

    @Override
    public float computeLineOffset(LineContext lineContext, ContainerBox container, boolean checkIsRtl, boolean canStretch) {
        float offset = 0;

        // The indent is resolved against the width of the last container found from this one. It
        // survives only for text-align 0 and 3, because cases 1, 2 and 4 overwrite offset.
        if (checkIsRtl && container.getStyle().getTextIndent().getValue() != 0) {
            ContainerBox lastContainer = boxFactory.findLastContainer(container);
            offset = UnitConverter.resolve(container.getStyle().getTextIndent(), lastContainer.getMinimumSize().getWidth());
        }

        switch (container.getStyle().getTextAlign()) {
            case 0:
                break;
            case 1:
            case 2:
                offset = (container.getMinimumSize().getWidth() - lineContext.getLineSize().getWidth()) / 2;
                break;
            case 3:
                float totalDelta = container.getMinimumSize().getWidth() - offset - lineContext.getLineSize().getWidth();

                float delta = totalDelta / countJustifiableBoxes(lineContext);
                // A stretchable line is left unjustified when the free space exceeds 30% of the width.
                if (canStretch && ((totalDelta / container.getMinimumSize().getWidth()) * 100f) > 30f)
                    break;
                distributeSpace(lineContext, delta);
                break;
            case 4:
                // Right alignment takes the whole free width as the offset, discarding any indent.
                offset = container.getMinimumSize().getWidth() - lineContext.getLineSize().getWidth();
                break;
            default:
                throw new ArgumentOutOfRangeException(StringHelper.format(CultureInfo.getInvariantCulture(), "The container.Style.TextAlign is out of range: {0}", container.getStyle().getTextAlign()));
        }

        return offset;
    }


    private static void distributeSpace(ContainerBox container, float delta) {
        // A zero or negative delta, for example from a line that already fills or overflows its
        // container, leaves all boxes unchanged.
        if (delta <= 0)
            return;

        int m = countJustifiableBoxes(container);
        if (m == 0)
            return;

        // The container is widened by delta times the number of justifiable words in it. For
        // example, 4 words at 15 each make it 60 wider.
        float extraSpacePerWord = delta * m;
        widenBox(container, extraSpacePerWord);
        int prevJustifiedWords = 0;

        for (int child = 0; child < container.getChildren().size(); child++) {

            Box b = (Box) container.getChildren().get_Item(child);

            // Each child moves right by delta for every justified word before it. With delta 15,
            // the first three words move by 0, 15 and 30.
            shiftBoxX(b, prevJustifiedWords * delta);

            WordBox wb = ValueConverter.cast(b, WordBox.class);
            ContainerBox cb = ValueConverter.cast(b, ContainerBox.class);

            if (wb != null && wb.getTrailingSpace()) {
                widenBox(b, delta);
                prevJustifiedWords++;
            } else if (cb != null) {
                // A nested container is widened and spread recursively. The counter then grows by
                // that container's word count, so later siblings shift past all of its words.
                distributeSpace(cb, delta);
                prevJustifiedWords += countJustifiableBoxes(cb);
            }
        }
    }

    private static void shiftBoxX(Box box, float shift) {
        box.copyMarginTo(new PointF(box.getMargin().getX() + shift, box.getMargin().getY()));
    }

    private static void widenBox(Box box, float shift) {
        box.copySizeTo(new SizeF(box.getSize().getWidth() + shift, box.getSize().getHeight()));
    }

    /**
     * Determines how many boxes in a container can be justified,
     * i.e. how many words can be extended when justification is performed.
     *
     * @param container The container to query.
     * @return The number of justifiable boxes.
     */
    private static int countJustifiableBoxes(ContainerBox container) {
        int count = 0;

        for (int child = 0; child < container.getChildren().size(); child++) {

            Box b = (Box) container.getChildren().get_Item(child);
            ContainerBox cb = ValueConverter.cast(b, ContainerBox.class);


            // Nested containers add their own justifiable words. Only word boxes with a trailing
            // space count, so a final word without one is neither counted nor widened.
            if (cb != null)
                count += countJustifiableBoxes(cb);

            WordBox wb = ValueConverter.cast(b, WordBox.class);
            if (wb != null && wb.getTrailingSpace()) {
                count++;
            }
        }

        return count;
    }


}
