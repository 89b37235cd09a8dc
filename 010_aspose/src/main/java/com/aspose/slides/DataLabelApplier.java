/*
 * Moves one chart data label between its parsed XML element and the object model. loadDataLabel
 * first copies geometry, text overrides and extension data, then copies each formatting value the
 * element actually carries; values the element omits keep their current model values.
 * saveDataLabel first asks isDataLabelChanged whether the label differs from the given default
 * format, and writes nothing if it does not. Otherwise it fills the holder's element and, when
 * that element ends up with no content and the label is hidden, turns it into a delete marker.
 * Both directions cast the IDataLabel to DataLabel to reach its XML-backed state.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.BoolValue;
import com.aspose.slides.chartxml.DataLabelElement;
import com.aspose.slides.chartxml.DataLabelHolder;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

class DataLabelApplier {
    public static void loadDataLabel(IDataLabel dataLabel, DataLabelElement label, ConversionContext context) {
        if (label == null)
            return;

        // Runs before the delete flag is read, so geometry, text override and extension data are
        // loaded even for a label that is then hidden.
        loadDataLabelFields(dataLabel, label, context);

        if (label.getDelete() != null && ((BoolValue) label.getDelete().getValueObject()).getValue())
            dataLabel.hide();

        if (label.getNumFmt() != null) {
            dataLabel.getDataLabelFormat().setNumberFormat(label.getNumFmt().getFormatCode());
            // Only a sourceLinked value of exactly 1 counts as linked; 0 or any other byte leaves
            // the format unlinked.
            dataLabel.getDataLabelFormat().isNumberFormatLinkedToSource(label.getNumFmt().getSourceLinked() == 1);
        }
        if (label.getSpPr() != null)
            FormatApplier.applyFormat(dataLabel.getDataLabelFormat().getFormat(), label.getSpPr(), context);
        if (label.getDLblPos() != null)
            dataLabel.getDataLabelFormat().setPosition(label.getDLblPos().getValue());
        // Each show flag is set only when its element is present, so a label element that omits
        // one keeps whatever value the model already held.
        if (label.getShowLegendKey() != null)
            dataLabel.getDataLabelFormat().setShowLegendKey(label.getShowLegendKey().getValue());
        if (label.getShowVal() != null)
            dataLabel.getDataLabelFormat().setShowValue(label.getShowVal().getValue());
        if (label.getShowCatName() != null)
            dataLabel.getDataLabelFormat().setShowCategoryName(label.getShowCatName().getValue());
        if (label.getShowSerName() != null)
            dataLabel.getDataLabelFormat().setShowSeriesName(label.getShowSerName().getValue());
        if (label.getShowPercent() != null)
            dataLabel.getDataLabelFormat().setShowPercentage(label.getShowPercent().getValue());
        if (label.getShowBubbleSize() != null)
            dataLabel.getDataLabelFormat().setShowBubbleSize(label.getShowBubbleSize().getValue());
        if (label.getSeparator() != null)
            dataLabel.getDataLabelFormat().setSeparator(label.getSeparator());
    }


    private static void loadDataLabelFields(IDataLabel dataLabel, DataLabelElement label, ConversionContext context) {
        // The cast requires the concrete DataLabel type; any other IDataLabel implementation
        // throws ClassCastException here.
        DataLabelXml dataLabelXml = ((DataLabel) dataLabel).getXml();

        if (label.getLayout() != null) {
            GeometryConverter.applyGeometry(dataLabelXml, label.getLayout());
        }

        TextOverrideConverter.applyTextOverride(dataLabel, label.getTx(), label.getTxPr(), context);
        // Assigned whether or not the element has an extension list, replacing any earlier value
        // with whatever getExtLst returns.
        dataLabelXml.setExtLst(label.getExtLst());
    }


    public static void saveDataLabel(IDataLabel dataLabel,
                                     DataLabelHolder dataLabelHolder, long number,
                                     IDataLabelFormat dataLabelFormat, PresentationResourceCache cache) {

        // A label whose values all match the default format writes no element at all, so per-point
        // labels that add nothing are not saved.
        if (!isDataLabelChanged(dataLabel, dataLabelFormat))
            return;

        DataLabelElement dataLabelXml = dataLabelHolder.getDataLabel();
        DataLabelXml dataLabelXml2 = ((DataLabel) dataLabel).getXml();
        // The index written is the number passed in by the caller, not a value read from the label
        // itself.
        dataLabelXml.getIdx().setValue(number);
        
        // Do not add node <c:numFmt> if number format was not modified by user
        if (!("".equals(dataLabel.getDataLabelFormat().getNumberFormat()))
                || !(dataLabel.getDataLabelFormat().isNumberFormatLinkedToSource())) {
            // Reached when the label's number format is non-empty or not linked to source; this
            // test then skips writing when both the format string and the linked flag equal the
            // parent collection's default. For example, format "0.0" unlinked against a default
            // that is empty and linked writes a numFmt element with sourceLinked 0.
            if (!(StringHelper.equalStrings(dataLabel.getDataLabelFormat().getNumberFormat(), ((DataLabel) dataLabel).getParentCollection().getLabels().getDefaultDataLabelFormat().getNumberFormat())
                    && dataLabel.getDataLabelFormat().isNumberFormatLinkedToSource() == ((DataLabel) dataLabel).getParentCollection().getLabels().getDefaultDataLabelFormat().isNumberFormatLinkedToSource())) {
                dataLabelXml.numFmtHandler.getOrCreate().setFormatCode(dataLabel.getDataLabelFormat().getNumberFormat());
                dataLabelXml.getNumFmt().setSourceLinked(dataLabel.getDataLabelFormat().isNumberFormatLinkedToSource() ? (byte) 1 : (byte) 0);
            }
        }

        // Shape formatting goes out through the element's style reference before the delete check
        // below reads getSpPr.
        FormatApplier.applyFormatReference(dataLabel.getDataLabelFormat().getFormat(), dataLabelXml.styleReference, cache);

        // Do not add node <c:dLblPos> if label position is not defined by user
        if (dataLabel.getDataLabelFormat().getPosition() != -1)
            dataLabelXml.dLblPosHandler.getOrCreate().setValue(dataLabel.getDataLabelFormat().getPosition());

        // Unlike the number format, position and separator, all six show flags are written
        // unconditionally once the label counts as changed.
        dataLabelXml.showLegendKeyHandler.getOrCreate().setValue(dataLabel.getDataLabelFormat().getShowLegendKey());
        dataLabelXml.showValHandler.getOrCreate().setValue(dataLabel.getDataLabelFormat().getShowValue());
        dataLabelXml.showCatNameHandler.getOrCreate().setValue(dataLabel.getDataLabelFormat().getShowCategoryName());
        dataLabelXml.showSerNameHandler.getOrCreate().setValue(dataLabel.getDataLabelFormat().getShowSeriesName());
        dataLabelXml.showPercentHandler.getOrCreate().setValue(dataLabel.getDataLabelFormat().getShowPercentage());
        dataLabelXml.showBubbleSizeHandler.getOrCreate().setValue(dataLabel.getDataLabelFormat().getShowBubbleSize());

        // Do not add node <c:separator> if separator is not defined by user
        if (!"".equals(dataLabel.getDataLabelFormat().getSeparator()))
            dataLabelXml.setSeparator(dataLabel.getDataLabelFormat().getSeparator());

        // Geometry and text are written before the delete check so that anything they add is seen
        // by it.
        GeometryConverter.writeGeometry(dataLabelXml2, dataLabelXml.geometry);

        TextOverrideConverter.applyTextFrameOverride(dataLabel, dataLabelXml.tx, dataLabelXml.txPr, cache);


        // A hidden label with no number format, shape properties, position, separator, layout or
        // text becomes a bare delete marker. The show flags written above do not prevent this, and
        // txPr is cleared even though it is not among the conditions.
        if (
                (dataLabelXml.getNumFmt() == null)
                        && (dataLabelXml.getSpPr() == null)
                        && (dataLabelXml.getDLblPos() == null)
                        && (dataLabelXml.getSeparator() == null)
                        && (dataLabelXml.getLayout() == null)
                        && (dataLabelXml.getTx() == null)
                        && (!dataLabel.isVisible())
                ) {
            dataLabelXml.deleteFlag.setValue("delete");
            dataLabelXml.layoutTag.setChild(null);
            dataLabelXml.numFmtTag.setChild(null);
            dataLabelXml.spPrTag.setChild(null);
            dataLabelXml.txPrTag.setChild(null);
            dataLabelXml.extLstTag.setChild(null);
            dataLabelXml.separatorTag.setChild(null);
        }

        // Runs for deleted and kept labels alike, attaching the model state's child nodes to the
        // element.
        dataLabelXml.extLstNode.setChild(dataLabelXml2.getChildren());
    }

    /**
     * Returns true at the first compared value that differs from the given format. Compared are
     * effect, 3-D effect, fill and line by equals, the number format and its link flag, position,
     * separator and six show flags. It also returns true when the label has geometry, a custom
     * text format or a text override. Leader lines are not compared.
     */
    static boolean isDataLabelChanged(IDataLabel dataLabel, IDataLabelFormat dataLabelFormat) {
        DataLabelXml labelXml = ((DataLabel) dataLabel).getXml();
        return !(dataLabel.getDataLabelFormat().getFormat().getEffect().equals(dataLabelFormat.getFormat().getEffect())
                && dataLabel.getDataLabelFormat().getFormat().getEffect3D().equals(dataLabelFormat.getFormat().getEffect3D())
                && dataLabel.getDataLabelFormat().getFormat().getFill().equals(dataLabelFormat.getFormat().getFill())
                && dataLabel.getDataLabelFormat().getFormat().getLine().equals(dataLabelFormat.getFormat().getLine())
                && !GeometryConverter.hasGeometry(labelXml)
                && dataLabel.getDataLabelFormat().isNumberFormatLinkedToSource() == dataLabelFormat.isNumberFormatLinkedToSource()
                && StringHelper.equalStrings(dataLabel.getDataLabelFormat().getNumberFormat(), dataLabelFormat.getNumberFormat())
                && dataLabel.getDataLabelFormat().getPosition() == dataLabelFormat.getPosition()
                && StringHelper.equalStrings(dataLabel.getDataLabelFormat().getSeparator(), dataLabelFormat.getSeparator())
                && dataLabel.getDataLabelFormat().getShowBubbleSize() == dataLabelFormat.getShowBubbleSize()
                && dataLabel.getDataLabelFormat().getShowCategoryName() == dataLabelFormat.getShowCategoryName()
                && dataLabel.getDataLabelFormat().getShowLegendKey() == dataLabelFormat.getShowLegendKey()
                && dataLabel.getDataLabelFormat().getShowPercentage() == dataLabelFormat.getShowPercentage()
                && dataLabel.getDataLabelFormat().getShowSeriesName() == dataLabelFormat.getShowSeriesName()
                && dataLabel.getDataLabelFormat().getShowValue() == dataLabelFormat.getShowValue()
                && !ChartTextFormatConverter.hasCustomTextFormat(dataLabel.getTextFormat())
                && !TextOverrideConverter.hasTextOverride(dataLabel));
    }
}
