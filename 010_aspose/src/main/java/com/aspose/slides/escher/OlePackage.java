package com.aspose.slides.escher;

import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.binary.ByteIO;
import com.aspose.slides.binary.Utilities;
import com.aspose.slides.compoundfile.CompoundFile;
import com.aspose.slides.compoundfile.DirectoryEntry;
import com.aspose.slides.compoundfile.SectorStream;
import com.aspose.slides.format.util.DataCompression;
import com.aspose.slides.p6a2feef8.convert.ColorValue;
import com.aspose.slides.p6a2feef8.convert.DateValue;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.platform.convert.fileio.BinaryWriter;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStreams;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.PathUtils;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.ProcessStreamReader;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.ms.convert.text.CodePageEncoding;

import java.io.File;
import java.nio.charset.Charset;

public class OlePackage extends OleStreamBase implements PersistableRecord {
    public static final int STREAM_FLAGS = 4113;
    private static final String[] PACKAGE_STREAM_NAMES = new String[]{"package", "package_stream"};
    private static byte[] HEADER_TEMPLATE = {0,3,0,0,0,0,0,0,(byte)192,0,0,0,0,0,0,70};

    private long offset;

    public OlePackage() {
        getEntry().setFlags(STREAM_FLAGS);
        getEntry().setVersion((short)1);
    }

    // The payload starts with the uncompressed size, followed by the compressed data.
    public byte[] unpackPayload() {
        if (payload == null) {
            return new byte[0];
        }
        try {
            long compressed = ByteIO.readInt(payload, 0);
            return DataCompression.decompress(
                    new MemoryStream(payload, 4, getEntry().getSize() - 4),
                    (int)(compressed & 0xFFFFFFFFL), 1);
        } catch (ParseException ex) {
            Utilities.logException(ex);
            return new byte[0];
        }
    }

    public void packPayload(byte[] data) {
        byte[] compressed = DataCompression.compress(data, 1);
        payload = new byte[compressed.length + 4];
        ByteIO.writeInt(payload, 0, data.length);
        for (int i = 0; i < compressed.length; i++) {
            payload[i + 4] = compressed[i];
        }
        getEntry().setSize(payload.length);
    }

    public byte[] extractOleObject() {
        byte[] inner = unpackPayload();
        try {
            MemoryStream ms = new MemoryStream(inner, false);
            CompoundFile compoundFile = new CompoundFile(ms);
            if (!hasOlePackage(compoundFile)) {
                return inner;
            }
            byte[] pkgData = extractPayload(compoundFile);
            return pkgData != null ? pkgData : inner;
        } catch (ParseException ex) {
            Utilities.logException(ex);
            return null;
        }
    }

    static byte[] extractPayload(CompoundFile compoundFile) {
        if (!hasOlePackage(compoundFile)) {
            return null;
        }
        if (hasContentsEntry(compoundFile)) {
            return readContentsStream(compoundFile);
        }
        if (hasOle10Native(compoundFile)) {
            return extractOle10Native(compoundFile);
        }
        if (hasPackageStream(compoundFile)) {
            return extractPackageStream(compoundFile);
        }
        return null;
    }

    private static byte[] buildCleanedStream(CompoundFile compoundFile) {
        compoundFile.getRootEntry().removeEntry(
                StringHelper.prefixName("\u0001", "CompObj"));
        compoundFile.getRootEntry().removeEntry(
                StringHelper.prefixName("\u0001", "Ole"));
        MemoryStream ms = new MemoryStream();
        compoundFile.writeTo(ms);
        return ms.toByteArray();
    }

    static boolean hasOlePackage(CompoundFile compoundFile) {
        boolean hasOle10Native = false;
        boolean hasCompObj = false;
        IEnumerator enumerator = compoundFile.getRootEntry().getChildren().iterator();
        while (enumerator.hasNext()) {
            Object obj = enumerator.next();
            DirectoryEntry entry = obj instanceof DirectoryEntry ? (DirectoryEntry)obj : null;
            if (entry == null) {
                continue;
            }
            if (entry instanceof SectorStream) {
                if (StringHelper.nameEquals(entry.getName(), StringHelper.prefixName("\u0001", "Ole"))) {
                    return true;
                }
                if (StringHelper.nameEquals(entry.getName(), StringHelper.prefixName("\u0001", "Ole10Native"))) {
                    hasOle10Native = true;
                } else if (StringHelper.nameEquals(entry.getName(), StringHelper.prefixName("\u0001", "CompObj"))) {
                    hasCompObj = true;
                }
            }
        }
        return hasOle10Native && hasCompObj;
    }

    static boolean hasContentsEntry(CompoundFile compoundFile) {
        IEnumerator enumerator = compoundFile.getRootEntry().getChildren().iterator();
        while (enumerator.hasNext()) {
            Object obj = enumerator.next();
            DirectoryEntry entry = obj instanceof DirectoryEntry ? (DirectoryEntry)obj : null;
            if (entry == null) {
                continue;
            }
            if (entry instanceof SectorStream
                    && StringHelper.nameEquals(StringHelper.normalizeName(entry.getName()), "CONTENTS")) {
                return true;
            }
        }
        return false;
    }

    static byte[] readContentsStream(CompoundFile compoundFile) {
        IEnumerator enumerator = compoundFile.getRootEntry().getChildren().iterator();
        while (enumerator.hasNext()) {
            Object obj = enumerator.next();
            DirectoryEntry entry = obj instanceof DirectoryEntry ? (DirectoryEntry)obj : null;
            if (entry == null) {
                continue;
            }
            if (entry instanceof SectorStream) {
                String entryName = entry.getName();
                if (StringHelper.nameEquals(StringHelper.normalizeName(entryName), "CONTENTS")) {
                    SectorStream ss = (SectorStream) compoundFile.getRootEntry().getEntry(entryName);
                    return ss.toByteArray();
                }
            }
        }
        return null;
    }

    static boolean hasOle10Native(CompoundFile compoundFile) {
        IEnumerator enumerator = compoundFile.getRootEntry().getChildren().iterator();
        while (enumerator.hasNext()) {
            Object obj = enumerator.next();
            DirectoryEntry entry = obj instanceof DirectoryEntry ? (DirectoryEntry)obj : null;
            if (entry == null) {
                continue;
            }
            if (entry instanceof SectorStream
                    && StringHelper.nameEquals(entry.getName(), StringHelper.prefixName("\u0001", "Ole10Native"))) {
                return true;
            }
        }
        return false;
    }

    static boolean hasPackageStream(CompoundFile compoundFile) {
        IEnumerator enumerator = compoundFile.getRootEntry().getChildren().iterator();
        while (enumerator.hasNext()) {
            Object obj = enumerator.next();
            DirectoryEntry entry = obj instanceof DirectoryEntry ? (DirectoryEntry)obj : null;
            if (entry == null) {
                continue;
            }
            if (entry instanceof SectorStream) {
                String trimmed = StringHelper.trimControlPrefix(entry.getName());
                for (int i = 0; i < PACKAGE_STREAM_NAMES.length; i++) {
                    if (StringHelper.nameEquals(trimmed, PACKAGE_STREAM_NAMES[i])) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static boolean bytesEqual(byte[] a, byte[] b) {
        if (a.length != b.length) {
            return false;
        }
        for (int i = 0; i < a.length; i++) {
            if (a[i] != b[i]) {
                return false;
            }
        }
        return true;
    }

    static byte[] extractOle10Native(CompoundFile compoundFile) {
        try {
            byte[] compObjBuffer = ((SectorStream) compoundFile.getRootEntry()
                    .getEntry(StringHelper.prefixName("\u0001", "CompObj"))).getBuffer();
            SeekableStream compObjStream = new MemoryStream(compObjBuffer);

            byte[] headerBuf = new byte[16];
            compObjStream.read(headerBuf, 0, 12);
            compObjStream.read(headerBuf, 0, 16);
            byte[] expectedHeader = new byte[]{12,0,3,0,0,0,0,0,(byte)192,0,0,0,0,0,0,70};

            byte[] oleObjectBuffer = ((SectorStream) compoundFile.getRootEntry()
                    .getEntry(StringHelper.prefixName("\u0001", "Ole10Native"))).getBuffer();
            SeekableStream oleObject = new MemoryStream(oleObjectBuffer);

            byte[] result;
            if (bytesEqual(headerBuf, expectedHeader)) {
                byte[][] out = new byte[][]{null};
                boolean ok = tryReadOleStream(oleObject, true, out);
                result = out[0];
                if (ok) {
                    return result;
                }
            }
            oleObject.setPosition(0);
            byte[][] out2 = new byte[][]{null};
            boolean ok2 = tryReadOleStream(oleObject, false, out2);
            result = out2[0];
            if (ok2) {
                return result;
            }

            SectorStream presStream = (SectorStream) compoundFile.getRootEntry()
                    .getEntry(StringHelper.prefixName("\u0002", "OlePres000"));
            if (presStream == null) {
                return null;
            }
            byte[] presBuffer = presStream.getBuffer();
            SeekableStream palette = new MemoryStream(presBuffer);
            if (bytesEqual(headerBuf, expectedHeader)) {
                byte[][] out3 = new byte[][]{null};
                boolean ok3 = tryReadOleStream(palette, true, out3);
                result = out3[0];
                if (ok3) {
                    return result;
                }
            }
            palette.setPosition(0);
            byte[][] out4 = new byte[][]{null};
            boolean ok4 = tryReadOleStream(palette, false, out4);
            result = out4[0];
            if (!ok4) {
                return null;
            }
            return result;
        } catch (ParseException ex) {
            Utilities.logException(ex);
            return null;
        }
    }

    static byte[] extractPackageStream(CompoundFile compoundFile) {
        try {
            IEnumerator enumerator = compoundFile.getRootEntry().getChildren().iterator();
            while (enumerator.hasNext()) {
                Object obj = enumerator.next();
                DirectoryEntry entry = obj instanceof DirectoryEntry ? (DirectoryEntry)obj : null;
                if (entry == null || !(entry instanceof SectorStream)) {
                    continue;
                }
                String trimmed = StringHelper.trimControlPrefix(entry.getName());
                for (int i = 0; i < PACKAGE_STREAM_NAMES.length; i++) {
                    if (StringHelper.nameEquals(trimmed, PACKAGE_STREAM_NAMES[i])) {
                        return ((SectorStream) entry).toByteArray();
                    }
                }
            }
            return null;
        } catch (ParseException ex) {
            Utilities.logException(ex);
            return null;
        }
    }

    static boolean tryReadOleStream(SeekableStream stream, boolean hasHeader, byte[][] out) {
        out[0] = new byte[0];
        BinaryReader br = new BinaryReader(stream);
        if (hasHeader) {
            try {
                br.readInt();
                if ((br.readUnsignedShort() & 0xFFFF) != 2) {
                    return false;
                }
                // skip the two zero-terminated label strings
                byte[] one;
                while ((one = br.readBytes(1)).length == 1 && one[0] != 0) {}
                while ((one = br.readBytes(1)).length == 1 && one[0] != 0) {}
                if ((br.readUnsignedShort() & 0xFFFF) != 0) {
                    return false;
                }
                if ((br.readUnsignedShort() & 0xFFFF) != 3) {
                    return false;
                }
                int fileNameLength = br.readInt();
                if (fileNameLength < 0 || fileNameLength > stream.getLength() - stream.getPosition()) {
                    return false;
                }
                br.readBytes(fileNameLength);
                int fileDataLength = br.readInt();
                if (fileDataLength < 0 || fileDataLength > stream.getLength() - stream.getPosition()) {
                    return false;
                }
                out[0] = br.readBytes(fileDataLength);
                return true;
            } catch (ParseException ex) {
                Utilities.logException(ex);
                return false;
            }
        } else {
            try {
                byte[] sig = br.readBytes(8);
                if ((sig[0] & 0xff) == 0xff && (sig[1] & 0xff) == 0xff && (sig[2] & 0xff) == 0xff && (sig[3] & 0xff) == 0xff
                        && (sig[4] == 2 || sig[4] == 3) && sig[5] == 0 && sig[6] == 0 && sig[7] == 0) {
                    stream.setPosition(40);
                    out[0] = br.readBytes((int)(stream.getLength() - stream.getPosition()));
                    return true;
                }
                int packageSize = ByteIO.readInt(sig, 0);
                stream.setPosition(4);
                if (packageSize == stream.getLength() - stream.getPosition()) {
                    out[0] = br.readBytes(packageSize);
                    return true;
                }
                return false;
            } catch (ParseException ex) {
                Utilities.logException(ex);
                return false;
            }
        }
    }

    void parseEmbeddingInfo(CodePageEncoding encoding, String[] sourceFullName, String[] displayName,
                                     String[] sourceFileName, String[] sourcePath, byte[] sourceClsid) {
        sourceFileName[0] = null;
        sourcePath[0] = null;
        displayName[0] = null;
        sourceFullName[0] = null;

        byte[] data = unpackPayload();
        try {
            MemoryStream ms = new MemoryStream(data, false);
            CompoundFile compoundFile = new CompoundFile();
            compoundFile.load(ms);
            if (!hasOlePackage(compoundFile) || hasOle10Native(compoundFile)) {
                return;
            }
            SectorStream oleStream = (SectorStream) compoundFile.getRootEntry()
                    .getEntry(StringHelper.prefixName("\u0001", "Ole"));
            if (oleStream == null) {
                return;
            }
            byte[] buffer = oleStream.getBuffer();
            if (ByteIO.readInt(buffer, 0) != 33554433) {
                return;
            }
            int pos = 16;
            int flags = ByteIO.readInt(buffer, pos);
            pos += (flags == 0 ? 4 : flags);

            flags = ByteIO.readInt(buffer, pos);
            if (flags >= 20) {
                readStringPair(buffer, pos + 4 + 16, flags - 4 - 16, encoding, sourcePath, sourceFileName);
                pos += flags;
            } else {
                pos += (flags == 0 ? 4 : flags);
            }

            flags = ByteIO.readInt(buffer, pos);
            if (flags >= 20) {
                readStringPair(buffer, pos + 4 + 16, flags - 4 - 16, encoding, displayName, sourceFullName);
                pos += flags;
            } else {
                pos += (flags == 0 ? 4 : flags);
            }
            pos += 4;

            if (sourceClsid != null) {
                int idx = 0;
                int p = pos;
                while (idx < 16) {
                    sourceClsid[idx] = buffer[p];
                    idx++;
                    p++;
                }
            }
        } catch (ParseException ex) {
            Utilities.logException(ex);
        }
    }

    public void parseEmbeddingInfoWithCharset(Charset encoding, String[] sourceFullName, String[] displayName,
                                               String[] sourceFileName, String[] sourcePath, byte[] sourceClsid) {
        parseEmbeddingInfo(CodePageEncoding.getEncoding(encoding), sourceFullName, displayName,
                sourceFileName, sourcePath, sourceClsid);
    }

    private void readStringPair(byte[] buffer, int offset, int length, CodePageEncoding encoding,
                                 String[] ansiResult, String[] wideResult) {
        short driveEncoding = ByteIO.readShort(buffer, offset);
        offset += 2;
        int ansiLength = ByteIO.readInt(buffer, offset);
        offset += 4;

        if (ansiLength > 0) {
            ProcessStreamReader sr = new ProcessStreamReader(
                    new MemoryStream(buffer, offset, ansiLength - 1), encoding);
            ansiResult[0] = sr.readString();
            while (!sr.atEnd()) {
                ansiResult[0] = StringHelper.concatStrings(ansiResult[0], sr.readString());
            }
            if (ansiResult[0] != null && driveEncoding > 1
                    && !PathUtils.isAbsolutePath(ansiResult[0])) {
                for (int i = driveEncoding - 1; i-- > 0; ) {
                    ansiResult[0] = PathUtils.combinePath("..", ansiResult[0]);
                }
            }
        } else {
            ansiResult[0] = null;
        }
        offset += ansiLength;

        offset += 4;
        // the wide-character part is only present after the 0xDEAD marker
        if (ByteIO.readUnsignedShort(buffer, offset - 2) != 0xDEAD) {
            wideResult[0] = null;
            return;
        }
        offset += 16;
        offset += 4;
        int wideSectionLength = ByteIO.readInt(buffer, offset);
        if (wideSectionLength <= 6) {
            wideResult[0] = null;
            return;
        }
        offset += 4;
        int wideLength = ByteIO.readInt(buffer, offset);
        offset += 4;

        if (wideLength > 0 && wideLength <= buffer.length - offset - 2) {
            offset += 2;
            int charCount = wideLength / 2;
            char[] chars = new char[charCount];
            int p = offset;
            for (int i = 0; i < charCount; i++) {
                chars[i] = (char)((buffer[p] & 0xFF) + (buffer[p + 1] & 0xFF) * 256);
                p += 2;
            }
            wideResult[0] = StringHelper.stringFromChars(chars);
            offset += wideLength;
            if (wideResult[0] != null && driveEncoding > 1
                    && !PathUtils.isAbsolutePath(wideResult[0])) {
                for (int i = driveEncoding - 1; i-- > 0; ) {
                    wideResult[0] = PathUtils.combinePath("..", wideResult[0]);
                }
            }
        } else {
            wideResult[0] = null;
        }
    }

    public void updateEmbeddedFile(String fileFullName, String displayName, String sourceFullName) {
        CodePageEncoding encoding = CodePageEncoding.getDefaultEncoding();
        String path = null;
        String name = null;
        String source = null;
        String sourcePath = null;
        byte[] clsid = new byte[16];
        String[] pathOut = new String[]{path};
        String[] nameOut = new String[]{name};
        String[] sourceOut = new String[]{source};
        String[] sourcePathOut = new String[]{sourcePath};
        parseEmbeddingInfo(encoding, pathOut, nameOut, sourceOut, sourcePathOut, clsid);
        path = pathOut[0];
        name = nameOut[0];
        source = sourceOut[0];
        sourcePath = sourcePathOut[0];
        writeOleObject(encoding, fileFullName, displayName, sourceFullName, clsid);
    }

    void writeOleObject(CodePageEncoding encoding, String fileFullName, String displayName,
                         String sourceFullName, byte[] sourceClsid) {
        byte[] data = unpackPayload();
        CompoundFile compoundFile = new CompoundFile();
        try {
            compoundFile.load(new MemoryStream(data, false));
        } catch (ParseException ex) {
            Utilities.logException(ex);
            compoundFile = new CompoundFile();
        }

        MemoryStream payloadStream = new MemoryStream();
        BinaryWriter payloadWriter = new BinaryWriter(payloadStream);
        payloadWriter.writeInt(33554433);
        payloadWriter.writeInt(1);
        payloadWriter.writeInt(0);
        payloadWriter.writeInt(0);
        payloadWriter.writeInt(0);
        writeStringField(payloadWriter, sourceFullName, null, encoding);
        writeStringField(payloadWriter, displayName != null ? displayName : "", fileFullName, encoding);
        payloadWriter.writeInt(-1);
        payloadWriter.writeBytes(sourceClsid);
        payloadWriter.writeInt(0);
        payloadWriter.writeInt(0);

        // times are written as 100-nanosecond ticks since 1601-01-01
        ColorValue timeSpan = DateValue.subtract(DateValue.now(), new DateValue(1601, 1, 1)).toColor();
        long fileTime = (long)(timeSpan.getValue() * 10000.0);
        payloadWriter.writeLong(fileTime);
        payloadWriter.writeLong(fileTime);
        if (FileStreams.exists(fileFullName)) {
            DateValue.subtract(DateValue.fromMillis(new File(fileFullName).lastModified()), new DateValue(1601, 1, 1)).copyTo(timeSpan);
            payloadWriter.writeLong((long)(timeSpan.getValue() * 10000.0));
        } else {
            payloadWriter.writeLong(0L);
        }

        String oleName = "\u0001Ole";
        SectorStream oleStream = new SectorStream(oleName);
        oleStream.append(payloadStream.toByteArray());
        if (compoundFile.getRootEntry().hasEntry(oleName)) {
            compoundFile.getRootEntry().removeEntry(oleName);
        }
        compoundFile.getRootEntry().addEntry(oleStream);
        compoundFile.getRootEntry().setClsid(HEADER_TEMPLATE);

        MemoryStream result = new MemoryStream();
        compoundFile.writeTo(result);
        packPayload(result.toByteArray());
    }

    public void writeOleObjectWithCharset(Charset encoding, String fileFullName, String displayName,
                                            String sourceFullName, byte[] sourceClsid) {
        writeOleObject(CodePageEncoding.getEncoding(encoding), fileFullName, displayName,
                sourceFullName, sourceClsid);
    }

    private static final byte[] COMPOBJ_HEADER = {3, 3, 0, 0, 0, 0, 0, 0, (byte)192, 0, 0, 0, 0, 0, 0, 70};
    private static final byte[] EMPTY_BYTES = new byte[0];

    private static void writeStringField(BinaryWriter w, String fullName, String fileName, CodePageEncoding encoding) {
        if (fullName == null && fileName == null) {
            w.writeInt(0);
            return;
        }

        int fileParents = 0;
        int sourceParents = 0;
        if (fullName != null) {
            int[] p = new int[]{fileParents};
            fullName = stripRelativePrefixes(fullName, p);
            fileParents = p[0];
        }
        if (fileName != null) {
            int[] p = new int[]{sourceParents};
            fileName = stripRelativePrefixes(fileName, p);
            sourceParents = p[0];
        }

        int parents = MathHelper.max(fileParents, sourceParents);
        byte[] rawBytes = fullName != null ? encoding.getBytes(fullName) : EMPTY_BYTES;

        long streamStartPosition = w.getStream().getPosition();
        int ansiLength = rawBytes.length + 1;
        int wideLength = fileName != null ? 6 + fileName.length() * 2 : 0;
        int totalLength = 26 + ansiLength + 2 + 2 + 16 + 4 + 4 + wideLength;

        w.writeInt(totalLength);
        w.writeBytes(COMPOBJ_HEADER);
        w.writeShort((short)parents);
        w.writeInt(ansiLength);
        w.writeBytes(rawBytes);
        w.writeByte((byte)0);

        w.writeShort((short)-1);
        w.writeUnsignedShort(Utilities.unsignedShortFromInt(0xDEAD));
        w.writeInt(0);
        w.writeInt(0);
        w.writeInt(0);
        w.writeInt(0);
        w.writeInt(0);
        if (fileName != null) {
            int unicodeLength = 4 + 2 + fileName.length() * 2;
            w.writeInt(unicodeLength);
            w.writeInt(fileName.length() * 2);
            w.writeShort((short)3);
            w.writeBytes(CodePageEncoding.getUtf16LittleEndian().getBytes(fileName));
        } else {
            w.writeInt(0);
        }
        Utilities.debugAssert(w.getStream().getPosition() - streamStartPosition == totalLength);
    }

    private static String stripRelativePrefixes(String path, int[] outDepth) {
        outDepth[0] = 0;
        if (!PathUtils.isAbsolutePath(path)) {
            outDepth[0] = 1;
            int indx = 0;
            while ((indx + 3 < path.length()) && path.charAt(indx) == '.' && path.charAt(indx + 1) == '.'
                    && (path.charAt(2) == PathUtils.BACKSLASH || path.charAt(2) == PathUtils.SLASH)) {
                indx += 3;
                outDepth[0]++;
            }
            return indx > 0 ? StringHelper.substringFrom(path, indx) : path;
        }
        return path;
    }

    public String getFileName() {
        String path = null, name = null, source = null, sourceFullName = null;
        String[] pathOut = new String[]{path};
        String[] nameOut = new String[]{name};
        String[] sourceOut = new String[]{source};
        String[] sourceFullNameOut = new String[]{sourceFullName};
        parseEmbeddingInfo(CodePageEncoding.getDefaultEncoding(), pathOut,
                nameOut, sourceOut, sourceFullNameOut, null);
        path = pathOut[0];
        name = nameOut[0];
        source = sourceOut[0];
        sourceFullName = sourceFullNameOut[0];
        return name != null ? name : "";
    }

    public String getAnsiPath() {
        String path = null, name = null, source = null, sourceFullName = null;
        String[] pathOut = new String[]{path};
        String[] nameOut = new String[]{name};
        String[] sourceOut = new String[]{source};
        String[] sourceFullNameOut = new String[]{sourceFullName};
        parseEmbeddingInfo(CodePageEncoding.getDefaultEncoding(), pathOut,
                nameOut, sourceOut, sourceFullNameOut, null);
        path = pathOut[0];
        name = nameOut[0];
        source = sourceOut[0];
        sourceFullName = sourceFullNameOut[0];
        return path != null ? path : "";
    }

    public String getSourcePath() {
        String path = null, name = null, source = null, sourceFullName = null;
        String[] pathOut = new String[]{path};
        String[] nameOut = new String[]{name};
        String[] sourceOut = new String[]{source};
        String[] sourceFullNameOut = new String[]{sourceFullName};
        parseEmbeddingInfo(CodePageEncoding.getDefaultEncoding(), pathOut,
                nameOut, sourceOut, sourceFullNameOut, null);
        path = pathOut[0];
        name = nameOut[0];
        source = sourceOut[0];
        sourceFullName = sourceFullNameOut[0];
        if (source == null) {
            source = sourceFullName;
        }
        return source != null ? source : "";
    }

    @Override
    public long getOffset() {
        return offset;
    }

    @Override
    public void setOffset(long value) {
        offset = value;
    }
}
