/*
 * Decodes a TGA 2.0 image from a stream that can be read and sought. The 26-byte footer at the end
 * of the stream is read first, and the image is rejected unless its signature check passes. The
 * stream is then rewound to read the header, image id, color map and pixel data in file order.
 * After that, the developer directory and extension area are read from absolute offsets stored in
 * the footer. All multi-byte integers are read little-endian through o and p. The public f(ay)
 * probe runs the same footer check without building a result.
 */
package com.belvovio.parser.internal.c.a.i.t.gU;

import com.belvovio.parser.internal.graphics.P;
import com.belvovio.parser.internal.graphics.X;
import com.belvovio.parser.internal.graphics.ay;
import com.belvovio.parser.internal.c.a.i.ff.tga.a_2;
import com.belvovio.parser.internal.c.a.i.t.util2.T;

public class i extends com.belvovio.parser.internal.c.a.i.t.hg.w implements com.belvovio.parser.internal.graphics.E {
    // Checks the 26-byte footer at the end of the stream for the TGA 2.0 signature.
    public static boolean f(ay stream) {
        // Any RuntimeException, such as a seek before the start of a stream shorter than 26 bytes,
        // makes the probe answer false instead of propagating.
        try {
            byte[] buf = new byte[26];

            // Origin 2 is the end of the stream, so an offset of -26 lands on the first byte of
            // the footer.
            stream.seek(-26L, 2);
            if (stream.read(buf) != 26)
                return false;

            com.belvovio.parser.internal.c.a.i.t.fm.a_2 footer = new com.belvovio.parser.internal.c.a.i.t.fm.a_2(buf);
            return footer.d();
        }
        catch (RuntimeException ex) {
            return false;
        }
    }

    @Override
    public final P a(ay stream, X state) {
        // The thrown exception carries the parameter name "streamContainer".
        if (stream == null) {
            throw new com.belvovio.parser.internal.core.t.Exceptions.d("streamContainer");
        }

        return f(stream, state);
    }

    private static a_2 f(ay stream, X state) {
        // Both abilities are required because parsing jumps between the footer, the header and
        // absolute offsets.
        if (!stream.canRead() || !stream.canSeek())
            throw new com.belvovio.parser.internal.core.t.Exceptions.p("Stream reading or seeking is not available.");

        a_2 result = a_2.bTG();
        // The footer is cleared so that the check below only sees a footer that e stored after it
        // passed the signature test.
        result.a((com.belvovio.parser.internal.c.a.i.t.fm.a_2) null);

        stream.seek(0L, 0);
        // This length check runs before e seeks 26 bytes back from the end, so a shorter stream
        // fails here with a format error.
        if (stream.getLength() < 26)
            throw new com.belvovio.parser.internal.core.t.Exceptions.j("Wrong image format. TGA 2.0 Version signature is missing.");

        // Read footer data
        e(result, stream);

        if (result.bTO() == null || !result.bTO().d())
            throw new com.belvovio.parser.internal.core.t.Exceptions.j("Wrong image format. TGA 2.0 Version signature is missing.");

        // Read header and image data
        stream.seek(0L, 0);
        // a must run before b: b takes its sizes from the header that a stores, and it reads the
        // pixel data from where the color map ends.
        a(result, stream);
        b(result, stream);

        // The directory and extension area come after the image data because they seek to absolute
        // offsets and leave the stream position elsewhere.
        if (result.bTO() != null && result.bTO().d()) {
            c(result, stream);
            d(result, stream);
        }

        result.z();
        result.c(new com.belvovio.parser.internal.c.a.i.t.fi.a_2(result, state));
        result.B();

        result.d(false);

        return result;
    }

    // Reads the 18-byte header, the image id and the color map.
    private static void a(a_2 result, ay stream) {
        byte[] buf = new byte[18];
        stream.read(buf);

        result.a(new com.belvovio.parser.internal.c.a.i.t.fn.b(buf));

        // The id length is masked as unsigned, so it ranges from 0 to 255 bytes.
        if ((result.bTK().c() & 0xff) > 0) {
            buf = new byte[result.bTK().c() & 0xff];
            stream.read(buf);

            result.bTL().c(buf);
        }

        // read color map
        if ((result.bTK().cog().b() & 0xffff) > 0) {
            // The entry size in bits is divided by 8.0, giving 3.0 for 24-bit entries, and the
            // buffer is the entry count times n.
            int n = com.belvovio.parser.internal.c.a.i.t.om.c.cD(T.b((result.bTK().cog().a() & 0xff) / 8.0));
            buf = new byte[(result.bTK().cog().b() & 0xffff) * n];
            stream.read(buf);

            result.bTL().a(buf);
        }
    }

    // Reads the pixel data, raw or run-length packed.
    private static void b(a_2 result, ay stream) {
        // A type of 0 returns without setting any pixel data.
        if (result.s() == 0)
            return;

        int n = com.belvovio.parser.internal.c.a.i.t.om.c.cD(T.b((result.t() & 0xff) / 8.0));
        // For example, 640 by 480 pixels with n = 3 needs 921600 bytes.
        int count = result.getWidth() * result.getHeight() * n;
        switch (result.s()) {
            case 1:
            case 2:
            case 3:
                byte[] buf = new byte[count];
                stream.read(buf);

                result.bTL().b(buf);
                break;
            // Types 9 to 11 are handed to the decoder with the expected unpacked size and n. Any
            // type not listed leaves the pixel data unset.
            case 9:
            case 10:
            case 11:
                byte[] data = com.belvovio.parser.internal.c.a.i.t.fh.c.a(stream.bFA(), count, n);
                result.bTL().b(data);
                break;
        }
    }

    // Reads the developer directory and its tagged fields.
    private static void c(a_2 result, ay stream) {
        long offset = result.bTO().b();
        // An offset of zero means there is no directory. The offset is masked as unsigned 32-bit.
        if ((offset & 0xffffffffL) == 0)
            return;

        stream.seek(offset & 0xffffffffL, 0); // Move to the start of the Developer Directory

        result.a(new com.belvovio.parser.internal.c.a.i.t.fk.a_2());

        // Read tag info
        int count = (int)(o(stream) & 0xffff);
        int[] tags = new int[(int) (count & 0xffffffffL)];
        long[] offsets = new long[(int) (count & 0xffffffffL)];
        long[] lengths = new long[(int) (count & 0xffffffffL)];
        for (int i = 0; i < (count & 0xffffffffL); i++) {
            tags[i] = o(stream);
            offsets[i] = p(stream);
            lengths[i] = p(stream);
        }

        // Read tag data
        for (int i = 0; i < (count & 0xffffffffL); i++) {
            stream.seek(offsets[i] & 0xffffffffL, 0);

            // The available byte count is clamped to zero when the offset lies past the end. A
            // length that fails these checks throws before the array is allocated.
            long available = Math.max(0L, stream.getLength() - (offsets[i] & 0xffffffffL));
            if (lengths[i] < 0 || lengths[i] > available || lengths[i] > Integer.MAX_VALUE)
                throw new com.belvovio.parser.internal.core.t.Exceptions.k("Could not read data.");

            byte[] dataBytes = new byte[(int) lengths[i]];
            stream.read(dataBytes);

            com.belvovio.parser.internal.c.a.i.t.fk.b field = new com.belvovio.parser.internal.c.a.i.t.fk.b(tags[i], offsets[i], dataBytes);
            result.bTN().bHT().addItem(field);
        }
    }

    // Reads the extension area with its scan line table, postage stamp and color correction table.
    private static void d(a_2 result, ay stream) {
        long offset = result.bTO().c();
        if ((offset & 0xffffffffL) == 0) {
            return;
        }

        stream.seek(offset & 0xffffffffL, 0);

        // Read size of Extension Area
        int size = T.c(495, o(stream));
        stream.seek(offset & 0xffffffffL, 0);

        byte[] info = new byte[size & 0xffff];
        stream.read(info);

        result.a(new com.belvovio.parser.internal.c.a.i.t.fl.c(info));

        // Read Scan Line Table
        if ((result.bTM().r() & 0xffffffffL) > 0) {
            stream.seek(result.bTM().r() & 0xffffffffL, 0);

            // The table holds one 32-bit entry per row, so an image 100 rows high reads 400 bytes.
            result.bTM().a(new long[result.getHeight()]);
            for (int i = 0; i < result.bTM().aAo().length; i++) {
                result.bTM().aAo()[i] = p(stream);
            }
        }

        // Read Postage Stamp Image
        if ((result.bTM().q() & 0xffffffffL) >  0) {
            stream.seek(result.bTM().q() & 0xffffffffL, 0);

            // Each dimension is one byte, so the stamp is at most 255 by 255. If either dimension
            // is zero, count is zero and no stamp is stored.
            byte width = (byte) stream.readByte();
            byte height = (byte) stream.readByte();

            int n = com.belvovio.parser.internal.c.a.i.t.om.c.cD(T.b((result.t() & 0xff) / 8.0));
            int count = (width & 0xff) * (height & 0xff) * n;

            if (count > 0) {
                byte[] pixels = new byte[count];
                stream.read(pixels);

                result.bTM().a(new com.belvovio.parser.internal.c.a.i.t.fl.g(width, height, pixels));
            }
        }

        // Read Color Correction Table
        if ((result.bTM().e() & 0xffffffffL) > 0) {
            stream.seek(result.bTM().e() & 0xffffffffL, 0);

            // The table holds 1024 unsigned 16-bit values, which is 2048 bytes.
            result.bTM().a(new int[1024]);
            for (int i = 0; i < result.bTM().d().length; i++) {
                result.bTM().d()[i] = o(stream);
            }
        }
    }

    // Reads the 26-byte footer and keeps it only if it carries the signature.
    private static void e(a_2 result, ay stream) {
        stream.seek(-26L, 2);

        byte[] buf = new byte[26];
        stream.read(buf);

        com.belvovio.parser.internal.c.a.i.t.fm.a_2 footer = new com.belvovio.parser.internal.c.a.i.t.fm.a_2(buf);
        // If the check fails, the result's footer stays null and the caller throws a format error.
        if (footer.d())
            result.a(footer);
    }

    // Reads a little-endian unsigned 16-bit value.
    private static int o(ay stream) {
        byte[] buf = new byte[2];
        int n = stream.read(buf, 0, buf.length);
        // A short read throws instead of returning a partial value.
        if (n < buf.length)
            throw new com.belvovio.parser.internal.core.t.Exceptions.k("Could not read data.");

        int ret = 0;
        // The bytes 0x34, 0x12 yield 0x1234.
        ret |= (buf[1] & 0xff);
        ret <<= 8;
        ret |= (buf[0] & 0xff);

        return ret & 0xffff;
    }

    // Reads a little-endian unsigned 32-bit value.
    private static long p(ay stream) {
        byte[] buf = new byte[4];
        int n = stream.read(buf, 0, buf.length);
        if (n < buf.length)
            throw new com.belvovio.parser.internal.core.t.Exceptions.k("Could not read data.");

        // The bytes 0x78, 0x56, 0x34, 0x12 yield 0x12345678. A long keeps values above
        // Integer.MAX_VALUE positive.
        long ret = 0;
        ret |= (buf[3] & 0xff);
        ret <<= 8;
        ret |= (buf[2] & 0xff);
        ret <<= 8;
        ret |= (buf[1] & 0xff);
        ret <<= 8;
        ret |= (buf[0] & 0xff);

        return ret & 0xffffffffL;
    }
}
