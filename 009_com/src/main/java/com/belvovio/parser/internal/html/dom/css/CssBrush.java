/*
 * Disposable brush contract exposing its value as a Length.
 */
package com.belvovio.parser.internal.html.dom.css;

import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.pdf.html.drawing.Length;

public interface CssBrush extends Disposable {

    Length getBrush();
}
