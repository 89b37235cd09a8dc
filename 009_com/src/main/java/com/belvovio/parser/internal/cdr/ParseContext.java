/*
 * Parses a layered record file into a Document2 tree, taking input either as a ContentArchive or
 * as a plain stream that starts with the magic readRiffHeader checks. The constructor sniffs the
 * container type, and load then prepares archive-side data files and color profiles, reads the
 * header version and runs parseContent, which feeds parseRecords and parseRecord recursively. List
 * records open a bounded or decompressed sub-stream and recurse into it, and other records are
 * built by ChunkRegistry and filled by a RecordReader handler. Pages other than the first are only
 * indexed in pages and parsed later by ensurePageLoaded. Every stream opened along the way is
 * tracked and released in onDisposed.
 */
package com.belvovio.parser.internal.cdr;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrIndexedList;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrBoundingBox;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrIdentifiedObject;
import com.belvovio.parser.internal.engine.graphics.imaging.ff.cdr.objects.Document2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Leaf;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Container2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Instance;
import com.belvovio.parser.internal.graphics.DisposableObject;
import com.belvovio.parser.internal.graphics.rendering.DefaultFontHolder;
import com.belvovio.parser.internal.engine.graphics.imaging.support.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.colorspace.ColorProfileMap;
import com.belvovio.parser.internal.core.graphics.engine.toolkit.mapping.ChunkRegistry;
import com.belvovio.parser.internal.core.graphics.engine.toolkit.mapping.ObjectHandlerMap;
import com.belvovio.parser.internal.cdr.handlers.ObjectIdReader;
import com.belvovio.parser.internal.cdr.handlers.RecordReader;
import com.belvovio.parser.internal.engine.graphics.imaging.support.archives.ContentArchive;
import com.belvovio.parser.internal.engine.graphics.imaging.support.compression.Compression;
import com.belvovio.parser.internal.engine.graphics.imaging.support.intlists.ColorSet;
import com.belvovio.parser.internal.c.a.i.t.dictionaries.ObjectList;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;
import com.belvovio.parser.internal.engine.graphics.imaging.system.collections.Generic.DictionaryEntry;
import com.belvovio.parser.internal.engine.graphics.imaging.system.collections.Generic.ItemList;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.engine.graphics.imaging.system.io.LineReader;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.io2.Stream;

import java.util.Iterator;

/**
 * Holds the state shared by every record of one document: container type, header version, tree
 * root, deferred pages, external data readers, color profiles and the streams that must stay open
 * while the tree is in use.
 */
public final class ParseContext extends DisposableObject {
    /**
     * Maps each profile folder name to a stream over that folder's first file; it is filled only
     * for archives, and onDisposed releases each stream together with its base.
     */
    private final ColorProfileMap colorProfiles = new ColorProfileMap();
    /**
     * Chunk streams and archive content streams are kept here and released together in onDisposed,
     * not when the reader that used them is disposed.
     */
    private final ItemList<Disposable> openStreams = new ItemList<Disposable>();
    /**
     * Holds the result of detectFormat: 0 for an archive, 1 for a plain stream and -1 for neither.
     */
    private final int fileType;
    private final ChunkRegistry recordFactory = new ChunkRegistry();
    /**
     * Maps a page id to the state needed to parse that page later.
     */
    private final ObjectList<PageState> pages = new ObjectList<PageState>();
    private final Stream source;
    /**
     * Holds one reader per data file, in list order, so the file id read by resolveSource is an
     * index into this list.
     */
    private final ItemList<DataReader> dataFiles = new ItemList<DataReader>();
    /**
     * Holds the newest decompressed chunk; setting a new one disposes the previous one.
     */
    private Stream imageStream = null;
    private final DefaultFontHolder document;
    /**
     * Version in hundreds, taken from the header and replaced when a version list record is met; 0
     * makes parseContent refuse to parse.
     */
    private int version;
    /**
     * Set to 16 below version 600 and to 32 otherwise, but only when a version list record is
     * parsed.
     */
    private int colorDepth;
    private Document2 root;

    public ParseContext(Stream stream, DefaultFontHolder document) {
        // detectFormat reads four bytes and steps back, so the stream is expected to sit at the
        // file start and to allow setting the position.
        this.fileType = detectFormat(stream);
        this.source = stream;
        this.document = document;
    }

    public int getVersion() {
        return this.version;
    }

    public void setVersion(int value) {
        this.version = value;
    }

    public int getColorDepth() {
        return this.colorDepth;
    }

    public void setColorDepth(int value) {
        this.colorDepth = value;
    }

    public Document2 getRoot() {
        return this.root;
    }

    public ColorProfileMap getColorProfiles() {
        return this.colorProfiles;
    }

    public ChunkRegistry getRecordFactory() {
        return this.recordFactory;
    }

    public DefaultFontHolder getDocument() {
        return this.document;
    }

    /**
     * Throws for an unknown id and returns false when the stored state has no record; a page that
     * already has children counts as loaded and is not parsed again.
     */
    public boolean ensurePageLoaded(int pageId) {
        if (!this.pages.containsKey(pageId)) {
            throw new ArgumentException2(StringHelper.formatWithArgs("PageId={0} not existing", new Object[]{Integer.valueOf(pageId)}));
        }
        PageState pageState = this.pages.hashOf(pageId);
        Instance page = pageState.getRecord();
        if (page == null) {
            return false;
        }

        if (page.getChildren().isEmpty()) {
            // Moves the saved reader back to the offset stored just after the page's id record, so
            // parsing resumes at the page body.
            pageState.getStream().getBaseStream().setPosition(pageState.getOffset());
            // A page not yet under the root is attached; a page created by parseRecord is already
            // a root child, so it becomes the root's parent container, which receives the children
            // of nested list records.
            if (page.getParent() != this.root) {
                this.root.addChild(page);
            } else {
                this.root.setParentContainer(page);
            }
            this.parseChildren(page, pageState.getStream(), pageState.getIndexes());
        }

        return true;
    }

    /**
     * Accepts only a known container type whose header passes readRiffHeader with a positive
     * version; any runtime exception counts as invalid.
     */
    public static boolean isValidStream(Stream stream) {
        try {
            int type = detectFormat(stream);
            if (type < 0) return false;

            DataReader reader = openSource(type, stream, true);
            try {
                int[] headerVersion = {0};
                if (!readRiffHeader(reader, headerVersion)) {
                    return false;
                }
                // A version byte that decodes to 0, such as 0x30 or 0x3C, is rejected here.
                if (headerVersion[0] > 0) {
                    return true;
                }
                return false;
            } finally {
                if (reader != null) reader.dispose();
            }
        } catch (RuntimeException ex) {
            return false;
        }
    }

    /**
     * For an archive the data file list and color profiles are loaded first, so resolveSource and
     * the profile map are ready before any record is parsed; a null reader or a failed header
     * gives false.
     */
    public boolean load() {
        if (this.fileType == 0) {
            loadDataFileList();
        }

        DataReader reader = openSource(this.fileType, this.source, false);
        try {
            if (reader == null) {
                return false;
            }

            int[] ver = {0};
            if (!readRiffHeader(reader, ver)) {
                return false;
            }
            this.version = ver[0];
            boolean parsed = parseContent(reader);
            // An archive yields its own content stream, which is tracked here for release in
            // onDisposed.
            if (this.source != reader.getBaseStream()) {
                this.openStreams.addItem(reader.getBaseStream());
            }
            return parsed;
        } finally {
            if (reader != null) reader.dispose();
        }
    }

    /**
     * Rewinds to offset 0 so the whole file, header included, is read as records into a new root;
     * the header's own list record becomes the first record parsed.
     */
    public boolean parseContent(DataReader reader) {
        if (this.version == 0) {
            return false;
        }

        reader.getBaseStream().seek(0, 0);
        this.root = Document2.create(this.document, this.colorProfiles);
        return parseRecords(reader, this.root, null);
    }

    /**
     * Stops at the first record that fails and reports false; a non-empty indexes array turns each
     * record's size field into an index into that table of sizes.
     */
    public boolean parseRecords(DataReader reader, Container2 parent, int[] indexes) {
        while (!reader.isAtEnd()) {
            if (!parseRecord(reader, parent, indexes)) {
                return false;
            }
        }
        return true;
    }

    public boolean parseRecord(DataReader reader, Element2 element, int[] indexes) {
        // Children go into the element itself when it is a container and into its parent
        // otherwise.
        Container2 container = (Container2) (TypeHelper.IsInstance(element, Container2.class) ? element : element.getParent());

        try {
            // Skips zero padding bytes between records; the non-zero byte that ends the loop is
            // the first byte of the id, so the stream steps back one byte before reading the id.
            while (!reader.isAtEnd() && (reader.readByte() & 0xFF) == 0) { }
        } catch (RuntimeException ex) {
            DebugLog.logObject(ex);
            throw ex;
        }

        // When only padding is left, the record counts as a clean end.
        if (reader.isAtEnd()) return true;

        reader.getBaseStream().seek(-1, 1);
        int objectId = reader.readInt();
        int objectSize = reader.readInt();
        // Inside a compressed list the size field is an index; e.g. field 3 with table {8, 12, 20,
        // 6} gives a size of 6, and an index below 0 or at least the table length fails the
        // record.
        if (indexes != null && indexes.length > 0) {
            if (objectSize < 0 || objectSize >= indexes.length) {
                return false;
            }
            objectSize = indexes[objectSize];
        }

        // Paths that finish a record seek to recordStart + objectSize, so a handler that reads too
        // few or too many bytes does not shift the next record.
        long recordStart = reader.getBaseStream().getPosition();

        int payloadType = 0;
        // Both list ids are followed by a four-byte type; from version 700 the type 1953264755
        // replaces the id, so that record is handled by readObject instead of as a list.
        if (objectId == 1179011410 || objectId == 1414744396) {
            payloadType = reader.readInt();
            if (payloadType == 1953264755 && this.version >= 700) {
                objectId = payloadType;
            }
        }

        if (objectId == 1179011410 || objectId == 1414744396) {
            // Nested lists put their children into the container's parent container when one is
            // set, and into the container otherwise.
            Container2 parent = container.getParentContainer();
            if (parent == null) {
                parent = container;
            }

            // The record size includes the four type bytes already read.
            int innerSize = objectSize - 4;
            if (payloadType == 1919970659) {
                // Compressed list: unpacked size, then a fixed header that must match
                innerSize = reader.readInt();
                // Skips 12 bytes that the header check does not read.
                reader.getBaseStream().seek(12, 1);
                if (reader.readInt() != 1735282755) return false;
                if (reader.readUInt16() != 1) return false;
                if (reader.readUInt16() != 4) return false;
            } else if (payloadType == 1701273968) {
                // A page record reads its id record into a new Instance under the root and saves
                // the reader, size, body offset and size table, so the page body can be parsed
                // later from the same place.
                Instance instance = new Instance();
                new ObjectIdReader().parse(reader, this, instance, 0);
                this.root.addChild((Element2) instance);

                PageState pageState = new PageState();
                pageState.setStream(reader);
                pageState.setSize(innerSize);
                pageState.setOffset(reader.getBaseStream().getPosition());
                pageState.setRecord(instance);
                pageState.setIndexes(indexes);
                // A copy is stored, so the map entry does not share this pageState object.
                this.pages.add(instance.getId(), pageState.copy());
                // Root depth counts the page records met.
                this.root.setDepth(this.root.getDepth() + 1);

                // Pages other than the first are parsed on demand
                if (instance.getId() > 0) {
                    // Page 0 does not take this early return, so its body is parsed now.
                    reader.getBaseStream().seek(recordStart + objectSize, 0);
                    return true;
                }
            } else if (payloadType == 543842927) {
                // This list type sends its children to the root's parent container, or to the root
                // when none is set.
                parent = this.root.getParentContainer();
                if (parent == null) {
                    parent = this.root;
                }
            } else if (payloadType != 544240231 && payloadType != 1735093868) {
                // When the low three type bytes match one of three values, the record is a version
                // record: its top byte is decoded like the header's version byte and replaces the
                // version.
                if ((payloadType & 0x00FFFFFF) == 5391427
                        || (payloadType & 0x00FFFFFF) == 7496803
                        || (payloadType & 0x00FFFFFF) == 7488579) {
                    int v = payloadType & 0xFF000000;
                    // Masks the top byte and shifts it down unsigned; e.g. a top byte of 0x35
                    // gives version 500 and depth 16, while 0x41 gives version 1000 and depth 32.
                    int fourth = (int)((v & 0xFFFFFFFFL) >> 24);
                    this.version = decodeVersionDigit((byte)fourth);
                    this.colorDepth = this.version < 600 ? 16 : 32;
                } else if (payloadType == 1952671094 || payloadType == 1953524835) {
                    DebugLog.logText("Vector");
                }
            } else {
                DebugLog.logText("group");
            }

            // Opens the list body from the current position, as a bounded window or, for
            // compressed lists, as a decompressed in-memory copy.
            Stream data = openChunk(reader, innerSize, payloadType == 1919970659);
            this.openStreams.addItem(data);
            // Only decompressed chunks come back as memory streams.
            if (TypeHelper.IsInstance(data, MemoryStream.class)) {
                if (this.imageStream != null) {
                    this.imageStream.dispose();
                }
                this.imageStream = data;
            }

            DataReader dataReader = new DataReader(data);
            try {
                if (payloadType != 1919970659) {
                    parseChildren(parent, dataReader, indexes);
                }
                else {
                    // The rest of the record holds the table of record sizes
                    long remaining = objectSize + recordStart - reader.getBaseStream().getPosition();
                    ColorSet colorReferences = new ColorSet();
                    Stream colorData = openChunk(reader, (int)remaining, true);
                    try {
                        byte[] buffer = new byte[4];
                        // A trailing group of fewer than four bytes is dropped.
                        while (colorData.read(buffer, 0, buffer.length) == buffer.length) {
                            colorReferences.add(ByteConverter.getInt32(buffer, 0));
                        }
                    }
                    finally {
                        colorData.dispose();
                    }
                    // The children of a compressed list are parsed with this table, so their size
                    // fields are indexes into it.
                    parseChildren(parent, dataReader, colorReferences.toArray());
                }
            } finally {
                dataReader.close();
            }
        } else {
            // Any other id is an object record, which readObject builds and parses; it is then
            // placed according to its type.
            Element2 element1 = readObject(reader, objectId, objectSize);
            if (isRenderable(element1)) {
                // Bounding boxes go in front of the other children, and an indexed list goes into
                // the first locked sibling container if there is one, otherwise at the end; null
                // results, identified objects and leaves are not added.
                if (TypeHelper.IsInstance(element1, CdrBoundingBox.class)) {
                    container.prependChild(element1);
                } else if (!TypeHelper.IsInstance(element1, CdrIndexedList.class) || !appendToParent(container, element1)) {
                    container.addChild(element1);
                }

            }
        }

        reader.getBaseStream().seek(recordStart + objectSize, 0);
        return true;
    }

    /**
     * Releases the profile streams with their bases, the data file readers, the page readers,
     * every tracked stream and then the tree, in that order, emptying each collection after its
     * loop.
     */
    @Override
    protected void onDisposed() {
        Iterator profiles = this.colorProfiles.entryIterator();
        while(profiles.hasNext()) {
            DictionaryEntry entry = (DictionaryEntry) profiles.next();
            ((OffsetStream) entry.getValue()).getBaseStream().dispose();
            ((OffsetStream) entry.getValue()).dispose();
        }
        this.colorProfiles.clear();
        Iterator<DataReader> dataReaders = this.dataFiles.getEnumerator();
        try {
            while(dataReaders.hasNext()) {
                DataReader reader = dataReaders.next();
                reader.getBaseStream().dispose();
                reader.dispose();
            }
        } finally {
            // The iterator is disposed only when it implements Disposable.
            if (TypeHelper.IsInstance(dataReaders, Disposable.class)) ((Disposable)dataReaders).dispose();
        }
        this.dataFiles.clear();
        Iterator pageEntries = this.pages.iterator();
        try {
            while(pageEntries.hasNext()) {
                ObjectList.Entry entry = (ObjectList.Entry) pageEntries.next();
                ((PageState) entry.getValue()).getStream().getBaseStream().dispose();
                ((PageState) entry.getValue()).getStream().dispose();
            }
        } finally {
            if (TypeHelper.IsInstance(pageEntries, Disposable.class)) ((Disposable)pageEntries).dispose();
        }
        this.pages.clear();
        Iterator<Disposable> streams = this.openStreams.getEnumerator();
        try {
            while(streams.hasNext()) {
                Disposable stream = streams.next();
                if (stream != null) stream.dispose();
            }
        } finally {
            if (TypeHelper.IsInstance(streams, Disposable.class)) ((Disposable)streams).dispose();
        }

        this.openStreams.clear();
        this.imageStream = null;

        if (this.root != null) {
            this.root.dispose();
            this.root = null;
        }

        super.onDisposed();
    }

    /**
     * Reads the magic, skips the four-byte size, reads a three-byte format id that must be one of
     * two values, and then reads a version byte; version[0] stays -1 when the magic or the format
     * does not match.
     */
    private static boolean readRiffHeader(DataReader reader, int[] version) {
        version[0] = -1;
        int magic = reader.readInt();
        if (magic != 1179011410) return false;
        reader.readInt();
        int format = reader.readInt24();
        if (format != 5391427 && format != 7488579) return false;
        version[0] = decodeVersionDigit(reader.readByte());
        return true;
    }

    /**
     * Turns one byte into a version in hundreds: 0x20 gives 300, 0x31 to 0x39 give 100 to 900,
     * 0x41 and above give 100 * (byte - 0x37), e.g. 0x47 gives 1600, and every other byte gives 0.
     */
    private static int decodeVersionDigit(byte versionByte) {
        if ((versionByte & 0xFF) == 0x20) return 300;
        else if ((versionByte & 0xFF) < 0x31) return 0;
        else if ((versionByte & 0xFF) < 0x3A) return 100 * ((versionByte & 0xFF) - 0x30);
        else if ((versionByte & 0xFF) < 0x41) return 0;
        return 100 * ((versionByte & 0xFF) - 0x37);
    }

    /**
     * Picks root.dat when it exists and falls back to riffdata.cdr otherwise, without checking the
     * fallback.
     */
    private static String pickContentFile(ContentArchive archive) {
        String sFname = "content\\root.dat";
        if (!archive.exists(sFname)) sFname = "content\\riffdata.cdr";
        return sFname;
    }

    /**
     * Returns a window of length bytes from the current position and leaves the reader's cursor in
     * place, since window reads restore it. A compressed chunk is instead read in full into a
     * memory stream rewound to 0, and the cursor is moved past the compressed bytes explicitly.
     */
    private static Stream openChunk(DataReader reader, int length, boolean compressed) {
        Stream baseStream = reader.getBaseStream();
        long start = baseStream.getPosition();
        Stream parentStream = new BoundedStream(baseStream, start, length);

        if (!compressed) {
            return parentStream;
        }

        Stream decompressed = new MemoryStream();
        try {
            byte[] buffer = new byte[1024];
            // The decompressor is read in 1024-byte blocks until a read returns 0 bytes.
            Compression compression = new Compression(parentStream, 1);
            try {
                int bytesRead;
                while ((bytesRead = compression.read(buffer, 0, buffer.length)) > 0) {
                    decompressed.write(buffer, 0, bytesRead);
                }
            } finally {
                compression.dispose();
            }
        }
        finally {
            parentStream.dispose();
        }

        baseStream.setPosition(start + length);
        decompressed.setPosition(0);
        return decompressed;
    }

    /**
     * Reads the first four bytes as a little-endian int and steps back four bytes. The value
     * 0x46464952 equals the magic readRiffHeader checks and gives 1, 0x04034B50 gives 0 for the
     * archive path, and any other value gives -1.
     */
    private static int detectFormat(Stream stream) {
        byte[] signature = new byte[4];
        stream.read(signature, 0, 4);
        stream.setPosition(stream.getPosition() - 4);
        int magic = ((signature[3] & 0xFF) << 24) | ((signature[2] & 0xFF) << 16) | ((signature[1] & 0xFF) << 8) | (signature[0] & 0xFF);
        if (magic == 0x04034B50) return 0;
        if (magic == 0x46464952) return 1;
        return -1;
    }

    /**
     * For an archive, opens the chosen content file and disposes the archive object once the
     * stream is obtained; a plain stream is wrapped directly, and an unknown type gives null.
     */
    private static DataReader openSource(int type, Stream stream, boolean leaveOpen) {
        if (type < 0) return null;
        if (type == 0) {
            ContentArchive archive = new ContentArchive(stream);
            try {
                Stream contentStream = archive.openStream(pickContentFile(archive));
                return new DataReader(contentStream, leaveOpen);
            } finally {
                archive.dispose();
            }
        }
        if (type == 1) {
            return new DataReader(stream);
        }
        return null;
    }

    /**
     * Scans the direct children in order for the first locked container, adds the child to it and
     * unlocks it, so each lock takes one indexed list.
     */
    private static boolean appendToParent(Container2 parent, Element2 child) {
        ItemList<Element2> siblings = parent.getChildren();
        int count = siblings.size();
        for (int index = 0; index < count; index++) {
            Container2 container = TypeHelper.CastTo(siblings.get_Item(index), Container2.class);
            if (container != null && container.isLocked()) {
                container.addChild(child);
                container.setLocked(false);
                return true;
            }
        }
        return false;
    }

    /**
     * Identified objects and leaves are not placed in the tree; only other non-null elements are.
     */
    private static boolean isRenderable(Element2 element) {
        if (element == null) return false;
        if (TypeHelper.IsInstance(element, CdrIdentifiedObject.class)) return false;
        if (TypeHelper.IsInstance(element, Leaf.class)) return false;
        return true;
    }

    private boolean parseChildren(Container2 parent, DataReader reader, int[] indexes) {
        return parseRecords(reader, parent, indexes);
    }

    /**
     * For each line of dataFileList.dat, opens a reader in file order, and for each folder under
     * color/profiles/ opens the first file as that profile's stream; the source position is
     * restored at the end because reading the archive moves it.
     */
    private void loadDataFileList() {
        long position = this.source.getPosition();
        ContentArchive archive = new ContentArchive(this.source);
        try {
            String sFname = "content\\dataFileList.dat";
            if (archive.exists(sFname)) {
                Stream stream = archive.openStream(sFname);
                try {
                    LineReader reader = new LineReader(stream);
                    try {
                        while (!reader.isEndOfStream()) {
                            String dataPath = StringHelper.concatAll(new String[]{"content\\data\\", reader.readLine()});
                            this.dataFiles.addItem(new DataReader(archive.openStream(dataPath)));
                        }
                    } finally {
                        reader.dispose();
                    }
                } finally {
                    stream.dispose();
                }
            }

            String profileRoot = "color/profiles/";
            Iterator<String> names = archive.listFiles(profileRoot, true).getEnumerator();
            try {
                while (names.hasNext()) {
                    String profileName = names.next();
                    String profileFolder = StringHelper.concatAll(new String[]{profileRoot, profileName, "/"});
                    ItemList<String> profileFiles = archive.listFiles(profileFolder, false);
                    if (!profileFiles.isEmpty()) {
                        // The first folder seen for a name is kept, and later ones with the same
                        // name are skipped.
                        if (!this.colorProfiles.containsKey(profileName)) {
                            String iccPath = StringHelper.concatAll(new String[]{profileRoot, profileName, "/", profileFiles.get_Item(0)});
                            this.colorProfiles.addItem(profileName, new OffsetStream(archive.openStream(iccPath)));
                        }
                    }
                }
            } finally {
                if (TypeHelper.IsInstance(names, Disposable.class)) ((Disposable)names).dispose();
            }
        } finally {
            archive.close();
        }

        this.source.setPosition(position);
    }

    /**
     * Returns null for an id the registry does not know; when a handler exists, it parses from the
     * reader and size chosen by resolveSource.
     */
    private Element2 readObject(DataReader reader, int objectId, int objectSize) {
        long start = reader.getBaseStream().getPosition();

        Element2 element = this.recordFactory.getChunk(objectId);
        if (element != null) {
            element.setDocument(this.root);

            RecordReader parser = ObjectHandlerMap.getHandler(element);
            if (parser != null) {
                final int[] size = { objectSize };
                DataReader payloadReader = resolveSource(reader, size);
                parser.parse(payloadReader, this, element, size[0]);
            }
        }

        reader.getBaseStream().seek(start + objectSize, 1);
        return element;
    }

    // From version 1600 a 16-byte payload may point into one of the external data files
    private DataReader resolveSource(DataReader dataReader, int[] size) {
        DataReader result = dataReader;
        if (this.version >= 1600 && size[0] == 16) {
            int fileId = dataReader.readInt();
            size[0] = dataReader.readInt();
            if (fileId >= 0 && fileId < this.dataFiles.size()) {
                int pos = dataReader.readInt();
                result = this.dataFiles.get_Item(fileId);
                result.getBaseStream().seek(pos, 0);
            } else if (fileId == -1) {
                result = dataReader;
            }
        }
        return result;
    }

    /**
     * Stores what a deferred page needs: the reader, body size, body offset, page record and size
     * table. Equality compares each field by reference or value, and the hash uses only the size
     * and offset.
     */
    public static class PageState extends ValueHolder {
        private DataReader stream;
        private int size;
        private long offset;
        private Instance record;
        private int[] indexes;

        public DataReader getStream() {
            return this.stream;
        }

        public void setStream(DataReader value) {
            this.stream = value;
        }

        public void setSize(int value) {
            this.size = value;
        }

        public long getOffset() {
            return this.offset;
        }

        public void setOffset(long value) {
            this.offset = value;
        }

        public Instance getRecord() {
            return this.record;
        }

        public void setRecord(Instance value) {
            this.record = value;
        }

        public int[] getIndexes() {
            return this.indexes;
        }

        public void setIndexes(int[] value) {
            this.indexes = value;
        }

        /**
         * The copy is shallow: the reader, record and index array are shared, not duplicated.
         */
        public void copyTo(PageState Target) {
            Target.stream = this.stream;
            Target.size = this.size;
            Target.offset = this.offset;
            Target.record = this.record;
            Target.indexes = this.indexes;
        }

        public PageState copy() {
            PageState result = new PageState();
            this.copyTo(result);
            return result;
        }

        private boolean isSameState(PageState Other) {
            return Other.stream == this.stream && Other.size == this.size && Other.offset == this.offset && Other.record == this.record && Other.indexes == this.indexes;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (!(obj instanceof PageState)) {
                return false;
            }

            return isSameState((PageState)obj);
        }

        @Override
        public int hashCode() {
            // Equal states have equal size and offset, so they hash the same.
            return this.size ^ (int)this.offset;
        }

        @Override
        public Object Clone() {
            return this.copy();
        }

        @Override
        public void CloneTo(Object m0) {
            this.copyTo((PageState)m0);
        }
    }
}
