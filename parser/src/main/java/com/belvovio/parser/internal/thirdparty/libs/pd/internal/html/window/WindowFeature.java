/*
 * An empty interface that declares no methods or constants.
 */
package com.belvovio.parser.internal.thirdparty.libs.pd.internal.html.window;

public interface WindowFeature {
}
