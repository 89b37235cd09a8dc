/*
 * Holds one shape fill that is solid, gradient or pattern, chosen by a type code, plus a
 * rotate-with-shape flag. The three sub-fill objects are created on first use and kept afterwards.
 * Reset, copy and load set the type code and touch only the sub-fill for that code. Getters for a
 * sub-fill throw unless the code matches, and render and equalsFormat dispatch on the same code.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.exceptions2.SerializationException2;
import com.belvovio.parser.internal.drawing.pen.Rgb;
import com.belvovio.parser.internal.chart.render.shapes.ms.System.EnumNames;
import com.belvovio.parser.internal.chart.render.shapes.ms.System.StringHelper;

final class FillFormat2 extends StateCollection<FillFormatData, FillFormat2> implements FillProperties {
    private GradientFill gradientFill;
    private PatternFill patternFill;
    private ColorSlot solidFill;
    // -1 = not set, 1 = solid, 2 = gradient, 3 = pattern
    byte fillType = -1;
    boolean rotateWithShape = false;

    /**
     * Clears the type and flag but keeps any sub-fill objects, resetting only their content, so
     * the lazy getters reuse them later.
     */
    final void reset() {
        fillType = -1;
        rotateWithShape = false;

        if (solidFill != null) {
            solidFill.clear();
        }

        if (gradientFill != null) {
            gradientFill.reset();
        }

        if (patternFill != null) {
            patternFill.reset();
        }
    }

    @Override
    public final byte getFillRule() {
        return fillType;
    }

    Rgb getSolidFillColor() {
        // Throws SerializationException2 with the current type's name unless the type is 1.
        if (getFillRule() != 1) {
            throw new SerializationException2(StringHelper.concat("SolidFillColor is unavailable for FillType=", EnumNames.getName(FillType.class, getFillRule())));
        }

        return getSolidFillInstance().getColor();
    }

    @Override
    public final GradientFormat2 getFillPattern() {
        // Returns the field rather than the lazy getter, so the result is null until a load or
        // copy has created the gradient.
        if (getFillRule() != 2) {
            throw new SerializationException2(StringHelper.concat("GradientFormat is unavailable for FillType=", EnumNames.getName(FillType.class, getFillRule())));
        }
        return gradientFill;
    }

    @Override
    public final ReadonlyStyleBits getFillBrush() {
        if (getFillRule() != 3) {
            throw new SerializationException2(StringHelper.concat("PatternFormat is unavailable for FillType=", EnumNames.getName(FillType.class, getFillRule())));
        }
        return patternFill;
    }

    @Override
    public final boolean isFilled() {
        return rotateWithShape;
    }


    /**
     * The first call allocates and later calls return the same object; copyFrom and equalsFormat
     * also call these getters on the other instance, which allocates there.
     */
    final ColorSlot getSolidFillInstance() {
        if (solidFill == null) {
            solidFill = new ColorSlot();
        }
        return solidFill;
    }

    final GradientFill getGradientFillInstance() {
        if (gradientFill == null) {
            gradientFill = new GradientFill();
        }
        return gradientFill;
    }

    final PatternFill getPatternFillInstance() {
        if (patternFill == null) {
            patternFill = new PatternFill();
        }
        return patternFill;
    }

    final void copyFrom(Marker2 source) {
        // The source must be a FillFormat2; any other Marker2 throws ClassCastException.
        FillFormat2 fillFormat = (FillFormat2) source;
        fillType = fillFormat.fillType;
        rotateWithShape = fillFormat.rotateWithShape;
        // Only the sub-fill for the copied type is copied; the other two keep whatever this
        // instance held before.
        switch (getFillRule()) {
            case 1:
                getSolidFillInstance().copyFrom(fillFormat.getSolidFillInstance());
                break;
            case 2:
                getGradientFillInstance().copyFrom((Marker2) fillFormat.getGradientFillInstance());
                break;
            case 3:
                getPatternFillInstance().copyFrom((Marker2) fillFormat.getPatternFillInstance());
                break;
        }
    }


    @Override
    void copyFrom(Marker2 source, FillFormatData target) {
        // Copies first and then overlays the data, so any value set in target wins over the copied
        // one.
        copyFrom(source);
        loadFrom(target);
    }

    final void loadFrom(FillFormatData fillFormatData) {
        // A data type of -1 leaves this fill unchanged, including the rotate flag.
        if (fillFormatData.getFillRule() != -1) {
            // The type is stored before the switch, so when code 4, 5 or another unknown code
            // throws ArgumentException3, the new code is already in place.
            fillType = fillFormatData.getFillRule();
            switch (getFillRule()) {
                case -1:
                    throw new ArgumentException3();
                case 0:
                    break;
                case 1:
                    // An invalid colour, gradient or pattern part is skipped, and the existing
                    // sub-fill content stays as it was.
                    if (((ColorFormat) fillFormatData.getColor()).isValid()) {
                        getSolidFillInstance().loadColor((ColorFormat) fillFormatData.getColor());
                    }
                    break;
                case 2:
                    if (((GradientFormat) fillFormatData.getGradient()).isValid()) {
                        getGradientFillInstance().loadFrom((GradientFormat) fillFormatData.getGradient());
                    }
                    break;
                case 3:
                    if (((PatternFillData) fillFormatData.getPattern()).isValid()) {
                        getPatternFillInstance().loadFrom((PatternFillData) fillFormatData.getPattern());
                    }
                    break;
                case 4:
                case 5:
                default:
                    throw new ArgumentException3();
            }

            if (fillFormatData.getRotateWithShape() != -1) {
                // A value of -1 keeps the current flag, 1 sets it, and any other value clears it;
                // for example, 0 gives false.
                rotateWithShape = fillFormatData.getRotateWithShape() == 1 ? true : false;
            }
        }
    }

    @Override
    void render(Shape3 shape, RenderOptions options) {
        // Types 0 and -1 draw nothing; for types 1 to 3 the lazy getter may supply a freshly
        // allocated sub-fill that was never loaded.
        switch (getFillRule()) {
            case 1:
                getSolidFillInstance().render(shape, options);
                break;
            case 2:
                getGradientFillInstance().render(shape, options);
                break;
            case 3:
                getPatternFillInstance().render(shape, options);
                break;
        }

    }

    @Override
    boolean equalsFormat(FillFormat2 other) {
        if (other == null)
            return false;

        // The types must match first. Two type-1 fills with the same colour but different rotate
        // flags are equal, because only gradient and pattern also compare the flag.
        if (this.fillType != other.fillType)
            return false;

        switch (this.fillType) {
            case 1:
                return getSolidFillInstance().equals(other.getSolidFillInstance());
            case 2:
                return getGradientFillInstance().equals(other.getGradientFillInstance()) && this.rotateWithShape == other.rotateWithShape;
            case 3:
                return getPatternFillInstance().equals(other.getPatternFillInstance()) && this.rotateWithShape == other.rotateWithShape;
            // Types 0 and -1 have no sub-fill, so matching types are enough.
            default:
                return true;
        }
    }

}
