/*
 * Loads an unencrypted PKCS#8 private key from PEM text given as a file path or a stream. Lines
 * that begin with a marker prefix are stripped of markers and kept only if Base64 text remains.
 * Every other line is trimmed and appended. The joined text is decoded and passed to a KeyFactory,
 * and any failure, including a missing file, becomes a RuntimeException.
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
      return getPrivateKey(new FileInputStream(pemFile));
    } catch (FileNotFoundException e) {
      throw new RuntimeException(e);
    }
  }

  public static PrivateKey getPrivateKey(InputStream pem) {
    try {
      StringBuilder pemBuffer = new StringBuilder();
      // Try-with-resources closes the reader, and through it the stream the caller passed in.
      try (BufferedReader reader = new BufferedReader(new InputStreamReader(pem))) {
        String line;
        while ((line = reader.readLine()) != null)
          if (line.startsWith(StringDecoder.decode(new byte[]{}))) {
            String p = line.
                replace(StringDecoder.decode(new byte[]{}), "").
                replace(StringDecoder.decode(new byte[]{}), "").trim();
            // Drops lines that are empty or still look like header text after stripping, so only
            // key data reaches the buffer.
            if (!p.startsWith(StringDecoder.decode(new byte[]{})) && !p.isEmpty()) {
              pemBuffer.append(p);
            }
          } else
            pemBuffer.append(line.trim());
      }
      byte[] privateKeyBytes = Base64Encoder.decode(pemBuffer.toString());
      PKCS8EncodedKeySpec privateKeySpec = new PKCS8EncodedKeySpec(privateKeyBytes);
      // The key algorithm is fixed here, so a key of another algorithm fails and is reported
      // through the exception below.
      return KeyFactory.getInstance(StringDecoder.decode(new byte[]{})).generatePrivate(privateKeySpec);
    } catch (Exception e) {
      throw new RuntimeException(StringDecoder.decode(new byte[]{}), e);
    }
  }

}
