/*
 * Holds the display settings of one chart data label for layout and rendering: show flags,
 * position, index, rotation, depth, scale, visibility, label and custom text, and shape
 * properties. A ChartElementContext ties the label to the chart model. hasLabelText and
 * hasCustomContent decide whether the label has anything to show; the second one also looks up the
 * owning series through that context. The angle methods sort the package-visible angle field into
 * one of four groups.
 */
package com.aspose.slides;

import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;

class DataLabelModel implements ILabelModel {
    private ChartElementContext dataLabelWrapper;

    private boolean showValue;

    private boolean showCategoryName;

    private boolean showSeriesName;

    private boolean showPercentage;

    private boolean showBubbleSize;

    private boolean showLeaderLines;

    private int position;

    private int index;

    private int rotation;

    private int depth;

    private int scale;

    private boolean visible;

    private String labelText = "";

    private boolean userDefined;

    private String customText;

    private EntryCollection shapeProperties;

    RectangleF textBuffer = new RectangleF();

    RectangleF numberBuffer = new RectangleF();

    PointF fillFormat = PointF.Zero.copy();

    PointF lineFormat = PointF.Zero.copy();

    PointF effectFormat = PointF.Zero.copy();

    /**
     * Not assigned inside this class. The angle methods read it, and at its default of 0.0
     * getAngleQuadrant returns 2.
     */
    double angle;

    boolean hasCustomFormat = false;


    DataLabelModel(ChartModel2 model, Object labels, int index) {
        // The index argument only goes to the context; the model's own index field below starts at
        // 0.
        dataLabelWrapper = new ChartElementContext(model, labels, index, 14);
        showValue = false;
        showCategoryName = false;
        showSeriesName = false;
        showPercentage = false;
        showBubbleSize = false;
        showLeaderLines = false;
        position = 1;
        this.index = 0;
        rotation = 0;
        depth = 1;
        scale = 1;
        // Custom text starts null while labelText starts empty, so readers of getCustomText must
        // allow for null; both content checks below do.
        customText = null;
        visible = true;
        shapeProperties = new EntryCollection();
    }

    ChartElementContext getWrapper() {
        return dataLabelWrapper;
    }

    @Override
    public ElementHandle getElement() {
        return dataLabelWrapper;
    }


    /**
     * True when custom text is non-empty or any of leader lines, category name, percentage, value
     * or bubble size is shown. The series-name flag is not consulted, so a label showing only the
     * series name returns false.
     */
    boolean hasLabelText() {
        if ((getCustomText() != null) && (getCustomText().length() > 0))
            return true;
        else if (isShowLeaderLines() || isShowCategoryName() || isShowPercentage()
                || isShowValue() || isShowBubbleSize())
            return true;
        else
            return false;
    }

    @Override
    public boolean isShowCategoryName() {
        return showCategoryName;
    }

    @Override
    public void setShowCategoryName(boolean value) {
        showCategoryName = value;
    }


    @Override
    public boolean isShowSeriesName() {
        return showSeriesName;
    }


    @Override
    public void setShowSeriesName(boolean value) {
        showSeriesName = value;
    }


    @Override
    public boolean isShowPercentage() {
        return showPercentage;
    }


    @Override
    public void setShowPercentage(boolean value) {
        showPercentage = value;
    }


    @Override
    public boolean isShowBubbleSize() {
        return showBubbleSize;
    }


    @Override
    public void setShowBubbleSize(boolean value) {
        showBubbleSize = value;
    }


    @Override
    public boolean isShowValue() {
        return showValue;
    }


    @Override
    public void setShowValue(boolean value) {
        showValue = value;
    }


    @Override
    public boolean isShowLeaderLines() {
        return showLeaderLines;
    }


    @Override
    public void setShowLeaderLines(boolean value) {
        showLeaderLines = value;
    }


    @Override
    public int getPosition() {
        return position;
    }


    @Override
    public void setPosition(int value) {
        position = value;
    }


    @Override
    public int getIndex() {
        return index;
    }


    @Override
    public void setIndex(int value) {
        index = value;
    }


    @Override
    public int getRotation() {
        return rotation;
    }


    @Override
    public void setRotation(int value) {
        rotation = value;
    }


    @Override
    public int getDepth() {
        return depth;
    }


    @Override
    public void setDepth(int value) {
        depth = value;
    }


    @Override
    public int getScale() {
        return scale;
    }


    @Override
    public void setScale(int value) {
        scale = value;
    }


    @Override
    public String getLabelText() {
        return labelText;
    }


    @Override
    public void setLabelText(String value) {
        labelText = value;
    }


    @Override
    public boolean isVisible() {
        return visible;
    }


    @Override
    public void setVisible(boolean value) {
        visible = value;
    }


    @Override
    public boolean isUserDefined() {
        return userDefined;
    }


    @Override
    public void setUserDefined(boolean value) {
        userDefined = value;
    }


    @Override
    public String getCustomText() {
        return customText;
    }


    @Override
    public void setCustomText(String value) {
        customText = value;
    }


    /**
     * Stricter than hasLabelText. Value, category name, bubble size and non-empty custom text
     * always count. Percentage counts only for an area-type series, and leader lines only for a
     * scatter-type series. Series name never counts.
     */
    boolean hasCustomContent() {

        if ((getCustomText() != null) && (!"".equals(getCustomText())))
            return true;
        if (isShowValue())
            return true;
        if (isShowCategoryName())
            return true;
        if (isShowBubbleSize())
            return true;

        // The series is the chart element itself or, for a data point, its owner's series. For any
        // other element it stays null, and the percentage and leader-line checks cannot return
        // true.
        SeriesModel ser = null;
        if (dataLabelWrapper.getChartElement() instanceof SeriesModel)
            ser = (SeriesModel) dataLabelWrapper.getChartElement();
        else if (dataLabelWrapper.getChartElement() instanceof DataPointModel)
            ser = ((DataPointModel) dataLabelWrapper.getChartElement()).getOwner().getSeries();

        if ((ser != null) && ser.isAreaType() && (isShowPercentage()))
            return true;
        if ((ser != null) && ser.isScatterType() && (isShowLeaderLines()))
            return true;

        return false;
    }

    @Override
    public ItemCollection2 getShapeProperties() {
        return shapeProperties;
    }

    /**
     * Both bounds are exclusive, so an angle exactly equal to either constant is outside the
     * range.
     */
    boolean isAngleInLowerLeft() {
        // -4.71 < theta < -1.57
        if ((angle > -4.71238898038469) && (angle < -1.5707963267948966))
            return true;
        else
            return false;
    }

    /**
     * True for angles in the open range from about -3.1416 up to the epsilon, or below about
     * -6.2832 plus the epsilon. For example, -0.5 gives true, while -5.0 gives false because it
     * lies in neither range.
     */
    boolean isAngleNearStart() {
        double epsilon = 0.008697830681563268;

        if (((angle < epsilon) && (angle > -3.141592653589793))
                || (angle < (-6.283185307179586 + epsilon))) {
            return true;
        } else
            return false;
    }


    /**
     * Combines the two tests into 1 to 4: neither true gives 1, near-start only gives 2, both give
     * 3, lower-left only gives 4. Traced: -5.5 gives 1, -1.0 gives 2, -2.0 gives 3 and -4.0 gives
     * 4.
     */
    int getAngleQuadrant() {
        if (!isAngleInLowerLeft() && !isAngleNearStart())
            return 1;
        else if (!isAngleInLowerLeft() && isAngleNearStart())
            return 2;
        else if (isAngleInLowerLeft() && isAngleNearStart())
            return 3;
        else
            return 4;
    }
}
