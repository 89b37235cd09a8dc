package com.aspose.email.private_.imaging;

import com.aspose.email.internal.util.Guid;

/// <summary>
/// A Format Descriptor
/// </summary>
public final class FormatDescriptor implements Cloneable
{
    /**
     * Stays the empty GUID until buildDescriptor copies into it. The getter returns this live
     * instance, not a copy.
     */
    private Guid formatId = new Guid();

    FormatDescriptor()
    {
    }

    public Guid getFormatId()
    {
        return this.formatId;
    }

    private String description;

    public void setDescription(String value)
    {
        this.description = value;
    }

    /**
     * Stays null until the first suffix is appended. buildFormatMap relies on that null to leave
     * out formats that have no provider.
     */
    private String fileExtensions = null;

    /// <summary>
    /// Gets or sets the filename extension.
    /// </summary>
    /// <value>
    /// The filename extension.
    /// </value>
    public String getFileExtensions()
    {
        return fileExtensions;
    }

    public void setFileExtensions(String value)
    {
        fileExtensions = value;
    }

    private int flags;

    public int getFlags()
    {
        return flags;
    }

    public void setFlags(int value)
    {
        flags = value;
    }

    private String formatNames;

    public void setFormatNames(String value)
    {
        this.formatNames = value;
    }

    /**
     * Filled with the ImageFormat's GUID through copyTo on the returned instance, so no setter is
     * needed.
     */
    private Guid mimeTypeId = new Guid();

    public Guid getMimeTypeId()
    {
        return mimeTypeId;
    }

    /// <summary>
    /// Gets or sets the type of the MIME.
    /// </summary>
    /// <value>
    /// The type of the MIME.
    /// </value>
    private String mimeType = null;

    public String getMimeType()
    {
        return mimeType;
    }

    public void setMimeType(String value)
    {
        this.mimeType = value;
    }

    private int version;

    public void setVersion(int value)
    {
        this.version = value;
    }
}
