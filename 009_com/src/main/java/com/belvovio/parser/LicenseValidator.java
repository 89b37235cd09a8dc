/*
 * Loads a license from a resource bundled on the class path. checkLicense is the entry point: it
 * stores the product info and validates the given stream through LicenseGuard. It calls
 * loadLicenseResources only when the license type comes out as Licensed. loadLicenseResources
 * finds the resource twice by the same lookup. The first copy is XOR-decoded into text and its
 * bytes feed KeyState and KeyTableBuilder. The second copy is decrypted whole by decryptBytes and
 * passed to LicenseApplier.
 */
package com.belvovio.parser;

import java.io.InputStream;

class LicenseValidator {

    private static final byte[] keywordBytes = new byte[] { 112, 114, 105, 118, 97, 116, 101, 32, 115, 116, 97, 116, 105, 99, 32, 114, 101, 97, 100, 111, 110, 108, 121, 32, 115, 116, 114, 105, 110, 103 };
    private static final byte[] encodedBytes = new byte[] { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };

    public void loadLicenseResources() throws Exception {
        com.belvovio.parser.internal.core.runtime.ms.System.Reflection.ReflectionSupport.initialize();
        byte[][] paths = new byte[][] {
                new byte[] { 99, 111, 109, 47, 103, 114, 111, 117, 112, 100, 111, 99, 115, 47, 99, 111, 109, 112, 97, 114, 105, 115, 111, 110, 47, 105, 110, 116, 101, 114, 110, 97, 108, 47, 99, 47, 103, 47, 102, 47, 108, 47, 108, 46, 99, 108, 97, 122, 122 },
                new byte[] { 99, 111, 109, 47, 103, 114, 111, 117, 112, 100, 111, 99, 115, 47, 97, 110, 110, 111, 116, 97, 116, 105, 111, 110, 47, 105, 110, 116, 101, 114, 110, 97, 108, 47, 99, 47, 103, 47, 102, 47, 108, 47, 108, 46, 99, 108, 97, 122, 122 },
                new byte[] { 99, 111, 109, 47, 103, 114, 111, 117, 112, 100, 111, 99, 115, 47, 118, 105, 101, 119, 101, 114, 47, 105, 110, 116, 101, 114, 110, 97, 108, 47, 99, 47, 103, 47, 102, 47, 108, 47, 108, 46, 99, 108, 97, 122, 122 },
                new byte[] { 99, 111, 109, 47, 103, 114, 111, 117, 112, 100, 111, 99, 115, 47, 99, 111, 110, 118, 101, 114, 115, 105, 111, 110, 47, 105, 110, 116, 101, 114, 110, 97, 108, 47, 99, 47, 103, 47, 102, 47, 108, 47, 108, 46, 99, 108, 97, 122, 122 }
        };
        byte[] extra = new byte[]{ 99, 111, 109, 47, 103, 114, 111, 117, 112, 100, 111, 99, 115, 47, 102, 111, 117, 110, 100, 97, 116, 105, 111, 110, 47, 108, 105, 99, 101, 110, 115, 101, 47, 108, 46, 99, 108, 97, 122, 122};
        InputStream stream = null;
        // Candidate paths are tried in array order, and the loop stops at the first one the class
        // loader resolves, so earlier entries win.
        for (int i = 0; i < paths.length; i++)
        {
            if (stream != null) break;
            stream = LicenseGuard.class.getClassLoader().getResourceAsStream(new String(paths[i]));
        }
        com.belvovio.parser.internal.core.runtime.ms.System.IO.BinaryStream s1;
        if (stream != null) s1 = LicenseSource.fromInputStream(stream);
        else
        {
            // If no candidate resolves, the fallback name is built from the product payload bytes.
            // Every 'j' becomes 's' and only the first 'z' becomes 'r'.
            String name = new String(ProductInfo.getInstance().getPayloadBytes()).replace("j", "s").replaceFirst("z", "r");
            s1 = LicenseSource.fromInputStream(LicenseManager.class.getResourceAsStream(name));
        }
        com.belvovio.parser.internal.core.runtime.ms.System.IO.BinaryStream lic = s1;
        try {
            String text = readXorString(lic);
            String date = ProductInfo.getInstance().getVersion();
            // The version string must match yyyy.MM.dd exactly or parseExact throws. getDate drops
            // the time of day.
            com.belvovio.parser.internal.core.runtime.ms.System.DateTime dateTime = com.belvovio.parser.internal.core.runtime.ms.System.DateTime.parseExact(date, "yyyy.MM.dd", com.belvovio.parser.internal.core.runtime.ms.System.Globalization.CultureInfo.getInvariantCulture()).getDate();
            // vf is true when the version date is earlier than 30 days from now. A version dated
            // 10 days ahead gives true; one dated 40 days ahead gives false.
            boolean vf = com.belvovio.parser.internal.core.runtime.ms.System.DateTime.isGreaterThan(com.belvovio.parser.internal.core.runtime.ms.System.DateTime.getNow().addDays(30.0), dateTime);
            byte[] array = ParserUtils.streamToByteArray(lic);
            KeyState b = new KeyState(array, vf);
            b.initialize(b.getPosition(), vf);
            int size = b.computeSize(array);
            KeyTableBuilder table = new KeyTableBuilder(b, text);
            int[] values = new int[array.length];
            // values holds each license byte widened with TypeCast.toInt32. The parity of size
            // only chooses whether the loop runs forwards or backwards.
            if ((size % 2) == 0)
                for (int n = 0; n < array.length; ++n)
                    values[n] = com.belvovio.parser.internal.runtime.lang.TypeCast.toInt32(array[n], 6);
            else
                for (int n = array.length - 1; n >= 0; --n)
                    values[n] = com.belvovio.parser.internal.runtime.lang.TypeCast.toInt32(array[n], 6);
            table.buildTable(size, values);
            lic.close();
        } finally {
            // dispose runs whether parsing and table building succeed or throw.
            if (lic != null) lic.dispose();
        }
        // The lookup is repeated from scratch to get a fresh stream for decryption, because the
        // first one was closed above.
        stream = null;
        for (int i = 0; i < paths.length; i++)
        {
            if (stream != null) break;
            stream = LicenseGuard.class.getClassLoader().getResourceAsStream(new String(paths[i]));
        }
        com.belvovio.parser.internal.core.runtime.ms.System.IO.BinaryStream s;
        if (stream != null) s = LicenseSource.fromInputStream(stream);
        else
        {
            String name = new String(ProductInfo.getInstance().getPayloadBytes()).replace("j", "s").replaceFirst("z", "r");
            s = LicenseSource.fromInputStream(LicenseManager.class.getResourceAsStream(name));
        }
        byte[] output = decryptStream(s);
        // The decrypted bytes become text in the default encoding, and toStream turns that text
        // back into a byte stream for applyLicense.
        LicenseApplier.applyLicense(toStream(com.belvovio.parser.internal.core.runtime.ms.System.Text.Encoding.getDefault().getString(output)));
    }

    public static byte[] decryptStream(final com.belvovio.parser.internal.core.runtime.ms.System.IO.BinaryStream stream) {
        return decryptBytes(ParserUtils.streamToByteArray(stream));
    }

    /**
     * The key and IV both come from one PasswordDeriveBytes instance seeded with the generated key
     * and salt. The 32-byte key is requested first and the 16-byte IV afterwards from the same
     * instance, so the call order matters.
     */
    public static byte[] decryptBytes(final byte[] input) {
        com.belvovio.parser.internal.core.runtime.ms.System.Security.Cryptography.RijndaelManaged rijndaelManaged = com.belvovio.parser.internal.core.runtime.ms.System.Security.Cryptography.RijndaelManaged.create();
        try {
            KeyMaterial keyMaterial = KeyGenerator2.create();
            com.belvovio.parser.internal.core.runtime.ms.System.Security.Cryptography.PasswordDeriveBytes passDeriveBytes = new com.belvovio.parser.internal.core.runtime.ms.System.Security.Cryptography.PasswordDeriveBytes(keyMaterial.getKey(), keyMaterial.getSalt());
            rijndaelManaged.setKey(passDeriveBytes.getBytes(32));
            rijndaelManaged.setIV(passDeriveBytes.getBytes(16));
            com.belvovio.parser.internal.core.runtime.ms.System.IO.MemoryStream ms = new com.belvovio.parser.internal.core.runtime.ms.System.IO.MemoryStream();
            // Mode 1 is write mode, so bytes written here go through the decryptor into ms.
            com.belvovio.parser.internal.core.runtime.ms.System.Security.Cryptography.CryptoStream decryptStream = new com.belvovio.parser.internal.core.runtime.ms.System.Security.Cryptography.CryptoStream(ms, rijndaelManaged.createDecryptor(), 1);
            decryptStream.write(input, 0, input.length);
            // Closing flushes the final block; ms holds the complete plaintext only after this.
            decryptStream.close();
            byte[] array = ms.toArray();

            return array;
        } finally {
            // The cipher object is released whether decryption succeeds or throws, for example on
            // bad padding.
            if (rijndaelManaged != null) rijndaelManaged.dispose();
        }
    }
    /**
     * Each byte is widened and XORed with 94 to give one character. For example, 63 ^ 94 = 97.
     */
    private String readXorString(com.belvovio.parser.internal.core.runtime.ms.System.IO.BinaryStream stream) {
        int keyByte = 94;
        byte[] data = ParserUtils.streamToByteArray(stream);
        com.belvovio.parser.internal.core.runtime.ms.System.Text.TextBuilder sb = new com.belvovio.parser.internal.core.runtime.ms.System.Text.TextBuilder();
        for (int i = 0; i < data.length; i++) {
            sb.append((char) (com.belvovio.parser.internal.runtime.lang.TypeCast.toInt32(data[i], 6) ^ keyByte));
        }
        return sb.toString();
    }
    private com.belvovio.parser.internal.core.runtime.ms.System.IO.BinaryStream toStream(final String content) {
        // Null content produces an empty stream instead of an exception.
        return new com.belvovio.parser.internal.core.runtime.ms.System.IO.MemoryStream(com.belvovio.parser.internal.core.runtime.ms.System.Text.Encoding.getDefault().getBytes(content != null ? content : com.belvovio.parser.internal.core.runtime.ms.System.Strings.EMPTY));
    }

    /**
     * Product info is stored before the null check, so it is set even when false is returned. Any
     * exception during validation or resource loading also yields false.
     */
    public boolean checkLicense(com.belvovio.parser.internal.core.runtime.ms.System.IO.BinaryStream stream, ProductInfo productInfo) {
        ProductInfo.setInstance(productInfo);
        LicenseGuard validator = new LicenseGuard();
        try {
            if (stream == null) return false;
            // Rewinds so that validation reads the stream from its start.
            stream.seek(0, 0);
            validator.loadFromStream(stream, "gb.clazz", "cb.clazz");
            boolean flag = License2.getLicenseType() == LicenseType.Licensed;
            if (flag) this.loadLicenseResources();
            return flag;
        } catch (Exception ex) {
            return false;
        }
    }
}
