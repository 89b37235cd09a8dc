/*
 * Base for the path segment types: it stores an integer segment type and a command string. Both
 * are set once through private setters in the constructor and only read afterwards. It extends
 * SvgDatatype, whose isReadOnly and notify the subclasses call from their setters. Each asXxx
 * method throws NotSupportedException here; each segment class overrides only the one that matches
 * its own type and returns itself. Callers should therefore check getSegmentType or getCommand
 * before narrowing.
 */
package com.belvovio.parser.internal.html.dom.svg.paths;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.NotSupportedException;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgDatatype;

/**
 * Abstract SVG path segment node.
 */
public abstract class PathSegment extends SvgDatatype {

    /**
     * Type code chosen by the subclass, such as 10 for ArcTo; nothing here checks its range or
     * whether it is unique.
     */
    private int segmentType;
    private String command;

    /**
     * Constructor.
     * @param segmentType Segment type.
     * @param command Command.
     */
    public PathSegment(int segmentType, String command) {
        // This runs before any subclass field assignment, so the type and command are already in
        // place when the subclass constructor body starts.
        setSegmentType(segmentType);
        setCommand(command);
    }

    /**
     * Returns the type of the path segment.
     * @return Segment type.
     */
    public int getSegmentType() {
        return segmentType;
    }

    private void setSegmentType(int segmentType) {
        this.segmentType = segmentType;
    }

    /**
     * Returns the segment command letter.
     * @return Command string.
     */
    public String getCommand() {
        return command;
    }

    private void setCommand(String command) {
        this.command = command;
    }

    /**
     * Calling an as-method that does not match the segment, such as asMoveTo on a ClosePath,
     * throws NotSupportedException rather than returning null.
     */
    public MoveTo asMoveTo() {
        throw new NotSupportedException();
    }

    public RelativeMoveTo asMoveToRelative() {
        throw new NotSupportedException();
    }

    public VerticalLineTo asVerticalLineTo() {
        throw new NotSupportedException();
    }

    public RelativeVerticalLineTo asVerticalLineToRelative() {
        throw new NotSupportedException();
    }

    public LineTo asLineTo() {
        throw new NotSupportedException();
    }

    public RelativeLineTo asLineToRelative() {
        throw new NotSupportedException();
    }

    public HorizontalLineTo asHorizontalLineTo() {
        throw new NotSupportedException();
    }

    public RelativeHorizontalLineTo asHorizontalLineToRelative() {
        throw new NotSupportedException();
    }

    public SmoothQuadCurveToRelative asSmoothQuadCurveToRelative() {
        throw new NotSupportedException();
    }

    public SmoothQuadCurveTo asSmoothQuadCurveTo() {
        throw new NotSupportedException();
    }

    public QuadCurveToRelative asQuadCurveToRelative() {
        throw new NotSupportedException();
    }

    public QuadCurveTo asQuadCurveTo() {
        throw new NotSupportedException();
    }

    public SmoothCurveToRelative asSmoothCurveToRelative() {
        throw new NotSupportedException();
    }

    public SmoothCurveTo asSmoothCurveTo() {
        throw new NotSupportedException();
    }

    public CurveToRelative asCurveToRelative() {
        throw new NotSupportedException();
    }

    public CurveTo asCurveTo() {
        throw new NotSupportedException();
    }

    public ClosePath asClosePath() {
        throw new NotSupportedException();
    }

    public ArcToRelative asArcToRelative() {
        throw new NotSupportedException();
    }

    public ArcTo asArcTo() {
        throw new NotSupportedException();
    }
}
