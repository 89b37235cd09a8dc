/*
 * Disposable color contract exposing its drawing color as a CssUnitPair.
 */
package com.belvovio.parser.internal.html.dom.css;

import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.pdf.html.drawing.CssUnitPair;

public interface CssColor extends Disposable {

    CssUnitPair getDrawingColor();
}
