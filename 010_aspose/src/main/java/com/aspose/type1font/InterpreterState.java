/*
 * Holds the mutable drawing state used while a glyph is interpreted, and other classes in the
 * package read and write its fields directly. The constructor sets all three matrices up the same
 * way and leaves the transform array zeroed. It starts both paths as LinearBlender instances,
 * marks the path closed and sets moveCount, lineWidth and scale to 1.
 */
package com.aspose.type1font;

import com.aspose.slides.Collections.Hashtable;

// State object used during glyph interpretation

class InterpreterState {
    int lineWidth;
    int scale;
    Matrix2 ctm;
    Matrix2 inverseCtm;
    double penX;
    double currentX;
    double currentY;
    int moveCount;
    int lineCount;
    int curveCount;
    int hintCount;
    int pointIndex = 0;
    Renderer clipRenderer;
    OperandStack2 operandStack = new OperandStack2();
    Renderer strokeRenderer;
    Renderer fillRenderer;
    Renderer glyphRenderer;
    Renderer textRenderer;
    Hashtable fontCache = new Hashtable();
    Matrix2 textMatrix;
    Path fillPath;
    Path strokePath;
    double[] transform;
    boolean isClosed;
    boolean isDirty = false;

    public InterpreterState()
    {
        transform = new double[4];

        for (int i = 0; i < 4; i++)
            transform[i] = 0;

        ctm = new Matrix2();
        ctm.initialize(1, 0);

        inverseCtm = new Matrix2();
        inverseCtm.initialize(1, 0);

        textMatrix = new Matrix2();
        textMatrix.initialize(1, 0);

        fillPath = new LinearBlender();
        strokePath = new LinearBlender();
        currentX = 0;
        currentY = 0;
        isClosed = true;
        moveCount = 1;

        lineWidth = 1;
        scale = 1;
    }



    /**
     * One Renderer is built from the font program's outline and assigned to all five renderer
     * fields, so drawing through any of them changes the same object.
     */
    public void attachPage(FontProgram fontProgram)
    {
        strokeRenderer = new Renderer((GlyphOutline)fontProgram.getOutline());
        fillRenderer = strokeRenderer;
        clipRenderer = strokeRenderer;
        glyphRenderer = strokeRenderer;
        textRenderer = strokeRenderer;
    }

}
