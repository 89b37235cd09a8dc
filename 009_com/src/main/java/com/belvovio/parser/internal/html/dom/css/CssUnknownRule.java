package com.belvovio.parser.internal.html.dom.css;

/**
 * Rule that is not known to the library.
 */
public interface CssUnknownRule extends CssRule {
}
