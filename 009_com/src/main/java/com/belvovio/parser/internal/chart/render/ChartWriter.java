/*
 * Moves chart data in both directions between a parsed chart-space element tree and a Worksheet2
 * chart model. writeChart reads a ChartSpaceElement into the worksheet in a fixed order:
 * chart-space properties, workbook link, frame body, chart-space content, plot area, and finally
 * title, walls, legend and display flags. writeChartPart goes the other way: it fills the element
 * tree from the worksheet and adds embedded workbook and user-shape drawing parts to the package.
 * mapElementType folds related chart type codes into one code, and resolveChartType derives a code
 * from one plot-area item. Scatter items are matched against a lazily built, lock-guarded table of
 * ChartTypeInfo entries.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.core.office.slides.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.office.slides.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.core.office.slides.exceptions.ArgumentException2;
import com.belvovio.parser.internal.exceptions2.NotImplementedException2;
import com.belvovio.parser.internal.core.office.slides.internal.drawing.BarChartElement;
import com.belvovio.parser.internal.c.a.s.internal.drawing.BubbleChart;
import com.belvovio.parser.internal.core.office.slides.internal.drawing.Chart;
import com.belvovio.parser.internal.core.office.slides.internal.drawing.ChartDefaults;
import com.belvovio.parser.internal.core.office.slides.internal.drawing.ChartExtensionParser;
import com.belvovio.parser.internal.c.a.s.internal.drawing.ChartGroupElement;
import com.belvovio.parser.internal.core.office.slides.internal.drawing.ChartSpaceElement;
import com.belvovio.parser.internal.core.office.slides.internal.drawing.ChartTypeElement;
import com.belvovio.parser.internal.core.office.slides.internal.drawing.ColorMapOverride;
import com.belvovio.parser.internal.core.office.slides.internal.drawing.DataTable;
import com.belvovio.parser.internal.core.office.slides.internal.drawing.DoughnutChartElement;
import com.belvovio.parser.internal.c.a.s.internal.drawing.GraphicFrameElement;
import com.belvovio.parser.internal.c.a.s.internal.drawing.Legend;
import com.belvovio.parser.internal.core.office.slides.internal.drawing.LineChartElement;
import com.belvovio.parser.internal.core.office.slides.internal.drawing.LineProperties;
import com.belvovio.parser.internal.c.a.s.internal.drawing.NamedChoice;
import com.belvovio.parser.internal.core.office.slides.internal.drawing.OfPieChartElement;
import com.belvovio.parser.internal.core.office.slides.internal.drawing.Pie3DChartElement;
import com.belvovio.parser.internal.core.office.slides.internal.drawing.PieChartElement;
import com.belvovio.parser.internal.c.a.s.internal.drawing.PlotArea;
import com.belvovio.parser.internal.core.office.slides.internal.drawing.RadarChartElement;
import com.belvovio.parser.internal.core.office.slides.internal.drawing.ScatterChartElement;
import com.belvovio.parser.internal.core.office.slides.internal.drawing.Scene3D;
import com.belvovio.parser.internal.core.office.slides.internal.drawing.SeriesElement;
import com.belvovio.parser.internal.core.office.slides.internal.drawing.Shape3D;
import com.belvovio.parser.internal.c.a.s.internal.drawing.ShapeProperties2;
import com.belvovio.parser.internal.core.office.slides.internal.drawing.StockChartElement;
import com.belvovio.parser.internal.c.a.s.internal.drawing.Surface;
import com.belvovio.parser.internal.core.office.slides.internal.drawing.Surface3DElement;
import com.belvovio.parser.internal.core.office.slides.internal.drawing.SurfaceChartElement;
import com.belvovio.parser.internal.core.office.slides.internal.drawing.SurfaceElement;
import com.belvovio.parser.internal.c.a.s.internal.drawing.TextBody;
import com.belvovio.parser.internal.c.a.s.internal.drawing.View3D;
import com.belvovio.parser.internal.chart.render.shared.internal.functions.NoArgFunction;
import com.belvovio.parser.internal.core.office.slides.internal.io.FilePath;
import com.belvovio.parser.internal.io.streams.FileStream;
import com.belvovio.parser.internal.c.a.s.internal.packaging.ChartUserShapesPartType;
import com.belvovio.parser.internal.c.a.s.internal.packaging.ContentPart;
import com.belvovio.parser.internal.c.a.s.internal.packaging.MacroEnabledExcelPart;
import com.belvovio.parser.internal.c.a.s.internal.packaging.MacroEnabledSheetPart;
import com.belvovio.parser.internal.c.a.s.internal.packaging.OleObjectPart;
import com.belvovio.parser.internal.c.a.s.internal.packaging.PackageEntry;
import com.belvovio.parser.internal.c.a.s.internal.packaging.PackageRelationshipPart;
import com.belvovio.parser.internal.c.a.s.internal.packaging.RelationshipCollection;
import com.belvovio.parser.internal.core.office.slides.internal.packaging.XlsxPart;
import com.belvovio.parser.internal.c.a.s.internal.packaging.XmlNamespaces;
import com.belvovio.parser.internal.core.office.slides.internal.util.AttributeNames;
import com.belvovio.parser.internal.core.office.slides.internal.util.TypeHelper;
import com.belvovio.parser.internal.core.office.slides.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.office.slides.ms.System.Int32Parser;
import com.belvovio.parser.internal.core.office.slides.ms.System.Predicate;
import com.belvovio.parser.internal.core.office.slides.ms.System.StringHelper;
import java.util.Iterator;

/**
 * Holds only static methods; the one piece of shared state is the chart type table cache, which
 * getChartTypeInfos builds once and then reuses across every call.
 */
class ChartWriter {
    // Cached list of supported chart type descriptors.
    private static Dictionary<Integer, ChartTypeInfo> chartTypeInfos;
    // Lock object for synchronizing cache initialization.
    private static final Object cacheLock = new Object();
    // Element names whose index selects the branch in resolveChartType.
    private static final AttributeNames chartTypeNames = new AttributeNames("areaChart", "area3DChart",
            "lineChart", "line3DChart", "stockChart", "radarChart", "scatterChart", "pieChart",
            "pie3DChart", "doughnutChart", "barChart", "bar3DChart", "ofPieChart", "surfaceChart",
            "surface3DChart", "bubbleChart");

    /**
     * The worksheet is cast to ChartModel by the helpers, so it must be one. chartSpace.getChart()
     * and its plot area are read without null checks, so a non-null chart space must carry a
     * chart. The property and workbook-link steps run first, so chartData already holds names, ext
     * lists and the data source reference before the body, series and layout writers run.
     */
    public static void writeChart(Worksheet2 worksheet, GraphicFrameElement frame,
            ChartSpaceElement chartSpace,
            ChartRenderContext context) {
        // A missing chart space leaves the worksheet untouched, and none of the writers below are
        // called.
        if (chartSpace == null) {
            return;
        }
        writeChartSpaceProperties(worksheet, chartSpace,
                context.getContentContext().getContext());
        linkChartWorkbook(worksheet, chartSpace, context.getContentContext().getContext());
        writeChartBody(worksheet, frame, context.getContentContext());
        writeChartSpace(worksheet, chartSpace, context.getContentContext());
        writePlotArea(worksheet, chartSpace.getChart().getPlotArea(), context);
        writeChartElements(worksheet, chartSpace.getChart(),
                context.getContentContext().getContext());
    }

    /**
     * Relationship ids inside the frame body belong to the chart part's root block. So the
     * context's relationships are swapped to that block while the nodes are copied, then put back
     * so later lookups resolve against the caller's collection again.
     */
    static void writeChartBody(Worksheet2 worksheet, GraphicFrameElement frame,
            ContentContext contentContext) {
        PresentationContext presentationContext = contentContext.getContext();
        RelationshipCollection savedRelationships = presentationContext.getRelationships();
        presentationContext.setRelationships(contentContext.getRootBlock());
        DiagramNodeCopier.copyNodes(worksheet, frame, contentContext);
        presentationContext.setRelationships(savedRelationships);
    }

    private static void writeChartSpace(Worksheet2 worksheet,
            ChartSpaceElement chartSpace,
            ContentContext contentContext) {
        // A missing autoTitleDeleted value is read as false, so the worksheet only records a
        // deleted auto title when the element says so explicitly.
        worksheet.setAutoTitleDeleted(
                chartSpace.getAutoTitleDeleted() == null
                        ? false
                        : chartSpace.getAutoTitleDeleted().booleanValue());

        PresentationContext presentationContext = contentContext.getContext();
        // Style is applied before title and text properties. Those writers receive the same
        // worksheet and may depend on the style already being present.
        ChartStyleSerializer.writeStyle(worksheet, chartSpace.getStyle());
        TitleWriter.writeTitle(worksheet, chartSpace.getTitle(),
                presentationContext);
        TextPropertiesWriter.writeTextProperties(worksheet.getTextProps(), chartSpace.getTextProps(),
                presentationContext);
        // External data is written from the context alone; the chart space element is not
        // consulted for this step.
        ExternalDataWriter.writeExternalData(worksheet.getExternalData(), presentationContext);

        // User shapes live in a separate part. It is found through the current relationship
        // collection, using the user-shapes element's name as the relationship id. The context's
        // processed flag is set true only for the time that part is written, then cleared.
        if (chartSpace.getUserShapes() != null) {
            presentationContext.setProcessed(true);
            ContentPart part =
                    presentationContext.getRelationships().getById(chartSpace.getUserShapes().getName())
                            .getParentData();
            new UserShapesWriter(part, presentationContext).write(worksheet, contentContext);
            presentationContext.setProcessed(false);
        }
    }

    /**
     * Area and data table come first. populateChartData then fills the worksheet's series source
     * from the plot area, with no extra argument. Only after that do the series writer and layout
     * writer run over the same plot area, so they see the populated series data.
     */
    private static void writePlotArea(Worksheet2 worksheet, PlotArea plotArea,
            ChartRenderContext context) {
        PresentationContext presentationContext = context.getContentContext().getContext();
        AreaWriter.writeArea(worksheet, plotArea.getAreaItems(), presentationContext);
        DataTableWriter.writeDataTable(worksheet.getDataTableContext(), plotArea, presentationContext);
        ChartSeriesFiller.populateChartData(worksheet, presentationContext, plotArea, null);
        ChartSeriesWriter.writeSeries(worksheet.getSeriesSource(), plotArea, context);
        ChartLayoutWriter.writeLayout(worksheet.getLayoutContext(), plotArea, context);
    }

    /**
     * Writes the title element and decides whether the worksheet has a title. An explicit chart
     * title always sets it. Without one, an automatic title is assumed only for exactly one series
     * with a non-empty name, and only when autoTitleDeleted is present and false.
     */
    private static void writeChartElements(Worksheet2 worksheet, Chart chart,
            PresentationContext presentationContext) {
        TitleElementWriter.writeTitleElement(worksheet.getTitleContext(), chart.getTitle(),
                presentationContext);

        if (chart.getTitle() != null) {
            worksheet.setHasTitle(true);
        } else {
            // value stays null when the series source has no references, which blocks the
            // automatic title below.
            String value = null;
            if (worksheet.getSeriesSource().getSourceRef().size() > 0) {
                // The first reference gives the series name. When the source format type is not 2,
                // the name is the ChartDataCell caption; when it is 2, it is the reference's value
                // object as text. Example: format 1 and caption "Sales" gives value "Sales", so
                // with autoTitleDeleted false the worksheet gets a title.
                value = ((DataSourceBase) worksheet.getSeriesSource()).getSource().getFormatType() != 2
                        ? ((ChartDataCell) worksheet.getSeriesSource().getSourceRef().getItemAt(0)).getCaption()
                        : worksheet.getSeriesSource().getSourceRef().getItemAt(0).getValueObject().toString();
            }

            // A single named series gets an automatic title unless auto title is explicitly deleted.
            if (chart.getAutoTitleDeleted() != null && !chart.getAutoTitleDeleted().booleanValue()
                    && worksheet.getSeriesSource().getSourceRef().size() == 1
                    && !StringHelper.isNullOrEmpty(value)) {
                worksheet.setHasTitle(true);
            }
        }

        // Floor, back wall and side wall each go into their own worksheet context. Each call
        // receives the matching chart element, which may be null.
        WallWriter.writeWall(worksheet.getFloorContext(), chart.getFloor(), presentationContext);
        WallWriter.writeWall(worksheet.getBackWallContext(), chart.getBackWall(), presentationContext);
        WallWriter.writeWall(worksheet.getSideWallContext(), chart.getSideWall(), presentationContext);
        LegendWriter.writeLegend(worksheet, chart.getLegend(), presentationContext);

        // These three optional settings are copied only when present, so a missing element keeps
        // whatever value the worksheet already holds.
        if (chart.getPlotVisOnly() != null) {
            worksheet.setPlotVisibleOnly(chart.getPlotVisOnly().booleanValue());
        }
        if (chart.getDispBlanksAs() != null) {
            worksheet.setDisplayBlanksAs(chart.getDispBlanksAs().getValue());
        }
        if (chart.getShowDLblsOverMax() != null) {
            worksheet.setShowDLblsOverMax(chart.getShowDLblsOverMax().booleanValue());
        }
    }

    /**
     * Copies chart-space-level data into the worksheet's ChartDataInternal so writeChartData can
     * put it back unchanged later. autoUpdate is stored as false when absent, and the name as null
     * when there is no name reference.
     */
    private static void writeChartSpaceProperties(Worksheet2 worksheet,
            ChartSpaceElement chartSpace, PresentationContext presentationContext) {
        ChartDataInternal chartData = ((ChartModel) worksheet).getChartDataInternal();
        chartData.setFlag(chartSpace.getAutoUpdate() != null
                && chartSpace.getAutoUpdate().booleanValue());
        chartData.setName(chartSpace.getNameRef() == null ? null
                : chartSpace.getNameRef().getName());
        chartData.setTitleData(chartSpace.getTitleData());
        chartData.setAxisData(chartSpace.getAxisData());
        chartData.setPlotData(chartSpace.getPlotData());

        Chart chart = chartSpace.getChart();
        // Pivot formats and the chart's own ext list come from the Chart element, not the chart
        // space. Both the chart-space and chart ext lists are kept, so the two can be restored
        // separately on output.
        chartData.setPivotData(chart.getPivotFmts());
        chartData.setExtLstData(chartSpace.getExtLst());
        chartData.setExtLstRef(chart.getExtLst());

        // The ready flag is set only when the extension list yields a flag value; otherwise the
        // existing state is left as it was.
        ChartExtensionParser extensionParser = new ChartExtensionParser(chart.getExtLst());
        if (extensionParser.getFlag() != null) {
            chartData.setReady(extensionParser.getFlag().booleanValue());
        }

        // Color map override and 3D view are read here, before the body and plot area, alongside
        // the other chart-space properties.
        ClrMapOvrWriter.writeClrMapOvr((ChartModel) worksheet, chartSpace.getClrMapOvr());
        View3DWriter.writeView3D(worksheet, chart.getView3D(),
                presentationContext);

        // The data source reference is stored only when the element has one, so an earlier value
        // in chartData is not cleared.
        if (chartSpace.getDataSourceRef() != null) {
            chartData.setDataSourceRef(chartSpace.getDataSourceRef());
        }
    }

    /**
     * Runs only when the chart space has a data source reference. The workbook relationship is
     * looked up by the part name of chartData's workbook reference. When no relationship matches,
     * type, caption and file name stay as they were.
     */
    private static void linkChartWorkbook(Worksheet2 worksheet,
            ChartSpaceElement chartSpace, PresentationContext presentationContext) {
        ChartDataInternal chartData = ((ChartModel) worksheet).getChartDataInternal();
        if (chartSpace.getDataSourceRef() != null) {
            PackageEntry workbookPart =
                    presentationContext.getRelationships()
                            .getById(chartData.getWorkbookRef().getPartName());
            if (workbookPart != null) {
                chartData.setType(workbookPart.getType());
                chartData.setCaption(workbookPart.getName());
                chartData.setFileName(workbookPart.getFilePath());
            }
        }
    }

    /**
     * Folds related chart type codes into one representative code; element is read only for codes
     * 68 and 69. Any code outside the listed ranges throws ArgumentException2. Examples: 7, 11 and
     * 15 all give 3; 29 gives 26; 44 gives 33; 56 gives 57; 71 gives 70, while 72 stays 72.
     */
    static int mapElementType(int typeCode, SeriesElement element) {
        int result;
        switch (typeCode) {
            // These codes, like several later groups, map to themselves unchanged.
            case 0:
            case 1:
            case 2:
            case 32:
            case 34:
            case 35:
                result = typeCode;
                break;
            case 3:
            case 7:
            case 11:
            case 15:
                result = 3;
                break;
            case 4:
            case 8:
            case 12:
            case 16:
                result = 4;
                break;
            case 5:
            case 9:
            case 13:
            case 17:
                result = 5;
                break;
            case 6:
            case 10:
            case 14:
            case 18:
                result = 6;
                break;
            // The six codes fold pairwise into three: 19 and 22 give 19, 20 and 23 give 20, 21 and
            // 24 give 21.
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
                if (typeCode == 19 || typeCode == 22) {
                    result = 19;
                } else if (typeCode != 20 && typeCode != 23) {
                    if (typeCode != 21 && typeCode != 24) {
                        throw new ArgumentException2();
                    }
                    result = 21;
                } else {
                    result = 20;
                }
                break;
            case 25:
                result = 25;
                break;
            case 26:
            case 29:
                result = 26;
                break;
            case 27:
            case 30:
                result = 27;
                break;
            case 28:
            case 31:
                result = typeCode;
                break;
            case 33:
            case 38:
            case 41:
            case 44:
                result = 33;
                break;
            case 36:
            case 39:
            case 42:
            case 45:
                result = 36;
                break;
            case 37:
            case 40:
            case 43:
            case 46:
                result = 37;
                break;
            case 47:
            case 48:
            case 49:
                result = typeCode;
                break;
            case 50:
            case 51:
            case 52:
                result = typeCode;
                break;
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
                result = 57;
                break;
            case 58:
            case 59:
            case 60:
            case 61:
                result = typeCode;
                break;
            case 62:
            case 63:
                result = typeCode;
                break;
            case 64:
            case 65:
                result = typeCode;
                break;
            case 66:
            case 67:
                result = 66;
                break;
            // For 68 and 69, an explicit smooth flag on the series element chooses the code: true
            // gives 69, false gives 68. Without the flag the input code is kept, so element must
            // be non-null for these two codes.
            case 68:
            case 69:
                if (element.getSmooth() != null) {
                    if (element.getSmooth().booleanValue()) {
                        result = 69;
                        break;
                    }
                    result = 68;
                    break;
                }
                result = typeCode;
                break;
            // 70 and 71 both give 70; 72 is left as it is.
            case 70:
            case 71:
            case 72:
                if (typeCode != 72) {
                    result = 70;
                    break;
                }
                result = typeCode;
                break;
            default:
                throw new ArgumentException2();
        }
        return result;
    }

    /**
     * Derives a chart type code for the item at index in the plot area's item list. out2Grouping
     * is a one-element output array; it is reset to 0 and then overwritten with the element's
     * grouping or variant value only in the branches that set it. The branch is chosen by the
     * item's name position in chartTypeNames, and each branch casts the element to the type it
     * expects.
     */
    static int resolveChartType(PlotArea plotAreaData, int index, int[] out2Grouping) {
        out2Grouping[0] = 0;
        NamedChoice itemListElement = (NamedChoice) plotAreaData.getItemList().get_Item(index);
        int result;
        switch (chartTypeNames.indexOf(itemListElement.getName())) {
            // Grouping value 3 gives 48, value 1 gives 49, and anything else (including no
            // grouping) gives 47. The grouping value, when present, is reported through
            // out2Grouping.
            case 0: {
                BarChartElement barChartType = (BarChartElement) itemListElement.getElement();
                if (barChartType.getGrouping() != null && barChartType.getGrouping().getValue() == 3) {
                    result = 48;
                } else if (barChartType.getGrouping() != null && barChartType.getGrouping().getValue() == 1) {
                    result = 49;
                } else {
                    result = 47;
                }
                if (barChartType.getGrouping() != null) {
                    out2Grouping[0] = barChartType.getGrouping().getValue();
                }
                break;
            }
            // Same rule as index 0 with codes 51, 52 and 50: grouping 3 gives 51, grouping 1 gives
            // 52, otherwise 50.
            case 1: {
                ChartGroupElement area3DChartType = (ChartGroupElement) itemListElement.getElement();
                if (area3DChartType.getGrouping() != null && area3DChartType.getGrouping().getValue() == 3) {
                    result = 51;
                } else if (area3DChartType.getGrouping() != null && area3DChartType.getGrouping().getValue() == 1) {
                    result = 52;
                } else {
                    result = 50;
                }
                if (area3DChartType.getGrouping() != null) {
                    out2Grouping[0] = area3DChartType.getGrouping().getValue();
                }
                break;
            }
            // hasFillColor becomes true as soon as a series has no shape properties, or has a fill
            // whose value is not 4. Only when every series has a fill of value 4 does it stay
            // false. The scan stops at the first such series.
            case 2: {
                LineChartElement lineChartType = (LineChartElement) itemListElement.getElement();
                boolean hasFillColor = false;
                for (SeriesElement series : lineChartType.getSeries()) {
                    if (series.getSpPr() == null) {
                        hasFillColor = true;
                        break;
                    }
                    if (series.getSpPr() != null && series.getSpPr().getFill() != null
                            && series.getSpPr().getFill().getValue() != 4) {
                        hasFillColor = true;
                        break;
                    }
                }
                // With no grouping the result is 19, and this early break skips the out2Grouping
                // update, which stays 0.
                if (lineChartType.getGrouping() == null) {
                    result = 19;
                    break;
                } else if (lineChartType.getGrouping().getValue() == 2) {
                    if (hasFillColor || (lineChartType.getVaryColors() != null
                            && lineChartType.getVaryColors().booleanValue())) {
                        result = 22;
                    } else {
                        result = 19;
                    }
                } else if (lineChartType.getGrouping().getValue() == 3) {
                    if (hasFillColor) {
                        result = 23;
                    } else {
                        result = 20;
                    }
                } else if (lineChartType.getGrouping().getValue() == 1) {
                    if (hasFillColor) {
                        result = 24;
                    } else {
                        result = 21;
                    }
                } else {
                    result = 19;
                }
                if (lineChartType.getGrouping() != null) {
                    out2Grouping[0] = lineChartType.getGrouping().getValue();
                }
                break;
            }
            case 3: {
                RadarChartElement radarChartType = (RadarChartElement) itemListElement.getElement();
                // Only grouping value 2 is handled and gives 25; any other value throws
                // NotImplementedException2 before the output grouping is set.
                if (radarChartType.getGrouping().getValue() != 2) {
                    throw new NotImplementedException2();
                } else {
                    result = 25;
                }
                if (radarChartType.getGrouping() != null) {
                    out2Grouping[0] = radarChartType.getGrouping().getValue();
                }
                break;
            }
            // Always gives 58; no element is read and out2Grouping stays 0.
            case 4:
                result = 58;
                break;
            // The style value picks the code: 3 gives 72, 2 gives 71, anything else gives 70.
            // out2Grouping is not touched.
            case 5: {
                DoughnutChartElement doughnutChartType = (DoughnutChartElement) itemListElement.getElement();
                if (doughnutChartType.getStyle().getValue() == 3) {
                    result = 72;
                    break;
                } else if (doughnutChartType.getStyle().getValue() == 2) {
                    result = 71;
                    break;
                } else {
                    result = 70;
                    break;
                }
            }
            // Shape values 2, 3 and 4 form one family. Within it, a first series with a fill of
            // value 4 gives 57; otherwise a first series whose shape-property fill type is named
            // "noFill" gives 53; otherwise 56. Any other shape gives 55 for a first-series fill of
            // value 4, else 54. An empty series array gives 56 or 54.
            case 6: {
                StockChartElement stockChartType = (StockChartElement) itemListElement.getElement();
                if (stockChartType.getShape().getValue() == 3
                        || stockChartType.getShape().getValue() == 2
                        || stockChartType.getShape().getValue() == 4) {
                    if (stockChartType.getSeries().length > 0
                            && stockChartType.getSeries()[0].getSpPr() != null
                            && stockChartType.getSeries()[0].getSpPr().getFill() != null
                            && stockChartType.getSeries()[0].getSpPr().getFill().getValue() == 4) {
                        result = 57;
                    } else if (stockChartType.getSeries().length > 0
                            && stockChartType.getSeries()[0].getShapeProps() != null
                            && stockChartType.getSeries()[0].getShapeProps().getFill() != null
                            && stockChartType.getSeries()[0].getShapeProps().getFill().getFillType() != null
                            && "noFill".equals(stockChartType.getSeries()[0].getShapeProps().getFill().getFillType().getName())) {
                        result = 53;
                    } else {
                        result = 56;
                    }
                } else if (stockChartType.getSeries().length > 0
                        && stockChartType.getSeries()[0].getSpPr() != null
                        && stockChartType.getSeries()[0].getSpPr().getFill() != null
                        && stockChartType.getSeries()[0].getSpPr().getFill().getValue() == 4) {
                    result = 55;
                } else {
                    result = 54;
                }
                break;
            }
            // Starts at 26 and switches to 29 as soon as any series carries a marker.
            case 7: {
                PieChartElement pieChartType = (PieChartElement) itemListElement.getElement();
                result = 26;
                SeriesElement[] series = pieChartType.getSeries();
                for (SeriesElement value : series) {
                    if (value.getMarker() != null) {
                        result = 29;
                        break;
                    }
                }
                break;
            }
            // Same marker rule with 27, switching to 30.
            case 8: {
                Pie3DChartElement pie3DChartType = (Pie3DChartElement) itemListElement.getElement();
                result = 27;
                SeriesElement[] series = pie3DChartType.getSeries();
                for (SeriesElement value : series) {
                    if (value.getMarker() != null) {
                        result = 30;
                        break;
                    }
                }
                break;
            }
            // Only the first series is checked: a marker there gives 67. No marker, or no series
            // at all, gives 66.
            case 9: {
                SurfaceChartElement surfaceChartType = (SurfaceChartElement) itemListElement.getElement();
                if (surfaceChartType.getSeries().length > 0 && surfaceChartType.getSeries()[0].getMarker() != null) {
                    result = 67;
                } else {
                    result = 66;
                }
                break;
            }
            // Direction 1 maps grouping 2, 4 and 1 to 34, 35 and 32. Direction 2 maps them to 0, 1
            // and 2. Any other direction or grouping keeps the starting 34. Example: direction 2
            // with grouping 4 gives 1.
            case 10: {
                OfPieChartElement ofPieChartType = (OfPieChartElement) itemListElement.getElement();
                result = 34;
                if (ofPieChartType.getDirection().getValue() == 1) {
                    if (ofPieChartType.getGrouping() != null && ofPieChartType.getGrouping().getValue() == 2) {
                        result = 34;
                    } else if (ofPieChartType.getGrouping() != null && ofPieChartType.getGrouping().getValue() == 4) {
                        result = 35;
                    } else if (ofPieChartType.getGrouping() != null && ofPieChartType.getGrouping().getValue() == 1) {
                        result = 32;
                    }
                }
                if (ofPieChartType.getDirection().getValue() == 2) {
                    if (ofPieChartType.getGrouping() != null && ofPieChartType.getGrouping().getValue() == 2) {
                        result = 0;
                    } else if (ofPieChartType.getGrouping() != null && ofPieChartType.getGrouping().getValue() == 4) {
                        result = 1;
                    } else if (ofPieChartType.getGrouping() != null && ofPieChartType.getGrouping().getValue() == 1) {
                        result = 2;
                    }
                }
                if (ofPieChartType.getGrouping() != null) {
                    out2Grouping[0] = ofPieChartType.getGrouping().getValue();
                }
                break;
            }
            // Starts at 3, or 33 for direction 1. That value is the result when no table entry
            // matches. A missing variant counts as 3 and a missing shape as
            // ChartDefaults.DEFAULT_KIND.
            case 11: {
                ScatterChartElement scatterChartType = (ScatterChartElement) itemListElement.getElement();
                result = 3;
                if (scatterChartType.getDirection().getValue() == 1) {
                    result = 33;
                }
                int variant = scatterChartType.getVariant() == null
                        ? 3 : scatterChartType.getVariant().getValue();
                // Look up the chart type whose descriptor matches direction, variant and shape.
                Iterator iterator = getChartTypeInfos().getEnumerator();
                try {
                    while (iterator.hasNext()) {
                        KeyValuePair entry = (KeyValuePair) iterator.next();
                        int shapeKind = scatterChartType.getShape() != null
                                ? scatterChartType.getShape().getValue()
                                : ChartDefaults.DEFAULT_KIND;
                        // The fields cross over: direction is compared with the entry's kind,
                        // variant with its grouping, and shape with its variant. The first
                        // matching key wins. Example: direction 2, variant 4 and shape 3 match
                        // entry (2, 4, 3) and give 8.
                        if (scatterChartType.getDirection().getValue() == ((ChartTypeInfo) entry.getValue()).getKind()
                                && variant == ((ChartTypeInfo) entry.getValue()).getGrouping()
                                && shapeKind == ((ChartTypeInfo) entry.getValue()).getVariant()) {
                            result = (Integer) entry.getKey();
                            break;
                        }
                    }
                } finally {
                    // The iterator is disposed in a finally block, so an exception during the scan
                    // still releases it.
                    if (TypeHelper.isInstance(iterator, Disposable.class)) {
                        ((Disposable) iterator).dispose();
                    }
                }
                // Only an explicit variant is reported through out2Grouping; the defaulted 3 used
                // for matching is not.
                if (scatterChartType.getVariant() != null) {
                    out2Grouping[0] = scatterChartType.getVariant().getValue();
                }
                break;
            }
            case 12: {
                ChartTypeElement bubbleChartType = (ChartTypeElement) itemListElement.getElement();
                // A variant value of 1 gives 28; every other value gives 31.
                if (bubbleChartType.getVariant().getValue() == 1) {
                    result = 28;
                    break;
                } else {
                    result = 31;
                    break;
                }
            }
            case 13: {
                SurfaceElement sheetChartType = (SurfaceElement) itemListElement.getElement();
                // A flag that is present and true gives 65; absent or false gives 64.
                if (sheetChartType.getFlag() != null && sheetChartType.getFlag().booleanValue()) {
                    result = 65;
                    break;
                } else {
                    result = 64;
                    break;
                }
            }
            case 14: {
                Surface3DElement sheetChartType = (Surface3DElement) itemListElement.getElement();
                // Same flag rule with 63 for true and 62 otherwise.
                if (sheetChartType.getFlag() != null && sheetChartType.getFlag().booleanValue()) {
                    result = 63;
                    break;
                } else {
                    result = 62;
                    break;
                }
            }
            case 15: {
                BubbleChart bubbleChartType = (BubbleChart) itemListElement.getElement();
                // An explicit bubble3D value decides between 69 (true) and 68 (false). Without it,
                // a first series with smooth set to true gives 69, and everything else gives 68.
                if (bubbleChartType.getBubble3D() != null) {
                    if (bubbleChartType.getBubble3D().booleanValue()) {
                        result = 69;
                    } else {
                        result = 68;
                    }
                } else if (bubbleChartType.getSeries().length > 0
                        && bubbleChartType.getSeries()[0].getSmooth() != null
                        && bubbleChartType.getSeries()[0].getSmooth().booleanValue()) {
                    result = 69;
                } else {
                    result = 68;
                }
                break;
            }
            // A name not in chartTypeNames has index -1 and lands here, and the message includes
            // that name.
            default:
                throw new ArgumentException2(
                        StringHelper.concatAll("Unknown element \"", itemListElement.getName(), "\""));
        }
        return result;
    }

    /**
     * Reverse of writeChart: fills the chart-space element tree and package parts from the
     * worksheet. Chart data comes first because it sets the data source reference and ext lists.
     * Body, chart-space content and plot area follow, and title, walls, legend and display flags
     * come last. chartSpace.getChart() must be non-null.
     */
    public static void writeChartPart(Worksheet2 worksheet,
            ChartSpaceElement chartSpace, GraphicFrameElement frame,
            SlideWriteContext slideContext) {
        writeChartData(worksheet, chartSpace, slideContext.getPartContext().getPptxContext());
        writeChartBodyPart(worksheet, frame, slideContext.getPartContext());
        writeChartSpaceContent(worksheet, chartSpace, slideContext);
        writePlotAreaPart(worksheet, chartSpace.getChart().getPlotArea(), slideContext);
        writeChartLayout(worksheet, chartSpace.getChart(),
                slideContext.getPartContext().getPptxContext());
    }

    /**
     * Same swap-and-restore of relationships as writeChartBody, so ids created while copying the
     * frame nodes land in the part's root block instead of the caller's collection.
     */
    public static void writeChartBodyPart(Worksheet2 worksheet, GraphicFrameElement frame,
            PartWriteContext partContext) {
        PptxImageContext pptxContext = partContext.getPptxContext();
        RelationshipCollection savedRelationships = pptxContext.getRelationships();
        pptxContext.setRelationships(partContext.getRootBlock());
        DiagramNodeCopier.copyNodes(worksheet, frame, partContext.getPptxContext());
        pptxContext.setRelationships(savedRelationships);
    }

    private static void writeChartSpaceContent(Worksheet2 worksheet,
            ChartSpaceElement chartSpace, SlideWriteContext slideContext) {
        PptxImageContext pptxContext = slideContext.getPartContext().getPptxContext();
        // The auto-update flag goes straight onto the element's flag object, which must already
        // exist.
        chartSpace.getIoFlag().setFlag(worksheet.getAutoUpdate());
        ChartStyleSerializer.readStyle(worksheet, chartSpace.getStyleRef());

        // Shape properties are written only when some fill, line, effect or 3D setting is present.
        if (worksheet.getImageRelations().getIndex() != -1 ||
                !worksheet.getHyperlinks().isEnabled() ||
                !worksheet.getDrawingElements().isVisible() ||
                SceneWriter.needsScene(worksheet.getScene3dContext(), true)) {

            // Each callback pairs an accessor over shapeProps with an id made of that object's
            // identity hash plus a fixed label. Callbacks over the same object with different
            // labels therefore carry different ids. The writers get the accessor, not the value,
            // so they fetch the fill, line, effect or 3D data themselves.
            ShapeProperties2 shapeProps = chartSpace.getShapeProps();
            ImageRelationWriter.writeImageRelations(
                    worksheet.getImageRelations(),
                    new NamedChoice.NameResolver() {
                        @Override
                        public String getDelegateId() {
                            return System.identityHashCode(shapeProps) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData.AddFillProperties(System.String)";
                        }

                        @Override
                        public NamedChoice resolve(String name) {
                            return shapeProps.findFill(name);
                        }
                    },
                    pptxContext);

            // Line properties are written through the hyperlinks context, with the callback
            // returning shapeProps' line properties.
            HyperlinkWriter.writeHyperlinks(worksheet.getHyperlinks(),
                    new NoArgFunction() {
                        @Override
                        public String getDelegateId() {
                            return System.identityHashCode(shapeProps) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData.AddLn()";
                        }

                        public LineProperties getLineProps() {
                            return shapeProps.getLineProps();
                        }

                        @Override
                        public Object invoke() {
                            return getLineProps();
                        }
                    });

            // Effect properties are looked up by name through findEffect, in the same way fills
            // are looked up through findFill above.
            DrawingElementReader.writeElements(worksheet.getDrawingElements(),
                    new NamedChoice.NameResolver() {
                        @Override
                        public String getDelegateId() {
                            return System.identityHashCode(shapeProps) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData.AddEffectProperties(System.String)";
                        }

                        @Override
                        public NamedChoice resolve(String name) {
                            return shapeProps.findEffect(name);
                        }
                    },
                    pptxContext);

            // Scene and shape 3D data get separate callbacks; the final argument is passed as
            // null.
            SceneWriter.writeScene3d(worksheet.getScene3dContext(),
                    new NoArgFunction() {
                        @Override
                        public String getDelegateId() {
                            return System.identityHashCode(shapeProps) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData.AddScene3d()";
                        }

                        public Scene3D getScene3d() {
                            return shapeProps.getScene3d();
                        }

                        @Override
                        public Object invoke() {
                            return getScene3d();
                        }
                    },
                    new NoArgFunction() {
                        @Override
                        public String getDelegateId() {
                            return System.identityHashCode(shapeProps) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData.AddSp3d()";
                        }

                        public Shape3D getShape3d() {
                            return shapeProps.getShape3d();
                        }

                        @Override
                        public Object invoke() {
                            return getShape3d();
                        }
                    },
                    null);
        }

        // Text properties are written whether or not the shape-property condition above held,
        // using a callback over the chart space's text body.
        TextPropertiesWriter.writeTextProperties(worksheet.getTextProps(),
                new NoArgFunction() {
                    @Override
                    public String getDelegateId() {
                        return System.identityHashCode(chartSpace) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ChartSpaceElementData.AddTxPr()";
                    }

                    public TextBody getTxPr() {
                        return chartSpace.getTxPr();
                    }

                    @Override
                    public Object invoke() {
                        return getTxPr();
                    }
                },
                pptxContext);

        // The current relationship collection is passed, so the external data reference is
        // resolved against the chart part's relationships.
        ExternalDataWriter.writeExternalData(worksheet.getExternalData(),
                pptxContext.getRelationships(), pptxContext);

        // A user-shapes drawing part is created only when the worksheet holds at least one drawing
        // item. Its name fills {0} with a number from the context counter. The part must exist
        // before getOrAddForPart can return the relationship id stored as the user-shapes name.
        if (worksheet.getDrawings() != null && worksheet.getDrawings().getItems().size() > 0) {
            ContentPart userShapesPart =
                    pptxContext.getSerializationContext().addPart(
                            "/ppt/drawings/drawing{0}.xml",
                            new XmlNamespaces.FileNumberSource() {
                                @Override
                                public String getDelegateId() {
                                    return System.identityHashCode(pptxContext) + "Aspose.Slides.PptxSerialization.PptxSerializationContext.GetNextDrawingFileNumber()";
                                }

                                @Override
                                public int getNumber() {
                                    return pptxContext.nextCommentId();
                                }
                            },
                            new ChartUserShapesPartType());
            new UserShapesWriter(userShapesPart, pptxContext).write(worksheet, slideContext);
            chartSpace
                    .addUserShapes().setName(
                            pptxContext.getRelationships().getOrAddForPart(userShapesPart)
                                    .getId());
        }
    }

    /**
     * An automatic title writes a title element and marks autoTitleDeleted false. Without one,
     * only autoTitleDeleted true is written, so no title element is added.
     */
    private static void writeChartLayout(Worksheet2 worksheet, Chart chart,
            PptxImageContext pptxContext) {
        if (worksheet.isAutoTitle()) {
            TitleElementWriter.writeTitleElement(worksheet.getTitleContext(),
                    chart.addTitle(), pptxContext);
            chart.addAutoTitleDeleted().setFlag(false);
        } else {
            chart.addAutoTitleDeleted().setFlag(true);
        }

        // Floor, back wall and side wall each get a callback that calls the chart's add accessor,
        // leaving it to WallWriter whether to call it.
        WallWriter.writeWall(worksheet.getFloorContext(),
                new NoArgFunction() {
                    @Override
                    public String getDelegateId() {
                        return System.identityHashCode(chart) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartElementData.AddFloor()";
                    }

                    public Surface getFloor() {
                        return chart.addFloor();
                    }

                    @Override
                    public Object invoke() {
                        return getFloor();
                    }
                },
                pptxContext);

        WallWriter.writeWall(worksheet.getBackWallContext(),
                new NoArgFunction() {
                    @Override
                    public String getDelegateId() {
                        return System.identityHashCode(chart) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartElementData.AddBackWall()";
                    }

                    public Surface getBackWall() {
                        return chart.addBackWall();
                    }

                    @Override
                    public Object invoke() {
                        return getBackWall();
                    }
                },
                pptxContext);

        WallWriter.writeWall(worksheet.getSideWallContext(),
                new NoArgFunction() {
                    @Override
                    public String getDelegateId() {
                        return System.identityHashCode(chart) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartElementData.AddSideWall()";
                    }

                    public Surface getSideWall() {
                        return chart.addSideWall();
                    }

                    @Override
                    public Object invoke() {
                        return getSideWall();
                    }
                },
                pptxContext);

        LegendWriter.writeLegend(worksheet,
                new NoArgFunction() {
                    @Override
                    public String getDelegateId() {
                        return System.identityHashCode(chart) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartElementData.AddLegend()";
                    }

                    public Legend getLegend() {
                        return chart.addLegend();
                    }

                    @Override
                    public Object invoke() {
                        return getLegend();
                    }
                },
                pptxContext);

        // Plot-visible-only, blanks display mode and the data-label-over-max flag are always
        // written, each from a worksheet value.
        chart.addPlotVisOnly().setFlag(worksheet.isPlotVisOnly());
        chart.addDispBlanksAs().setDirection(worksheet.getDisplayBlanksAs());
        chart.addShowDLblsOverMax().setFlag(worksheet.getAutoUpdateFlag());
    }

    /**
     * Order here is area, data table, layout and then series. The area writer gets a callback for
     * the plot area's data table rather than the table itself.
     */
    private static void writePlotAreaPart(Worksheet2 worksheet,
            PlotArea plotArea, SlideWriteContext slideContext) {
        PptxImageContext pptxContext = slideContext.getPartContext().getPptxContext();
        AreaWriter.writeArea(worksheet,
                new NoArgFunction() {
                    @Override
                    public String getDelegateId() {
                        return System.identityHashCode(plotArea) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_PlotAreaElementData.AddDTable()";
                    }

                    public DataTable getDataTable() {
                        return plotArea.getDataTable();
                    }

                    @Override
                    public Object invoke() {
                        return getDataTable();
                    }
                },
                pptxContext);
        DataTableWriter.writeDataTable(worksheet.getDataTableContext(), plotArea, pptxContext);
        ChartLayoutWriter.writeLayout(worksheet, plotArea, pptxContext);
        ChartSeriesWriter.writeSeries(worksheet, plotArea, slideContext);
    }

    /**
     * Copies the stored chart data back into the element tree and decides where the workbook data
     * goes. Non-linked data is stored as a new embedded workbook part; linked data is stored as an
     * external relationship. The resulting relationship id is then written into the data source
     * reference.
     */
    private static void writeChartData(Worksheet2 worksheet,
            ChartSpaceElement chartSpace, PptxImageContext pptxContext) {
        ChartDataInternal chartData = ((ChartModel) worksheet).getChartDataInternal();
        // The chart data's boolean value is written to the chart space's flag object, which must
        // already exist.
        chartSpace.getFlag().setFlag(chartData.booleanValue());

        // A stored part name replaces the data source name only when present; otherwise the
        // element keeps its own.
        if (chartData.getPartName() != null) {
            chartSpace.getDataSourceName().setName(chartData.getPartName());
        }

        chartSpace.setTitleData(chartData.getTitleData());
        chartSpace.setAxisData(chartData.getAxisData());
        chartSpace.setPlotData(chartData.getPlotData());

        Chart chart = chartSpace.getChart();
        chart.setPivotFmts(chartData.getPivotData());

        chartSpace.setExtLstData(chartData.getExtLstData());
        chart.setExtLst(chartData.getExtLstRef());

        ClrMapOvrWriter.writeClrMapOvr((ChartModel) worksheet,
                new NoArgFunction() {
                    @Override
                    public String getDelegateId() {
                        return System.identityHashCode(chartSpace) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ChartSpaceElementData.AddClrMapOvr()";
                    }

                    public ColorMapOverride getClrMapOvr() {
                        return chartSpace.getClrMapOvrData();
                    }

                    @Override
                    public Object invoke() {
                        return getClrMapOvr();
                    }
                });

        View3DWriter.writeView3D(worksheet.getView3DContext(),
                new NoArgFunction() {
                    @Override
                    public String getDelegateId() {
                        return System.identityHashCode(chart) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartElementData.AddView3D()";
                    }

                    public View3D getView3D() {
                        return chart.addView3D();
                    }

                    @Override
                    public Object invoke() {
                        return getView3D();
                    }
                });

        // Format type 2 picks the workbook's own file extension and the first cell-value buffer
        // below. Any other format picks an extension from the rank and the alternate buffer.
        DataSourceBase seriesSource = (DataSourceBase) worksheet.getSeriesSource();
        boolean useCellValuesAlt = seriesSource.getSource().getFormatType() == 2;
        PackageRelationshipPart workbookPartType;

        // Rank 1 selects a macro-enabled sheet part, rank 4 a macro-enabled Excel part, and every
        // other rank an XLSX part.
        switch (seriesSource.getSource().getRank()) {
            case 1:
                workbookPartType = new MacroEnabledSheetPart();
                break;
            case 4:
                workbookPartType = new MacroEnabledExcelPart();
                break;
            default:
                workbookPartType = new XlsxPart();
        }

        // When chartData holds no workbook reference, ensureDataSource creates one, so the element
        // normally has a reference to name below.
        chartSpace.setDataSourceRef(chartData.getWorkbookRef());
        if (chartSpace.getDataSourceRef() == null) {
            chartSpace.ensureDataSource();
        }

        PackageEntry workbookPart;

        // Source kind 1 means a linked external file; any other kind embeds the workbook bytes as
        // a package part.
        if (chartData.getSourceKind() != 1) {
            // Embedded workbook: store the data as a new package part.
            String extension;
            if (useCellValuesAlt) {
                extension = ((ChartDataWorkbook) seriesSource.getWorkbook()).getFileExtension();
            } else {
                // Rank 1 gives ".xlsm", rank 4 ".xlsb", anything else ".xlsx"; this matches the
                // part type chosen above.
                switch (seriesSource.getSource().getRank()) {
                    case 1:
                        extension = ".xlsm";
                        break;
                    case 4:
                        extension = ".xlsb";
                        break;
                    default:
                        extension = ".xlsx";
                        break;
                }
            }

            // The number comes from findFreeWorkbookNumber, so the new embedding name does not
            // clash with a part already in the package.
            int workbookNumber = findFreeWorkbookNumber(extension, pptxContext);
            ContentPart workbookPartContent = pptxContext.getSerializationContext().addPart(
                    StringHelper.concatAll("/ppt/embeddings/Microsoft_Excel_Worksheet",
                            Int32Parser.toStringValue(workbookNumber), extension),
                    null, workbookPartType);

            // The byte source depends on the format type flag: format 2 stores getCellValues, any
            // other format stores getCellValuesAlt.
            if (useCellValuesAlt) {
                workbookPartContent.setData(seriesSource.getSource().getCellValues().toArray());
            } else {
                workbookPartContent.setData(seriesSource.getSource().getCellValuesAlt().toArray());
            }

            // The relationship to the new part gives the id that becomes the data source reference
            // name.
            workbookPart = pptxContext.getRelationships().getOrAddForPart(workbookPartContent);
        } else {
            // Linked workbook: reference the external file.
            if (chartData.getFileUri() == null) {
                chartData.setFileName(OleObjectPart.relationshipType.getName());
            }

            String path = PathHelper.toFilePath(seriesSource.getSource().getFilePath());
            workbookPart = pptxContext.getRelationships().findOrCreateRelationship(
                    chartData.getFileUri(),
                    StringHelper.startsWith(path, "file:///") ? StringHelper.replaceString(path, " ", "%20") : path,
                    (byte) 1);

            if (useCellValuesAlt && StringHelper.startsWith(path, "file:///")) {
                FilePath filePath = new FilePath(StringHelper.replaceString(path, "file:///", StringHelper.EMPTY));
                if (filePath.exists()) {
                    byte[] bs = ((DataSourceBase) worksheet.getSeriesSource()).getDataInfo().toArray();
                    filePath.createDirectories();

                    FileStream fileStream = new FileStream(filePath.getPath(), 1);
                    try {
                        fileStream.write(bs, 0, bs.length);
                    } finally {
                        if (fileStream != null) {
                            fileStream.dispose();
                        }
                    }
                }
            }
        }

        // The data source reference is named with the relationship id, linking the chart to either
        // the embedded part or the external target.
        if (chartSpace.getDataSourceRef() != null) {
            chartSpace.getDataSourceRef().setName(workbookPart.getId());
        }

        // For relationships of type 1, the data source's I/O flag is set. It copies the workbook
        // reference's flag, treating null as false, or is false when there is no workbook
        // reference.
        if (workbookPart.getType() == 1) {
            if (chartData.getWorkbookRef() != null) {
                boolean flag = chartData.getWorkbookRef().getIoFlag() != null
                        && chartData.getWorkbookRef().getIoFlag().booleanValue();
                if (chartSpace.getDataSourceRef().getIoFlag() == null) {
                    chartSpace.getDataSourceRef().getFlag();
                }
                chartSpace.getDataSourceRef().getIoFlag().setFlag(flag);
            } else {
                if (chartSpace.getDataSourceRef().getIoFlag() == null) {
                    chartSpace.getDataSourceRef().getFlag();
                }
                chartSpace.getDataSourceRef().getIoFlag().setFlag(false);
            }
        }
    }

    /**
     * Each attempt takes the next relation id from the context, builds the embedding name and
     * searches existing parts for it. When no part has that name, the number is returned;
     * otherwise it recurses with the following id. Example: with Microsoft_Excel_Worksheet3.xlsx
     * present and the counter at 3, the first attempt fails and the next returns 4. Every attempt
     * advances the counter.
     */
    private static int findFreeWorkbookNumber(String extension, PptxImageContext pptxContext) {
        int workbookNumber = pptxContext.nextRelationId();
        // A one-element array lets the anonymous predicate read the name built in this call.
        final String[] name = new String[1];
        name[0] = StringHelper.concatAll("/ppt/embeddings/Microsoft_Excel_Worksheet",
                Int32Parser.toStringValue(workbookNumber), extension);

        if (ArrayWrapper.findIndex(
                pptxContext.getSerializationContext().getParts(),
                new Predicate() {
                    public boolean matches(ContentPart p1) {
                        return StringHelper.equals(p1.getPartName(), name[0]);
                    }

                    @Override
                    public boolean invoke(Object o1) {
                        return matches((ContentPart) o1);
                    }
                }) == -1) {
            return workbookNumber;
        }

        return findFreeWorkbookNumber(extension, pptxContext);
    }

    /**
     * Builds the table once under cacheLock and returns the same dictionary afterwards. Keys 3 to
     * 18 have kind 2; the grouping cycles 2, 4, 1, 3 while the variant steps 0, 3, 1, 4. Keys 33
     * to 46 have kind 1 and no grouping 3 entries. Example: key 13 is (2, 1, 1).
     */
    static Dictionary<Integer, ChartTypeInfo> getChartTypeInfos() {
        synchronized (cacheLock) {
            // The null check is inside the lock, so two threads calling together cannot both build
            // and add entries.
            if (chartTypeInfos == null) {
                chartTypeInfos = new Dictionary<Integer, ChartTypeInfo>();
                chartTypeInfos.addItem(3, new ChartTypeInfo(2, 2, 0));
                chartTypeInfos.addItem(4, new ChartTypeInfo(2, 4, 0));
                chartTypeInfos.addItem(5, new ChartTypeInfo(2, 1, 0));
                chartTypeInfos.addItem(6, new ChartTypeInfo(2, 3, 0));
                chartTypeInfos.addItem(7, new ChartTypeInfo(2, 2, 3));
                chartTypeInfos.addItem(8, new ChartTypeInfo(2, 4, 3));
                chartTypeInfos.addItem(9, new ChartTypeInfo(2, 1, 3));
                chartTypeInfos.addItem(10, new ChartTypeInfo(2, 3, 3));
                chartTypeInfos.addItem(11, new ChartTypeInfo(2, 2, 1));
                chartTypeInfos.addItem(12, new ChartTypeInfo(2, 4, 1));
                chartTypeInfos.addItem(13, new ChartTypeInfo(2, 1, 1));
                chartTypeInfos.addItem(14, new ChartTypeInfo(2, 3, 1));
                chartTypeInfos.addItem(15, new ChartTypeInfo(2, 2, 4));
                chartTypeInfos.addItem(16, new ChartTypeInfo(2, 4, 4));
                chartTypeInfos.addItem(17, new ChartTypeInfo(2, 1, 4));
                chartTypeInfos.addItem(18, new ChartTypeInfo(2, 3, 4));
                chartTypeInfos.addItem(33, new ChartTypeInfo(1, 2, 0));
                chartTypeInfos.addItem(36, new ChartTypeInfo(1, 4, 0));
                chartTypeInfos.addItem(37, new ChartTypeInfo(1, 1, 0));
                chartTypeInfos.addItem(38, new ChartTypeInfo(1, 2, 3));
                chartTypeInfos.addItem(39, new ChartTypeInfo(1, 4, 3));
                chartTypeInfos.addItem(40, new ChartTypeInfo(1, 1, 3));
                chartTypeInfos.addItem(41, new ChartTypeInfo(1, 2, 1));
                chartTypeInfos.addItem(42, new ChartTypeInfo(1, 4, 1));
                chartTypeInfos.addItem(44, new ChartTypeInfo(1, 2, 4));
                chartTypeInfos.addItem(45, new ChartTypeInfo(1, 4, 4));
                chartTypeInfos.addItem(46, new ChartTypeInfo(1, 1, 4));
                chartTypeInfos.addItem(43, new ChartTypeInfo(1, 1, 1));
            }
        }

        return chartTypeInfos;
    }

    // Values matched against a scatter chart element's direction, variant and shape.
    static class ChartTypeInfo {
        /**
         * Compared with a scatter element's direction value during the lookup in resolveChartType.
         */
        private final int kind;
        /**
         * Compared with the scatter variant value, which is 3 when the element has no variant.
         */
        private final int grouping;
        /**
         * Compared with the scatter shape value, or ChartDefaults.DEFAULT_KIND when the element
         * has no shape.
         */
        private final int variant;

        /**
         * Arguments are stored in order as kind, grouping and variant; getChartTypeInfos passes
         * them in that order.
         */
        public ChartTypeInfo(int kind, int grouping, int variant) {
            this.kind = kind;
            this.grouping = grouping;
            this.variant = variant;
        }

        public final int getKind() {
            return kind;
        }

        public final int getGrouping() {
            return grouping;
        }

        public final int getVariant() {
            return variant;
        }
    }
}
