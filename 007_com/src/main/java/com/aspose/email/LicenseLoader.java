/*
 * Loads a signed license document, checks it, and records the accepted license in static state
 * that the license queries read. load finds the document (a plain file, then a resource beside
 * License, then a resource beside the class named by clientProfile) and passes it through
 * loadStream to verifyLicense. verifyLicense parses the XML and checks its signature and fields
 * through readLicenseXml, rejects listed licensees, then checks product names, release date and
 * expiry before marking the candidate valid. isLicensed and checkLicensed prefer a license cached
 * for the calling thread over current. Verification holds a static lock, so only one check runs at
 * a time.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureProvider;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.io.ResourceLocator;
import com.aspose.email.internal.lang.BytesHelper;
import com.aspose.email.internal.security.CryptoHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.xml.ContactContext;
import com.aspose.email.internal.xml.ContactNode;
import com.aspose.email.internal.xml.ContactPropertyBag;
import com.aspose.email.internal.xml.NodeList;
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

class LicenseLoader {
    /**
     * Parses the built-in release token that verifyLicense compares against the license's release
     * date.
     */
    private static final SimpleDateFormat primaryDateFormat;
    /**
     * Parses the release and expiry texts in getChildDate. SimpleDateFormat keeps internal parse
     * state, and calls made through verifyLicense hold lock.
     */
    private static final SimpleDateFormat secondaryDateFormat;
    /**
     * Serialises verifyLicense as a whole, from the ConfigState reset through every parse and
     * check.
     */
    private static final Object lock;
    /**
     * Product names read from the license, stored after alias resolution.
     */
    private String[] productNames;
    /**
     * 0 or 1 according to the type element; readLicenseXml throws for any other type text.
     */
    private int licenseType;
    private String licensee;
    private DateTime releaseDate = new DateTime();
    private DateTime expiryDate = new DateTime();
    /**
     * Becomes 1 only at the end of a successful verifyLicense; 0 means this instance was never
     * accepted.
     */
    private int validFlag = 0;
    /**
     * Thread id to license map; isLicensed and checkLicensed read it while synchronized on the map
     * itself.
     */
    private static final Dictionary licenseCache;
    /**
     * The license used when the calling thread has no cached entry. load with an empty path sets
     * it without checks, and loadStream sets it to verifyLicense's result, which may be null.
     */
    private static LicenseLoader current;
    /**
     * Filled once by loadProductNames from the bundled resource; a licensee equal to any entry is
     * rejected.
     */
    private static final List licenseNames;
    /**
     * Guards the one-time fill of licenseNames.
     */
    private static final Object licenseLock;
    private static final String defaultKey;

    static {
        primaryDateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[] {}));
        secondaryDateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[] {}));
        lock = new Object();
        licenseCache = new Dictionary();
        licenseNames = new List();
        licenseLock = new Object();
        defaultKey = StringDecoder.decode(new byte[] {});
    }

    /**
     * Each pair maps a product name as written in a license (left) to the name stored instead
     * (right); resolveAlias uses the first pair whose left side matches.
     */
    private static final StringPair productAliases[] = {
        new StringPair(
            com.aspose.ms.System.StringHelper.concat(new String[] {defaultKey,
                StringDecoder.decode(new byte[] {})}),
            com.aspose.ms.System.StringHelper.concat(new String[] {})),

        new StringPair(
            com.aspose.ms.System.StringHelper.concat(new String[] {}),
            com.aspose.ms.System.StringHelper.concat(new String[] {})),

        new StringPair(
            com.aspose.ms.System.StringHelper.concat(new String[] {}),
            com.aspose.ms.System.StringHelper.concat(new String[] {defaultKey,
                StringDecoder.decode(new byte[] {})})),

        new StringPair(
            com.aspose.ms.System.StringHelper.concat(new String[] {}),
            com.aspose.ms.System.StringHelper.concat(new String[] {})),

        new StringPair(
            com.aspose.ms.System.StringHelper.concat(new String[] {}),
            com.aspose.ms.System.StringHelper.concat(new String[] {}))
    };

    /**
     * With an empty path this instance becomes current with validFlag still 0, so it counts only
     * when SubscriptionVerifier reports a nonzero status. Otherwise the stream is opened and
     * verified, and it is disposed in finally even when verification throws.
     */
    void load(String path, String clientProfile) {
        StringDecoder.decode(new byte[] {});
        StringDecoder.decode(new byte[] {});
        if (!com.aspose.ms.System.StringHelper.equals(path, "")) {
            final Stream stream = openLicenseStream(path, clientProfile);
            try
            {
                loadStream(stream);
            }
            finally
            {
                if (stream != null) {
                    stream.dispose();
                }
            }
        } else {
            current = this;
        }
    }

    /**
     * Returns the candidate with validFlag set, or null when the ConfigState counter is positive
     * after parsing. Every other rejection throws InvalidOperationException. Fields are filled by
     * readLicenseXml before any check, so a rejected candidate keeps its parsed values while
     * validFlag stays unchanged.
     */
    static LicenseLoader verifyLicense(Stream stream, LicenseLoader candidate) {
        StringDecoder.decode(new byte[] {});
        StringDecoder.decode(new byte[] {});
        if (stream == null) {
            throw new ArgumentNullException(
            StringDecoder.decode(new byte[] {}));
        }

        synchronized (lock) {
            // The reset comes before parsing; the counter read after readLicenseXml decides
            // whether null is returned.
            ConfigState.reset();
            final ContactPropertyBag navigator = new ContactPropertyBag();
            navigator.load(stream);

            // Throws on a bad signature or an unknown type before any other check runs.
            candidate.readLicenseXml(navigator);

            // Loads the rejected-name list on first use; loadProductNames checks the size again
            // under licenseLock.
            if (licenseNames.size() == 0) {
                loadProductNames();
            }

            // The licensee must not exactly equal any listed name.
            for (int index = 0; index < licenseNames.size(); ++index) {
                final String elementName = (String) licenseNames.get_Item(index);
                if (com.aspose.ms.System.StringHelper.equals(elementName, candidate.licensee)) {
                    throw new InvalidOperationException(
                        StringDecoder.decode(new byte[] {}));
                }
            }

            // A null return leaves current null in loadStream, so isLicensed then reports 0 unless
            // the thread has a cached license.
            if (ConfigState.getCounter() > 0) {
                return null;
            }

            // The license passes as soon as any one of its product names equals one of the names
            // tested in either of the two conditions. Names matching neither are skipped by
            // continue, and if none match, the check below throws.
            boolean productValid = false;
            for (final String candidateProductName : candidate.productNames) {
                // Accept product codes supported by this loader.
                if (com.aspose.ms.System.StringHelper.equals(candidateProductName,
                        StringDecoder.decode(new byte[] {}))
                        || com.aspose.ms.System.StringHelper.equals(candidateProductName, EncodedTokens.composite)
                        || com.aspose.ms.System.StringHelper.equals(candidateProductName, StringDecoder.decode(new byte[] {}))) {
                    productValid = true;
                    break;
                }
                if (!com.aspose.ms.System.StringHelper.equals(candidateProductName,
                        com.aspose.ms.System.StringHelper.concat(new String[] {}))
                        && !com.aspose.ms.System.StringHelper.equals(candidateProductName,
                        StringDecoder.decode(new byte[] {}))
                        && !com.aspose.ms.System.StringHelper.equals(candidateProductName,
                        StringDecoder.decode(new byte[] {}))
                        && !com.aspose.ms.System.StringHelper.equals(candidateProductName,
                        StringDecoder.decode(new byte[] {}))
                        && !com.aspose.ms.System.StringHelper.equals(candidateProductName,
                        StringDecoder.decode(new byte[] {}))) {
                    continue;
                }

                productValid = true;
                break;
            }

            if (!productValid) {
                throw new InvalidOperationException(
                StringDecoder.decode(new byte[] {}));
            }

            final DateTime releaseTime;
            try {
                // A parse failure of the built-in token is reported as InvalidOperationException
                // rather than ParseException.
                releaseTime = DateTime.fromJava(primaryDateFormat.parse(EncodedTokens.secondToken));
            } catch (final ParseException exception) {
                throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
            }
            // Rejects a license whose release date is earlier than the built-in token. For
            // example, if the token parses to a later day than the license's release date, the
            // check throws, and the message is formatted with both dates.
            if (DateTime.op_GreaterThan(releaseTime, candidate.releaseDate)) {
                throw new InvalidOperationException(com.aspose.ms.System.StringHelper.format(
                        com.aspose.ms.System.StringHelper.concat(new String[] {}),
                        new Object[] {
                            candidate.releaseDate.toString(StringDecoder.decode(new byte[] {}),
                                    CultureProvider.getInvariantCulture()),
                            releaseTime.toString(StringDecoder.decode(new byte[] {}),
                                    CultureProvider.getInvariantCulture())}));
            }

            // Compares against the local current time. getChildDate maps a missing or unparsable
            // date to DateTime.MaxValue, which the current time never exceeds.
            if (DateTime.op_GreaterThan(DateTime.getNow(), candidate.expiryDate)) {
                throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
            }

            // This is the only place validFlag is set, so only a candidate that passed every check
            // counts as validated.
            candidate.validFlag = 1;
            return candidate;
        }
    }

    /**
     * A null result from verifyLicense clears current; an exception leaves the previous value in
     * place.
     */
    void loadStream(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException(
            StringDecoder.decode(new byte[] {}));
        }

        current = verifyLicense(stream, this);
    }

    /**
     * Returns 1 for licensed and 0 otherwise, with the calling thread's cached entry taking the
     * place of current when one exists.
     */
    static int isLicensed() {
        StringDecoder.decode(new byte[] {});
        StringDecoder.decode(new byte[] {});
        LicenseLoader candidate = current;
        final int threadId = ThreadUtil.currentId();

        // A license registered for the current thread takes precedence.
        synchronized (licenseCache) {
            if (licenseCache.containsKey(threadId)) {
                candidate = (LicenseLoader) licenseCache.get_Item(threadId);
            }

        }

        // && binds tighter than ||, so the result is 0 for no license, or for an unvalidated one
        // when SubscriptionVerifier status is 0. Example: validFlag 0 with status 2 yields 1,
        // while validFlag 1 yields 1 whatever the status.
        final boolean invalid = candidate == null || candidate.validFlag == 0 && com.aspose.email.SubscriptionVerifier.currentStatus() == 0;
        return invalid ? 0 : 1;
    }

    /**
     * Applies the same selection and the same test as isLicensed and returns the same 1 or 0.
     */
    static int checkLicensed() {
        StringDecoder.decode(new byte[] {});

        StringDecoder.decode(new byte[] {});
        LicenseLoader candidate = current;
        final int threadId = ThreadUtil.currentId();

        // A license registered for the current thread takes precedence.
        synchronized (licenseCache) {
            if (licenseCache.containsKey(threadId)) {
                candidate = (LicenseLoader) licenseCache.get_Item(threadId);
            }

        }

        final boolean invalid = candidate == null || candidate.validFlag == 0 && com.aspose.email.SubscriptionVerifier.currentStatus() == 0;
        return invalid ? 0 : 1;
    }

    /**
     * The root holds a license element and a signature element. The signature is checked over the
     * license content before any field is assigned, so a document that fails verification throws
     * with this instance unchanged.
     */
    void readLicenseXml(ContactPropertyBag navigator) {
        final ContactNode document = navigator.getRoot();
        final ContactNode licenseNode = getChildNode(document, StringDecoder.decode(new byte[] {}));
        final ContactNode signatureNode = getChildNode(document,
        StringDecoder.decode(new byte[] {}));
        verifySignature(licenseNode, signatureNode);
        final ContactNode productsNode = getChildNode(licenseNode, StringDecoder.decode(new byte[] {}));
        final NodeList productChildren = productsNode.selectChildren(StringDecoder.decode(new byte[] {}));
        // Each product child's text is passed through resolveAlias before it is stored.
        productNames = new String[productChildren.count()];
        for (int index = 0; index < productChildren.count(); ++index) {
            productNames[index] = resolveAlias(productChildren.get(index).getText());
        }
        // Exactly two decoded type strings are accepted, mapped to 0 and 1.
        final String parsedType = getChildText(licenseNode, StringDecoder.decode(new byte[] {}));
        if (com.aspose.ms.System.StringHelper.equals(parsedType,
        StringDecoder.decode(new byte[] {}))) {
            licenseType = 0;
        } else if (com.aspose.ms.System.StringHelper.equals(parsedType,
                StringDecoder.decode(new byte[] {}))) {
            licenseType = 1;
        } else {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
        }

        // A missing licensee element gives empty text and missing dates give MaxValue; CloneTo
        // copies each date into the existing DateTime fields.
        licensee = getChildText(licenseNode, StringDecoder.decode(new byte[] {}));
        getChildDate(licenseNode, StringDecoder.decode(new byte[] {})).CloneTo(releaseDate);
        getChildDate(licenseNode, StringDecoder.decode(new byte[] {})).CloneTo(expiryDate);
    }

    /**
     * Scans the pairs in order and returns the right side of the first match; a name with no pair
     * is returned unchanged.
     */
    private static String resolveAlias(final String productName) {
        for (int index = 0; index < productAliases.length; ++index) {
            if (com.aspose.ms.System.StringHelper.equals(productName, productAliases[index].left)) {
                return productAliases[index].right;
            }
        }
        return productName;
    }

    /**
     * A missing node counts as empty content or an empty signature. The content is encoded with
     * the platform default charset, so signing and checking must use the same encoding for the
     * bytes to match.
     */
    private static void verifySignature(ContactContext licenseNode, ContactContext signatureNode) {
        StringDecoder.decode(new byte[] {});
        StringDecoder.decode(new byte[] {});
        final String content = (licenseNode != null) ? licenseNode.getContent() : "";
        final byte[] contentBytes = TextEncoding.getDefault().getBytes(content);
        final String signature = (signatureNode != null) ? signatureNode.getText() : "";
        final byte[] signatureBytes = BytesHelper.fromBase64(signature);
        final String publicKeyXml = StringDecoder.decode(new byte[] {});
        final String combinedKey = StringDecoder.decode(new byte[] {});
        try
        {
            final Signature verifier = Signature.getInstance(StringDecoder.decode(new byte[] {}));
            verifier.initVerify(CryptoHelper.publicKey(publicKeyXml, combinedKey));
            verifier.update(contentBytes);
            final boolean verified = verifier.verify(signatureBytes);
            if (!verified) {
                throw new InvalidOperationException(
                StringDecoder.decode(new byte[] {}));
            }

        }
        catch (final InvalidOperationException exception) {
            throw exception;
        }
        catch (final Exception cause) {
            // Any other failure inside the try, such as algorithm lookup, key construction or
            // verify, is wrapped with the cause's message appended.
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}) + cause.getMessage());
        }
    }

    /**
     * Tries the locations in order and returns a stream for the first that exists, leaving the
     * caller to dispose it. If clientProfile names no loadable class, the path is resolved from
     * the class name instead. When none exists, FileNotFoundException is thrown, formatted with
     * the original path.
     */
    private static Stream openLicenseStream(final String path, final String clientProfile) {
        String effectivePath = path;
        if (FileHelper.exists(effectivePath)) {
            return FileHelper.openStream(effectivePath);
        }


        effectivePath = resolveResource(path, License.class);

        if (FileHelper.exists(effectivePath)) {
            return FileHelper.openStream(effectivePath);
        }

        try {
            effectivePath = resolveResource(path, Class.forName(clientProfile));
        } catch (ClassNotFoundException ex) {
            effectivePath = resolveResourceByName(path, clientProfile);
        }

        if (FileHelper.exists(effectivePath)) {
            return FileHelper.openStream(effectivePath);
        }

        throw new FileNotFoundException(com.aspose.ms.System.StringHelper.format(
            StringDecoder.decode(new byte[] {}),

            new Object[] { path }));
    }

    /**
     * Both resolvers pass ResourceLocator the value CryptoHelper.nameOf returns for the class, or
     * for the class name, together with the requested name.
     */
    static String resolveResource(final String name, final Class clientClass) {
        return ResourceLocator.resolve(CryptoHelper.nameOf(clientClass), name);
    }

    static String resolveResourceByName(final String name, final String clientClassName) {
        return ResourceLocator.resolve(CryptoHelper.nameOf(clientClassName), name);
    }


    /**
     * Reads the resource bundled beside License and checks its signature the same way as a
     * license. It then fills licenseNames from the text of the license element's children. A
     * missing resource throws, and the stream is closed in finally even when verification throws.
     */
    static void loadProductNames() {
        final InputStream inputStream = License.class.getResourceAsStream(LicenseResources.defaultName());
        if (inputStream == null) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
        }

        final Stream stream = Stream.fromJava(inputStream);
        try
        {
            final ContactPropertyBag navigator = new ContactPropertyBag();
            navigator.load(stream);
            final ContactNode document = navigator.getRoot();
            final ContactNode licenseNode = getChildNode(document, StringDecoder.decode(new byte[] {}));
            final ContactNode signatureNode = getChildNode(document,
            StringDecoder.decode(new byte[] {}));
            verifySignature(licenseNode, signatureNode);
            // The size test is repeated inside licenseLock, so two callers that both saw an empty
            // list add the names only once.
            if (licenseNames.size() == 0) {
                synchronized (licenseLock) {
                    if (licenseNames.size() == 0) {
                        final NodeList productChildren = licenseNode.selectChildren("");
                        for (int index = 0; index < productChildren.count(); ++index) {
                            licenseNames.addItem(productChildren.get(index).getText());
                        }
                    }
                }
            }
        }
        finally
        {
            stream.close();
        }
    }

    /**
     * A missing child yields empty text, the same as an element that is present but empty.
     */
    private static String getChildText(ContactNode parent, String name) {
        final ContactNode child = getChildNode(parent, name);
        if (child != null) {
            return child.getText();
        }
        return "";
    }

    /**
     * Empty and unparsable text both return a clone of DateTime.MaxValue, so a missing date never
     * fails the date checks in verifyLicense.
     */
    private static DateTime getChildDate(ContactNode parent, String name) {
        final String value = getChildText(parent, name);
        if (!com.aspose.ms.System.StringHelper.equals(value, "")) {
            try
            {
                return DateTime.fromJava(secondaryDateFormat.parse(value));
            }
            catch (final ParseException ex) {
                return DateTime.MaxValue.Clone();
            }
        }
        return DateTime.MaxValue.Clone();
    }

    /**
     * Returns the first child with that name, or null when there is none; parent is dereferenced,
     * so it must not be null.
     */
    private static ContactNode getChildNode(ContactNode parent, String name) {
        final NodeList children = parent.selectChildren(name);
        if (children.count() > 0) {
            return (ContactNode) children.get(0);
        }
        return null;
    }
}
