package com.aspose.email;

import com.aspose.email.internal.b.NumericValue;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.internal.globalization.CultureInfo;

/**
 Represents the category of OLM item.
 */
public class OlmItemCategory {
    private String color;
    private String name;

    /**
     Gets name of category.
     */
    public final String getName() {
        return this.name;
    }

    final void setName(String value) {
        this.name = value;
    }

    /**
     Gets color of category.
     */
    public final String getColor() {
        return this.color;
    }

    final void setColor(String value) {
        this.color = parseColor(value);
    }

    private static String parseColor(String value) {
        String[] rgbColor = StringUtil.split(value, ' ');
        NumericValue R = NumericValue.parse(StringUtil.substring(rgbColor[0],
                2), CultureInfo.getInvariantCulture()).getValue();
        NumericValue G = NumericValue.parse(StringUtil.substring(rgbColor[1],
                2), CultureInfo.getInvariantCulture()).getValue();
        NumericValue B = NumericValue.parse(StringUtil.substring(rgbColor[2],
                2), CultureInfo.getInvariantCulture()).getValue();
        // The channel values are converted, but the results are not used
        TypeCaster.convertToType(NumericValue.bitwiseAnd(R,
                TypeCaster.castToType(255, 9)), 15);
        TypeCaster.convertToType(NumericValue.bitwiseAnd(G,
                TypeCaster.castToType(255, 9)), 15);
        TypeCaster.convertToType(NumericValue.bitwiseAnd(B,
                TypeCaster.castToType(255, 9)), 15);
        return StringDecoder.decode(new byte[]{});
    }

    /**
     Returns a String that represents the current OlmItemCategory.
     @return String for the current OlmItemCategory.
     */
    @Override
    public String toString() {

        return StringDecoder.decode(new byte[]{});
    }
}
