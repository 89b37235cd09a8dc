/*
 * Reads a PKCS#8 private key from text: the lines are joined into one Base64 string, decoded into
 * bytes and passed to a KeyFactory whose algorithm name is a decoded constant. A line that starts
 * with a decoded prefix has two decoded substrings removed, and the rest is kept only if it is
 * non-empty and does not start with another decoded prefix. Every other line is kept, trimmed. The
 * path overload opens a file stream and delegates to the stream overload, and every failure
 * reaches the caller as a RuntimeException.
 */
package com.aspose.email;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

public class PemReader {

    public static PrivateKey getPrivateKey(String filePath) {
        try {
            return getPrivateKey(new FileInputStream(filePath));
        } catch (FileNotFoundException ex) {
            throw new RuntimeException(ex);
        }
    }

    public static PrivateKey getPrivateKey(InputStream oInputStream) {
        try {
            String rawPrivateKey;

            StringBuilder oBuilder = new StringBuilder();
            // Try-with-resources closes the reader and with it the caller's stream, so that stream
            // cannot be read again afterwards.
            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(oInputStream))) {
                String line;

                while ((line = bufferedReader.readLine()) != null) {
                    if (line.startsWith(ByteStringHelper.decode(new byte[] {}))) {
                        String key = line.replace(ByteStringHelper.decode(new byte[] {}), "")
                                .replace(ByteStringHelper.decode(new byte[] {}), "").trim();
                        if (!key.startsWith(ByteStringHelper.decode(new byte[] {})) && !key.isEmpty()) {
                            oBuilder.append(key);
                        }
                    } else {
                        oBuilder.append(line.trim());
                    }
                }
            }

            rawPrivateKey = oBuilder.toString();

            byte[] keyConvertedByte = Base64Encoder.decode(rawPrivateKey);

            PKCS8EncodedKeySpec privateKeyspec = new PKCS8EncodedKeySpec(keyConvertedByte);

            KeyFactory keyFactory = KeyFactory.getInstance( ByteStringHelper.decode(new byte[] {}));

            return keyFactory.generatePrivate(privateKeyspec);

        } catch (Exception ex) {

            // Bad Base64, an unknown algorithm or an invalid key spec all land here, wrapped with
            // a decoded message.
            throw new RuntimeException( ByteStringHelper.decode(new byte[] {}), ex);

        }
    }
}
