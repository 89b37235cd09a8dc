/*
 * Callback that writes a shading through the PdfWriter from the function and shading parameter
 * dictionaries.
 */
package com.belvovio.parser.internal.c.a.i.t.pdf;

import com.belvovio.parser.internal.c.a.i.t.collections.Dictionary;

interface ShadingEmitter
{
	void emit(PdfWriter writer, Dictionary functionParameters, Dictionary shadingParameters);
}
