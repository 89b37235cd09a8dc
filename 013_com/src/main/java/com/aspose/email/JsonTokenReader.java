package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.b.CharClassifier;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.system.Array;

import java.io.ByteArrayOutputStream;

class JsonTokenReader {
    public static boolean seekMetadata(byte[] data, int[] pos, int[] length) {
        for (int i = 0; i < data.length; i++) {
            if ((char)(data[i] & 0xFF) == 'm' &&            // metadata":"
                i < data.length - StringDecoder.decode(new byte[]{}).length() &&
                (char)(data[i + 1] & 0xFF) == 'e' && (char)(data[i + 2] & 0xFF) == 't' &&
                (char)(data[i + 3] & 0xFF) == 'a' && (char)(data[i + 4] & 0xFF) == 'd' &&
                (char)(data[i + 5] & 0xFF) == 'a' && (char)(data[i + 6] & 0xFF) == 't' &&
                (char)(data[i + 7] & 0xFF) == 'a' && (char)(data[i + 8] & 0xFF) == '"' &&
                (char)(data[i + 9] & 0xFF) == ':' && (char)(data[i + 10] & 0xFF) == '"') {
                pos[0] = i + StringDecoder.decode(new byte[]{}).length();
                StringBuilderWrapper lengthBuffer = new StringBuilderWrapper(100);
                while ((char)(data[pos[0]] & 0xFF) != ':') {
                    if (CharClassifier.isDigit((char)(data[pos[0]] & 0xFF)))
                        lengthBuffer.append((char)(data[pos[0]] & 0xFF));
                    pos[0]++;
                }
                length[0] = IntFormatter.parse(lengthBuffer.toString());
                pos[0]++;
                return true;
            }
        }
        return false;
    }

    public static ICalEntry readEntry(byte[] data, int[] pos, int[] length) {
        if (length[0] <= 0)
            return null;

        String key = readBytesAsString(data, length[0], pos);

        if (StringHelper.isNullOrEmpty(key))
            return null;

        ICalEntry entry = new ICalEntry();
        entry.setName(key);
        boolean[] isShortcut = new boolean[] { true };
        String metadata = readToken(data, pos, isShortcut);

        if (isShortcut[0]) {
            length[0] = IntFormatter.parse(metadata.toString());
            entry.setValue(readValue(data, pos, length));
        }
        else {
            StringBuilderWrapper digits = new StringBuilderWrapper(100);
            for (int i = metadata.length() - 1; i >= 0 && CharClassifier.isDigit(metadata.charAt(i)); i--) {
                digits.insert(0, metadata.charAt(i));
            }
            if (!IntFormatter.tryParse(digits.toString(), length))
                length[0] = 0;
            entry.setValue(StringHelper.substring(metadata, 0, metadata.length() - digits.getLength()));
        }

        return entry;
    }

    private static String readToken(byte[] data, int[] pos, boolean[] isShortcut) {
        StringBuilderWrapper buffer = new StringBuilderWrapper(100);
        while ((char)(data[pos[0]] & 0xFF) != ':' &&
            ((char)(data[pos[0]] & 0xFF) != '"' || (char)(data[pos[0] - 1] & 0xFF) == '\\')) {
            if (!CharClassifier.isDigit((char)(data[pos[0]] & 0xFF)))
                isShortcut[0] = false;
            buffer.append((char)(data[pos[0]] & 0xFF));
            pos[0]++;
        }
        pos[0]++;
        return buffer.toString();
    }

    private static String readValue(byte[] data, int[] pos, int[] length) {
        String value = readEscapedString(data, length[0], pos);
        StringBuilderWrapper lengthBuffer = new StringBuilderWrapper(100);
        while ((char)(data[pos[0]] & 0xFF) != ':' &&
               ((char)(data[pos[0]] & 0xFF) != '"' || (char)(data[pos[0] - 1] & 0xFF) == '\\')) {
            if(CharClassifier.isDigit((char)(data[pos[0]] & 0xFF)))
                lengthBuffer.append((char)(data[pos[0]] & 0xFF));
            pos[0]++;
        }
        pos[0]++;
        length[0] = IntFormatter.parse(lengthBuffer.toString());
        return value;
    }

    private static String readBytesAsString(byte[] source, int length, int[] pos) {
        if (length < 0 || pos[0] < 0 || length > source.length - pos[0])
            throw new IndexOutOfBoundsException();
        byte[] bytes = new byte[length];
        ArrayCopier.copy(Array.boxing(source), pos[0], Array.boxing(bytes), 0, length);
        pos[0] += length;
        return EncodingProvider.getUtf8().getString(bytes);
    }

    private static String readEscapedString(byte[] source, int length, int[] pos) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        for (int i = 0; i < length; i++) {
            if ((source[pos[0]] & 0xFF) < 127) {
                if (source[pos[0]] == '\\' && source[pos[0] + 1] == 'n') {
                    output.write(source[pos[0]++]);
                    output.write(source[pos[0]++]);
                }
                else if (source[pos[0]] == '\\' && (source[pos[0] + 1] == '/' || source[pos[0] + 1] == '\"')) {
                    output.write(source[pos[0] + 1]);
                    pos[0]++;
                    pos[0]++;
                }
                else
                    output.write(source[pos[0]++]);
            }
            else {
                int length1 = utf8SequenceLength(source[pos[0]]);
                for (int j = 0; j < length1; j++)
                    output.write(source[pos[0]++]);
            }
        }
        return EncodingProvider.getUtf8().getString(output.toByteArray());
    }

    private static int utf8SequenceLength(byte source) {
        if ((source & 0xFF) <= 0x007F)
            return 1;
        int length = 2;
        if (((source & 0xFF) | 0xE0) == (source & 0xFF)) {
            length = 3;
            if (((source & 0xFF) | 0xF0) == (source & 0xFF))
                length = 4;
        }
        return length;
    }
}
