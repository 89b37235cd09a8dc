/*
 * Abstract base for algorithms with a validated key size, disposal and XML import and export.
 * setKeySize accepts a value only if KeySizes.isLegalKeySize finds it in LegalKeySizesValue, which
 * this class never assigns, so the table comes from subclasses. create resolves an implementation
 * by name through AlgorithmRegistry. extractBase64Element pulls the Base64 payload of one named
 * element out of an XML string.
 */
package com.aspose.email.internal.crypto3;

import com.aspose.email.internal.common.resource;
import com.aspose.email.internal.b.ValueConverter;
import com.aspose.email.internal.util.ObjectEquality;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.CryptographicException;

public abstract class SymmetricAlgorithm2
        implements
        IDisposable {
    protected int KeySizeValue;

    protected KeySizes[] LegalKeySizesValue;

    protected SymmetricAlgorithm2() {
    }

    public abstract String getKeyExchangeAlgorithm();

    public int getKeySize() {
        return KeySizeValue;
    }

    public void setKeySize(int value) {
        // On a rejected size, KeySizeValue keeps its previous value.
        if (!KeySizes.isLegalKeySize(LegalKeySizesValue, value)) {
            throw new CryptographicException(resource.Get(
                    AesCore.decryptString("")));
        }

        KeySizeValue = value;
    }

    public KeySizes[] getLegalKeySizes() {
        return LegalKeySizesValue;
    }

    public abstract String getSignatureAlgorithm();

    /**
     * dispose releases with disposing set to true and then suppresses finalization; clear calls
     * dispose(false) and does not suppress it.
     */
    @Override
    public void dispose() {
        dispose(true);
        com.aspose.email.internal.util.GarbageCollector.suppressFinalize(this);
    }

    public void clear() {
        dispose(false);
    }

    protected abstract void dispose(boolean disposing);

    public abstract void fromXmlString(String xmlString);

    public abstract String toXmlString(boolean includePrivateParameters);

    public static SymmetricAlgorithm2 create() {
        return create(TextResources.Decoder.decode(""));
    }

    public static SymmetricAlgorithm2 create(String algName) {
        return (SymmetricAlgorithm2) AlgorithmRegistry
                .create(algName);
    }

    static byte[] extractBase64Element(String xmlString,
                                       String elementName) {
        // Only the first start tag and the first end tag are used; null comes back when either is
        // missing or when the end tag does not lie after the start tag.
        String startTag = StringTable.StringMgrB.lookup("") + elementName + StringTable.StringMgrB.lookup("");
        int startPos = xmlString.indexOf(startTag);
        if (startPos == -1)
            return null;

        int endPos = xmlString.indexOf(StringTable.StringMgrB.lookup("") + elementName + StringTable.StringMgrB.lookup(""));
        if (endPos == -1)
            return null;

        if (endPos <= startPos)
            return null;

        // Example: a start tag of length 6 at index 10 and an end tag at index 25 give startPos
        // 16, so characters 16-24 are Base64-decoded, since the substring's end equals endPos.
        startPos += startTag.length();
        return ValueConverter
                .fromBase64String(xmlString.substring(startPos, startPos + (endPos - startPos)));
    }

    @Override
    public String toString() {
        String Absclass;
        Absclass = ObjectEquality.getType(this).getName();
        Absclass = Absclass.substring(ObjectEquality.getType(this).getName().lastIndexOf(
                '.')
                + 1);
        return TextResources.Decoder.decode("") + Absclass;
    }
}
