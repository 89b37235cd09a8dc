/*
 * Holds the raw binary records found on a shape so they remain reachable after import.
 * ShapeImporter.importShape fills it from the client data. A field stays null or zero when the
 * matching record is absent. The class has no logic of its own.
 */
package com.aspose.slides;

import com.aspose.slides.escher.BlobHolder;
import com.aspose.slides.escher.BulletFormatAtom;
import com.aspose.slides.escher.ConnectorAtom;
import com.aspose.slides.escher.EffectStyleAtom;
import com.aspose.slides.escher.GeometryAtom;
import com.aspose.slides.escher.HyperlinkAtom;
import com.aspose.slides.escher.ParagraphFormatAtom;
import com.aspose.slides.escher.PlaceholderAtom;
import com.aspose.slides.escher.PropertyOptions;
import com.aspose.slides.escher.ShadowAtom;
import com.aspose.slides.escher.StyleOptions;
import com.aspose.slides.escher.TableDataAtom;
import com.aspose.slides.escher.TextFrameFormatAtom;
import com.aspose.slides.escher.VerticesAtom;

class ShapeProperties extends ExportStateBase {
    /**
     * Receives the client data's shape options record, which may be null.
     */
    private BlobHolder textBody;
    /**
     * fillStyle and lineStyle are overwritten on each import, even with null.
     */
    private StyleOptions fillStyle;
    private PropertyOptions lineStyle;
    /**
     * effectStyle through bulletFormat are copied straight from the shape extras, only when those
     * extras exist.
     */
    private EffectStyleAtom effectStyle;
    private GeometryAtom geometry;
    private HyperlinkAtom hyperlink;
    private PlaceholderAtom placeholder;
    private ShadowAtom shadow;
    private ParagraphFormatAtom paragraphFormat;
    private BulletFormatAtom bulletFormat;
    /**
     * Receives the inset of the text frame taken from the text frame format record.
     */
    private TextFrameFormatAtom textFrameFormat;
    /**
     * Receives the text frame's anchor value; it stays 0 unless a text frame format was present.
     */
    private long zOrder;
    /**
     * Receives the text frame's wrap value.
     */
    private byte flags;
    /**
     * Receives the info atom of the hyperlink info, only when that info exists.
     */
    private TableDataAtom tableData;
    /**
     * vertices and connector come from the geometry of the vertices info and the connector info
     * inside the custom data info. Each is set only when its info is present.
     */
    private VerticesAtom vertices;
    private ConnectorAtom connector;

    public BlobHolder getTextBody() {
        return textBody;
    }

    public void setTextBody(BlobHolder textBody) {
        this.textBody = textBody;
    }

    public StyleOptions getFillStyle() {
        return fillStyle;
    }

    public void setFillStyle(StyleOptions fillStyle) {
        this.fillStyle = fillStyle;
    }

    public PropertyOptions getLineStyle() {
        return lineStyle;
    }

    public void setLineStyle(PropertyOptions lineStyle) {
        this.lineStyle = lineStyle;
    }

    public EffectStyleAtom getEffectStyle() {
        return effectStyle;
    }

    public void setEffectStyle(EffectStyleAtom effectStyle) {
        this.effectStyle = effectStyle;
    }

    public GeometryAtom getGeometry() {
        return geometry;
    }

    public void setGeometry(GeometryAtom geometry) {
        this.geometry = geometry;
    }

    public HyperlinkAtom getHyperlink() {
        return hyperlink;
    }

    public void setHyperlink(HyperlinkAtom hyperlink) {
        this.hyperlink = hyperlink;
    }

    public PlaceholderAtom getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(PlaceholderAtom placeholder) {
        this.placeholder = placeholder;
    }

    public ShadowAtom getShadow() {
        return shadow;
    }

    public void setShadow(ShadowAtom shadow) {
        this.shadow = shadow;
    }

    public ParagraphFormatAtom getParagraphFormat() {
        return paragraphFormat;
    }

    public void setParagraphFormat(ParagraphFormatAtom paragraphFormat) {
        this.paragraphFormat = paragraphFormat;
    }

    public BulletFormatAtom getBulletFormat() {
        return bulletFormat;
    }

    public void setBulletFormat(BulletFormatAtom bulletFormat) {
        this.bulletFormat = bulletFormat;
    }

    public TextFrameFormatAtom getTextFrameFormat() {
        return textFrameFormat;
    }

    public void setTextFrameFormat(TextFrameFormatAtom textFrameFormat) {
        this.textFrameFormat = textFrameFormat;
    }

    public long getZOrder() {
        return zOrder;
    }

    public void setZOrder(long zOrder) {
        this.zOrder = zOrder;
    }

    public byte getFlags() {
        return flags;
    }

    public void setFlags(byte flags) {
        this.flags = flags;
    }

    public TableDataAtom getTableData() {
        return tableData;
    }

    public void setTableData(TableDataAtom tableData) {
        this.tableData = tableData;
    }

    public VerticesAtom getVertices() {
        return vertices;
    }

    public void setVertices(VerticesAtom vertices) {
        this.vertices = vertices;
    }

    public ConnectorAtom getConnector() {
        return connector;
    }

    public void setConnector(ConnectorAtom connector) {
        this.connector = connector;
    }
}
