/*
 * WMF matrix record subtype that declares no members of its own.
 */
package com.belvovio.parser.internal.imaging.wmf.objects;

public class RegionRecord extends WmfMatrixRecord
{
}
