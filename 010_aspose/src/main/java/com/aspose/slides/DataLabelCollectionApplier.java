/*
 * Moves a series' collection of data labels between its parsed XML element and the object model.
 * Loading fills the collection's default data label format from the element, then looks up or
 * creates a data point for each per-label element by its idx and passes it to
 * DataLabelApplier.loadDataLabel. Saving writes the defaults only when isDataLabelsChanged reports
 * a difference. It then calls DataLabelApplier.saveDataLabel for every label with that same
 * default format, which decides per label whether anything is written.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.BoolValue;
import com.aspose.slides.chartxml.DataLabelElement;
import com.aspose.slides.chartxml.DataLabel2;
import com.aspose.slides.chartxml.DataLabelCollectionHolder;
import com.aspose.slides.chartxml.NumberFormat2;

class DataLabelCollectionApplier {
    public static void loadDataLabels(IDataLabelCollection dataLabels, DataLabel2 dataLabels2, ConversionContext context) {
        if (dataLabels2 == null)
            return;

        DataLabelCollectionXml dataLabelsxml = ((DataLabelCollection) dataLabels).getXml();

        // The delete element is read first; the values below are still loaded into the default
        // format even when the collection is hidden.
        if (dataLabels2.getDelete() != null && ((BoolValue) dataLabels2.getDelete().getValueObject()).getValue())
            dataLabels.hide();
        if (dataLabels2.getNumberFormat() != null) {
            dataLabels.getDefaultDataLabelFormat().setNumberFormat(dataLabels2.getNumberFormat().getFormatCode());
            dataLabels.getDefaultDataLabelFormat().isNumberFormatLinkedToSource(dataLabels2.getNumberFormat().getSourceLinked() == 1);
        }
        if (dataLabels2.getShapeProperties() != null)
            FormatApplier.applyFormat(dataLabels.getDefaultDataLabelFormat().getFormat(), dataLabels2.getShapeProperties(), context);
        if (dataLabels2.getTextProperties() != null)
            ChartTextFormatConverter.applyTextFormat(dataLabels.getDefaultDataLabelFormat().getTextFormat(), dataLabels2.getTextProperties(), context);
        if (dataLabels2.getPosition() != null)
            dataLabels.getDefaultDataLabelFormat().setPosition(dataLabels2.getPosition().getValue());
        if (dataLabels2.getShowLegendKey() != null)
            dataLabels.getDefaultDataLabelFormat().setShowLegendKey(dataLabels2.getShowLegendKey().getValue());
        if (dataLabels2.getShowVal() != null)
            dataLabels.getDefaultDataLabelFormat().setShowValue(dataLabels2.getShowVal().getValue());
        if (dataLabels2.getShowCatName() != null)
            dataLabels.getDefaultDataLabelFormat().setShowCategoryName(dataLabels2.getShowCatName().getValue());
        if (dataLabels2.getShowSerName() != null)
            dataLabels.getDefaultDataLabelFormat().setShowSeriesName(dataLabels2.getShowSerName().getValue());
        if (dataLabels2.getShowPercent() != null)
            dataLabels.getDefaultDataLabelFormat().setShowPercentage(dataLabels2.getShowPercent().getValue());
        if (dataLabels2.getShowBubbleSize() != null)
            dataLabels.getDefaultDataLabelFormat().setShowBubbleSize(dataLabels2.getShowBubbleSize().getValue());
        if (dataLabels2.getShowLeaderLines() != null)
            dataLabels.getDefaultDataLabelFormat().setShowLeaderLines(dataLabels2.getShowLeaderLines().getValue());
        // Leader-line shape properties go into the object returned by the collection state's
        // getXml(), not into the default data label format.
        if (dataLabels2.getLeaderLines() != null)
            FormatApplier.applyFormat(dataLabelsxml.getXml(), dataLabels2.getLeaderLines().getShapeProperties(), context);
        if (dataLabels2.getSeparator() != null)
            dataLabels.getDefaultDataLabelFormat().setSeparator(dataLabels2.getSeparator());
        // Assigned even when the element has no extension list.
        dataLabelsxml.setExtLst(dataLabels2.getExtLst());

        // Per-label elements are handled after the collection-wide values are in place.
        if (dataLabels2.getLabels() != null) {
            for (DataLabelElement dLabel : dataLabels2.getLabels()) {
                // The label is reached through the parent series' data point for the element's
                // idx, obtained with getOrCreateDataPointByIdx.
                IDataLabel dataLabel = dataLabels.getParentSeries().getDataPoints().getOrCreateDataPointByIdx(dLabel.getIdx().getValue()).getLabel();
                DataLabelApplier.loadDataLabel(dataLabel, dLabel, context);
            }
        }
    }

    public static void saveDataLabels(IDataLabelCollection dataLabels, DataLabelCollectionHolder dataLabelsHolder,
                                      PresentationResourceCache cache) {
        if (dataLabelsHolder == null)
            return;
        // When no label differs from the default and every default show flag is false, nothing is
        // written, not even the per-label elements.
        if (!isDataLabelsChanged(dataLabels))
            return;

        DataLabel2 chartDataLabels = dataLabelsHolder.getDataLabels();
        DataLabelCollectionXml dataLabelsxml = ((DataLabelCollection) dataLabels).getXml();

        IDataLabelFormat defaultFormat = dataLabels.getDefaultDataLabelFormat();
        // The seven show flags, leader lines included, are written unconditionally once the
        // collection counts as changed.
        chartDataLabels.showLegendKeyHandler.getOrCreate().setValue(defaultFormat.getShowLegendKey());
        chartDataLabels.showValHandler.getOrCreate().setValue(defaultFormat.getShowValue());
        chartDataLabels.showCatNameHandler.getOrCreate().setValue(defaultFormat.getShowCategoryName());
        chartDataLabels.showSerNameHandler.getOrCreate().setValue(defaultFormat.getShowSeriesName());
        chartDataLabels.showPercentHandler.getOrCreate().setValue(defaultFormat.getShowPercentage());
        chartDataLabels.showBubbleSizeHandler.getOrCreate().setValue(defaultFormat.getShowBubbleSize());
        chartDataLabels.showLeaderLinesHandler.getOrCreate().setValue(defaultFormat.getShowLeaderLines());

        // The leader-line format reference is created only when that format is defined, so an
        // unset leader-line format adds no element.
        if (FormatApplier.isFormatDefined(dataLabelsxml.getXml())) {
            FormatApplier.applyFormatReference(dataLabelsxml.getXml(), chartDataLabels.labelRefHandler.getOrCreate().styleReference, cache);
        }

        // Do not add node <c:separator> if it is empty
        if (!"".equals(defaultFormat.getSeparator())) {
            chartDataLabels.setSeparator(defaultFormat.getSeparator());
        }

        // Do not add node <c:dLblPos> if label position is not defined by user
        if (defaultFormat.getPosition() != -1) {
            chartDataLabels.posHandler.getOrCreate().setValue(defaultFormat.getPosition());
        }

        FormatApplier.applyFormatReference(dataLabels.getDefaultDataLabelFormat().getFormat(), chartDataLabels.shapePropsRef, cache);

        ChartTextFormatConverter.saveTextFormat(dataLabels.getDefaultDataLabelFormat().getTextFormat(), chartDataLabels.textPropsRef, cache);
        // Do not add node <c:numFmt> if number format is empty
        if (!"".equals(defaultFormat.getNumberFormat())) {
            // Unlike per-label saving, an empty format string suppresses the numFmt element here
            // even when it is not linked to source.
            NumberFormat2 numberFormat = chartDataLabels.numFmtHandler.getOrCreate();
            numberFormat.setFormatCode(defaultFormat.getNumberFormat());
            numberFormat.setSourceLinked(defaultFormat.isNumberFormatLinkedToSource() ? (byte) 1 : (byte) 0);
        }

        // A hidden collection with no separator, position, shape or text properties and no number
        // format is reduced to a delete flag set to true, and the listed child handlers are
        // cleared. The show flags written above do not count as content.
        if (
                (chartDataLabels.getSeparator() == null)
                        && (chartDataLabels.getPosition() == null)
                        && (chartDataLabels.getShapeProperties() == null)
                        && (chartDataLabels.getTextProperties() == null)
                        && (chartDataLabels.getNumberFormat() == null)
                        && (!dataLabels.isVisible())
                ) {
            ((BoolValue) chartDataLabels.deleteHandler.create("delete").getValueObject()).setValue(true);
            chartDataLabels.layoutHandler.setChild(null);
            chartDataLabels.tx2Handler.setChild(null);
            chartDataLabels.extHandler.setChild(null);
            chartDataLabels.numHandler.setChild(null);
            chartDataLabels.spHandler.setChild(null);
            chartDataLabels.txHandler.setChild(null);
            chartDataLabels.idxHandler.setChild(null);
        }
        // The model's child nodes are attached whether or not the collection was turned into a
        // delete marker.
        chartDataLabels.childrenHandler.setChild(dataLabelsxml.getChildren());

        // The index passed for each label is its position i in the collection; labels equal to the
        // default are skipped inside saveDataLabel.
        for (int i = 0; i < dataLabels.getCount(); i++) {
            IDataLabel dataLabel = dataLabels.get_Item(i);

            DataLabelApplier.saveDataLabel(dataLabel, chartDataLabels.labelsHolder, i, dataLabels.getDefaultDataLabelFormat(), cache);
        }
    }

    /**
     * Returns true if any label differs from the default format, or if any of the default's seven
     * show flags is true. For example, with every label matching the default and only showValue
     * true, the result is true; an empty collection with all flags false yields false.
     */
    static boolean isDataLabelsChanged(IDataLabelCollection dataLabels) {
        boolean areLabelsChanged = false;
        for (IDataLabel label : dataLabels) {
            // One differing label is enough to require saving, so the scan stops there.
            if (DataLabelApplier.isDataLabelChanged(label, dataLabels.getDefaultDataLabelFormat())) {
                areLabelsChanged = true;
                break;
            }
        }

        IDataLabelFormat format = dataLabels.getDefaultDataLabelFormat();
        areLabelsChanged = areLabelsChanged || format.getShowBubbleSize() || format.getShowCategoryName() ||
                format.getShowLegendKey() || format.getShowPercentage() || format.getShowSeriesName() || format.getShowValue() ||
                format.getShowLeaderLines();

        return areLabelsChanged;
    }

}
