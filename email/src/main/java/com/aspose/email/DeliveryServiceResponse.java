/*
 * Holds the id and error messages returned by a delivery service call.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

public class DeliveryServiceResponse {
    private IGenericList<String> errorMessages = new List<String>();
    private String id;

    public final String getId() {
        return id;
    }

    final void setId(String id) {
        this.id = id;
    }

    public final IGenericList<String> getErrorMessages() {
        return errorMessages;
    }

    /**
     * Success means no errors: a null or empty list; the list starts empty, so a response with no
     * errors added counts as successful.
     */
    public boolean isSuccessful() {
        return getErrorMessages() == null || getErrorMessages().size() == 0;
    }
}
