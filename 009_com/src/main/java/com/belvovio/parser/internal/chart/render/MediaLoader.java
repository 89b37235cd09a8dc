/*
 * Loads the images, audio and video parts of a package on demand and caches each loaded item by
 * its part name, so later requests get the same object. loadImage checks imageCache first and
 * falls back to tryLoadImage, which builds the image through the context's hyperlinks factory and
 * turns load failures into warnings and a null result. loadMedia reads the first bytes of a part
 * to choose between loadVideo and loadAudio. Each of those registers the data with a collection
 * taken from the context, caches it and marks the part name loaded. Warnings go through
 * addWarning, which does nothing unless the context's options carry a callback.
 */
package com.belvovio.parser.internal.chart.render;

import java.util.Iterator;

/**
 * Loading and caching of images, audio and video.
 */
class MediaLoader extends com.belvovio.parser.internal.c.a.s.internal.packaging.PartContext
{

    /**
     * Part names of images; the list starts empty here, and in this class it is only read, by
     * findImageEntry.
     */
    private com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<com.belvovio.parser.internal.c.a.s.internal.packaging.PartName> imageList;
    private com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<PictureInfo> pictureList;
    /**
     * Audio and video caches map a part name to the object registered for it; loadMedia checks
     * video before audio, so a name present in both resolves as video.
     */
    private com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<com.belvovio.parser.internal.c.a.s.internal.packaging.PartName, ContentData> audioCache;
    private com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<com.belvovio.parser.internal.c.a.s.internal.packaging.PartName, VideoData> videoCache;
    private DocumentStyles source;
    private final Presentation context;
    /**
     * Image cache keyed by part name; only successful loads are stored, so a name that failed is
     * attempted again on the next request.
     */
    private final com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<com.belvovio.parser.internal.c.a.s.internal.packaging.PartName, ChartSheet> imageCache;
    private final RenderOptions options;

    public MediaLoader(DocumentContext context, RenderOptions options)
    {
        // The context must be a Presentation; any other DocumentContext fails here with a
        // ClassCastException.
        this.context = (Presentation)context;
        this.options = options;
        imageCache = new com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<com.belvovio.parser.internal.c.a.s.internal.packaging.PartName, ChartSheet>();
        setAudioCache(new com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<com.belvovio.parser.internal.c.a.s.internal.packaging.PartName, ContentData>());
        setVideoCache(new com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<com.belvovio.parser.internal.c.a.s.internal.packaging.PartName, VideoData>());
        setImageList(new com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<com.belvovio.parser.internal.c.a.s.internal.packaging.PartName>());
        setPictureList(new com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<PictureInfo>());
    }

    final Presentation getContext()
    {
        return context;
    }

    public final DocumentStyles getSource()
    {
        return source;
    }

    public final void setSource(DocumentStyles value)
    {
        source = value;
    }

    public final RenderOptions getOptions()
    {
        return options;
    }

    /**
     * Builds a WarningInfo and sends it only when both the options and their callback exist;
     * otherwise the message is dropped silently. Every caller in this class passes severity 1.
     */
    final void addWarning(String message, int severity)
    {
        if (getContext().getOptions() == null
                || getContext().getOptions().getWarningCallback() == null)
        {
            return;
        }
        new com.belvovio.parser.internal.chart.render.internal.workbook.WarningInfo(message, severity).sendTo(getContext().getOptions().getWarningCallback());
    }

    /**
     * Returns the context's placeholder image for a null name and null for excluded formats.
     * Otherwise it returns the cached image or the result of a new attempt through tryLoadImage.
     */
    final ChartSheet loadImage(com.belvovio.parser.internal.c.a.s.internal.packaging.PartName name)
    {
        if (name == null)
        {
            return ((ChartElement2)context.getHyperlinks()).getNoImage();
        }

        // PDF, PICT and SVM parts are not loaded as images
        if (com.belvovio.parser.internal.chart.render.ms.System.StringHelper.endsWith(com.belvovio.parser.internal.chart.render.ms.System.StringHelper.toLowerCurrent(name.getName()), ".pdf")
                || com.belvovio.parser.internal.chart.render.ms.System.StringHelper.endsWith(com.belvovio.parser.internal.chart.render.ms.System.StringHelper.toLowerCurrent(name.getName()),
                ".pict")
                || com.belvovio.parser.internal.chart.render.ms.System.StringHelper.endsWith(com.belvovio.parser.internal.chart.render.ms.System.StringHelper.toLowerCurrent(name.getName()),
                ".svm"))
        {
            return null;
        }

        if (!imageCache.containsKey(name))
        {
            return tryLoadImage(name);
        }

        return imageCache.get_Item(name);
    }

    /**
     * Picks the source from the part name: its raw bytes when it has no stream, otherwise its
     * stream through the ChartElement2 factory.
     */
    private ChartSheet tryLoadImage(com.belvovio.parser.internal.c.a.s.internal.packaging.PartName name)
    {
        ChartSheet img;
        try
        {
            try
            {
                img = name.getStream() == null
                        ? getContext().getHyperlinks().createFromBytes(name.getBytes())
                        : ((ChartElement2)getContext().getHyperlinks()).createFromPage(name.getStream());
            }
            catch (com.belvovio.parser.internal.chart.render.exceptions.GdiException gdiException)
            {
                // GDI and argument errors log a warning with the part name and return null before
                // anything is cached or marked loaded.
                logGdiError(name.getName());
                return null;
            }
            catch (com.belvovio.parser.internal.exceptions2.ArgumentException3 argException)
            {
                logGdiError(name.getName());
                return null;
            }

            // Caching and marking the name loaded happen only after creation succeeds; an
            // exception thrown here still reaches the outer catches.
            imageCache.addItem(name, img);
            name.setLoaded(true);

            return img;
        }
        catch (com.belvovio.parser.internal.chart.render.internal.imaging.ImageCorruptedException e)
        {
            // Unlike other failures, a corrupted image is marked loaded, but it is still not
            // cached, so loadImage attempts it again on the next call.
            name.setLoaded(true);
            addWarning(com.belvovio.parser.internal.chart.render.ms.System.StringHelper.format("Embedded image is corrupted: {0}", new Object[]{name.getName()}),
                    1);
            return null;
        }
        catch (com.belvovio.parser.internal.chart.render.internal.imaging.ImageLoadException e)
        {
            // This warning quotes the exception message, not the part name.
            addWarning(com.belvovio.parser.internal.chart.render.ms.System.StringHelper.format("Error occured loading image: {0}", new Object[]{e.getMessage()}),
                    1);
            return null;
        }

    }

    /**
     * Returns its results through the one-element arrays video and audio, which callers must
     * supply. A video cache hit clears audio[0] and returns, and an audio cache hit returns at
     * once. On a miss, the code assigns only one of video[0] and audio[0], depending on the
     * detected type.
     */
    final void loadMedia(com.belvovio.parser.internal.c.a.s.internal.packaging.PartName name,
                         VideoData[] video,
                         ContentData[] audio)
    {
        if (getVideoCache().tryGetValue(name, video))
        {
            audio[0] = null;
            return;
        }

        if (getAudioCache().tryGetValue(name, audio))
        {
            return;
        }

        com.belvovio.parser.internal.blob.BlobStream stream;
        if (name.getStream() != null)
        {
            // Resampling is requested only when the media settings' resample mode is exactly 1;
            // parts backed by bytes skip this setting.
            boolean resample = getContext().getOptions().getMediaSettings().getResampleMode() == 1;
            stream = getContext().getReader().openStream(name.getStream(), resample);
        }
        else
        {
            stream = getContext().getReader().openBytes(name.getBytes());
        }
        String type;
        com.belvovio.parser.internal.io.streams.BaseStream _streamLocal = stream.getUnderlyingStream();
        try
        {
            // Only the bytes from one read call, at most DEFAULT_BUFFER_SIZE, decide the type; a
            // shorter read leaves the rest of the new buffer zero.
            byte[] dataBytes = new byte[(int)com.belvovio.parser.internal.blob.StreamUtils.DEFAULT_BUFFER_SIZE];
            _streamLocal.read(dataBytes, 0, dataBytes.length);
            type = MimeTypeDetector.detect(dataBytes);
        }
        finally
        {
            if (_streamLocal != null)
            {
                _streamLocal.dispose();
            }

        }
        // Any detected type that does not start with "video", including an unrecognized one, is
        // treated as audio.
        if (com.belvovio.parser.internal.chart.render.ms.System.StringHelper.startsWith(type, "video"))
        {
            video[0] = loadVideo(name, stream);
        }
        else // audio
        {
            audio[0] = loadAudio(name, stream);
        }
    }

    /**
     * Registers the video with the context's schemes collection, which must be a VideoCollection.
     * A supplied stream takes priority; when it is null, the part's own bytes or stream are used.
     */
    final VideoData loadVideo(com.belvovio.parser.internal.c.a.s.internal.packaging.PartName name,
                              com.belvovio.parser.internal.blob.BlobStream videoStream)
    {
        VideoCollection context = (VideoCollection)getContext().getSchemes();

        EmbeddedMediaPart video;
        if (videoStream != null)
        {
            video = context.addFromBlob(videoStream, null, null);
        }
        else
        {
            video = name.getStream() == null ? context.addFromBytes(name.getBytes(), null, null) : context.addFromStream(name.getStream(), null, null);
        }

        // The result is cached and the name marked loaded with no lookup of its own; loadMedia
        // does that lookup before calling here.
        getVideoCache().addItem(name, video);
        name.setLoaded(true);

        return video;
    }

    /**
     * Uses the same source choice as loadVideo, through the context's fields collection cast to
     * ResourceCache; the result must also be an AudioData for the metadata steps below.
     */
    final ContentData loadAudio(com.belvovio.parser.internal.c.a.s.internal.packaging.PartName name,
                                com.belvovio.parser.internal.blob.BlobStream audioStream)
    {
        ContentData embedAudio;

        ResourceCache fieldEmbed = (ResourceCache)getContext().getFields();

        if (audioStream != null)
        {
            embedAudio = fieldEmbed.addFromSource(audioStream);
        }
        else
        {
            embedAudio = name.getStream() == null ? fieldEmbed.addBytes(name.getBytes()) : fieldEmbed
                    .addFromHandle(name.getStream());
        }

        AudioData audio = (AudioData)embedAudio;
        // The content type is the text after the last dot: "/Media/sound.wav" gives "wav", and a
        // name with no dot leaves it null.
        int lastDot = com.belvovio.parser.internal.chart.render.ms.System.StringHelper.lastIndexOfChar(name.getName(), '.');

        String contentType = null;
        if (lastDot >= 0)
        {
            contentType = com.belvovio.parser.internal.chart.render.ms.System.StringHelper.substringFrom(name.getName(), lastDot + 1);
        }

        audio.setContentType(contentType);
        // Every "/Media/" occurrence is removed to form the file name, so "/Media/sound.wav"
        // becomes "sound.wav", while "Media/sound.wav" without the leading slash is kept whole.
        audio.getFileInfo().setFileName(com.belvovio.parser.internal.chart.render.ms.System.StringHelper.replaceString(name.getName(), "/Media/", ""));

        getAudioCache().addItem(name, embedAudio);
        name.setLoaded(true);

        return embedAudio;
    }

    private void logGdiError(String imageName)
    {
        addWarning(com.belvovio.parser.internal.chart.render.ms.System.StringHelper.format("GDI+ error occured loading image: {0}", new Object[]{imageName}),
                1);
    }

    final com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<com.belvovio.parser.internal.c.a.s.internal.packaging.PartName, ChartSheet> getImageCache()
    {
        return imageCache;
    }

    /**
     * Scans only cached images and returns the image for the first key, in the dictionary's
     * iteration order, whose name equals the argument as is or with leading slashes removed. For
     * example, key "/Media/a.png" matches both "/Media/a.png" and "Media/a.png". Returns null when
     * nothing matches.
     */
    public final ChartSheet findImageByName(String name)
    {
        {
            Iterator iterator = imageCache.getKeys().getIterator();
            try
            {
                while (iterator.hasNext())
                {
                    com.belvovio.parser.internal.c.a.s.internal.packaging.PartName key = (com.belvovio.parser.internal.c.a.s.internal.packaging.PartName)iterator.next();
                    String keyName = key.getName();
                    if (com.belvovio.parser.internal.chart.render.ms.System.StringHelper.equals(keyName, name) || com.belvovio.parser.internal.chart.render.ms.System.StringHelper.equals(
                            com.belvovio.parser.internal.chart.render.ms.System.StringHelper.trimStart(keyName, '/'), name))
                    {
                        return imageCache.get_Item(key);
                    }

                }
            }
            finally
            {
                // The iterator is disposed only if it implements Disposable, and this runs on
                // every exit path, the early return included.
                if (com.belvovio.parser.internal.chart.render.internal.runtime.TypeHelper.isInstanceOf(iterator,
                        com.belvovio.parser.internal.chart.render.ms.System.Disposable.class))
                {
                    ((com.belvovio.parser.internal.chart.render.ms.System.Disposable)iterator).dispose();
                }
            }
        }
        return null;
    }

    /**
     * Uses the same matching rule as findImageByName, but over getImageList, and returns the
     * matching part name itself rather than a loaded image.
     */
    public final com.belvovio.parser.internal.c.a.s.internal.packaging.PartName findImageEntry(String name)
    {
        Iterator iterator = getImageList().getIterator();
        try
        {
            while (iterator.hasNext())
            {
                com.belvovio.parser.internal.c.a.s.internal.packaging.PartName imageName = (com.belvovio.parser.internal.c.a.s.internal.packaging.PartName)iterator.next();
                String keyName = imageName.getName();
                if (com.belvovio.parser.internal.chart.render.ms.System.StringHelper.equals(keyName, name) || com.belvovio.parser.internal.chart.render.ms.System.StringHelper.equals(
                        com.belvovio.parser.internal.chart.render.ms.System.StringHelper.trimStart(keyName, '/'), name))
                {
                    return imageName;
                }

            }
        }
        finally
        {
            if (com.belvovio.parser.internal.chart.render.internal.runtime.TypeHelper.isInstanceOf(iterator,
                    com.belvovio.parser.internal.chart.render.ms.System.Disposable.class))
            {
                ((com.belvovio.parser.internal.chart.render.ms.System.Disposable)iterator).dispose();
            }
        }
        return null;
    }

    final com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<com.belvovio.parser.internal.c.a.s.internal.packaging.PartName> getImageList()
    {
        return imageList;
    }

    private void setImageList(com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<com.belvovio.parser.internal.c.a.s.internal.packaging.PartName> value)
    {
        imageList = value;
    }

    final com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<PictureInfo> getPictureList()
    {
        return pictureList;
    }

    private void setPictureList(com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<PictureInfo> value)
    {
        pictureList = value;
    }

    final com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<com.belvovio.parser.internal.c.a.s.internal.packaging.PartName, ContentData> getAudioCache()
    {
        return audioCache;
    }

    private void setAudioCache(com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<com.belvovio.parser.internal.c.a.s.internal.packaging.PartName, ContentData> value)
    {
        audioCache = value;
    }

    final com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<com.belvovio.parser.internal.c.a.s.internal.packaging.PartName, VideoData> getVideoCache()
    {
        return videoCache;
    }

    private void setVideoCache(com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<com.belvovio.parser.internal.c.a.s.internal.packaging.PartName, VideoData> value)
    {
        videoCache = value;
    }
}
