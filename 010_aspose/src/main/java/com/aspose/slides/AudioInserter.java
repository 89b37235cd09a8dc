/*
 * Adds an audio clip as a new entry in the document's media list and returns the index that entry
 * gets. The media list hangs off the root container reached through the logger's context and is
 * created on first use. Its counter is the state shared across calls: each inserted clip raises it
 * by one, so a fresh list hands out 1, then 2, and so on.
 */
package com.aspose.slides;

import com.aspose.slides.escher.DocumentContainer;
import com.aspose.slides.records.MediaEntry;
import com.aspose.slides.records.MediaList;

class AudioInserter
{
    public static int insertAudio(IAudio audio, ConversionLog logger)
    {
        MediaList mediaList = getOrCreateMediaList(logger);
        // The cast needs the concrete Audio class; any other IAudio implementation fails here with
        // ClassCastException.
        return addAudioEntry((Audio)audio, mediaList);
    }

    private static MediaList getOrCreateMediaList(ConversionLog logger)
    {
        DocumentContainer root = logger.getContext().getRoot().getContainer();
        MediaList mediaList = root.getMediaList();
        if (mediaList == null)
        {
            mediaList = new MediaList();
            // Starting the counter at zero makes the first index handed out 1.
            mediaList.getCounter().setValue(0);
            root.setMediaList(mediaList);
        }
        return mediaList;
    }

    private static int addAudioEntry(Audio audio, MediaList list)
    {
        int index = nextAudioId(list);
        MediaEntry mediaEntry = new MediaEntry();
        // The entry joins the list before its fields are filled; the steps below set them on that
        // same object.
        list.getItems().addItem(mediaEntry);

        mediaEntry.getId().setValue(audio.getId().getValue());
        String s = com.aspose.slides.runtime.system.io.PathHelper.getExtension(audio.getId().getValue());
        // A null extension falls back to StringHelper's default extension before the format test.
        if (s == null)
            s = com.aspose.slides.p6a2feef8.convert.StringHelper.DEFAULT_EXTENSION;
        String str = s;
        // Only an extension ending in .wav or .aif, ignoring case, is stored as the format as it
        // stands; any other, such as .mp3, is recorded as wave.
        if (!com.aspose.slides.p6a2feef8.convert.StringHelper.endsWithIgnoreCase(str, ".wav", (short)5)
                && !com.aspose.slides.p6a2feef8.convert.StringHelper.endsWithIgnoreCase(str, ".aif", (short)5))
            mediaEntry.getFormat().setValue("wave");
        else
            mediaEntry.getFormat().setValue(str);
        mediaEntry.setIndex(index);
        mediaEntry.getData().setValue(audio.getBinaryData());

        return index;
    }

    private static int nextAudioId(MediaList mediaList)
    {
        // The counter is written back before being read, so the returned index is the value now
        // stored in the list.
        int val = mediaList.getCounter().getValue() + 1;
        mediaList.getCounter().setValue(val);
        return mediaList.getCounter().getValue();
    }
}
