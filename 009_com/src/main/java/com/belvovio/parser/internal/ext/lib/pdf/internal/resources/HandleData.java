/*
 * Resource wrapping a single ColorValue handle, which dispose releases.
 */
package com.belvovio.parser.internal.ext.lib.pdf.internal.resources;

import com.belvovio.parser.internal.ext.lib.pdf.internal.colors.ColorValue;
import com.belvovio.parser.internal.ext.lib.pdf.internal.resourceapi.HandleDataApi;

public class HandleData extends ResourceBase implements HandleDataApi {

    private ColorValue handle;

    public HandleData(ColorValue handle) {
        this.handle = handle;
    }

    @Override
    public ColorValue getHandle() {
        return handle;
    }

    /**
     * Nulling the field after disposal keeps repeated calls from disposing the handle again;
     * getHandle returns null afterwards.
     */
    @Override
    public void dispose() {
        if (handle != null) {
            handle.dispose();
            handle = null;
        }
    }
}
