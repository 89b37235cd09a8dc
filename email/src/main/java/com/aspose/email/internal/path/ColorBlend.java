package com.aspose.email.internal.path;

import com.aspose.email.internal.drawing.Color2;

/**
 * The colours of a multi-colour gradient and where each one stands along it (positions 0..1,
 * one per colour, first 0 and last 1).
 */
public class ColorBlend {
    private Color2[] colors;
    private float[] positions;

    public ColorBlend() {
    }

    public Color2[] getColors() {
        return colors;
    }

    public void setColors(Color2[] value) {
        colors = value;
    }

    public float[] getPositions() {
        return positions;
    }

    public void setPositions(float[] value) {
        positions = value;
    }
}
