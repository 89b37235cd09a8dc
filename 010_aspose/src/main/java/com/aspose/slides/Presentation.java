package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.binary.BinaryDocument;
import com.aspose.slides.binary.BinaryException;
import com.aspose.slides.binary.ProductInfo;
import com.aspose.slides.binary.StreamWrapper;
import com.aspose.slides.binary.Utilities;
import com.aspose.slides.binaryio.archive.EntryList;
import com.aspose.slides.binaryio.archive.EntryStream;
import com.aspose.slides.compoundfile.CompoundFile;
import com.aspose.slides.compoundfile.SectorStream;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.ColorValue;
import com.aspose.slides.p6a2feef8.convert.DateValue;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace;
import com.aspose.slides.internal.system.drawing.ImageSize;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.LineSource;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.PathUtils;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.runtime.convert.resources.ResourceLoader;
import com.aspose.slides.ms.convert.text.CodePageEncoding;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.util.Date;
import java.util.Iterator;

public final class Presentation implements IPresentation
{
    static final String resourcePath = "com/aspose/slides/resources/";

    int sourceFormat = 1;
    private ProtectionManager protectionManager;
    private final SlideCollection slides;
    private final GlobalLayoutSlideCollection layoutSlides;
    private final MasterSlideCollection masters;
    private MasterNotesManager masterNotesManager;
    private MasterHandoutManager masterHandoutManager;
    private ImageCollection images;
    private AudioCollection audios;
    private IVideoCollection videos;
    private SlideSize slideSize;
    private CustomData customData;
    TextStyle defaultTextStyle;
    private MasterTheme masterTheme;
    CommentAuthorCollection commentAuthors;
    private HeaderFooterManager headerFooterManager;
    private DocumentProperties documentProperties;
    private byte[] vbaProject;

    private long presentationId;
    private long serialCounter;

    Dictionary<Long, SoftReference> softRefCache = new Dictionary<Long, SoftReference>();

    boolean hasAllocatedIds()
    {
        if (maxId == null)
            maxId = -1;
        return maxId != -1;
    }


    Integer maxId;

    long nextId()
    {
        if (maxId == null)
            maxId = -1;

        usedIds.addItem((long)(maxId = (maxId+1)), null);
        return maxId;
    }

    long reserveId(long id)
    {
        if (maxId == null)
            maxId = -1;

        if ((id & 0xFFFFFFFFL) > maxId)
        {
            maxId = (int)(id & 0xFFFFFFFFL);
            usedIds.addItem(id, null);
            return id;
        }
        return usedIds.containsKey(id) ? nextId() : id;
    }


    private final Dictionary<Long, Object> usedIds = new Dictionary<Long, Object>();

    static final IParagraphFormat defaultParagraphFormat = new ParagraphFormat( null );

    static
    {
        defaultParagraphFormat.setMarginLeft(0);
        defaultParagraphFormat.setMarginRight(0);
        defaultParagraphFormat.setIndent(0);
        defaultParagraphFormat.getBullet().setHeight( 100 );
        defaultParagraphFormat.getBullet().setNumberedBulletStartWith( ( short ) 1 );
        defaultParagraphFormat.setAlignment( 0 );
        defaultParagraphFormat.getBullet().setType( ( byte ) 0 );
        defaultParagraphFormat.setDefaultTabSize( 72 );
        defaultParagraphFormat.setEastAsianLineBreak( ( byte ) 0 );
        defaultParagraphFormat.setFontAlignment( 0 );
        defaultParagraphFormat.setHangingPunctuation( ( byte ) 1 );
        defaultParagraphFormat.getBullet().isBulletHardColor( ( byte ) 0 );
        defaultParagraphFormat.getBullet().isBulletHardFont( ( byte ) 0 );
        defaultParagraphFormat.setLatinLineBreak( ( byte ) 0 );
        defaultParagraphFormat.setRightToLeft( ( byte ) 0 );
        defaultParagraphFormat.setSpaceAfter( 0 );
        defaultParagraphFormat.setSpaceBefore( 0 );
        defaultParagraphFormat.setSpaceWithin( 100 );
        defaultParagraphFormat.getDefaultPortionFormat().setFontHeight( 18 );
        defaultParagraphFormat.getDefaultPortionFormat().getFillFormat().setFillType( ( byte ) 1 );
        defaultParagraphFormat.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor( 12 );
        defaultParagraphFormat.getDefaultPortionFormat().setEscapement( 0 );
        defaultParagraphFormat.getDefaultPortionFormat().setKerningMinimalSize( 12 );
        defaultParagraphFormat.getDefaultPortionFormat().setComplexScriptFont( new FontData( "Arial" ) );
        defaultParagraphFormat.getDefaultPortionFormat().setEastAsianFont( new FontData( "Arial" ) );
        defaultParagraphFormat.getDefaultPortionFormat().setLatinFont( new FontData( "Arial" ) );
        defaultParagraphFormat.getDefaultPortionFormat().setSymbolFont( new FontData( "Wingdings" ) );
        defaultParagraphFormat.getDefaultPortionFormat().setFontBold( ( byte ) 0 );
        defaultParagraphFormat.getDefaultPortionFormat().setFontItalic( ( byte ) 0 );
        defaultParagraphFormat.getDefaultPortionFormat().setFontUnderline( 0 );
        defaultParagraphFormat.getDefaultPortionFormat().setHardUnderlineFill( ( byte ) 0 );
        defaultParagraphFormat.getDefaultPortionFormat().setHardUnderlineLine( ( byte ) 0 );
        defaultParagraphFormat.getDefaultPortionFormat().setKumimoji( ( byte ) 0 );
        defaultParagraphFormat.getDefaultPortionFormat().setProofDisabled( ( byte ) 0 );
        defaultParagraphFormat.getDefaultPortionFormat().setNormaliseHeight( ( byte ) 0 );
        defaultParagraphFormat.getDefaultPortionFormat().setStrikethroughType( 0 );
        defaultParagraphFormat.getDefaultPortionFormat().setTextCapType( 0 );
        defaultParagraphFormat.getDefaultPortionFormat().setSpacing( 0 );
    }

    private boolean loading = false;

    private LoadOptions loadOptions;

    LoadOptions getLoadOptions()
    {
        return loadOptions;
    }

    void setLoadOptions(LoadOptions value)
    {
        loadOptions = value;
    }

    // date and time reported by getCurrentDateTime
    private DateValue nativeProps = DateValue.now().defaultValue();

    DateValue getNativeProps()
    {
        return nativeProps;
    }

    @Override
    public Date getCurrentDateTime()
    {
        return DateValue.toDate(getNativeProps());
    }

    void applyNativeDateTime(DateValue value)
    {
        if (!DateValue.isEqual(nativeProps, value))
            markModified();

        (value).copyTo(nativeProps);
    }

    @Override
    public void setCurrentDateTime(Date value)
    {
        applyNativeDateTime(DateValue.fromDate(value));
    }

    private boolean updateSlideNumbers = true;

    @Override
    public boolean getUpdateSlideNumberFields()
    {
        return updateSlideNumbers;
    }

    @Override
    public void setUpdateSlideNumberFields(boolean value)
    {
        if (updateSlideNumbers != value)
            markModified();

        updateSlideNumbers = value;
    }

    private boolean updateDateTimes = false;

    @Override
    public boolean getUpdateDateTimeFields()
    {
        return updateDateTimes;
    }

    @Override
    public void setUpdateDateTimeFields(boolean value)
    {
        if (updateDateTimes != value)
            markModified();

        updateDateTimes = value;
    }

    private long modCount = 0;

    long getModCount()
    {
        return modCount;
    }

    boolean isLoading()
    {
        return loading;
    }

    private HyperlinkQueries hyperlinkQueries;
    private ViewProperties viewProperties;

    @Override
    public IHeaderFooterManager getHeaderFooterManager()
    {
        if (headerFooterManager == null)
        {
            headerFooterManager = new HeaderFooterManager(this);
            headerFooterManager.hasAllocatedIds();
        }

        return headerFooterManager;
    }

    private void setDefaultTags()
    {

        getTags().remove("AS_TITLE");
        getTags().add("AS_TITLE", ProductInfo.TITLE);
        getTags().remove("AS_VERSION");
        getTags().add("AS_VERSION", "14.6.0.0");
        getTags().remove("AS_RELEASE_DATE");
        getTags().add("AS_RELEASE_DATE", "2014.09.01");
        getTags().remove("AS_OS");

        getTags().remove("AS_NET");
    }

    public Presentation()
    {
        this(new LoadOptions());
    }

    public Presentation(LoadOptions loadOptions)
    {
        this(loadOptions, 1);
        PresentationDefaults.applyDefaults(this);
        setDefaultTags();
    }

    private static long[] idCounter = new long[] { 0 };

    private Presentation(LoadOptions loadOptions, int root)
    {
        if (loadOptions == null)
            loadOptions = new LoadOptions();
        this.loadOptions = loadOptions;
        customData = new CustomData();
        images = new ImageCollection(this);
        audios = new AudioCollection(this);
        videos = new VideoCollection(this);
        slides = new SlideCollection(this);
        layoutSlides = new GlobalLayoutSlideCollection(this);
        masters = new MasterSlideCollection(this);
        commentAuthors = new CommentAuthorCollection(this);
        masterNotesManager = new MasterNotesManager(this);
        masterHandoutManager = new MasterHandoutManager(this);

        final long[] rc = idCounter;
        synchronized ( ArrayUtil2.asSyncTarget(rc).getSyncRoot() )
        {
            presentationId = rc[0]++;
            serialCounter = (presentationId & 0xFFFFFFFFL) << 32;
        }

        defaultTextStyle = new TextStyle(null);
        documentProperties = new DocumentProperties();
        getContentState().setLayoutSet(new LayoutSet(this));
        masterTheme = new MasterTheme(this);
        protectionManager = new ProtectionManager(this);
    }


    private ContentState contentState = new ContentState();

    ContentState getContentState()
    {
        return contentState;
    }


    private ExportState exportState = new ExportState();

    ExportState getExportState()
    {
        return exportState;
    }

    Presentation(SeekableStream stream)
    {
        this(stream, new LoadOptions());
    }

    public Presentation(InputStream stream)
    {
        this(SeekableStream.fromJava(stream));
    }

    Presentation(SeekableStream stream, LoadOptions loadOptions)
    {
        this(loadOptions, 1);
        try
        {
            loadFromStream(stream);
        }
        catch (BinaryException ex)
        {
            throw new PptxReadException("Presentation reading aborted.", ex);

        }
    }

    public Presentation(InputStream stream, LoadOptions loadOptions)
    {
        this(SeekableStream.fromJava(stream), loadOptions);
    }

    public Presentation(String fileName)
    {
        this(fileName, new LoadOptions());
    }

    public Presentation(String fileName, LoadOptions loadOptions)
    {
        this(loadOptions, 1);

        FileStream stream = new FileStream(fileName, 3, 1, 1);
        try
        {
            loadFromStream(stream);
        }
        catch (BinaryException ex)
        {
            throw new PptxReadException("Presentation reading aborted.", ex);

        }
        finally
        {
            if (stream != null)
                stream.dispose();
        }
    }

    private void loadFromStream(SeekableStream stream)
    {
        if (loadOptions.getPassword() != null && !loadOptions.getOnlyLoadDocumentProperties())
        {
            protectionManager.encrypt(loadOptions.getPassword());
            protectionManager.readEncryptionInfo(stream);

            MemoryStream decrypted = EncryptedPresentationIO.readEncrypted(stream, loadOptions.getPassword());
            try
            {
                decrypted.seek(0, 0);
                loadPackage(decrypted);
            }
            finally
            {
                if (decrypted != null)
                    decrypted.dispose();
            }
        }
        else
            loadPackage(stream);
    }

    private void loadPackage(SeekableStream stream)
    {
        try
        {
            loading = true;
            SeekableStream rawStream = StreamWrapper.wrap(stream);
            if (isZipPackage(rawStream))
            {
                if (!OdpDocument.isOpenDocumentPresentation(rawStream))
                {
                    rawStream.setPosition(ValueConverter.toLong(0, 9));

                    new OdpPresentationReader().read(this, rawStream, loadOptions);
                    flushComments();
                }
                else
                {
                    rawStream.setPosition(ValueConverter.toLong(0, 9));
                    PresentationDefaults.applyDefaults(this);
                    importOdpDocument(new OdpDocument(rawStream));
                    setDefaultTags();
                }
            }
            else
            {
                new PresentationReader(this).deserialize(rawStream, loadOptions);
                flushComments();
            }
            setDefaultTags();
        }
        finally
        {
            loading = false;
            ((HeaderFooterManager)getHeaderFooterManager()).getValue();
        }
    }

    // a zip package starts with the letter 'P'
    static boolean isZipPackage(SeekableStream stream)
    {

        Trace.check(stream.canSeek());

        byte value = ValueConverter.toByte(stream.readByte(), 9);
        stream.seek(ValueConverter.toLong(-1, 9), 1);

        if (ValueConverter.toInt(Byte.valueOf(value), 6) == ValueConverter.toInt(Byte.valueOf(ValueConverter.toByte(Character.valueOf('P'), 4)), 6))
            return true;

        return false;
    }

    private void flushComments()
    {
        Iterator commentAuthor$iterator = commentAuthors.iterator();
        while (commentAuthor$iterator.hasNext())
        {
            CommentAuthor author = (CommentAuthor)commentAuthor$iterator.next();
            ((CommentCollection)(author.getComments())).flush();
        }
    }

    void readDocumentProperties(CompoundFile cf)
    {
        // get doc summary
        BinaryDocument doc = null;
        BinaryDocument doc2 = null;

        try
        {
            MemoryStream docstream;
            docstream = new MemoryStream(((SectorStream)cf.getRootEntry().findChild("\u0005SummaryInformation")).getBuffer());
            try
            {
                doc = new BinaryDocument(docstream);
                docstream.close();

            }
            finally
            {
                if (docstream != null)
                    docstream.dispose();
            }
        }
        catch (ParseException ex)
        {
            Utilities.logException(ex);
        }

        try
        {
            MemoryStream opsstream;
            opsstream = new MemoryStream(((SectorStream)cf.getRootEntry().findChild("\u0005DocumentSummaryInformation")).getBuffer());
            try
            {
                doc2 = new BinaryDocument(opsstream);

            }
            finally
            {
                if (opsstream != null)
                    opsstream.dispose();
            }
        }
        catch (ParseException ex)
        {
            Utilities.logException(ex);
        }

        PresentationProperties prop = new PresentationProperties(doc2, doc);

        documentProperties = new DocumentProperties();

        documentProperties.setAuthor(prop.getAuthor());
        documentProperties.setCategory(prop.getCategory());
        documentProperties.setComments(prop.getComments());
        documentProperties.setCompany(prop.getCompany());
        documentProperties.setCreatedValue(prop.getCreated().defaultValue());
        documentProperties.setKeywords(prop.getKeywords());
        documentProperties.setLastSavedValue(prop.getLastSaved().defaultValue());
        documentProperties.setLastSavedBy(prop.getLastSavedBy());
        documentProperties.setLastPrintedValue(prop.getLastPrinted().defaultValue());
        documentProperties.setManager(prop.getManager());
        documentProperties.setNameOfApplication(prop.getDocumentSection());
        documentProperties.setRevisionNumber(prop.getPropertyCount());
        documentProperties.setSubject(prop.getSubject());
        documentProperties.setApplicationTemplate(prop.getSlideCount());
        documentProperties.setTitle(prop.getTitle());
        documentProperties.setTotalEditingTime(ColorValue.toTicks(prop.getEditTime().getValue()));
        documentProperties.setHyperlinkBase(prop.getBinaryString());
    }

    OdpDocument odpDocument;

    void importOdpDocument(OdpDocument odp)
    {
        sourceFormat = 2;
        odpDocument = odp;
        getContentState().setCurrentSlideIndex(0);

        Utilities.trace("Start convert meta");
        if (odp.genericElement.applicationElement != null)
            getDocumentProperties().setNameOfApplication(odp.genericElement.applicationElement.getInnerText());

        if (odp.genericElement.createdElement != null)
            getDocumentProperties().setCreatedTime(DateValue.toDate(odp.genericElement.getCreatedDate()));

        if (odp.genericElement.authorElement != null)
            getDocumentProperties().setAuthor(odp.genericElement.authorElement.getInnerText());

        if (odp.genericElement.commentsElement != null)
            getDocumentProperties().setComments(odp.genericElement.commentsElement.getInnerText());

        if (odp.genericElement.keywordsElement != null)
            getDocumentProperties().setKeywords(odp.genericElement.keywordsElement.getInnerText());

        if (odp.genericElement.lastSavedByElement != null)
            getDocumentProperties().setLastSavedBy(odp.genericElement.lastSavedByElement.getInnerText());

        if (odp.genericElement.lastSavedElement != null)
            getDocumentProperties().setLastSavedTime(DateValue.toDate(odp.genericElement.getLastSavedDate()));

        if (odp.genericElement.lastPrintedElement != null)
            getDocumentProperties().setLastPrinted(DateValue.toDate(odp.genericElement.getLastPrintedDate()));

        if (odp.genericElement.revisionElement != null)
        {
            try
            {
                getDocumentProperties().setRevisionNumber(IntConverter.parse(odp.genericElement.revisionElement.getInnerText()));
            }
            catch (ParseException ex)
            {
                Utilities.logException(ex);
            }

        }

        if (odp.genericElement.subjectElement != null)
            getDocumentProperties().setSubject(odp.genericElement.subjectElement.getInnerText());

        if (odp.genericElement.titleElement != null)
            getDocumentProperties().setTitle(odp.genericElement.titleElement.getInnerText());

        if (odp.genericElement.totalTimeElement != null)
            getDocumentProperties().setTotalEditingTime(ColorValue.toTicks(odp.genericElement.getTotalTime().getValue()));

        slideSize.setSize(new SizeF(odp.stylesDocument.getSize()[0], odp.stylesDocument.getSize()[1]));
        slideSize.setOrientation(odp.stylesDocument.getSize()[2] == 0 ? 0 : 1);

        // Load images
        Iterator imageData$iterator = (odp.elements.iterator());

        while (imageData$iterator.hasNext())
        {
            ImageData image = (ImageData)imageData$iterator.next();

            images.addImage(new ImageData(image.source, odp));
        }

        //load master
        if (odp.stylesDocument.getMasterPages().length > 1)
        {
            for (int i = 1; i < odp.stylesDocument.getMasterPages().length; i++)
            {
                masters.addClone(masters.get_Item(0));
            }
        }

        for (int i = 0; i < odp.stylesDocument.getMasterPages().length; i++)
        {
            ((MasterSlide)(masters.get_Item(i))).loadFrom(odp.stylesDocument.getMasterPages()[i], odp);
        }

        //load slide

        if (odp.contentDocument.getSlidePages().length > 1)
        {
            for (int i = 1; i < odp.contentDocument.getSlidePages().length; i++)
            {
                slides.addClone(slides.get_Item(0));
            }
        }

        for (int i = 0; i < odp.contentDocument.getSlidePages().length; i++)
        {
            ((Slide)(slides.get_Item(i))).assignMasterLayout(odp.contentDocument.getSlidePages()[i], odp);
        }
    }

    private static final String odpExtension = ".odp";

    private static final char[] pathSeparators = { '/', '.' };

    void exportOdpPackage(EntryList entries)
    {
        SeekableStream stream = ResourceLoader.getInstance().openResource(StringHelper.join("com/aspose/slides/resources/", "template.odp"));
        {
            OdpDocument odp = new OdpDocument(stream);
            // save document properties
            odp.genericElement.setMetaValue(0, "Aspose.Slides");
            odp.genericElement.setMetaValue(8, DateValue.fromDate(getDocumentProperties().getCreatedTime()));
            odp.genericElement.setMetaValue(5, getDocumentProperties().getAuthor());
            odp.genericElement.setMetaValue(2, getDocumentProperties().getComments());
            odp.genericElement.setMetaValue(4, getDocumentProperties().getKeywords());
            odp.genericElement.setMetaValue(6, getDocumentProperties().getLastSavedBy());
            odp.genericElement.setMetaValue(9, DateValue.fromDate(getDocumentProperties().getLastSavedTime()));
            odp.genericElement.setMetaValue(10, DateValue.fromDate(getDocumentProperties().getLastPrinted()));
            odp.genericElement.setMetaValue(11, getDocumentProperties().getRevisionNumber());
            odp.genericElement.setMetaValue(3, getDocumentProperties().getSubject());
            odp.genericElement.setMetaValue(1, getDocumentProperties().getTitle());
            odp.genericElement.setMetaValue(12, ColorValue.fromTicks(getDocumentProperties().getTotalEditingTime()).getTicks());

            odp.stylesDocument.setPageSize((float
                                            )getSlideSize().getSize().getWidth(), (float)getSlideSize().getSize().getHeight(), getSlideSize().getOrientation() == 0 ? 0 : 1);

            //save master
            Iterator<IMasterSlide> iMasterSlide$iterator = getMasters().iterator();
            while (iMasterSlide$iterator.hasNext())
            {
                IMasterSlide master = iMasterSlide$iterator.next();
                ((MasterSlide)master).writeMaster(odp);
            }

            //save slides
            Iterator<ISlide> iSlide$iterator = getSlides().iterator();
            while (iSlide$iterator.hasNext())
            {
                ISlide slide = iSlide$iterator.next();
                ((Slide)slide).writeBackgroundShape(odp);
            }

            // copy image
            odp.writePictures();

            Dictionary<String, PackagePart> tmpParts=new Dictionary<String, PackagePart>(odp.parts.size());

            Iterator< PackagePart> parts$iterator = odp.parts.getValues().iterator();
            while (parts$iterator.hasNext())
            {
                PackagePart value = parts$iterator.next();
                if(value.name!=null)
                    tmpParts.addItem(value.name,value);
            }

            Iterator<KeyValuePair<String, PackagePart>> parts$enumerator = (tmpParts.iterator());
            while (parts$enumerator.hasNext()) {
                KeyValuePair<String, PackagePart> key = parts$enumerator.next();
                String part = key.getKey();
                PackagePart value = key.getValue();
                if (value.xmlPart != null) {
                    value.xmlPart.finish();


                    MemoryStream mem = new MemoryStream();

                    try {
                        LineSource writer = new LineSource(mem, CodePageEncoding.getUtf8Encoding());
                        writer.setMode(0);
                        value.xmlPart.writeTo(writer);
                        writer.close();

                        entries.addEntry(part, null, mem.toByteArray());

                    } finally {
                        if (mem != null)
                            mem.dispose();
                    }

                    } else if (StringHelper.indexOf(value.name, "manifest") > -1) {
                        MemoryStream mem = new MemoryStream();
                        try {
                            LineSource writer = new LineSource(mem, CodePageEncoding.getUtf8Encoding());
                            writer.setMode(1);
                            odp.outputPackage.writeTo(writer);
                            writer.close();

                            entries.addEntry(part, null, mem.toByteArray());

                        } finally {
                            if (mem != null)
                                mem.dispose();
                        }
                    } else if (value.data != null) {
                        entries.addEntry(part, null, value.data);
                    } else if (value.zipEntry != null) {
                        EntryStream entry = value.zipEntry.openInputStream();
                        try {
                            MemoryStream mem = new MemoryStream();
                            try {
                                int read;
                                byte[] buffer = new byte[4096];
                                while ((read = entry.read(buffer, 0, buffer.length)) > 0)
                                    mem.write(buffer, 0, read);
                                entries.addEntry(part, null, mem.toByteArray());
                            } finally {
                                if (mem != null)
                                    mem.dispose();
                            }
                        } finally {
                            if (entry != null)
                                entry.dispose();
                        }
                    }
                }
             }

    }

    void saveAsPptx(SeekableStream stream, int format, IPptxOptions options)
    {
        syncHeaderFooter();

        if (protectionManager.isOnlyDocumentPropertiesLoaded())
            throw new PptxException(StringHelper.join("If PPTX presentation is loaded with LoadOptions.OnlyLoadDocumentProperties ",
                "then saving this peresentation with modified document properties make no sense ",
                "because public document properties of a encrypted PPTX presentation are a secondary copy ",
                "of a base encrypted document properties. And we cannot modify encrypted document properties ",
                "without valid password."));

        if (!protectionManager.isEncrypted())
        {
            EntryList entries = new EntryList();
            try
            {
                new PptxSerializer().writePresentation(this, entries, format, options);
                entries.writeTo(stream);
            }
            finally
            {
                if (entries != null)
                    entries.dispose();
            }
        }
        else
        {
            MemoryStream temp = new MemoryStream();
            try
            {
                EntryList entries = new EntryList();
                try
                {
                    new PptxSerializer().writePresentation(this, entries, format, options);
                    entries.writeTo(temp);
                    temp.seek(0, 0);
                    PresentationProperties propertiesInfo = null;
                    if (!protectionManager.getEncryptDocumentProperties())
                        propertiesInfo = buildDocumentPropertiesInfo();
                    EncryptedPresentationIO.writeEncrypted(temp, protectionManager.getEncryptionPassword(), stream, propertiesInfo);
                }
                finally
                {
                    if (entries != null)
                        entries.dispose();
                }
            }
            finally
            {
                if (temp != null)
                    temp.dispose();
            }
        }
    }

    private PresentationProperties buildDocumentPropertiesInfo()
    {
        PresentationProperties documentProps = new PresentationProperties();
        if (!documentProperties.getCreatedValue().equals(DateValue.UNSET.defaultValue()))
            documentProps.setCreated(documentProperties.getCreatedValue().defaultValue());
        if (!documentProperties.getLastSavedValue().equals(DateValue.UNSET.defaultValue()))
            documentProps.setLastSaved(documentProperties.getLastSavedValue().defaultValue());
        if (!documentProperties.getLastPrintedValue().equals(DateValue.UNSET.defaultValue()))
            documentProps.setLastPrinted(documentProperties.getLastPrintedValue().defaultValue());
        if (!ColorValue.fromTicks(documentProperties.getTotalEditingTime()).isEqualTo(new ColorValue()))
            documentProps.setEditTime(ColorValue.fromTicks(documentProperties.getTotalEditingTime()).getTicks());

        documentProps.setAuthor(documentProperties.getAuthor());
        documentProps.setCategory(documentProperties.getCategory());
        documentProps.setComments(documentProperties.getComments());
        documentProps.setCompany(documentProperties.getCompany());
        documentProps.setKeywords(documentProperties.getKeywords());
        documentProps.setLastSavedBy(documentProperties.getLastSavedBy());
        documentProps.setManager(documentProperties.getManager());
        documentProps.setDocumentSection(documentProperties.getNameOfApplication());
        documentProps.setPropertyCount(documentProperties.getRevisionNumber());
        documentProps.setSubject(documentProperties.getSubject());
        documentProps.setSlideCount(documentProperties.getApplicationTemplate());
        documentProps.setTitle(documentProperties.getTitle());
        documentProps.setBinaryString(documentProperties.getHyperlinkBase());

        return documentProps;
    }

    private int packageKind(SeekableStream stream)
    {
        if (stream instanceof FileStream)
        {
            FileStream fs = (FileStream)stream;
            return PresentationFormats.getFormatByExtension(StringHelper.toLowerCase(PathUtils.getExtension(fs.getPath())), getContentState().getCurrentSlideIndex());
        }
        else
        {
            return getContentState().getCurrentSlideIndex();
        }
    }

    @Override
    public IProtectionManager getProtectionManager()
    {
        return protectionManager;
    }

    /**
     * Specifies whether the document properties are encrypted together with the presentation.
     **/
    @Deprecated
    public boolean getEncryptDocumentProperties()
    {
        return protectionManager.getEncryptDocumentProperties();
    }

    @Deprecated
    public void setEncryptDocumentProperties(boolean value)
    {
        protectionManager.setEncryptDocumentProperties(value);
    }

    /**
     * Indicates whether a presentation is encrypted or not.
     **/
    @Deprecated
    public boolean isEncrypted()
    {
        return protectionManager.isEncrypted();
    }

    /**
     * Returns true if this presentation is loaded with only document properties.
     **/
    @Deprecated
    public boolean isOnlyDocumentPropertiesLoaded()
    {
        return protectionManager.isOnlyDocumentPropertiesLoaded();
    }

    /**
     * Indicates whether a presentation is write-protected or not.
     **/
    @Deprecated
    public boolean isWriteProtected()
    {
        return protectionManager.isWriteProtected();
    }

    /**
     * Encrypts presentation with preset password.
     **/
    @Deprecated
    public void encrypt(String encryptionPassword)
    {
        protectionManager.encrypt(encryptionPassword);
    }

    /**
     * Removes encryption from this presentation.
     **/
    @Deprecated
    public void removeEncryption()
    {
        protectionManager.removeEncryption();
    }

    /**
     * Protect presentation with write protection password.
     **/
    @Deprecated
    public void setWriteProtection(String protectionPassword)
    {
        protectionManager.setWriteProtection(protectionPassword);
    }

    /**
     * Removes write protection from this presentation.
     **/
    @Deprecated
    public void removeWriteProtection()
    {
        protectionManager.removeWriteProtection();
    }

    String getLocalPath()
    {
        return PresentationFormats.getExtension(getContentState().getCurrentSlideIndex());
    }

    void setDirectory(String value)
    {
        String dot = ".";
        String ext;
        if (StringHelper.startsWith(value, dot))
            ext = value;
        else
            ext = StringHelper.join(dot, value);
        getContentState().setCurrentSlideIndex(PresentationFormats.getFormatByExtension(StringHelper.toLowerCase(ext), 0));
    }

    @Override
    public ISlideCollection getSlides()
    {
        return slides;
    }

    @Override
    public ISlideSize getSlideSize()
    {
        if (slideSize == null)
        {
            slideSize = new SlideSize();
        }
        return slideSize;
    }

    // slide size as kept by the content state
    SizeF getSlideSizeRaw()
    {
        return getContentState().getViewProperties();
    }

    @Override
    public IGlobalLayoutSlideCollection getLayoutSlides()
    {
        return layoutSlides;
    }

    @Override
    public IMasterSlideCollection getMasters()
    {
        return masters;
    }

    @Override
    public IMasterNotesSlideManager getMasterNotesSlideManager()
    {
        return masterNotesManager;
    }

    @Override
    public IMasterHandoutSlideManager getMasterHandoutSlideManager()
    {
        return masterHandoutManager;
    }

    @Override
    public ITextStyle getDefaultTextStyle()
    {
        return defaultTextStyle;
    }

    @Override
    public ICommentAuthorCollection getCommentAuthors()
    {
        return commentAuthors;
    }

    @Override
    public IDocumentProperties getDocumentProperties()
    {
        return documentProperties;
    }

    @Override
    public IImageCollection getImages()
    {
        return images;
    }

    @Override
    public IAudioCollection getAudios()
    {
        return audios;
    }

    @Override
    public IVideoCollection getVideos()
    {
        return videos;
    }

    /**
     * Gets collection of presentation tags
     **/
    @Deprecated
    public  ITagCollection getTags()
    {
        return customData.getTags();
    }

    @Override
    public ICustomData getCustomData()
    {
        return customData;
    }

    @Override
    public byte[] getVbaProject()
    {
        return vbaProject;
    }

    @Override
    public void setVbaProject(byte[] value)
    {
        vbaProject = value;
    }

    @Override
    public IHyperlinkQueries getHyperlinkQueries()
    {
        if (hyperlinkQueries == null)
            hyperlinkQueries = new HyperlinkQueries(this);

        return hyperlinkQueries;
    }

    @Override
    public IViewProperties getViewProperties()
    {
        if (viewProperties == null)
            viewProperties = new ViewProperties(this);
        return viewProperties;
    }

    long nextSerial()
    {
        synchronized (this)
        {
            return serialCounter++;
        }
    }

    Slide createSlide()
    {
        Slide slide = SlideFactory2.create(this);
        slide.getSlideDataRaw().setNextSlideId(getContentState().getNextSlideId());
        return slide;
    }

    @Override
    public int getSourceFormat()
    {
        return sourceFormat;
    }

    LayoutSet getPresentationPart()
    {
        return getContentState().getLayoutSet();
    }

    @Override
    public IMasterTheme getMasterTheme()
    {
        return masterTheme;
    }

    void setMasterTheme(IMasterTheme value)
    {
        masterTheme = (MasterTheme)value;
    }

    @Override
    public void save(String fileName, int format)
    {
        FileStream stream = new FileStream(fileName, 2, 2);
        try
        {
            saveInFormat(stream, format, null);

        }
        finally
        {
            if (stream != null)
                stream.dispose();
        }
    }

    void saveTo(SeekableStream outStream, int format)
    {
        saveInFormat(outStream, format, null);
    }

    @Override
    public void save(OutputStream outStream, int format)
    {
        MemoryStream stream = new MemoryStream();
        {
            saveTo(stream, format);
            try
            {
                outStream.write(stream.toByteArray());
            }  catch (IOException e)
            {
                throw new RuntimeException("Couldn't save PowerPoint presentation file");
            }
        }
    }

    @Override
    public void save(String fileName, int format, ISaveOptions options)
    {
        FileStream stream = new FileStream(fileName, 2, 2);
        try
        {
            saveInFormat(stream, format, options);

        }
        finally
        {
            if (stream != null)
                stream.dispose();
        }
    }

    void saveInFormat(SeekableStream outStream, int format, ISaveOptions saveOptions)
    {
        try
        {
            switch (format)
            {
                case 0:
                    new PresentationSerializer(this).save(outStream, saveOptions);
                    return;

                case 1:
                    syncHeaderFooter();
                    PdfOptions pdfOptions = ValueConverter.cast(saveOptions, PdfOptions.class);
                    if (pdfOptions == null)
                        pdfOptions = new PdfOptions();
                    PresentationExporter.writePdfBuffered(this, outStream, pdfOptions);
                    return;

                case 2:
                    syncHeaderFooter();
                    XpsOptions xpsOptions = ValueConverter.cast(saveOptions, XpsOptions.class);
                    if (xpsOptions == null)
                        xpsOptions = new XpsOptions();
                    PresentationExporter.writeXps(this, outStream, xpsOptions);
                    return;

                case 3:
                    saveAsPptx(outStream, 0, ValueConverter.cast(saveOptions, PptxOptions.class));
                    return;
                case 9:
                    saveAsPptx(outStream, 3, ValueConverter.cast(saveOptions, PptxOptions.class));
                    return;
                case 10:
                    saveAsPptx(outStream, 4, ValueConverter.cast(saveOptions, PptxOptions.class));
                    return;
                case 11:
                    saveAsPptx(outStream, 5, ValueConverter.cast(saveOptions, PptxOptions.class));
                    return;

                case 5:
                    syncHeaderFooter();
                    TiffOptions options = ValueConverter.cast(saveOptions, TiffOptions.class);
                    if (options == null)
                    {
                        options = new TiffOptions();
                        options.setImageSize(new ImageSize((int)(getSlideSize().getSize().getWidth() + 0.5), (int)(getSlideSize().getSize().getHeight() + 0.5)));
                    }
                    PresentationExporter.writeTiff(this, outStream, options);
                    return;

                case 14:
                    syncHeaderFooter();
                    TiffOptions options1 = ValueConverter.cast(saveOptions, TiffOptions.class);
                    if (options1 == null)
                    {
                        options1 = new TiffOptions();
                        options1.setImageSize(new ImageSize((int)(getSlideSizeRaw().getWidth() + 0.5), (int)(getSlideSizeRaw().getHeight() + 0.5)));
                    }
                    // Export of a multi page tiff
                    PresentationExporter.writeMultiPageTiff(this, outStream, options1, true);
                    return;

                case 6:
                    syncHeaderFooter();
                    EntryList entry = new EntryList();
                    try
                    {
                        exportOdpPackage(entry);
                        entry.writeTo(outStream);
                    } finally {
                        if (entry != null)
                            entry.dispose();
                    }
                    return;

                case 13:
                    syncHeaderFooter();
                    PresentationExporter.writeHtml(this, outStream, ValueConverter.cast(saveOptions, HtmlOptions.class));
                    return;

                case 4:
                    saveAsPptx(outStream, 2, ValueConverter.cast(saveOptions, PptxOptions.class));
                    return;
                case 7:
                    saveAsPptx(outStream, 1, ValueConverter.cast(saveOptions,PptxOptions.class));
                    return;
                default:
                    throw new PptxException("This export format is not implemented for PPTX yet.");
            }
        }
        catch (BinaryException ex)
        {
            throw new PptxException("Saving aborted.", ex);

        }

    }

    @Override
    public void save(OutputStream outStream, int format, ISaveOptions saveOptions)
    {
        MemoryStream stream = new MemoryStream();
        {
            saveInFormat(stream, format, saveOptions);

            try
            {
                outStream.write(stream.toByteArray());
            }  catch (IOException e)
            {
                throw new RuntimeException("Couldn't save PowerPoint presentation file");
            }
        }
    }


    private void markModified()
    {
        modCount++;
    }

    private void syncHeaderFooter()
    {
        ((HeaderFooterManager)getHeaderFooterManager()).update();
    }


    @Override
    public void dispose()
    {
    }
}
