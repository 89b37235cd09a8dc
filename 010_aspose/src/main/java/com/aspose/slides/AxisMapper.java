/*
 * Copies axis properties between a parsed chart XML axis element (AxisBase and its subtypes) and
 * the IAxis model. readAxis fills the model from an element, and writeAxis fills an element from
 * the model. Values that IAxis has no property for go through the AxisSettings object of the
 * concrete Axis: readAxisCore fills it on read, and writeAxisDisplayUnit writes it out on save.
 * Both directions cast the IAxis to Axis, so only Axis instances may be passed. One shared name
 * table resolves both the crossing choice and the display unit choice.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.AxisBase;
import com.aspose.slides.chartxml.BuiltInUnitValue;
import com.aspose.slides.chartxml.CategoryAxis;
import com.aspose.slides.chartxml.CategoryAxis2;
import com.aspose.slides.chartxml.ChartAxis;
import com.aspose.slides.chartxml.CustomUnit;
import com.aspose.slides.chartxml.IntValElement;
import com.aspose.slides.chartxml.NamedElement;
import com.aspose.slides.chartxml.NumberFormat2;
import com.aspose.slides.chartxml.ValueAxis;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.binary.Utilities;

/**
 * Internal class. Objects of this type should not be instantiated in user code.
 */
class AxisMapper {
    /**
     * Indexes 0 and 1 are the crossing choices that readAxis accepts, and indexes 2 and 3 are the
     * display unit choices that readAxisCore accepts. Any other index reaches a default branch
     * that throws ParseException.
     */
    private static final DrawingElementNames crossTypeNames = new DrawingElementNames("crosses", "crossesAt",
            "custUnit", "builtInUnit");

    /**
     * Does nothing for a null element. Scaling and axPos are dereferenced without checks, so a
     * non-null element must carry both. Optional elements that are absent leave the matching axis
     * property as it was, but visibility and hasTitle are always assigned.
     */
    public static void readAxis(IAxis axis, AxisBase element, ChartSpace chartSpace) {

        if (element == null) {
            return;
        }

        final ConversionContext context = chartSpace.getContext().getConversionContext();

        readAxisCore(axis, element, context);

        // A present max or min turns the automatic flag off before the value is stored. An absent
        // one never turns it back on, and an absent logBase likewise never clears the logarithmic
        // flag.
        if (element.getScaling().getMax() != null) {
            axis.isAutomaticMaxValue(false);
            axis.setMaxValue(element.getScaling().getMax().getValue());
        }
        if (element.getScaling().getMin() != null) {
            axis.isAutomaticMinValue(false);
            axis.setMinValue(element.getScaling().getMin().getValue());
        }

        if (element.getScaling().getLogBase() != null) {
            axis.isLogarithmic(true);
            axis.setLogBase(element.getScaling().getLogBase().getValue());
        }

        // Value 1 means reversed. writeAxis writes 1 for reversed and 2 otherwise, so any value
        // other than 1 reads as normal order.
        if (element.getScaling().getOrientation() != null) {
            axis.isPlotOrderReversed(element.getScaling().getOrientation().getVal() == 1);
        }

        axis.isVisible(element.getDelete() == null ? true : !element.getDelete().getVal());
        axis.setPosition(element.getAxPos().getVal());
        GridlineConverter.applyGridlines(axis.getMajorGridLinesFormat(), element.getMajorGridlines(), context);
        GridlineConverter.applyGridlines(axis.getMinorGridLinesFormat(), element.getMinorGridlines(), context);
        ChartTitleConverter.applyTitle(axis.getTitle(), element.getTitle(), context);
        axis.hasTitle(element.getTitle() != null);

        if (element.getNumFmt() != null) {
            // A sourceLinked value of 0 means not linked, and any nonzero value means linked.
            axis.isNumberFormatLinkedToSource(element.getNumFmt().getSourceLinked() != 0);
            axis.setNumberFormat(element.getNumFmt().getFormatCode());
        }

        if (element.getMajorTickMark() != null) {
            axis.setMajorTickMark(element.getMajorTickMark().getVal());
        }

        if (element.getMinorTickMark() != null) {
            axis.setMinorTickMark(element.getMinorTickMark().getVal());
        }

        if (element.getTickLblPos() != null) {
            axis.setTickLabelPosition(element.getTickLblPos().getVal());
        }

        AxisFormatUtil.applyAxisFormat(axis.getFormat(), element.getSpPr(), context);
        ChartTextFormatConverter.applyTextFormat(axis.getTextFormat(), element.getTxPr(), context);

        // Crossing settings come from the axis whose axId equals this element's crossAx, not from
        // this element itself. Every plot area child is cast to AxisBase. If several children
        // match, the last one wins, and if none match, the cross type stays unchanged. The crossAx
        // id is then kept in settings, so that writeAxisDisplayUnit can write it back.
        NamedElement[] children = chartSpace.getPlotArea().getChildren();
        for (NamedElement ne : children) {
            AxisBase other = (AxisBase) ne.getElement();
            if (other.getAxId().getVal() == element.getCrossAx().getVal() && other.getCrossing() != null) {
                switch (crossTypeNames.indexOf(other.getCrossing().getName())) {
                    case 0:
                        axis.setCrossType(((IntValElement) other.getCrossing().getElement()).getVal());
                        break;

                    // crossesAt forces cross type 2 and narrows the double to float, so 0.1, for
                    // example, is stored as the nearest float.
                    case 1: {
                        CustomUnit crossAtSettings = (CustomUnit) other.getCrossing().getElement();
                        axis.setCrossType(2);
                        axis.setCrossAt((float) crossAtSettings.getValue());
                        break;
                    }

                    default:
                        throw new ParseException(
                                StringHelper.concat("Unknown element \"", other.getCrossing().getName(), "\""));
                }
            }
        }

        ((Axis) axis).getSettings().setCrossingPosition(element.getCrossAx().getVal());
        if (element.getBaseTimeUnit() != null) {
            axis.setBaseUnitScale(element.getBaseTimeUnit().getVal());
        }
        // A unit of 0 marks the unit as automatic, but 0 is still stored as the value. A unit of 5
        // turns automatic off and stores 5. The minor unit follows the same rule.
        if (element.getMajorUnit() != null) {
            axis.isAutomaticMajorUnit(element.getMajorUnit().getVal() == 0);
            axis.setMajorUnit(element.getMajorUnit().getVal());
        }
        if (element.getMajorTimeUnit() != null) {
            axis.setMajorUnitScale(element.getMajorTimeUnit().getVal());
        }
        if (element.getMinorUnit() != null) {
            axis.isAutomaticMinorUnit(element.getMinorUnit().getVal() == 0);
            axis.setMinorUnit(element.getMinorUnit().getVal());
        }
        if (element.getMinorTimeUnit() != null) {
            axis.setMinorUnitScale(element.getMinorTimeUnit().getVal());
        }
        if (element.getTickLblSkip() != null) {
            axis.setTickLabelSpacing(element.getTickLblSkip().getVal());
            axis.isAutomaticTickLabelSpacing(false);
        }
    }

    /**
     * Moves element values that IAxis lacks into the Axis settings object, together with the
     * display unit. The value range, axis id and extension list are assigned unconditionally.
     */
    private static void readAxisCore(IAxis axis, AxisBase element, ConversionContext context) {
        AxisSettings settings = ((Axis) axis).getSettings();
        if (element.getDispUnits() != null) {
            // A custUnit choice sets display unit 10 and keeps its number in settings, where
            // writeAxisDisplayUnit reads it again. A builtInUnit choice stores its value directly
            // as the display unit.
            switch (crossTypeNames.indexOf(element.getDispUnits().getChoice().getName())) {
                case 2: {
                    CustomUnit englishUnit = (CustomUnit) element.getDispUnits().getChoice().getElement();
                    axis.setDisplayUnit(10);
                    settings.setCustomUnit(englishUnit.getValue());
                    break;
                }
                case 3:
                    axis.setDisplayUnit(((BuiltInUnitValue) element.getDispUnits().getChoice().getElement())
                            .getValue());
                    break;

                default:
                    throw new ParseException(StringHelper.concat("Unknown element \"",
                            element.getDispUnits().getChoice().getName(), "\""));
            }

            DisplayUnitConverter.applyDisplayUnit(((Axis) axis).getDisplayUnitLabel(), element.getDispUnits().getLabel(),
                    context);
            settings.setTitleBody(element.getDispUnits().getTitle());
        }
        settings.setValueRange(element.getScaling().getRange());
        if (element.getAuto() != null) {
            settings.setLabelsVisible(element.getAuto().getVal());
        }
        // CategoryAxis is tested before ChartAxis, so an element of both types gets chart type 1.
        // Any other element type keeps the current chart type, which starts at 1.
        if (element instanceof CategoryAxis) {
            settings.setChartType(1);
        } else if (element instanceof ChartAxis) {
            settings.setChartType(2);
        }
        if (element.getLblAlgn() != null) {
            settings.setCategoryOffset(element.getLblAlgn().getVal());
        }
        if (element.getLblOffset() != null) {
            settings.setTextScale(element.getLblOffset().getVal());
        }
        if (element.getTickMarkSkip() != null) {
            settings.setNumberFormatId(element.getTickMarkSkip().getVal());
        }
        if (element.getNoMultiLvlLbl() != null) {
            settings.setAutoScaled(element.getNoMultiLvlLbl().getVal());
        }
        if (element.getCrossBetween() != null) {
            settings.setGapWidth(element.getCrossBetween().getVal());
        }
        // The axis id replaces the default style code that AxisSettings computes, and
        // writeAxisDisplayUnit writes it back as axId.
        settings.setStyleCode(element.getAxId().getVal());
        settings.setDataRange(element.getExtLst());
    }

    /**
     * Does nothing for a null axis. Most elements are created with getOrCreate only when the model
     * holds a non-automatic or non-default value. Orientation, delete and axPos are always
     * written.
     */
    public static void writeAxis(IAxis axis, AxisBase element, PresentationResourceCache resources) {
        if (axis == null) {
            return;
        }

        element.getScaling().orientationElem.getOrCreate().setVal(axis.isPlotOrderReversed() ? 1 : 2);

        if (!axis.isAutomaticMaxValue()) {
            element.getScaling().maxElem.getOrCreate().setVal(axis.getMaxValue());
        }
        if (!axis.isAutomaticMinValue()) {
            element.getScaling().minElem.getOrCreate().setVal(axis.getMinValue());
        }

        if (axis.isLogarithmic()) {
            element.getScaling().logBaseElem.getOrCreate().setVal(axis.getLogBase());
        }

        element.deleteElem.getOrCreate().setVal(!axis.isVisible());
        element.getAxPos().setVal(axis.getPosition());

        if (axis.getShowMajorGridLines()) {
            GridlineConverter.saveGridlines(axis.getMajorGridLinesFormat(), element.majorGridlinesElem.getOrCreate(),
                    resources);
        }

        if (axis.getShowMinorGridLines()) {
            GridlineConverter.saveGridlines(axis.getMinorGridLinesFormat(), element.minorGridlinesElem.getOrCreate(),
                    resources);
        }

        if (axis.hasTitle()) {
            ChartTitleConverter.saveTitle(axis.getTitle(), element.titleElem, resources);
        }

        // nullToEmpty makes a null format count as empty, so neither null nor "" creates a numFmt
        // element.
        if (!"".equals(StringHelper.nullToEmpty(axis.getNumberFormat()))) {
            NumberFormat2 numFmt = element.numFmtElem.getOrCreate();
            numFmt.setSourceLinked(axis.isNumberFormatLinkedToSource() ? (byte) 1 : 0);
            numFmt.setFormatCode(axis.getNumberFormat());
        }

        // A tick mark of 0, or a label position of 2, writes no element. On a later read the
        // absent element then leaves the model value untouched.
        if (axis.getMajorTickMark() != 0) {
            element.majorTickMarkElem.getOrCreate().setVal(axis.getMajorTickMark());
        }

        if (axis.getMinorTickMark() != 0) {
            element.minorTickMarkElem.getOrCreate().setVal(axis.getMinorTickMark());
        }

        if (axis.getTickLabelPosition() != 2) {
            element.tickLblPosElem.getOrCreate().setVal(axis.getTickLabelPosition());
        }

        // When tickLblSkipElem is null, spacing is never written. The mask reads the int as
        // unsigned 32-bit, so -1 becomes 4294967295 before Utilities narrows it.
        if (element.tickLblSkipElem != null) {
            if (!axis.isAutomaticTickLabelSpacing()) {
                element.tickLblSkipElem.getOrCreate()
                        .setVal(Utilities.unsignedShortFromLong(axis.getTickLabelSpacing() & 0xFFFFFFFFL));
            }
        }

        AxisFormatUtil.loadAxisFormat(axis.getFormat(), element.spPrElem, resources);
        ChartTextFormatConverter.saveTextFormat(axis.getTextFormat(), element.txPrElem, resources);

        // Units are written only when not automatic. A nonzero unit scale goes out with its unit,
        // and a nonzero base scale is always written.
        if (element instanceof ChartAxis) {
            ChartAxis chartAxis = (ChartAxis) element;

            if (!axis.isAutomaticMajorUnit()) {
                if (axis.getMajorUnitScale() != 0) {
                    chartAxis.majorUnitScaleElem.getOrCreate().setVal(axis.getMajorUnitScale());
                }

                chartAxis.majorUnitElem.getOrCreate().setVal(axis.getMajorUnit());
            }

            if (!axis.isAutomaticMinorUnit()) {
                if (axis.getMinorUnitScale() != 0) {
                    chartAxis.minorUnitScaleElem.getOrCreate().setVal(axis.getMinorUnitScale());
                }

                chartAxis.minorUnitElem.getOrCreate().setVal(axis.getMinorUnit());
            }

            if (axis.getBaseUnitScale() != 0) {
                chartAxis.baseTimeUnitElem.getOrCreate().setVal(axis.getBaseUnitScale());
            }
        }

        if (element instanceof ValueAxis) {
            ValueAxis valueAxis = (ValueAxis) element;
            if (!axis.isAutomaticMajorUnit()) {
                valueAxis.majorUnitElem.getOrCreate().setVal(axis.getMajorUnit());
            }
            if (!axis.isAutomaticMinorUnit()) {
                valueAxis.minorUnitElem.getOrCreate().setVal(axis.getMinorUnit());
            }
        }

        writeAxisDisplayUnit(axis, element, resources);
    }

    /**
     * Writes the crossAx id, the subtype-specific AxisSettings values, label visibility, the
     * number format id, the axis id, the value range and the extension data, as well as the
     * display unit.
     */
    private static void writeAxisDisplayUnit(IAxis axis, AxisBase element, PresentationResourceCache resources) {
        AxisSettings settings = ((Axis) axis).getSettings();
        element.getCrossAx().setVal(settings.getCrossingPosition());

        if (element instanceof ValueAxis) {
            ValueAxis valueAxis = (ValueAxis) element;
            // Display unit 0 writes no dispUnits element. Code 10 selects the custUnit child with
            // the number stored in settings, and any other code selects builtInUnit with the code
            // itself.
            if (axis.getDisplayUnit() != 0) {
                valueAxis.dispUnitsElem.getOrCreate();

                if (axis.getDisplayUnit() == 10) {
                    ((CustomUnit) valueAxis.getDispUnits().choiceElem.getOrCreateChild("custUnit").getElement())
                            .setValue(settings.getCustomUnit());
                } else {
                    ((BuiltInUnitValue) valueAxis.getDispUnits().choiceElem.getOrCreateChild("builtInUnit").getElement())
                            .setValue(axis.getDisplayUnit());
                }

                DisplayUnitConverter.saveDisplayUnit(((Axis) axis).getDisplayUnitLabel(), valueAxis.getDispUnits().labelElem,
                        resources);
                valueAxis.getDispUnits().titleElem.write(settings.getTitleBody());
            }
            // -1 is the field default for gapWidth and categoryOffset, and only other values
            // produce an element.
            if (settings.getGapWidth() != -1) {
                valueAxis.gapWidthElem.getOrCreate().setVal(settings.getGapWidth());
            }
        } else if (element instanceof CategoryAxis) {
            CategoryAxis categoryAxis = (CategoryAxis) element;
            if (settings.getCategoryOffset() != -1) {
                categoryAxis.lblOffsetElem.getOrCreate().setVal(settings.getCategoryOffset());
            }
            // Every CategoryAxis gets textScale and autoScaled, falling back to 100 and false when
            // nothing was read.
            categoryAxis.textScaleElem.getOrCreate().setVal(settings.getTextScale());
            categoryAxis.autoScaledElem.getOrCreate().setVal(settings.isAutoScaled());
        } else if (element instanceof ChartAxis) {
            ((ChartAxis) element).textScaleElem.getOrCreate().setVal(settings.getTextScale());
        } else if (element instanceof CategoryAxis2) {
            // nothing is written for this axis type
        }

        // The visibility flag goes into labelsVisibleElem, and the auto element is then forced to
        // false.
        if (element.labelsVisibleElem != null) {
            element.labelsVisibleElem.getOrCreate().setVal(settings.isLabelsVisible());
            element.getAuto().setVal(false);
        }

        // Only the low 16 bits decide whether the id is written. 0x10000 masks to 0 and is
        // skipped, while 0x10001 is written in full.
        if (element.numFmtIdElem != null) {
            if ((settings.getNumberFormatId() & '\uffff') != 0) {
                element.numFmtIdElem.getOrCreate().setVal(settings.getNumberFormatId());
            }
        }

        element.getAxId().setVal((int) settings.getStyleCode());
        element.getScaling().valueRangeElem.write(settings.getValueRange());
        element.dataRangeElem.write(settings.getDataRange());
    }
}
