/*
 * Decodes a JPEG 2000 stream into a Jpeg2000Image. It detects the file type at the stream start
 * and reads the codestream header through a LimitedStreamReader. For file type 1 only, it walks
 * every box to collect XMP metadata and the first ICC profile. The header, image info, metadata,
 * file type and both decoders then build the image, and the image decoder is linked back to that
 * image.
 */
package com.belvovio.parser.internal.c.a.i.t.imagehandlers;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.engine.media.imaging.Loader;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.c.a.i.formats.jpeg2000.Jpeg2000Exception;
import com.belvovio.parser.internal.c.a.i.formats.jpeg2000.Jpeg2000Image;
import com.belvovio.parser.internal.jpeg2000.boxes.Box;
import com.belvovio.parser.internal.jpeg2000.boxes.ColorSpecBox;
import com.belvovio.parser.internal.jpeg2000.boxes.XmpBox;
import com.belvovio.parser.internal.jpeg2000.boxreaders.BoxReaderFactory;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.AllocatorFactory;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.ContextHolder;
import com.belvovio.parser.internal.imaging.jpeg2000.decoder.Jp2Decoder;
import com.belvovio.parser.internal.imaging.jpeg2000.decoder.Jpeg2000ImageDecoder;
import com.belvovio.parser.internal.engine.media.imaging.impl.jpeg2000.Jpeg2000Header;
import com.belvovio.parser.internal.engine.media.imaging.impl.jpeg2000.LimitedStreamReader;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.engine.media.imaging.impl.streams.BufferedStreamReader;
import com.belvovio.parser.internal.engine.media.imaging.impl.xmpparsing.XmpParser;
import com.belvovio.parser.internal.graphics.rendering.FontOptions;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.xmp.XmpMeta2;

public class Jpeg2000Loader extends ContextHolder implements Loader {
    @Override
    public Image2 load(OffsetStream stream, RenderState state) {
        return decodeImage(stream, state);
    }

    private Image2 decodeImage(OffsetStream stream, RenderState state) {
        // load image
        Jpeg2000Header header = new Jpeg2000Header();
        XmpMeta2 metadata = null;
        // restoreSeek is always 0, so both seeks go to the start of the stream.
        int restoreSeek = 0;
        stream.seek(0L + restoreSeek, 0);
        BufferedStreamReader reader = new BufferedStreamReader(stream.getBaseStream());
        int[] headType = {0};
        // Only the file type written into the one-element array is used here, not the boolean that
        // detectHeader returns.
        Jp2Decoder.detectHeader(reader, true, headType);
        int fileType = headType[0];
        // The limited reader wraps the same buffered reader with a limit of 1048576, which is 1024
        // * 1024.
        LimitedStreamReader limitedStream = new LimitedStreamReader(reader, 1048576L);
        Jp2Decoder jp2Decoder = new Jp2Decoder(reader, getContext(), state);
        Jpeg2000Header[] headerArray = { header };
        // A false result from readHeader aborts loading with Jpeg2000Exception. On success, the
        // possibly replaced header is read back from the array.
        if (!jp2Decoder.getDecoder().readHeader(limitedStream, jp2Decoder.getDecoder().getParameters(), headerArray))
            throw new Jpeg2000Exception("ERROR : failed to read the header");
        header = headerArray[0];

        Jpeg2000ImageDecoder jpeg2000Decoder = new Jpeg2000ImageDecoder(limitedStream, jp2Decoder);
        // Rewinding makes the box walk below begin at the first box, however far header reading
        // advanced.
        stream.seek(0L + restoreSeek, 0);

        // Boxes are scanned for file type 1 only; other types keep null metadata and whatever ICC
        // profile readHeader put in the header.
        if (fileType == 1) {
            Stream currentStream = stream.getBaseStream();
            while (currentStream.getPosition() < currentStream.getLength()) {
                // Each pass reads one box at the base stream's current position, and the loop ends
                // once that position reaches the stream length.
                Box box = BoxReaderFactory.create(currentStream).read(currentStream);
                // load metadata from XMP box
                if (TypeHelper.IsInstance(box, XmpBox.class)) {
                    // If several XMP boxes appear, each one parsed replaces the earlier metadata,
                    // so the last one wins.
                    String xmlString = ((XmpBox) box).getXmpMeta().toXmlString();
                    metadata = new XmpParser(xmlString, false).parse();
                }
                if (box instanceof ColorSpecBox) {
                    Stream iccProfileStream = ((ColorSpecBox) box).getColorData();
                    // A profile is taken only while the header has none, so the first color
                    // specification box with color data wins and later ones are ignored.
                    if ((header.getIccProfile() == null) && (iccProfileStream != null)) {
                        byte[] iccProfileArray = (byte[]) AllocatorFactory.getAllocator(0).allocate(byte.class, iccProfileStream.getLength());
                        iccProfileStream.read(iccProfileArray, 0, iccProfileArray.length);
                        header.setIccProfile(iccProfileArray);
                        // The length is the array size treated as an unsigned 32-bit value; a
                        // 3144-byte profile gives 3144L.
                        header.setProfileLength((iccProfileArray.length) & 0xFFFFFFFFL);
                    }
                }
            }
        }

        Jpeg2000Image jpeg2000Image = Jpeg2000Image.create(header, jp2Decoder.getDecoder().getParameters().getImageInfo(),
                metadata, fileType, jp2Decoder.getDecoder(), jpeg2000Decoder);
        // The image decoder is given its image only after Jpeg2000Image.create returns, because
        // create itself takes that decoder.
        jpeg2000Decoder.setImage(jpeg2000Image);
        if (state != null) {
            if (state.getTag() != null) {
                jpeg2000Image.setTag(state.getTag());
            }
            // A FontOptions state also becomes the image decoder's settings, whether or not it
            // carries a tag.
            if (state instanceof FontOptions) {
                jpeg2000Decoder.setSettings((FontOptions) state);
            }
        }

        return jpeg2000Image;
    }
}
