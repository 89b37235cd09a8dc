package com.belvovio.parser.internal.c.a.i.t.svgpath;

import com.belvovio.parser.internal.css.values.Converter;

/**
 * Interface for loading of raw data represented by BASE64 strings.
 */
public interface DataUriLoader extends Converter
{
}
