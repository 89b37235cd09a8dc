package com.aspose.email;

import com.aspose.email.internal.b.DecimalValue;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.internal.globalization.CodePageRecordInfo;

/**
 * Represents a category stored in an Outlook Office Message file.
 */
public class OlmItemCategory
{
    /**
     * Gets the name of the category.
     * 
     * @return the name of the category.
     */
    private String categoryName;
    public final String getName() {
        return categoryName;
    }

    final void setName(String value) {
        categoryName = value;
    }

    private String color;
    public final String getColor() {
        return color;
    }

    final void setColor(String value) {
            color = parseColor(value);
    }

    private static String parseColor(String mapiColor)
    {
        String[] rgb = StringHelper.split(mapiColor, ' ');
        DecimalValue r = DecimalValue.parse(StringHelper.substring(rgb[0], 2), CodePageRecordInfo.getFormatProvider()).copy();
        DecimalValue g = DecimalValue.parse(StringHelper.substring(rgb[1], 2), CodePageRecordInfo.getFormatProvider()).copy();
        DecimalValue b = DecimalValue.parse(StringHelper.substring(rgb[2], 2), CodePageRecordInfo.getFormatProvider()).copy();

        TypeHelper.convertTo(DecimalValue.bitwiseAnd(r, TypeHelper.castTo(255, 9)), 15);
        TypeHelper.convertTo(DecimalValue.bitwiseAnd(g, TypeHelper.castTo(255, 9)), 15);
        TypeHelper.convertTo(DecimalValue.bitwiseAnd(b, TypeHelper.castTo(255, 9)), 15);
        return StringDecoder.decodeString(new byte[] {});
    }

    /**
     * Returns a <see cref="System.String"/> that represents this instance.
     * 
     * @return A <see cref="System.String"/> that represents this instance.
     */
    @Override
    public String toString() {
        return StringDecoder.decodeString(new byte[] {});
    }
}
