/*
 * Creates files in one directory, naming them from a fixed name or, when that is null, from the
 * caller's default name. The directory defaults to the current directory, read once at
 * construction.
 */
package com.belvovio.parser.internal.shaded.vendor.pd.internal.html.io;

import com.belvovio.parser.internal.shaded.vendor.pd.internal.ms.System.IO.DirectoryUtil;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.ms.System.IO.FileUtil;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.ms.System.IO.PathConstants;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.ms.System.StringUtils;

/**
 * Provides methods to create file.
 */
public class FileNameProvider implements FileAllocator {
    private String directory;
    private String name;

    public FileNameProvider() {
        this(null);
    }

    public FileNameProvider(String name) {
        this(DirectoryUtil.getCurrentDirectory(), name);
    }

    public FileNameProvider(String directory, String name) {
        setDirectory(directory);
        setName(name);
    }

    public String getDirectory() {
        return this.directory;
    }

    public void setDirectory(String value) {
        this.directory = value;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String value) {
        this.name = value;
    }

    @Override
    public Stream createFile(String defaultName, String extension) {
        // A non-null configured name overrides defaultName; the extension is appended with no
        // separator, so name "page" and extension ".html" give "page.html".
        String name = getName() != null ? getName() : defaultName;
        String fileName = StringUtils.format("{0}{1}", new Object[]{name, extension});

        return FileUtil.create(PathConstants.combine(getDirectory(),
                fileName));
    }

    @Override
    public Stream createNumberedFile(String defaultName, String extension, int number) {
        String name = getName() != null ? getName() : defaultName;
        // The number goes between the name and the extension after an underscore, so "page", 3 and
        // ".html" give "page_3.html".
        String fileName = StringUtils.format("{0}_{1}{2}", name, Integer.valueOf(number), extension);

        return FileUtil.create(PathConstants.combine(getDirectory(),
                fileName));
    }

    @Override
    public void closeFile(Stream stream) {
        // A null stream is ignored; otherwise closing means disposing the stream.
        if (stream != null) {
            stream.dispose();
        }
    }

    /**
     * Holds no resources, so disposal has nothing to release.
     */
    @Override
    public void dispose() {

    }
}
