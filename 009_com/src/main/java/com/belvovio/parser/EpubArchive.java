/*
 * Opens an EPUB's ZIP container and exposes its package documents. The constructor reads the
 * container entry, and for each rootfile listed there it parses that package's manifest and spine
 * into a RootFile holding the ordered XHTML content paths. Those RootFile objects are then the
 * index space for readToc and readMetadata, which reopen the package document or its neighbouring
 * toc.ncx on demand through openStream. openStream throws CorruptedDocumentException for a missing
 * path, so callers that can accept absence probe getItemByPath first. The ZIP container belongs to
 * this object and is released only by an explicit dispose().
 */
package com.belvovio.parser;

import com.belvovio.parser.data.ContainerItem;
import com.belvovio.parser.data.MetadataItem;
import com.belvovio.parser.data.TocItem;
import com.belvovio.parser.exceptions.CorruptedDocumentException;
import com.belvovio.parser.exceptions.BelvoVioParserException;
import com.belvovio.parser.exceptions.System.Xml.XmlException;
import com.belvovio.parser.options.FileType;
import com.belvovio.parser.options.LoadOptions;

import java.util.Iterator;

final class EpubArchive implements StreamLoader, com.belvovio.parser.internal.core.adapters.ms.System.IDisposable {

    /**
     * ZIP reader behind every entry access; dispose(true) sets it to null so that a second dispose
     * does nothing.
     */
    private ZipContainer zipArchive;

    /**
     * Keys are upper case because toMetadataItems upper-cases each collected element name before
     * the lookup, so "creator" and "Creator" both come out as "author".
     */
    private static final com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.Dictionary<String, String> dcNameMap = buildDcNameMap();

    /**
     * Package documents found by readContainer, in container order, keeping only those that have a
     * spine; the indexes given to readToc and readMetadata refer to this list.
     */
    private com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.GenericReadOnlyList<RootFile> rootFiles;

    public EpubArchive(com.belvovio.parser.internal.core.adapters.ms.System.IO.BinaryStream stream, LoadOptions options) {
        this.zipArchive = new ZipContainer(stream, options, null);
        // Must run after zipArchive is set, because it reads through openStream; without a
        // container entry the constructor throws CorruptedDocumentException.
        readContainer();
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // The finalizer passes false, which releases nothing; the ZIP container is disposed
            // only through dispose().
            dispose(false);
        } finally {
            super.finalize();
        }
    }

    public final com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.GenericReadOnlyList<RootFile> getRootFiles() {
        return this.rootFiles;
    }

    /**
     * Returns true only when the stream is a ZIP whose "mimetype" entry has a first line that
     * equals APPLICATION/EPUB+ZIP once upper-cased, so "application/epub+zip" also matches. Any
     * RuntimeException during detection or reading yields false instead of propagating.
     */
    public static boolean isEpub(com.belvovio.parser.internal.core.adapters.ms.System.IO.BinaryStream stream) {
        boolean isEpub = false;
        try {
            FileType fileType = new ZipFormatDetector().detect(stream, null).getFileType();
            boolean isZip = fileType != null && fileType.equals(FileType.ZIP);
            if (isZip) {
                // The detector has already consumed bytes, so the stream is rewound before the ZIP
                // reader parses it from the start.
                stream.setPosition(0L);
                ZipContainer document = new ZipContainer(stream, null, null);
                try {
                    ContainerItem mimeTypeItem = document.getItemByPath("mimetype");
                    if (mimeTypeItem != null) {
                        com.belvovio.parser.internal.core.adapters.ms.System.IO.BinaryStream mime = com.belvovio.parser.internal.core.adapters.ms.System.IO.BinaryStream.wrap(mimeTypeItem.openStream());
                        try {
                            com.belvovio.parser.internal.core.adapters.ms.System.IO.StreamReader reader = new com.belvovio.parser.internal.core.adapters.ms.System.IO.StreamReader(mime);
                            try {
                                isEpub = "APPLICATION/EPUB+ZIP".equals(com.belvovio.parser.internal.core.adapters.ms.System.Strings.toUpperCase(reader.readLine()));
                            } finally {
                                reader.dispose();
                            }
                        } finally {
                            mime.dispose();
                        }
                    }
                } finally {
                    document.dispose();
                }
            }
        } catch (RuntimeException ignored) {
            isEpub = false;
        }
        return isEpub;
    }

    @Override
    public final void dispose() {
        // Finalization is suppressed first so the finalizer won't later run dispose(false) on an
        // object that is already released.
        com.belvovio.parser.internal.core.adapters.ms.System.GC.suppressFinalize(this);
        dispose(true);
    }

    @Override
    public final com.belvovio.parser.internal.core.adapters.ms.System.IO.BinaryStream openStream(String path) {
        ContainerItem item = this.zipArchive.getItemByPath(path);
        // A missing entry counts as a damaged document instead of returning null; readToc checks
        // getItemByPath beforehand for this reason.
        if (item == null)
            throw new CorruptedDocumentException();
        return com.belvovio.parser.internal.core.adapters.ms.System.IO.BinaryStream.wrap(item.openStream());
    }

    /**
     * Here pageIndex selects a root file, not a spine page: with no value every root file is
     * covered, otherwise only the one at that index. Root files without a toc.ncx add nothing.
     */
    public final com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.GenericReadOnlyList<TocItem> readToc(com.belvovio.parser.internal.core.adapters.ms.System.Nullable<Integer> pageIndex) {
        IntRangeCursor spineCursor = new IntRangeCursor(
                !pageIndex.hasValue() ? 0 : pageIndex.getValue().intValue(),
                !pageIndex.hasValue() ? this.rootFiles.size() : pageIndex.getValue().intValue()
        );

        com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.GenericList<TocItem> items = new com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.GenericList<TocItem>();

        while (spineCursor.moveNext()) {
            RootFile rootFile = this.rootFiles.get_Item((Integer) spineCursor.getCurrent().getValue());
            // The NCX is looked up in the package document's own directory, e.g. package
            // "OEBPS/content.opf" gives combine("OEBPS", "toc.ncx").
            String tocPath = com.belvovio.parser.internal.core.adapters.ms.System.IO.Path.combine(com.belvovio.parser.internal.core.adapters.ms.System.IO.Path.getDirectoryName(rootFile.getFilePath()), "toc.ncx");
            // Existence is checked first because openStream throws on a missing entry.
            com.belvovio.parser.internal.core.adapters.ms.System.IO.BinaryStream tocStream = this.zipArchive.getItemByPath(tocPath) == null ? null : openStream(tocPath);
            if (tocStream != null) {
                com.belvovio.parser.internal.core.adapters.ms.System.Xml.XmlReaderSettings settings = new com.belvovio.parser.internal.core.adapters.ms.System.Xml.XmlReaderSettings();
                settings.setProhibitDtd(false);
                settings.setXmlResolver(null);
                com.belvovio.parser.internal.core.adapters.ms.System.Xml.XmlReader reader = com.belvovio.parser.internal.core.adapters.ms.System.Xml.XmlReader.create(tocStream, settings);
                try {
                    // Parse failures inside parseNavPoints yield an empty list, so one damaged NCX
                    // does not stop the remaining root files.
                    items.addRange(parseNavPoints(reader, rootFile.getSpineItems(), com.belvovio.parser.internal.core.adapters.ms.System.IO.Path.getDirectoryName(rootFile.getFilePath())));
                } finally {
                    reader.dispose();
                }
            }
        }

        PageTocItem[] tocArray = new PageTocItem[items.size()];
        for (int i = 0; i < tocArray.length; i++) {
            final TocItem item = items.get_Item(i);
            // Each entry is rebuilt as a PageTocItem bound to this archive, keeping its depth,
            // text and page index.
            tocArray[i] = new PageTocItem(this, item.getDepth(), item.getText(), item.getPageIndex());
        }

        return new com.belvovio.parser.internal.core.adapters.ms.System.Collections.ObjectModel.ReadOnlyCollection<>(com.belvovio.parser.internal.core.adapters.ms.System.SystemArray.asGenericList(tocArray));
    }

    /**
     * Uses the same root-file selection as readToc. Each selected package adds its mapped Dublin
     * Core items, so several packages can contribute items with the same name.
     */
    public final com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.GenericCollection<MetadataItem> readMetadata(com.belvovio.parser.internal.core.adapters.ms.System.Nullable<Integer> pageIndex) {
        IntRangeCursor cursor = new IntRangeCursor(
                !pageIndex.hasValue() ? 0 : pageIndex.getValue().intValue(),
                !pageIndex.hasValue() ? this.rootFiles.size() : pageIndex.getValue().intValue()
        );

        com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.GenericList<MetadataItem> items = new com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.GenericList<MetadataItem>();

        while (cursor.moveNext()) {
            com.belvovio.parser.internal.core.adapters.ms.System.IO.BinaryStream stream = openStream(this.rootFiles.get_Item((Integer) cursor.getCurrent().getValue()).getFilePath());
            try {
                com.belvovio.parser.internal.core.adapters.ms.System.Xml.XmlReaderSettings settings = new com.belvovio.parser.internal.core.adapters.ms.System.Xml.XmlReaderSettings();
                settings.setProhibitDtd(false);
                settings.setXmlResolver(null);
                com.belvovio.parser.internal.core.adapters.ms.System.Xml.XmlReader reader = com.belvovio.parser.internal.core.adapters.ms.System.Xml.XmlReader.create(stream, settings);
                try {
                    // Find metadata tag
                    while (!reader.isEof() && !"metadata".equals(reader.getLocalName()) && reader.getDepth() == 0)
                        reader.read();
                    // The loop above advances only while at depth 0, so it stops at the first node
                    // inside the root element or at a root-level node named metadata;
                    // parseDcMetadata continues reading from that position.
                    items.addRange(parseDcMetadata(reader));
                } finally {
                    reader.dispose();
                }
            } finally {
                stream.dispose();
            }
        }
        return items;
    }

    /**
     * Only these eight elements are reported; any other dc element, such as identifier, is dropped
     * in toMetadataItems.
     */
    private static com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.Dictionary<String, String> buildDcNameMap() {
        com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.Dictionary<String, String> map = new com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.Dictionary<String, String>();
        map.set_Item("TITLE", "title");
        map.set_Item("LANGUAGE", "language");
        map.set_Item("CREATOR", "author");
        map.set_Item("DATE", "published-date");
        map.set_Item("DESCRIPTION", "description");
        map.set_Item("PUBLISHER", "publisher");
        map.set_Item("RIGHTS", "copyrights");
        map.set_Item("SUBJECT", "subject");
        return map;
    }

    /**
     * Advances to the first element whose qualified name is exactly navPoint (a prefixed name
     * would not match) and hands the reader to NcxTocParser from there. XmlException and
     * BelvoVioParserException are swallowed and give an empty list.
     */
    private static com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.GenericReadOnlyList<TocItem> parseNavPoints(com.belvovio.parser.internal.core.adapters.ms.System.Xml.XmlReader reader, com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.GenericReadOnlyList<String> spine, String baseDir) {
        try {
            // Skip ahead to the first navPoint element
            while (reader.read() && !"navPoint".equals(reader.getName())) {
            }
            return NcxTocParser.parseToc(reader, spine, baseDir);
        } catch (XmlException ignored) {
        } catch (BelvoVioParserException ignored) {
        }
        return com.belvovio.parser.internal.core.adapters.ms.System.SystemArray.asGenericList(new TocItem[0]);
    }

    /**
     * Called with the reader on the depth-1 manifest node. It reads while nodes are deeper than 1,
     * so it returns positioned on the first node back at depth 1 or shallower, normally the
     * manifest end tag. Only items whose media-type is application/xhtml+xml (any case) are kept,
     * mapping id to combine(baseDir, href); e.g. id "c1", href "ch1.xhtml", baseDir "OEBPS" maps
     * "c1" to combine("OEBPS", "ch1.xhtml").
     */
    private static com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.Dictionary<String, String> parseManifest(com.belvovio.parser.internal.core.adapters.ms.System.Xml.XmlReader reader, String baseDir) {
        com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.Dictionary<String, String> manifest = new com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.Dictionary<String, String>();
        while (reader.read() && reader.getDepth() > 1) {
            if (reader.isStartElement() || reader.isEndElement()) {
                boolean isItem = com.belvovio.parser.internal.core.adapters.ms.System.Strings.compare(reader.getLocalName(), "item", true, com.belvovio.parser.internal.core.adapters.ms.System.Globalization.CultureInfo.getInvariantCulture()) == 0;
                boolean isHtml = com.belvovio.parser.internal.core.adapters.ms.System.Strings.compare(reader.getAttribute("media-type"), "application/xhtml+xml", true, com.belvovio.parser.internal.core.adapters.ms.System.Globalization.CultureInfo.getInvariantCulture()) == 0;
                if (isItem && isHtml) {
                    String href = reader.getAttribute("href");
                    manifest.set_Item(reader.getAttribute("id"), com.belvovio.parser.internal.core.adapters.ms.System.IO.Path.combine(baseDir, href));
                }
            }
        }
        return manifest;
    }

    /**
     * Returns an empty list without reading when no manifest came before the spine. Otherwise each
     * itemref whose idref is in the manifest adds its path in document order; itemrefs to
     * non-XHTML or unknown ids are skipped, so page numbers count only XHTML spine entries.
     */
    private static com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.GenericList<String> parseSpine(com.belvovio.parser.internal.core.adapters.ms.System.Xml.XmlReader reader, com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.Dictionary<String, String> manifest) {
        if (manifest == null)
            return new com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.GenericList<String>();
        com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.GenericList<String> spine = new com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.GenericList<String>();
        while (reader.read() && reader.getDepth() > 1) {
            if ((reader.isStartElement() || reader.isEndElement())
                    && com.belvovio.parser.internal.core.adapters.ms.System.Strings.compare(reader.getLocalName(), "itemref", true, com.belvovio.parser.internal.core.adapters.ms.System.Globalization.CultureInfo.getInvariantCulture()) == 0) {
                String idRef = reader.getAttribute("idref");
                if (manifest.containsKey(idRef))
                    spine.addItem(manifest.get_Item(idRef));
            }
        }
        return spine;
    }

    /**
     * Names without a dcNameMap entry are dropped; e.g. {"creator": "A", "identifier": "x"} yields
     * the single item ("author", "A"). The iterator is disposed in finally only when it implements
     * IDisposable.
     */
    private static com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.GenericReadOnlyList<MetadataItem> toMetadataItems(com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.Dictionary<String, com.belvovio.parser.internal.core.adapters.ms.System.Text.TextBuilder> values) {
        com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.GenericList<MetadataItem> m = new com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.GenericList<MetadataItem>();
        Iterator iterator = values.iterator();
        try {
            while (iterator.hasNext()) {
                com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.KeyValuePair entry = (com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.KeyValuePair) iterator.next();
                String key = com.belvovio.parser.internal.core.adapters.ms.System.Strings.toUpperCase((String) entry.getKey());
                String alias = dcNameMap.containsKey(key) ? dcNameMap.get_Item(key) : null;
                if (alias != null)
                    m.addItem(new MetadataItem(alias, ((com.belvovio.parser.internal.core.adapters.ms.System.Text.TextBuilder) entry.getValue()).toString()));
            }
        } finally {
            if (com.belvovio.parser.internal.core.adapters.ms.lang.Operators.is(iterator, com.belvovio.parser.internal.core.adapters.ms.System.IDisposable.class)) {
                ((com.belvovio.parser.internal.core.adapters.ms.System.IDisposable) iterator).dispose();
            }
        }
        return m;
    }

    private static void clearValue(com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.Dictionary<String, com.belvovio.parser.internal.core.adapters.ms.System.Text.TextBuilder> values, String key) {
        if (values.get_Item(key).getLength() > 0)
            values.get_Item(key).clear();
    }

    private static void ensureKey(com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.Dictionary<String, com.belvovio.parser.internal.core.adapters.ms.System.Text.TextBuilder> values, String key) {
        if (!values.containsKey(key))
            values.set_Item(key, new com.belvovio.parser.internal.core.adapters.ms.System.Text.TextBuilder());
    }

    /**
     * Only the explicit path releases the ZIP container; nulling the field makes repeated calls
     * harmless.
     */
    private void dispose(boolean disposing) {
        if (disposing) {
            if (this.zipArchive != null) {
                this.zipArchive.dispose();
                this.zipArchive = null;
            }
        }
    }

    /**
     * Every start element whose qualified name is rootfile (any case) passes its full-path to
     * parseRootFile. Packages without a spine come back null and are left out, and the result is
     * wrapped read-only and assigned once.
     */
    private void readContainer() {
        com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.GenericList<RootFile> rootFiles = new com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.GenericList<RootFile>();
        com.belvovio.parser.internal.core.adapters.ms.System.Xml.XmlReader reader = com.belvovio.parser.internal.core.adapters.ms.System.Xml.XmlReader.open(openStream("META-INF/CONTAINER.XML"));
        try {
            while (reader.read()) {
                if (reader.isStartElement() && com.belvovio.parser.internal.core.adapters.ms.System.Strings.compare(reader.getName(), "rootfile", true, com.belvovio.parser.internal.core.adapters.ms.System.Globalization.CultureInfo.getInvariantCulture()) == 0) {
                    RootFile rootFile = parseRootFile(reader.getAttribute("full-path"));
                    if (rootFile != null)
                        rootFiles.addItem(rootFile);
                }
            }
        } finally {
            reader.dispose();
        }
        this.rootFiles = new com.belvovio.parser.internal.core.adapters.ms.System.Collections.ObjectModel.ReadOnlyCollection<RootFile>(rootFiles);
    }

    /**
     * Looks only at depth-1 nodes of the package document: a manifest fills the id-to-path map,
     * and the first spine returns a RootFile built from that map. A spine that precedes the
     * manifest gets null and so produces a RootFile with no pages; with no spine at all the method
     * returns null.
     */
    private RootFile parseRootFile(String rootFileFullPath) {
        String baseDir = com.belvovio.parser.internal.core.adapters.ms.System.IO.Path.getDirectoryName(rootFileFullPath);

        com.belvovio.parser.internal.core.adapters.ms.System.Xml.XmlReaderSettings settings = new com.belvovio.parser.internal.core.adapters.ms.System.Xml.XmlReaderSettings();
        settings.setProhibitDtd(false);
        settings.setXmlResolver(null);

        com.belvovio.parser.internal.core.adapters.ms.System.Xml.XmlReader reader = com.belvovio.parser.internal.core.adapters.ms.System.Xml.XmlReader.create(openStream(rootFileFullPath), settings);
        try {
            com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.Dictionary<String, String> manifest = null;
            while (reader.read()) {
                if (reader.getDepth() != 1)
                    continue;
                if (com.belvovio.parser.internal.core.adapters.ms.System.Strings.compare(reader.getLocalName(), "manifest", true, com.belvovio.parser.internal.core.adapters.ms.System.Globalization.CultureInfo.getInvariantCulture()) == 0)
                    manifest = parseManifest(reader, baseDir);
                if (com.belvovio.parser.internal.core.adapters.ms.System.Strings.compare(reader.getLocalName(), "spine", true, com.belvovio.parser.internal.core.adapters.ms.System.Globalization.CultureInfo.getInvariantCulture()) == 0)
                    return new RootFile(rootFileFullPath, parseSpine(reader, manifest));
            }
            return null;
        } finally {
            reader.dispose();
        }
    }

    /**
     * Uses absolute depths, assuming the package root at 0, metadata at 1, dc:* elements at 2 and
     * their text at 3; reading stops when the depth falls back to 0. Only the first depth-3 node
     * after a dc element is considered, and only if it is text, because name is reset after any
     * depth-3 node.
     */
    private com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.GenericReadOnlyList<MetadataItem> parseDcMetadata(com.belvovio.parser.internal.core.adapters.ms.System.Xml.XmlReader reader) {
        com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.Dictionary<String, com.belvovio.parser.internal.core.adapters.ms.System.Text.TextBuilder> values = new com.belvovio.parser.internal.core.adapters.ms.System.Collections.Generic.Dictionary<String, com.belvovio.parser.internal.core.adapters.ms.System.Text.TextBuilder>();
        String name = null;
        while (reader.read() && reader.getDepth() > 0) {
            // node type 1: element
            if (reader.getDepth() == 2 && reader.getNodeType() == 1 && "dc".equals(reader.getPrefix()))
                name = reader.getLocalName();
            // node type 3: text
            if (reader.getDepth() == 3 && name != null && reader.getNodeType() == 3) {
                ensureKey(values, name);
                // ensureKey must come first because clearValue reads the entry unconditionally;
                // clearing before appending makes the last text win, so dc:creator "A" followed by
                // dc:creator "B" leaves "B".
                clearValue(values, name);
                values.get_Item(name).append(reader.getValue());
            }
            if (reader.getDepth() == 3)
                name = null;
        }
        return toMetadataItems(values);
    }
}
