/*
 * Pairs a width and a height, each held in a DoubleProperty, with fallback defaults returned when
 * a property reference is null. writeTo adds both properties to a PropertyHolder under one name,
 * and toString formats the current values.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.autocad;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.globalization.CultureInfo;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.DoubleProperty;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.common.Strings;

public class ViewSize {
    private DoubleProperty widthValue;
    private DoubleProperty heightValue;
    private double defaultWidth;
    private double defaultHeight;

    ViewSize(final int width, final int height) {
        this.widthValue = new DoubleProperty(width);
        this.heightValue = new DoubleProperty(height);
    }

    public static ViewSize create(final int width, final int height) {
        return new ViewSize(width, height);
    }

    public final double getWidth() {
        if (this.widthValue == null) {
            return this.defaultWidth;
        }
        return this.widthValue.getValue().doubleValue();
    }

    public final double getHeight() {
        if (this.heightValue == null) {
            return this.defaultHeight;
        }
        return this.heightValue.getValue().doubleValue();
    }

    @Override
    public String toString() {
        // Uses the invariant culture so the numbers print the same whatever the default locale;
        // the doubled braces in the pattern stand for literal braces.
        return Strings.format(CultureInfo.getInvariantCulture(), "{{Width={0}, Height={1}}}", this.getWidth(), this.getHeight());
    }

    public void writeTo(final String name, final PropertyHolder writer) {
        // Both properties go to the writer under the same name, width before height.
        writer.add(name, this.widthValue);
        writer.add(name, this.heightValue);
        this.defaultWidth = 0.0;
        this.defaultHeight = 0.0;
    }
}
