/*
 * Holds one piece of laid-out text as public mutable fields: the string, font metrics, drawing
 * position, measured size, source line index, horizontal and vertical alignment, and colour style.
 * The layout code reads these fields and reassigns the position during alignment and
 * justification.
 */
package com.aspose.p6a2feef8.layout;

import com.aspose.p6a2feef8.pce5140df.choicelist.CaseKind;
import com.aspose.p6a2feef8.pce5140df.choicelist.KeywordTokensThroughVoid;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.drawing.color.TextMetrics;

//Represents each cut-up section of a line of text
class Portion
{
    public String text;
    public TextMetrics font;
    public PointF position = new PointF();
    public SizeF size = new SizeF();
    /**
     * Source line number of the run. Layout groups consecutive portions with an equal lineIndex
     * and aligns each group as one unit.
     */
    public int lineIndex;
    public KeywordTokensThroughVoid horizontalAlign = new KeywordTokensThroughVoid();
    public CaseKind verticalAlign = new CaseKind();
    public Color2 style;

    public Portion(String text, TextMetrics font, PointF position, SizeF size, int lineIndex, KeywordTokensThroughVoid horizontalAlign, CaseKind verticalAlign, Color2 style)
    {
        this.text = text;
        this.font = font;
        position.copyTo(this.position);
        size.copyTo(this.size);
        this.lineIndex = lineIndex;
        this.horizontalAlign = horizontalAlign;
        this.verticalAlign = verticalAlign;
        this.style = style;
    }
}
