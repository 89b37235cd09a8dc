/*
 * Identifies an image format by a FieldTypeId and offers ten predefined formats as lazily created
 * singletons. Equality and hash code depend only on the identifier, so a format built with the
 * public constructor from a matching identifier equals the predefined one even though its name is
 * null. isMetafile, isRaster and isOther classify a format by comparing it with these singletons.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering;

import com.aspose.slides.p6a2feef8.convert.FieldTypeId;

public final class ImageFormat
{
    public ImageFormat(FieldTypeId guid)
    {
        // The identifier value is copied into an object owned by this format rather than storing
        // the argument; name stays null.
        this.guid = new FieldTypeId();
        guid.copyTo(this.guid);
    }

    private ImageFormat(String name_, String guid_)
    {
        this.guid = new FieldTypeId();
        this.name = name_;
        this.guid = new FieldTypeId(guid_);
    }

    @Override
    public boolean equals(Object o)
    {
        // A null or non-ImageFormat argument gives false, and the name plays no part.
        ImageFormat format = o instanceof ImageFormat ? (ImageFormat)o : null;
        return format != null && format.getGuid().equals(guid);
    }

    @Override
    public int hashCode()
    {
        return guid.hashCode();
    }

    @Override
    public String toString()
    {
        // Predefined formats print their name, such as "Png"; formats from the public constructor
        // print "[ImageFormat: " plus the identifier text.
        if (name != null)
            return name;
        return "[ImageFormat: " + guid.toString() + "]";
    }

    public FieldTypeId getGuid()
    {
        // Returns the stored identifier itself, not a copy.
        return guid;
    }

    public boolean isMetafile()
    {
        return equals(emf()) || equals(wmf());
    }

    public boolean isRaster()
    {
        // A format counts as raster only if it equals one of the eight listed predefined formats;
        // an unknown identifier is neither raster nor metafile, so isOther returns true for it.
        return !isMetafile() && (equals(bmp()) || equals(exif()) || equals(gif()) || equals(icon()) || equals(jpeg())
                || equals(memoryBmp()) || equals(png()) || equals(tiff()));
    }

    public boolean isOther()
    {
        return !isRaster() && !isMetafile();
    }

    public static ImageFormat bmp()
    {
        // All ten accessors lock the same object, so each singleton is created once and every call
        // returns the same instance, with the lock taken on every call.
        synchronized (lock)
        {
            if (bmp == null)
            {
                bmp = new ImageFormat("Bmp", BMP_GUID);
            }
            return bmp;
        }
    }

    public static ImageFormat emf()
    {
        synchronized (lock)
        {
            if (emf == null)
            {
                emf = new ImageFormat("Emf", EMF_GUID);
            }
            return emf;
        }
    }

    public static ImageFormat exif()
    {
        synchronized (lock)
        {
            if (exif == null)
            {
                exif = new ImageFormat("Exif", EXIF_GUID);
            }
            return exif;
        }
    }

    public static ImageFormat gif()
    {
        synchronized (lock)
        {
            if (gif == null)
            {
                gif = new ImageFormat("Gif", GIF_GUID);
            }
            return gif;
        }
    }

    public static ImageFormat icon()
    {
        synchronized (lock)
        {
            if (icon == null)
            {
                icon = new ImageFormat("Icon", ICON_GUID);
            }
            return icon;
        }
    }

    public static ImageFormat jpeg()
    {
        synchronized (lock)
        {
            if (jpeg == null)
            {
                jpeg = new ImageFormat("Jpeg", JPEG_GUID);
            }
            return jpeg;
        }
    }

    public static ImageFormat memoryBmp()
    {
        synchronized (lock)
        {
            if (memoryBmp == null)
            {
                memoryBmp = new ImageFormat("MemoryBMP", MEMORYBMP_GUID);
            }
            return memoryBmp;
        }
    }

    public static ImageFormat png()
    {
        synchronized (lock)
        {
            if (png == null)
            {
                png = new ImageFormat("Png", PNG_GUID);
            }
            return png;
        }
    }

    public static ImageFormat tiff()
    {
        synchronized (lock)
        {
            if (tiff == null)
            {
                tiff = new ImageFormat("Tiff", TIFF_GUID);
            }
            return tiff;
        }
    }

    public static ImageFormat wmf()
    {
        synchronized (lock)
        {
            if (wmf == null)
            {
                wmf = new ImageFormat("Wmf", WMF_GUID);
            }
            return wmf;
        }
    }

    private FieldTypeId guid;
    private String name;
    /**
     * Identifier text for each predefined format, parsed by the private constructor.
     */
    private final static String BMP_GUID = "b96b3cab-0728-11d3-9d7b-0000f81ef32e";
    private final static String EMF_GUID = "b96b3cac-0728-11d3-9d7b-0000f81ef32e";
    private final static String EXIF_GUID = "b96b3cb2-0728-11d3-9d7b-0000f81ef32e";
    private final static String GIF_GUID = "b96b3cb0-0728-11d3-9d7b-0000f81ef32e";
    private final static String TIFF_GUID = "b96b3cb1-0728-11d3-9d7b-0000f81ef32e";
    private final static String PNG_GUID = "b96b3caf-0728-11d3-9d7b-0000f81ef32e";
    private final static String MEMORYBMP_GUID = "b96b3caa-0728-11d3-9d7b-0000f81ef32e";
    private final static String ICON_GUID = "b96b3cb5-0728-11d3-9d7b-0000f81ef32e";
    private final static String JPEG_GUID = "b96b3cae-0728-11d3-9d7b-0000f81ef32e";
    private final static String WMF_GUID = "b96b3cad-0728-11d3-9d7b-0000f81ef32e";
    private static Object lock = new Object();

    /**
     * Null until its accessor first runs.
     */
    private static ImageFormat bmp;
    private static ImageFormat emf;
    private static ImageFormat exif;
    private static ImageFormat gif;
    private static ImageFormat tiff;
    private static ImageFormat png;
    private static ImageFormat memoryBmp;
    private static ImageFormat icon;
    private static ImageFormat jpeg;
    private static ImageFormat wmf;
}
