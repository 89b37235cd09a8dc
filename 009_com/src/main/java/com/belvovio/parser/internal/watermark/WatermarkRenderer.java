/*
 * Checks whether output made from a document is licensed and, where it is not, stamps a text
 * string into that output: images held in a stream or bitmap, drawing surfaces, serialized markup,
 * text writer output and submitted form values. A static initializer registers factories in
 * NamedRegistry under string keys. Each factory hands a callback to DisposableFactory.create and
 * returns the result, so callers look a factory up by its exact key string, invoke it and hold the
 * disposable. The licence tests combine LicenseManager's mode, a WatermarkRegistry entry looked up
 * by an object's hash code, and LicenseState's level. One shared provider supplies the stamped
 * text to every marker.
 */
package com.belvovio.parser.internal.watermark;

import com.belvovio.parser.internal.html.LicenseManager;
import com.belvovio.parser.internal.html.LicenseMode;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.engine.core.pd.internal.html.dom.traversal.TreeWalker;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.traversal.filters.CombinedFilter;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.traversal.filters.TraversalFilter;
import com.belvovio.parser.internal.html.rendering.DisposableBase;
import com.belvovio.parser.internal.html.rendering.DocumentRenderer;
import com.belvovio.parser.internal.html.rendering.GraphicsSurface;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.Color2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.FontInfo;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.SolidBrush;
import com.belvovio.parser.internal.c.a.pd.internal.disposables.DisposableFactory;
import com.belvovio.parser.internal.c.a.pd.internal.overlays.TextWatermark;
import com.belvovio.parser.internal.c.a.pd.internal.fonts.StringArray;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action3;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func3;
import com.belvovio.parser.internal.c.a.pd.internal.license.LicenseState;
import com.belvovio.parser.internal.c.a.pd.internal.watermarkdata.WatermarkData;
import com.belvovio.parser.internal.c.a.pd.internal.watermarkdata.WatermarkDataReader;
import com.belvovio.parser.internal.c.a.pd.internal.watermarkdata.WatermarkEntry;
import com.belvovio.parser.internal.c.a.pd.internal.watermarkdata.WatermarkRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.aps.TextWatermarkDrawer;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.resourcefilters.LimitedElementFilter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.resourcefilters.ResourceElementFilter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.serialization.DomSerializerSettings;
import com.belvovio.parser.internal.c.a.pd.internal.pages.SettingsBase;
import com.belvovio.parser.internal.c.a.pd.internal.serializer.MarkupSerializer;
import com.belvovio.parser.internal.c.a.pd.internal.codecs.ImageCodecs;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.Bitmap;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.Canvas;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.Font2;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.ImageReader;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.IntRectangle;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.Point2;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.Rectangle2;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.RenderHints;
import com.belvovio.parser.internal.c.a.pd.internal.text.CodePageDecoder;
import com.belvovio.parser.internal.c.a.pd.internal.text.TextBuilder;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.MutablePair;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.NamedRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.Triple;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Callback;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.TextWriter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.RandomGenerator;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.forms.FormData.EncodingType;
import com.belvovio.parser.internal.c.a.pd.internal.outputs.PositionedIterator;
import com.belvovio.parser.internal.c.a.pd.internal.snippets.SnippetExtractor;
import com.belvovio.parser.internal.c.a.pd.internal.serializerfilters.SerializerFilterFactory;
import com.belvovio.parser.internal.c.a.pd.internal.filter.ShowFilter;

import java.util.Iterator;

/**
 * A singleton shell whose behaviour lives entirely in static fields; the NamedRegistry entries
 * exist only once this class has been initialized, for example through getInstance.
 */
public class WatermarkRenderer {

    /**
     * Ignores its Boolean argument. When the document's browser context has document info with a
     * non-null key, it looks up the WatermarkRegistry entry for that key and attaches it to the
     * document. A null at either level skips the call without error.
     */
    private static final Action2<HtmlDocument, Boolean> disableMarkHandler = new Action2<HtmlDocument, Boolean>() {
        @Override
        public void accept(HtmlDocument document, Boolean unused)
        {
            if(document.getBrowserContext().getDocumentInfo() != null)
            {
                if(document.getBrowserContext().getDocumentInfo().getKey() != null)
                {
                    WatermarkEntry we = WatermarkRegistry.getInstance().lookup(document.getBrowserContext().getDocumentInfo().getKey());
                    WatermarkRegistry.getInstance().attach(we, document);
                }
            }
        }
    };
    /**
     * Returns true when the product runs in licensed mode, when the document, its getContext2()
     * object or the renderer has a registry entry of kind 2, or when LicenseState reports level 1.
     * Either argument may be null, which just skips the tests for that object; the registered
     * factory below always passes a null renderer.
     */
    public static Func2<DocumentRenderer, HtmlDocument, Boolean> shouldWatermark = new Func2<DocumentRenderer, HtmlDocument, Boolean>() {
        @Override
        public Boolean invoke(DocumentRenderer rb, HtmlDocument doc) {
            // True only when an entry exists for the hash-code key and its kind equals 2; kind is
            // compared with equals, so it is a boxed value.
            Func1<Integer,Boolean> isLicensedEntry = new Func1<Integer, Boolean>() {
                @Override
                public Boolean invoke(Integer key) {
                    WatermarkEntry we = WatermarkRegistry.getInstance().lookup(key);
                    if(we!=null&&we.kind.equals(2))
                        return true;
                    return false;
                }
            };
            // Licensed mode short-circuits before any registry lookup, so a licensed process never
            // touches WatermarkRegistry here.
            if (LicenseManager.getLicenseMode() == LicenseMode.Licensed)
                {
                    return true;
                }
                if (doc != null)
                {
                    if (isLicensedEntry.invoke(doc.hashCode()) || isLicensedEntry.invoke(doc.getContext2().hashCode()))
                    {
                        return true;
                    }
                }

                if (rb != null)
                {
                    if (isLicensedEntry.invoke(rb.hashCode()))
                    {
                        return true;
                    }
                }
                // Last fallback after all per-object entries missed; without it an unlicensed mode
                // with level 1 would return false.
                if (LicenseState.getLevel() == 1)
                {
                    return true;
                }
                return false;
            }
    };
    /**
     * Runs only when the settings ask to emit the base URI. It counts the element nodes the walker
     * yields, derives a limit of ceiling(count × registered "Float"), puts a serializer filter
     * combining the user filter with LimitedElementFilter(limit) into the pair's first slot, and
     * wraps the pair's existing serializer in a SnippetExtractor. For example, 7 elements with the
     * registered 0.5 give ceiling(3.5) = 4.
     */
    private static final Action3<HtmlDocument, DomSerializerSettings, MutablePair<PositionedIterator,MarkupSerializer>> textNodeTraverser =
    new Action3<HtmlDocument, DomSerializerSettings, MutablePair<PositionedIterator,MarkupSerializer>>() {
        @Override
        public void accept(HtmlDocument document, DomSerializerSettings settings, MutablePair<PositionedIterator,MarkupSerializer> writer)
        {
            if (settings.getEmitBaseUri())
            {
                // count elements in the document
                TraversalFilter emptyFilter = new ResourceElementFilter();
                // The resource element filter is always applied; a user filter, when present, is
                // wrapped in ShowFilter and combined with it rather than replacing it.
                TraversalFilter filter  = settings.getFilter() != null ? CombinedFilter.combine(new ShowFilter(settings.getFilter()), emptyFilter) : emptyFilter;

                // A whatToShow mask of 1 is the DOM traversal flag for element nodes, so text and
                // comment nodes are not counted.
                TreeWalker tw = document.createTreeWalker(document, 1L, filter);

                try
                {
                    int elements = 0;
                    // Counts each node returned by previousNode until it yields null; the walker
                    // is used only for this count.
                    while (tw.previousNode() != null)
                    {
                        elements++;
                    }
                    boolean result = false;
                    // With zero elements the first slot is left unchanged and the SnippetExtractor
                    // below receives false.
                    if (elements != 0)
                    {
                        result = true;
                        // The limit is at least 1 for any positive count, for example 1 element ×
                        // 0.5 rounds up to 1; rounding to 14 digits turns the float ceiling into
                        // an int.
                        int toSkip = ValueConverter.round(MathUtils.ceiling((float)elements*(float)NamedRegistry.lookup("Float")),14);
                        if(toSkip == 0)
                        {
                            toSkip = 1;
                        }
                        writer.setFirst(SerializerFilterFactory.create(settings.getFilter(), new LimitedElementFilter(toSkip)));
                    }
                    // The wrap happens whether or not elements were found, so the second slot is
                    // always replaced once emitBaseUri is on.
                    writer.setSecond(new SnippetExtractor(writer.getSecond(), document, result));
                }
                finally {
                    // The walker is disposed even when counting or filter creation throws.
                    if (tw != null) {
                        tw.dispose();
                    }
                }
            }
        }
    };
    /**
     * Created lazily by getInstance and shared across threads.
     */
    private static WatermarkRenderer instance;
    /**
     * Monitor that serializes the first creation of the singleton.
     */
    private static Object lock = new Object();

    /**
     * Double-checked creation: the outer test avoids locking once the instance exists, and the
     * inner test stops two threads that both saw null from creating two instances.
     */
    public static WatermarkRenderer getInstance()
    {
        if (instance == null)
        {
            synchronized (lock)
            {
                if (instance == null)
                {
                    instance = new WatermarkRenderer();
                }
            }
        }
        return instance;
    }

    static {
         // Shared constants looked up by name: "Integer" (4) becomes the second value of result
         // pairs when output is not licensed, and "Float" (0.5) scales the element count in
         // textNodeTraverser.
         NamedRegistry.register("Integer", (int)4);
         NamedRegistry.register("Float", (float)0.5);

         // Key strings are matched exactly and do not follow the Java generic types. The callback
         // stores shouldWatermark(null, document) in the pair's first slot, then -1 in the second
         // slot when that is true, or else the registered 4.
         NamedRegistry.register("Func3<Document, EditableTuple<Boolean, Integer>, IDisposable>", new Func2<HtmlDocument, MutablePair<Boolean, Integer>, Disposable>() {
             @Override
             public Disposable invoke(final HtmlDocument document, final MutablePair<Boolean, Integer> result) {
                  return DisposableFactory.create(new Callback() {
                      @Override
                      public void invoke(Object o) {
                         result.setFirst(shouldWatermark.invoke(null, document));
                         result.setSecond(result.getFirst() ? -1 : (Integer)NamedRegistry.lookup("Integer"));
                      }
                  });
             }
        });

         // The image in the stream is rewritten only when the document's hash code fails
         // isLicensedFilter.
         NamedRegistry.register("Func3<Document, MemoryStream, IDisposable>", new Func2<HtmlDocument, MemoryStream, Disposable>() {
             @Override
             public Disposable invoke(final HtmlDocument document,final MemoryStream stream) {
                return DisposableFactory.create(new Callback() {
                    @Override
                    public void invoke(Object o) {
                         if (!isLicensedFilter.invoke(document.hashCode()))
                         {
                             memoryStreamWatermarker.accept(document,stream);
                         }
                    }
                });
             }
         });

         // Same test as the stream factory, but the bitmap is drawn on in place.
         NamedRegistry.register("Func3<Document, Bitmap, IDisposable>", new Func2<HtmlDocument, Bitmap, Disposable>() {
             @Override
             public Disposable invoke(final HtmlDocument document,final Bitmap bitmap) {
                 return DisposableFactory.create(new Callback() {
                     @Override
                     public void invoke(Object o) {
                         if (!isLicensedFilter.invoke(document.hashCode()))
                         {
                             bitmapWatermarker.accept(document,bitmap);
                         }
                     }
                 });
             }
         });

        // Either a licensed document or a licensed renderer suppresses the watermark; both hash
        // codes are checked.
        NamedRegistry.register("Func4<RendererBase, Document, ApsAdapter, IDisposable>", new Func3<DisposableBase, HtmlDocument, TextWatermarkDrawer, Disposable>() {
            @Override
            public Disposable invoke(final DisposableBase renderer,final HtmlDocument document,final TextWatermarkDrawer drawer) {
                return DisposableFactory.create(new Callback() {
                    @Override
                    public void invoke(Object o) {
                        if (!(isLicensedFilter.invoke(document.hashCode()) || isLicensedFilter.invoke(renderer.hashCode())))
                        {
                             rendererWatermarker.accept(renderer,document,drawer);
                        }
                    }
                });
            }
        });

        // Fills the pair instead of drawing: the first slot gets whether the document or renderer
        // is licensed, and the second gets -1 when licensed or 4 otherwise, so an unlicensed pair
        // reads (false, 4).
        NamedRegistry.register("Func4<RendererBase, Document, EditableTuple<Boolean,Integer>, IDisposable>", new Func3<DisposableBase, HtmlDocument, MutablePair<Boolean, Integer>, Disposable>() {
            @Override
            public Disposable invoke(final DisposableBase renderer, final HtmlDocument document,final MutablePair<Boolean, Integer> result) {
                return DisposableFactory.create(new Callback() {
                    @Override
                    public void invoke(Object o) {
                        result.setFirst(isLicensedFilter.invoke(document.hashCode()) || isLicensedFilter.invoke(renderer.hashCode()));
                        result.setSecond(result.getFirst() ? Integer.valueOf(-1) : (Integer)NamedRegistry.lookup("Integer"));
                    }
                });
            }
        });

        // Draws straight onto the device when the document is not licensed.
        NamedRegistry.register("Func3<com.aspose.html.dom.Document, IDevice, IDisposable>", new Func2<HtmlDocument,GraphicsSurface, Disposable>() {
            @Override
            public Disposable invoke(final HtmlDocument document,final GraphicsSurface device) {
                return DisposableFactory.create(new Callback() {
                    @Override
                    public void invoke(Object o) {
                        if (!isLicensedFilter.invoke(document.hashCode()))
                        {
                            deviceWatermarker.accept(document,device);
                        }
                    }
                });
            }
        });

        // Makes no licence check of its own; the header text is written whenever the callback
        // runs, so the caller must decide whether to invoke it.
        NamedRegistry.register("Func3<Document, TextWriter, IDisposable>Short", new Func2<HtmlDocument,TextWriter, Disposable>() {
            @Override
            public Disposable invoke(final HtmlDocument document, final TextWriter writer) {
                return DisposableFactory.create(new Callback() {
                    @Override
                    public void invoke(Object o) {
                        textWriterHeaderWatermarker.accept(document,writer);
                    }
                });

            }
        });

        // Like the header factory, this writes the footer with no licence check of its own.
        NamedRegistry.register("Func3<Document, TextWriter, IDisposable>Integer", new Func2<HtmlDocument, TextWriter, Disposable>() {
            @Override
            public Disposable invoke(final HtmlDocument document, final TextWriter writer) {
                return DisposableFactory.create(new Callback() {
                    @Override
                    public void invoke(Object o) {
                        textWriterFooterWatermarker.accept(document,writer);
                    }
                });

            }
        });

        // Fills only the second slot, with the document's watermark text; the first slot is left
        // as the caller set it. formDataWatermarker relies on this to get its marker.
        NamedRegistry.register("Func3<Document, EditableTuple<Integer,String>, IDisposable>", new Func2<HtmlDocument, MutablePair<Integer, String>, Disposable>() {
            @Override
            public Disposable invoke(final HtmlDocument document,final MutablePair<Integer, String> result) {
                return DisposableFactory.create(new Callback() {
                     @Override
                     public void invoke(Object o) {
                          result.setSecond(watermarkTextProvider.invoke(document.hashCode()));
                     }
                });
            }
        });

        // Restricts serialization through textNodeTraverser only for unlicensed documents;
        // licensed ones leave settings and output pair untouched.
        NamedRegistry.register("Func4<Document, DOMSerializationSettings, EditableTuple<ILSSerializerFilter, DOMWriter>, IDisposable>",
                new Func3<HtmlDocument, DomSerializerSettings, MutablePair<PositionedIterator, MarkupSerializer>, Disposable>() {
                    @Override
                    public Disposable invoke(final HtmlDocument document,final DomSerializerSettings settings,final MutablePair<PositionedIterator, MarkupSerializer> output) {
                        return DisposableFactory.create(new Callback() {
                            @Override
                            public void invoke(Object o) {
                                if (!isLicensedFilter.invoke(document.hashCode()))
                                {
                                    textNodeTraverser.accept(document,settings,output);
                                }
                            }
                        });
                    }
                });
        // Form values are altered in place by formDataWatermarker only for unlicensed documents.
        NamedRegistry.register("Func3<Document, List<Tuple3<String, FormSubmitter.Value,String>>, IDisposable>", new Func2<HtmlDocument, Future2<Triple<String, EncodingType,String>>, Disposable>() {
            @Override
            public Disposable invoke(final HtmlDocument document, final Future2<Triple<String, EncodingType, String>> formValues) {
                return DisposableFactory.create(new Callback() {
                    @Override
                    public void invoke(Object o) {
                        if (!isLicensedFilter.invoke(document.hashCode())) {
                            formDataWatermarker.accept(document, formValues);
                        }
                    }
                });
            }
        });

        // Applies disableMarkHandler with no licence test.
        NamedRegistry.register("Func3<Document,Boolean, IDisposable>", new Func2<HtmlDocument, Boolean, Disposable>() {
            @Override
            public Disposable invoke(final HtmlDocument document, final Boolean flag) {
                 return DisposableFactory.create(new Callback() {
                     @Override
                     public void invoke(Object o){
                         disableMarkHandler.accept(document, flag);
                     }
                 });
            }
        });
    }

    /**
     * Returns the constant 0; no state is read.
     */
    public long getDefaultValue() {
        return 0;
    }

    /**
     * The single-key licence test used by most factories: true in licensed mode, for a registry
     * entry of kind 2 under the given hash-code key, or when LicenseState is at level 1. The
     * parameter is a hash code despite its name.
     */
    private static Func1<Integer,Boolean> isLicensedFilter = new Func1<Integer,Boolean>() {
        @Override
        public Boolean invoke(Integer renderer) { 
           if (LicenseManager.getLicenseMode() == LicenseMode.Licensed)
            {
                return true;
            }
            WatermarkEntry we = WatermarkRegistry.getInstance().lookup(renderer);
            if (we != null && ((Integer) we.kind == 2))
            {
                return true;
            }
            boolean result = false;
          
            if (LicenseState.getLevel() == 1)
            {
                result = true;
            }
            
            return result;
        }
    };

    /**
     * Starts from a default text built from five encoded pieces passed through
     * SettingsBase.encodeString. The default is returned when the key is licensed or has no
     * registry entry. Otherwise it is replaced by the entry's stored bytes once unmasked and
     * decoded, by an empty string when the stored array is empty, and kept when the reader returns
     * nothing.
     */
    private static Func1<Integer, String> watermarkTextProvider = new Func1<Integer,String>() {
        @Override
        public String invoke(Integer renderer) 
        {
            String result = SettingsBase.encodeString(StringUtils.format("{0}{1}{2}{3}{4}",
                                                        "RXZhbHVhdGlvbiBP",
                                                        "bmx5LiBDcmVhdGVkIHdpdGggQXNwb",
                                                        "3NlLkhUTUwuIENvcHlyaWdodCAyMDEzLT",
                                                        "IwMjAgQXNwb3Nl",
                                                        "IFB0eSBMdGQu"));

            // Because isLicensedFilter is true for entries of kind 2, any entry reaching the
            // branch below has another kind.
            if (isLicensedFilter.invoke(renderer))
            {
                return result;
            }

            WatermarkEntry we = WatermarkRegistry.getInstance().lookup(renderer);
            if (we == null)
            {
               return result;
            }
            else 
            {
                if((Integer) we.kind != 2)
                {
                    WatermarkData wd = WatermarkDataReader.read(we);
                    if(wd != null && wd.data != null)
                    {
                        if(wd.data.length > 0)
                        {
                            // the stored text is XOR-masked
                            byte[] bytes = new byte[wd.data.length];
                            // Java applies & before ^, so each byte is first widened to 0–255 and
                            // then XORed with m; the byte cast keeps only the low eight bits of
                            // the result.
                            int i = 0, m = 417;
                            for(i = 0; i < wd.data.length; i++)
                            {
                                bytes[i] = (byte)(wd.data[i] & 0xFF ^ m);
                            }
    
                            // The whole unmasked array is decoded through the shared
                            // CodePageDecoder.
                            result = CodePageDecoder.getInstance().decode(bytes, 0, bytes.length);                          
                        }
                        else 
                        {
                            result =  StringUtils.EMPTY;
                        }
                    }               
                }
            }
            return result;
        }
    };
    /**
     * Rewinds and decodes the stream as an image. Only images with an area above 5000 pixels and a
     * height above 7 are stamped: the image is copied onto a fresh bitmap of the same size, the
     * text is drawn over it, and the stream's contents are replaced by the re-encoded image. Font
     * size is 7, or 8 above 7000 pixels: 100×60 = 6000 gives 7, 100×80 = 8000 gives 8.
     */
    private static  Action2<HtmlDocument, MemoryStream> memoryStreamWatermarker = new Action2<HtmlDocument, MemoryStream>() {
        @Override
        public void accept(HtmlDocument document, MemoryStream stream) 
        {
            String text = watermarkTextProvider.invoke(document.hashCode());
            // Any RuntimeException from decoding, drawing or encoding is caught and dropped, so
            // callers get no signal that stamping did not happen.
            try
            {
                // Reading must start from the beginning because the caller may have left the
                // position at the end after writing.
                stream.seek(0, 0);
                Bitmap originalImage = (Bitmap)ImageReader.read(stream);
                try
                {
                    int minDim = 7;
                    int minDim2 = 5000;
                    if (originalImage.getWidth() * originalImage.getHeight() > minDim2 && originalImage.getHeight() > minDim)
                    {
                        int canvasText = minDim;
                        if (originalImage.getWidth() * originalImage.getHeight() > 7000)
                        {
                            canvasText += 1;
                        }
                        Bitmap img = new Bitmap(originalImage.getWidth(), originalImage.getHeight());
                        try
                        {
                            Canvas canvas = Canvas.fromBitmap(img);
                            try
                            {
                                // Copies the original pixels onto the new canvas first so the text
                                // is drawn over the image rather than on a blank bitmap.
                                canvas.drawImage(originalImage, new IntRectangle(0, 0, img.getWidth(), img.getHeight()), 0, 0, img.getWidth(), img.getHeight(), 2);
                                Font2 f = new Font2("Times New Roman", canvasText);
                                try {
                                    canvas.drawText(text, f, RenderHints.getDefault(), new Rectangle2(0, 0, img.getWidth(), img.getHeight()));
                                }
                                finally
                                {
                                   if(f != null)
                                       f.dispose();
                                }
                                {
                                    // Truncating before writing stops bytes of the old, possibly
                                    // longer, encoding from trailing the new image.
                                    stream.setLength(0);
                                    // The image is encoded into a separate stream and only then
                                    // copied, since it cannot be saved into the stream it is being
                                    // built from.
                                    MemoryStream stream2 = new MemoryStream();
                                    try
                                    {
                                        img.save(stream2, ImageCodecs.getEncoder());
                                        stream2.seek(0, 0);
                                        stream2.writeTo(stream);
                                        // Leaves the stream at position 0 so the caller can read
                                        // the stamped image directly.
                                        stream.seek(0, 0);
                                    }finally {
                                         if(stream2!=null)
                                            stream2.dispose();
                                    }                               
                                }
                            }
                            finally 
                            {
                                if(canvas != null)
                                    canvas.dispose();
                            }
                        }
                        finally
                        {
                            if(img != null)
                                img.dispose();
                        }
                    }
                }
                finally {
                    // The decoded original is disposed on every path, including when it was too
                    // small to stamp.
                    if(originalImage != null)
                        originalImage.dispose();
                }
            }
            catch (RuntimeException gex)
            {
            }
        }
    };

    /**
     * The in-place variant of memoryStreamWatermarker, with the same size thresholds and font
     * sizes; the caller's bitmap itself is modified and no copy is returned. Exceptions are
     * swallowed here as well.
     */
    private static Action2<HtmlDocument, Bitmap> bitmapWatermarker = new Action2<HtmlDocument, Bitmap>() {
        @Override
        public void accept(HtmlDocument document, Bitmap obj) 
        {
            String text = watermarkTextProvider.invoke(document.hashCode());
            try
            {
                    int minDim = 7;
                    int minDim2 = 5000;
                    if (obj.getWidth() * obj.getHeight() > minDim2 && obj.getHeight() > minDim)
                    {
                        int canvasText = minDim;
                        if (obj.getWidth() * obj.getHeight() > 7000)
                        {
                            canvasText += 1;
                        }

                        Canvas canvas = Canvas.fromBitmap(obj);
                        try
                        {
                             // Quality is raised before drawing; the bitmap is redrawn onto its
                             // own canvas and the text goes on top.
                             canvas.setQuality(4);
                             canvas.drawImage(obj, new IntRectangle(0, 0, obj.getWidth(), obj.getHeight()), 0, 0, obj.getWidth(), obj.getHeight(),2);
                             Font2 f = new Font2("Times New Roman", canvasText);
                             try {
                                 canvas.drawText(text, f, RenderHints.getDefault(), new Rectangle2(0, 0, obj.getWidth(), obj.getHeight()));
                             }finally {
                                 if(f != null)
                                     f.dispose();
                             }
                        }
                        finally
                         {
                            if(canvas != null)
                                canvas.dispose();
                         }
                    }
                }
            catch (RuntimeException gex)
            {
             }
        }
    };
    /**
     * Queues a text watermark on the drawer instead of drawing it. The licence test runs again
     * here, renderer first, on top of the registered factory's check. The text comes from the
     * renderer's registry entry when the renderer object has one, otherwise from the document's.
     * The watermark uses an 8-point Times New Roman font at (20, 15), with its width measured from
     * the text.
     */
    private static Action3<DisposableBase, HtmlDocument, TextWatermarkDrawer> rendererWatermarker = new Action3<DisposableBase, HtmlDocument, TextWatermarkDrawer>() {


        @Override
       public void accept(DisposableBase renderer, HtmlDocument document, TextWatermarkDrawer arg) {
               if(!(isLicensedFilter.invoke(renderer.hashCode()) || isLicensedFilter.invoke(document.hashCode())))
            {
                String text = watermarkTextProvider.invoke(document.hashCode());
                // This lookup takes the object itself, while the text provider is keyed by hash
                // code, so the two must stay consistent for the chosen text to match the entry
                // found.
                if(WatermarkRegistry.getInstance().lookup(renderer) != null)
                {
                    text = watermarkTextProvider.invoke(renderer.hashCode());
                }
                else
                 {
                    if(WatermarkRegistry.getInstance().lookup(document) != null)
                    {
                        text = watermarkTextProvider.invoke(document.hashCode());
                    }
                 }
                FontInfo f = StringArray.getInstance().createFont("Times New Roman", 8, 0);
                TextWatermark tw = new TextWatermark(f, new SolidBrush(new Color2(255, 0, 100)),
                                                     null, new Point2(20, 15), text, 
                                                     f.measure(text).getWidth(), 0);
                arg.addWatermark(tw);
            }
        }
    };

   /**
    * Builds the same watermark as rendererWatermarker from the document's text alone, but draws it
    * at once through a new TextWatermarkDrawer on the given surface.
    */
   private static Action2<HtmlDocument, GraphicsSurface> deviceWatermarker = new Action2<HtmlDocument, GraphicsSurface>() {
        @Override
        public void accept(HtmlDocument document, GraphicsSurface arg)
        {
            if (!isLicensedFilter.invoke(document.hashCode()))
            {
                    String text = watermarkTextProvider.invoke(document.hashCode());
                    FontInfo f = StringArray.getInstance().createFont("Times New Roman", 8, 0);
                    TextWatermark tw = new TextWatermark(f, new SolidBrush(new Color2(255, 0, 100)),
                                                         null, new Point2(20, 15), text, 
                                                         f.measure(text).getWidth(), 0);
                    TextWatermarkDrawer tdb = new TextWatermarkDrawer(arg);
                    tdb.draw(tw);
             }
        }
    };
    /**
     * Writes an encoded opening fragment, then the raw watermark text, then an encoded closing
     * fragment, in that order; each fragment is assembled from pieces and passed through
     * SettingsBase.encodeString.
     */
    private static Action2<HtmlDocument, TextWriter> textWriterHeaderWatermarker = new Action2<HtmlDocument, TextWriter>()
    {
          @Override
          public void accept(HtmlDocument document, TextWriter arg)
          {
              String content = watermarkTextProvider.invoke(document.hashCode());
       
              TextBuilder sb = new TextBuilder();
              arg.write( SettingsBase.encodeString(sb.append("PHN2ZyB4bWxu").append("cz0iaHR0cDovL3d3d").append("y53My5").append("vcmcvMjAwMC9zdmciP").append("jx0ZXh0IHk").append("9IjE1IiBzdHlsZ").append("T0iZm9udC1mYW1pbHk6VG").append("ltZXMg").append("TmV3IFJvbWF").append("uOyBmb250LXNpemU6MTVw").append("eDsgZmlsbD").append("pyZWQ7IiA+").toString()));
              // Clears the builder so the closing fragment does not carry the opening pieces.
              sb.setLength(0);
               arg.write(content);
               arg.write(SettingsBase.encodeString(sb.append("PC90ZXh").append("0Pjw").append("vc3ZnPg==").toString()));
          }
    };
    /**
     * Same three-part pattern as the header: an encoded prefix from two pieces, the watermark
     * text, then an encoded suffix from three pieces.
     */
    private static Action2<HtmlDocument, TextWriter> textWriterFooterWatermarker = new Action2<HtmlDocument, TextWriter>()
    {
         @Override
         public void accept(HtmlDocument document, TextWriter arg)
         {
             String content = watermarkTextProvider.invoke(document.hashCode());
             arg.write(SettingsBase.encodeString(StringUtils.format("{0}{1}", "PCEt","LQ==")));
              arg.write(content);
              arg.write(SettingsBase.encodeString(StringUtils.format("{0}{1}{2}","IENvbnRlbnQ","gc2l6ZSBpcyBsaW1p","dGVkLi0tPg==")));
         }
    };

    /**
     * Stamps a share of the submitted form values. It gets a marker string, counts the eligible
     * values, marks about one in ten of them (at least one) and spaces the marked ones at random
     * positions. A value is eligible when its encoding kind is 1, its text is at least as long as
     * the marker, and isCredentialField rejects it.
     */
    private static Action2<HtmlDocument, Future2<Triple<String,EncodingType, String>>> formDataWatermarker = new Action2<HtmlDocument, Future2<Triple<String,EncodingType, String>>>() {
        @Override
        public void accept(HtmlDocument document, Future2<Triple<String,EncodingType, String>> arg)
        {
                    int markIt = 0;
                    int breakIt = 0;
                    int dontFlipIt = 0;
                    int copies = 0;
                    RandomGenerator rnd = new RandomGenerator();
                    double ratio = 10;
                    int stringsFound = 0;
                    // Seeds the pair before the text factory fills its second slot; every length
                    // comparison below uses whatever the second slot holds afterward.
                    MutablePair<Integer, String> c = new MutablePair<Integer, String>(42, "7632647832");
                    // The returned disposable is disposed at once, so whatever its callback does
                    // to c is in place before any value is compared with the marker.
                    Disposable graphicsWatermarker = ((Func2<HtmlDocument, MutablePair<Integer, String>, Disposable>) NamedRegistry.lookup("Func3<Document, EditableTuple<Integer,String>, IDisposable>")).invoke(document, c);
                    if(graphicsWatermarker != null)
                    {
                        graphicsWatermarker.dispose();
                    }
                    // count the text values long enough to take the marker
                    Iterator<Triple<String,EncodingType, String>> iterator = arg.iterator();
                    try
                    {
                         while(iterator.hasNext())
                         {
                             Triple<String,EncodingType, String> e = iterator.next();
                             if(e.getSecond().getKind() == 1)
                             {
                                 String str = e.getSecond().getValue();
                                 if(str != null)
                                 {
                                      if(str.length() >= c.getSecond().length() && !isCredentialField(e))
                                      {
                                          stringsFound++;
                                      }                           
                                 }
                             }
                         }
                     }
                    finally {
                        // The iterator is released when it is disposable, even if counting throws.
                        if(ValueConverter.isInstance(iterator,Disposable.class))
                        {
                            Disposable disposable = (Disposable) iterator;
                            disposable.dispose();
                        }
                    }


                     // ratio is a double, so the division keeps fractions: 25 eligible values give
                     // ceiling(2.5) = 3 marks, and 0 gives 0, which is raised to 1 below.
                     int startFrom = ValueConverter.round(MathUtils.ceiling(stringsFound / ratio),14);
                     if(startFrom == 0)
                     {
                         startFrom++;
                     }

                     for(int i = 0; i < arg.size(); i++)
                     {
                         Triple<String,EncodingType, String> p = arg.get_Item(i);
                         EncodingType value = p.getSecond();
                         if(value.getKind() == 1)
                         {
                             if(!isCredentialField(p))
                             {
                                 String name = p.getFirst();
                                 String type = p.getThird();
                                 String str = value.getValue();
                                 // breakIt counts eligible values in this pass, and a value is
                                 // marked only when breakIt reaches the randomly chosen target
                                 // dontFlipIt; the first eligible value (0 == 0) is always marked.
                                 if(str.length() >= c.getSecond().length())
                                 {
                                     // overwrite the start of a randomly spaced value with the marker
                                     if(markIt < startFrom && breakIt == dontFlipIt)
                                     {
                                         String copy = "";
                                         // A value exactly as long as the marker is replaced
                                         // whole; a longer one keeps its tail, so a 10-character
                                         // marker over a 14-character value gives the marker plus
                                         // the value's last 4 characters.
                                         if(str.length() == c.getSecond().length())
                                         {
                                             copy = c.getSecond();
                                         }
                                         else 
                                         {
                                            copy = StringUtils.concat(c.getSecond(), StringUtils.substring(str, c.getSecond().length()));
                                         }
                                         // Replaces the entry at the same index, keeping its name
                                         // and field type, so the list's order and size do not
                                         // change.
                                         arg.set_Item(i, new Triple<String,EncodingType,String>(name,EncodingType.create(copy), type));
                                         int rounded_10 = ValueConverter.round(10.0, 14);
                                         // The next target lies between dontFlipIt + 1 and
                                         // dontFlipIt + 10, with the exact bounds set by
                                         // RandomGenerator.nextInt, so marked values are separated
                                         // by one to about nine eligible ones.
                                         dontFlipIt = rnd.nextInt(dontFlipIt + 1, dontFlipIt + rounded_10);
                                         markIt++;
                                     }
                                     breakIt++;
                                 }
                             }
                         }
                     }
        }
    };
    /**
     * Returns true for fields typed hidden, password or email, or named email, login or password.
     * Comparisons are exact and case-sensitive, and a null type or name simply fails its test
     * because the constant's equals is called.
     */
    private static boolean isCredentialField(Triple<String,EncodingType,String> p)
    {
        String fieldType = p.getThird();

        //check for a simple type first
        if ("hidden".equals(fieldType) ||
            "password".equals(fieldType) ||
            "email".equals(fieldType))
        {
            return true;
        }
        //check for a knowns name
        String fieldName = p.getFirst();
        if ("email".equals(fieldName) ||
            "login".equals(fieldName) ||
            "password".equals(fieldName))
        {
            return true;
        }

        return false;
    }
  
}
