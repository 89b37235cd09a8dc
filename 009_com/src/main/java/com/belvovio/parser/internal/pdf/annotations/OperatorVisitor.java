package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.operators.ClipPath;
import com.belvovio.parser.internal.pdf.operators.BeginCompatibility;
import com.belvovio.parser.internal.pdf.operators.BeginMarkedContent;
import com.belvovio.parser.internal.pdf.operators.BeginMarkedContent2;
import com.belvovio.parser.internal.pdf.operators.BeginText;
import com.belvovio.parser.internal.pdf.operators.ClosePath;
import com.belvovio.parser.internal.pdf.operators.ClosePath2;
import com.belvovio.parser.internal.pdf.operators.ClosePathStroke;
import com.belvovio.parser.internal.pdf.operators.ColorOperator2;
import com.belvovio.parser.internal.pdf.operators.ColorSpaceOperator;
import com.belvovio.parser.internal.pdf.operators.CloseFillStroke;
import com.belvovio.parser.internal.pdf.operators.CloseFillStrokeEvenOdd;
import com.belvovio.parser.internal.pdf.operators.ConcatenateMatrix;
import com.belvovio.parser.internal.pdf.operators.CurveTo;
import com.belvovio.parser.internal.pdf.operators.CurveToV;
import com.belvovio.parser.internal.pdf.operators.EndMarkedContentOperator;
import com.belvovio.parser.internal.pdf.operators.EndPath;
import com.belvovio.parser.internal.pdf.operators.EndPath2;
import com.belvovio.parser.internal.pdf.operators.EndTextOperator;
import com.belvovio.parser.internal.pdf.operators.FillOperator;
import com.belvovio.parser.internal.pdf.operators.FillPath;
import com.belvovio.parser.internal.pdf.operators.FillStrokePath;
import com.belvovio.parser.internal.pdf.operators.InlineImageData;
import com.belvovio.parser.internal.pdf.operators.InlineImageDataOperator;
import com.belvovio.parser.internal.pdf.operators.InvokeXObject;
import com.belvovio.parser.internal.pdf.operators.LineTo;
import com.belvovio.parser.internal.pdf.operators.MarkedContentOperator;
import com.belvovio.parser.internal.pdf.operators.MarkedContentTag;
import com.belvovio.parser.internal.pdf.operators.MoveTextLeading;
import com.belvovio.parser.internal.pdf.operators.MoveTextPosition;
import com.belvovio.parser.internal.pdf.operators.MoveTo;
import com.belvovio.parser.internal.pdf.operators.NextLine;
import com.belvovio.parser.internal.pdf.operators.NoOpOperator;
import com.belvovio.parser.internal.pdf.operators.PaintOperator;
import com.belvovio.parser.internal.pdf.operators.ParameterizedOperator;
import com.belvovio.parser.internal.pdf.operators.PointPairOperator;
import com.belvovio.parser.internal.pdf.operators.Rectangle2;
import com.belvovio.parser.internal.pdf.operators.RestoreState;
import com.belvovio.parser.internal.pdf.operators.SaveState;
import com.belvovio.parser.internal.pdf.operators.SetCmykColor;
import com.belvovio.parser.internal.pdf.operators.SetCmykColorMultiplied;
import com.belvovio.parser.internal.pdf.operators.SetFillColor;
import com.belvovio.parser.internal.pdf.operators.SetFillColorSpace;
import com.belvovio.parser.internal.pdf.operators.SetFillRgb;
import com.belvovio.parser.internal.pdf.operators.SetFlatness;
import com.belvovio.parser.internal.pdf.operators.SetFont;
import com.belvovio.parser.internal.pdf.operators.SetFontName;
import com.belvovio.parser.internal.pdf.operators.SetGlyphWidth;
import com.belvovio.parser.internal.pdf.operators.SetGlyphWidthBBox;
import com.belvovio.parser.internal.pdf.operators.SetGraphicsState;
import com.belvovio.parser.internal.pdf.operators.SetGrayFill;
import com.belvovio.parser.internal.pdf.operators.SetGrayStroke;
import com.belvovio.parser.internal.vendor.core.pdf.operators.SetLineCap;
import com.belvovio.parser.internal.pdf.operators.SetLineDash;
import com.belvovio.parser.internal.pdf.operators.SetLineWidth;
import com.belvovio.parser.internal.pdf.operators.SetLineWidth2;
import com.belvovio.parser.internal.pdf.operators.SetLineWidth3;
import com.belvovio.parser.internal.pdf.operators.SetMiterLimit;
import com.belvovio.parser.internal.pdf.operators.SetMiterLimit2;
import com.belvovio.parser.internal.pdf.operators.SetRenderingIntent;
import com.belvovio.parser.internal.pdf.operators.SetRgbFillColor;
import com.belvovio.parser.internal.pdf.operators.SetRgbStrokeColor;
import com.belvovio.parser.internal.pdf.operators.SetStrokeColor;
import com.belvovio.parser.internal.pdf.operators.SetStrokeColorSpace;
import com.belvovio.parser.internal.pdf.operators.SetStrokeRgb;
import com.belvovio.parser.internal.pdf.operators.SetTextLeading;
import com.belvovio.parser.internal.pdf.operators.SetTextMatrix;
import com.belvovio.parser.internal.pdf.operators.SetTextRenderMode;
import com.belvovio.parser.internal.pdf.operators.SetTextRise;
import com.belvovio.parser.internal.pdf.operators.SetWordSpacing;
import com.belvovio.parser.internal.pdf.operators.ShowText;
import com.belvovio.parser.internal.pdf.operators.ShowTextsWithPositioning;
import com.belvovio.parser.internal.pdf.operators.StrokePath;
import com.belvovio.parser.internal.pdf.operators.XObjectOperator;

/**
 * Visitor interface for content stream operators.
 */
public interface OperatorVisitor {
    /**
     * Visits the {@link FillPath}.
     */
    void visit(FillPath operator);

    /**
     * Visits the {@link ClosePath}.
     */
    void visit(ClosePath operator);

    /**
     * Visits the {@link ColorSpaceOperator}.
     */
    void visit(ColorSpaceOperator operator);

    /**
     * Visits the {@link SetGrayStroke}.
     */
    void visit(SetGrayStroke operator);

    /**
     * Visits the {@link SetGrayFill}.
     */
    void visit(SetGrayFill operator);

    /**
     * Visits the {@link SetGraphicsState}.
     */
    void visit(SetGraphicsState operator);

    /**
     * Visits the {@link ClosePath2}.
     */
    void visit(ClosePath2 operator);

    /**
     * Visits the {@link SetFlatness}.
     */
    void visit(SetFlatness operator);

    /**
     * Visits the {@link InlineImageData}.
     */
    void visit(InlineImageData operator);

    /**
     * Visits the {@link SetRenderingIntent}.
     */
    void visit(SetRenderingIntent operator);

    /**
     * Visits the {@link SetTextRenderMode}.
     */
    void visit(SetTextRenderMode operator);

    /**
     * Visits the {@link SetWordSpacing}.
     */
    void visit(SetWordSpacing operator);

    /**
     * Visits the {@link InvokeXObject}.
     */
    void visit(InvokeXObject operator);

    /**
     * Visits the {@link EndPath}.
     */
    void visit(EndPath operator);

    /**
     * Visits the {@link SaveState}.
     */
    void visit(SaveState operator);

    /**
     * Visits the {@link RestoreState}.
     */
    void visit(RestoreState operator);

    /**
     * Visits the {@link Rectangle2}.
     */
    void visit(Rectangle2 operator);

    /**
     * Visits the {@link SetStrokeRgb}.
     */
    void visit(SetStrokeRgb operator);

    /**
     * Visits the {@link SetFillRgb}.
     */
    void visit(SetFillRgb operator);

    /**
     * Visits the {@link SetCmykColorMultiplied}.
     */
    void visit(SetCmykColorMultiplied operator);

    /**
     * Visits the {@link SetCmykColor}.
     */
    void visit(SetCmykColor operator);

    /**
     * Visits the {@link LineTo}.
     */
    void visit(LineTo operator);

    /**
     * Visits the {@link MoveTo}.
     */
    void visit(MoveTo operator);

    /**
     * Visits the {@link SetMiterLimit2}.
     */
    void visit(SetMiterLimit2 operator);

    /**
     * Visits the {@link ClosePathStroke}.
     */
    void visit(ClosePathStroke operator);

    /**
     * Visits the {@link MoveTextLeading}.
     */
    void visit(MoveTextLeading operator);

    /**
     * Visits the {@link SetLineCap}.
     */
    void visit(SetLineCap operator);

    /**
     * Visits the {@link ShowText}.
     */
    void visit(ShowText operator);

    /**
     * Visits the {@link ShowTextsWithPositioning}.
     */
    void visit(ShowTextsWithPositioning operator);

    /**
     * Visits the {@link SetTextLeading}.
     */
    void visit(SetTextLeading operator);

    /**
     * Visits the {@link SetTextMatrix}.
     */
    void visit(SetTextMatrix operator);

    /**
     * Visits the {@link NoOpOperator}.
     */
    void visit(NoOpOperator operator);

    /**
     * Visits the {@link SetLineWidth3}.
     */
    void visit(SetLineWidth3 operator);

    /**
     * Visits the {@link StrokePath}.
     */
    void visit(StrokePath operator);

    /**
     * Visits the {@link SetRgbFillColor}.
     */
    void visit(SetRgbFillColor operator);

    /**
     * Visits the {@link SetRgbStrokeColor}.
     */
    void visit(SetRgbStrokeColor operator);

    /**
     * Visits the {@link SetFillColor}.
     */
    void visit(SetFillColor operator);

    /**
     * Visits the {@link SetStrokeColor}.
     */
    void visit(SetStrokeColor operator);

    /**
     * Visits the {@link SetFontName}.
     */
    void visit(SetFontName operator);

    /**
     * Visits the {@link NextLine}.
     */
    void visit(NextLine operator);

    /**
     * Visits the {@link SetLineWidth}.
     */
    void visit(SetLineWidth operator);

    /**
     * Visits the {@link MoveTextPosition}.
     */
    void visit(MoveTextPosition operator);

    /**
     * Visits the {@link PointPairOperator}.
     */
    void visit(PointPairOperator operator);

    /**
     * Visits the {@link FillOperator}.
     */
    void visit(FillOperator operator);

    /**
     * Visits the {@link SetMiterLimit}.
     */
    void visit(SetMiterLimit operator);

    /**
     * Visits the {@link CurveToV}.
     */
    void visit(CurveToV operator);

    /**
     * Visits the {@link ClipPath}.
     */
    void visit(ClipPath operator);

    /**
     * Visits the {@link SetLineWidth2}.
     */
    void visit(SetLineWidth2 operator);

    /**
     * Visits the {@link SetTextRise}.
     */
    void visit(SetTextRise operator);

    /**
     * Visits the {@link PaintOperator}.
     */
    void visit(PaintOperator operator);

    /**
     * Visits the {@link EndTextOperator}.
     */
    void visit(EndTextOperator operator);

    /**
     * Visits the {@link EndMarkedContentOperator}.
     */
    void visit(EndMarkedContentOperator operator);

    /**
     * Visits the {@link InlineImageDataOperator}.
     */
    void visit(InlineImageDataOperator operator);

    /**
     * Visits the {@link MarkedContentOperator}.
     */
    void visit(MarkedContentOperator operator);

    /**
     * Visits the {@link XObjectOperator}.
     */
    void visit(XObjectOperator operator);

    /**
     * Visits the {@link SetLineDash}.
     */
    void visit(SetLineDash operator);

    /**
     * Visits the {@link SetGlyphWidth}.
     */
    void visit(SetGlyphWidth operator);

    /**
     * Visits the {@link SetGlyphWidthBBox}.
     */
    void visit(SetGlyphWidthBBox operator);

    /**
     * Visits the {@link SetStrokeColorSpace}.
     */
    void visit(SetStrokeColorSpace operator);

    /**
     * Visits the {@link SetFillColorSpace}.
     */
    void visit(SetFillColorSpace operator);

    /**
     * Visits the {@link ConcatenateMatrix}.
     */
    void visit(ConcatenateMatrix operator);

    /**
     * Visits the {@link CurveTo}.
     */
    void visit(CurveTo operator);

    /**
     * Visits the {@link BeginCompatibility}.
     */
    void visit(BeginCompatibility operator);

    /**
     * Visits the {@link BeginText}.
     */
    void visit(BeginText operator);

    /**
     * Visits the {@link BeginMarkedContent2}.
     */
    void visit(BeginMarkedContent2 operator);

    /**
     * Visits the {@link EndPath2}.
     */
    void visit(EndPath2 operator);

    /**
     * Visits the {@link BeginMarkedContent}.
     */
    void visit(BeginMarkedContent operator);

    /**
     * Visits the {@link FillStrokePath}.
     */
    void visit(FillStrokePath operator);

    /**
     * Visits the {@link CloseFillStroke}.
     */
    void visit(CloseFillStroke operator);

    /**
     * Visits the {@link ColorOperator2}.
     */
    void visit(ColorOperator2 operator);

    /**
     * Visits the {@link CloseFillStrokeEvenOdd}.
     */
    void visit(CloseFillStrokeEvenOdd operator);

    /**
     * Visits the {@link MarkedContentTag}.
     */
    void visit(MarkedContentTag operator);

    /**
     * Visits the {@link SetFont}.
     */
    void visit(SetFont operator);

    /**
     * Visits the {@link ParameterizedOperator}.
     */
    void visit(ParameterizedOperator operator);
}
