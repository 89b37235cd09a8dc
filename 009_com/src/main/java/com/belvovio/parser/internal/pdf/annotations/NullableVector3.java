/*
 * Three-component vector whose components may each be null. View3DSettings uses it for
 * orientations where a PDF null means "not set".
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.annotations.internal.ms.System.Conversion;
import com.belvovio.parser.internal.pdf.annotations.internal.ms.System.Strings;
import com.belvovio.parser.internal.pdf.annotations.internal.util.Converter;

public class NullableVector3
{

    /**
     * The field initialisers give 0.0, but the constructor then sets x to null.
     */
    private Double xValue = 0.0D;

    public void setX(Double value)
    {

        xValue = value;

    }


    private Double yValue = 0.0D;

    public void setY(Double value)
    {

        yValue = value;

    }


    private Double zValue = 0.0D;

    public void setZ(Double value)
    {

        zValue = value;

    }


    /**
     * The default state is (null, 0, 0), the same default View3DSettings writes when no "O" array
     * exists.
     */
    public NullableVector3()
    {
        this.xValue = null;
        this.yValue = 0.0D;
        this.zValue = 0.0D;
    }


    @Override
    public String toString()
    {
        // Builds the text in x, y, z order and writes the word "null" for a missing component. x
        // and y go through Conversion.toText, while z goes through Converter.doubleToString.
        String result = "";
        if (this.xValue != null)
        {
            result = Strings.concat(result, Strings.join(Conversion.toText(this.xValue), " "));
        }
        else
        {
            result = Strings.concat(result, Strings.join("null", " "));
        }
        if (this.yValue != null)
        {
            result = Strings.concat(result, Strings.join(Conversion.toText(this.yValue), " "));
        }
        else
        {
            result = Strings.concat(result, Strings.join("null", " "));
        }
        if (this.zValue != null)
        {
            result = Strings.append(result, Converter.doubleToString(this.zValue));
        }
        else
        {
            result = Strings.concat(result, "null");
        }
        return result;
    }
}
