/*
 * Rule contract carrying a readable and writable encoding name.
 */
package com.belvovio.parser.internal.html.dom.css;

public interface CssCharsetRule extends CssRule {

    String getEncoding();
    void setEncoding(String value);
}
