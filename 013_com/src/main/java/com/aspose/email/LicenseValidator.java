/*
 * Loads and checks an XML license: the file is found by path or next to a jar, and its data and
 * signature elements are split apart. An RSA signature over the data element's outer XML is
 * verified, then the product names, licensee, issue date and expiry date are read from it.
 * activate checks those fields against two signed exclusion lists embedded as resources, a set of
 * accepted product names, the release date and the current time, and only then marks the instance
 * licensed and current. Static state (currentInstance, the per-thread instances map and the two
 * cached name lists) is shared with getLicenseStatus, which reads it to report whether a usable
 * license is active.
 */
package com.aspose.email;

import com.aspose.email.internal.ac.FilterNode;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlElement;
import com.aspose.email.internal.xml.XmlNodeList;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.Base64Codec;
import com.aspose.email.internal.collections.CodeMap;
import com.aspose.email.internal.globalization.CultureInfoProvider;
import com.aspose.email.internal.io.PathUtil;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;
import com.aspose.util.java.JavaHelper;

import java.io.InputStream;
import java.security.PublicKey;
import java.security.Signature;
import java.text.ParseException;
import java.text.SimpleDateFormat;

class LicenseValidator {
    private static final Object sharedLock = new Object();
    /**
     * Filled by loadAndVerify from the product elements, each name passed through mapName;
     * activate accepts the license if any one entry matches an accepted name.
     */
    private String[] productNames;
    private String licensee;
    private DateTime issueDate = new DateTime();
    private DateTime expiryDate = new DateTime();
    /**
     * Zero until activate passes every check, then 1; getLicenseStatus treats any non-zero value
     * as licensed.
     */
    private int licenseState = 0;
    /**
     * Keyed by thread id and read under its own monitor in getLicenseStatus; an entry for the
     * calling thread takes precedence over currentInstance.
     */
    private static final Dictionary<Integer, LicenseValidator> instances = new Dictionary<>();
    /**
     * Set by activate on success, or by loadLicense when no file name is given.
     */
    private static LicenseValidator currentInstance;
    private static final List<String> knownNames = new List<>();
    private static final Object cacheLock = new Object();
    /**
     * Both lists are read once from embedded resources on the first activate and reused by later
     * calls.
     */
    private static List<String> licenseNames;
    private static List<String> licenseKeyNames;
    private static final String namespacePrefix = zblm.a(new byte[]{});

    /**
     * Source/target pairs used by mapName to rename product names read from a license; the first
     * pair whose source matches wins.
     */
    private static final NameMapping[] nameMappings = new NameMapping[] {
        new NameMapping(StringHelper.concat(new String[]{namespacePrefix, zblm.a(new byte[]{})}),
                StringHelper.concat(new String[]{})),
        new NameMapping(StringHelper.concat(new String[]{}),
                StringHelper.concat(new String[]{})),
        new NameMapping(StringHelper.concat(new String[]{}),
                StringHelper.concat(new String[]{namespacePrefix, zblm.a(new byte[]{})})),
        new NameMapping(StringHelper.concat(new String[]{}),
                StringHelper.concat(new String[]{})),
        new NameMapping(StringHelper.concat(new String[]{}),
                StringHelper.concat(new String[]{}))
    };

    /**
     * Internal. No public API for it
     **/
    void loadLicense(String licenseFile, String className) {
        switch (0) {
            case 0:
                {
                    zblm.a(new byte[]{});
                    break;
                }
            case 1:
                {
                    zblm.a(new byte[]{});
                    break;
                }
            default:
                throw new InvalidOperationException(zblm.a(new byte[]{}));
        }
        String marker;
        switch (0) {
            case 0:
                marker = zblm.a(new byte[]{});
                break;
            case 1:
                marker = zblm.a(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(zblm.a(new byte[]{}));
        }

        // With an empty file name no stream is opened and the instance becomes current without
        // activation, so licenseState stays 0 and getLicenseStatus reports unlicensed unless the
        // other status source says otherwise.
        if (!StringHelper.areEqual(licenseFile, "")) {
            final Stream licenseStream = LicenseValidator.openLicenseStream(licenseFile, className);

            // The stream is disposed in finally, so it is released even when activate throws on a
            // failed check.
            try {
                activate(licenseStream);
            } finally {
                if (licenseStream != null) {
                    licenseStream.dispose();
                }
            }
        } else {
            currentInstance = this;
        }

        String markerCopy = marker;
    }

    // Verifies the license and, when it passes all checks, makes this instance the current one.
    final void activate(Stream licenseStream) {
        if (licenseStream == null) {
            throw new ArgumentNullException(zblm.a(new byte[]{}));
        }

        // loadAndVerify fills the fields before returning the signature result, but a false result
        // throws here before licenseState or currentInstance change.
        if (!loadAndVerify(licenseStream)) {
            throw new InvalidOperationException(zblm.a(new byte[]{}));
        }

        // The first list is verified with a key chosen by signature length; the second is verified
        // against publicKeyModern only.
        List<String> names = licenseNames;
        if (names == null) {
            names = readLicenseNames(zblm.a(new byte[]{}), null);
            licenseNames = names;
        }

        List<String> keyNames = licenseKeyNames;
        if (keyNames == null) {
            keyNames = readLicenseNames(zblm.a(new byte[]{}), LicenseValidator.publicKeyModern);
            licenseKeyNames = keyNames;
        }

        // Activation is refused while the guard reports any outstanding blocks.
        if (ActivationGuard.getBlockCount() > 0) {
            throw new InvalidOperationException(zblm.a(new byte[]{}));
        }

        // The condition reduces to "licensee is in either list", so both lists act as exclusion
        // lists of licensees that may not activate.
        if (!((!names.containsItem(licensee))
                && (!keyNames.containsItem(licensee)))) {
            throw new InvalidOperationException(zblm.a(new byte[]{}));
        }

        boolean emailFound = false;
        // Both branches set the same flag, so the license passes as soon as any product name
        // equals any accepted name; order within the array does not matter.
        for(String productName: productNames){

            if (StringHelper.areEqual(productName, zblm.a(new byte[]{}))
                    || StringHelper.areEqual(productName, zblm.a(new byte[]{}))
                    || StringHelper.areEqual(productName, zblm.a(new byte[]{}))
                    || StringHelper.areEqual(productName, zblm.a(new byte[]{}))
                    || StringHelper.areEqual(productName, StringHelper.concat(HeaderTokens.productPrefix, zblm.a(new byte[]{}), zblm.a(new byte[]{})))
                    || StringHelper.areEqual(productName, StringHelper.concat(HeaderTokens.productPrefix, HeaderTokens.productName, zblm.a(new byte[]{})))) {
                emailFound = true;
                break;
            } else if (StringHelper.areEqual(productName, zblm.a(new byte[]{}))
                    || StringHelper.areEqual(productName, zblm.a(new byte[]{}))
                    || StringHelper.areEqual(productName, HeaderTokens.productName)
                    || StringHelper.areEqual(productName, HeaderTokens.productPrefix)
                    || StringHelper.areEqual(productName, zblm.a(new byte[]{}))) {
                emailFound = true;
                break;
            }
        }

        if (!emailFound) {
            throw new InvalidOperationException(zblm.a(new byte[]{}));
        }

        // The release date is parsed with a fixed pattern; a parse failure is turned into an
        // InvalidOperationException rather than propagating.
        DateTime date;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(zblm.a(new byte[]{}));
            date = DateTime.fromJava(sdf.parse(HeaderTokens.releaseDate));
        } catch (ParseException ex) {
            throw new InvalidOperationException(zblm.a(new byte[]{}));
        }
        // A license issued before this release is rejected, and the message shows both dates. A
        // license without an issue date carries DateTime.MaxValue, which no release date exceeds,
        // so it passes.
        if (DateTime.op_GreaterThan(date, issueDate)) {
            throw new InvalidOperationException(StringHelper.format(StringHelper.concat(new String[]{}),
                    new Object[]{issueDate.toString(zblm.a(new byte[]{}), CultureInfoProvider.getDefaultCulture()),
                            date.toString(zblm.a(new byte[]{}), CultureInfoProvider.getDefaultCulture())}));
        }

        // A missing expiry date was stored as MaxValue, so such a license never fails this check.
        if (DateTime.op_GreaterThan(DateTime.getNow(), expiryDate)) {
            throw new InvalidOperationException(zblm.a(new byte[]{}));
        }

        licenseState = 1;
        currentInstance = this;
    }

    /**
     * Walks only the root's direct children; if an element kind appears twice, the later one
     * replaces the earlier. The signature result is kept and returned last, so the fields below
     * are parsed whether or not it verified.
     */
    private boolean loadAndVerify(Stream licenseStream) {
        XmlDocument document = new XmlDocument();
        document.load(licenseStream);

        XmlElement root = document.getDocumentElement();
        XmlElement dataNode = null;
        XmlElement signatureNode = null;
        FilterNode filterNode = root.getFirstChild();

        while (filterNode != null) {
            switch (elementTypes.indexOf(filterNode.getName())) {
                case 0:
                    dataNode = (XmlElement) filterNode;
                    break;

                case 1:
                    signatureNode = (XmlElement) filterNode;
                    break;
            }

            filterNode = filterNode.getNextSibling();
        }

        // The signature covers the data element's outer XML as serialized by XmlDocument. Missing
        // elements become empty strings, and an empty signature then decodes to zero bytes and
        // does not verify.
        final String licenseData = dataNode != null ? dataNode.getOuterXml() : "";
        final String licenseSignature = signatureNode != null ? signatureNode.getInnerText() : "";
        final boolean valid = verifyLicenseSignature(licenseData, licenseSignature);

        String issueDateText = null;
        String expiryDateText = null;

        if (dataNode != null) {
            filterNode = dataNode.getFirstChild();

            while (filterNode != null) {
                // Only codes 2, 4, 5 and 6 are read from the data element's children; any other
                // index falls through the switch with no effect.
                switch (elementTypes.indexOf(filterNode.getName())) {
                    case 2:
                        final XmlElement products = (XmlElement) filterNode;
                        final XmlNodeList productNodes = products.getElementsByTagName(zblm.a(new byte[]{}));
                        // getElementsByTagName searches all descendants of the products element,
                        // so nested matches are counted too.
                        productNames = new String[productNodes.getCount()];
                        for (int i = 0; i < productNodes.getCount(); i++) {
                            productNames[i] = mapName(productNodes.item(i).getInnerText());
                        }
                        break;

                    case 4:
                        licensee = filterNode.getInnerText();
                        break;

                    case 5:
                        issueDateText = filterNode.getInnerText();
                        break;

                    case 6:
                        expiryDateText = filterNode.getInnerText();
                        break;
                }

                filterNode = filterNode.getNextSibling();
            }
        }

        // An absent or empty date becomes DateTime.MaxValue; a present one must match the exact
        // pattern, or parseExact throws out of this method.
        final DateTime parsedIssueDate = StringHelper.isNullOrEmpty(issueDateText)
                ? DateTime.MaxValue
                : DateTime.parseExact(issueDateText, zblm.a(new byte[]{}), CultureInfoProvider.getDefaultCulture());
        // CloneTo copies the value into the existing field objects instead of replacing them.
        parsedIssueDate.CloneTo(issueDate);

        final DateTime parsedExpiryDate = StringHelper.isNullOrEmpty(expiryDateText)
                ? DateTime.MaxValue
                : DateTime.parseExact(expiryDateText, zblm.a(new byte[]{}), CultureInfoProvider.getDefaultCulture());
        parsedExpiryDate.CloneTo(expiryDate);

        return valid;
    }

    private static boolean verifyLicenseSignature(String licenseData, String licenseSignature) {
        // A null key makes verifySignatureWithKey choose the key from the license kind and
        // signature length.
        return verifySignatureWithKey(licenseData, licenseSignature, null);
    }

    private static boolean verifySignatureWithKey(String licenseData, String licenseSignature, String publicKeyBase64) {
        final byte[] dataBytes = EncodingProvider.getEncoding().getBytes(licenseData);
        byte[] signatureBytes;
        try {
            // Malformed Base64 is treated as an empty signature, so verification returns false
            // instead of throwing.
            signatureBytes = Base64Codec.decode(licenseSignature);
        } catch (FormatException ignored) {
            signatureBytes = new byte[0];
        }

        // Without an explicit key, pick one by license kind and signature length
        String effectiveKey = publicKeyBase64;
        if (effectiveKey == null) {
            if (isEvaluation(licenseData)) {
                // A 128-byte signature matches a 1024-bit RSA key. For example, a non-evaluation
                // license with a 256-byte signature is checked against publicKeyLegacyAlt.
                effectiveKey = signatureBytes.length == 128 ? publicKeyModern : publicKeyModernAlt;
            } else {
                effectiveKey = signatureBytes.length == 128 ? publicKeyLegacy : publicKeyLegacyAlt;
            }
        }

        return verifyRsaSignature(dataBytes, signatureBytes, effectiveKey);
    }

    private static boolean verifyRsaSignature(byte[] dataBytes, byte[] signatureBytes, String publicKeyBase64) {
        final String algorithm = zblm.a(new byte[]{});
        // Decoding happens outside the try, so a malformed key string propagates; the length check
        // below selects the signature algorithm.
        final byte[] keyBytes = Base64Codec.decode(publicKeyBase64);
        try {
            final Signature signature;
            if (keyBytes.length == 128) {
                signature = Signature.getInstance(zblm.a(new byte[]{}));
            } else if (keyBytes.length == 256) {
                signature = Signature.getInstance(zblm.a(new byte[]{}));
            } else {
                // This exception is thrown inside the try and caught below, so an unexpected key
                // length ends as a false result, not an error.
                throw new InvalidOperationException(StringHelper.format(zblm.a(new byte[]{}),
                        new Object[]{Integer.valueOf(keyBytes.length)}));
            }

            final PublicKey key = JavaHelper.createRsaPublicKey(publicKeyBase64, algorithm);

            signature.initVerify(key);
            signature.update(dataBytes);

            // Any exception from key creation, initialization or verification also yields false,
            // so callers only ever see a boolean.
            return signature.verify(signatureBytes);
        } catch (Exception ignore) {
            return false;
        }
    }

    /**
     * Returns true when any node selected from the license data has non-empty text containing the
     * marker string; empty data yields false.
     */
    private static boolean isEvaluation(String licenseData) {
        final Iterable nodes = loadXmlDocument(licenseData);
        if (nodes == null) {
            return false;
        }

        for(FilterNode node: (Iterable<FilterNode>) nodes){
            final String nodeText = node.getInnerText();
            if (!StringHelper.isNullOrEmpty(nodeText) && StringHelper.contains(nodeText, zblm.a(new byte[]{}))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns null for null or empty data so isEvaluation can skip parsing; malformed non-empty
     * XML makes loadXml throw.
     */
    private static XmlNodeList loadXmlDocument(String licenseData) {
        if (StringHelper.isNullOrEmpty(licenseData)) {
            return null;
        }

        XmlDocument document = new XmlDocument();
        document.loadXml(licenseData);
        return document.selectNodes(zblm.a(new byte[]{}));
    }

    // Returns 0 when a valid license is active (or another license source reports one), otherwise 1.
    static int getLicenseStatus() {
        switch (0) {
            case 0:
                {
                    zblm.a(new byte[]{});
                    break;
                }
            case 1:
                {
                    zblm.a(new byte[]{});
                    break;
                }
            default:
                throw new InvalidOperationException(zblm.a(new byte[]{}));
        }
        String marker;
        switch (0) {
            case 0:
                marker = zblm.a(new byte[]{});
                break;
            case 1:
                marker = zblm.a(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(zblm.a(new byte[]{}));
        }

        LicenseValidator instance = currentInstance;
        // An instance registered for the calling thread overrides the process-wide current
        // instance.
        final int threadId = ThreadUtils.getCurrentThreadId();
        synchronized (instances) {
            if (instances.containsKey(threadId)) {
                instance = instances.get_Item(threadId);
            }
        }

        // The state is read from the chosen instance, but the expiry date is read from
        // currentInstance.
        final boolean isValid = (instance != null
                && instance.licenseState != 0)
                && !DateTime.op_LessThan(currentInstance.expiryDate, DateTime.getNow());

        String markerCopy = marker;
        // This parses as (isValid || code != 0) ? 0 : 1, so a non-zero code from the other source
        // reports a license even when this instance is not valid.
        return isValid || LicenseStatusSource.getStatusCode() != 0 ? 0 : 1;
    }

    /**
     * Linear scan of nameMappings; a name with no matching source is returned unchanged.
     */
    private static String mapName(String name) {
        for (int i = 0; i < nameMappings.length; i++) {
            final NameMapping mapping = nameMappings[i];
            if (StringHelper.areEqual(name, mapping.sourceName)) {
                return mapping.targetName;
            }
        }
        return name;
    }

    /**
     * Tries the path as given, then the same name in the jar folder of License, then in the jar
     * folder of the class named by className. If that class cannot be loaded, the folder is
     * resolved from the name alone. FileNotFoundException follows only when all of these miss.
     */
    private static Stream openLicenseStream(String licenseFileName, String className) {
        String licenseFilePath = licenseFileName;
        if (com.aspose.email.internal.io.FileStreamFactory.exists(licenseFilePath)) {
            return com.aspose.email.internal.io.FileStreamFactory.openRead(licenseFilePath);
        }

        licenseFilePath = findLicenseFile(licenseFileName, License.class);
        if (com.aspose.email.internal.io.FileStreamFactory.exists(licenseFilePath)) {
            return com.aspose.email.internal.io.FileStreamFactory.openRead(licenseFilePath);
        }

        try {
            final Class<?> licenseType = Class.forName(className);
            licenseFilePath = findLicenseFile(licenseFileName, licenseType);
        } catch (ClassNotFoundException exception) {
            licenseFilePath = findLicenseFileByName(licenseFileName, className);
        }

        if (com.aspose.email.internal.io.FileStreamFactory.exists(licenseFilePath)) {
            return com.aspose.email.internal.io.FileStreamFactory.openRead(licenseFilePath);
        }

        throw new FileNotFoundException(StringHelper.format(zblm.a(new byte[]{}), new Object[]{licenseFileName}));
    }

    static String findLicenseFile(String licenseFileName, Class<?> referenceType) {
        // PathUtil.combine joins the jar folder of the reference type with the given file name.
        return PathUtil.combine(JavaHelper.getJarFolder(referenceType), licenseFileName);
    }

    static String findLicenseFileByName(String licenseFileName, String className) {
        return PathUtil.combine(JavaHelper.getJarFolder(className), licenseFileName);
    }

    static List<String> readLicenseNames(String resourceName, String publicKeyBase64) {
        // The resource is resolved relative to License's class loader; a missing resource throws
        // instead of returning an empty list.
        InputStream inputStream = License.class.getResourceAsStream(resourceName);
        if (inputStream == null) {
            throw new InvalidOperationException(zblm.a(new byte[]{}));
        }

        Stream stream = Stream.fromJava(inputStream);

        try {
            final XmlDocument document = new XmlDocument();
            document.load(stream);

            final XmlElement root = document.getDocumentElement();
            XmlElement dataNode = null;
            FilterNode signatureNode = null;
            FilterNode filterNode = root.getFirstChild();

            while (filterNode != null) {
                switch (elementTypes.indexOf(filterNode.getName())) {
                    case 0:
                        dataNode = (XmlElement) filterNode;
                        break;

                    case 1:
                        signatureNode = (XmlElement) filterNode;
                        break;
                }

                filterNode = filterNode.getNextSibling();
            }

            final String licenseData = dataNode != null ? dataNode.getOuterXml() : "";
            final String licenseSignature = signatureNode != null ? signatureNode.getInnerText() : "";
            // Uses the same data and signature split as loadAndVerify, but an unverified resource
            // throws instead of returning false. A null key here selects the key automatically.
            if (!verifySignatureWithKey(licenseData, licenseSignature, publicKeyBase64)) {
                throw new InvalidOperationException(zblm.a(new byte[]{}));
            }

            final List<String> result = new List<>();

            if (dataNode != null) {
                filterNode = dataNode.getFirstChild();
                while (filterNode != null) {
                    // Each direct child of the data element adds its inner text, in document
                    // order; a missing data element yields an empty list.
                    result.addItem(filterNode.getInnerText());
                    filterNode = filterNode.getNextSibling();
                }
            }

            return result;
        } finally {
            // Closed in finally so the resource stream is released even when parsing or
            // verification throws.
            stream.close();
        }
    }

    /**
     * Four public keys, chosen by verifySignatureWithKey by license kind and signature length;
     * publicKeyModern is also passed explicitly for the second name list.
     */
    private static final String publicKeyLegacy = zblm.a(new byte[]{});
    private static final String publicKeyModern = zblm.a(new byte[]{});
    private static final String publicKeyLegacyAlt = zblm.a(new byte[]{});
    private static final String publicKeyModernAlt = zblm.a(new byte[]{});

    /**
     * Element names whose position gives the codes used in the switches. Codes 0 and 1 mark the
     * data and signature elements under the root; 2, 4, 5 and 6 mark products, licensee, issue
     * date and expiry date inside the data.
     */
    private static final CodeMap elementTypes = new CodeMap(zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}));
}
