package com.aspose.email.internal.xmlschema;

import com.aspose.email.system.EventArgs;

/**
 * The data of a schema validation event, passed to each {@link ValidationDelegate}.
 */
public class ValidationEventArgs extends EventArgs {
}
