package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.ICollection;
import com.aspose.slides.internal.collections.ArrayUtil;
import com.aspose.slides.internal.collections.StringUtil;
import com.aspose.slides.internal.system.io.ByteStream;
import com.aspose.slides.internal.collections.io.MemoryBuffer;
import com.aspose.slides.internal.internal.MarkerAnnotation;
import com.aspose.slides.util.common.HashUtil;

import java.io.InputStream;

/**
 * Represents the collection of all audio files embedded to the presentation.
 */
public class AudioCollection implements IAudioCollection
{
    private final List<IAudio> audios = new List<IAudio>();
    private Presentation presentation;

    /**
     * Entries are (MIME type, extension) pairs in the same order as fileSignatures, so format
     * index n maps to elements 2n and 2n+1. Reordering one array without the other gives wrong
     * types.
     */
    private static final String[] mimeAndExtensions = new String[]
    {
        /* RIFF WAVE */
        "audio/wav", "wav", //$NON-NLS-1$ //$NON-NLS-2$
        /* Windows Media Audio File */
        "audio/x-ms-wma", "wma", //$NON-NLS-1$ //$NON-NLS-2$
        /* MP3 (MPEG-1/2 Layer 3), Audio only*/
        "audio/unknown", "mp3", //$NON-NLS-1$ //$NON-NLS-2$
        /* MP3, Audio with ID3v2 tag */
        "audio/unknown", "mp3", //$NON-NLS-1$ //$NON-NLS-2$
        /* MP4 audio */
        "audio/unknown", "m4a", //$NON-NLS-1$ //$NON-NLS-2$
    };

    /* The high byte of each entry is the inverted mask of bits that are compared. */
    private static final int[][] fileSignatures = new int[][]
    {
        /* RIFF */
        new int[]{(int)'R', (int)'I', (int)'F', (int)'F', (int)0xff00, (int)0xff00, (int)0xff00, (int)0xff00, (int)'W', (int)'A', (int)'V', (int)'E', (int)'f', (int)'m', (int)'t', (int)' '},
        /* Windows Media Audio */
        new int[]{(int)0x30, (int)0x26, (int)0xb2, (int)0x75, (int)0x8e, (int)0x66, (int)0xcf, (int)0x11, (int)0xa6, (int)0xd9, (int)0x00, (int)0xaa, (int)0x00, (int)0x62, (int)0xce, (int)0x6c},
        /* MP3 */
        new int[]{(int)'I', (int)'D', (int)'3'},
        /* MPEG Layer-3 audio block */
        new int[]{(int)0xff, (int)0x1ff0},
        /* MPEG 4 audio */
        new int[]{(int)0x00, (int)0x00, (int)0x00, (int)0xff00, (int)'f', (int)'t', (int)'y', (int)'p', (int)'M', (int)'4', (int)'A', (int)' '},
    };

    /** 
    Initializes a new instance of the AudioCollection class.
    
    @param presentation The parent presentation.
    */
    AudioCollection(Presentation presentation)
    {
        this.presentation = presentation;
    }

    /**
     * Returns the number of audio tracks embedded to the presentation.
     */
    @Override
    public int size()
    {
        return audios.size();
    }

    /**
     * Gets the specified audio track.
     * @param index Index of the audio track.
     * @return Audio track by index.
     */
    @Override
    public IAudio get_Item(int index)
    {
        return audios.get_Item(index);
    }

    /**
     * Embeds the specified IAudio object.
     * @param audio The IAudio object to embed.
     */
    @Override
    public IAudio addAudio(IAudio audio)
    {
        // The cast requires every IAudio passed in to be an Audio; any other implementation throws
        // ClassCastException.
        Audio stream = (Audio)audio;

        for (IAudio item : audios)
        {
            // This is a reference comparison. Only the very same instance is returned as is; any
            // other Audio is re-added from its bytes, where content deduplication applies.
            if (stream == (Audio)item)
                return audio;
        }

        return addAudioData(stream.getDataBytes(), stream.getMediaType().getMimeType(), stream.getMediaType().getExtension());
    }

    IAudio addAudioFromReader(ByteStream reader) {
        MemoryBuffer streamData = new MemoryBuffer();
        byte[] buffer = new byte[4096];
        int numBytes;
        while (true) {
            numBytes = reader.read(buffer, 0, buffer.length);
            // Copying stops at the first read that returns 0 or less, so a zero-byte read ends the
            // copy.
            if (numBytes <= 0)
                break;
            streamData.write(buffer, 0, numBytes);
        }

        // Null MIME type and extension make addAudioData derive both from the file signature.
        return addAudioData(streamData.toByteArray(), null, null);
    }

    /**
     * Embeds the specified audio stream.
     * @param stream The audio stream to embed.
     * @return An IAudio object representing the embedded stream.
     */
    @Override
    public IAudio addAudio(InputStream stream)
    {
        return addAudioFromReader(ByteStream.fromInputStream(stream));
    }

    /**
     * Embeds the audio contained in a byte array.
     * @param dataBytes Binary audio data.
     * @return An IAudio object representing the embedded byte array.
     */
    @Override
    public IAudio addAudio(byte[] dataBytes)
    {
        // The array is cloned so that later changes to the caller's array cannot alter the stored
        // audio.
        dataBytes = dataBytes.clone();
        return addAudioData(dataBytes, null, null);
    }

    Audio addAudioData(byte[] dataBytes, String mime, String ext)
    {
        // The hash only narrows the candidates. An equal length and a byte-by-byte comparison
        // decide that the data is a duplicate, and then the existing Audio is returned instead of
        // a new one being added.
        long hash = HashUtil.computeHash(dataBytes);

        for (IAudio entry : audios)
        {
            Audio item = (Audio)entry;
            if (item.getHash() == hash && item.getDataBytes().length == dataBytes.length)
            {
                /* In rare case the same hash but different data. */
                boolean diff = false;
                byte[] itemData = item.getDataBytes();
                for (int i = 0; i < dataBytes.length; ++i)
                {
                    if (dataBytes[i] != itemData[i])
                    {
                        diff = true;
                        break;
                    }
                }

                if (!diff)
                    return item;
            }
        }

        /* Find MIME type and extension by file signatures. */
        int fmt = detectFormat(dataBytes);
        String defaultMime = "audio/unknown"; //$NON-NLS-1$
        String defaultExt = "audio"; //$NON-NLS-1$

        if (fmt >= 0)
        {
            defaultMime = mimeAndExtensions[fmt * 2 + 0];
            defaultExt = mimeAndExtensions[fmt * 2 + 1];
        }

        // A caller-supplied MIME type or extension wins; the detected or default value fills in
        // only a null or empty one.
        if (StringUtil.isNullOrEmpty(mime)) mime = defaultMime;
        if (StringUtil.isNullOrEmpty(ext)) ext = defaultExt;

        Audio audio = new Audio(dataBytes, mime, ext, presentation);
        audios.addItem(audio);

        return audio;
    }

    /** 
    Detects audio format based on the file signature.
    
    @param dataBytes Data bytes of the file.
    @return Returns index of the format in the fileSignatures array, or -1 if none matches.
     */
    static int detectFormat(byte[] dataBytes)
    {
        // The first matching signature wins, and -1 means none matched, which leaves the defaults
        // "audio/unknown" and "audio".
        for (int fmt = 0; fmt < fileSignatures.length; ++fmt)
        {
            boolean equal = true;

            for (int i = 0; i < fileSignatures[fmt].length; ++i)
            {
                // The high byte of an entry is a mask of bits to ignore, and its complement
                // selects the bits that are compared. 0xff00 compares nothing, making a wildcard
                // byte; 0x1ff0 compares only the top three bits, which must be set.
                int maskByte = (fileSignatures[fmt][i] & 0xff00) >> 8;
                maskByte = (byte)~maskByte;

                // Data shorter than a signature never matches that signature.
                if (i >= dataBytes.length ||
                    (maskByte & 0xff & (fileSignatures[fmt][i] & 0xffff)) !=
                    (maskByte & 0xff & (int)(dataBytes[i] & 0xffL)))
                {
                    equal = false;
                    break;
                }
            }

            if (equal)
                return fmt;
        }

        return -1;
    }

    @Override
    @MarkerAnnotation
    public void copyTo(ArrayUtil array, int index)
    {
        ((ICollection)audios).copyTo(array, index);
    }

    @Override
    @MarkerAnnotation
    public boolean isSynchronized()
    {
        return false;
    }

    @Override
    @MarkerAnnotation
    public Object getSyncRoot()
    {
        return this;
    }

    @Override
    public IGenericEnumerator<IAudio> iterator()
    {
        return audios.iterator();
    }
}
