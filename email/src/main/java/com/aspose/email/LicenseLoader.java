/*
 * Validates an XML license document and, once it passes every check, makes it the process-wide
 * active license. loadLicense finds the file in turn as given, beside the library's jar, then
 * beside the caller's jar, and hands it to loadFromStream. loadFromStream uses readLicense to
 * parse the fields and check an RSA signature over the data element, rejects a fingerprint found
 * in either of two signed resource lists, requires an accepted product name, and checks the build
 * and expiry dates. Those resource lists are read lazily into static fields on first use and then
 * reused. getLicenseStatus combines the static current loader, or a per-thread override from
 * instances, with the status code from LicenseManager.
 */
package com.aspose.email;

import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.XmlElement;
import com.aspose.email.internal.xml.XmlNodeList;
import com.aspose.email.internal.b.Base64Util;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.globalization.CodePageSpec;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.io.FileNameHelper;
import com.aspose.email.internal.text.TextEncoding;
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
import java.security.Signature;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Each instance holds one parsed license; a fully validated instance becomes visible to
 * getLicenseStatus through the static current field.
 */
class LicenseLoader {
    /**
     Loads the license from a file.

     @param fileName  The file full path or name.
     @param callingClassName Name of class name to help parse resource path.
     */

    void loadLicense(String fileName, String callingClassName) {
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
        String label;
        switch (0) {
            case 0:
                label = zblm.a(new byte[]{});
                break;
            case 1:
                label = zblm.a(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(zblm.a(new byte[]{}));
        }

        // An empty file name loads nothing and just publishes this instance as current, so its
        // licensed flag keeps whatever value it already had.
        if (!StringHelper.areEqual(fileName, "")) {
            Stream stream = null;
            try {
                // When no candidate path exists, openLicenseStream throws before assignment, so
                // stream stays null and the finally block skips dispose.
                stream = openLicenseStream(fileName, callingClassName);
                loadFromStream(stream);
            } finally {
                // Disposing in finally releases the file whether validation succeeds or throws
                // partway through.
                if (stream != null) stream.dispose();
            }
        } else {
            current = this;
        }
        String labelCopy = label;
    }

    final void loadFromStream(Stream stream) {

        // A null stream is rejected before any parsing so that readLicense never receives null.
        if (stream == null)
            throw new ArgumentNullException(zblm.a(new byte[]{}));

        // Read the license data
        if (!readLicense(stream))
            throw new InvalidOperationException(zblm.a(new byte[]{}));

        // Load the signed name lists only on first usage
        if (trustedNames == null)
            trustedNames = readResourceList(zblm.a(new byte[]{}), null);
        // trustedPaths is verified with keyType128 explicitly, while trustedNames passes null so
        // verifyWithKey chooses the key itself; each list is fetched only while its field is still
        // null.
        if (trustedPaths == null)
            trustedPaths = readResourceList(zblm.a(new byte[]{}), keyType128);

        // Process the trial license block
        if (DefaultSettings.getCounter() > 0)
            throw new InvalidOperationException(zblm.a(new byte[]{}));

        // Check for tempered certificate fingerprint / name
        if (trustedNames.containsItem(this.fingerprint) || trustedPaths.containsItem(this.fingerprint))
            throw new InvalidOperationException(zblm.a(new byte[]{}));

        // Checks license for API types
        boolean isValidType = false;
        // The loop does not stop at the first match: isValidType becomes true if any one entry
        // equals any accepted name. Entries have already been mapped through resolveAlias, so an
        // aliased name is compared by its target.
        for (String product : this.products) {
            if (StringHelper.areEqual(product, zblm.a(new byte[]{})))
                isValidType = true;
            else if (StringHelper.areEqual(product, zblm.a(new byte[]{}))) isValidType = true;
            else if (StringHelper.areEqual(product, zblm.a(new byte[]{})))
                isValidType = true;
            else if (StringHelper.areEqual(product, zblm.a(new byte[]{})))
                isValidType = true;
            else if (StringHelper.areEqual(product, StringHelper.concat(ConstantValues.productName,
                    zblm.a(new byte[]{}),
                    zblm.a(new byte[]{}))))
                isValidType = true;
            else if (StringHelper.areEqual(product, StringHelper.concat(ConstantValues.productName, ConstantValues.platformName,
                    zblm.a(new byte[]{}))))
                isValidType = true;
            else if (StringHelper.areEqual(product, zblm.a(new byte[]{}))) isValidType = true;
            else if (StringHelper.areEqual(product, zblm.a(new byte[]{})))
                isValidType = true;
            else if (StringHelper.areEqual(product, ConstantValues.platformName)) isValidType = true;
            else if (StringHelper.areEqual(product, ConstantValues.productName)) isValidType = true;
            else if (StringHelper.areEqual(product, zblm.a(new byte[]{})))
                isValidType = true;
        }

        // Date checks run only for an accepted product; otherwise the else branch throws and the
        // instance is never published.
        if (isValidType)
        {
            // Checks the build date and the expiry
            DateTime javadate;
            try {
                SimpleDateFormat dj =
                        new SimpleDateFormat(zblm.a(new byte[]{}));
                // The library build date is parsed from ConstantValues.buildDate, and a
                // ParseException is rethrown as InvalidOperationException.
                javadate = (DateTime.fromJava(dj.parse(ConstantValues.buildDate)));
            } catch (ParseException ex) {
                throw new InvalidOperationException(zblm.a(new byte[]{}));
            }

            // A license issued before the library was built is rejected, with both dates in the
            // message formatted using the invariant culture. If the license has no issue date,
            // readLicense stored DateTime.MaxValue, and this check cannot fail.
            if (DateTime.op_GreaterThan(javadate, this.issueDate))
                throw new InvalidOperationException(StringHelper
                        .format(StringHelper.concat(new String[]{}),
                                new Object[]{this.issueDate.toString(
                                zblm.a(new byte[]{}), CodePageSpec.getInvariantCulture()), javadate.toString(
                                zblm.a(new byte[]{}), CodePageSpec.getInvariantCulture())}));

            // A missing expiry date was also stored as MaxValue, so such a license never reaches
            // this throw.
            if (DateTime.op_GreaterThan(DateTime.getNow(), this.expiryDate))
                throw new InvalidOperationException(zblm.a(new byte[]{}));

            // licensed and current are set only after every earlier check has passed, because each
            // failure throws before reaching here.
            licensed = 1;

            current = this;
        }
        else {
            throw new InvalidOperationException(zblm.a(new byte[]{}));
        }
    }

    /**
     Reads and validates the license from a given stream.
     @param stream Stream with the license.
     @return <c>true</c> if license was validated.
     */
    private boolean readLicense(Stream stream) {
        // Create and load the XML document
        XmlDocument doc = new XmlDocument();
        // The whole license document is parsed into memory; the root element's direct children are
        // scanned next.
        doc.load(stream);

        XmlElement license = doc.getDocumentElement();

        XmlElement dataElement = null;
        XmlElement hashElement = null;

        // Process certificate elements
        XmlNode de = license.getFirstChild();
        while (de != null) {
            // elementKinds.indexOf maps a tag name to its position in that list. At this level
            // only position 0 (data) and 1 (signature) matter; if a tag repeats, the last
            // occurrence wins.
            switch (elementKinds.indexOf(de.getName())) {
                case 0:
                    dataElement = (XmlElement) de;
                    break;
                case 1:
                    hashElement = (XmlElement) de;
                    break;
                default:
                    break;
            }
            de = de.getNextSibling();
        }

        // The signature covers the data element's outer XML exactly as serialized; a missing
        // element gives an empty string for both data and signature.
        String data = dataElement != null ? dataElement.getOuterXml() : "";
        String hash = hashElement != null ? hashElement.getInnerText() : "";
        // The signature result is held until the end, so fields are still filled from unverified
        // data; loadFromStream throws when this is false.
        boolean correctHash = verifyData(data, hash);

        de = null;
        String ls1 = null;
        String ls2 = null;

        // Process license elements
        if (dataElement != null) {
            de = dataElement.getFirstChild();
            while (de != null) {
                // Inside the data element, positions 2, 4, 5 and 6 are read; any other child,
                // including position 3, is ignored.
                switch (elementKinds.indexOf((de).getName())) {
                    case 2:
                        XmlNodeList nodes = ((XmlElement) de).getElementsByTagName(zblm.a(new byte[]{}));
                        // The products array is sized to the number of matching descendant
                        // elements, and each entry is passed through resolveAlias.
                        products = new String[nodes.getCount()];
                        for (int j = 0; j < nodes.getCount(); j++)
                            products[j] = resolveAlias(nodes.item(j).getInnerText());
                        break;
                    case 4:
                        this.fingerprint = de.getInnerText();
                        break;
                    case 5:
                        ls1 = de.getInnerText();
                        break;
                    case 6:
                        ls2 = de.getInnerText();
                        break;
                    default:
                        break;
                }
                de = de.getNextSibling();
            }
        }

        ((StringHelper.isNullOrEmpty(ls1) ? DateTime.MaxValue
                : DateTime.parseExact(ls1, zblm.a(new byte[]{}), CodePageSpec.getInvariantCulture()))).CloneTo(this.issueDate);
        ((StringHelper.isNullOrEmpty(ls2) ? DateTime.MaxValue
                : DateTime.parseExact(ls2, zblm.a(new byte[]{}), CodePageSpec.getInvariantCulture()))).CloneTo(this.expiryDate);

        // Dates are copied into the existing issueDate and expiryDate objects by CloneTo rather
        // than replacing the fields.
        return correctHash;
    }

    /**
     Verifies a license data and hash code.

     @param data License data XML.
     @param hash Base64 string of the signature.
     @return True if license data was correct.
     */
    private static boolean verifyData(String data, String hash) {
        return verifyWithKey(data, hash, null);
    }

    /**
     * The data is signed as its UTF-8 bytes.
     */
    private static boolean verifyWithKey(String data, String hash, String publicKey) {
        byte[] dt = TextEncoding.getUTF8().getBytes(data);
        byte[] hs;

        try {
            hs = Base64Util.decode(hash);
        } catch (FormatException ex) {
            // A signature that is not valid Base64 becomes an empty array, so verification fails
            // inside verifyRsa instead of throwing.
            hs = new byte[0];
        }

        // With no key supplied, the choice depends on the signed data and the signature length.
        // For example, a 128-byte signature whose data lacks the prefixed product yields
        // legacyKeyType; with the prefix it yields keyType128.
        if (publicKey == null) {
            if (hasFlag(data))
                publicKey = hs.length == 128 ? keyType128 : keyTypeAlt;
            else
                publicKey = hs.length == 128 ? legacyKeyType : legacyAltKeyType;
        }
        return verifyRsa(dt, hs, publicKey);
    }

    /**
     * The Signature algorithm is chosen by the decoded key length, 128 or 256 bytes. Any other
     * length throws inside the try, and the catch below turns that into false, as it does for
     * every other verification error.
     */
    private static boolean verifyRsa(byte[] buffer, byte[] hash, String publicKey) {
        String transform = zblm.a(new byte[]{});
        byte[] decodedKey = Base64Util.decode(publicKey);
        try {
            Signature verifier;
            if (decodedKey.length == 128)
                verifier = Signature
                        .getInstance(zblm.a(new byte[]{}));
            else if (decodedKey.length == 256)
                verifier = Signature
                        .getInstance(zblm.a(new byte[]{}));
            else
                throw new InvalidOperationException(StringHelper
                        .format(zblm.a(new byte[]{}),
                                new Object[]{decodedKey.length}));

            // JavaHelper.createRsaPublicKey builds the public key from the Base64 key string and
            // the transform name.
            verifier.initVerify(JavaHelper.createRsaPublicKey(publicKey, transform));
            verifier.update(buffer);
            return verifier.verify(hash);
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Returns true as soon as one product element's text starts with the searched prefix; empty
     * product texts are skipped.
     */
    private static boolean hasFlag(String data) {
        XmlNodeList productList = parseXml(data);
        if (productList == null) return false;

        for (XmlNode de : productList) {
            String product = de.getInnerText();
            if (StringHelper.isNullOrEmpty(product)) continue;

            if (StringHelper.startsWith(product, zblm.a(new byte[]{})))
                return true;
        }

        return false;
    }

    private static XmlNodeList parseXml(String xml) {
        // Empty data returns null, which hasFlag treats as having no flag.
        if (StringHelper.isNullOrEmpty(xml)) return null;
        XmlDocument doc = new XmlDocument();
        // The data string is parsed a second time here, independently of the document that
        // readLicense loaded.
        doc.loadXml(xml);
        return doc.getElementsByTagName(zblm.a(new byte[]{}));
    }

    /**
     Returns 1 when a valid license is loaded or the license manager reports a non-zero status, otherwise 0.
     */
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
        String label;
        switch (0) {
            case 0:
                label = zblm.a(new byte[]{});
                break;
            case 1:
                label = zblm.a(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(zblm.a(new byte[]{}));
        }
        // The static current loader is the default; the thread's own entry in instances replaces
        // it when one exists.
        LicenseLoader current = LicenseLoader.current;

        int threadId = ThreadIdAllocator.currentThreadId();
        // Reads of instances are done while holding its monitor, using the id that
        // ThreadIdAllocator gives the calling thread.
        synchronized (instances) {
            if (instances.containsKey(threadId))
                current = instances.get_Item(threadId);
        }
        // The condition is true for a licensed loader whose expiry has not passed, or when
        // LicenseManager reports a non-zero code. Example: licensed 1 with a future expiry gives
        // status 0, and the return inverts that to 1.
        int status = current != null && current.licensed != 0 && !DateTime.op_LessThan(LicenseLoader.current.expiryDate, DateTime.getNow()) ||
                LicenseManager.getStatusCode() != 0 ? 0 : 1;
        String labelCopy = label;
        return status != 0 ? 0 : 1;
    }

    /**
     * The aliases table is searched linearly and the first exact source match wins; a name with no
     * match is returned unchanged.
     */
    private static String resolveAlias(String name) {
        for (int i = 0; i < aliases.length; i++) {
            if (StringHelper.areEqual(name, aliases[i].source)) {
                return aliases[i].target;
            }
        }
        return name;
    }

    // Looks for the file as given, next to the library, then next to the calling class
    private static Stream openLicenseStream(String fileName, String callingClassName) {
        // First candidate: the name as given, so an absolute path or a path relative to the
        // working directory is tried first.
        String path = fileName;
        if (FileHelper.exists(path)) {
            return FileHelper.openRead(path);
        }
        // Second candidate: the same name resolved against the folder of the jar that contains
        // License.
        String libraryPath = getPathNearClass(fileName, License.class);
        if (FileHelper.exists(libraryPath)) {
            return FileHelper.openRead(libraryPath);
        }
        String callerPath;
        try {
            // Third candidate: the caller's jar folder. If the class cannot be loaded, the folder
            // is derived from the class name string instead.
            callerPath = getPathNearClass(fileName, Class.forName(callingClassName));
        } catch (ClassNotFoundException e) {
            callerPath = getPathNearClassName(fileName, callingClassName);
        }
        if (FileHelper.exists(callerPath)) {
            return FileHelper.openRead(callerPath);
        }
        // The exception is raised only after all three candidates are missing; the message
        // includes the requested name.
        throw new FileNotFoundException(StringHelper.format(zblm.a(new byte[]{}), new Object[]{fileName}));
    }

    static String getPathNearClass(String fileName, Class<?> c) {
        // The name is combined with the folder returned for the class's jar.
        return FileNameHelper.combine(JavaHelper.getJarFolder(c), fileName);
    }

    static String getPathNearClassName(String fileName, String className) {
        return FileNameHelper.combine(JavaHelper.getJarFolder(className), fileName);
    }

    /**
     * Reads a signed name list stored as a classpath resource next to License, laid out like a
     * license with data and signature elements. A missing resource or a failed signature check
     * throws; otherwise the inner text of each child of the data element becomes one entry.
     */
    static List<String> readResourceList(String resourceName, String publicKey) {
        InputStream resourceAsStream = License.class.getResourceAsStream(resourceName);
        if (resourceAsStream == null) {
            throw new InvalidOperationException(zblm.a(new byte[]{}));
        }
        Stream stream = Stream.fromJava(resourceAsStream);
        try {
            XmlDocument doc = new XmlDocument();
            doc.load(stream);
            XmlElement root = doc.getDocumentElement();
            XmlElement dataElement = null;
            XmlNode hashElement = null;
            for (XmlNode node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
                switch (elementKinds.indexOf(node.getName())) {
                    case 0:
                        dataElement = (XmlElement) node;
                        break;
                    case 1:
                        hashElement = (XmlElement) node;
                        break;
                    default:
                        break;
                }
            }
            // The key is either the one passed in or, when null, chosen automatically by
            // verifyWithKey.
            if (!verifyWithKey(dataElement != null ? dataElement.getOuterXml() : "",
                    hashElement != null ? hashElement.getInnerText() : "", publicKey)) {
                throw new InvalidOperationException(zblm.a(new byte[]{}));
            }
            List<String> list = new List<>();
            if (dataElement != null) {
                for (XmlNode node = dataElement.getFirstChild(); node != null; node = node.getNextSibling()) {
                    list.addItem(node.getInnerText());
                }
            }
            return list;
        } finally {
            // The resource stream is closed in finally, so it is released even when parsing or
            // verification throws.
            stream.close();
        }
    }

    /**
     * Product names after alias mapping; stays null until a products element is read.
     */
    private String[] products;
    private String fingerprint;
    /**
     * These date objects are filled in place by readLicense and never reassigned.
     */
    private DateTime issueDate = new DateTime();
    private DateTime expiryDate = new DateTime();

    private static final Object syncLock = new Object();
    /**
     * Non-zero only after loadFromStream has passed every check; getLicenseStatus reads it.
     */
    private int licensed = 0;
    /**
     * Per-thread loader overrides keyed by ThreadIdAllocator thread id; getLicenseStatus reads it
     * while holding this map's monitor.
     */
    private static final Dictionary<Integer, LicenseLoader> instances = new Dictionary<Integer, LicenseLoader>();
    private static LicenseLoader current = null;

    private static final List<String> pendingNames = new List<String>();
    /**
     * Fingerprints checked against the license; both lists stay null until the first
     * loadFromStream call fills them.
     */
    private static List<String> trustedNames;
    private static List<String> trustedPaths;
    private static final Object cacheLock = new Object();

    private static final String prefix = zblm.a(new byte[]{});

    /**
     * Pairs of source and target product names, consulted in array order by resolveAlias.
     */
    private static final ProductAlias[] aliases =
            new ProductAlias[]
                    {
                            new ProductAlias (StringHelper.concat(new String[]{prefix, zblm.a(new byte[]{})}), StringHelper.
                                    concat(new String[]{})),
                            new ProductAlias (StringHelper.concat(new String[]{}), StringHelper.
                                    concat(new String[]{})),
                            new ProductAlias (StringHelper.concat(new String[]{}), StringHelper.
                                    concat(new String[]{prefix, zblm.a(new byte[]{})}
                                    )),
                            new ProductAlias (StringHelper.concat(new String[]{}),
                                    StringHelper.
                                            concat(new String[]{})),
                            new ProductAlias (StringHelper.concat(new String[]{}),
                                    StringHelper.
                                            concat(new String[]{})),
                    };

    /**
     * Base64 RSA public keys; verifyWithKey picks one from the product prefix flag and whether the
     * signature is 128 bytes.
     */
    private static final String legacyKeyType = zblm.a(new byte[]{});

    private static final String keyType128 = zblm.a(new byte[]{});

    private static final String legacyAltKeyType = zblm.a(new byte[]{});

    private static final String keyTypeAlt = zblm.a(new byte[]{});

    /**
     * The order of these names is significant: a name's position is the switch case in readLicense
     * and readResourceList. Positions 0 and 1 are the data and signature elements; 2, 4, 5 and 6
     * give products, fingerprint, issue date and expiry date.
     */
    private static final ContactSchema elementKinds =
            new ContactSchema(
                    zblm.a(new byte[]{}),
                    zblm.a(new byte[]{}),
                    zblm.a(new byte[]{}),
                    zblm.a(new byte[]{}),
                    zblm.a(new byte[]{}),
                    zblm.a(new byte[]{}),
                    zblm.a(new byte[]{}));
}
