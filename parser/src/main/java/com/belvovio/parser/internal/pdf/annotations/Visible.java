/*
 * Declares a single query reporting whether the implementing object is visible.
 */
package com.belvovio.parser.internal.pdf.annotations;

public interface Visible {

    boolean isVisible();
}
