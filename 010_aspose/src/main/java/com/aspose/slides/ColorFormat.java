/*
 * Holds one fill color in one of several representations chosen by colorType, and converts between
 * them on demand. Type 0 keeps red, green and blue as 0–255 numbers, type 1 keeps them as 0–1
 * fractions, and type 2 reuses the same three fields for hue, saturation and luminance. Types 3, 4
 * and 5 instead keep an index in indexValue into the slide's scheme, the system table or the
 * preset table. Each setter first switches the type through setColorType, which rewrites the
 * stored fields from the current transformed color, and then writes its own component. Readers
 * either return the stored field for the matching type or go through toFloatColor to get 0–1
 * floats, and getTransformedColor or getPackedColorForSlide then apply the shared colorTransform
 * list.
 */
package com.aspose.slides;

import com.aspose.slides.binary.FloatColor;
import com.aspose.slides.p6a2feef8.convert.InvalidColorIndexException;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.ms.convert.text.TextBuilder;
import java.awt.Color;

/**
 * Represents the color format of the fill. It can be either RGB color, Scheme color, System color or Preset color.
 */
public class ColorFormat implements IColorFormat
{
    /**
     * Selects how red, green, blue and indexValue are read: 0, 1 and 2 use the three float fields,
     * while 3, 4 and 5 use indexValue. The value -1, set by the constructors and by reset, means
     * no color, and toFloatColor then yields NaN channels.
     */
    private int colorType;

    @Override
    public int getColorType()
    {
        return this.colorType;
    }
    @Override
    public void setColorType(int value)
    {
        // Setting the current type again returns early, so the stored components are not rebuilt
        // from the transformed color a second time.
        if (this.colorType == value)
        {
            return;
        }

        switch (value)
        {
            // Converts the transformed 0–1 color to 0–255 numbers; for example, a transformed red
            // of 0.2 becomes 51. The transform list itself stays in place.
            case 0:
                FloatColor fl = getTransformedColor();
                red = (float) MathHelper.round(fl.red * 255);
                green = (float) MathHelper.round(fl.green * 255);
                blue = (float) MathHelper.round(fl.blue * 255);
                break;
            // Stores the transformed color's 0–1 fractions as they are.
            case 1:
                FloatColor flm = getTransformedColor();
                red = flm.red;
                green = flm.green;
                blue = flm.blue;
                break;
            // Converts the transformed color to hue, saturation and luminance and keeps them in
            // red, green and blue. The one-element arrays act as output parameters for computeHsl,
            // which overwrites their initial contents.
            case 2:
                FloatColor tColor = getTransformedColor();
                float[] hRed = new float[] { red };
                float[] hGreen = new float[] { green };
                float[] hBlue = new float[] { blue };
                ColorFormat.computeHsl(tColor.red, tColor.green, tColor.blue,
                    hRed,
                    hGreen,
                    hBlue);
                red = hRed[0];
                green = hGreen[0];
                blue = hBlue[0];
                break;
            // Index-based types start at index 0 with an empty color state; setSchemeColor,
            // setSystemColor and setPresetColor write the real index only after this switch has
            // run.
            case 3:
            case 4:
            case 5:
                indexValue = 0;
                getColorState().copyState(new ColorValue());
                break;
            default:
                break;
        }

        // Assigned after the switch so that getTransformedColor above still reads the old
        // representation while converting.
        colorType = value;

    }

    /**
     * The raw setters write a field without the conversion that setColorType performs, so the
     * caller must keep the type and the three components consistent with each other.
     */
    void setColorTypeRaw(int value)
    {
        colorType = value;
    }

    void setRedRaw(float value)
    {
        red = value;
    }

    void setGreenRaw(float value)
    {
        green = value;
    }

    void setBlueRaw(float value)
    {
        blue = value;
    }

    /**
     * Read only while colorType is 3, 4 or 5. For type 5 it indexes presetColorTable directly, and
     * for type 4 only its low seven bits index systemColorTable.
     */
    int indexValue;
    /**
     * Gets the color for the specified indexed/preset color.
     * @return Indexed/preset color of this ColorFormat
     */
    @Override
    public int getPresetColor()
    {
        // Every type other than preset reports -1 here, whatever indexValue currently holds.
        if (colorType != 5)
        {
            return -1;
        }
        return (int)indexValue;
    }


    /**
     * Sets the color for the specified indexed/preset color.
     */
    @Override
    public void setPresetColor(int value)
    {
        // -1 clears the preset. A preset color falls back to type 0 holding its current
        // transformed RGB, while any other type is overwritten with black through applyColorValue,
        // which clears the transform list first.
        if (value == -1)
        {
            if (colorType == 5)
            {
                setColorType(0);
            }
            else
            {
                applyColorValue(ColorValue.black().copy());
            }
            return;
        }

        // The type switch runs before the index is stored, because switching to type 5 resets
        // indexValue to 0.
        if (colorType != 5)
        {
            setColorType(5);
        }
        indexValue = value;
    }

    /**
     * Gets the color for the specified indexed/system color.
     * @return Indexed/system color of this ColorFormat
     */
    @Override
    public int getSystemColor()
    {
        if (colorType != 4)
        {
            return -1;
        }
        return (int)indexValue;
    }

    /**
     * Sets the color for the specified indexed/system color.
     */
    @Override
    public void setSystemColor(int value)
    {
        // Unlike setPresetColor, -1 only has a special meaning while the color is already a system
        // color; otherwise -1 is stored as the index like any other value.
        if (value == -1 && colorType == 4)
        {
            setColorType(0);
            return;
        }

        if (colorType != 4)
        {
            setColorType(4);
        }
        indexValue = value;
    }

    /**
     * Sets a system color together with the color value stored alongside it.
     */
    void setSystemColorFromPacked(int value, ColorValue packedColor)
    {
        // Same -1 rule as setSystemColor.
        if (value == -1 && colorType == 4)
        {
            setColorType(0);
            return;
        }

        if (colorType != 4)
        {
            setColorType(4);
        }
        indexValue = value;
        // The packed color goes into the color state after the type switch, because switching to
        // type 4 replaces the state with an empty ColorValue and would discard anything written
        // earlier.
        getColorState().copyState(packedColor.copy());
    }

    /**
     * Gets the theme color for the specified indexed/scheme color.
     * @return Indexed/scheme color of this ColorFormat
     */
    @Override
    public int getSchemeColor()
    {
        if (colorType != 3)
        {
            return -1;
        }
        return (int)indexValue;
    }

    /**
     * Sets the color for the specified indexed/scheme color.
     */
    @Override
    public void setSchemeColor(int value)
    {
        // -1 while already a scheme color turns it into type 0, keeping the RGB that the scheme
        // color currently resolves to after transforms.
        if (value == -1 && colorType == 3)
        {
            setColorType(0);
            return;
        }
        if (colorType != 3)
        {
            setColorType(3);
        }
        indexValue = value;
    }


    /**
     * red holds the red channel as 0–255 for type 0, as a 0–1 fraction for type 1, and the hue in
     * degrees for type 2; green and blue follow the same pattern, holding saturation and luminance
     * for type 2.
     */
    float red;
    /**
     * Gets the red RGB value.
     * @return The red RGB value.
     */
    @Override
    public byte getR()
    {
        if (colorType == 0)
        {
            // The float is truncated to int and then narrowed to a signed byte, so a stored 200
            // comes back as -56; callers wanting 0–255 must mask the result with 0xFF.
            return (byte) (int) red;
        }

        // Other types go through toPackedColor, which does not apply this object's own transform
        // list.
        return toPackedColor().getR();
    }

    /**
     * Sets the red RGB value.
     * @param value The red RGB value.
     */
    @Override
    public void setR(byte value)
    {
        // Writing one channel first converts the whole color to type 0, so the other two channels
        // keep their current values as 0–255 numbers.
        if (colorType != 0)
        {
            setColorType(0);
        }
        // Masking with 0xFF turns the signed byte back into 0–255, so (byte)-56 becomes 200; the
        // clamp then leaves the value unchanged.
        red = FloatColor.clamp(value & 0xFF, 0, 255);
    }

    float green;
    /**
     * Gets the green RGB value.
     * @return The green RGB value.
     */
    @Override
    public byte getG()
    {
        if (colorType == 0)
        {
            return (byte) (int) green;
        }

        return toPackedColor().getG();
    }

    /**
     * Sets the green RGB value.
     * @param value The green RGB value.
     */
    @Override
    public void setG(byte value)
    {
        if (colorType != 0)
        {
            setColorType(0);
        }
        green = FloatColor.clamp(value & 0xFF, 0, 255);
    }

    float blue;
    /**
     * Gets the blue RGB value.
     * @return The blue RGB value.
     */
    @Override
    public byte getB()
    {
        if (colorType == 0)
        {
            return (byte) (int) blue;
        }

        return toPackedColor().getB();
    }

    /**
     * Sets the blue RGB value.
     * @param value The blue RGB value.
     */
    @Override
    public void setB(byte value)
    {
        if (colorType != 0)
        {
            setColorType(0);
        }
        blue = FloatColor.clamp(value & 0xFF, 0, 255);
    }

    /**
     * Gets the RGB value in the range 0-1.
     * @return The red RGB value in the range 0-1.
     */
    @Override
    public float getFloatR()
    {
        // Type 1 stores fractions directly. Every other type, including type 0, is converted by
        // toFloatColor, which does not apply this object's transforms.
        if (colorType == 1)
        {
            return red;
        }
        return toFloatColor().red;
    }

    /**
     * Sets the RGB value in the range 0-1.
     * @param value The red RGB value in the range 0-1.
     */
    @Override
    public void setFloatR(float value)
    {
        if (colorType != 1)
        {
            setColorType(1);
        }
        // Values outside 0–1 are clamped, so 1.5 is stored as 1 and -0.2 as 0.
        red = FloatColor.clamp(value, 0, 1f);
    }

    /**
     * Gets the RGB value in the range 0-1.
     * @return The green RGB value in the range 0-1.
     */
    @Override
    public float getFloatG()
    {
        if (colorType == 1)
        {
            return green;
        }
        return toFloatColor().green;
    }

    /**
     * Sets the RGB value in the range 0-1.
     * @param value The green RGB value in the range 0-1.
     */
    @Override
    public void setFloatG(float value)
    {
        if (colorType != 1)
        {
            setColorType(1);
        }
        green = FloatColor.clamp(value, 0, 1f);
    }

    /**
     * Gets the RGB value in the range 0-1.
     * @return The blue RGB value in the range 0-1.
     */
    @Override
    public float getFloatB()
    {
        if (colorType == 1)
        {
            return blue;
        }
        return toFloatColor().blue;
    }

    /**
     * Sets the RGB value in the range 0-1.
     * @param value The blue RGB value in the range 0-1.
     */
    @Override
    public void setFloatB(float value)
    {
        if (colorType != 1)
        {
            setColorType(1);
        }
        blue = FloatColor.clamp(value, 0, 1f);
    }

    /**
     * Gets the hue of the color in degrees.
     * @return The hue value in the range 0 to 360.
     */
    @Override
    public float getHue()
    {
        // For type 2 the red field already holds the hue in degrees; other types compute it from
        // the untransformed 0–1 color.
        if (colorType == 2)
        {
            return red;
        }
        FloatColor fl = toFloatColor();
        return computeHue(fl.red, fl.green, fl.blue);
    }

    /**
     * Sets the hue of the color in degrees.
     * @param value The hue value in the range 0 to 360 (values beyond the range are rotated to fall within it).
     */
    @Override
    public void setHue(float value)
    {
        if (colorType != 2)
        {
            setColorType(2);
        }
        // Java's float remainder keeps the sign of the dividend, so -30 stays -30 here and is then
        // moved to 330, while 725 becomes 5.
        float fixedVal = value % 360;
        if (fixedVal < 0f)
        {
            fixedVal += 360f;
        }
        red = fixedVal;
    }

    /**
     * Gets the saturation of the color.
     * @return The saturation value in the range 0 to 1.
     */
    @Override
    public float getSaturation()
    {
        if (colorType == 2)
        {
            return green;
        }
        FloatColor fl = toFloatColor();
        return computeSaturation(fl.red, fl.green, fl.blue);
    }

    /**
     * Sets the saturation of the color.
     * @param value The saturation value in the range 0 to 1.
     */
    @Override
    public void setSaturation(float value)
    {
        if (colorType != 2)
        {
            setColorType(2);
        }
        // Saturation is clamped to 0–1 and stored in the green field, which holds saturation for
        // type 2.
        green = FloatColor.clamp(value, 0, 1f);
    }

    /**
     * Gets the luminosity of the color.
     * @return The luminosity value in the range 0 to 1.
     */
    @Override
    public float getLuminance()
    {
        if (colorType == 2)
        {
            return blue;
        }
        FloatColor fl = toFloatColor();
        return computeLuminance(fl.red, fl.green, fl.blue);
    }

    /**
     * Sets the luminosity of the color.
     * @param value The luminosity value in the range 0 to 1.
     */
    @Override
    public void setLuminance(float value)
    {
        if (colorType != 2)
        {
            setColorType(2);
        }
        // Luminance is clamped to 0–1 and stored in the blue field.
        blue = FloatColor.clamp(value, 0, 1f);
    }

    /**
     * Ordered list of operations applied after the base color is resolved. equals compares it
     * position by position, and copying assigns a deepClone of the source's list.
     */
    private ColorOperationCollection colorTransform = new ColorOperationCollection();

    /**
     * Gets the color transform collection.
     * @return The color transformation.
     */
    @Override
    public IColorOperationCollection getColorTransform()
    {
        return colorTransform;
    }


    /**
     * Owner used by toFloatColor and buildColorName to reach a slide for scheme color resolution.
     * It may be null, and scheme colors then resolve to black.
     */
    private ISlideComponent slideComponent;

    /**
     * Extra packed color kept for the index-based types. Switching to one of them resets it, and
     * equals compares it for types 3 to 5.
     */
    private ColorState colorState = new ColorState();

    ColorState getColorState()
    {
        return colorState;
    }

    /**
     * The field default for colorType is 0, so setColorType(-1) does not return early: it takes
     * the switch's default branch, converts nothing and leaves the color undefined.
     */
    ColorFormat(ISlideComponent slide)
    {
        slideComponent = slide;
        setColorType(-1);
    }
    /**
     * The alias is applied as a preset index through setPresetColor, which switches type -1 to 5
     * before storing it.
     */
    ColorFormat(ISlideComponent slide, int schemeColorAlias)
    {
        this(slide);
        setPresetColor(schemeColorAlias);
    }
    ColorFormat(ISlideComponent slide, SchemeColor schemeColor)
    {
        this(slide);
        // The scheme value's number becomes indexValue, and the type switches to 3.
        setSchemeColor((int)schemeColor.get_Value());
    }
    ColorFormat(ISlideComponent slide, ColorValue packValue)
    {
        this(slide);
        applyColorValue(packValue.copy());
    }
    ColorFormat(ISlideComponent slide, ColorFormat color)
    {
        this(slide);
        red = color.red;
        green = color.green;
        blue = color.blue;
        colorType = color.colorType;
        indexValue = color.indexValue;

        // The color state receives a copy of the source's state. The transform field is then
        // assigned the source's deepClone result rather than the source's own collection.
        getColorState().copyState(color.getColorState().getColorState().copy());

        colorTransform = (ColorOperationCollection)(color.colorTransform.deepClone());
    }

    /**
     * Copy data from object to another.
     */
    @Override
    public void copyFrom(IColorFormat color)
    {
        copyState(color);
    }

    void copyState(IColorFormat color)
    {
        // The cast makes any IColorFormat that is not a ColorFormat fail with ClassCastException.
        // Fields are assigned directly, bypassing setColorType, so no conversion takes place.
        ColorFormat colorA = (ColorFormat)color;

        red = colorA.red;
        green = colorA.green;
        blue = colorA.blue;
        colorType = colorA.colorType;
        indexValue = colorA.indexValue;

        getColorState().copyState(colorA.getColorState().getColorState().copy());

        colorTransform = (ColorOperationCollection)(colorA.colorTransform.deepClone());
    }

    void setPackedColor(ColorValue packValue)
    {
        applyColorValue(packValue.copy());
    }

    /**
     * Returns to the undefined type -1 with zero components and an empty transform list;
     * indexValue and the color state are left as they are.
     */
    void reset()
    {
        colorType = -1;
        red = blue = green = 0;
        colorTransform.clear();
    }

    /**
     * Resolves the stored representation to 0–1 floats without this object's transforms. Scheme
     * colors are resolved through the owning slide and include the resolved format's own
     * transforms.
     */
    FloatColor toFloatColor()
    {
        FloatColor result;

        switch (colorType)
        {
            case 0:
                result = new FloatColor(red / 255f, green / 255f, blue / 255f);
                break;
            case 1:
                result = new FloatColor(red, green, blue);
                break;
            case 2:
                result = createFloatColor(red, green, blue);
                break;
            case 3:
                // With no owning component or slide, a scheme color resolves to black.
                if (slideComponent != null)
                {
                    BaseSlide bs = (BaseSlide)slideComponent.getSlide();
                    if (bs != null)
                    {
                            // getTransformedColor on the resolved format applies that format's
                            // transforms; this object's transforms are added only by callers such
                            // as getTransformedColor.
                            ColorFormat baseColorFormat =  bs.resolveSchemeColor(getSchemeColor());
                            result = baseColorFormat.getTransformedColor();
                    }
                    else
                    {
                            result = new FloatColor(0, 0, 0);
                    }
                }
                else
                {
                        result = new FloatColor(0, 0, 0);
                }
                break;
            case 5:
                result = new FloatColor(presetColorTable[indexValue]);
                break;
            // Only the low seven bits select the system entry, so 0x85 selects entry 5.
            case 4:
                result = new FloatColor(systemColorTable[indexValue & 0x7F]);
                break;
            default:
                // The undefined type -1, and any other unlisted type, yields NaN in all three
                // channels.
                result = new FloatColor(Float.NaN, Float.NaN, Float.NaN);
                break;
        }

        return result;
    }

    /**
     * Variant of toFloatColor that takes the slide and a background color from the caller. A null
     * slide or an undefined type returns null here rather than black or NaN, and this object's
     * transforms are not applied.
     */
    FloatColor resolveColor(IBaseSlide slide, FloatColor backgroundColor)
    {
        switch (colorType)
        {
            case 0:
                return new FloatColor(red / 255f, green / 255f, blue / 255f);
            case 1:
                return new FloatColor(red, green, blue);
            case 2:
                return createFloatColor(red, green, blue);
            case 3:
                // Scheme index 12 skips the slide entirely and returns a new FloatColor built from
                // the caller's background.
                if (getSchemeColor() == 12)
                {
                    return new FloatColor(backgroundColor);
                }
                return slide != null ? ((BaseSlide)slide).resolveSchemeColor(getSchemeColor()).getTransformedColor() : null;
            case 5:
                return new FloatColor(presetColorTable[indexValue]);
            case 4:
                return new FloatColor(systemColorTable[indexValue & 0x7F]);
            default:
                return null;
        }
    }

    /**
     * Converts the untransformed float color to 8-bit channels, clamping before rounding, so 1.2 ×
     * 255 becomes 255 and a negative channel becomes 0.
     */
    ColorValue toPackedColor()
    {
        FloatColor fl = toFloatColor();
        return ColorValue.fromRgb(
            (int)MathHelper.round(FloatColor.clamp(fl.red * 255f, 0, 255)),
            (int)MathHelper.round(FloatColor.clamp(fl.green * 255f, 0, 255)),
            (int)MathHelper.round(FloatColor.clamp(fl.blue * 255f, 0, 255)));
    }

    /*
    Returns the color with the color transforms applied.
    */
    FloatColor getTransformedColor()
    {
        // Every branch of toFloatColor builds a new FloatColor, so applyTo can modify the result
        // in place without touching the fields or the static tables.
        FloatColor result = toFloatColor();

        colorTransform.applyTo(result);

        return result;
    }

    FloatColor applyTransform(IBaseSlide slide, FloatColor backgroundColor)
    {
        // Resolves against the caller's slide and background, then applies this object's
        // transforms to that same object and returns it.
        FloatColor result = resolveColor(slide, backgroundColor);

        colorTransform.applyTo(result);
        return result;
    }

    ColorValue getPackedColorForSlide(IBaseSlide slide, FloatColor backgroundColor)
    {
        FloatColor resolved = resolveColor(slide, backgroundColor);

        // A null resolution, caused by a missing slide or an undefined type, maps to
        // ColorValue.EMPTY before any transform runs.
        if (resolved == null)
        {
            return ColorValue.EMPTY;
        }

        colorTransform.applyTo(resolved);

        return resolved.toColorValue();
    }

    ColorValue getRawPackedColor()
    {
        // Same steps as getTransformedColor, followed by packing; getColor relies on this path.
        FloatColor result = toFloatColor();

        colorTransform.applyTo(result);

        return result.toColorValue();
    }

    /**
     * An empty value leaves colorType as it is, sets all three components to NaN and appends
     * operation 5 with argument 0 to the existing list. Any other value switches straight to type
     * 0 without setColorType's conversion and clears every transform.
     */
    void applyColorValue(ColorValue packValue)
    {
        //check transparency
        if (packValue.isEmpty())
        {
            red =
                blue =
                green = Float.NaN;
            getColorTransform().add(5, 0);
        }
        else
        {
            colorType = 0;
            // Masking turns the signed byte channels into 0–255 numbers.
            red = packValue.getR() & 0xFF;
            green = packValue.getG() & 0xFF;
            blue = packValue.getB() & 0xFF;
            getColorTransform().clear();
            // Operation 5 is re-added only when alpha is below 255, carrying alpha as a fraction;
            // alpha 128 gives about 0.502. A fully opaque color therefore ends with an empty list.
            if ((packValue.getA() & 0xFF) != 0xFF)
            {
                getColorTransform().add(5, (packValue.getA() & 0xFF) / 255f);
            }
        }

    }

    /**
     * Gets the color as a java.awt.Color, with the color transforms applied.
     * @return Gets the color.
     */
    @Override
    public Color getColor()
    {
        // Goes through getRawPackedColor, so both the scheme resolution through the slide and this
        // object's transforms are included.
        return ColorValue.toAwtColor(getRawPackedColor());
    }

    @Override
    public void setColor(Color value)
    {
        // The AWT color is converted to a packed value and applied like any other packed color,
        // which replaces the type and the transform list.
        applyColorValue(ColorValue.fromAwtColor(value));
    }

    /**
     * Returns a description of the color.
     * @return String representation of the color, depending on its color type
     */
    @Override
    public String toString()
    {
        String tempVar;
        // Each branch reads through the public getters, so types 0 to 2 show their own stored
        // form, while index types print only the index.
        switch (colorType)
        {
            case 0:
                tempVar = StringHelper.format("RGB color: {0}, {1}, {2}", getR(), getG(), getB());
                break;
            case 1:
                tempVar = StringHelper.format("RGB percentage: {0}, {1}, {2}", getFloatR(), getFloatG(), getFloatB());
                break;
            case 2:
                tempVar = StringHelper.format("HSL color: {0}, {1}, {2}", getHue(), getSaturation(), getLuminance());
                break;
            case 3:
                tempVar = StringHelper.format("Scheme color: {0}", getSchemeColor());
                break;
            case 4:
                tempVar = StringHelper.format("System color: {0}", getSystemColor());
                break;
            case 5:
                tempVar = StringHelper.format("Preset color: {0}", getPresetColor());
                break;
            default:
                tempVar = "Undefined color";
                break;
        }
        return tempVar;
    }

    @Override
    public String toString(int mode)
    {
        // Only mode 0 is supported; any other mode throws InvalidColorIndexException.
        switch (mode)
        {
            case 0:
                return buildColorName();
            default:
                throw new InvalidColorIndexException();
        }
    }

    /**
     * Builds a readable name. A scheme color is first replaced by the format it resolves to, and a
     * preset with one of sixteen listed indices gets a plain name; otherwise the transformed RGB
     * is written in hex after a #. A scheme index is appended in brackets, so scheme color 4
     * resolving to preset 113 with no altering transforms gives "red [4]".
     */
    private String buildColorName()
    {
        TextBuilder sb = new TextBuilder();
        ColorFormat colorFmt = this;

        String name = null;
        int schemeIndex = -1;

        if (colorFmt.getColorType() == 3)
        {
            // schemeIndex is captured before colorFmt is replaced, because getSchemeColor on the
            // resolved format returns -1 unless that format is itself a scheme color.
            schemeIndex = colorFmt.getSchemeColor();
            if (colorFmt.getSlideComponent() != null)
            {
                BaseSlide baseSlide = (BaseSlide)colorFmt.getSlideComponent().getSlide();
                if (baseSlide != null)
                {
                    colorFmt = baseSlide.resolveSchemeColor(colorFmt.getSchemeColor());
                }
                else
                {
                    // Without a slide, the name is built from a black type-0 format, which never
                    // matches a preset name, so only the hex form and the scheme index remain.
                    colorFmt = new ColorFormat(null, ColorValue.black().copy());
                }
            }
            else
            {
                colorFmt = new ColorFormat(null, ColorValue.black().copy());
            }
        }

        if (colorFmt.getColorType() == 5)
        {
            // The listed indices match positions in presetColorTable; for example, 113 is the
            // entry built from ColorValue.red() and 138 the one built from ColorValue.yellow().
            switch (colorFmt.getPresetColor())
            {
                case 2:
                    name = "aqua";
                    break;
                case 7:
                    name = "black";
                    break;
                case 9:
                    name = "blue";
                    break;
                case 45:
                    name = "fuchsia";
                    break;
                case 50:
                    name = "gray";
                    break;
                case 51:
                    name = "green";
                    break;
                case 76:
                    name = "lime";
                    break;
                case 80:
                    name = "maroon";
                    break;
                case 95:
                    name = "navy";
                    break;
                case 97:
                    name = "olive";
                    break;
                case 112:
                    name = "purple";
                    break;
                case 113:
                    name = "red";
                    break;
                case 122:
                    name = "silver";
                    break;
                case 130:
                    name = "teal";
                    break;
                case 136:
                    name = "white";
                    break;
                case 138:
                    name = "yellow";
                    break;
                default:
                    break;
            }
        }

        // Transforms on this object are checked, and so are those on the resolved format if there
        // is one. A single operation whose preservesColorName is false drops both the name and the
        // scheme index, leaving only the hex value.
        if (name != null || schemeIndex >= 0)
        {
            // A transform that alters the color makes the plain color name inaccurate
            boolean useSimilarColorName = false;
            for (int i = 0; i < getColorTransform().size(); i++)
            {
                if (!((ColorOperation)getColorTransform().get_Item(i)).preservesColorName())
                {
                    useSimilarColorName = true;
                    break;
                }
            }

            // colorFmt differs from this only after scheme resolution, so the second loop runs
            // only for scheme colors.
            if (!useSimilarColorName && colorFmt != this)
            {
                for (int i = 0; i < colorFmt.getColorTransform().size(); i++)
                {
                    if (!((ColorOperation)colorFmt.getColorTransform().get_Item(i)).preservesColorName())
                    {
                        useSimilarColorName = true;
                        break;
                    }
                }
            }

            if (useSimilarColorName)
            {
                name = null;
                schemeIndex = -1;
            }
        }

        // The RGB is taken from this object rather than colorFmt, resolved with FloatColor.DEFAULT
        // as background, so it includes this object's transforms; an unresolvable color packs as
        // ColorValue.EMPTY.
        ColorValue rgb = getPackedColorForSlide(getSlideComponent() != null ? getSlideComponent().getSlide() : null, FloatColor.DEFAULT).copy();

        if (name != null)
        {
            sb.append(name);
        }
        else
        {
            sb.appendFormat("#{0:x2}{1:x2}{2:x2}", rgb.getR(), rgb.getG(), rgb.getB());
        }

        if (schemeIndex >= 0)
        {
            sb.appendFormat(" [{0}]", (int)schemeIndex);
        }

        return sb.toString();
    }

    @Override
    public boolean equals(Object obj)
    {
        // Any argument that is not a ColorFormat, including null, falls back to Object equality.
        ColorFormat other = obj instanceof ColorFormat ? (ColorFormat)obj : null;

        if (other == null)
        {
            return super.equals(obj);
        }

        // Equality requires the same type, so two formats that show the same RGB in different
        // representations are not equal.
        if (colorType != other.colorType)
            return false;
        switch (colorType)
        {
            case 0:
            case 1:
            case 2:
                // Representation types compare their three stored fields exactly; index types
                // ignore those fields and compare the index and the color state.
                if (red != other.red || green != other.green
                    || blue != other.blue)
                {
                    return false;
                }
                break;
            case 3:
            case 4:
            case 5:
                if (indexValue != other.indexValue)
                    return false;
                if (ColorValue.notEquals(getColorState().getColorState(), other.getColorState().getColorState()))
                    return false;
                break;
            default:
                break;
        }
        IColorOperationCollection ops1 = this.getColorTransform();
        IColorOperationCollection ops2 = other.getColorTransform();
        // Transform lists must match in length and, position by position, by each operation's own
        // equals, so the same operations in a different order are unequal.
        if (ops1.size() != ops2.size())
            return false;
        for (int j = 0; j < this.getColorTransform().size(); j++)
        {
            if (!ops1.get_Item(j).equals(ops2.get_Item(j)))
                return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        // A constant hash stays consistent with equals for every possible state.
        return (int)0x5B9F;
    }

    /**
     * Computes hue in degrees from 0–1 channels. For (1, 0.5, 0), red is the maximum and green is
     * not below blue, so h = 60 × 0.5 / 1 = 30; a grey input gives 0.
     */
    private static float computeHue(float red, float green, float blue)
    {
        float h, min, max;
        min = red;
        max = red;
        if (green < min)
        {
            min = green;
        }
        if (green > max)
        {
            max = green;
        }
        if (blue < min)
        {
            min = blue;
        }
        if (blue > max)
        {
            max = blue;
        }
        if (min == max)
            h = 0;
        else if (max == red)
        {
            if (green < blue)
            {
                // Adding 360 keeps a red-dominant hue positive when green is below blue; for
                // example, (1, 0, 0.5) gives -30 + 360 = 330.
                h = 60 * (green - blue) / (max - min) + 360;
            }
            else
            {
                h = 60 * (green - blue) / (max - min);
            }
        }
        else if (max == green)
        {
            h = 60 * (blue - red) / (max - min) + 120;
        }
        else //if we get here blue==max
        {
            h = 60 * (red - green) / (max - min) + 240;
        }
        return h;
    }

    /**
     * For (1, 0.5, 0), min + max is 1, which is not above 1, so s = 1 / 1 = 1. For (0.8, 0.6, 0.6)
     * the sum is 1.4, so s = 0.2 / (2 - 1.4) ≈ 0.333.
     */
    private static float computeSaturation(float red, float green, float blue)
    {
        float s, min, max;
        min = red;
        max = red;
        if (green < min)
        {
            min = green;
        }
        if (green > max)
        {
            max = green;
        }
        if (blue < min)
        {
            min = blue;
        }
        if (blue > max)
        {
            max = blue;
        }
        if (min == max)
            s = 0;
        else
        {
            boolean emptySaturation = max == min || (min + max) == 0;
            if (emptySaturation)
                s = 0;
            else if ((min + max) > 1)
                s = (max - min) / (2 - max - min);
            else
                s = (max - min) / (max + min);
        }
        return s;
    }

    /**
     * Luminance is the midpoint of the largest and smallest channel; (1, 0.5, 0) gives 0.5.
     */
    private static float computeLuminance(float red, float green, float blue)
    {
        float l, min, max;
        min = red;
        max = red;
        if (green < min)
        {
            min = green;
        }
        if (green > max)
        {
            max = green;
        }
        if (blue < min)
        {
            min = blue;
        }
        if (blue > max)
        {
            max = blue;
        }
        l = (min + max) / 2;
        return l;
    }

    static FloatColor createFloatColor(float red, float green, float blue)
    {
        // Passes the three type-2 fields straight to FloatColor.fromHsl; toFloatColor and
        // resolveColor use this for type 2.
        return FloatColor.fromHsl(red, green, blue);
    }

    /**
     * Computes hue, saturation and luminance in one pass and returns them through the first slot
     * of each array, so every array needs at least one element. Unlike the single-value helpers,
     * it wraps hue and clamps luminance to 0–1.
     */
    static void computeHsl(float red, float green, float blue, float[] Hue, float[] Saturation, float[] Luminance)
    {
        float h, l, s, min, max;
        min = red;
        max = red;
        if (green < min)
        {
            min = green;
        }
        if (green > max)
        {
            max = green;
        }
        if (blue < min)
        {
            min = blue;
        }
        if (blue > max)
        {
            max = blue;
        }
        if (min == max)
            h = 0;
        else if (max == red)
        {
            if (green < blue)
            {
                h = 60 * (green - blue) / (max - min) + 360;
            }
            else
            {
                h = 60 * (green - blue) / (max - min);
            }
        }
        else if (max == green)
        {
            h = 60 * (blue - red) / (max - min) + 120;
        }
        else //if we get here blue == max
        {
            h = 60 * (red - green) / (max - min) + 240;
        }

        // Wraps the hue into 0–360 the same way setHue does, using the remainder and then adding
        // 360 to a negative result.
        h = h % 360;
        if (h < 0.0)
        {
            h += 360;
        }
        Hue[0] = h;
        l = FloatColor.clamp((min + max) / 2, 0, 1f);
        Luminance[0] = l;
        // Saturation uses the luminance form. For (0.8, 0.6, 0.6), l = 0.7, which is above 0.5, so
        // s = (0.2 / 0.3) / 2 ≈ 0.333, matching computeSaturation.
        if (max == min || l == 0)
            s = 0;
        else if (l > 0.5)
            s = ((max - min) / (1 - l)) / 2;
        else
            s = ((max - min) / l) / 2;
        Saturation[0] = s;
    }

    /**
     * Lookup for type 4, indexed by the low seven bits of indexValue in toFloatColor and
     * resolveColor.
     */
    private static final FloatColor[] systemColorTable = new FloatColor[] {
        new FloatColor(ColorValue.fromArgb(0xFFC8C8C8).copy()),
        new FloatColor(ColorValue.fromArgb(0xFF000000).copy()),
        new FloatColor(ColorValue.fromArgb(0xFF99B4D1).copy()),
        new FloatColor(ColorValue.fromArgb(0xFFBFCDDB).copy()),
        new FloatColor(ColorValue.fromArgb(0xFFF0F0F0).copy()),
        new FloatColor(ColorValue.fromArgb(0xFFFFFFFF).copy()),
        new FloatColor(ColorValue.fromArgb(0xFF646464).copy()),
        new FloatColor(ColorValue.fromArgb(0xFF000000).copy()),
        new FloatColor(ColorValue.fromArgb(0xFF000000).copy()),
        new FloatColor(ColorValue.fromArgb(0xFF000000).copy()),
        new FloatColor(ColorValue.fromArgb(0xFFB4B4B4).copy()),
        new FloatColor(ColorValue.fromArgb(0xFFF4F7FC).copy()),
        new FloatColor(ColorValue.fromArgb(0xFF000000).copy()),
        new FloatColor(ColorValue.fromArgb(0xFF3399FF).copy()),
        new FloatColor(ColorValue.fromArgb(0xFFFFFFFF).copy()),
        new FloatColor(ColorValue.fromArgb(0xFFF0F0F0).copy()),
        new FloatColor(ColorValue.fromArgb(0xFFA0A0A0).copy()),
        new FloatColor(ColorValue.fromArgb(0xFF6D6D6D).copy()),
        new FloatColor(ColorValue.fromArgb(0xFF000000).copy()),
        new FloatColor(ColorValue.fromArgb(0xFF434E54).copy()),
        new FloatColor(ColorValue.fromArgb(0xFFE3E3E3).copy()),
        new FloatColor(ColorValue.fromArgb(0xFFA0A0A0).copy()),
        new FloatColor(ColorValue.fromArgb(0xFFE3E3E3).copy()),
        new FloatColor(ColorValue.fromArgb(0xFF000000).copy()),
        new FloatColor(ColorValue.fromArgb(0xFFFFFFE1).copy()),
        new FloatColor(ColorValue.fromArgb(0xFF000000).copy()),
        new FloatColor(ColorValue.fromArgb(0xFF99B4D1).copy()),
        new FloatColor(ColorValue.fromArgb(0xFFBFCDDB).copy()),
        new FloatColor(ColorValue.fromArgb(0xFF3399FF).copy()),
        new FloatColor(ColorValue.fromArgb(0xFFF0F0F0).copy())
    };

    /**
     * Lookup for type 5, indexed directly by indexValue; the names in buildColorName correspond to
     * positions in this table.
     */
    private static final FloatColor[] presetColorTable = new FloatColor[] {
        new FloatColor(ColorValue.aliceBlue().copy()),
        new FloatColor(ColorValue.antiqueWhite().copy()),
        new FloatColor(ColorValue.aqua().copy()),
        new FloatColor(ColorValue.aquamarine().copy()),
        new FloatColor(ColorValue.azure().copy()),
        new FloatColor(ColorValue.beige().copy()),
        new FloatColor(ColorValue.bisque().copy()),
        new FloatColor(ColorValue.black().copy()),
        new FloatColor(ColorValue.blanchedAlmond().copy()),
        new FloatColor(ColorValue.blue().copy()),
        new FloatColor(ColorValue.blueViolet().copy()),
        new FloatColor(ColorValue.brown().copy()),
        new FloatColor(ColorValue.burlyWood().copy()),
        new FloatColor(ColorValue.cadetBlue().copy()),
        new FloatColor(ColorValue.chartreuse().copy()),
        new FloatColor(ColorValue.chocolate().copy()),
        new FloatColor(ColorValue.coral().copy()),
        new FloatColor(ColorValue.cornflowerBlue().copy()),
        new FloatColor(ColorValue.cornsilk().copy()),
        new FloatColor(ColorValue.crimson().copy()),
        new FloatColor(ColorValue.cyan().copy()),
        new FloatColor(ColorValue.darkBlue().copy()),
        new FloatColor(ColorValue.darkCyan().copy()),
        new FloatColor(ColorValue.darkGoldenrod().copy()),
        new FloatColor(ColorValue.darkGray().copy()),
        new FloatColor(ColorValue.darkGreen().copy()),
        new FloatColor(ColorValue.darkKhaki().copy()),
        new FloatColor(ColorValue.darkMagenta().copy()),
        new FloatColor(ColorValue.darkOliveGreen().copy()),
        new FloatColor(ColorValue.darkOrange().copy()),
        new FloatColor(ColorValue.darkOrchid().copy()),
        new FloatColor(ColorValue.darkRed().copy()),
        new FloatColor(ColorValue.darkSalmon().copy()),
        new FloatColor(ColorValue.darkSeaGreen().copy()),
        new FloatColor(ColorValue.darkSlateBlue().copy()),
        new FloatColor(ColorValue.darkSlateGray().copy()),
        new FloatColor(ColorValue.darkTurquoise().copy()),
        new FloatColor(ColorValue.darkViolet().copy()),
        new FloatColor(ColorValue.deepPink().copy()),
        new FloatColor(ColorValue.deepSkyBlue().copy()),
        new FloatColor(ColorValue.dimGray().copy()),
        new FloatColor(ColorValue.dodgerBlue().copy()),
        new FloatColor(ColorValue.firebrick().copy()),
        new FloatColor(ColorValue.floralWhite().copy()),
        new FloatColor(ColorValue.forestGreen().copy()),
        new FloatColor(ColorValue.fuchsia().copy()),
        new FloatColor(ColorValue.gainsboro().copy()),
        new FloatColor(ColorValue.ghostWhite().copy()),
        new FloatColor(ColorValue.gold().copy()),
        new FloatColor(ColorValue.goldenrod().copy()),
        new FloatColor(ColorValue.gray().copy()),
        new FloatColor(ColorValue.green().copy()),
        new FloatColor(ColorValue.greenYellow().copy()),
        new FloatColor(ColorValue.honeydew().copy()),
        new FloatColor(ColorValue.hotPink().copy()),
        new FloatColor(ColorValue.indianRed().copy()),
        new FloatColor(ColorValue.indigo().copy()),
        new FloatColor(ColorValue.ivory().copy()),
        new FloatColor(ColorValue.khaki().copy()),
        new FloatColor(ColorValue.lavender().copy()),
        new FloatColor(ColorValue.lavenderBlush().copy()),
        new FloatColor(ColorValue.lawnGreen().copy()),
        new FloatColor(ColorValue.lemonChiffon().copy()),
        new FloatColor(ColorValue.lightBlue().copy()),
        new FloatColor(ColorValue.lightCoral().copy()),
        new FloatColor(ColorValue.lightCyan().copy()),
        new FloatColor(ColorValue.lightGoldenrodYellow().copy()),
        new FloatColor(ColorValue.lightGray().copy()),
        new FloatColor(ColorValue.lightGreen().copy()),
        new FloatColor(ColorValue.lightPink().copy()),
        new FloatColor(ColorValue.lightSalmon().copy()),
        new FloatColor(ColorValue.lightSeaGreen().copy()),
        new FloatColor(ColorValue.lightSkyBlue().copy()),
        new FloatColor(ColorValue.lightSlateGray().copy()),
        new FloatColor(ColorValue.lightSteelBlue().copy()),
        new FloatColor(ColorValue.lightYellow().copy()),
        new FloatColor(ColorValue.lime().copy()),
        new FloatColor(ColorValue.limeGreen().copy()),
        new FloatColor(ColorValue.linen().copy()),
        new FloatColor(ColorValue.magenta().copy()),
        new FloatColor(ColorValue.maroon().copy()),
        new FloatColor(ColorValue.mediumAquamarine().copy()),
        new FloatColor(ColorValue.mediumBlue().copy()),
        new FloatColor(ColorValue.mediumOrchid().copy()),
        new FloatColor(ColorValue.mediumPurple().copy()),
        new FloatColor(ColorValue.mediumSeaGreen().copy()),
        new FloatColor(ColorValue.mediumSlateBlue().copy()),
        new FloatColor(ColorValue.mediumSpringGreen().copy()),
        new FloatColor(ColorValue.mediumTurquoise().copy()),
        new FloatColor(ColorValue.mediumVioletRed().copy()),
        new FloatColor(ColorValue.midnightBlue().copy()),
        new FloatColor(ColorValue.mintCream().copy()),
        new FloatColor(ColorValue.mistyRose().copy()),
        new FloatColor(ColorValue.moccasin().copy()),
        new FloatColor(ColorValue.navajoWhite().copy()),
        new FloatColor(ColorValue.navy().copy()),
        new FloatColor(ColorValue.oldLace().copy()),
        new FloatColor(ColorValue.olive().copy()),
        new FloatColor(ColorValue.oliveDrab().copy()),
        new FloatColor(ColorValue.orange().copy()),
        new FloatColor(ColorValue.orangeRed().copy()),
        new FloatColor(ColorValue.orchid().copy()),
        new FloatColor(ColorValue.paleGoldenrod().copy()),
        new FloatColor(ColorValue.paleGreen().copy()),
        new FloatColor(ColorValue.paleTurquoise().copy()),
        new FloatColor(ColorValue.paleVioletRed().copy()),
        new FloatColor(ColorValue.papayaWhip().copy()),
        new FloatColor(ColorValue.peachPuff().copy()),
        new FloatColor(ColorValue.peru().copy()),
        new FloatColor(ColorValue.pink().copy()),
        new FloatColor(ColorValue.plum().copy()),
        new FloatColor(ColorValue.powderBlue().copy()),
        new FloatColor(ColorValue.purple().copy()),
        new FloatColor(ColorValue.red().copy()),
        new FloatColor(ColorValue.rosyBrown().copy()),
        new FloatColor(ColorValue.royalBlue().copy()),
        new FloatColor(ColorValue.saddleBrown().copy()),
        new FloatColor(ColorValue.salmon().copy()),
        new FloatColor(ColorValue.sandyBrown().copy()),
        new FloatColor(ColorValue.seaGreen().copy()),
        new FloatColor(ColorValue.seaShell().copy()),
        new FloatColor(ColorValue.sienna().copy()),
        new FloatColor(ColorValue.silver().copy()),
        new FloatColor(ColorValue.skyBlue().copy()),
        new FloatColor(ColorValue.slateBlue().copy()),
        new FloatColor(ColorValue.slateGray().copy()),
        new FloatColor(ColorValue.snow().copy()),
        new FloatColor(ColorValue.springGreen().copy()),
        new FloatColor(ColorValue.steelBlue().copy()),
        new FloatColor(ColorValue.tan().copy()),
        new FloatColor(ColorValue.teal().copy()),
        new FloatColor(ColorValue.thistle().copy()),
        new FloatColor(ColorValue.tomato().copy()),
        new FloatColor(ColorValue.turquoise().copy()),
        new FloatColor(ColorValue.violet().copy()),
        new FloatColor(ColorValue.wheat().copy()),
        new FloatColor(ColorValue.white().copy()),
        new FloatColor(ColorValue.whiteSmoke().copy()),
        new FloatColor(ColorValue.yellow().copy()),
        new FloatColor(ColorValue.yellowGreen().copy())
    };

    /**
        get/set slide component
    */
    ISlideComponent getSlideComponent()
    {
        return slideComponent;
    }

    /**
     * toFloatColor and buildColorName read the owner each time, so replacing it changes how scheme
     * colors resolve from then on.
     */
    void setSlideComponent(ISlideComponent value)
    {
        slideComponent = value;
    }
}
