/*
 * Moves chart data between a Worksheet2, which the code also casts to Chart, and a CacheSource, in
 * two separate passes. writeShapeParts returns at once for a null source; otherwise it copies the
 * source's bounds, offsets, axis, fill, style, text, series, chart data, links and data labels
 * onto the worksheet through helper writers that share one content context. writeShapeProperties
 * works in the other direction. It first puts the plot position and an embedded workbook
 * relationship on the source, then writes the chart body, shape properties, optional secondary
 * parts, series, links and labels into it using the body part's image context.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.exceptions.ChartTypeException;
import com.belvovio.parser.internal.chart.render.shared.internal.functions.NoArgFunction;
import com.belvovio.parser.internal.c.a.s.internal.drawing.CacheKey;
import com.belvovio.parser.internal.c.a.s.internal.drawing.CacheSource;
import com.belvovio.parser.internal.chart.render.internal.drawing.ChartPartInfo;
import com.belvovio.parser.internal.chart.render.internal.drawing.ChartTypeInfo;
import com.belvovio.parser.internal.c.a.s.internal.drawing.GraphicFrameElement;
import com.belvovio.parser.internal.chart.render.internal.drawing.LineFormat;
import com.belvovio.parser.internal.c.a.s.internal.drawing.NamedChoice;
import com.belvovio.parser.internal.chart.render.internal.drawing.RelationshipItem;
import com.belvovio.parser.internal.chart.render.internal.drawing.SceneInfo;
import com.belvovio.parser.internal.chart.render.internal.drawing.Shape3dInfo;
import com.belvovio.parser.internal.c.a.s.internal.drawing.ShapeProperties2;
import com.belvovio.parser.internal.c.a.s.internal.packaging.ContentPart;
import com.belvovio.parser.internal.chart.render.internal.packaging.GenericPart;
import com.belvovio.parser.internal.c.a.s.internal.packaging.MacroEnabledExcelPart;
import com.belvovio.parser.internal.c.a.s.internal.packaging.MacroEnabledSheetPart;
import com.belvovio.parser.internal.c.a.s.internal.packaging.PackageEntry;
import com.belvovio.parser.internal.c.a.s.internal.packaging.PackageRelationshipPart;
import com.belvovio.parser.internal.chart.render.ms.System.Int32Parser;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;

class ChartPartWriter
{
    /**
     * The steps run in a fixed order: bounds, offsets and axis are applied first, and the series,
     * chart data, link and data label steps come last.
     */
    public static void writeShapeParts(Worksheet2 data, GraphicFrameElement graphicFrameData, CacheSource chart, ChartRenderContext context)
    {
        if (chart == null) return;
        writeShapeBounds(data, chart);
        ChartWriter.writeChartBody(data, graphicFrameData, context.getContentContext());
        writeFillGroup(data, chart, context.getContentContext());
        writeTextParts(data, chart, context);
        writeEffects(data, chart, context);
    }
    
    /**
     * Fill and style both use the presentation context, which is taken once from the content
     * context.
     */
    private static void writeFillGroup(Worksheet2 data, CacheSource chart, ContentContext context)
    {
        PresentationContext presentationContext = context.getContext();
        FillWriter.writeFill(data, chart.getFillProperties(), presentationContext);
        StyleWriter.writeStyle(data.getStyle(), presentationContext);
    }
    
    /**
     * Casts data to Chart, so the Worksheet2 passed here must also be a Chart or a
     * ClassCastException is thrown. Bounds and offsets are set on the chart data before the axis
     * is written.
     */
    private static void writeShapeBounds(Worksheet2 data, CacheSource chart)
    {
        ChartDataInternal chartData = ((Chart)data).getChartData();
        chartData.setBounds(chart.getBounds());
        chartData.setOffsets(chart.getOffsets());
        AxisWriter.writeAxis(((Chart)data), chart.getAxisData());
    }
    
    /**
     * Only the chart part's primary element and primary text body are used here;
     * writeOptionalParts handles the secondary ones.
     */
    private static void writeTextParts(Worksheet2 data, CacheSource chart, ChartRenderContext context)
    {
        ChartPartInfo chartPart = chart.getChartPart();
        ElementWriter.writeElement(data.getElements(), chartPart.getPrimaryElement(), context.getContentContext().getContext());
        TextBodyWriter.writeTextBody(data, chartPart.getPrimaryTextBody(), context.getContentContext().getContext());
    }
    
    /**
     * Looks up the chart type once and passes it to both the series writer and the data label
     * writer; populateChartData receives null as its third argument.
     */
    private static void writeEffects(Worksheet2 data, CacheSource chart, ChartRenderContext context)
    {
        ChartTypeInfo chartType = chart.getChartPart().getChartType();
        SeriesWriter.writeSeries(data.getSeries(), chartType, context.getContentContext().getContext());
        ChartSeriesFiller.populateChartData(data, context.getContentContext().getContext(), null, chart);
        LinkWriter.writeLinkParts(data.getDataSource(), chart, context);
        DataLabelWriter.writeDataLabels(data.getDataLabels(), chartType, context);
    }
    
    /**
     * The embedded workbook step runs first, so the plot position and workbook relationship are on
     * the source before the chart body, fill, optional parts, series and links are written.
     */
    public static void writeShapeProperties(Worksheet2 data, CacheSource source, GraphicFrameElement frame, RenderSource renderData)
    {
        writeEmbeddedWorkbook(data, source, renderData.getBodyPart().getImageContext());
        ChartWriter.writeChartBodyPart(data, frame, renderData.getBodyPart());
        writeFillAndEffects(data, source, renderData);
        writeOptionalParts(data, source, renderData);
        writeLinks(data, source, renderData);
    }
    
    /**
     * Each secondary part is written only when the worksheet reports having that kind of content,
     * so a chart with no elements and no text body adds neither.
     */
    private static void writeOptionalParts(Worksheet2 data, CacheSource source, RenderSource renderData)
    {
        ChartPartInfo chartPart = source.getChartPart();
        if (data.hasElements()) {
            ElementWriter.writeElementPart(data.getElements(), chartPart.getSecondaryElement(), renderData.getBodyPart().getImageContext());
        }
        if (data.hasTextBody()) {
            TextBodyWriter.writeTextBodyPart(data, chartPart.getSecondaryTextBody(), renderData.getBodyPart().getImageContext());
        }
    }
    
    private static void writeFillAndEffects(Worksheet2 data, CacheSource source, RenderSource renderData)
    {
        final PptxImageContext po = renderData.getBodyPart().getImageContext();
        // Shape properties are touched only when something differs from the default: a fill type
        // other than -1, a non-default line, a non-empty effect format, or a scene that
        // SceneWriter.check accepts. Otherwise only the style parts at the end are written.
        if (data.getFillFormat().getFillType() != -1 || !data.getLineFormat().isDefault() || !data.getEffectFormat().isEmpty() || SceneWriter.check(data.getSceneFormat(), true)) {
            final ShapeProperties2 shapeProperties = source.getShapeProperties();
            // Each callback's id joins the identity hash of this shapeProperties object with a
            // fixed method name, so ids differ between shape property instances. resolve and
            // invoke create the fill, line, effect, scene and 3-D children only when a writer asks
            // for them.
            FillChoiceWriter.writeFillChoice(data.getFillFormat(), new NamedChoice.ChoiceResolver() {
                @Override
                public String getDelegateId() {
                    return System.identityHashCode(shapeProperties) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData.AddFillProperties(System.String)"; }
                
                @Override
                public NamedChoice resolve(String s) { return shapeProperties.addFillProperties(s); } }, po);
            LineWriter.writeLine(data.getLineFormat(), new NoArgFunction() {
                @Override
                public String getDelegateId() {
                    return System.identityHashCode(shapeProperties) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData.AddLn()"; }
                
                public LineFormat getLine() { return shapeProperties.createLine(); }
                
                @Override
                public Object invoke() { return getLine(); } });
            EffectWriter.writeEffectChoice(data.getEffectFormat(), new NamedChoice.ChoiceResolver() {
                @Override
                public String getDelegateId() {
                    return System.identityHashCode(shapeProperties) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData.AddEffectProperties(System.String)"; }
                
                @Override
                public NamedChoice resolve(String s) { return shapeProperties.addEffectProperties(s); } }, po);
            // Two factories are passed, the first creating the scene and the second the 3-D shape,
            // followed by null as the last argument.
            SceneWriter.write(data.getSceneFormat(), new NoArgFunction() {
                @Override
                public String getDelegateId() {
                    return System.identityHashCode(shapeProperties) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData.AddScene3d()"; }
                
                public SceneInfo getScene() { return shapeProperties.createScene(); }
                
                @Override
                public Object invoke() { return getScene(); } }, new NoArgFunction() {
                @Override
                public String getDelegateId() {
                    return System.identityHashCode(shapeProperties) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData.AddSp3d()"; }
                
                public Shape3dInfo get3d() { return shapeProperties.create3d(); }
                
                @Override
                public Object invoke() { return get3d(); } }, null);
        }
        // Style parts are written whether or not the condition above matched.
        StyleWriter.writeStyleParts(data.getStyle(), po.getPartStore(), po);
    }
    
    private static void writeLinks(Worksheet2 data, CacheSource source, RenderSource renderData)
    {
        // Series, link and data label parts are written after the workbook, chart body and shape
        // properties, all from the same source and render data.
        SeriesWriter.writeSeriesParts(data.getSeries(), source, renderData);
        LinkWriter.writeLinks(data, source, renderData);
        DataLabelWriter.writeDataLabelParts(data, source.getChartPart().getChartType(), renderData.getBodyPart().getImageContext());
    }
    
    private static void writeEmbeddedWorkbook(Worksheet2 data, CacheSource source, PptxImageContext po)
    {
        // Casts data to Chart, as writeShapeBounds does. Plot X and Y are copied to the source
        // before any package part is created.
        ChartDataInternal chartData = ((Chart)data).getChartData();
        source.setPlotX(chartData.getPlotX());
        source.setPlotY(chartData.getPlotY());
        DataSourceBase dataSource = (DataSourceBase)data.getDataSource();
        ChartDataWorkbook workbook = null;
        // A source format type of 2 marks an external workbook. workbook stays null otherwise, and
        // every condition below tests external before calling workbook, so it is never
        // dereferenced while null.
        boolean external = dataSource.getSource().getFormatType() == 2;
        if (external) {
            workbook = (ChartDataWorkbook)dataSource.getSource().getWorkbook();
        }
        // The part type follows the workbook format type when external, or the source type in any
        // case: 1 gives MacroEnabledSheetPart, 4 gives MacroEnabledExcelPart, anything else
        // GenericPart. Either test can match; for example, external with format 3 but source type
        // 1 still gives MacroEnabledSheetPart.
        PackageRelationshipPart partType = (external && workbook.getFormatType() == 1) || dataSource.getSource().getSourceType() == 1
            ? new MacroEnabledSheetPart()
            : ((external && workbook.getFormatType() == 4) || dataSource.getSource().getSourceType() == 4
                ? new MacroEnabledExcelPart()
                : new GenericPart());
        PackageEntry packageEntry2;
        // With data mode 1 no byte part is created; the part store instead makes an entry from the
        // chart's cell range and cell index.
        if (chartData.getDataMode() != 1) {
            String extension;
            if (external) {
                extension = workbook.getFileExtension(); }
            else {
                // For an internal source the extension follows the source type in the same way as
                // the part type: 1 gives .xlsm, 4 gives .xlsb, and any other value gives .xlsx.
                switch (dataSource.getSource().getSourceType()) {
                    case 1:  extension = ".xlsm";
                        break;
                    case 4:  extension = ".xlsb";
                        break;
                    default: extension = ".xlsx"; } }
            // The part path is the fixed embeddings prefix, then the next relation id, then the
            // extension; relation id 5 with an ordinary internal source gives a name ending in
            // 5.xlsx.
            ContentPart part = po.getSerializationContext().createPart(StringHelper.concat("/ppt/embeddings/Microsoft_Excel_Worksheet", Int32Parser.toString(po.nextRelationId()), extension), null, partType);
            // External workbooks take their bytes from the data source's data info, and internal
            // ones from the source's own data bytes.
            if (external) {
                part.setData(((DataSourceBase)data.getDataSource()).getDataInfo().toArray()); }
            else {
                part.setData(dataSource.getSource().getDataBytes().toArray()); }
            packageEntry2 = po.getPartStore().add(part);
        }
        else {
            packageEntry2 = po.getPartStore().create(chartData.getCellRange(), chartData.getCellIndex(), (byte)1);
        }
        // The relationship targets whichever entry was produced, either the byte part or the
        // cell-range entry, and is added to the source before its mode is set to 0.
        RelationshipItem packageRelationship = new RelationshipItem();
        packageRelationship.setTarget(packageEntry2.getPath());
        source.getRelationships().add(packageRelationship);
        packageRelationship.setMode((byte)0);
    }
    
    /**
     * Maps series types 1 to 8 to fixed codes; for example, type 3 returns 80 and type 7 returns
     * 74. Any other value, including 0 or a negative number, throws ChartTypeException.
     */
    static int seriesTypeCode(ChartTypeInfo chartType, CacheKey tag) {
        int n;
        switch (tag.getSeriesType()) {
            case 1:
                n = 78;
                break;
            case 2:
                n = 76;
                break;
            case 3:
                n = 80;
                break;
            case 4:
                n = 77;
                break;
            case 5:
                n = 81;
                break;
            case 6:
                n = 75;
                break;
            case 7:
                n = 74;
                break;
            case 8:
                n = 79;
                break;
            default:
                throw new ChartTypeException("Unknown series type");
        }
        return n;
    }
}
