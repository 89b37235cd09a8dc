/*
 * Validates a public-key encryption dictionary by dispatching on its SubFilter name, and records
 * the crypt algorithm it finds; SecurityHandler.create builds it and calls
 * readEncryptionDictionary at once. For the s3 and s4 subfilters the recipient list sits directly
 * in the encryption dictionary. For s5 it sits inside the crypt filter named by StmF and StrF,
 * which must name the same filter and carry a CFM of V2 or AESV2. Each unsupported shape throws
 * NotSupportedException with a short label naming the rejected part.
 */
package com.belvovio.parser.internal.c.a.pd.internal.encryption;

import com.belvovio.parser.internal.pdf.annotations.EncryptionAlgorithm;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.NotImplementedException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.NotSupportedException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IntParser;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.util.ContentOperatorSet;
import com.belvovio.parser.internal.c.a.pd.internal.util.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.objects.FontGlyphInfo;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;

/**
 * Implementation of the public key security handler.
 */
class PublicKeySecurityHandler extends SecurityHandler {
    /**
     * Position in this set is what the switch below matches on, so the order of the three names
     * must stay in step with cases 0, 1 and 2.
     */
    private static final ContentOperatorSet subFilterNames = new ContentOperatorSet(
            "adbe.pkcs7.s3",
            "adbe.pkcs7.s4",
            "adbe.pkcs7.s5");

    public PublicKeySecurityHandler(EncryptionParameters parameters) {
        super(parameters);
    }

    @Override
    public void readEncryptionDictionary() {
        PdfDictionary encryptDict = super.getParameters().getTrailer().getEncryptDictionary();
        String subFilter = encryptDict.get("SubFilter").toString();
        // Any SubFilter whose index is not 0, 1 or 2 falls to the default branch and throws,
        // carrying the offending name.
        switch (subFilterNames.indexOf(subFilter)) {
            case 0: // adbe.pkcs7.s3
            case 1: // adbe.pkcs7.s4
                PdfArray recipients = ValueConverter.as(encryptDict.get("Recipients"), PdfArray.class);
                // A missing entry, a value that is not an array, or an empty array are all
                // rejected alike.
                if ((recipients == null) || (recipients.getCount() == 0)) {
                    throw new NotSupportedException("Recipients list");
                }
                addRecipients(recipients);
                break;
            case 2: // adbe.pkcs7.s5
                // Only a version 4 encryption dictionary is accepted for s5; V is read as a number
                // and compared exactly.
                if (encryptDict.get("V").asNumber().toInt() != 4) {
                    throw new NotSupportedException("Version");
                }
                FontGlyphInfo cfName = encryptDict.get("StmF").asName();
                if (cfName == null) {
                    throw new NotSupportedException("The name of crypt filter to decrypt streams");
                }
                String name = cfName.toString();
                cfName = encryptDict.get("StrF").asName();
                if (cfName == null) {
                    throw new NotSupportedException("The name of crypt filter to decrypt strings");
                }
                // Streams and strings must use one filter, since only a single algorithm is stored
                // in the shared parameters.
                if (!StringUtils.equals(name, cfName.toString())) {
                    throw new NotSupportedException("Names for decryption of streams and string are not equal");
                }
                name = cfName.toString();
                PdfDictionary cryptFileters = encryptDict.get("CF").asDictionary();
                if ((cryptFileters == null) || (cryptFileters.getKeys().size() == 0)) {
                    throw new NotSupportedException("Crypt filter dictionary");
                }
                // The presence check runs before the cast, so an absent name and an entry that is
                // not a dictionary throw different messages.
                if (cryptFileters.get(name) == null) {
                    throw new NotSupportedException("Crypt filter name");
                }
                PdfDictionary filterDict = ValueConverter.as(cryptFileters.get(name), PdfDictionary.class);
                if (filterDict == null) {
                    throw new NotSupportedException("Crypt filter dictionary");
                }
                // Same CFM-to-algorithm mapping as SecurityHandler.applyCryptFilter, but failures
                // raise NotSupportedException instead, and the algorithm is already set on the
                // shared parameters if a later check throws.
                if ("V2".equals(filterDict.get("CFM").toString())) {
                    getParameters().setAlgorithm(EncryptionAlgorithm.RC4x128);
                } else if ("AESV2".equals(filterDict.get("CFM").toString())) {
                    getParameters().setAlgorithm(EncryptionAlgorithm.AESx128);
                } else {
                    throw new NotSupportedException("CryptoMode");
                }

                // Length is optional, and when present it must be a whole number of bytes in bits:
                // 128 gives remainder 0 and passes, 100 gives remainder 4 and throws. The parsed
                // value is only checked here, not stored.
                if (filterDict.containsKey("Length") && ((IntParser.parse(filterDict.get("Length").toString()) % 8) > 0)) {
                    throw new NotSupportedException("Length");
                }
                // Type is optional; when present it must read CryptFilter.
                if (filterDict.containsKey("Type")) {
                    if (!"CryptFilter".equals(filterDict.get("Type").toString())) {
                        throw new NotSupportedException("Crypt filter type");
                    }
                }

                // For s5 the recipients come from the crypt filter dictionary, not the top-level
                // encryption dictionary.
                recipients = ValueConverter.as(filterDict.get("Recipients"), PdfArray.class);
                if ((recipients == null) || (recipients.getCount() == 0)) {
                    throw new NotSupportedException("Recipients list");
                }
                addRecipients(recipients);
                break;
            default:
                throw new NotSupportedException(StringUtils.concat("SubFilter type ", subFilter));
        }
    }

    private void addRecipients(PdfArray recipients) {
        // Recipient handling is not implemented.
    }

    @Override
    public byte[] decrypt(byte[] data, int number, int generation) {
        throw new NotImplementedException();
    }


    @Override
    public byte[] encrypt(byte[] data, int number, int generation) {
        throw new NotImplementedException();
    }
}
