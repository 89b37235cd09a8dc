package com.aspose.email.internal.raster;

/** The sample model of a raster (how its samples lie in memory), handed on with its options. */
public interface SampleModel
{
}
