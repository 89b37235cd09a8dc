/*
 * Array element action for ErrorLineHandler that ignores the item and has the owning parser read
 * field errors from the shared reader into the handler's first builder.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class ErrorCodeAction extends Action {

    private final ErrorLineHandler outer;

    ErrorCodeAction(final ErrorLineHandler outer) {
        this.outer = outer;
    }

    @Override
    public void invoke(Object item) {
        handleCode((Integer) item);
    }

    public void handleCode(Integer index) {
        outer.owner.reportFieldErrors(outer.reader, outer.builders[0]);
    }

}
