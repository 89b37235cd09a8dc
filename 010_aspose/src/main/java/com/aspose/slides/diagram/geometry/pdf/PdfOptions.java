/*
 * Holds the settings for a PDF export as fields with getters and setters, and validate rejects
 * combinations that cannot be used together. PDF/A mode is derived from complianceLevel rather
 * than from the pdfA flag. In that mode validate rejects encryption and the compression values its
 * messages call LZW. Any encryption settings must also carry at least one password, and the user
 * password must differ from the owner password. Only setJpegQuality and setMaxStreamSize check or
 * adjust their input; the other setters store values as given.
 */
package com.aspose.slides.diagram.geometry.pdf;

import com.aspose.slides.diagram.StringChecks;
import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.diagram.geometry.ExceptionHandler;
import com.aspose.slides.diagram.geometry.pdf.security.EncryptionSettings;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class PdfOptions
{
    /**
     * Defaults to 3; under PDF/A, validate rejects 2, the value its message calls LZW.
     */
    private int textCompression = 3;
    /**
     * Under PDF/A, validate rejects 4 and 5, the values its message calls LZW.
     */
    private int imageCompression = 0;
    private int jpegQuality = 95;
    private EncryptionSettings encryption;
    private boolean optimized;
    /**
     * 0 means no PDF/A; 1 and 2 make isPdfA true, and XmpMetadataWriter turns them into
     * conformance A and B.
     */
    private int complianceLevel = 0;
    private SecuritySettings security;
    /**
     * PdfPage.visitPointRef adds an outline entry only when the point's level is below this value,
     * so the default 0 adds none.
     */
    private int outputVersion;
    private int imageQuality;
    /**
     * PdfPage.visitNamedPoint uses this as the outline level for named points; 0 or less, the
     * default, adds no outline entry.
     */
    private int fontSubset;
    private boolean flattenForms;
    /**
     * Only isPdfAEnabled reads this; isPdfA and validate go by complianceLevel.
     */
    private boolean pdfA;
    private boolean compressObjects = true;
    private KeyEnumerator fontRegistry;
    private int outlineDepth = 2;
    private Color2 colorMode = Color2.ARGB_00FFFFFF;
    private boolean searchable = false;
    private ExceptionHandler outputProfile;

    private long maxStreamSize = 8;

    public PdfOptions()
    {
        // encryption stays null here, which hasEncryption reports as no encryption.
        security = new SecuritySettings();
        fontRegistry = new KeyEnumerator();
    }

    public void validate()
    {
        if (isPdfA())
        {
            if (hasEncryption())
                throw new ArgumentException("You have requested both PDF/A compliance and PDF encryption but these options cannot be used together.");

            if (getTextCompression() == 2)
                throw new ArgumentException("LZW text compression algorithm does not conforms with PDF/A standard.");

            if (getImageCompression() == 4 ||
                    getImageCompression() == 5)
                throw new ArgumentException("LZW image compression algorithms does not conforms with PDF/A standard.");
        }

        // The empty-password check comes first, so two empty passwords get that message rather
        // than the same-password one. A user password "a" with owner password "a" fails the second
        // check.
        if (encryption != null)
        {
            if (!StringChecks.isNotEmpty(encryption.getUserPassword()) &&
                    !StringChecks.isNotEmpty(encryption.getOwnerPassword()))
                throw new ArgumentException("You have requested PDF encryption, but not specified either a user password or an owner password.");

            if (StringHelper.areEqual(encryption.getUserPassword(), encryption.getOwnerPassword()))
                throw new ArgumentException("The PDF user password and owner password cannot be the same. Please enter different passwords.");
        }
    }

    public int getOutputVersion()
    {
        return outputVersion;
    }

    public void setOutputVersion(int value)
    {
        outputVersion = value;
    }

    public int getImageQuality()
    {
        return imageQuality;
    }

    public void setImageQuality(int value)
    {
        imageQuality = value;
    }

    public int getFontSubset()
    {
        return fontSubset;
    }

    public void setFontSubset(int value)
    {
        fontSubset = value;
    }

    public int getTextCompression()
    {
        return textCompression;
    }

    public void setTextCompression(int value)
    {
        textCompression = value;
    }

    public int getImageCompression()
    {
        return imageCompression;
    }

    public void setImageCompression(int value)
    {
        imageCompression = value;
    }

    public int getJpegQuality()
    {
        return jpegQuality;
    }

    public void setJpegQuality(int value)
    {
        // Both ends are allowed: 0 and 100 pass, 101 throws.
        if (value < 0 || value > 100) throw new ArgumentException("value");

        jpegQuality = value;
    }

    public boolean isOptimized()
    {
        return optimized;
    }

    public void setOptimized(boolean value)
    {
        optimized = value;
    }

    public int getComplianceLevel()
    {
        return complianceLevel;
    }

    public void setComplianceLevel(int value)
    {
        complianceLevel = value;
    }

    public SecuritySettings getSecurity()
    {
        return security;
    }

    public void setSecurity(SecuritySettings value)
    {
        security = value;
    }

    public boolean isPdfA()
    {
        switch (complianceLevel)
        {
            case 1:
            case 2:
                return true;

            default:
                return false;
        }
    }

    public EncryptionSettings getEncryption()
    {
        return encryption;
    }

    public void setEncryption(EncryptionSettings value)
    {
        encryption = value;
    }

    public boolean hasEncryption()
    {
        return encryption != null;
    }

    public Color2 getColorMode()
    {
        return colorMode;
    }

    public void setColorMode(Color2 value)
    {
        colorMode = value;
    }

    public boolean isSearchable()
    {
        return searchable;
    }

    public void setSearchable(boolean value)
    {
        searchable = value;
    }

    public boolean isPdfAEnabled()
    {
        return pdfA;
    }

    public void setPdfA(boolean value)
    {
        pdfA = value;
    }

    public KeyEnumerator getFontRegistry()
    {
        return fontRegistry;
    }

    public int getOutlineDepth()
    {
        return outlineDepth;
    }

    public void setOutlineDepth(int value)
    {
        outlineDepth = value;
    }

    public ExceptionHandler getOutputProfile()
    {
        return outputProfile;
    }

    public void setOutputProfile(ExceptionHandler value)
    {
        outputProfile = value;
    }

    public long getMaxStreamSize()
    {
        return maxStreamSize;
    }

    public void setMaxStreamSize(long value)
    {
        maxStreamSize = value;

        // Negative sizes are clamped, so -5 is stored as 0.
        if (maxStreamSize < 0) maxStreamSize = 0;
    }
}
