/*
 * Describes an image format as a name plus a GUID, with one shared instance per format handed out
 * by static getters. Each getter creates its instance under a single static lock on first call and
 * returns that same object afterward. Equality and hash code come from the GUID; the name is used
 * only by toString.
 */
package com.aspose.email.private_.imaging;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.private_.q.TypeCaster;

public final class ImageFormat
{
    /**
     * The constructor always replaces this default, since it is the only way instances are made.
     */
    private Guid guid = new Guid();
    private String name;

    /**
     * Private, so instances come only from the getters below.
     */
    private ImageFormat(String n, String g)
    {
        name = n;
        guid = new Guid(g);
    }

    @Override
    public boolean equals(Object o)
    {
        ImageFormat f = TypeCaster.cast(o, ImageFormat.class);
        if (f == null)
        {
            return false;
        }
        // Formats are equal when their GUIDs are equal, whatever their names.
        return f.getGuid().equals(guid.copy());
    }

    @Override
    public int hashCode()
    {
        return guid.hashCode();
    }

    @Override
    public String toString()
    {
        // Every getter passes a non-null name, so the GUID fallback serves only instances with no
        // name.
        if (name != null)
        {
            return name;
        }

        return "[ImageFormat: " + guid.toString() + "]";
    }

    public Guid getGuid()
    {
        return guid;
    }

    /**
     * One lock serves all eight getters, so first calls to different formats wait on each other.
     */
    private static Object lock = new Object();
    private static ImageFormat bmp;
    /**
     * The first call creates the instance and later calls return it unchanged; the other seven
     * getters follow the same pattern.
     */
    public static ImageFormat getBmp()
    {
        synchronized (lock)
        {
            if (bmp == null)
            {
                bmp = new ImageFormat("Bmp", "b96b3cab-0728-11d3-9d7b-0000f81ef32e");
            }
            return bmp;
        }
    }


    private static ImageFormat emf;
    public static ImageFormat getEmf()
    {
        synchronized (lock)
        {
            if (emf == null)
            {
                emf = new ImageFormat("Emf", "b96b3cac-0728-11d3-9d7b-0000f81ef32e");
            }
            return emf;
        }
    }


    private static ImageFormat gif;
    public static ImageFormat getGif()
    {
        synchronized (lock)
        {
            if (gif == null)
            {
                gif = new ImageFormat("Gif", "b96b3cb0-0728-11d3-9d7b-0000f81ef32e");
            }
            return gif;
        }
    }


    private static ImageFormat icon;
    public static ImageFormat getIcon()
    {
        synchronized (lock)
        {
            if (icon == null)
            {
                icon = new ImageFormat("Icon", "b96b3cb5-0728-11d3-9d7b-0000f81ef32e");
            }
            return icon;
        }
    }


    private static ImageFormat jpeg;
    public static ImageFormat getJpeg()
    {
        synchronized (lock)
        {
            if (jpeg == null)
            {
                jpeg = new ImageFormat("Jpeg", "b96b3cae-0728-11d3-9d7b-0000f81ef32e");
            }
            return jpeg;
        }
    }


    private static ImageFormat png;
    public static ImageFormat getPng()
    {
        synchronized (lock)
        {
            if (png == null)
            {
                png = new ImageFormat("Png", "b96b3caf-0728-11d3-9d7b-0000f81ef32e");
            }
            return png;
        }
    }


    private static ImageFormat tiff;
    public static ImageFormat getTiff()
    {
        synchronized (lock)
        {
            if (tiff == null)
            {
                tiff = new ImageFormat("Tiff", "b96b3cb1-0728-11d3-9d7b-0000f81ef32e");
            }
            return tiff;
        }
    }

    private static ImageFormat wmf;
    public static ImageFormat getWmf()
    {
        synchronized (lock)
        {
            if (wmf == null)
            {
                wmf = new ImageFormat("Wmf", "b96b3cad-0728-11d3-9d7b-0000f81ef32e");
            }

            return wmf;
        }
    }
}
