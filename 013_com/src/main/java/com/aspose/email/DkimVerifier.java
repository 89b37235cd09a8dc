package com.aspose.email;

import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.z.DigestAlgorithm;
import com.aspose.email.internal.z.FirstDigestAlgorithm;
import com.aspose.email.internal.z.SecondDigestAlgorithm;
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

/**
 * Perform DKIM signature verification.
 * DKIM (DomainKeys Identified Mail) is an email authentication method designed
 * to detect email spoofing.
 * It allows the receiver to check that an email claimed to have come from a specific
 * domain was indeed authorized by the owner of that domain.
 */
public class DkimVerifier {

    /**
     * Verify that the DKIM signature of the specified stream is valid.
     * This only validates that the canonicalized message hashes match, but it does not determine
     * whether you should trust the source of the email.
     *
     * @param mimeStream A stream containing a MIME encoded message.
     * @return A DkimResult object.
     */
    public static DkimResult verify(java.io.InputStream mimeStream) {
        return verifyStream(Stream.fromJava(mimeStream));
    }

    static DkimResult verifyStream(Stream mimeStream) {
        return verifyInternal(mimeStream);
    }

    /**
     * Verify that the DKIM signature of the specified file is valid.
     * This only validates that the canonicalized message hashes match, but it does not determine
     * whether you should trust the source of the email.
     *
     * @param mimeFilePath File path to be parse and create object.
     * @return A DkimResult object.
     */
    public static DkimResult verify(String mimeFilePath) {
        if (StringHelper.isNullOrEmpty(mimeFilePath)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        FileStream stream = FileHelper.open(mimeFilePath);
        try {
            return verifyInternal(stream);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     * Execute the actual verification
     *
     * @return A DkimResult object.
     */
    private static DkimResult verifyInternal(Stream mimeStream) {
        try {
            byte[] buffer = StreamCopier.copy(mimeStream).toArray();

            int separator = findHeaderEnd(buffer);
            if (separator < 0) {
                return DkimResult.failure(StringDecoder.decode(new byte[]{}));
            }

            byte[] headerBytes = Arrays.copyOfRange(buffer, 0, separator);
            byte[] bodyBytes = Arrays.copyOfRange(buffer, separator + 4, buffer.length);

            List<NameValuePair> headers = parseHeaders(headerBytes);

            String dkimHeader = NameValueUtil.findValue(headers, StringDecoder.decode(new byte[]{}));
            if (dkimHeader == null) {
                return DkimResult.failure(StringDecoder.decode(new byte[]{}));
            }

            Dictionary<String, String> tags = parseTagList(dkimHeader);
            if (!verifyBodyHash(tags, bodyBytes)) {
                return DkimResult.failure(StringDecoder.decode(new byte[]{}));
            }

            byte[] signingInput = buildSigningInput(tags, headers);

            String domain = tags.get_Item("");
            String selector = tags.get_Item("");
            String dnsName = StringHelper.concat(new String[]{});
            String txtRecord = StringHelper.concat("", DnsResolver.queryTxt(dnsName)).replace("\"", "");

            PublicKey publicKey = parsePublicKey(txtRecord);

            String algorithm = tags.get_Item("").toLowerCase();
            byte[] signature = ByteStringConverter.toBytes(tags.get_Item(""));

            Signature sig = algorithm.contains(StringDecoder.decode(new byte[]{}))
                    ? Signature.getInstance(StringDecoder.decode(new byte[]{}))
                    : Signature.getInstance(StringDecoder.decode(new byte[]{}));
            sig.initVerify(publicKey);

            sig.update(signingInput);

            boolean verified = sig.verify(signature);

            return verified
                    ? DkimResult.success()
                    : DkimResult.failure(StringDecoder.decode(new byte[]{}));
        } catch (Exception e) {
            return DkimResult.failure(e.getMessage());
        }
    }

    /**
     * Parse the actual public key from the body of the TXT record
     */
    private static PublicKey parsePublicKey(String txt) throws Exception {
        String[] parts = txt.split(";");
        String base64 = null;

        for (String part : parts) {
            part = part.trim();
            if (part.startsWith("")) {
                base64 = part.substring(2);
                break;
            }
        }

        if (base64 == null || base64.isEmpty())
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));

        byte[] keyBytes = Base64Encoder.decode(base64);

        X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);
        KeyFactory factory = KeyFactory.getInstance(StringDecoder.decode(new byte[]{}));

        return factory.generatePublic(spec);
    }

    /**
     * Build a list of properly formatted header nameValues that will be
     * used in the signing input
     */
    private static byte[] buildSigningInput(Dictionary<String, String> tags, List<NameValuePair> headers) {

        String dkimHeaderValue = NameValueUtil.findValue(headers, StringDecoder.decode(new byte[]{}));

        HeaderList signedHeaderList = new HeaderList();

        // add the listed headers that are present in the message
        String[] signedHeaders = StringHelper.split(tags.get_Item(""), ':');
        for (String name : signedHeaders) {
            String trimmed = StringHelper.trim(name);
            if (NameValueUtil.containsName(headers, trimmed) && !signedHeaderList.containsItem(trimmed)) {
                signedHeaderList.addItem(trimmed);
            }
        }

        // add the signature header last
        signedHeaderList.addItem(StringDecoder.decode(new byte[]{}));

        // remove the signature pair, it is added back below
        NameValueUtil.removeByName(headers, StringDecoder.decode(new byte[]{}));

        String dkimHeaderNameValueContent = getHeaderValue(dkimHeaderValue);

        // add the modified pair back in
        NameValuePair pair = new NameValuePair();
        pair.name = StringDecoder.decode(new byte[]{});
        pair.value = dkimHeaderNameValueContent;
        headers.addItem(pair);

        // get the header canonicalization mode
        int algorithm = getCanonicalizationMode(tags.get_Item(""), false);

        // canonicalize the signed headers and convert them to bytes
        byte[] headerBytes = Encodings.instance().getBytes(DkimCanonicalizer.buildHeaderValues(headers, signedHeaderList, algorithm));

        return headerBytes;
    }

    /**
     * Check that the declared body hash matches the actual body hash
     */
    private static boolean verifyBodyHash(Dictionary<String, String> tags, byte[] bodyBytes) {
        String h = tags.get_Item("");

        // extract the body canonicalization mode
        int bcanon = getCanonicalizationMode(tags.get_Item(""), true);
        DigestAlgorithm alg = createAlgorithm(tags.get_Item(""));

        // extract the body as a string

        String mimeBody = Encodings.instance().getString(bodyBytes);

        mimeBody = DkimCanonicalizer.canonicalizeBody(StringHelper.trim(mimeBody), bcanon);

        byte[] hash = alg.digest(Encodings.instance().getBytes(mimeBody));
        // encode the digest for comparison
        String computedHash = ByteStringConverter.fromBytes(hash);

        return StringHelper.equalsValue(h, computedHash);
    }

    /**
     * Parse the collection of headers into a list object of name/nameValues
     */
    private static List<NameValuePair> parseHeaders(byte[] headerBytes) {
        List<NameValuePair> headers = new List<NameValuePair>();
        RtfReader reader = new RtfReader(new MemoryStream(headerBytes));

        while (!reader.atEnd()) {
            RtfProperty property = reader.readProperty();
            if (property == null) {
                break;
            }

            NameValuePair pair = new NameValuePair();
            pair.name = property.getName();
            pair.value = Encodings.instance().getString(property.getData());
            headers.addItem(pair);
        }

        return headers;
    }

    /**
     * Strip the signature value out of the signature header
     */
    private static String getHeaderValue(String header) {
        // start of the signature value in the header
        int first = StringHelper.indexOfString(header, "");

        // nothing to strip
        if (first < 0) {
            return header;
        }

        // we need to find the terminating ';', everything between that and first is what we want to remove
        int last = StringHelper.indexOfCharFrom(header, ';', first);

        // the value runs up to the end of the header
        if (last < 0) {
            last = header.length();
        }

        // remove between first and last
        String payloadOnly = StringHelper.substring(header, first, last - first);
        return StringHelper.replaceAt(payloadOnly, first, "");
    }

    /**
     * Split the canonicalization parameter into header and body modes
     */
    private static int getCanonicalizationMode(String c, boolean bodyHash) {
        String[] modes = StringHelper.splitAny(c, new char[]{});

        if (modes.length == 2) {
            if (bodyHash) {
                // wants only the body mode
                return parseCanonicalization(modes[1]);
            } else {
                // wants only the header mode
                return parseCanonicalization(modes[0]);
            }
        }

        throw new ArgumentException(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Map a canonicalization name to its mode
     */
    private static int parseCanonicalization(String canon) {
        switch (defaults.lookup(canon)) {
            case 0:
                return 1;

            case 1:
                return 0;
        }

        throw new ArgumentException(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Create the digest algorithm named by the given value
     */
    private static DigestAlgorithm createAlgorithm(String algorithm) {
        switch (defaults.lookup(StringHelper.normalize(algorithm))) {
            case 2:
                return new FirstDigestAlgorithm();

            case 3:
                return new SecondDigestAlgorithm();
        }

        throw new ArgumentException(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Find the boundary between the headers and body by looking for two newlines in a row.
     */
    private static int findHeaderEnd(byte[] buffer) {
        for (int i = 0; i < buffer.length - 3; i++) {
            if ((buffer[i] & 0xFF) == '\r' && (buffer[i + 1] & 0xFF) == '\n' &&
                    (buffer[i + 2] & 0xFF) == '\r' && (buffer[i + 3] & 0xFF) == '\n') {
                return i;
            }
        }
        return -1;
    }

    /**
     * Parse DKIM tags into a dictionary of name/value pairs
     */
    private static Dictionary<String, String> parseTagList(String tagList) {
        Dictionary<String, String> result = new Dictionary<String, String>();

        String[] tags = StringHelper.split(tagList, ';');
        for (String tag : tags) {
            int eq = StringHelper.indexOfChar(tag, '=');
            if (eq == -1) {
                continue;
            }

            String key = StringHelper.trim(StringHelper.substringRange(tag, 0, eq));
            String value = StringHelper.trim(StringHelper.substringFrom(tag, eq + 1));

            if (value.length() != 0 && key.length() != 0) {
                result.set_Item(key, value);
            }
        }

        return result;
    }

    private static final FieldMap defaults = new FieldMap(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));


}
