/*
 * Loads and checks license files for the library. A path, or a location relative to a class, is
 * opened as a stream and parsed as XML. The signed info block is verified, and its names, type,
 * product and dates are read. readLicense rejects licenses whose product appears in an embedded
 * resource list, whose names match none of the accepted values, that were issued before the
 * release date, or that have expired; it marks the rest validated. The accepted license becomes
 * the shared static instance, which checkLicense reads, preferring any per-thread entry in the
 * instances map.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureProvider;
import com.aspose.email.internal.io.FileOpener;
import com.aspose.email.internal.io.ResourceResolver;
import com.aspose.email.internal.runtime.KeyResolver;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.util.ByteArrayHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.xml.FieldValueHandler;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlElement;
import com.aspose.email.internal.xml.XmlNodeList;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.security.Signature;
import java.text.ParseException;
import java.text.SimpleDateFormat;

class LicenseInfo {
    /**
     * Monitor that serializes the whole parse-and-validate sequence in readLicense across threads.
     */
    private static final Object lock = new Object();
    /**
     * License names after alias mapping, filled by loadFrom in document order.
     */
    private String[] names;
    /**
     * Set by loadFrom to 0 or 1 according to the license type text; any other text makes loadFrom
     * throw.
     */
    private int type;
    private String product;
    /**
     * Filled by loadFrom through CloneTo, so this field object is updated in place rather than
     * replaced.
     */
    private DateTime issueDate = new DateTime();
    private DateTime expiryDate = new DateTime();
    /**
     * Becomes 1 only after readLicense accepts the license; checkLicense treats 0 as unlicensed
     * unless CredentialClient reports a nonzero state.
     */
    private int validated = 0;

    /**
     * Per-thread licenses keyed by the id from ThreadSleeper.currentThreadId; lookups lock on this
     * map itself, and an entry overrides the shared instance.
     */
    private static final Dictionary<Integer, LicenseInfo> instances = new Dictionary<Integer, LicenseInfo>();

    /**
     * Process-wide license, replaced by loadLicenseStream (possibly with null) or by loadLicense
     * when given an empty path.
     */
    private static LicenseInfo instance;

    /**
     * Product names read once from the embedded resource; a license whose product equals any of
     * them is refused.
     */
    private static final List<String> products = new List<String>();
    /**
     * Guards the one-time filling of products inside loadEmbeddedLicense.
     */
    private static final Object resourceLock = new Object();

    private static final String defaultName = StringUtil.decode(new byte[]{});

    void loadLicense(String licenseFullyQualifiedFile, String typeHintName) {
        switch (0) {
            case 0:
                StringUtil.decode(new byte[]{});
                break;
            case 1:
                StringUtil.decode(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(StringUtil.decode(new byte[]{}));
        }
        String force;
        switch (0) {
            case 0:
                force = StringUtil.decode(new byte[]{});
                break;
            case 1:
                force = StringUtil.decode(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(StringUtil.decode(new byte[]{}));
        }
        Stream stream;
        // An empty path opens nothing and installs this object as the shared instance unchanged,
        // so its validated flag stays as it was.
        if (!StringHelper.areEqual(licenseFullyQualifiedFile, "")) {
            stream = openLicenseStream(licenseFullyQualifiedFile, typeHintName);
            try {
                loadLicenseStream(stream);
            } finally {
                if (stream != null) {
                    stream.dispose();
                }
            }
        } else {
            instance = this;
        }
        String forceCopy = force;
    }

    static LicenseInfo readLicense(Stream stream, LicenseInfo newLicense) {
        switch (0) {
            case 0:
                StringUtil.decode(new byte[]{});
                break;
            case 1:
                StringUtil.decode(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(StringUtil.decode(new byte[]{}));
        }
        String force;
        switch (0) {
            case 0:
                force = StringUtil.decode(new byte[]{});
                break;
            case 1:
                force = StringUtil.decode(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(StringUtil.decode(new byte[]{}));
        }
        // Null is rejected before taking the lock, so a bad call never blocks other threads.
        if (stream == null) {
            throw new ArgumentNullException(StringUtil.decode(new byte[]{}));
        }
        synchronized (LicenseInfo.lock) {
            // The counter is reset before parsing; a nonzero depth after loadFrom makes this
            // method return null before the name and date checks.
            SessionCounter.reset();
            XmlDocument xml = new XmlDocument();
            xml.load(stream);
            newLicense.loadFrom(xml);
            // The embedded product list is loaded lazily, on the first call that finds it empty.
            if (products.size() == 0) {
                loadEmbeddedLicense();
            }
            for (int i = 0; i < products.size(); i++) {
                if (StringHelper.areEqual(products.get_Item(i), newLicense.product)) {
                    throw new InvalidOperationException(StringUtil.decode(new byte[]{}));
                }
            }
            if (SessionCounter.getDepth() > 0) {
                return null;
            }
            // A single name equal to any of the accepted values is enough; the loop stops at the
            // first match.
            boolean match = false;
            for (String name : newLicense.names) {
                if (StringHelper.areEqual(name, StringUtil.decode(new byte[]{}))
                        || StringHelper.areEqual(name, MapiNameConstants.combinedValue)
                        || StringHelper.areEqual(name, StringUtil.decode(new byte[]{}))) {
                    match = true;
                    break;
                }
                if (StringHelper.areEqual(name, StringHelper.concat(new String[]{}))
                        || StringHelper.areEqual(name, StringUtil.decode(new byte[]{}))
                        || StringHelper.areEqual(name, StringUtil.decode(new byte[]{}))
                        || StringHelper.areEqual(name, StringUtil.decode(new byte[]{}))
                        || StringHelper.areEqual(name, StringUtil.decode(new byte[]{}))) {
                    match = true;
                    break;
                }
            }
            if (!match) {
                throw new InvalidOperationException(StringUtil.decode(new byte[]{}));
            }
            DateTime now;
            try {
                // The reference date is the library's release date text parsed with dateFormat,
                // not the current time; a parse failure becomes an InvalidOperationException.
                now = DateTime.fromJava(LicenseInfo.dateFormat.parse(MapiNameConstants.releaseDateText));
            } catch (ParseException e) {
                throw new InvalidOperationException(StringUtil.decode(new byte[]{}));
            }
            // A license issued before the release date is refused; for example, an issue date one
            // day earlier than the parsed release date throws here.
            if (DateTime.op_GreaterThan(now, newLicense.issueDate)) {
                throw new InvalidOperationException(StringHelper.format(
                        StringHelper.concat(new String[]{}),
                        new Object[]{newLicense.issueDate.toString(StringUtil.decode(new byte[]{}), CultureProvider.getCulture()), now.toString(StringUtil.decode(new byte[]{}), CultureProvider.getCulture())}));
            }
            // Expiry is compared with the current clock; a missing or unparsable expiry date is
            // MaxValue in getDateValue, so that license never expires.
            if (DateTime.op_GreaterThan(DateTime.getNow(), newLicense.expiryDate)) {
                throw new InvalidOperationException(StringUtil.decode(new byte[]{}));
            }
            newLicense.validated = 1;
            String forceCopy = force;
            return newLicense;
        }
    }

    final void loadLicenseStream(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException(StringUtil.decode(new byte[]{}));
        }
        // The result, which can be null, replaces the shared instance; if readLicense throws, the
        // previous instance is kept.
        LicenseInfo.instance = LicenseInfo.readLicense(stream, this);
    }

    // Returns 1 when a license is active for the current thread, 0 otherwise.
    static int checkLicense() {
        switch (0) {
            case 0:
                StringUtil.decode(new byte[]{});
                break;
            case 1:
                StringUtil.decode(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(StringUtil.decode(new byte[]{}));
        }
        String force;
        switch (0) {
            case 0:
                force = StringUtil.decode(new byte[]{});
                break;
            case 1:
                force = StringUtil.decode(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(StringUtil.decode(new byte[]{}));
        }
        // The shared instance is the default; a license registered for the calling thread takes
        // its place.
        LicenseInfo license = LicenseInfo.instance;
        int threadId = ThreadSleeper.currentThreadId();
        synchronized (LicenseInfo.instances) {
            if (LicenseInfo.instances.containsKey(threadId)) {
                license = LicenseInfo.instances.get_Item(threadId);
            }
        }
        // Worked cases: a null license returns 0; validated 1 returns 1; validated 0 returns 1
        // only when CredentialClient.getState() is nonzero.
        boolean state = license == null || (license.validated == 0 && CredentialClient.getState() == 0);
        String forceCopy = force;
        return state ? 0 : 1;
    }

    final void loadFrom(XmlDocument xml) {
        XmlElement root = xml.getRootElement();
        XmlElement info = getChildNode(root, StringUtil.decode(new byte[]{}));
        // The signature over the info element is checked before any field is read, so a tampered
        // document throws before names or dates are stored.
        verifySignature(info, getChildNode(root, StringUtil.decode(new byte[]{})));
        XmlElement licenses = getChildNode(info, StringUtil.decode(new byte[]{}));
        XmlNodeList nodeList = licenses.selectNodes(StringUtil.decode(new byte[]{}));
        // The array is sized to the matched nodes, and each value passes through resolveAlias
        // before it is stored.
        names = new String[nodeList.size()];
        for (int i = 0; i < nodeList.size(); i++) {
            names[i] = LicenseInfo.resolveAlias(nodeList.get(i).getValue());
        }
        String licenseType = getStringValue(info, StringUtil.decode(new byte[]{}));
        if (StringHelper.areEqual(licenseType, StringUtil.decode(new byte[]{}))) {
            type = 0;
        } else if (StringHelper.areEqual(licenseType, StringUtil.decode(new byte[]{}))) {
            type = 1;
        } else {
            throw new InvalidOperationException(StringUtil.decode(new byte[]{}));
        }
        product = getStringValue(info, StringUtil.decode(new byte[]{}));
        // Missing or unparsable dates come back as MaxValue; CloneTo copies them into the existing
        // issueDate and expiryDate objects.
        DateTime dateValue = getDateValue(info, StringUtil.decode(new byte[]{}));
        dateValue.CloneTo(issueDate);
        dateValue = getDateValue(info, StringUtil.decode(new byte[]{}));
        dateValue.CloneTo(expiryDate);
    }

    /**
     * Key and value pairs for resolveAlias; some keys or values are built by prefixing
     * defaultName.
     */
    private static final AliasEntry[] aliases = new AliasEntry[]{
            new AliasEntry(StringHelper.concat(new String[]{LicenseInfo.defaultName, StringUtil.decode(new byte[]{})}), StringHelper.concat(new String[]{})),
            new AliasEntry(StringHelper.concat(new String[]{}), StringHelper.concat(new String[]{})),
            new AliasEntry(StringHelper.concat(new String[]{}), StringHelper.concat(new String[]{LicenseInfo.defaultName, StringUtil.decode(new byte[]{})})),
            new AliasEntry(StringHelper.concat(new String[]{}), StringHelper.concat(new String[]{})),
            new AliasEntry(StringHelper.concat(new String[]{}), StringHelper.concat(new String[]{}))};

    /**
     * Returns the value of the first entry whose key equals the name, or the name itself when no
     * key matches.
     */
    private static String resolveAlias(String name) {
        for (int i = 0; i < LicenseInfo.aliases.length; i++) {
            if (StringHelper.areEqual(name, LicenseInfo.aliases[i].key)) {
                return LicenseInfo.aliases[i].value;
            }
        }
        return name;
    }

    private static void verifySignature(FieldValueHandler dataField, FieldValueHandler signatureField) {
        switch (0) {
            case 0:
                StringUtil.decode(new byte[]{});
                break;
            case 1:
                StringUtil.decode(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(StringUtil.decode(new byte[]{}));
        }
        String force;
        switch (0) {
            case 0:
                force = StringUtil.decode(new byte[]{});
                break;
            case 1:
                force = StringUtil.decode(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(StringUtil.decode(new byte[]{}));
        }
        // A null field is treated as an empty string, so verification still runs; it then fails on
        // mismatched bytes rather than on a null reference.
        String data = dataField != null ? dataField.getName() : "";
        // The signed bytes are the text from the data field's getName, encoded with the default
        // encoding.
        byte[] dataBytes = EncodingProvider.getDefault().getBytes(data);
        String signature = signatureField != null ? signatureField.getValue() : "";
        // The signature text is base64, decoded to raw bytes for Signature.verify.
        byte[] signatureBytes = ByteArrayHelper.decodeBase64(signature);
        String algorithm = StringUtil.decode(new byte[]{});
        String keyId = StringUtil.decode(new byte[]{});
        try {
            Signature sig = Signature.getInstance(StringUtil.decode(new byte[]{}));
            // The verifying public key comes from KeyResolver, chosen by the algorithm and key id
            // strings.
            sig.initVerify(KeyResolver.getPublicKey(algorithm, keyId));
            sig.update(dataBytes);
            if (!sig.verify(signatureBytes)) {
                throw new InvalidOperationException(StringUtil.decode(new byte[]{}));
            }
        } catch (InvalidOperationException ioe) {
            throw ioe;
        } catch (Exception e) {
            throw new InvalidOperationException(StringUtil.decode(new byte[]{}) + e.getMessage());
        }
        String forceCopy = force;
    }

    /**
     * Tries three locations in order: the path as given, the path relative to the License class
     * location, then the path relative to the typeHintName class. The first existing file is
     * opened; if none exists, a FileNotFoundException naming the original argument is thrown.
     */
    private static Stream openLicenseStream(String licenseFullyQualifiedFile, String typeHintName) {
        String resolved = licenseFullyQualifiedFile;
        if (FileOpener.exists(resolved)) {
            return FileOpener.open(resolved);
        }
        String name = resolveFromClass(licenseFullyQualifiedFile, com.aspose.email.License.class);
        if (FileOpener.exists(name)) {
            return FileOpener.open(name);
        }
        try {
            // Locating the hint class by loading it is preferred; if the class cannot be loaded,
            // the location is resolved from its name alone.
            name = resolveFromClass(licenseFullyQualifiedFile, Class.forName(typeHintName));
        } catch (ClassNotFoundException e) {
            name = resolveFromName(licenseFullyQualifiedFile, typeHintName);
        }
        if (FileOpener.exists(name)) {
            return FileOpener.open(name);
        }
        throw new FileNotFoundException(StringHelper.format(StringUtil.decode(new byte[]{}), new Object[]{licenseFullyQualifiedFile}));
    }

    /**
     * Joins the directory reported for the loaded class with the license file name.
     */
    static String resolveFromClass(String licenseFile, Class<?> type) {
        String licenseDir = KeyResolver.getClassLocation(type);
        return ResourceResolver.combine(licenseDir, licenseFile);
    }

    /**
     * Same as resolveFromClass, but takes the directory from the class name without loading the
     * class.
     */
    static String resolveFromName(String licenseFile, String typeName) {
        String licenseDir = KeyResolver.getClassNameLocation(typeName);
        return ResourceResolver.combine(licenseDir, licenseFile);
    }

    static void loadEmbeddedLicense() {
        // The embedded license is a classpath resource beside the License class, named by
        // ByteFormatter.getResourceName; a missing resource throws.
        InputStream embeddedStream = com.aspose.email.License.class.getResourceAsStream(ByteFormatter.getResourceName());
        if (embeddedStream == null) {
            throw new InvalidOperationException(StringUtil.decode(new byte[]{}));
        }
        Stream embeddedLicenseStream = Stream.fromJava(embeddedStream);
        try {
            XmlDocument embeddedLicenseXml = new XmlDocument();
            embeddedLicenseXml.load(embeddedLicenseStream);
            XmlElement info = embeddedLicenseXml.getRootElement();
            XmlElement licenseInfo = getChildNode(info, StringUtil.decode(new byte[]{}));
            // The signature is verified on every call, even when products is already filled and
            // nothing more will be read.
            verifySignature(licenseInfo, getChildNode(info, StringUtil.decode(new byte[]{})));
            // Double-checked filling: the outer test skips the lock in the common case, and the
            // inner test stops a second waiting thread from appending the names again.
            if (products.size() == 0) {
                synchronized (LicenseInfo.resourceLock) {
                    if (products.size() == 0) {
                        XmlNodeList licenses = licenseInfo.selectNodes("");
                        for (int i = 0; i < licenses.size(); i++) {
                            products.addItem(licenses.get(i).getValue());
                        }
                    }
                }
            }
        } finally {
            // Closed in finally so that a parse or signature failure still releases the resource
            // stream.
            embeddedLicenseStream.close();
        }
    }

    /**
     * Returns the text of the first matching child, or an empty string when no such child exists.
     */
    private static String getStringValue(XmlElement root, String elementName) {
        String value = "";
        XmlElement node = getChildNode(root, elementName);
        if (node != null) {
            value = node.getValue();
        }
        return value;
    }

    /**
     * dateFormat parses the release date in readLicense; shortDateFormat parses the dates stored
     * in the license.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat(StringUtil.decode(new byte[]{}));
    private static final SimpleDateFormat shortDateFormat = new SimpleDateFormat(StringUtil.decode(new byte[]{}));

    /**
     * Both an empty string and unparsable text yield a clone of MaxValue, so callers never share
     * or alter the MaxValue object itself.
     */
    private static DateTime getDateValue(XmlElement root, String elementName) {
        String dateStr = getStringValue(root, elementName);
        if (!StringHelper.areEqual(dateStr, "")) {
            try {
                java.util.Date d = LicenseInfo.shortDateFormat.parse(dateStr);
                DateTime dt = DateTime.fromJava(d);
                return dt;
            } catch (ParseException e) {
                return DateTime.MaxValue.Clone();
            }
        }
        return DateTime.MaxValue.Clone();
    }

    /**
     * Runs the name as a selectNodes query and returns the first match, or null when there are no
     * matches.
     */
    private static XmlElement getChildNode(XmlElement root, String name) {
        XmlNodeList children = root.selectNodes(name);
        if (children.size() > 0) {
            return (XmlElement) children.get(0);
        }
        return null;
    }
}
