/*
 * Builds a background pagination artifact from an optional fill color and an optional content
 * stream. buildXObjectOps collects the operators from buildBackgroundOperators, which fills a
 * rectangle over the page's media box or, when a stream is set, uses the operators that the page's
 * drawContent produces for that stream. applyTo passes the buildContents output to modifyRange at
 * index 1 of the target collection. copyArtifact copies both background fields onto the result of
 * the base copy.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.vendor.core.pdf.internal.drawing.Color2;
import com.belvovio.parser.internal.vendor.core.pdf.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.vendor.core.pdf.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.pdf.operators.FillPath;
import com.belvovio.parser.internal.pdf.operators.Rectangle2;
import com.belvovio.parser.internal.pdf.operators.SetFillRgb;

public class PaginationArtifact2 extends PaginationArtifact {
    /**
     * The fill is drawn only when this color's ARGB value is non-zero.
     */
    private Color2 backgroundColor;
    private Stream backgroundContent;

    public PaginationArtifact2() {
        super(PaginationArtifact.ArtifactType.Pagination, PaginationArtifact.ArtifactSubtype.Background);
        this.backgroundColor = Color2.empty();
        this.backgroundContent = null;
    }

    PaginationArtifact2(ArtifactCollection artifactCollection, PaginationArtifact.RenderContext renderContext, Future2<ContentOperator> futurelist, PdfDictionary pdfDictionary) {
        super(artifactCollection, renderContext, futurelist, pdfDictionary);
        this.backgroundColor = Color2.empty();
        this.backgroundContent = null;
    }

    // Fills the media box with the background color; a background content stream, when set, replaces that fill.
    private Future2<ContentOperator> buildBackgroundOperators() {
        Future2<ContentOperator> futurelist = new Future2<ContentOperator>();
        // A zero ARGB value skips the fill, so the list stays empty unless a stream is set.
        if (this.backgroundColor.toArgb() != 0) {
            futurelist.addItem(new SetFillRgb(this.backgroundColor.toRgbColor()));
            // The rectangle starts at the origin and spans the media box's full width and height,
            // so the fill covers the whole page area.
            futurelist.addItem(new Rectangle2(0.0, 0.0, this.page.getPage().resolveMediaBox().getWidth(), this.page.getPage().resolveMediaBox().getHeight()));
            futurelist.addItem(new FillPath());
        }
        // Assigning the drawContent result discards any fill operators built above, so a set
        // stream takes precedence over the color.
        if (this.backgroundContent != null) {
            futurelist = this.page.getPage().drawContent(this.backgroundContent, new PdfRectangle(0.0, 0.0, this.page.getPage().resolveMediaBox().getWidth(), this.page.getPage().resolveMediaBox().getHeight()), null, false, false);
        }
        return futurelist;
    }

    @Override
    Future2<ContentOperator> buildXObjectOps() {
        Future2<ContentOperator> futurelist = new Future2<ContentOperator>();
        futurelist.addRange(buildBackgroundOperators());
        return futurelist;
    }

    @Override
    void applyTo(OperatorCollection operatorCollection) {
        operatorCollection.modifyRange(1, this.buildContents());
    }

    @Override
    PaginationArtifact copy() {
        // Unlike copyArtifact, this returns a fresh background artifact with the constructor's
        // color and no stream.
        return new PaginationArtifact2();
    }

    @Override
    PaginationArtifact copyArtifact() {
        // The cast requires the base copy to be a PaginationArtifact2. The stream object is then
        // shared with the original rather than duplicated.
        PaginationArtifact2 paginationArtifact2 = (PaginationArtifact2)super.copyArtifact();
        paginationArtifact2.backgroundContent = this.backgroundContent;
        paginationArtifact2.backgroundColor = this.backgroundColor;
        return paginationArtifact2;
    }

}
