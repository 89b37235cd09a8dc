/*
 * Mutable holder for image parameters: width, height, bits per component, a multiple-data-sources
 * flag, a data source object and an image matrix. ImageParamsFactory fills it in. Until a setter
 * runs, the fields keep Java defaults: 0, false or null.
 */
package com.belvovio.parser.internal.c.a.i.t.imageparams;

import com.belvovio.parser.internal.postscript2.PsArray;

public class ImageParams
{
    private int width;

    public final int getWidth()
    {
        return width;
    }

    public final void setWidth(int value)
    {
        width = value;
    }

    private int height;

    public final int getHeight()
    {
        return height;
    }

    public final void setHeight(int value)
    {
        height = value;
    }

    private int bitsPerComponent;

    public final void setBitsPerComponent(int value)
    {
        bitsPerComponent = value;
    }

    private boolean multipleDataSources;

    public final boolean isMultipleDataSources()
    {
        return multipleDataSources;
    }

    public final void setMultipleDataSources(boolean value)
    {
        multipleDataSources = value;
    }

    /**
     * Holds whatever object the operand or dictionary supplied, with no type restriction, so
     * callers must check its type before use.
     */
    private Object dataSource;

    public final Object getDataSource()
    {
        return dataSource;
    }

    public final void setDataSource(Object value)
    {
        dataSource = value;
    }

    private PsArray imageMatrix;

    public final void setImageMatrix(PsArray value)
    {
        imageMatrix = value;
    }
}
