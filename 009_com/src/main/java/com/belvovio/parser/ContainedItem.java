/*
 * Represents one item inside a container and gets all of its bytes from the ContainerItemSource,
 * which opens a stream for this item on each request. openStream and openParser hand such a stream
 * to the caller. detectFileType combines detection by extension and detection by content, and
 * caches the content result for this instance.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.ContainerItem;
import com.belvovio.parser.data.MetadataItem;
import com.belvovio.parser.internal.core.runtime.ms.System.IO.BinaryStream;
import com.belvovio.parser.options.FileType;
import com.belvovio.parser.options.FileTypeDetectionMode;
import com.belvovio.parser.options.LoadOptions;
import com.belvovio.parser.options.ParserSettings;

import java.io.InputStream;

/**
 * Represents a file contained in archive or in other container file.
 */
class ContainedItem extends ContainerItem {
    private final ContainerItemSource container;
    /**
     * Null until content detection first runs; the second constructor leaves it at Java's default
     * null.
     */
    private FileType cachedFileType;

    public ContainedItem(ContainerItemSource container, String name, String path, long length, Iterable<MetadataItem> metadata) {
        super(name, path, length, metadata);

        if (container == null) {
            throw new IllegalArgumentException("container");
        }

        this.container = container;
        this.cachedFileType = null;
    }

    public ContainedItem(ContainerItemSource container, String name, long length, Iterable<MetadataItem> metadata) {
        super(name, length, metadata);

        if (container == null) {
            throw new IllegalArgumentException("container");
        }

        this.container = container;
    }

    @Override
    public InputStream openStream() {
        return container.openItemStream(this).toInputStream();
    }

    @Override
    public Parser openParser(LoadOptions loadOptions, ParserSettings settings) {
        DocumentParserBase documentParser = null;
        BinaryStream stream = container.openItemStream(this);
        try {
            documentParser = ParserFactory2.createParserFromStream(stream,
                    new ParserSettings2(loadOptions, container.getParentContext(),
                            settings == null ? null : settings.getOcrConnector(),
                            settings == null ? null : settings.getExternalResourceHandler()));
            return new Parser(documentParser, settings);
        } catch (Exception e) {
            if (settings != null && settings.getLogger() != null) {
                settings.getLogger().error(e.getMessage(), e);
            }

            if (stream != null) {
                stream.dispose();
            }

            throw e;
        }
    }

    @Override
    public FileType detectFileType(FileTypeDetectionMode detectionMode) {
        FileType fileType = FileType.Unknown;

        // Default mode tries the extension first; Content mode skips it.
        if (detectionMode == FileTypeDetectionMode.Default || detectionMode == FileTypeDetectionMode.Extension) {
            fileType = FormatDetector.INSTANCE.getFileTypeByExtension(getName());
        }

        // Default mode reads the content only when the extension gives Unknown. For example, a
        // name the extension lookup does not know leads to a content check, while Extension mode
        // never opens the stream.
        if (detectionMode == FileTypeDetectionMode.Content || (detectionMode == FileTypeDetectionMode.Default && fileType == FileType.Unknown)) {
            // The cache means the item's stream is opened for detection at most once per instance.
            if (cachedFileType != null) {
                fileType = cachedFileType;
            } else {
                fileType = detectContentFileType();
                cachedFileType = fileType;
            }
        }

        return fileType;
    }

    private FileType detectContentFileType() {
        BinaryStream stream = container.openItemStream(this);

        try {
            FileType fileType = FormatDetector.INSTANCE.detect(stream, null).getFileType();
            if (fileType == FileType.Unknown) {
                // The first detector may have read from the stream, so it is rewound before the
                // fallback detector runs.
                stream.setPosition(0L);
                fileType = ParserUtils.detectFileType(stream);
            }
            return fileType;
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }
}
