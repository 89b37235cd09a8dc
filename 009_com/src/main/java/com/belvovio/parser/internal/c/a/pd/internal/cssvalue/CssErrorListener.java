/*
 * Abstract service whose subclasses decide how each reported CssParseException is handled.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssvalue;

import com.belvovio.parser.internal.html.services.ServiceBase;

public abstract class CssErrorListener extends ServiceBase {
    public abstract void handleError(CssParseException exc);
}
