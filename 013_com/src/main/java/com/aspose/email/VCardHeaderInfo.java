/*
 * Base for vCard parts that carry a list of header parameters and a value location; VCardEmail and
 * VCardFullName extend it.
 */
package com.aspose.email;

import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;

public class VCardHeaderInfo {
    public final java.util.List<String> getParameters() {
        return List.toJava(getParameterList());
    }

    private final List<String> parameterList = new List<String>();

    List<String> getParameterList() {
        return parameterList;
    }

    public final int getValueLocation() {
        return valueLocation;
    }

    /**
     * Rejects any value not defined in VCardValueLocation with ArgumentException. The field itself
     * starts at 0 without going through this check.
     */
    public final void setValueLocation(int value) {
        if (!com.aspose.email.system.Enum.isDefined(TypeConverter.typeOf(VCardValueLocation.class), value)) {
            throw new ArgumentException(ByteStringHelper.decode(new byte[]{}));
        }

        valueLocation = value;
    }

    private int valueLocation;
}
