/*
 * Copies per-point chart settings between a SeriesPoint and a DataPointElement in both directions.
 * applyDataPointSettings reads an element into the point: the bubble and explosion values, the
 * fill and the marker, then the invert flag and the text props. writeDataPoint goes the other way.
 * It first asks hasDataPointChanges whether anything differs from the defaults, so an unchanged
 * point never calls addDatapoint. It then resets the element and writes the identity, bubble,
 * explosion, shape properties or fill, and marker. Element children reach the fill, marker, line,
 * effect and 3-D writers through NoArgFunction or NamedChoice.Resolver callbacks, which fetch a
 * child from the element only when invoked.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.c.a.s.internal.drawing.DataPointElement;
import com.belvovio.parser.internal.c.a.s.internal.drawing.LineFormat;
import com.belvovio.parser.internal.c.a.s.internal.drawing.MarkerElement;
import com.belvovio.parser.internal.c.a.s.internal.drawing.NamedChoice;
import com.belvovio.parser.internal.c.a.s.internal.drawing.Scene3dElement;
import com.belvovio.parser.internal.c.a.s.internal.drawing.Shape3d;
import com.belvovio.parser.internal.c.a.s.internal.drawing.ShapeProperties2;
import com.belvovio.parser.internal.chart.render.shared.internal.functions.NoArgFunction;

class DataPointWriter
{
    /**
     * A null element returns at once and leaves the point unchanged. Bubble and explosion are
     * copied only when the element has them, and applyInvertSettings runs after the fill and
     * marker reads.
     */
    public static void applyDataPointSettings( final SeriesPoint point, final DataPointElement element, final PresentationContext presentationContext )
    {
        if ( element == null )
            return;

        if ( element.getBubble3D() != null )
            point.setBubble3D( element.getBubble3D().isZero() );

        if ( element.getExplosionValue() != null )
            point.setExplosion( ( int ) element.getExplosionValue().getValue() );

        SeriesFillWriter.readFill( point.getDataPointList(), element.getFillList(), presentationContext );
        SeriesFormatWriter.readMarker( point.getSeriesFormat(), element.getSeriesFormatElement(), presentationContext );
        applyInvertSettings( point, element, presentationContext );
    }

    /**
     * The point must be a ChartSeries, because the text props come from that cast. Without an
     * invert flag on the element, the point gets the negation of ChartHelper.usesDefaultInvert for
     * the context. Label and value text props are copied as they are, including null.
     */
    private static void applyInvertSettings( final SeriesPoint point, final DataPointElement element, final PresentationContext presntationContext )
    {
        final TextProps textProps = ( ( ChartSeries ) point ).getTextProps();
        if ( element.getInvertFlag() != null )
        {
            point.setInvertIfNegative( element.getInvertFlag().isZero() );
        }
        else
        {
            point.setInvertIfNegative( !ChartHelper.usesDefaultInvert( presntationContext ) );
        }

        textProps.setLabelProps( element.getLabelTextProps() );
        textProps.setValueProps( element.getValueTextProps() );
    }

    /**
     * Writes an element only when the series differs from what the defaults would give.
     * pointNumber becomes the element's series identity.
     */
    public static void writeDataPoint( final SeriesPoint point, final NoArgFunction<DataPointElement> addDatapoint, long seriesNumber, final long pointNumber, final PptxImageContext pptxImageContext )
    {
        // Like the read side, this needs the point to be a ChartSeries.
        final ChartSeries series = ( ChartSeries ) point;

        // Nothing is written when no callback is supplied or when the point matches the series
        // defaults, and the callback is not invoked in either case.
        if ( addDatapoint == null || !hasDataPointChanges( series ) )
            return;

        final DataPointElement element = addDatapoint.invoke();

        // Runs before the other writes. It resets the element, then sets the invert flag
        // and the text props from the point.
        readDataPointSettings( point, element );
        element.getSeriesIdentity().setId( pointNumber );

        if (point.isBubble3D()){
            element.enableBubble3D();
        }

        // -1 marks an unset explosion. The mask reads the int's 32 bits as an unsigned long, so
        // -2, for example, would be written as 4294967294.
        if ( point.getExplosion() != -1 )
            element.getExplosionElement().setId( 0xffffffffL & point.getExplosion() );

        // A series with its own point format goes through writeShapeProperties, which merges point
        // and series formatting. Otherwise only the data point's fill is written, with a null
        // option and false as the last argument.
        if ( series.usesPointFormat() )
        {
            writeShapeProperties( series, new NoArgFunction<ShapeProperties2>()
            {
                @Override
                public String getDelegateId()
                {
                    // The delegate id joins this element's identity hash to a fixed text per child
                    // kind, so the id is tied to both the element instance and the child being
                    // requested.
                    return System.identityHashCode( element )
                        + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DPtElementData.AddSpPr()";
                }

                @Override
                public ShapeProperties2 invoke()
                {
                    // The shape properties are fetched from the element only if the fill writer
                    // calls invoke.
                    return element.getShapeProperties();
                }
            }, pptxImageContext );
        }
        else
        {
            SeriesFillWriter.writeFill( point.getDataPointList(),  new NoArgFunction<ShapeProperties2>()
            {
                @Override
                public String getDelegateId()
                {
                    return System.identityHashCode( element )
                        + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DPtElementData.AddSpPr()";
                }

                @Override
                public ShapeProperties2 invoke()
                {
                    return element.getShapeProperties();
                }
            }, pptxImageContext, null, false);
        }

        // The marker is written in both fill branches once the point has passed the change check.
        SeriesFormatWriter.writeMarker( point.getSeriesFormat(), new NoArgFunction<MarkerElement>()
        {
            @Override
            public String getDelegateId()
            {
                return System.identityHashCode( element )
                    + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DPtElementData.AddMarker()";
            }

            @Override
            public MarkerElement invoke()
            {
                return element.getMarkerElement();
            }
        }, pptxImageContext );
    }

    /**
     * Picks each formatting part from either the data point list or the series point format, then
     * writes all of them into one ShapeProperties2. A data point fill rule of -1 takes the series
     * fill. A stroked data point line takes the series line. An enabled data point effect list
     * takes the series effects. The data point's scene 3-D is kept only when
     * Scene3dHelper.hasScene3d reports one; otherwise the series scene is used.
     */
    private static void writeShapeProperties( final ChartSeries series, final NoArgFunction<ShapeProperties2> addSpPr, final PptxImageContext pptxImageContext )
    {
         final FillPart fillPart = series.getPointFormat();
         FillPart dataPoint = series.getDataPointList();

        final ThreeDFormat rule;
        final LineFormatHolder lineFormatHolder;
        final EffectFormat rule2;

        FillProperties fillFormat = dataPoint.getFill().getFillRule() == -1 ? fillPart.getFill() : dataPoint.getFill();
        lineFormatHolder = dataPoint.getLine().isStroked() ? fillPart.getLine() : dataPoint.getLine();
        rule2 = dataPoint.getEffectList().isEnabled() ? fillPart.getEffectList() : dataPoint.getEffectList();
        rule = Scene3dHelper.hasScene3d( dataPoint.getScene3D(), true ) ? dataPoint.getScene3D() : fillPart.getScene3D();

        // addSpPr is invoked once, and the four writers below all write into this same shape
        // properties object.
        final ShapeProperties2 shapeProperties = addSpPr.invoke();

        ImageRelationWriter.writeFillProperties( fillFormat, new NamedChoice.Resolver()
        {
            @Override
            public String getDelegateId()
            {
                return System.identityHashCode( shapeProperties )
                    + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData.AddFillProperties(System.String)";
            }

            @Override
            public NamedChoice resolve( String choiceName )
            {
                return shapeProperties.getFillChoice( choiceName );
            }
        }, pptxImageContext );

        HyperlinkWriter.writeLine( lineFormatHolder, new NoArgFunction<LineFormat>()
        {
            @Override
            public String getDelegateId()
            {
                return System.identityHashCode( shapeProperties )
                    + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData.AddLn()";
            }

            @Override
            public LineFormat invoke()
            {
                return shapeProperties.getLine();
            }
        } );

        DrawingElementReader.writeEffects( rule2, new NamedChoice.Resolver()
        {
            @Override
            public String getDelegateId()
            {
                return System.identityHashCode( shapeProperties )
                    + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData.AddEffectProperties(System.String)";
            }

            @Override
            public NamedChoice resolve( String choiceName )
            {
                return shapeProperties.getEffectChoice( choiceName );
            }
        }, pptxImageContext );

        Scene3dHelper.addScene3d( rule, new NoArgFunction<Scene3dElement>()
        {
            @Override
            public String getDelegateId()
            {
                return System.identityHashCode( shapeProperties )
                    + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData.AddScene3d()";
            }

            @Override
            public Scene3dElement invoke()
            {
                return shapeProperties.getScene3dElement();
            }
        }, new NoArgFunction<Shape3d>()
        {
            @Override
            public String getDelegateId()
            {
                return System.identityHashCode( shapeProperties )
                    + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData.AddSp3d()";
            }

            @Override
            public Shape3d invoke()
            {
                return shapeProperties.getSp3dElement();
            }
        }, null );

        // getDataPointList() must be a ChartData for this cast. Its fill format value is copied
        // onto the shape properties after the four writers have run.
        shapeProperties.setFillFormat( ( ( ChartData ) series.getDataPointList() ).getChartDataFormat().getFillFormatValue() );
    }

    /**
     * This also needs a ChartSeries for the text props cast. Calling reset first means the invert
     * flag and text props are the only values set here.
     */
    private static void readDataPointSettings( final SeriesPoint seriesPoint, final DataPointElement outDataPoint )
    {
        final TextProps textProps = ( ( ChartSeries ) seriesPoint ).getTextProps();

        outDataPoint.reset();
        outDataPoint.getInvertFlag().setFlag( seriesPoint.getInvertIfNegative() );
        outDataPoint.setLabelTextProps( textProps.getLabelProps() );
        outDataPoint.setValueTextProps( textProps.getValueProps() );
    }

    /**
     * Returns true as soon as one point-level setting differs from the defaults. The settings
     * checked are bubble 3-D, an explosion other than -1, a fill that SeriesFillWriter reports,
     * use of the point format, a marker, an invert flag that differs from the group's series
     * defaults, and label or value text props. Fill and marker are consulted only when their
     * caches are non-null.
     */
    private static boolean hasDataPointChanges( final ChartSeries series )
    {
        final TextProps textProps = series.getTextProps();
        final ChartSeries3 seriesDefaults = series.getSeriesGroup().getSeriesDefaults();
        return series.isBubble3D()
            || series.getExplosion() != -1
            || ( series.getDataPointsCache() != null && SeriesFillWriter.hasFill( series.getDataPointList(), null ) )
            || series.usesPointFormat()
            || ( series.getSeriesFormatCache() != null && SeriesFormatWriter.hasMarker( series.getSeriesFormat() ) )
            || series.getInvertIfNegative() != seriesDefaults.getInvertIfNegative()
            || textProps.getLabelProps() != null
            || textProps.getValueProps() != null;
    }

}
