package com.aspose.slides.font.subset;

import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileInfo;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStreams;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

/**
 * Font source read from a file.
 */
public class NamedFontSource extends FontSource
{

    // properties

    /**
     * The name of the font file.
     */
    private final String name;

    public String getName()
    {
        return name;
    }

    // constructors

    /**
     * Initializes a new instance of the {@link NamedFontSource} class.
     *
     * @param name   The name.
     */
    public NamedFontSource(String name)
    {
        this.name = name;
    }

    @Override
    public SeekableStream openStream()
    {
        // Opens the file named by getName on each call.
        return FileStreams.open(getName());
    }

    @Override
    public int getFontIndex()
    {
        // A missing file gives 0 without reading its length.
        if (!exists()) return 0;
        FileInfo info = new FileInfo(getName());
        return (int) info.getLength();
    }

    @Override
    public boolean exists()
    {
        // A null name counts as missing and is not passed to FileStreams.
        if (getName() == null) return false;
        return FileStreams.exists(getName());
    }
}
