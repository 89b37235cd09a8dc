/*
 * Tracks the chart element created for one ElementNode and the series data read from that node.
 * The element is made lazily by getSeriesOrCreate, which picks a host add method by the node's
 * type code. setSeries removes any earlier element from the host before storing the new one. Error
 * bars and the data-label style index are read together from the node's DocumentContainer on the
 * first getErrorBars call, and getFormats caches the spans of the element body's layout.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.exceptions2.NotImplementedException2;
import com.belvovio.parser.internal.powerpoint.records.DocumentContainer;
import com.belvovio.parser.internal.chart.render.internal.records.ExternalObjects;
import com.belvovio.parser.internal.chart.render.internal.records.TextInfo;

class ChartSeriesState
{
    protected ElementNode chart;
    protected ChartElement series;
    private ErrorBarsInfo errorBars;
    private DataLabelCollection dataLabels;
    /**
     * Stays -1 until loadDataLabels finds a style index; only getErrorBars triggers that load, so
     * getDataLabelIndex reads -1 before then.
     */
    private int dataLabelIndex = -1;
    private CellSpan[] formats;

    ChartSeriesState(ElementNode node)
    {
        this.chart = node;
    }

    void fillIntervalPoints()
    {
    }

    final void createSeries()
    {
        // Each listed type code assigns the element from the matching host add method and returns;
        // code 15 instead adds to the shapes of the slide's content, cast to ShapeCollection3.
        switch (chart.getType())
        {
            case 1:
                this.series = getHost().addRectangle();
                return;
            case 11:
                this.series = getHost().addTextBox("");
                return;
            case 12:
                this.series = getHost().addTable();
                return;
            case 2:
                this.series = getHost().addAutoShape();
                return;
            case 13:
                this.series = getHost().addChart();
                return;
            case 3:
                this.series = getHost().addEllipse();
                return;
            case 4:
                this.series = getHost().addLine();
                return;
            case 7:
                this.series = getHost().addConnector();
                return;
            case 8:
                this.series = getHost().addArc();
                return;
            case 9:
                this.series = getHost().addPolyline();
                return;
            case 10:
                this.series = getHost().addPicture(null);
                return;
            case 14:
                this.series = getHost().addGroup();
                return;
            case 15:
                this.series = ((ShapeCollection3) getSlide().getContent().getShapes()).addShape();
                return;
        }
        this.series = getHost().addAutoShape();

        throw new NotImplementedException2();
    }

    void releaseSeries()
    {
        // Removal does not clear the field; setSeries overwrites it right after.
        if (this.series != null)
            getHost().remove((CellFormat)this.series);
    }

    private void loadDataLabels()
    {
        DocumentContainer container = getSeriesData();
        if (container == null)
            return;

        // Error bars are loaded before the text-info checks, so they are read even when the
        // container has no text info or style index.
        loadErrorBars();

        TextInfo textInfo = container.getTextInfo();
        if (textInfo == null) {
            return;
        }

        if (!textInfo.getStyleIndex().hasValue())
            return;

        this.dataLabelIndex = textInfo.getStyleIndex().getValue().toInt();
    }

    private void loadErrorBars()
    {
        // Reached only from loadDataLabels, after it has confirmed the series data is non-null.
        ExternalObjects externalObjects = getSeriesData().getExternalObjects();
        if (externalObjects == null)
        {
            return;
        }

        // The three checks run in order and each later hit overwrites errorBars, so a control
        // object wins over a linked one, and a linked one over an embedded one.
        if (externalObjects.getEmbeddedObject() != null)
            this.errorBars = new ErrorBarsInfo(externalObjects.getEmbeddedObject());

        if (externalObjects.getLinkedObject() != null)
            this.errorBars = new ErrorBarsInfo(externalObjects.getLinkedObject());

        if (externalObjects.getControlObject() != null)
            this.errorBars = new ErrorBarsInfo(externalObjects.getControlObject());
    }

    final DocumentContainer getSeriesData()
    {
        return (DocumentContainer)this.chart.getData();
    }

    final Slide getSlide()
    {
        return this.chart.getSlide();
    }

    final ElementRef getElementRef()
    {
        return this.chart.getElementRef();
    }

    final ElementHost getHost()
    {
        return this.chart.getHost();
    }

    final ElementNode getParentNode()
    {
        return this.chart.getParentNode();
    }

    final ElementNode getNode()
    {
        return this.chart;
    }

    final ErrorBarsInfo getErrorBars()
    {
        // When the series data or its external objects are absent, errorBars stays null and each
        // later call repeats the load.
        if (this.errorBars == null)
            loadDataLabels();

        return this.errorBars;
    }

    final DataLabelCollection getDataLabels()
    {
        if (this.dataLabels == null)
            this.dataLabels = new DataLabelCollection(this);

        return this.dataLabels;
    }

    ChartElement getSeriesOrCreate()
    {
        if (this.series == null)
            createSeries();

        return this.series;
    }

    final void setSeries(ChartElement value)
    {
        // Releasing first removes the previous element from the host so it does not stay there
        // once replaced.
        releaseSeries();

        this.series = value;
    }

    final int getDataLabelIndex()
    {
        return this.dataLabelIndex;
    }

    final int getChartType()
    {
        return this.chart.getType();
    }

    final CellSpan[] getFormats()
    {
        if (this.formats == null) {
            // Reading formats creates the element if none exists yet; the spans are cached on
            // first read.
            this.formats = getSeriesOrCreate().getBody().getLayout().getSpans();
        }
        return this.formats;
    }
}
