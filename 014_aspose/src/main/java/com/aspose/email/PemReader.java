/*
 * Reads a PKCS#8 private key from PEM text by collecting the Base64 body lines, decoding them and
 * passing the bytes to a KeyFactory.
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
    /**
     * Opens the file and delegates; a missing file becomes RuntimeException.
     */
    public static PrivateKey getPrivateKey(String pemFile){
        try {
            return PemReader.getPrivateKey(new FileInputStream(pemFile));
        }
        catch (FileNotFoundException ex){
            throw new RuntimeException(ex);
        }
    }
    public static PrivateKey getPrivateKey(InputStream pemStream){
        try {
            StringBuilder stringBuilder=new StringBuilder();
            // Try-with-resources closes the reader and with it the caller's stream, including the
            // file stream opened by the path overload.
            try (BufferedReader reader=new BufferedReader(new InputStreamReader(pemStream))){
                String line;
                while (((line=reader.readLine())!=null)){
                    // Lines with the marker prefix have two tokens removed and are kept only if
                    // something is left that does not start with another marker; all other lines
                    // are kept trimmed.
                    if (line.startsWith(StringDecoder.decodeString(new byte[]{}))) {
                        String cleanedLine=line.replace(StringDecoder.decodeString(new byte[]{}),"").replace(StringDecoder.decodeString(new byte[]{}),"").trim();
                        if ((!cleanedLine.startsWith(StringDecoder.decodeString(new byte[]{}))&&!cleanedLine.isEmpty())) stringBuilder.append(cleanedLine);
                    }
                    else stringBuilder.append(line.trim());
                }
            }
            // The collected lines are joined without separators, so the decoder sees one unbroken
            // Base64 string.
            byte[] pkcs8Base64=Base64Codec.decode(stringBuilder.toString());
            PKCS8EncodedKeySpec keySpec=new PKCS8EncodedKeySpec(pkcs8Base64);
            KeyFactory factory=KeyFactory.getInstance(StringDecoder.decodeString(new byte[]{}));
            return factory.generatePrivate(keySpec);
        }
        catch (Exception ex){
            // Any failure, whether in reading, decoding or key generation, surfaces as
            // RuntimeException with the cause attached.
            throw new RuntimeException(StringDecoder.decodeString(new byte[]{}),ex);
        }
    }
}
