/*
 * Abstract ImageOptions subtype that declares no members of its own.
 */
package com.aspose.email.internal.imaging2;

import com.aspose.email.internal.imagedata.ImageOptions;

public abstract class AbstractImageOptions extends ImageOptions {
}
