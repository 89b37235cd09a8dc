/*
 * Subtype of SystemException2 whose implicit constructor keeps the default "System error."
 * message.
 */
package com.belvovio.parser.internal.exceptions2;

import com.belvovio.parser.internal.chart.render.system.ms.System.ArrayMarker;

@ArrayMarker
public class GeneralSystemException extends SystemException2 {
}
