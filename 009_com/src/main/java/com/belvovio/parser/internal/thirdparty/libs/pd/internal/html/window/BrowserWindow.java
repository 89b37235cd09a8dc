/*
 * A Window subtype that adds no members of its own.
 */
package com.belvovio.parser.internal.thirdparty.libs.pd.internal.html.window;

public interface BrowserWindow extends Window {


}
