package com.belvovio.parser.internal.drawing.brushes;

import com.belvovio.parser.internal.core.imaging.graphics.Color2;
import com.belvovio.parser.internal.graphics.PathData;
import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.core.imaging.graphics.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.c.a.i.t.brushes.BrushFactory;

@Attribute2
public final class MultiStopGradientBrush extends PointGradientBase {
    /**
     * Initializes a new instance of the {@link MultiStopGradientBrush} class.
     */
    public MultiStopGradientBrush(com.belvovio.parser.internal.core.imaging.graphics.PointF[] points) {
        super(points);
        // Field initializers run after super returns, so the list exists here. Each instance
        // starts with exactly one color.
        brushes.addItem(Color2.getNamedColorC());
    }

    /**
     * Initializes a new instance of the {@link MultiStopGradientBrush} class.
     */
    public MultiStopGradientBrush(com.belvovio.parser.internal.graphics.GraphicsPath path) {
        super(path);
        brushes.addItem(Color2.getNamedColorC());
    }

    private final ItemList<Color2> brushes = new ItemList<Color2>();
    private final Color2 trailingBrush = Color2.getNamedColorC();
    private PathData style = BrushFactory.createDefaultBlend();

    /**
     * Gets the trailing brush color.
     */
    public Color2 getTrailingBrush() {
        return trailingBrush;
    }

    /**
     * Sets the trailing brush color.
     */
    public void copyTrailingBrushTo(Color2 value) {
        value.copyTo(trailingBrush);
    }

    /**
     * Gets gradient brush colors.
     */
    public Color2[] getBrushes() {
        // Returns a new array on each call. Editing it does not change the list, though its
        // elements are the stored Color2 objects.
        return brushes.toArray(new Color2[0]);
    }

    /**
     * Sets the gradient brush colors.
     */
    public void setBrushes(Color2[] value) {
        // The null check comes before clear, so null leaves the colors untouched. An empty array
        // empties the list.
        if (value == null)
            throw new ArgumentNullException("value");

        brushes.clear();
        brushes.addCollection(NetArray.asGenericList(value));
    }

    /**
     * Gets gradient style.
     */
    public PathData getStyle() {
        return style;
    }

    /**
     * Sets the gradient style.
     */
    public void setStyle(PathData value) {
        // A rejected style throws before assignment and keeps the previous one.
        BrushFactory.validateBlend(value, "value");
        style = value;
    }
}
