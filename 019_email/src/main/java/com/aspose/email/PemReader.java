/*
 * Loads a PKCS#8 private key from PEM text. Lines that start with a fixed marker prefix are
 * dropped, and the rest are trimmed, joined, Base64-decoded and passed to a KeyFactory. The
 * file-path overload only opens a stream and delegates.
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
    public static PrivateKey getPrivateKey(String pemFile) {
        try {
            // The stream is closed by the try-with-resources in the stream overload.
            return getPrivateKey(new FileInputStream(pemFile));
        } catch (FileNotFoundException ex) {
            throw new RuntimeException(ex);
        }
    }

    public static PrivateKey getPrivateKey(InputStream pem) {

        // read the private key text
        try {
            String key;
            {
                StringBuilder output = new StringBuilder();
                // Closing the reader also closes the caller's stream.
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(pem))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Skipping marker lines and trimming the rest leaves only the Base64 body,
                        // joined without line breaks.
                        if (!line.startsWith(StringDecoder.decode(new byte[]{}))) {
                            output.append(line.trim());
                        }
                    }
                }
                key = output.toString();
            }

            byte[] decoded = Base64Encoder.decode(key);
            PKCS8EncodedKeySpec spec =
                    new PKCS8EncodedKeySpec(decoded);
            // The key algorithm is fixed, so a key of any other type fails in generatePrivate.
            KeyFactory kf = KeyFactory.getInstance(StringDecoder.decode(new byte[]{}));
            return kf.generatePrivate(spec);
        } catch (Exception ex) {
            // Every failure, from reading, decoding or key parsing, is wrapped in one
            // RuntimeException.
            throw new RuntimeException(StringDecoder.decode(new byte[]{}), ex);
        }

    }
}
