/*
 * Decrypts XML Encryption content held in a document and puts the plaintext back into the tree.
 * resolveSymmetricAlgorithm walks the key info of an encrypted item to find an encrypted key,
 * which can come from a recipient-name lookup, an EncryptedKey element anywhere in the document, a
 * same-document reference or an embedded key. decryptKey recovers the raw key bytes from that
 * encrypted key, using a cached key, a nested encrypted key or a certificate's RSA private key.
 * decryptData then reads the cipher bytes, using their leading bytes as the IV, and
 * replaceWithDecrypted splices the resulting XML in place of the encrypted element. Shared state
 * is the document used for id and XPath lookups, the key cache and a depth counter for nested key
 * references.
 */
package com.belvovio.parser.internal.xmlenc;

import com.belvovio.parser.internal.core.compat.runtime.Collections.Enumerator;
import com.belvovio.parser.internal.core.compat.runtime.Collections.Hashtable;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.compat.runtime.exceptions.CryptographicException;
import com.belvovio.parser.internal.core.compat.runtime.internal.crypto.Aes;
import com.belvovio.parser.internal.core.compat.runtime.internal.crypto.Rijndael;
import com.belvovio.parser.internal.core.compat.runtime.internal.crypto.Rsa;
import com.belvovio.parser.internal.core.compat.runtime.internal.crypto.RsaOaepDeformatter;
import com.belvovio.parser.internal.core.compat.runtime.internal.crypto.RsaPkcs1Deformatter;
import com.belvovio.parser.internal.core.compat.runtime.internal.crypto.SymmetricAlgorithm;
import com.belvovio.parser.internal.core.compat.runtime.internal.crypto.TripleDes;
import com.belvovio.parser.internal.io.streams.MemoryStream;
import com.belvovio.parser.internal.core.compat.runtime.internal.io.Stream;
import com.belvovio.parser.internal.core.compat.runtime.internal.io.StringReader;
import com.belvovio.parser.internal.core.compat.runtime.internal.policy.Evidence;
import com.belvovio.parser.internal.core.compat.runtime.internal.principal.ImpersonationContext;
import com.belvovio.parser.internal.core.compat.runtime.internal.text.Encoding;
import com.belvovio.parser.internal.core.compat.runtime.internal.utils.AttributeNames;
import com.belvovio.parser.internal.core.compat.runtime.internal.utils.TypeHelper;
import com.belvovio.parser.internal.core.compat.runtime.internal.x509.X509Certificate;
import com.belvovio.parser.internal.core.compat.runtime.ms.System.Disposable;
import com.belvovio.parser.internal.core.compat.runtime.ms.System.StringHelper;
import com.belvovio.parser.internal.core.compat.runtime.ms.System.Xml.XmlDocument;
import com.belvovio.parser.internal.core.compat.runtime.ms.System.Xml.XmlElement2;
import com.belvovio.parser.internal.core.compat.runtime.ms.System.Xml.XmlNamespaceManager;
import com.belvovio.parser.internal.core.compat.runtime.ms.System.Xml.XmlNode;
import com.belvovio.parser.internal.core.compat.runtime.ms.System.Xml.XmlNodeList;
import com.belvovio.parser.internal.core.compat.runtime.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.core.compat.runtime.ms.System.Xml.XmlResolver;

import java.util.Iterator;

/**
 * EncryptedXmlDecryptor represents an object for decryption of XML element
 * representing XML encryption.
 */
public class EncryptedXmlDecryptor {
    /**
     * Searched for elements by id and for EncryptedKey elements; it also supplies the base URI for
     * cipher reference transforms.
     */
    private XmlDocument xmlDocument;
    private Evidence cipherResolver;
    /**
     * Passed to cipher reference transforms and to the reader settings used when parsing decrypted
     * documents; it is null after construction.
     */
    private XmlResolver xmlResolver;
    /**
     * Passed to setPadding in decryptData, not to setMode.
     */
    private int cipherModeValue;
    /**
     * Passed to setMode in decryptData; when it equals 2, no IV is read from the cipher data.
     */
    private int paddingValue;
    /**
     * Converts a referenced element's outer XML to bytes before it is transformed, and converts
     * decrypted bytes to text before that text is parsed.
     */
    private Encoding encoding;
    private String defaultNamespace;
    /**
     * Maps a key name taken from a KeyInfoName clause to a key object, which is either a
     * SymmetricAlgorithm used for key unwrapping or an Rsa key. No code in this class adds
     * entries; it only reads them.
     */
    private Hashtable keyCache;
    /**
     * Number of same-document key references currently being followed by decryptKey; it is raised
     * before each nested call and lowered in a finally block.
     */
    private int recursionDepth = 0;
    private int maxRecursionDepth;
    /**
     * Index order matters: getInitializationVector maps indexes 0 and 1 (DES, TripleDES) to an
     * 8-byte IV and indexes 2 to 4 (AES variants) to a 16-byte IV.
     */
    private static final AttributeNames supportedAlgorithms = new AttributeNames("http://www.w3.org/2001/04/xmlenc#des-cbc", "http://www.w3.org/2001/04/xmlenc#tripledes-cbc", "http://www.w3.org/2001/04/xmlenc#aes128-cbc", "http://www.w3.org/2001/04/xmlenc#aes192-cbc", "http://www.w3.org/2001/04/xmlenc#aes256-cbc");

    /**
     * Initializes a new instance of the EncryptedXmlDecryptor class.
     */
    public EncryptedXmlDecryptor() {
        // With an empty document, id lookups and the EncryptedKey search find nothing unless
        // content is loaded into it.
        this(new XmlDocument());
    }

    /**
     * Initializes a new instance of the EncryptedXmlDecryptor class.
     *
     * @param xmlDocument the XML document
     */
    public EncryptedXmlDecryptor(XmlDocument xmlDocument) {
        this(xmlDocument, null);
    }

    /**
     * Initializes a new instance of the EncryptedXmlDecryptor class.
     *
     * @param xmlDocument    the XML document
     * @param cipherResolver the cipher resolver
     */
    public EncryptedXmlDecryptor(XmlDocument xmlDocument, Evidence cipherResolver) {
        // Defaults set here: UTF-8 encoding, a key cache with initial capacity 4 and a
        // nested-reference limit of 20.
        this.xmlDocument = xmlDocument;
        this.cipherResolver = cipherResolver;
        this.xmlResolver = null;
        this.cipherModeValue = 5;
        this.paddingValue = 1;
        this.encoding = Encoding.getUtf8();
        this.keyCache = new Hashtable(4);
        this.maxRecursionDepth = 20;
    }

    /**
     * The test is strict: with the limit at 20, depth 20 is still allowed and depth 21 reports
     * true.
     */
    private boolean isRecursionLimitExceeded() {
        if (recursionDepth > getMaxRecursionDepth()) {
            return true;
        }
        return false;
    }

    /**
     * Gets the maximum recursion depth.
     */
    public final int getMaxRecursionDepth() {
        return maxRecursionDepth;
    }

    /**
     * Gets encoding that used for XML decryption.
     */
    public final Encoding getEncoding() {
        return encoding;
    }

    /**
     * Gets the recipient name that encrypted keys are matched against; empty when not set.
     */
    public final String getDefaultNamespace() {
        // Created lazily as the empty string, so a key's recipient comparison never sees null from
        // this side.
        if (defaultNamespace == null)
            defaultNamespace = StringHelper.EMPTY;
        return defaultNamespace;
    }

    /**
     * Returns the raw cipher bytes. An inline CipherValue wins outright. Otherwise a
     * CipherReference is resolved, either from its cached value or by running its transform chain.
     * getInitializationVector and decryptData both call this method for the same data, so caching
     * keeps the transforms from running twice.
     */
    private byte[] resolveCipherData(CipherData cipherData) {
        if (cipherData == null)
            throw new ArgumentNullException("cipherData");

        ImpersonationContext releaser = null;
        Stream sourceStream = null;

        // An inline value returns at once, without any transform or caching.
        if (cipherData.getCipherValue() != null)
            return cipherData.getCipherValue();

        if (cipherData.getCipherReference() != null) {
            if (cipherData.getCipherReference().getCachedValue() != null)
                return cipherData.getCipherReference().getCachedValue();

            Stream transformedStream;
            if (cipherData.getCipherReference().getUri() == null)
                throw new CryptographicException("The specified Uri is not supported.");

            // An empty Uri means the whole containing document is fed to the transform chain.
            if (cipherData.getCipherReference().getUri().length() == 0) {
                String baseUri = xmlDocument == null ? null : xmlDocument.getBaseURI();
                TransformChain transform = cipherData.getCipherReference().getTransformChain();

                if (transform == null)
                    throw new CryptographicException("The specified Uri is not supported.");

                transformedStream = transform.transformDocument(xmlDocument, xmlResolver, baseUri);
            } else if (cipherData.getCipherReference().getUri().charAt(0) == '#') {
                // A Uri starting with '#' names an element of this document. That element's
                // serialized outer XML becomes the transform input.
                String fragment = XmlHelper.extractIdFromLocalUri(cipherData.getCipherReference().getUri());
                XmlElement2 referencedElement = findElementById(xmlDocument, fragment);

                if (referencedElement == null || referencedElement.getOuterXml() == null)
                    throw new CryptographicException("The specified Uri is not supported.");

                // The element's text is encoded with the decryptor's encoding, UTF-8 by default,
                // so the transforms receive bytes.
                sourceStream = new MemoryStream(encoding.getBytes(referencedElement.getOuterXml()));
                String baseUriOfSource = xmlDocument == null ? null : xmlDocument.getBaseURI();
                TransformChain transform = cipherData.getCipherReference().getTransformChain();

                if (transform == null)
                    throw new CryptographicException("The specified Uri is not supported.");

                transformedStream = transform.transformStream(sourceStream, xmlResolver, baseUriOfSource);
            } else
                throw new ArgumentNullException("Unable to resolve Uri {0}.", cipherData.getCipherReference().getUri());

            MemoryStream output = new MemoryStream();
            byte[] result;

            try {
                // Drains the transformed stream into memory so the result can be cached and
                // returned as one array.
                XmlHelper.copyStream(transformedStream, output);
                result = output.toArray();

                if (releaser != null)
                    releaser.undo();

                if (sourceStream != null)
                    sourceStream.close();

                transformedStream.close();
            } finally {
                if (output != null) {
                    output.dispose();
                }
            }
            // Stored on the reference, so later calls for the same cipher data return these bytes
            // at the line above instead of transforming again.
            cipherData.getCipherReference().setCachedValue(result);
            return result;
        }

        throw new CryptographicException("Cipher data is not specified.");
    }

    /**
     * Finds the element with the specified ID in the XML document.
     *
     * @param xmlDocument the specified XML document to look through.
     * @param id          the ID to find.
     * @return the element object with the specified ID, or null if no such element
     * is found.
     */
    public XmlElement2 findElementById(XmlDocument xmlDocument, String id) {
        // Delegates to SignatureOwner's id lookup; reference resolution in this class depends on
        // what that lookup treats as an id.
        return SignatureOwner.getIdElement(xmlDocument, id);
    }

    /**
     * Gets the initialization vector for a specified encrypted data object and
     * symmetric algorithm.
     *
     * @param encryptedData the encrypted data
     * @param algorithm     the algorithm
     * @return the initialization vector byte array
     */
    public byte[] getInitializationVector(EncryptedDataInfo encryptedData,
            String algorithm) {
        if (encryptedData == null)
            throw new ArgumentNullException("encryptedData");

        int ivSize = 0;

        // A null algorithm falls back to the key algorithm URI of the data's EncryptionMethod; it
        // is an error when that is missing too.
        if (algorithm == null) {
            if (encryptedData.getEncryptionMethod() == null)
                throw new CryptographicException("Symmetric algorithm is not specified.");
            algorithm = encryptedData.getEncryptionMethod().getKeyAlgorithm();
        }
        // Unknown URIs give index -1 and reach the default case. Example: aes256-cbc is index 4,
        // so the IV is 16 bytes; des-cbc is index 0, so it is 8.
        switch (supportedAlgorithms.indexOf(algorithm)) {
            case 0:
            case 1:
                ivSize = 8;
                break;
            case 2:
            case 3:
            case 4:
                ivSize = 16;
                break;
            default:
                throw new CryptographicException("The specified Uri is not supported.");
        }
        byte[] iv = new byte[ivSize];
        // The IV is the first ivSize bytes of the cipher data. For a 48-byte AES value, bytes 0 to
        // 15 are copied. Data shorter than the IV makes arraycopy throw.
        System.arraycopy(resolveCipherData(encryptedData.getCipherData()), 0, iv, 0, iv.length);
        return iv;
    }

    /**
     * Gets the symmetric algorithm for a specified encrypted data object.
     *
     * @param encryptedData the encrypted data
     * @param algorithm     the algorithm
     * @return the symmetric algorithm instance
     */
    public SymmetricAlgorithm resolveSymmetricAlgorithm(EncryptedDataInfo encryptedData,
            String algorithm) {
        if (encryptedData == null)
            throw new ArgumentNullException("encryptedData");

        // Without key info there is no way to find a key, so the result is null rather than an
        // exception.
        if (encryptedData.getKeyInfo() == null)
            return null;

        // Only the first clause of one of the three handled kinds decides the outcome, because
        // each branch ends the loop; clauses of other kinds are skipped.
        EncryptedData encryptedKey = null;
        Enumerator iterator = encryptedData.getKeyInfo().getEnumerator();
        while (iterator.hasNext()) {
            Object keyInfoClause = iterator.next();
            // For a key name, the cache is tried first and a hit returns the cached algorithm
            // directly; otherwise the whole document is searched.
            KeyInfoName keyName = TypeHelper.castOrNull(keyInfoClause, KeyInfoName.class);
            if (keyName != null) {
                String keyNameValue = keyName.getRecipient();
                SymmetricAlgorithm key = (SymmetricAlgorithm) keyCache.get_Item(keyNameValue);
                if (key != null)
                    return (SymmetricAlgorithm) keyCache.get_Item(keyNameValue);

                XmlNamespaceManager nsManager = new XmlNamespaceManager(xmlDocument.getNameTable());
                nsManager.addNamespace("enc", "http://www.w3.org/2001/04/xmlenc#");
                // XPath over the entire document with the enc prefix bound to the XML Encryption
                // namespace, so EncryptedKey elements are found at any depth.
                XmlNodeList keyNodes = xmlDocument.selectNodes("//enc:EncryptedKey", nsManager);

                if (keyNodes != null) {
                    Iterator nodeEnumerator = keyNodes.getEnumerator();
                    try {
                        while (nodeEnumerator.hasNext()) {
                            XmlElement2 keyElement = TypeHelper.castOrNull(
                                    (XmlNode) nodeEnumerator.next(), XmlElement2.class);
                            EncryptedData encryptedKeyCandidate = new EncryptedData();
                            encryptedKeyCandidate.loadXml(keyElement);

                            // A candidate matches only when its carried key name equals the
                            // clause's name and its recipient equals getDefaultNamespace, which is
                            // empty unless set. The first match wins.
                            if (StringHelper.equals(
                                    encryptedKeyCandidate.getCarriedKeyName(), keyNameValue)
                                    && StringHelper.equals(
                                    encryptedKeyCandidate.getRecipient(),
                                    getDefaultNamespace())) {
                                encryptedKey = encryptedKeyCandidate;
                                break;
                            }
                        }
                    } finally {
                        if (TypeHelper.is(nodeEnumerator, Disposable.class))
                            ((Disposable) nodeEnumerator).dispose();
                    }
                }
                // Ends the clause loop even when no EncryptedKey matched, leaving encryptedKey
                // null and the method returning null.
                break;
            }
            XmlReferenceInfo reference = TypeHelper.castOrNull(
                    keyInfoClause, XmlReferenceInfo.class);
            // A reference clause loads the EncryptedKey element with that id from this document.
            if (reference != null) {
                String referenceUri = XmlHelper.extractIdFromLocalUri(reference.getUri());
                encryptedKey = new EncryptedData();
                encryptedKey.loadXml(findElementById(xmlDocument, referenceUri));
                break;
            }

            // An embedded encrypted key clause is used as it stands, with no lookup.
            KeyInfoEncryptedKey keyRef = TypeHelper.castOrNull(keyInfoClause, KeyInfoEncryptedKey.class);
            if (keyRef != null) {
                encryptedKey = keyRef.getEncryptedKey();
                break;
            }
        }
        // Builds the algorithm in three steps: pick the algorithm URI, decrypt the key bytes
        // through decryptKey, then create the algorithm by name through KeyInfoRegistry and set
        // its key. Any step that yields null raises an exception.
        if (encryptedKey != null) {
            if (algorithm == null) {
                if (encryptedData.getEncryptionMethod() == null)
                    throw new CryptographicException("Symmetric algorithm is not specified.");
                algorithm = encryptedData.getEncryptionMethod().getKeyAlgorithm();
            }
            byte[] keyBytes = decryptKey(encryptedKey);
            if (keyBytes == null)
                throw new CryptographicException("Unable to retrieve the decryption key.");

            SymmetricAlgorithm algorithmInstance = KeyInfoRegistry.createFromName(SymmetricAlgorithm.class, algorithm);
            if (algorithmInstance == null)
                throw new CryptographicException("Symmetric algorithm is not specified.");

            algorithmInstance.setKey(keyBytes);
            return algorithmInstance;
        }

        return null;
    }

    /**
     * Decrypts the specified encrypted key.
     *
     * @param encryptedKey the encrypted key object
     * @return the decrypted key byte array
     */
    public byte[] decryptKey(EncryptedData encryptedKey) {
        if (encryptedKey == null)
            throw new ArgumentNullException("encryptedKey");

        // Returns null when the encrypted key has no key info; resolveSymmetricAlgorithm turns
        // that into an exception.
        if (encryptedKey.getKeyInfo() == null)
            return null;

        Enumerator iterator = encryptedKey.getKeyInfo().getEnumerator();
        // Clauses that are neither handled nor successful are skipped through the continue further
        // down. A key-name clause or an X.509 clause ends the loop, with a result or with null.
        while (iterator.hasNext()) {
            Object keyInfoClause = iterator.next();
            KeyInfoName keyName = TypeHelper.castOrNull(keyInfoClause, KeyInfoName.class);
            if (keyName != null) {
                String keyNameValue = keyName.getRecipient();
                // A cached object of either kind decrypts this key's inline cipher value; a cache
                // miss stops the search and the method returns null.
                Object obj = keyCache.get_Item(keyNameValue);
                if (obj != null) {
                    if (encryptedKey.getCipherData() == null
                            || encryptedKey.getCipherData().getCipherValue() == null)
                        throw new CryptographicException("Symmetric algorithm is not specified.");
                    // A symmetric cached key unwraps with the key wrap matching its type; any
                    // other cached object is cast to Rsa.
                    if (TypeHelper.isInstanceOf(obj, SymmetricAlgorithm.class))
                        return unwrapSymmetricKey(encryptedKey.getCipherData().getCipherValue(), (SymmetricAlgorithm) obj);

                    // OAEP is used only when the method URI is exactly rsa-oaep-mgf1p; any other
                    // URI, or no method, selects PKCS #1 v1.5 decryption.
                    boolean useOaep = encryptedKey.getEncryptionMethod() != null
                            && "http://www.w3.org/2001/04/xmlenc#rsa-oaep-mgf1p"
                            .equals(encryptedKey.getEncryptionMethod().getKeyAlgorithm());

                    return unwrapRsaKey(encryptedKey.getCipherData().getCipherValue(), (Rsa) obj, useOaep);
                }
                break;
            }

            X509DataElement keyInfoElement = TypeHelper.castOrNull(
                    keyInfoClause, X509DataElement.class);

            // Clauses that are not X509 data go through the reference and embedded-key checks
            // below.
            if (keyInfoElement == null) {
                XmlReferenceInfo reference = TypeHelper.castOrNull(
                        keyInfoClause, XmlReferenceInfo.class);
                if (reference != null) {
                    String referenceUri = XmlHelper.extractIdFromLocalUri(reference.getUri());
                    EncryptedData nestedKey = new EncryptedData();
                    nestedKey.loadXml(findElementById(xmlDocument, referenceUri));

                    try {
                        // Each same-document reference hop raises the depth before recursing. With
                        // a limit of 20, the 21st nested hop throws SignatureFormatException. The
                        // finally block lowers the depth both on return and on throw.
                        recursionDepth++;
                        if (isRecursionLimitExceeded()) {
                            throw new SignatureFormatException();
                        } else {
                            return decryptKey(nestedKey);
                        }
                    } finally {
                        recursionDepth--;
                    }
                }
                // An embedded key is decrypted recursively first. Its bytes then form a symmetric
                // key of this key's EncryptionMethod algorithm, which unwraps this key's own
                // cipher value.
                KeyInfoEncryptedKey keyRef = TypeHelper.castOrNull(keyInfoClause, KeyInfoEncryptedKey.class);
                if (keyRef != null) {
                    // When the inner key cannot be recovered (null), the clause is skipped and the
                    // next one is tried.
                    byte[] keyBytes = decryptKey(keyRef.getEncryptedKey());
                    if (keyBytes != null) {
                        // Needs an EncryptionMethod on this encrypted key to name the wrapping
                        // algorithm.
                        String algorithm = encryptedKey.getEncryptionMethod().getKeyAlgorithm();
                        SymmetricAlgorithm algorithmInstance = KeyInfoRegistry.createFromName(
                                SymmetricAlgorithm.class, algorithm);
                        if (algorithmInstance == null)
                            throw new CryptographicException("Symmetric algorithm is not specified.");

                        algorithmInstance.setKey(keyBytes);
                        if (encryptedKey.getCipherData() == null
                                || encryptedKey.getCipherData().getCipherValue() == null)
                            throw new CryptographicException("Symmetric algorithm is not specified.");

                        algorithmInstance.setKey(keyBytes);
                        return unwrapSymmetricKey(encryptedKey.getCipherData().getCipherValue(), algorithmInstance);
                    }
                }
                // Moves on to the next clause without reaching the break below.
                continue;
            } else {
                // Tries each certificate in turn. The first one with an RSA private key decrypts
                // the inline cipher value; certificates without such a key are skipped.
                Iterator certificates = XmlHelper.buildCertificates(keyInfoElement, 1).iterator();
                while (certificates.hasNext()) {
                    Rsa rsaKey = ((X509Certificate) certificates.next()).getPrivateKey().getRsa();
                    try {
                        // A continue inside try still runs the finally block, which checks for
                        // null before disposing.
                        if (rsaKey == null)
                            continue;
                        if (encryptedKey.getCipherData() == null
                                || encryptedKey.getCipherData().getCipherValue() == null)
                            throw new CryptographicException("Symmetric algorithm is not specified.");

                        boolean useOaep = encryptedKey.getEncryptionMethod() != null
                                && "http://www.w3.org/2001/04/xmlenc#rsa-oaep-mgf1p"
                                .equals(encryptedKey.getEncryptionMethod().getKeyAlgorithm());

                        return unwrapRsaKey(encryptedKey.getCipherData().getCipherValue(), rsaKey, useOaep);
                    } finally {
                        // The RSA key is disposed after use, whether decryption returned or threw.
                        if (rsaKey != null) {
                            rsaKey.dispose();
                        }
                    }
                }
            }
            // Reached only after the X509 branch has tried every certificate without success, so
            // the other clauses are not consulted.
            break;
        }

        // Null means no clause produced a key.
        return null;
    }

    /**
     * Decrypts a specified encrypted data object and symmetric algorithm.
     *
     * @param encryptedData the encrypted data object
     * @param symmetricAlgorithm the symmetric algorithm
     * @return the decrypted data byte array
     */
    public final byte[] decryptData(EncryptedDataInfo encryptedData,
            SymmetricAlgorithm symmetricAlgorithm) {
        if (encryptedData == null)
            throw new ArgumentNullException("encryptedData");

        if (symmetricAlgorithm == null)
            throw new ArgumentNullException("symmetricAlgorithm");

        // Resolved before anything is changed on the algorithm, so failures here leave its
        // settings untouched.
        byte[] cipherValue = resolveCipherData(encryptedData.getCipherData());
        // The caller's mode, padding and IV are saved and restored in the finally block, so the
        // passed algorithm is unchanged afterwards, even if decryption throws.
        int cipherModeBackup = symmetricAlgorithm.getMode();
        int paddingBackup = symmetricAlgorithm.getPadding();
        byte[] ivBackup = symmetricAlgorithm.getIV();
        byte[] iv = null;

        // Mode 2 takes no initialization vector from the cipher data.
        if (paddingValue != 2)
            iv = getInitializationVector(encryptedData, (String) null);

        try {

            int ivSize = 0;
            if (iv != null) {
                symmetricAlgorithm.setIV(iv);
                ivSize = iv.length;
            }

            // Mode comes from paddingValue and padding from cipherModeValue, 1 and 5 after
            // construction.
            symmetricAlgorithm.setMode(paddingValue);
            symmetricAlgorithm.setPadding(cipherModeValue);
            // Decrypts only the bytes after the IV. Example: 48 bytes with a 16-byte IV decrypts
            // offset 16, length 32. When no IV is taken, ivSize stays 0 and the whole array is
            // decrypted.
            return symmetricAlgorithm.createDecryptor().transformFinalBlock(cipherValue, ivSize, cipherValue.length
                    - ivSize);
        } finally {
            symmetricAlgorithm.setMode(cipherModeBackup);
            symmetricAlgorithm.setPadding(paddingBackup);
            symmetricAlgorithm.setIV(ivBackup);
        }
    }

    /**
     * Replaces XML element with decrypted content.
     *
     * @param inputElement  the input XML element
     * @param decryptedData the decrypted data byte array
     */
    public final void replaceWithDecrypted(XmlElement2 inputElement,
            byte[] decryptedData) {
        if (inputElement == null)
            throw new ArgumentNullException("inputElement");

        if (decryptedData == null)
            throw new ArgumentNullException("decryptedData");

        // The parent decides the handling. Under the document node, the plaintext must be one
        // complete XML document; anywhere else it is treated as a fragment of child content.
        XmlNode node = inputElement.getParentNode();
        if (node.getNodeType() == 9) // document node
        {
            // Whitespace is preserved so the decrypted text keeps its original formatting when it
            // replaces the root.
            XmlDocument document = new XmlDocument();
            document.setPreserveWhitespace(true);
            String xmlText = encoding.getString(decryptedData);

            StringReader sourceStream = new StringReader(xmlText);
            try {
                XmlReader xmlReader = XmlReader.create(sourceStream, XmlHelper
                        .createReaderSettings(xmlResolver));
                try {
                    document.load(xmlReader);
                } finally {
                    if (xmlReader != null) {
                        xmlReader.dispose();
                    }
                }
            } finally {
                if (sourceStream != null) {
                    sourceStream.dispose();
                }
            }
            // The parsed root comes from a separate document, so it is imported deeply into the
            // target document before it is attached.
            XmlNode oldNode = inputElement.getOwnerDocument().importNode(document.getDocumentElement(),
                    true);
            // The encrypted element is removed first and the new root appended, keeping the
            // document to a single root element.
            node.removeChild(inputElement);
            node.appendChild(oldNode);
        } else {
            // A temporary element named like the parent (same prefix, local name and namespace) is
            // used to parse the fragment, which may hold several nodes.
            XmlNode oldNode = node.getOwnerDocument().createElement(node.getPrefix(),
                    node.getLocalName(), node.getNamespaceURI());

            try {
                // Appended to the parent before its inner XML is set, so the fragment is parsed at
                // that position in the tree.
                node.appendChild(oldNode);
                oldNode.setInnerXml(encoding.getString(decryptedData));
                XmlNode childNode = oldNode.getFirstChild();
                // Captured before moving anything. Each parsed child is inserted before the
                // encrypted element's next sibling, which keeps the children in order where the
                // encrypted element was. A null sibling makes insertBefore append at the end.
                XmlNode refNode = inputElement.getNextSibling();
                XmlNode next;
                for (; childNode != null; childNode = next) {
                    // The next sibling must be read first, because insertBefore detaches childNode
                    // from the temporary element.
                    next = childNode.getNextSibling();
                    node.insertBefore(childNode, refNode);
                }
            } finally {
                // The temporary element is removed even when parsing fails, so only the encrypted
                // element may remain.
                node.removeChild(oldNode);
            }
            // Removed last, after its next sibling has served as the insertion point.
            node.removeChild(inputElement);
        }
    }

    /**
     * Unwraps AES or TripleDES symmetric encryption key.
     *
     * @param keyData the key data
     * @param symmetricAlgorithm the symmetric algorithm
     * @return the unwrapped symmetric key data
     */
    public static byte[] unwrapSymmetricKey(byte[] keyData,
            SymmetricAlgorithm symmetricAlgorithm) {
        if (keyData == null)
            throw new ArgumentNullException("keyData");

        if (symmetricAlgorithm == null)
            throw new ArgumentNullException("symmetricAlgorithm");

        // The algorithm's current key is the key-encryption key; TripleDES uses the TripleDES key
        // wrap.
        if (TypeHelper.isInstanceOf(symmetricAlgorithm, TripleDes.class))
            return SymmetricKeyWrap.tripleDesKeyWrapDecrypt(symmetricAlgorithm.getKey(), keyData);

        // Rijndael and Aes instances both use the AES key wrap.
        if (TypeHelper.isInstanceOf(symmetricAlgorithm, Rijndael.class)
                || TypeHelper.isInstanceOf(symmetricAlgorithm, Aes.class))
            return SymmetricKeyWrap.aesKeyWrapDecrypt(symmetricAlgorithm.getKey(), keyData);

        // Any other symmetric algorithm type is rejected.
        throw new CryptographicException("The specified cryptographic transform is not supported.");
    }

    /**
     * Unwrapping RSA encryption key.
     *
     * @param keyData   the key data
     * @param rsaKey    the RSA key
     * @param useOaep   the OAEP usage flag
     * @return the unwrapped RSA key data
     */
    public static byte[] unwrapRsaKey(byte[] keyData, Rsa rsaKey,
            boolean useOaep) {
        if (keyData == null)
            throw new ArgumentNullException("keyData");

        if (rsaKey == null)
            throw new ArgumentNullException("rsa");

        // OAEP deformatting when requested; otherwise the PKCS #1 v1.5 deformatter below decrypts
        // the key exchange data.
        if (useOaep)
            return new RsaOaepDeformatter(rsaKey).decryptKeyExchange(keyData);

        return new RsaPkcs1Deformatter(rsaKey).decryptKeyExchange(keyData);
    }
}
