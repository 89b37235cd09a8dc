/*
 * Checks a DKIM signature on a raw MIME message and reports the outcome as a DkimResult instead of
 * throwing, except for a bad file path or a file that cannot be opened. The message is read fully
 * into memory and split at the first blank line into header and body bytes. The signature header's
 * tag list is parsed into a dictionary that drives every later step. The body hash is checked
 * first, and only if it matches are the signed headers rebuilt, the public key fetched from a DNS
 * TXT record, and the signature checked through java.security. The static tokenMap, shared by the
 * canonicalization and hash lookups, is the only static state.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.b.HexParser;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.io.FileOpener;
import com.aspose.email.internal.z.Sha1Hash;
import com.aspose.email.internal.z.Sha256Hash;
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

public class DkimVerifier
{
    /**
     * Four-entry lookup table. Indexes 0 and 1 are the canonicalization names read by
     * toCanonicalFlag, and indexes 2 and 3 are the hash names read by createHashAlgorithm, so
     * reordering the entries changes both mappings.
     */
    private static final DayNameTable tokenMap = new DayNameTable(
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}));

    /**
     * Adapts the Java stream to the library Stream type and runs it through the same core as the
     * other overloads.
     */
    public static DkimResult verify(InputStream mimeStream)
    {
        return DkimVerifier.verifyStream(Stream.fromJava(mimeStream));
    }

    static DkimResult verifyStream(Stream mimeStream)
    {
        return DkimVerifier.verifyCore(mimeStream);
    }

    /**
     * A null or empty path is rejected with ArgumentNullException. Errors from opening the file
     * also propagate, because the open happens outside verifyCore's catch.
     */
    public static DkimResult verify(String mimeFilePath)
    {
        if (StringExtensions.isNullOrEmpty(mimeFilePath))
        {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[] {}),
                    ResourceStringReader.decodeString(new byte[] {}));
        }

        FileStream fs = FileOpener.openRead(mimeFilePath);
        try
        {
            return DkimVerifier.verifyCore(fs);
        }
        finally
        {
            // Disposes the file stream on every exit path, whether verifyCore returns or throws.
            if (fs != null)
            {
                fs.dispose();
            }
        }
    }

    /**
     * Each failed check returns a failure with a fixed message, and the order of checks matters.
     * The body hash is verified before any DNS lookup, so a changed body fails without network
     * access.
     */
    private static DkimResult verifyCore(Stream mimeStream)
    {
        try
        {
            // Load complete MIME into memory.
            byte[] fullData = StreamCopier.copyPreservingPosition(mimeStream).toArray();

            // A message with no CRLF CRLF separator has no header/body boundary and fails at once.
            int headerEnd = DkimVerifier.findHeaderEnd(fullData);
            if (headerEnd < 0)
            {
                return DkimResult.failure(
                        ResourceStringReader.decodeString(new byte[] {}));
            }

            byte[] headerBytes = Arrays.copyOfRange(fullData, 0, headerEnd);
            // Skips the four separator bytes. For example, with headerEnd 4 the body starts at
            // index 8, and the header bytes end without the last header line's CRLF.
            byte[] bodyBytes = Arrays.copyOfRange(fullData, headerEnd + 4, fullData.length);

            List<com.aspose.email.HeaderNameValue> headers = DkimVerifier.parseHeaders(headerBytes);

            String dkimHeaderValue = NameValueUtils.findValue(headers,
                    ResourceStringReader.decodeString(new byte[] {}));
            if (dkimHeaderValue == null)
            {
                return DkimResult.failure(
                        ResourceStringReader.decodeString(new byte[] {}));
            }

            // Tag names become dictionary keys; every later tag lookup reads this dictionary.
            Dictionary<String, String> tags = DkimVerifier.parseTagList(dkimHeaderValue);

            // Verify body hash
            boolean bodyHashValid = DkimVerifier.verifyBodyHash(tags, bodyBytes);
            if (!bodyHashValid)
            {
                return DkimResult.failure(
                        ResourceStringReader.decodeString(new byte[] {}));
            }

            // Build data to verify
            byte[] dataToVerify = DkimVerifier.buildSignedData(tags, headers);

            // Retrieve public key
            String selector =
                    tags.get_Item("");
            String domain =
                    tags.get_Item("");
            // The TXT strings returned by DnsTxtClient.queryTxt are joined with no separator, so a
            // record split into several strings becomes one text. The next statement then strips
            // every double quote before the key is parsed.
            String dnsName = StringExtensions.concat(
                    "",
                    String.join("", DnsTxtClient.queryTxt(
                            StringExtensions.concat(
                                    new String[] {}))));

            String pubKeyBase64 = dnsName.replace("\"", "");

            PublicKey publicKey = DkimVerifier.parsePublicKey(pubKeyBase64);
            String algorithm =
                    tags.get_Item("").toLowerCase();

            // Verify signature
            byte[] sigBytes = HexParser.decode(
                    tags.get_Item(""));

            Signature verifier;

            // This is a two-way choice. An algorithm tag containing the token selects the first
            // Signature algorithm, and every other value, including unknown ones, falls to the
            // second.
            if (algorithm.contains(ResourceStringReader.decodeString(new byte[] {})))
            {
                verifier = Signature.getInstance(ResourceStringReader.decodeString(new byte[] {}));
            }
            else
            {
                verifier = Signature.getInstance(ResourceStringReader.decodeString(new byte[] {}));
            }

            verifier.initVerify(publicKey);
            verifier.update(dataToVerify);

            // verify returns false on a mismatch, which leads to the failure result below.
            // Malformed signature bytes throw instead and reach the catch.
            boolean valid = verifier.verify(sigBytes);
            if (valid)
            {
                return DkimResult.success();
            }

            return DkimResult
                    .failure(ResourceStringReader.decodeString(new byte[] {}));
        }
        catch (Exception ex)
        {
            // Every exception becomes a failure result carrying its message, which can be null.
            // This includes the ArgumentException for an unknown canonicalization or hash name and
            // the IllegalArgumentException for a key record without a key.
            return DkimResult.failure(ex.getMessage());
        }
    }

    /**
     * Splits the TXT record on ';' and trims each part. It takes the first part that starts with
     * the key tag and drops that part's first two characters. The rest is Base64-decoded and read
     * by KeyFactory as an X.509 SubjectPublicKeyInfo; a missing or empty key throws.
     */
    private static PublicKey parsePublicKey(String selectorRecord) throws Exception
    {
        String pubKey = null;
        for (String part : selectorRecord.split(";"))
        {
            part = part.trim();

            if (part.startsWith(""))
            {
                pubKey = part.substring(2);
                break;
            }
        }

        if (pubKey == null || pubKey.isEmpty())
        {
            throw new IllegalArgumentException(
                    ResourceStringReader.decodeString(new byte[] {}));
        }

        byte[] keyBytes = Base64Codec.decodeString(pubKey);

        X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);

        KeyFactory keyFactory =
                KeyFactory.getInstance(ResourceStringReader.decodeString(new byte[] {}));

        return keyFactory.generatePublic(spec);
    }

    /**
     * Rebuilds the header text that was signed. Names follow the order of the signed-headers tag;
     * names absent from the message are skipped, and repeats are dropped so the first occurrence
     * is kept. One further name is appended last.
     */
    private static byte[] buildSignedData(com.aspose.email.system.collections.generic.Dictionary<String, String> tags, List<com.aspose.email.HeaderNameValue> headers)
    {
        String parameter =
                NameValueUtils.findValue(headers, ResourceStringReader.decodeString(new byte[] {}));

        HeaderNameList auxHeaderList = new HeaderNameList();

        String[] signedHeaderNames =
                StringExtensions.split(tags.get_Item(""),
                        ':');

        // Add signed headers in this order
        for (String headerName : signedHeaderNames)
        {
            String cleanedHeaderName = StringExtensions.trim(headerName);
            // Only signing headers that actually exist
            if (NameValueUtils.containsName(headers, cleanedHeaderName) &&
                    !auxHeaderList.containsItem(cleanedHeaderName))
            {
                auxHeaderList.addItem(cleanedHeaderName);
            }
        }

        // Append one more header name at the end
        auxHeaderList.addItem(ResourceStringReader.decodeString(new byte[] {}));

        // Swaps the named header in the caller's list for one whose value comes from extractField,
        // so the list passed in is changed; verifyCore does not read it again afterwards.
        NameValueUtils.removeByName(headers,
                ResourceStringReader.decodeString(new byte[] {}));
        String headerValue = DkimVerifier.extractField(parameter);
        HeaderNameValue header = new HeaderNameValue();
        header.name = ResourceStringReader.decodeString(new byte[] {});
        header.value = headerValue;
        headers.addItem(header);

        // get canonicalization flag
        int canonization = getCanonicalization(
                tags.get_Item(""),
                false);

        String dataToVerify = DkimHeaderUtils.filterHeaders(headers, auxHeaderList,
                canonization);

        return Encoding.getUTF8().encode(dataToVerify);
    }

    /**
     * Decodes the body as UTF-8 and trims it at both ends, so leading and trailing whitespace
     * never reaches the hash. After canonicalization the digest is encoded with HexParser and
     * compared as a string with the tag value.
     */
    private static boolean verifyBodyHash(com.aspose.email.system.collections.generic.Dictionary<String, String> tags, byte[] bodyBytes)
    {
        String bodyHashBase64 =
                tags.get_Item("");
        int canonization = getCanonicalization(
                tags.get_Item(""),
                true);

        com.aspose.email.internal.z.HashAlgorithm hash =
                DkimVerifier.createHashAlgorithm(
                        tags.get_Item(""));

        // apply canonicalization
        String body = StringExtensions.trim(
                Encoding.getUTF8().decode(bodyBytes));

        String canonBody =
                DkimHeaderUtils.canonicalizeBody(
                        body,
                        canonization);

        byte[] canonBodyBytes =
                hash.computeHash(Encoding.getUTF8().encode(canonBody));

        String calculatedHashBase64 = HexParser
                .encode(canonBodyBytes);

        return StringExtensions.areEqual(bodyHashBase64, calculatedHashBase64);
    }

    /**
     * Reads header fields in order until the reader reports the end or returns null. Repeated
     * names stay as separate entries, and each value is decoded as UTF-8.
     */
    private static List<com.aspose.email.HeaderNameValue> parseHeaders(byte[] headerBytes)
    {
        List<com.aspose.email.HeaderNameValue> headerLines = new List<com.aspose.email.HeaderNameValue>();
        // Parse headers
        MimeHeaderReader headerParser = new MimeHeaderReader(
                new MemoryStream(headerBytes));

        while (!headerParser.isEnd())
        {
            NamedData header = headerParser.readNext();
            if (header == null)
            {
                break;
            }

            HeaderNameValue nameValue = new HeaderNameValue();
            nameValue.name = header.getName();
            nameValue.value = Encoding.getUTF8().decode
                    (header.getData());

            headerLines.addItem(nameValue);
        }

        return headerLines;
    }

    /**
     * If the tag text occurs, everything from its start up to, but not including, the next ';' is
     * removed, and the replacement text is inserted at the same position. For example, a tag
     * starting at index 10 with ';' at 25 loses 15 characters, and the ';' is kept.
     */
    private static String extractField(String dkimSignatureHeaderValue)
    {
        String tagName = "";
        int startIndex = StringExtensions.indexOf(dkimSignatureHeaderValue, tagName);
        if (startIndex < 0)
        {
            // Tag not found → return the value unchanged
            return dkimSignatureHeaderValue;
        }

        // Find the end: next semicolon after startIndex
        int endIndex = StringExtensions.indexOf(dkimSignatureHeaderValue, ';', startIndex);

        int fullLength;

        // With no ';' after the tag, the removal runs to the end of the string.
        if (endIndex < 0)
            fullLength = dkimSignatureHeaderValue.length() - startIndex;
        else
            fullLength = endIndex - startIndex;

        // Remove the whole tag
        String withoutTag =
                StringExtensions.remove(dkimSignatureHeaderValue, startIndex, fullLength);

        // Insert the replacement text where the tag was
        String rawValue = StringExtensions.insert(withoutTag, startIndex,
                "");

        return rawValue;
    }

    /**
     * The value must split into exactly two parts on the separator characters. isBody picks the
     * second part and otherwise the first, so a one-part value throws rather than falling back to
     * a default.
     */
    private static int getCanonicalization(String value, boolean isBody)
    {
        String[] arr = StringExtensions.splitAny(value,
                new char[] {});
        if (arr.length == 2)
        {
            if (isBody)
            {
                return toCanonicalFlag(arr[1]);
            }
            return toCanonicalFlag(arr[0]);
        }

        throw new ArgumentException(
                ResourceStringReader.decodeString(new byte[] {}));
    }

    /**
     * Index 0 maps to flag 1 and index 1 to flag 0. The name is looked up as given, with no case
     * folding here, unlike the hash lookup.
     */
    private static int toCanonicalFlag(String canonicalization)
    {
        switch (DkimVerifier.tokenMap.getIndex(canonicalization))
        {
            case 0:
            {
                return 1;
            }
            case 1:
            {
                return 0;
            }
            default:
            {
                throw new ArgumentException(ResourceStringReader
                        .decodeString(new byte[] {}));
            }
        }
    }

    /**
     * The name is lower-cased invariantly first, so case in the tag does not matter. Index 2 gives
     * SHA-1, index 3 gives SHA-256, and anything else throws.
     */
    private static com.aspose.email.internal.z.HashAlgorithm createHashAlgorithm(String hashName)
    {
        switch
                (DkimVerifier.tokenMap.getIndex(StringExtensions.toLowerInvariant(hashName)))
        {
            case 2:
            {
                return new Sha1Hash();
            }
            case 3:
            {
                return new Sha256Hash();
            }
            default:
            {
                throw new ArgumentException(ResourceStringReader
                        .decodeString(new byte[] {}));
            }
        }
    }

    /**
     * Returns the index of the first CRLF CRLF. For "A: b\r\n\r\nbody" it returns 4.
     */
    private static int findHeaderEnd(byte[] data)
    {
        // The bound length - 3 keeps i + 3 inside the array, and arrays shorter than four bytes
        // return -1.
        for (int i = 0; i < data.length - 3; i++)
        {
            if ((data[i] & 0xFF) == '\r' &&
                    (data[i + 1] & 0xFF) == '\n' &&
                    (data[i + 2] & 0xFF) == '\r' &&
                    (data[i + 3] & 0xFF) == '\n')
            {
                return i;
            }
        }

        return -1;
    }

    /**
     * Splits on ';' and cuts each entry at its first '=', trimming both sides. For example, " a =
     * 1 ; b= ; c=x=y" gives a to "1" and c to "x=y"; b is dropped for its empty value, and entries
     * without '=' are skipped.
     */
    private static com.aspose.email.system.collections.generic.Dictionary<String, String> parseTagList(String tagListValue)
    {
        com.aspose.email.system.collections.generic.Dictionary<String, String> tagList = new com.aspose.email.system.collections.generic.Dictionary<String, String>();
        // Split the tag list into name=value pairs
        for (String tagListEntry : StringExtensions.split(tagListValue, ';'))
        {
            int method = StringExtensions.indexOf(tagListEntry, '=');
            if (method != -1)
            {
                String tagName = StringExtensions
                        .trim(StringExtensions
                                .substring(tagListEntry, 0, method));
                String tagValue = StringExtensions
                        .trim(StringExtensions
                                .substring(tagListEntry, method + 1));
                if (tagValue.length() != 0 && tagName.length() != 0)
                {
                    // set_Item overwrites, so a repeated tag name keeps its last value.
                    tagList.set_Item(tagName, tagValue);
                }
            }
        }

        return tagList;
    }
}
