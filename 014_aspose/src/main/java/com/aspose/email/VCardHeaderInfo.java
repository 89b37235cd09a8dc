/*
 * Holds the parameter strings and the value-location code of a vCard header. The value location is
 * checked against the defined location codes before it is stored.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;

public class VCardHeaderInfo {
    private final List<String> parameters = new List<String>();
    private int valueLocation;

    public final java.util.List<String> getParameters() {
        return List.toJava(parameterList());
    }

    List<String> parameterList() {
        return parameters;
    }

    public final int getValueLocation() {
        return valueLocation;
    }

    public final void setValueLocation(int value) {
        // Any integer that is not a defined VCardValueLocation constant throws ArgumentException
        // and leaves the previous value in place.
        if (!com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.ky.TypeHelper.getType(VCardValueLocation.class), value)) {
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
        }
        valueLocation = value;
    }
}
