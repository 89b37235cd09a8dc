/*
 * Renders a contact-card property as one text line in the 2.1 layout. It extends VCardProperty,
 * and its output differs from the base toString in four ways: the parameters keep their commas, a
 * defined non-zero location is written, type code 3 gets no marker, and a fixed literal ends the
 * line instead of the platform newline.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.internal.text.AsciiEncoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.EnumExtensions;

class VCard21Property extends VCardProperty {
    /**
     * Returns a string that represents the current object.
     *
     * @return A string that represents the current object.
     **/
    @Override
    public String toString() {
        // Build value string
        TextBuilder sb = new TextBuilder(getValue());

        // Add parameters
        if (!StringHelper.isNullOrEmpty(getParams())) {
            // Parameters are inserted as stored, without the comma-to-semicolon swap that the base
            // class applies.
            sb.appendFormat(zblm.a(new byte[]{}), new Object[]{getParams()});
        }

        // Add location
        if (com.aspose.email.system.Enum.isDefined(TypeHelper.typeOf(VCardValueLocation.class), getLocation())
                && getLocation() != 0) {
            sb.appendFormat(zblm.a(new byte[]{}),
                    new Object[]{EnumExtensions.toString(VCardValueLocation.class, getLocation())});
        }

        // Add additional values that were set by string parse
        if (getAdditionalValues() != null) {
            for (String value : getAdditionalValues()) {
                if (!StringHelper.isNullOrEmpty(value)) {
                    sb.appendFormat(zblm.a(new byte[]{}), new Object[]{value});
                }
            }
        }

        // Add value type
        switch (getType()) {
            case 0:
                sb.append(zblm.a(new byte[]{}));
                break;
            case 1:
                sb.append(zblm.a(new byte[]{}));
                break;
        }

        // Add charset
        if (getEncoding() != null && !TypeHelper.isInstanceOf(getEncoding(), AsciiEncoding.class)) {
            sb.appendFormat(zblm.a(new byte[]{}), new Object[]{getEncoding().getWebName()});
        }

        sb.append(":");

        sb.append(getGroup());

        String value = getValue();
        if (value == null) {
            value = "";
        }
        if (!StringHelper.areEqual(value, zblm.a(new byte[]{}), (short) 5)) {
            sb.append(zblm.a(new byte[]{}));
        }

        return sb.toString();
    }
}
