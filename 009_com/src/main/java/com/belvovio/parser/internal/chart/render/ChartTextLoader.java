/*
 * Fills an image key from three records looked up by id in the series document's record table. One
 * is a link record that names a picture in the presentation's picture map, one is a text record
 * whose characters become the image key, and one is a flags record that decides whether that text
 * is used. When the text names an external image, the image library supplies it unless it returns
 * the parent's no-image object. ChartLinkResolver.resolve runs last in every case.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary2;
import com.belvovio.parser.internal.chart.render.internal.encoding.CharDecoder;
import com.belvovio.parser.internal.powerpoint.records.BinaryDataRecord;
import com.belvovio.parser.internal.powerpoint.records.DocumentContainer;
import com.belvovio.parser.internal.chart.render.internal.records.FlagsRecord;
import com.belvovio.parser.internal.chart.render.internal.util.TypeHelper;
import com.belvovio.parser.internal.chart.render.internal.workbook.ExceptionHelper;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;
import com.belvovio.parser.internal.chart.render.ms.System.Uri;

class ChartTextLoader
{
    /**
     * key is cast to PictureFormat whenever a picture is found or text is used, so it must be one
     * then; a null result from castAs skips that step.
     */
    static void loadTextAndTitle(ElementKey key, int chartImageLinkRid, int forEA, int autoTxt, ChartSeriesState seriesState)
    {
        DocumentContainer docContainer = seriesState.getSeriesData();

        FlagsRecord imageLinkInfo = TypeHelper.castAs(docContainer.getDocumentInfo().getRecordTable().getRecord(chartImageLinkRid), FlagsRecord.class);
        if (imageLinkInfo != null)
        {
            long drawingShapeId = imageLinkInfo.getValue();

            // An id with the high word 0xFFFF keeps only its low word
            if ((drawingShapeId & 0xFFFF0000L & 0xFFFFFFFFL) == 0xFFFF0000L)
            {
                // Example: 0xFFFF0012 becomes 0x12, so picture 18 is looked up, while 0x00010012
                // keeps all its bits.
                drawingShapeId = (drawingShapeId & 0xFFFFL & 0xFFFFFFFFL);
            }

            int pictureId = (int)drawingShapeId;
            Dictionary2 pictures = seriesState.getContext().getPresentation().getPictureMap();

            // Get the image content here
            if (pictures.containsKey(pictureId))
            {
                key.setImage(((PictureEntry)pictures.get_Item(pictureId)).getImage());
                ((PictureFormat)key).getImageInfo().setResolved(true);
            }
        }

        BinaryDataRecord rawText = TypeHelper.castAs(docContainer.getDocumentInfo().getRecordTable().getRecord(forEA), BinaryDataRecord.class);
        FlagsRecord flags = TypeHelper.castAs(docContainer.getDocumentInfo().getRecordTable().getRecord(autoTxt), FlagsRecord.class);

        if (rawText != null && flags != null)
        {
            // The text is used only when bit 0 or bit 1 of the flags value is set.
            if (((flags.getValue() & 0x0000000000000001L & 0xFFFFFFFFL) != 0) || ((flags.getValue() & 0x0000000000000002L & 0xFFFFFFFFL) != 0))
            {
                char[] chars = new CharDecoder().decode(rawText.getData());
                String text = null;
                if (chars != null && chars.length > 0)
                {
                    // A trailing NUL is dropped, so 'a','b','\0' gives "ab"; a null or empty
                    // decode leaves text null and skips the rest.
                    if (chars[chars.length - 1] == '\0')
                    {
                        text = StringHelper.fromCharRange(chars, 0, chars.length - 1);
                    }
                    else
                    {
                        text = StringHelper.fromChars(chars);
                    }
                }

                if (!StringHelper.isNullOrEmpty(text))
                {
                    try
                    {
                        // Absolute URIs give their local path, relative ones their text as
                        // written.
                        Uri uri = new Uri(text);
                        ((PictureFormat)key).setImageKey(uri.isAbsoluteUri() ? uri.getLocalPath() : uri.getOriginalString());
                    }
                    catch (RuntimeException ex)
                    {
                        // When parsing throws, the raw text still becomes the key unless
                        // ExceptionHelper rejects it, and the exception is reported, not rethrown.
                        if (!ExceptionHelper.isInvalidKey(text))
                        {
                            ((PictureFormat)key).setImageKey(text);
                        }

                        ExceptionHelper.report(ex);
                    }

                    // Get the image
                    if (((PictureFormat)key).getImageInfo().isExternal() && !StringHelper.isNullOrEmpty(key.getImageKey()))
                    {
                        ChartSheet sheet = seriesState.getContext().getPresentation().getImageLibrary().findImage(key.getImageKey());
                        // The image is replaced only by a found image that is not the parent's
                        // no-image object, compared by reference.
                        if (sheet != null && sheet != ((ImageCache)key.getParent().getImageSource()).getNoImage())
                        {
                            key.setImage(sheet);
                        }
                    }
                }
            }
        }

        ChartLinkResolver.resolve(key, seriesState);
    }

}
