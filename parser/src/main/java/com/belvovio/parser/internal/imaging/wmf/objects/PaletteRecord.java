/*
 * WMF record subtype that declares no members of its own.
 */
package com.belvovio.parser.internal.imaging.wmf.objects;

public class PaletteRecord extends WmfRecord
{
}
