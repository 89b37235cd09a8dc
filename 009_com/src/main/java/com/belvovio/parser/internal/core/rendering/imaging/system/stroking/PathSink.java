package com.belvovio.parser.internal.core.rendering.imaging.system.stroking;

/**
 * Intermediate interface for path command handling.
 * <p>
 * PathSink instances receive individual path commands (moveTo, lineTo, etc.)
 * and decouple command generation from consumption. This separation allows different handlers to process the same
 * path geometry in different ways.
 *
 * <p><b>Common Implementations:</b></p>
 * <ul>
 *   <li>{@link ShapeBuilder}: accumulates commands into AWT Shape</li>
 * </ul>
 *
 * <p><b>See Also:</b></p>
 * <ul>
 *   <li>{@link PathEmitter}: drives a sink through path nodes, shapes and path iterators</li>
 * </ul>
 */
public interface PathSink {
    /**
     * Receives MoveTo command.
     * @param x New X coordinate.
     * @param y New Y coordinate.
     */
    void moveTo(float x, float y);

    /**
     * Receives LineTo command.
     * @param x Target X coordinate.
     * @param y Target Y coordinate.
     */
    void lineTo(float x, float y);

    /**
     * Receives QuadTo command.
     * @param cx Control point X coordinate.
     * @param cy Control point Y coordinate.
     * @param x End point X coordinate.
     * @param y End point Y coordinate.
     */
    void quadTo(float cx, float cy, float x, float y);

    /**
     * Receives CurveTo command.
     * @param cx1 First control point X.
     * @param cy1 First control point Y.
     * @param cx2 Second control point X.
     * @param cy2 Second control point Y.
     * @param x End point X.
     * @param y End point Y.
     */
    void curveTo(float cx1, float cy1, float cx2, float cy2, float x, float y);

    /**
     * Receives closePath command.
     */
    void closePath();

    /**
     * Called when path processing is complete, allowing the receiver to finalize its output.
     */
    void finish();
}
