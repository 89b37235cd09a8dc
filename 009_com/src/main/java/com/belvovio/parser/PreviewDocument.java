/*
 * Treats an image file as a single-page document: getPageCount returns 1 and the page size is read
 * from the image once and cached. Previews are drawn by PreviewRenderer from the image reopened at
 * the start of the stream. Text and text areas come from OCR when the options ask for it,
 * otherwise from the base parser. Text-related features are reported as supported only when an OCR
 * connector is available.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.PageTextArea;
import com.belvovio.parser.data.Size;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.core.runtime.ms.System.ArrayHelper;
import com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.GenericCollection;
import com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.GenericEnumerable;
import com.belvovio.parser.internal.core.runtime.ms.System.IO.TextReader;
import com.belvovio.parser.internal.core.runtime.ms.System.Nullable;
import com.belvovio.parser.internal.core.runtime.ms.lang.NameIndex;
import com.belvovio.parser.internal.runtime.lang.TypeCast;
import com.belvovio.parser.options.PageInfo;
import com.belvovio.parser.options.PageTextAreaOptions;
import com.belvovio.parser.options.PreviewOptions;
import com.belvovio.parser.options.TextOptions;

class PreviewDocument extends DocumentParserBase
{
    /**
     * Filled lazily on the first getPages call and reused afterwards, so the image is decoded for
     * its size only once.
     */
    private Size pageSize;
    /**
     * isFeatureSupported switches on these positions: indexes 0 to 2 are always supported and 3 to
     * 5 need an OCR connector, so the order must be kept.
     */
    private static final NameIndex FEATURE_NAMES = new NameIndex(
        "Preview",
        "Ocr",
        "Barcodes",
        "Text",
        "TextPage",
        "TextAreas"
    );

    public PreviewDocument(StreamDocumentSource fileSource, ParserSettings2 settings)
    {
        super(fileSource, settings);
    }

    @Override
    public boolean isFeatureSupported(String feature)
    {
        // A name not in the index gives -1 and therefore false.
        switch (FEATURE_NAMES.indexOf(feature))
        {
            case 0:
            case 1:
            case 2:
                return true;
            case 3:
            case 4:
            case 5:
                return getOcrConnector() != null;
            case -1:
            default:
                return false;
        }
    }

    @Override
    public int getPageCount()
    {
        return 1;
    }

    @Override
    public GenericEnumerable<PageInfo> getPages()
    {
        if (pageSize == null)
        {
            pageSize = computePageSize();
        }

        // Returns one page at index 0, whose width and height are the cached size converted to
        // int.
        return ArrayHelper.asGenericList(new PageInfo[]
        {
            new PageInfo(
                0,
                TypeCast.toInt32(pageSize.getWidth(), 14),
                TypeCast.toInt32(pageSize.getHeight(), 14))
        });
    }

    @Override
    public PageRenderer createPreview(PreviewOptions options)
    {
        // Each preview reopens the image from the start of the source stream.
        return new PreviewRenderer(options, Image2.openStream(StreamConverter.toInputStream(getFileSource().getStreamFromStart())));
    }

    @Override
    public TextReader getPageText(Nullable<Integer> page, TextOptions options)
    {
        // Null options, or options without OCR, go to the base implementation.
        if (options != null && options.isUseOcr())
            return recognizeText2(page, options.getOcrOptions());
        else
            return super.getPageText(page, options);
    }

    @Override
    public GenericCollection<PageTextArea> getTextAreas(Nullable<Integer> page, PageTextAreaOptions options)
    {
        if (options != null && options.isUseOcr())
            return recognizeTextAreas2(page, options.getOcrOptions());
        else
            return super.getTextAreas(page, options);
    }

    private Size computePageSize()
    {

        // The image is opened only to read its dimensions and is disposed in finally, even if
        // reading them throws.
        Image2 imgApose = Image2.openStream(StreamConverter.toInputStream(getFileSource().getStreamFromStart()));

        try
        {
            return new Size(imgApose.getWidth(), imgApose.getHeight());
        }
        finally
        {
            if (imgApose != null)
                imgApose.dispose();
        }
    }

}
