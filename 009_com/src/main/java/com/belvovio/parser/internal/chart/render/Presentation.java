package com.belvovio.parser.internal.chart.render;

import java.io.InputStream;
import java.util.Iterator;

/**
 * Presentation document class
 */
public final class Presentation implements EI, hW {
    private final Ml parentDocument;

    int pageCount = 1;

    /**
     * Source file path
     */
    String sourcePath = null;

    /**
     * Contains loaded Stream
     */
    private com.belvovio.parser.internal.io.streams.A loadedStream = null;

    /**
     * Stream registered with the reader.
     */
    private com.belvovio.parser.internal.c.a.s.internal.mv.l pendingLoad = null;

    /**
     * Encryption provider
     */
    private mr encryptionHelper;

    /**
     * Slide collection.
     */
    private final mW slides;

    private final bT styleSheets;

    private final kI shapes;

    private final mF imageCache;

    private final bN documentContext;

    /**
     * Manager which registers the input streams.
     */
    private com.belvovio.parser.internal.c.a.s.internal.mv.d reader;

    private final com.belvovio.parser.internal.c.a.s.internal.dt.a_2<com.belvovio.parser.internal.c.a.s.internal.ve.b, com.belvovio.parser.internal.c.a.s.internal.ve.d> shapeIndex;

    private final com.belvovio.parser.internal.c.a.s.internal.dt.a_2<com.belvovio.parser.internal.c.a.s.internal.ve.b, com.belvovio.parser.internal.c.a.s.internal.ve.d> layoutIndex;

    /**
     * Reference counts by key.
     */
    private final com.belvovio.parser.internal.chart.render.Collections.Generic.b<com.belvovio.parser.internal.c.a.s.internal.ve.b, Integer> referenceCounts;

    private final Cd styleContainer;

    private final Ne fontManager;

    /**
     * Effect manager
     */
    private final Oh effectManager;

    /**
     * Color schemes collection
     */
    private final oS colorScheme;

    private final jX slideMasterCache;

    private final m_2 animationSet;

    private final oa commentsList;

    private final bg transitionsRegistry;

    /**
     * Metadata helper
     */
    private final nc metadataHelper;

    private final lp extensionList = new lp();

    private final aX documentSettings;

    /**
     * Helper class for section list
     */
    private final aZ sectionList;

    /**
     * Table styles
     */
    nK tableStyles;

    /**
     * Notes Master
     */
    private kK notesMaster;

    /**
     * Layout slides
     */
    aO slideLayouts;

    /**
     * Document properties set.
     */
    private mj documentProperties;

    /**
     * Document summary properties.
     */
    private bh documentInfo;

    /**
     * Instance ID (locally)
     */
    private final long instanceId;

    /**
     * Drawing id counter
     */
    private long idCounter;

    /**
     * Cached shapes by id.
     */
    final com.belvovio.parser.internal.chart.render.Collections.Generic.b<Long, Vy<kH>> cachedShapes = new com.belvovio.parser.internal.chart.render.Collections.Generic.b<>();

    /**
     * Default text styles
     */
    static final hC defaultTextStyle;

    private boolean loading = false;

    /**
     * Gets the active context
     *
     * @return Active context
     */
    final com.belvovio.parser.internal.c.a.s.internal.jk.aa getActiveContext() {
        return activeContext;
    }

    /**
     * Sets the active context
     *
     * @param value Active context
     */
    final void setActiveContext(com.belvovio.parser.internal.c.a.s.internal.jk.aa value) {
        activeContext = value;
    }

    /**
     * Gets flag indicating that id counter was initialized
     *
     * @return Flag indicating that id counter was initialized
     */
    final boolean hasAllocatedIds() {
        return lastAllocatedId != -1;
    }

    /**
     * Generates new identifier
     *
     * @return New identifier
     */
    final long allocateId() {
        idReservations.addItem(Long.valueOf(++lastAllocatedId & 0xFFFFFFFFL), null);
        return lastAllocatedId & 0xFFFFFFFFL;
    }

    /**
     * Reserves new identifier
     *
     * @param value The value
     * @return New identifier
     */
    final long reserveId(long value) {
        if ((value & 0xFFFFFFFFL) > lastAllocatedId) {
            lastAllocatedId = ((int) value);
            idReservations.addItem(value, null);
            return value;
        }

        if (idReservations.containsKey(value)) {
            return allocateId();
        }

        return value;
    }

    /**
     * Load options.
     */
    final kA getOptions() {
        return options;
    }

    private final kA options;

    /**
     * Image store
     */
    private is imageStore;

    final is getImageStore() {
        return imageStore;
    }

    /**
     * Pending items
     */
    private com.belvovio.parser.internal.chart.render.Collections.Generic.n<lP> pendingItems;

    final com.belvovio.parser.internal.chart.render.Collections.Generic.n<lP> getPendingItems() {
        return pendingItems;
    }

    /**
     * Gets the owner document; always null.
     */
    @Override
    public final EI gXg() {
        return null;
    }

    private com.belvovio.parser.internal.c.a.s.ms.System.x clock = com.belvovio.parser.internal.c.a.s.ms.System.x.hBs().jCF();

    private long creationTick = 0;

    final long getCreationTick() {
        return creationTick;
    }

    /**
     * Flag which shows that Presentation is being loaded now
     */
    final boolean isLoading() {
        return loading;
    }

    /**
     * Slide settings collection
     */
    private ci slideSettings;

    private oc presentationSettings;

    @Override
    public final hY hpn() {
        if (this.documentProperties == null) {
            this.documentProperties = new mj(this);
            this.documentProperties.gUP();
        }
        return this.documentProperties;
    }

    private int activeSlideIndex = 1;

    @Override
    public final int hpH() {
        return activeSlideIndex;
    }

    @Override
    public final void abV(int value) {
        checkNotDisposed();
        if (value < 0) {
            throw new com.belvovio.parser.internal.c.a.s.exceptions.f("value", "Must equal or greater than zero");
        }
        activeSlideIndex = value;
    }

    private EC settingsStore = new EC();

    final EC getSettings2() {
        return settingsStore;
    }

    private vG renderState = new vG();

    final vG getGraphicsState() {
        return renderState;
    }

    private sf layoutState = new sf();

    final sf getLayoutCache() {
        return layoutState;
    }

    /**
     * Gets style container.
     */
    final Cd getStyleContainer() {
        return styleContainer;
    }

    /**
     * Gets font manager.
     */
    final Ne getFontManager() {
        return fontManager;
    }

    private static final char[] nameSeparators = new char[]{'/', '.'};

    /**
     * Active context
     */
    private com.belvovio.parser.internal.c.a.s.internal.jk.aa activeContext;

    {
        pendingItems = new com.belvovio.parser.internal.chart.render.Collections.Generic.n<lP>();
    }

    private jM contextProvider;

    @Override
    public final jM hpD() {
        return this.contextProvider;
    }

    public final void setContextProvider(jM value) {
        checkNotDisposed();

        contextProvider = value;
        if (contextProvider != null) {
            activeContext = ((nW) contextProvider).hzW();
        } else {
            activeContext = null;
        }
    }

    /**
     * Lock table of the presentation.
     */
    private final vq lockTable = new vq();

    /**
     * Gets the lock table of the presentation.
     */
    final vq getLockTable() {
        return lockTable;
    }

    static {
        bF defaultFont = QK.vMv;
        {
            hC p = new lJ(null);
            p.eg(0);
            p.eh(0);
            p.ei(0);
            p.hoG().setHeight(100);
            p.hoG().ck((short) 1);
            p.hoG().setType((byte) 0);
            p.hoG().dl((byte) 0);
            p.hoG().dm((byte) 0);
            p.setAlignment(0);
            p.ej(72);
            p.dA((byte) 0);
            p.abF(0);
            p.dD((byte) 1);
            p.dC((byte) 0);
            p.dB((byte) 0);
            p.setSpaceAfter(0);
            p.setSpaceBefore(0);
            p.ef(100);
            bF fi = new bF("Arial");
            hT ff = p.hoI();
            ff.dK(18f);
            ff.gXn().dw((byte) 1);
            ff.gXn().hkc().abg(12);
            ff.dL(0);
            ff.dM(12f);
            ff.c(fi);
            ff.b(fi);
            ff.a(fi);
            ff.d(new bF("Wingdings"));
            ff.cU((byte) 0);
            ff.cV((byte) 0);
            ff.cZ((byte) 0);
            ff.dd((byte) 0);
            ff.dc((byte) 0);
            ff.cW((byte) 0);
            ff.cY((byte) 0);
            ff.cX((byte) 0);
            ff.db((byte) 0);
            ff.da((byte) 0);
            ff.dN(0);
            defaultTextStyle = p;
        }
    }

    private mZ loadingState;

    /**
     * Sets default loading context
     *
     * @param loadingState Default loading context
     */
    final void setLoadingState(mZ loadingState) {
        this.loadingState = loadingState;
    }

    private Object tag;

    final Object getTag() {
        return tag;
    }

    final void setTag(Object value) {
        tag = value;
    }

    /**
     * Returns the decoding table of the entry when its checksum matches, else the default table.
     *
     * @param entry             The scrambled table entry.
     * @param pbyteOutContainer Receives the entry data when the checksum matches.
     * @return Decoding table.
     */
    static int[] decodeTable(Mj entry, byte[][] pbyteOutContainer) {
        // Validate entry else return default table.
        int[] decodeTable = UR.rmt;
        pbyteOutContainer[0] = null;

        if (entry != null) {
            long[] d = new long[]{0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L};
            long x1 = d[0] + d[1];
            long x2 = d[2] + d[3];
            long x3 = d[4] + d[5];
            long x4 = d[6] + d[7];

            // If the checksum is correct accept the table else return default table.
            if ((entry.hashCode() ^ x1 ^ x2 ^ x3 ^ x4) == entry.rmM) {
                pbyteOutContainer[0] = com.belvovio.parser.internal.c.a.s.internal.fv.f.G(entry.rfO, byte[].class);
                decodeTable = ((int[]) entry.rjs);
            }
        }
        return decodeTable;
    }

    /**
     * Gets name of the entry.
     *
     * @param bytes Byte-array representation of the entry.
     * @return Unmasked name.
     */
    static String unmaskString(byte[] bytes) {
        byte[] unmasked = new byte[bytes.length];

        for (int i = 0; i < bytes.length; i++) {
            byte a = (byte) (bytes.length - 1 - i);
            byte b = bytes[bytes.length - 1 - i];
            int c = 0xFF;
            int av = a;
            int bv = b;
            int cv = c;
            unmasked[i] = (byte) ((bv & cv) ^ av);
        }

        return com.belvovio.parser.internal.c.a.s.internal.fb.j.ifc().iG(unmasked);
    }

    /**
     * Registers the available fonts and the embedded fonts of the style container.
     */
    static void loadResources(Cd styleContainer, boolean fromMemory) {
        if (!com.belvovio.parser.internal.c.a.s.internal.lu.bV.iWz().gWA() && !fromMemory) {
            String[] localFonts = com.belvovio.parser.internal.c.a.s.internal.a7.y.hOn().hNi();
            com.belvovio.parser.internal.chart.render.Collections.Generic.n fontsData = bM.heZ();

            for (String fontName : localFonts) {
                com.belvovio.parser.internal.c.a.s.internal.lu.bV.iWz().Mt(fontName);
            }

            Iterator dataIterator = fontsData.heV();
            try {
                while (dataIterator.hasNext()) {
                    byte[] fontData = (byte[]) dataIterator.next();
                    com.belvovio.parser.internal.c.a.s.internal.x7.gj font = new com.belvovio.parser.internal.c.a.s.internal.x7.gj(
                            new com.belvovio.parser.internal.c.a.s.internal.x7.go(fontData));
                    com.belvovio.parser.internal.c.a.s.internal.lu.bV.iWz().a(font);
                }
            } finally {
                if (com.belvovio.parser.internal.c.a.s.internal.fv.f.d(dataIterator,
                        com.belvovio.parser.internal.c.a.s.ms.System.a_2.class)) {
                    ((com.belvovio.parser.internal.c.a.s.ms.System.a_2) dataIterator).dispose();
                }
            }
        }

        if (!com.belvovio.parser.internal.c.a.s.internal.lu.bV.iWz().gWZ() && styleContainer.heg()) {
            Iterator styleIterator = styleContainer.jvX().gVk();
            try {
                while (styleIterator.hasNext()) {
                    Iterator entryIterator = ((tR) ((com.belvovio.parser.internal.chart.render.Collections.Generic.j) styleIterator.next())
                            .getValue()).hHu().gVk();
                    try {
                        while (entryIterator.hasNext()) {
                            com.belvovio.parser.internal.chart.render.Collections.Generic.j entry = (com.belvovio.parser.internal.chart.render.Collections.Generic.j) entryIterator.next();
                            com.belvovio.parser.internal.c.a.s.internal.x7.eu item = bN.ia((byte[]) entry.getValue());
                            com.belvovio.parser.internal.c.a.s.internal.lu.bV.iWz().a(item);
                        }
                    } finally {
                        if (com.belvovio.parser.internal.c.a.s.internal.fv.f.d(entryIterator,
                                com.belvovio.parser.internal.c.a.s.ms.System.a_2.class)) {
                            ((com.belvovio.parser.internal.c.a.s.ms.System.a_2) entryIterator).dispose();
                        }
                    }
                }
            } finally {
                if (com.belvovio.parser.internal.c.a.s.internal.fv.f.d(styleIterator,
                        com.belvovio.parser.internal.c.a.s.ms.System.a_2.class)) {
                    ((com.belvovio.parser.internal.c.a.s.ms.System.a_2) styleIterator).dispose();
                }
            }
        }
    }

    private void disposeDrawingResources() {
        Iterator bookmarkIterator = layoutIndex.hEa().hex();
        try {
            while (bookmarkIterator.hasNext()) {
                com.belvovio.parser.internal.chart.render.Collections.Generic.j entry = (com.belvovio.parser.internal.chart.render.Collections.Generic.j) bookmarkIterator.next();
                if (((com.belvovio.parser.internal.c.a.s.internal.ve.d) entry.getValue()).hcX()) {
                    ((com.belvovio.parser.internal.c.a.s.internal.ve.d) entry.getValue()).jls().dispose();
                }
            }
        } finally {
            if (com.belvovio.parser.internal.c.a.s.internal.fv.f.d(bookmarkIterator,
                    com.belvovio.parser.internal.c.a.s.ms.System.a_2.class)) {
                ((com.belvovio.parser.internal.c.a.s.ms.System.a_2) bookmarkIterator).dispose();
            }
        }
    }

    private void writeVersionInfo() {
        gYC().hhN().remove("AS_TITLE");
        gYC().hhN().R("AS_TITLE", "Aspose.Slides for Java");
        gYC().hhN().remove("AS_VERSION");
        gYC().hhN().R("AS_VERSION", "23.3");
        gYC().hhN().remove("AS_RELEASE_DATE");
        gYC().hhN().R("AS_RELEASE_DATE", "2023.03.31");
        gYC().hhN().remove("AS_OS");
        gYC().hhN().R("AS_OS", com.belvovio.parser.internal.c.a.s.ms.System.t.jCz().toString());
    }

    /**
     * Initializes a new instance of the class.
     */
    public Presentation() {
        this(new kA());
    }

    /**
     * Initializes a new instance of the class.
     *
     * @param loadOptions The load options.
     */
    public Presentation(kA loadOptions) {
        this(loadOptions, null);

        vV.c(this);
        writeVersionInfo();

        com.belvovio.parser.internal.c.a.s.internal.workbook.Y.jrc().il(1);
    }

    /**
     * Initializes a new instance of the class.
     *
     * @param loadOptions Loading options.
     */
    Presentation(kA loadOptions, Ml document) {
        this.parentDocument = document;
        if (null == loadOptions) {
            loadOptions = new kA();
        } else {
            setTag(loadOptions.hsW());
        }

        options = loadOptions;
        styleContainer = new Cd(options);
        fontManager = new Ne();

        if (com.belvovio.parser.internal.c.a.s.internal.lu.bV.iWz() != null) {
            com.belvovio.parser.internal.c.a.s.internal.lu.bV.iWz().gVy();
        }

        documentContext = new bN(styleContainer, fontManager.hkE(), this);

        layoutIndex = new com.belvovio.parser.internal.c.a.s.internal.dt.a_2<com.belvovio.parser.internal.c.a.s.internal.ve.b, com.belvovio.parser.internal.c.a.s.internal.ve.d>(com.belvovio.parser.internal.c.a.s.internal.ve.b.class,
                com.belvovio.parser.internal.c.a.s.internal.ve.d.class);
        shapeIndex = new com.belvovio.parser.internal.c.a.s.internal.dt.a_2<com.belvovio.parser.internal.c.a.s.internal.ve.b, com.belvovio.parser.internal.c.a.s.internal.ve.d>(com.belvovio.parser.internal.c.a.s.internal.ve.b.class,
                com.belvovio.parser.internal.c.a.s.internal.ve.d.class);
        referenceCounts = new com.belvovio.parser.internal.chart.render.Collections.Generic.b<com.belvovio.parser.internal.c.a.s.internal.ve.b, Integer>();

        cZ resourceOptions = loadOptions.hsR();
        final boolean createDefaultResourceService = !resourceOptions.gZl();
        com.belvovio.parser.internal.c.a.s.internal.mv.g tempService = createDefaultResourceService
                ? new com.belvovio.parser.internal.c.a.s.internal.mv.g()
                : new com.belvovio.parser.internal.c.a.s.internal.mv.g(resourceOptions.gZm());
        com.belvovio.parser.internal.c.a.s.internal.mv.b managerOptions = new com.belvovio.parser.internal.c.a.s.internal.mv.b(tempService);
        managerOptions.nx(createDefaultResourceService);
        managerOptions.iD(resourceOptions.gZn());
        reader = new com.belvovio.parser.internal.c.a.s.internal.mv.d(managerOptions);

        documentSettings = new aX(this);
        sectionList = new aZ(this);

        slideMasterCache = new jX(this);
        animationSet = new m_2(this);
        commentsList = new oa(this);

        slides = new mW(this);
        imageCache = new mF(this);
        styleSheets = new bT(this);
        shapes = new kI(this);

        slideLayouts = new aO(this);
        transitionsRegistry = new bg(this);
        effectManager = new Oh(this);
        colorScheme = new oS(this);

        // Assign current instance of presentation an unique ID.
        synchronized (com.belvovio.parser.internal.c.a.s.ms.System.k.iH(idSequence).getSyncRoot()) {
            instanceId = idSequence[0]++;
            idCounter = com.belvovio.parser.internal.c.a.s.internal.fv.f.aV(instanceId, 10) << 32;
        }

        tableStyles = new nK(this);
        documentInfo = new bh(this);

        getSettings2().a(new xk(this));

        notesMaster = new kK(this);
        encryptionHelper = new mr(this);
        metadataHelper = new nc(this);
        this.setLoadingState(new mZ(this, null));
    }

    /**
     * Sequence used to generate presentation instance ID.
     */
    private static final long[] idSequence = new long[]{0};

    /**
     * @param stream Input stream of the presentation.
     * @param loadOptions Load options.
     */
    public Presentation(InputStream stream, kA loadOptions) {
        this(com.belvovio.parser.internal.io.streams.A.aj(stream), loadOptions);
    }

    Presentation(com.belvovio.parser.internal.io.streams.A stream, kA loadOptions) {
        this(loadOptions, null);
        try {
            documentContext.hkE().nx(true);
            loadStream(stream, false);
        } catch (com.belvovio.parser.internal.c.a.s.internal.xo.as e) {
            throw new mf("Presentation reading aborted.", e);
        } finally {
            documentContext.hkE().nx(false);
        }
    }

    private void loadStream(com.belvovio.parser.internal.io.streams.A stream, boolean slidesOnly) {
        if (stream == null) {
            throw new com.belvovio.parser.internal.c.a.s.exceptions.e("stream");
        }

        pendingLoad = reader.I(stream);
        com.belvovio.parser.internal.io.streams.A targetStream = pendingLoad.hOk();

        // Verifies the integrity of the stream.
        try {
            if (targetStream.getLength() == 0) {
                throw new com.belvovio.parser.internal.c.a.s.exceptions.d(
                        "The stream is empty.", "stream");
            } else if (targetStream.getPosition() == targetStream.getLength()) {
                throw new com.belvovio.parser.internal.c.a.s.exceptions.d(
                        "The presentation stream position is set to the end of stream. For properly loading set the stream.Position to the stream beginning.",
                        "stream");
            }

            com.belvovio.parser.internal.c.a.s.ms.System.ae timer = com.belvovio.parser.internal.c.a.s.ms.System.ae.hjF().hhG();

            try {
                boolean isZipFormat = false;

                // Peek the first byte: a zip package starts with 'P' (0x50).
                int v = targetStream.readByte();

                if (v > 0) {
                    targetStream.seek(-1, 1);
                    isZipFormat = v == 0x50;
                }

                if (isZipFormat) {
                    loadFromSeekable(targetStream, slidesOnly);
                } else // Try load alternative xml format.
                {
                    if (isOdpXml(targetStream)) {
                        // This is Open Document Presentation as xml format.
                        loadXml(targetStream);
                    } else {
                        // Try to load a PowerPoint binary file.
                        com.belvovio.parser.internal.c.a.s.internal.d4.i fileSystem = pb.l(targetStream);
                        com.belvovio.parser.internal.c.a.s.internal.d4.j entry = ((com.belvovio.parser.internal.c.a.s.internal.d4.j) fileSystem.hWH().Oy("PowerPoint Document"));

                        if (entry != null) {
                            if (com.belvovio.parser.internal.c.a.s.internal.ek.eW.b(fileSystem, entry) ||
                                    com.belvovio.parser.internal.c.a.s.internal.ek.eW.g(fileSystem)) {
                                loadEncryptedDocument(fileSystem, entry);
                                loadFileSystem(fileSystem);
                            } else {
                                loadFileSystem(fileSystem);
                            }
                        } else {
                            // No PowerPoint Document stream: check for an encrypted package.
                            boolean isEncrypted = !options.hnG() &&
                                    options.hbi();

                            if (!isEncrypted) {
                                isEncrypted = com.belvovio.parser.internal.c.a.s.internal.ek.eW.g(fileSystem);
                            }

                            if (isEncrypted) {
                                loadEncrypted(targetStream);
                            } else {
                                loadFileSystem(fileSystem);
                            }
                        }
                    }
                }

                double loadTime = Xd.a(timer.hhG(), targetStream);
                double costPerSecond = 20;
                long costPerLoad = 1;

                if (loadTime > costPerSecond) {
                    costPerLoad += com.belvovio.parser.internal.c.a.s.internal.fv.f.aU(com.belvovio.parser.internal.c.a.s.ms.System.r.gR((loadTime - costPerSecond) / costPerSecond), 14);
                }

                com.belvovio.parser.internal.c.a.s.internal.workbook.Y.jrc().il(costPerLoad);
            } catch (com.belvovio.parser.internal.exceptions2.I opex) {
                Xd.v(timer.hhG());
            } catch (mf exception) {
                if (!isAbortCause(exception)) {
                    Xd.v(timer.hhG());
                    throw exception;
                }
            } catch (com.belvovio.parser.internal.c.a.s.internal.zs.bj exception) {
                if (!isAbortCause(exception)) {
                    Xd.v(timer.hhG());
                    throw exception;
                }
            } catch (RuntimeException exception) {
                Xd.v(timer.hhG());
                throw exception;
            }
        } finally {
            if (targetStream != null) {
                targetStream.dispose();
            }
        }
    }

    private static boolean isAbortCause(com.belvovio.parser.internal.c.a.s.exceptions.p loadFailure) {
        for (Throwable current = loadFailure.getInnerException(); current != null; current = current.getCause()) {
            if (com.belvovio.parser.internal.c.a.s.internal.fv.f.F(current,
                    com.belvovio.parser.internal.exceptions2.I.class)) {
                return true;
            }
        }

        return false;
    }

    private void loadEncrypted(com.belvovio.parser.internal.io.streams.A targetStream) {
        // Pass the password to the encryption helper
        encryptionHelper.Nu(options.getPassword());
        encryptionHelper.a(targetStream);
        com.belvovio.parser.internal.c.a.s.internal.q3.i decryptedPptxStream = FZ.f(targetStream, options.getPassword());
        decryptedPptxStream.seek(0, 0);
        com.belvovio.parser.internal.c.a.s.internal.q3.i _this = decryptedPptxStream;

        try {
            com.belvovio.parser.internal.c.a.s.internal.mv.l stream = reader.I(decryptedPptxStream);

            try {
                loadFromSeekable(stream.hOk(), false);
            } finally {
                if (stream != null) {
                    stream.dispose();
                }
            }
        } finally {
            if (_this != null) {
                _this.dispose();
            }
        }
    }

    private void loadFromSeekable(com.belvovio.parser.internal.io.streams.A seekableStream, boolean slidesOnly) {
        if (seekableStream == null) {
            throw new com.belvovio.parser.internal.c.a.s.exceptions.e(
                    "seekableStream");
        }

        if (!seekableStream.canSeek()) {
            throw new com.belvovio.parser.internal.c.a.s.exceptions.z();
        }

        try {
            loading = true;

            if (slidesOnly) {
                new CM().a(this, seekableStream, parentDocument, (kf) options.hsT());
            } else {
                if (!Ip.z(seekableStream)) {
                    seekableStream.setPosition(0);
                    new Om().a(this, seekableStream, (kf) options.hsT());
                    refreshRenderers();
                } else {
                    seekableStream.setPosition(0);

                    vV.c(this);

                    Ip reader = new Ip();
                    reader.a(this, seekableStream, (kf) options.hsT(), false);
                }
            }

            writeVersionInfo();
        } finally {
            loading = false;

            mj props = (mj) this.hpn();
            props.gVy();
        }
    }

    private void loadXml(com.belvovio.parser.internal.io.streams.A seekableStream) {
        if (seekableStream == null) {
            throw new com.belvovio.parser.internal.c.a.s.exceptions.e(
                    "seekableStream");
        }

        if (!seekableStream.canSeek()) {
            throw new com.belvovio.parser.internal.c.a.s.exceptions.z();
        }

        try {
            loading = true;

            seekableStream.setPosition(0);

            vV.c(this);

            Ip reader = new Ip();
            reader.a(this, seekableStream, (kf) options.hsT(), true);
            writeVersionInfo();
        } finally {
            loading = false;

            mj props = (mj) this.hpn();
            props.gVy();
        }
    }

    private void loadFileSystem(com.belvovio.parser.internal.c.a.s.internal.d4.i fileSystem) {
        if (fileSystem == null) {
            throw new com.belvovio.parser.internal.c.a.s.exceptions.e("fileSystem");
        }

        try {
            loading = true;
            new pb(this).a(fileSystem, (kf) options.hsT());
            refreshRenderers();
            writeVersionInfo();
        } finally {
            loading = false;

            mj props = (mj) hpn();
            props.gVy();
        }
    }

    private void loadEncryptedDocument(com.belvovio.parser.internal.c.a.s.internal.d4.i fileSystem, com.belvovio.parser.internal.c.a.s.internal.d4.j entry) {
        byte[] pptStreamData = entry.hOp();
        com.belvovio.parser.internal.c.a.s.internal.q3.i targetStream = new com.belvovio.parser.internal.c.a.s.internal.q3.i(pptStreamData);

        try {
            int value = 0;
            com.belvovio.parser.internal.c.a.s.internal.ek.ew headerRecord = (com.belvovio.parser.internal.c.a.s.internal.ek.ew) com.belvovio.parser.internal.c.a.s.internal.ek.eW.a(targetStream, com.belvovio.parser.internal.c.a.s.internal.ek.bd.e(fileSystem).hjC() & 0xFFFFFFFFL, null);

            // Encryption header record should follow after the header.
            long offset = headerRecord.hcZ();

            com.belvovio.parser.internal.c.a.s.internal.ek.ex encodeHeader = (com.belvovio.parser.internal.c.a.s.internal.ek.ex) com.belvovio.parser.internal.c.a.s.internal.ek.eW.a(targetStream, offset, null);
            boolean[] output = new boolean[] {false};
            com.belvovio.parser.internal.c.a.s.internal.ek.ct.a(fileSystem, pptStreamData, headerRecord, encodeHeader, options.getPassword(), getOptions().hnG(), output);

            boolean isReadonly = output[0];
            encryptionHelper.Nu(options.getPassword());
        } finally {
            if (targetStream != null) {
                targetStream.dispose();
            }
        }
    }

    /**
     * Specifies that the stream is odp xml or not.
     *
     * @param stream The stream.
     * @return True if it is, False otherwise.
     */
    static boolean isOdpXml(com.belvovio.parser.internal.io.streams.A stream) {
        // Read first 90 bytes and compare with xml string.
        int headerLength = 90;

        if (stream.getLength() < headerLength) {
            return false;
        }

        byte[] hData = new byte[headerLength];
        stream.read(hData, 0, headerLength);
        // Rewind to the original position.
        stream.seek(-headerLength, 1);
        String strReadBytes = com.belvovio.parser.internal.c.a.s.internal.fb.j.ifc().iG(hData);

        // Remove redundant data if contains.
        if (strReadBytes.indexOf("<") > 0) {
            strReadBytes = strReadBytes.substring(strReadBytes.indexOf("<"));
        }

        // Check for an xml declaration.
        if (!com.belvovio.parser.internal.c.a.s.ms.System.ag.eP(strReadBytes, "<?xml version=\"1.0\"")) {
            return false;
        }

        if (!com.belvovio.parser.internal.c.a.s.ms.System.ag.fU(strReadBytes, "office:document")) {
            return false;
        }

        return true;
    }

    private void refreshRenderers() {
        Iterator slideIterator = slideLayouts.gVk();
        try {
            while (slideIterator.hasNext()) {
                ((aP) ((aN) slideIterator.next()).hgS()).gVy();
            }
        } finally {
            if (com.belvovio.parser.internal.c.a.s.internal.fv.f.d(slideIterator,
                    com.belvovio.parser.internal.c.a.s.ms.System.a_2.class)) {
                ((com.belvovio.parser.internal.c.a.s.ms.System.a_2) slideIterator).dispose();
            }
        }
    }

    /**
     * Reads document summary.
     */
    final void readSummaryInfo(com.belvovio.parser.internal.c.a.s.internal.d4.i fileSystem) {
        com.belvovio.parser.internal.c.a.s.internal.xo.ax si = null;
        com.belvovio.parser.internal.c.a.s.internal.xo.ax dsi = null;

        try {
            // Read Summary Info.
            com.belvovio.parser.internal.c.a.s.internal.q3.i si_stream = new com.belvovio.parser.internal.c.a.s.internal.q3.i(
                    ((com.belvovio.parser.internal.c.a.s.internal.d4.j) fileSystem.hWH().Oy(
                            "\u0005SummaryInformation")).hOp());

            try {
                si = new com.belvovio.parser.internal.c.a.s.internal.xo.ax(si_stream);
                si_stream.close();
            } finally {
                if (si_stream != null) {
                    si_stream.dispose();
                }
            }
        } catch (RuntimeException ex) {
            // Some of the summary items is missed, just skip it.
            com.belvovio.parser.internal.c.a.s.internal.xo.ay.k(ex);
        }

        try {
            // Read Document Summary Info.
            com.belvovio.parser.internal.c.a.s.internal.q3.i dsi_stream = new com.belvovio.parser.internal.c.a.s.internal.q3.i(
                    ((com.belvovio.parser.internal.c.a.s.internal.d4.j) fileSystem.hWH().Oy(
                            "\u0005DocumentSummaryInformation")).hOp());

            try {
                dsi = new com.belvovio.parser.internal.c.a.s.internal.xo.ax(dsi_stream);
            } finally {
                if (dsi_stream != null) {
                    dsi_stream.dispose();
                }
            }
        } catch (RuntimeException ex) {
            // Some of the summary items is missed, just skip it.
            com.belvovio.parser.internal.c.a.s.internal.xo.ay.k(ex);
        }

        final ph siInfos = new ph(dsi, si);

        // Read SummaryInfo data (Title, Company,...)
        documentInfo = new bh(this);
        documentInfo.setAuthor(siInfos.hbj());
        documentInfo.setCategory(siInfos.hcJ());
        documentInfo.setComments(siInfos.hbl());
        documentInfo.setCompany(siInfos.hcI());
        documentInfo.a(siInfos.hBr().jCF());
        documentInfo.setKeywords(siInfos.gZt());
        documentInfo.b(siInfos.hBp().jCF());
        documentInfo.setLastSavedBy(siInfos.gVh());
        documentInfo.c(siInfos.hBs().jCF());
        documentInfo.setManager(siInfos.hcH());
        documentInfo.setNameOfApplication(siInfos.hcK());
        documentInfo.setRevisionNumber(siInfos.hBt());
        documentInfo.setSubject(siInfos.hkO());
        documentInfo.Na(siInfos.hcL());
        documentInfo.setTitle(siInfos.hbq());
        documentInfo.a(siInfos.hBq().jCt());
        documentInfo.setHyperlinkBase(siInfos.hcO());
    }

    @Override
    public final if_ hpo() {
        return encryptionHelper;
    }

    @Override
    public final iN hpp() {
        return slides;
    }

    @Override
    public final iv hpq() {
        return imageCache;
    }

    @Override
    public final iR hpr() {
        return metadataHelper;
    }

    @Override
    public final hm hps() {
        return extensionList;
    }

    @Override
    public final fu hpt() {
        return styleSheets;
    }

    @Override
    public final gA hpu() {
        return shapes;
    }

    @Override
    public final gy hpv() {
        return effectManager;
    }

    public final gv getColorScheme() {
        return colorScheme;
    }

    @Override
    public final fk hpw() {
        return documentContext;
    }

    @Override
    public final jv hpx() {
        return tableStyles;
    }

    @Override
    public final ed hpy() {
        return slideLayouts;
    }

    @Override
    public final ew hpz() {
        return documentInfo;
    }

    @Override
    public final fP hpA() {
        return slideMasterCache;
    }

    @Override
    public final cB hpB() {
        return animationSet;
    }

    @Override
    public final jP hpC() {
        return commentsList;
    }

    @Override
    public final ev hpI() {
        return transitionsRegistry;
    }

    @Override
    public final em gYC() {
        return documentSettings;
    }

    /**
     * Returns the section list.
     */
    final aZ getSections() {
        return sectionList;
    }

    public final fO getSlideSettings() {
        if (slideSettings == null) {
            slideSettings = new ci(this);
        }

        return slideSettings;
    }

    @Override
    public final jR hpG() {
        if (presentationSettings == null) {
            presentationSettings = new oc(this);
        }

        return presentationSettings;
    }

    /**
     * counter for record id
     */
    private int lastAllocatedId = -1;

    /**
     * Reserved record ids
     */
    private final com.belvovio.parser.internal.chart.render.Collections.Generic.b<Long, Object> idReservations = new com.belvovio.parser.internal.chart.render.Collections.Generic.b<Long, Object>();

    final long nextCounter() {
        synchronized (this) {
            return idCounter++;
        }
    }

    final mV createSlideContext() {
        mV result = La.e(this);
        result.hxQ().il(getSettings2().hVr());
        return result;
    }

    @Override
    public final int hpE() {
        checkNotDisposed();
        return pageCount;
    }

    /**
     * The current theme settings.
     */
    final xk getThemeSettings() {
        return getSettings2().jyc();
    }

    private boolean disposed = false;

    @Override
    public final gC hpF() {
        checkNotDisposed();

        return notesMaster;
    }

    final void setNotesMaster(gC value) {
        notesMaster = (kK) value;
    }

    final RY createPageWriter() {
        return new RY((bN) hpw());
    }

    final com.belvovio.parser.internal.c.a.s.internal.mv.d getReader() {
        return reader;
    }

    /**
     * Disposes presentation.
     */
    @Override
    public final void dispose() {
        releaseResources(true);
        com.belvovio.parser.internal.c.a.s.ms.System.T.hE(this);
    }

    private void releaseResources(boolean disposing) {
        if (disposed) {
            return;
        }

        if (disposing) {
            // Get rid of managed resources.
            pendingItems.clear();

            if (reader != null) {
                reader.dispose();
                reader = null;
            }

            if (loadedStream != null) {
                loadedStream.dispose();
                loadedStream = null;
            }

            com.belvovio.parser.internal.c.a.s.internal.lu.bV.iWz().gVy();

            styleContainer.jvX().dispose();
            styleContainer.hgc();
            com.belvovio.parser.internal.c.a.s.internal.fontnames.T.hOJ().hgc();
            styleContainer.gVJ();

            disposeDrawingResources();

            pendingLoad = null;
            if (slides != null) {
                Iterator masterIterator = slides.gVk();
                while (masterIterator.hasNext()) {
                    iM master = (iM) masterIterator.next();
                    if (master != null && master.gYx() != null) {
                        master.gYx().clear();
                        ((D) master).rfx = null;
                    }
                }

                slides.gVy();
            }
            styleSheets.gVy();
            if (shapes != null) {
                Iterator layoutIterator = shapes.gVk();
                while (layoutIterator.hasNext()) {
                    gz layout = (gz) layoutIterator.next();
                    Iterator shapeIterator = layout.gYx().gVk();
                    while (shapeIterator.hasNext()) {
                        iB shape = (iB) shapeIterator.next();
                        if (shape instanceof cd) {
                            ((cd) shape).rsG.clear();
                        }
                    }
                    ((D) layout).rfx = null;
                }

                shapes.gVy();
            }

            imageCache.clear();
            reader = null;
            slideMasterCache.gZN();
            animationSet.gUP();
            commentsList.gUP();
            transitionsRegistry.clear();
            documentSettings.gVy();
            sectionList.clear();
            tableStyles = null;
            notesMaster = null;
            slideLayouts = null;
            documentProperties = null;
            documentInfo = null;
            cachedShapes.clear();
            slideSettings = null;
            presentationSettings = null;
            settingsStore = null;
            renderState = null;
            layoutState = null;
            contextProvider = null;
            activeContext = null;

            styleContainer.hgc();
            styleContainer.gVJ();

            shapeIndex.gWq();
            layoutIndex.gWq();

            if (referenceCounts != null) {
                referenceCounts.clear();
            }
            AS.gVy();

            pF.hvN();
        }

        disposed = true; // Now everything is released, mark as disposed.
    }

    private void checkNotDisposed() {
        if (disposed) {
            throw wf.hJf();
        }
    }

    @Override
    public final hW gXb() {
        return this;
    }

    /**
     * Translate all presentation items by [x, y, z].
     *
     * @param x The x coordinate of the vector of translation.
     * @param y The y coordinate of the vector of translation.
     * @param z The z coordinate of the vector of translation.
     */
    final void translate(float x, float y, float z) {
        // Iterate shapes.
        Iterator shapeIterator = hpu().gVk();
        try {
            while (shapeIterator.hasNext()) {
                kH shape = (kH) shapeIterator.next();

                // Translate outer shape.
                shape.p(x, y, z);

                // Translate interior shapes.
                Iterator interiorIterator = shape.hnP().gVk();
                try {
                    while (interiorIterator.hasNext()) {
                        ((ki) interiorIterator.next()).p(x, y, z);
                    }
                } finally {
                    if (com.belvovio.parser.internal.c.a.s.internal.fv.f.d(interiorIterator,
                            com.belvovio.parser.internal.c.a.s.ms.System.a_2.class)) {
                        ((com.belvovio.parser.internal.c.a.s.ms.System.a_2) interiorIterator).dispose();
                    }
                }
            }
        } finally {
            if (com.belvovio.parser.internal.c.a.s.internal.fv.f.d(shapeIterator,
                    com.belvovio.parser.internal.c.a.s.ms.System.a_2.class)) {
                ((com.belvovio.parser.internal.c.a.s.ms.System.a_2) shapeIterator).dispose();
            }
        }

        if ((kG) hpv().hnK() != null) {
            ((kG) hpv().hnK()).hsy();
        }

        // Translate slides.
        Iterator slideIterator = hpp().gVk();
        try {
            while (slideIterator.hasNext()) {
                ((mV) slideIterator.next()).p(x, y, z);
            }
        } finally {
            if (com.belvovio.parser.internal.c.a.s.internal.fv.f.d(slideIterator,
                    com.belvovio.parser.internal.c.a.s.ms.System.a_2.class)) {
                ((com.belvovio.parser.internal.c.a.s.ms.System.a_2) slideIterator).dispose();
            }
        }
    }

    /**
     * Scales all presentation items by [x, y].
     *
     * @param x The scale factor along the x-axis.
     * @param y The scale factor along the y-axis.
     */
    final void scale(float x, float y) {
        // Iterate shapes.
        Iterator shapeIterator = hpu().gVk();

        try {
            while (shapeIterator.hasNext()) {
                ((kH) shapeIterator.next()).aX(x, y);
            }
        } finally {
            if (com.belvovio.parser.internal.c.a.s.internal.fv.f.d(shapeIterator,
                    com.belvovio.parser.internal.c.a.s.ms.System.a_2.class)) {
                ((com.belvovio.parser.internal.c.a.s.ms.System.a_2) shapeIterator).dispose();
            }
        }

        // Scale slides.
        Iterator slideIterator = hpp().gVk();
        try {
            while (slideIterator.hasNext()) {
                ((mV) slideIterator.next()).aX(x, y);
            }
        } finally {
            if (com.belvovio.parser.internal.c.a.s.internal.fv.f.d(slideIterator,
                    com.belvovio.parser.internal.c.a.s.ms.System.a_2.class)) {
                ((com.belvovio.parser.internal.c.a.s.ms.System.a_2) slideIterator).dispose();
            }
        }
    }

    /**
     * Gets the shape cache.
     */
    final com.belvovio.parser.internal.c.a.s.internal.dt.a_2<com.belvovio.parser.internal.c.a.s.internal.ve.b, com.belvovio.parser.internal.c.a.s.internal.ve.d> getShapeIndex() {
        return shapeIndex;
    }

    /**
     * Gets the layout cache.
     */
    final com.belvovio.parser.internal.c.a.s.internal.dt.a_2<com.belvovio.parser.internal.c.a.s.internal.ve.b, com.belvovio.parser.internal.c.a.s.internal.ve.d> getLayoutIndex() {
        return layoutIndex;
    }

    /**
     * Increments reference count for the specified key.
     *
     * @param key The key.
     * @return The updated reference count.
     */
    final int incrementReference(com.belvovio.parser.internal.c.a.s.internal.ve.b key) {
        if (!referenceCounts.containsKey(key)) {
            referenceCounts.addItem(key, Integer.valueOf(0));
        }

        referenceCounts.set_Item(key, referenceCounts.get_Item(key) + 1);
        return referenceCounts.get_Item(key);
    }

    /**
     * Stores the value in the layout cache and the shape cache.
     *
     * @param key    The layout cache key.
     * @param lkey   The shape cache key.
     * @param layout The value to store.
     */
    final void registerShape(com.belvovio.parser.internal.c.a.s.internal.ve.b key, com.belvovio.parser.internal.c.a.s.internal.ve.b lkey, com.belvovio.parser.internal.c.a.s.internal.ve.d layout) {
        layoutIndex.U(key, layout);
        shapeIndex.U(lkey, layout);
    }
}
