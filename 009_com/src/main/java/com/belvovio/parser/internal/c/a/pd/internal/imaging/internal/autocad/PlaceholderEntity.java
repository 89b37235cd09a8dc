package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.autocad;

/**
 * Class describing placeholder entity
 */
public class PlaceholderEntity extends DxfObject
{
}
