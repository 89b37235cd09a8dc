/*
 * Checks a signed XML license and records it as the process-wide current license. loadFromFile
 * finds the file via openLicenseStream and passes it to activate. activate calls readLicense,
 * which verifies the RSA signature over the header and fills the product, licensee and date
 * fields. activate then checks the licensee against two signed name lists (read once from the
 * classpath and cached), a usage counter, the product names, a fixed cutoff date and the expiry
 * date. Only when every check passes is the instance flagged as loaded and stored in
 * currentLicense, which checkLicenseStatus later reads, unless the calling thread has its own
 * entry in instances.
 */
package com.aspose.email;

import com.aspose.email.internal.ah.FolderNode;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.ah.ElementNode;
import com.aspose.email.internal.ah.NodeCollection;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.binaryio.FileSystemPaths;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.globalization.CultureInfoProvider;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.core.ByteStringConverter;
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

class LicenseVerifier
{
    private String[] licensedProducts;
    private String licensee;
    private DateTime issueDate = new DateTime();
    private DateTime expiryDate = new DateTime();
    /**
     * Set to 1 only at the end of activate, after every check has passed; checkLicenseStatus
     * treats 0 as no license.
     */
    private int isLoaded = 0;
    /**
     * Per-thread licenses keyed by the id from ThreadIdProvider; checkLicenseStatus reads it while
     * holding its monitor and prefers an entry here over currentLicense.
     */
    private static final Dictionary<Integer, LicenseVerifier> instances = new Dictionary<Integer, LicenseVerifier>();
    private static LicenseVerifier currentLicense;
    private static final List<String> pendingNames = new List<String>();
    private static final Object syncRoot = new Object();

    // Loaded lazily from signed resources.
    private static List<String> allowedNames;
    private static List<String> blockedNames;

    void loadFromFile(String configFile, String productClassName)
    {
        switch (0)
        {
            case 0:
                ResourceStringDecoder.decode(new byte[]{});
                break;
            case 1:
                ResourceStringDecoder.decode(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
        }
        String msg;
        switch (0)
        {
            case 0:
                msg = ResourceStringDecoder.decode(new byte[]{});
                break;
            case 1:
                msg = ResourceStringDecoder.decode(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
        }
        // An empty path installs this instance as currentLicense without reading a file or running
        // any check, so isLoaded stays as it is.
        if (StringHelper.areEqual(configFile, ""))
        {
            currentLicense = this;
        }
        else
        {
            // Throws FileNotFoundException when none of the three candidate paths exists; the
            // stream is disposed even when activate throws.
            Stream stream = openLicenseStream(configFile, productClassName);
            try
            {
                activate(stream);
            }
            finally
            {
                if (stream != null)
                {
                    stream.dispose();
                }
            }
        }
        String keptMsg = msg;
    }

    final void activate(Stream stream)
    {
        if (stream == null)
        {
            // Checked first, so readLicense never receives a null stream.
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // Read license file and verify its internal signature.
        if (! readLicense(stream))
        {
            // readLicense has already stored the header fields by the time it reports a bad
            // signature, so a failed call can leave licensee, licensedProducts and dates set on
            // this instance even though isLoaded stays 0.
            throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // Initialize member lists.
        List<String> allowed = allowedNames;
        if (allowed == null)
        {
            // Read and cached only when the static field is null; if readResourceList throws,
            // nothing is cached and the next activate tries again. A null key lets verifyWithKey
            // pick the key by the trust rule and the signature length.
            allowed = readResourceList(ResourceStringDecoder.decode(new byte[]{}), null);
            allowedNames = allowed;
        }

        List<String> blocked = blockedNames;
        if (blocked == null)
        {
            // Unlike the other list, this one is always verified with primaryKey1024.
            blocked = readResourceList(ResourceStringDecoder.decode(new byte[]{}), primaryKey1024);
            blockedNames = blocked;
        }

        // Activation is refused once the counter is above zero, so it has to happen before
        // anything raises that count.
        if (UsageCounter.getCount() > 0)
        {
            throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // The licensee name is on the blocked or the allowed lists.
        if (allowed.containsItem(licensee) || blocked.containsItem(licensee))
        {
            throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // This license has not been issued to this product.
        boolean accepted = false;
        // Depends on readLicense having found a product-list node; the first entry that matches
        // any accepted name stops the loop.
        for (String pname : licensedProducts)
        {
            if (StringHelper.areEqual(pname, ResourceStringDecoder.decode(new byte[]{}))
                    || StringHelper.areEqual(pname, ResourceStringDecoder.decode(new byte[]{}))
                    || StringHelper.areEqual(pname, ResourceStringDecoder.decode(new byte[]{}))
                    || StringHelper.areEqual(pname, ResourceStringDecoder.decode(new byte[]{}))
                    || StringHelper.areEqual(pname, StringHelper.concat(StringConstants4.Combined, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})))
                    || StringHelper.areEqual(pname, StringHelper.concat(StringConstants4.Combined, StringConstants4.Text4, ResourceStringDecoder.decode(new byte[]{}))))
            {
                accepted = true;
                break;
            }
            if (StringHelper.areEqual(pname, ResourceStringDecoder.decode(new byte[]{})) || StringHelper.areEqual(pname, ResourceStringDecoder.decode(new byte[]{})) || StringHelper.areEqual(pname, StringConstants4.Text4) || StringHelper.areEqual(pname, StringConstants4.Combined) || StringHelper.areEqual(pname, ResourceStringDecoder.decode(new byte[]{})))
            {
                accepted = true;
                break;
            }
        }

        if (!accepted)
        {
            throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
        }

        DateTime maskedExpiryTime;
        try {
            // A fixed cutoff date parsed from a constant; a parse failure becomes an
            // InvalidOperationException instead of a checked exception.
            maskedExpiryTime = DateTime.fromJava(new SimpleDateFormat(ResourceStringDecoder.decode(new byte[]{})).parse(StringConstants4.Text8));
        } catch (ParseException e) {
            throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // A license issued before the cutoff is refused with both dates in the message. A missing
        // issue date becomes DateTime.MaxValue in readLicense, which is never earlier than the
        // cutoff, so it passes this check.
        if (DateTime.op_GreaterThan(maskedExpiryTime, issueDate))
        {
            throw new InvalidOperationException(StringHelper.format(StringHelper.concatAll(new String[]{}), new Object[]{issueDate.toString(ResourceStringDecoder.decode(new byte[]{}), CultureInfoProvider.getCulture()), maskedExpiryTime.toString(ResourceStringDecoder.decode(new byte[]{}), CultureInfoProvider.getCulture())}));
        }
        // Example: with expiryDate set to some day, any call after that moment throws; a missing
        // expiry becomes MaxValue and never expires.
        if (DateTime.op_GreaterThan(DateTime.getNow(), expiryDate))
        {
            throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
        }

        isLoaded = 1;
        // Set last, so a license that failed any check never becomes current through this path.
        currentLicense = this;
    }

    // Finds the header and signature nodes, verifies the signature and reads the header fields.
    private boolean readLicense(Stream stream)
    {
        XmlDocument licenseTree = new XmlDocument();
        licenseTree.load(stream);
        ElementNode root = licenseTree.getDocumentElement();

        // Verify Signature
        ElementNode header = null;
        ElementNode sigNode = null;
        // Find header node
        FolderNode tplNode = root.getFirstChild();
        // Only direct children of the root are scanned. If a name appears twice, the later node
        // replaces the earlier one, and unknown names (indexOf gives -1) are ignored.
        while (tplNode != null)
        {
            switch (nodeTypeMap.indexOf(tplNode.getName()))
            {
                case 0: // Header node
                    header = (ElementNode)tplNode;
                    break;
                case 1: // Signature node
                    sigNode = (ElementNode)tplNode;
                    break;
            }
            tplNode = tplNode.getNextSibling();
        }
        // The signature covers the header's outer XML exactly as re-serialized, so any change to
        // the header text, whitespace included, makes verification fail. A missing header or
        // signature is passed on as an empty string and fails verification.
        boolean signatureOK = verifySignature(header != null ? header.getOuterXml() : "", sigNode != null ? sigNode.getInnerText() : "");

        // Process the header element:
        String dateOfIssue = null;
        String dateOfExpiry = null;
        // Header fields are read whether or not the signature was valid; the caller decides what
        // to do with the result.
        if (header != null)
        {
            FolderNode productNode = header.getFirstChild();
            while (productNode != null)
            {
                switch (nodeTypeMap.indexOf(productNode.getName()))
                {
                    // Process list of products.
                    case 2:
                        NodeCollection productsList = ((ElementNode)productNode).getElementsByTagName(ResourceStringDecoder.decode(new byte[]{}));
                        // A new array replaces any earlier product list on this instance. Each
                        // name goes through resolveAlias, so activate compares names after the
                        // alias table has been applied.
                        licensedProducts = new String[productsList.getCount()];
                        for (int i = 0; i < productsList.getCount(); i++)
                        {
                            licensedProducts[i] = resolveAlias(productsList.item(i).getInnerText());
                        }
                        break;

                    // Process the licensee
                    case 4:
                        licensee = productNode.getInnerText();
                        break;

                    // Process date of issue
                    case 5:
                        dateOfIssue = productNode.getInnerText();
                        break;

                    // Process date of expiry
                    case 6:
                        dateOfExpiry = productNode.getInnerText();
                        break;
                }

                productNode = productNode.getNextSibling();
            }
        }

        // Get issue and expiry dates; missing values mean no limit.
        (StringHelper.isNullOrEmpty(dateOfIssue) ? DateTime.MaxValue : DateTime.parseExact(dateOfIssue, ResourceStringDecoder.decode(new byte[]{}), CultureInfoProvider.getCulture())).CloneTo(issueDate);
        (StringHelper.isNullOrEmpty(dateOfExpiry) ? DateTime.MaxValue : DateTime.parseExact(dateOfExpiry, ResourceStringDecoder.decode(new byte[]{}), CultureInfoProvider.getCulture())).CloneTo(expiryDate);

        return signatureOK;
    }

    private static boolean verifySignature(String licenseXml, String signatureBase64)
    {
        // A null key makes verifyWithKey choose one of the four built-in keys.
        return verifyWithKey(licenseXml, signatureBase64, null);
    }

    // Key-parameterized version, also used by readResourceList to verify the signed lists.
    private static boolean verifyWithKey(String licenseXml, String signatureBase64, String key)
    {
        byte[] xmldata = Encodings.getEncoding().getBytes(licenseXml);

        byte[] signature;

        try
        {
            // Malformed Base64 becomes an empty signature rather than an exception; it then fails
            // verification and the method returns false.
            signature = ByteStringConverter.fromBase64String(signatureBase64);
        }
        catch (FormatException e)
        {
            signature = new byte[0];
        }

        // Key choice when none is given: the trust rule picks the primary or the secondary pair,
        // and a 128-byte signature (1024-bit RSA) picks the shorter key. Example: a 256-byte
        // signature on a header that isTrustedSource accepts uses primaryKey2048, and a 0-byte
        // signature uses a 2048 key.
        if (key == null)
        {
            key = isTrustedSource(licenseXml) ?
                (signature.length == 128 ? primaryKey1024 : primaryKey2048)
                : (signature.length == 128 ? secondaryKey1024 : secondaryKey2048);
        }

        return checkRsaSignature(xmldata, signature, key);
    }

    /**
     * Verifies a signature using the supplied RSA public key.
     *
     * @param xmldata   Raw XML bytes of the signed material.
     * @param signature Signature bytes to verify.
     * @param key       RSA public key (Base64).
     * @return {@code true} iff {@code sig.verify} succeeds against {@code key}.
     */
    private static boolean checkRsaSignature(byte[] xmldata, byte[] signature, String key)
    {
        String keyParam = ResourceStringDecoder.decode(new byte[]{});
        // Decoded outside the try block, so a key string that is not valid Base64 throws to the
        // caller instead of returning false.
        byte[] rawKey = ByteStringConverter.fromBase64String(key);
        try
        {
            Signature sig;
            // The algorithm follows the decoded key length: 128 bytes gives one algorithm, 256
            // bytes the other, and any other length throws. That exception is caught below, so the
            // result is false.
            if (rawKey.length == 128)
            {
                sig = Signature.getInstance(ResourceStringDecoder.decode(new byte[]{}));
            }
            else if (rawKey.length == 256)
            {
                sig = Signature.getInstance(ResourceStringDecoder.decode(new byte[]{}));
            }
            else
            {
                throw new InvalidOperationException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(rawKey.length)}));
            }

            sig.initVerify(JavaHelper.createRsaPublicKey(key, keyParam));
            sig.update(xmldata);
            return sig.verify(signature);
        }
        catch (Exception e)
        {
            return false;
        }
    }

    // Isolated trust classification.
    private static boolean isTrustedSource(String xml)
    {
        // Empty input gives null and counts as not trusted.
        NodeCollection supLicense = parseXml(xml);
        if (supLicense == null)
        {
            return false;
        }
        // Returns true at the first selected node whose non-empty text starts with the decoded
        // prefix; nodes with empty text are skipped.
        for (FolderNode productNode : (Iterable<FolderNode>) supLicense)
        {
            String prodName = productNode.getInnerText();
            if (StringHelper.isNullOrEmpty(prodName))
            {
                continue;
            }
            if (StringHelper.startsWith(prodName,ResourceStringDecoder.decode(new byte[]{})))
            {
                return true;
            }
        }

        return false;
    }

    // Loads the selected nodes from the given XML, or null.
    private static NodeCollection parseXml(String xml)
    {
        if (StringHelper.isNullOrEmpty(xml))
        {
            return null;
        }

        XmlDocument tplEnc = new XmlDocument();
        tplEnc.loadXml(xml);
        // Nodes are picked by a decoded query string, so what counts as a product node depends on
        // that constant.
        return tplEnc.selectNodes(ResourceStringDecoder.decode(new byte[]{}));
    }

    static int checkLicenseStatus()
    {
        switch (0)
        {
            case 0:
                ResourceStringDecoder.decode(new byte[]{});
                break;
            case 1:
                ResourceStringDecoder.decode(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
        }
        String msg;
        switch (0)
        {
            case 0:
                msg = ResourceStringDecoder.decode(new byte[]{});
                break;
            case 1:
                msg = ResourceStringDecoder.decode(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
        }
        // Starts from the process-wide license; a per-thread entry replaces it while the lookup
        // holds the lock on instances.
        LicenseVerifier thisLicense = currentLicense;
        int currentThread = ThreadIdProvider.getThreadId();
        synchronized (instances)
        {
            if (instances.containsKey(currentThread))
            {
                thisLicense = instances.get_Item(currentThread);
            }
        }
        // 1 when a loaded, unexpired license exists or the state check is nonzero, else 0.
        int status = thisLicense != null && thisLicense.isLoaded != 0
                && !DateTime.op_LessThan(currentLicense.expiryDate, DateTime.getNow()) || EnumLookup.getState() != 0 ? 0 : 1;
        String keptMsg = msg;
        // The two inversions cancel, so the method returns 1 when the combined condition above is
        // true and 0 otherwise.
        return status != 0 ? 0 : 1;
    }

    // Maps a product alias to its canonical name.
    private static String resolveAlias(String alias)
    {
        // Linear scan where the first matching entry wins; an alias with no entry is returned
        // unchanged.
        for (int i = 0; i < aliasMap.length; i++)
        {
            if (StringHelper.areEqual(alias, aliasMap[i].alias))
            {
                return aliasMap[i].target;
            }
        }
        return alias;
    }

    // Resolves a license path as given, next to the License class, or next to the
    // class named by prodClassName. Returns a Stream on the first match; throws
    // FileNotFoundException otherwise.
    private static Stream openLicenseStream(String relativePath, String prodClassName)
    {
        // First, try to open the path as given.
        String path = relativePath;
        // The first existing candidate wins: the path as given (relative to the working
        // directory), then next to License, then next to prodClassName.
        if (FileHelper.exists(path))
            return FileHelper.openRead(path);

        // Next to the License class.
        path = locateInClassFolder(relativePath, License.class);
        if (FileHelper.exists(path))
            return FileHelper.openRead(path);

        // Next to the named class.
        String secondPath;
        try
        {
            // If the class cannot be loaded, its folder is found by name instead, so a product
            // class that this loader cannot see still gives a path.
            secondPath = locateInClassFolder(relativePath, Class.forName(prodClassName));
        }
        catch (ClassNotFoundException e)
        {
            secondPath = locateByClassName(relativePath, prodClassName);
        }
        path = secondPath;
        if (FileHelper.exists(path))
            return FileHelper.openRead(path);

        // The message includes the relative path as the caller gave it, not any of the resolved
        // candidates.
        throw new FileNotFoundException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{relativePath}));
    }

    /**
     * Resolves {@code relativePath} under the folder containing {@code klass}'s class file.
     *
     * @param relativePath Relative license file name.
     * @param klass        Reference class whose folder anchors the lookup.
     * @return The folder path joined with the relative path.
     */
    static String locateInClassFolder(String relativePath, Class<?> klass)
    {
        // The anchor is the folder that JavaHelper reports for the class, and the relative path is
        // appended with FileSystemPaths.combine.
        String classPath = JavaHelper.getJarFolder(klass);
        return FileSystemPaths.combine(classPath, relativePath);
    }

    /**
     * Resolves {@code relativePath} under the folder containing a class identified by
     * name {@code className}. Returns this folder path joined with the relative path.
     *
     * @param relativePath Relative license file name.
     * @param className    Name of the class to use as the anchor.
     * @return The folder path joined with the relative path.
     */
    static String locateByClassName(String relativePath, String className)
    {
        String classPath = JavaHelper.getJarFolder(className);
        return FileSystemPaths.combine(classPath, relativePath);
    }

    /**
     * Reads a signed resource list from the classpath.
     * Verifies the RSA signature under the specified key before parsing.
     *
     * @return the list of names decoded from the verified body.
     */
    static List<String> readResourceList(String resName, String key)
    {
        // Resolved relative to License's package unless resName starts with a slash; a missing
        // resource throws before any parsing.
        InputStream rs = License.class.getResourceAsStream(resName);
        if (rs == null)
        {
            throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
        }
        Stream stream = Stream.fromJava(rs);
        try
        {
            XmlDocument tree = new XmlDocument();
            tree.load(stream);

            ElementNode root = tree.getDocumentElement();
            ElementNode header = null;
            ElementNode sigNode = null;
            for (FolderNode child = root.getFirstChild(); child != null; child = child.getNextSibling())
            {
                switch (nodeTypeMap.indexOf(child.getName()))
                {
                    case 0: header = (ElementNode)child; break;
                    case 1: sigNode = (ElementNode)child; break;
                }
            }

            String xml = header != null ? header.getOuterXml() : "";
            String sig = sigNode != null ? sigNode.getInnerText() : "";
            // The list is verified before any name is read, so a bad signature yields no names.
            if (!verifyWithKey(xml, sig, key))
            {
                throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
            }

            List<String> names = new List<String>();
            // Each direct child of the header adds its inner text in document order, duplicates
            // included; a missing header yields an empty list, but only after verification, which
            // then fails.
            for (FolderNode child = header != null ? header.getFirstChild() : null; child != null; child = child.getNextSibling())
            {
                names.addItem(child.getInnerText());
            }
            return names;
        }
        finally
        {
            // Closed in finally, so the stream is released whether parsing, verification or
            // reading throws.
            stream.close();
        }
    }

    private static final Object initLock = new Object();
    /**
     * Must be declared before aliasMap, because static fields are initialized in textual order and
     * aliasMap would otherwise read null.
     */
    private static final String prefix = ResourceStringDecoder.decode(new byte[]{});

    /**
     * Pairs of alias and target used by resolveAlias; since the first match wins, the order of
     * entries matters when aliases repeat.
     */
    private static final AliasEntry[] aliasMap = new AliasEntry[]{
            new AliasEntry(StringHelper.concatAll(new String[]{prefix, ResourceStringDecoder.decode(new byte[]{})}),
                    StringHelper.concatAll(new String[]{})),
            new AliasEntry(StringHelper.concatAll(new String[]{}),
                    StringHelper.concatAll(new String[]{})),
            new AliasEntry(StringHelper.concatAll(new String[]{}),
                    StringHelper.concatAll(new String[]{prefix, ResourceStringDecoder.decode(new byte[]{})})),
            new AliasEntry(StringHelper.concatAll(new String[]{}),
                    StringHelper.concatAll(new String[]{})),
            new AliasEntry(StringHelper.concatAll(new String[]{}),
                    StringHelper.concatAll(new String[]{}))};
    /**
     * Four public keys, a primary and a secondary in two sizes; verifyWithKey picks among them by
     * trust and signature length.
     */
    private static final String secondaryKey1024 = ResourceStringDecoder.decode(new byte[]{});
    private static final String primaryKey1024 = ResourceStringDecoder.decode(new byte[]{});
    private static final String secondaryKey2048 = ResourceStringDecoder.decode(new byte[]{});
    private static final String primaryKey2048 = ResourceStringDecoder.decode(new byte[]{});

    /**
     * Positions matter: readLicense and readResourceList use index 0 for the header and 1 for the
     * signature, and readLicense also uses 2, 4, 5 and 6 for header fields, so reordering these
     * entries changes which nodes are read.
     */
    private static final FieldMap nodeTypeMap = new FieldMap(
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}));
}
