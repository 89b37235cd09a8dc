/*
 * Checks a signed message read from a file path or stream. It splits the raw bytes at the first
 * blank line into headers and body, then parses the headers and one header's semicolon-separated
 * tag list. It recomputes the body hash and compares it with the one carried in the tags. Only
 * when they match does it rebuild the canonical bytes of the signed headers, parse a public key
 * from a record fetched through DnsTxtResolver, and check the signature over those bytes. The tag
 * dictionary and header list pass through every step, and the header list is changed in place
 * while the signed headers are built.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.ky.ActionNameMap;
import com.aspose.email.internal.z.AsposeHashAlgorithm;
import com.aspose.email.internal.z.Sha1Algorithm;
import com.aspose.email.internal.z.Sha256Algorithm;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

public class DkimVerifier {

    /**
     * Lookup table of four names. Positions 0 and 1 are read by mapCanonicalization and positions
     * 2 and 3 by createCanonicalizer, so the order of the entries matters.
     */
    private static final ActionNameMap headerSpec = new ActionNameMap(
            ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}));

    public static DkimResult verify(InputStream mimeStream) {
        return verifyStream(Stream.fromJava(mimeStream));
    }

    static DkimResult verifyStream(Stream stream) {
        return verifyMessage(stream);
    }

    public static DkimResult verify(String mimeFilePath) {
        // A null or empty path throws here, before any file is opened and outside the catch in
        // verifyMessage, so the exception reaches the caller.
        if (StringUtil.isNullOrEmpty(mimeFilePath)) {
            throw new ArgumentNullException(
                    ByteStringDecoder.decode(new byte[]{}),
                    ByteStringDecoder.decode(new byte[]{}));
        }
        FileStream stream = com.aspose.email.internal.io.FileStreamFactory.openRead(mimeFilePath);
        // The file stream is disposed in finally whether verification returns or throws.
        try {
            return verifyMessage(stream);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    private static DkimResult verifyMessage(Stream stream) {
        // Any exception raised below, from parsing, hashing, key lookup or signature checking,
        // becomes a failure result carrying the exception message.
        try {
            byte[] message = StreamUtils.readToMemory(stream).toArray();

            int headerEnd = findHeaderEnd(message);
            if (headerEnd < 0) {
                return DkimResult.failure(ByteStringDecoder.decode(new byte[]{}));
            }

            byte[] headers = Arrays.copyOfRange(message, 0, headerEnd);
            // The body starts after the four separator bytes, and the headers lack the final CRLF.
            // Example: for "A: b\r\n\r\nx", headerEnd is 4, headers are "A: b" and the body is
            // "x".
            byte[] body = Arrays.copyOfRange(message, headerEnd + 4, message.length);

            List headerList = parseHeaders(headers);

            String tagValue = NameValuePairs.getValue(headerList, ByteStringDecoder.decode(new byte[]{}));
            if (tagValue == null) {
                return DkimResult.failure(ByteStringDecoder.decode(new byte[]{}));
            }

            Dictionary dictionary = parseTagList(tagValue);

            // The body hash is checked first, so a changed body fails before any key lookup or
            // signature work.
            if (!verifyBodyHash(dictionary, body)) {
                return DkimResult.failure(ByteStringDecoder.decode(new byte[]{}));
            }

            byte[] signedHeaders = buildSignedHeaders(dictionary, headerList);

            String domain = (String) dictionary.get_Item("");
            String selector = (String) dictionary.get_Item("");
            String dnsQuery = StringUtil.concat(new String[]{});

            // The TXT strings are joined without separators, and every double quote is stripped
            // before the record is parsed.
            String keyRecord = StringUtil.join("", DnsTxtResolver.resolve(dnsQuery)).replace("\"", "");

            PublicKey publicKey = parsePublicKey(keyRecord);

            String algorithm = ((String) dictionary.get_Item("")).toLowerCase();
            byte[] sigBytes = com.aspose.email.internal.b.Base64.decode((String) dictionary.get_Item(""));

            Signature verifier;
            // The signature algorithm is picked by a substring test on the lowercased tag. Any
            // value not containing it falls back to the other algorithm instead of failing.
            if (algorithm.contains(ByteStringDecoder.decode(new byte[]{}))) {
                verifier = Signature.getInstance(ByteStringDecoder.decode(new byte[]{}));
            } else {
                verifier = Signature.getInstance(ByteStringDecoder.decode(new byte[]{}));
            }

            verifier.initVerify(publicKey);
            verifier.update(signedHeaders);

            // Only the canonical header bytes are verified here; the body was covered by the
            // earlier hash check.
            if (verifier.verify(sigBytes)) {
                return DkimResult.success();
            }
            return DkimResult.failure(ByteStringDecoder.decode(new byte[]{}));
        } catch (Exception e) {
            return DkimResult.failure(e.getMessage());
        }
    }

    /**
     * Takes the first trimmed ';'-separated part with the matching prefix and keeps everything
     * after its first two characters. A missing or empty value throws IllegalArgumentException,
     * which verifyMessage reports as a failure. The value is Base64-decoded and read as an X.509
     * SubjectPublicKeyInfo encoding.
     */
    private static PublicKey parsePublicKey(String keyRecord) throws Exception {
        String pTag = null;
        String[] parts = keyRecord.split(";");
        for (String part : parts) {
            part = part.trim();
            if (part.startsWith("")) {
                pTag = part.substring(2);
                break;
            }
        }

        if (pTag == null || pTag.isEmpty()) {
            throw new IllegalArgumentException(ByteStringDecoder.decode(new byte[]{}));
        }

        byte[] keyBytes = Base64Encoder.decode(pTag);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory kf = KeyFactory.getInstance(ByteStringDecoder.decode(new byte[]{}));
        return kf.generatePublic(keySpec);
    }

    /**
     * Collects the colon-separated names from a tag, trimmed, keeping only names present in the
     * parsed headers and skipping repeats in order of first appearance, then appends one more
     * name. Example: "From: To:From:X" with X absent yields From, To.
     */
    private static byte[] buildSignedHeaders(Dictionary<String, String> dictionary, List<HeaderEntry> headerList) {
        // Read before the removal below, since that removal drops this header from the list.
        String dkimSigHeaderName = NameValuePairs.getValue(headerList, ByteStringDecoder.decode(new byte[]{}));
        HeaderList headerNamesToInclude = new HeaderList();

        String[] signedNames = StringUtil.split(dictionary.get_Item(""), ':');
        for (String name : signedNames) {
            name = StringUtil.trim(name);
            if (NameValuePairs.contains(headerList, name) && !headerNamesToInclude.containsItem(name)) {
                headerNamesToInclude.addItem(name);
            }
        }
        headerNamesToInclude.addItem(ByteStringDecoder.decode(new byte[]{}));
        // The appended header is removed and re-added as a single entry with part of its value cut
        // out, so the serializer sees it exactly once.
        NameValuePairs.remove(headerList, ByteStringDecoder.decode(new byte[]{}));

        // The signature header is re-added with its signature value removed
        String dkimValue = extractFieldValue(dkimSigHeaderName);
        HeaderEntry entry = new HeaderEntry();
        entry.name = ByteStringDecoder.decode(new byte[]{});
        entry.value = dkimValue;
        headerList.addItem(entry);

        // Header canonicalization uses the first part of the canonicalization tag; the body hash
        // uses the second.
        int mode = getCanonicalizationIndex(dictionary.get_Item(""), false);
        String headerString = HeaderSerializer.canonicalizeHeaders(headerList, headerNamesToInclude, mode);
        return com.aspose.email.internal.text.TextEncoding.getEncoding().getBytes(headerString);
    }

    /**
     * Decodes the body as text, trims it, canonicalizes it in body mode, re-encodes it, hashes it
     * and Base64-encodes the digest. The result must match the tag value exactly, case included.
     */
    private static boolean verifyBodyHash(Dictionary<String, String> dictionary, byte[] body) {
        String expectedBhCode = dictionary.get_Item("");
        int mode = getCanonicalizationIndex(dictionary.get_Item(""), true);
        AsposeHashAlgorithm hasher = createCanonicalizer(dictionary.get_Item(""));
        String canonicalBody = HeaderSerializer.canonicalizeBody(StringUtil.trim(com.aspose.email.internal.text.TextEncoding.getEncoding().getString(body)), mode);
        String computedBhCode = com.aspose.email.internal.b.Base64.encode(hasher.computeHash(com.aspose.email.internal.text.TextEncoding.getEncoding().getBytes(canonicalBody)));
        return StringUtil.equalsOrdinal(expectedBhCode, computedBhCode);
    }

    /**
     * Reads fields until the reader reports its end or returns null, keeping header order and
     * duplicates. Each value is decoded with the default text encoding.
     */
    private static List<HeaderEntry> parseHeaders(byte[] headerBytes) {
        List headers = new List();
        MemoryStream stream = new MemoryStream(headerBytes);
        FieldReader fieldReader = new FieldReader(stream);

        while (!fieldReader.isAtEnd()) {
            NamedData named = fieldReader.readField();
            if (named == null) {
                break;
            }
            HeaderEntry entry = new HeaderEntry();
            entry.name = named.getName();
            entry.value = com.aspose.email.internal.text.TextEncoding.getEncoding().getString(named.getData());
            headers.addItem(entry);
        }
        return headers;
    }

    // Removes a tag's value up to the next ';' from the header value
    private static String extractFieldValue(String fieldValue) {
        // When the search text is absent the value comes back unchanged. Otherwise the span from
        // the match to the next ';', or to the end when none follows, is cut out and the
        // replacement is inserted at the same index.
        int startIndex = StringUtil.indexOfString(fieldValue, "");
        if (startIndex < 0) {
            return fieldValue;
        }

        int endIndex = StringUtil.indexOfCharFrom(fieldValue, ';', startIndex);
        if (endIndex < 0) {
            endIndex = fieldValue.length();
        }

        String result = StringUtil.remove(fieldValue, startIndex, endIndex - startIndex);
        result = StringUtil.insert(result, startIndex, "");
        return result;
    }

    /**
     * Requires exactly two parts and throws ArgumentException otherwise; the second part selects
     * the body mode and the first selects the header mode.
     */
    private static int getCanonicalizationIndex(String canonicalizationString, boolean isBodyHash) {
        String[] parts = StringUtil.splitAny(canonicalizationString, new char[]{});
        if (parts.length == 2) {
            if (isBodyHash) {
                return mapCanonicalization(parts[1]);
            } else {
                return mapCanonicalization(parts[0]);
            }
        } else {
            throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}));
        }
    }

    private static int mapCanonicalization(String algorithm) {
        // Position 0 yields mode 1 and position 1 yields mode 0. Names not in the table, or at
        // positions 2 and 3, throw.
        switch (headerSpec.indexOf(algorithm)) {
            case 0:
                return 1;
            case 1:
                return 0;
            default:
                throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}));
        }
    }

    private static AsposeHashAlgorithm createCanonicalizer(String algorithm) {
        // The name is lowercased first, so case does not matter. Positions 2 and 3 choose SHA-1
        // and SHA-256, and anything else throws.
        switch (headerSpec.indexOf(StringUtil.toLowerInvariant(algorithm))) {
            case 2:
                return new Sha1Algorithm();
            case 3:
                return new Sha256Algorithm();
            default:
                throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}));
        }
    }

    // Finds the CRLF CRLF sequence that separates the headers from the body
    private static int findHeaderEnd(byte[] data) {
        // The loop stops four bytes before the end, so the window stays in bounds, and input
        // shorter than four bytes returns -1. The first blank line wins, so a later CRLF CRLF
        // inside the body is ignored.
        for (int i = 0; i < data.length - 3; i++) {
            if ((data[i] & 0xFF) == 13 && (data[i + 1] & 0xFF) == 10
                    && (data[i + 2] & 0xFF) == 13 && (data[i + 3] & 0xFF) == 10) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Splits on ';' and then at the first '=', so values may hold further '='. Entries without
     * '=', or with an empty trimmed key or value, are skipped, and a repeated key keeps its last
     * value. Example: "a=1; b = x=y;;c=" gives a→1 and b→x=y.
     */
    private static Dictionary<String, String> parseTagList(String tagListString) {
        Dictionary<String, String> tags = new Dictionary();
        for (String tag : StringUtil.split(tagListString, ';')) {
            int eqIndex = StringUtil.indexOfChar(tag, '=');
            if (eqIndex == -1) {
                continue;
            }
            String key = StringUtil.trim(StringUtil.substring(tag, 0, eqIndex));
            String value = StringUtil.trim(StringUtil.substringFrom(tag, eqIndex + 1));
            if (value.length() == 0 || key.length() == 0) {
                continue;
            }
            tags.set_Item(key, value);
        }
        return tags;
    }
}
