/*
 * Base for public-key algorithms, which subclasses complete with encrypt, decrypt, export and
 * import of KeyParameters. Key material moves to and from text here. fromXmlString reads each
 * component as base64, fills a KeyParameters and hands a copy to importParameters. toXmlString
 * takes exportParameters and writes modulus and exponent, then the private components when asked.
 * Both conversions pass a copy of the parameters to clearParameters on failure, and fromXmlString
 * also does so once it finishes.
 */
package com.aspose.email.internal.crypto3;

import com.aspose.email.internal.util.ArrayHelper;
import com.aspose.email.internal.b.ValueConverter;
import com.aspose.email.internal.security.ExceptionMessages;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.CryptographicException;

public abstract class AsymmetricAlgorithm extends SymmetricAlgorithm2
{
    public static AsymmetricAlgorithm create()
    {
        return create(StringCipher.decrypt(""));
    }

    public static AsymmetricAlgorithm create(String algname)
    {
        return (AsymmetricAlgorithm)AlgorithmRegistry.create(algname);
    }

    protected AsymmetricAlgorithm()
    {}

    public abstract byte[] encryptValue(byte[] value);

    public abstract byte[] decryptValue(byte[] value);

    public abstract KeyParameters exportParameters(boolean includePrivate);

    public abstract void importParameters(KeyParameters parameters);

    /**
     * Zeroes each private component array in place and skips any that are null; Modulus and
     * Exponent are not touched.
     */
    void clearParameters(KeyParameters parameters)
    {
        if (parameters.P != null)
        {
            ArrayHelper.clear(parameters.P, 0, parameters.P.length);
        }
        if (parameters.Q != null)
        {
            ArrayHelper.clear(parameters.Q, 0, parameters.Q.length);
        }
        if (parameters.DP != null)
        {
            ArrayHelper.clear(parameters.DP, 0, parameters.DP.length);
        }
        if (parameters.DQ != null)
        {
            ArrayHelper.clear(parameters.DQ, 0, parameters.DQ.length);
        }
        if (parameters.InverseQ != null)
        {
            ArrayHelper.clear(parameters.InverseQ, 0, parameters.InverseQ.length);
        }
        if (parameters.D != null)
        {
            ArrayHelper.clear(parameters.D, 0, parameters.D.length);
        }
    }

    @Override
    public void fromXmlString(String xmlString)
    {
        // A null input is rejected before any KeyParameters is created.
        if (xmlString == null)
        {
            throw new ArgumentNullException(AesCore.decryptString(""));
        }

        KeyParameters parameters = new KeyParameters();
        // Each extractBase64Element call fills one component. A failure in any of them, or in
        // importParameters, lands in the catch below.
        try
        {
            parameters.P = extractBase64Element(xmlString, AesCore.decryptString(""));
            parameters.Q = extractBase64Element(xmlString, AesCore.decryptString(""));
            parameters.D = extractBase64Element(xmlString, AesCore.decryptString(""));
            parameters.DP = extractBase64Element(xmlString, AesCore.decryptString(""));
            parameters.DQ = extractBase64Element(xmlString, AesCore.decryptString(""));
            parameters.InverseQ = extractBase64Element(xmlString, AesCore.decryptString(""));
            parameters.Exponent = extractBase64Element(xmlString, AesCore.decryptString(""));
            parameters.Modulus = extractBase64Element(xmlString, AesCore.decryptString(""));
            importParameters((parameters.copy()));
        }
        catch (RuntimeException e)
        {
            // Any runtime failure is clearing the parameters and then rewrapped as a
            // CryptographicException, with the original exception as its cause.
            clearParameters(parameters.copy());
            throw new CryptographicException(ExceptionMessages.get(AesCore.decryptString("")), e);
        }
        finally
        {
            // Runs on success and failure alike, so clearParameters is called a second time when
            // the catch has already run.
            clearParameters(parameters.copy());
        }
    }

    @Override
    public String toXmlString(boolean includePrivateParameters)
    {
        StringBuilder sb = new StringBuilder();
        // The exported parameters are copied first; the copy is what gets written and, on failure,
        // cleared.
        KeyParameters parameters = exportParameters(includePrivateParameters).copy();
        try
        {
            sb.append(ResourceStrings.lookup(""));
            sb.append(ResourceStrings.lookup(""));
            // Modulus and exponent are always written first, each as base64 text between two
            // looked-up strings.
            sb.append(ValueConverter.toBase64String(parameters.Modulus));
            sb.append(ResourceStrings.lookup(""));
            sb.append(ResourceStrings.lookup(""));
            sb.append(ValueConverter.toBase64String(parameters.Exponent));
            sb.append(ResourceStrings.lookup(""));
            // Private output checks D first and then all five of P, Q, DP, DQ and InverseQ. A
            // missing D gives ArgumentNullException, and any other missing part gives
            // CryptographicException. In either case the partly built text is discarded.
            if (includePrivateParameters)
            {
                if (parameters.D == null)
                {
                    String message = ExceptionMessages.get(ResourceStrings.lookup(""));
                    throw new ArgumentNullException(ResourceStrings.lookup(""), message);
                }
                if (parameters.P == null || parameters.Q == null || parameters.DP == null || parameters.DQ == null || parameters.InverseQ == null)
                {
                    String message = ExceptionMessages.get(ResourceStrings.lookup(""));
                    throw new CryptographicException(message);
                }
                // Private components are written in the order P, Q, DP, DQ, InverseQ, D.
                sb.append(ResourceStrings.lookup(""));
                sb.append(ValueConverter.toBase64String(parameters.P));
                sb.append(ResourceStrings.lookup(""));
                sb.append(ResourceStrings.lookup(""));
                sb.append(ValueConverter.toBase64String(parameters.Q));
                sb.append(ResourceStrings.lookup(""));
                sb.append(ResourceStrings.lookup(""));
                sb.append(ValueConverter.toBase64String(parameters.DP));
                sb.append(ResourceStrings.lookup(""));
                sb.append(ResourceStrings.lookup(""));
                sb.append(ValueConverter.toBase64String(parameters.DQ));
                sb.append(ResourceStrings.lookup(""));
                sb.append(ResourceStrings.lookup(""));
                sb.append(ValueConverter.toBase64String(parameters.InverseQ));
                sb.append(ResourceStrings.lookup(""));
                sb.append(ResourceStrings.lookup(""));
                sb.append(ValueConverter.toBase64String(parameters.D));
                sb.append(ResourceStrings.lookup(""));
            }
            sb.append(ResourceStrings.lookup(""));
        }
        catch (RuntimeException e)
        {
            // Failures are rethrown unchanged after the copy is cleared.
            clearParameters(parameters.copy());
            throw e;
        }

        return sb.toString();
    }
}
