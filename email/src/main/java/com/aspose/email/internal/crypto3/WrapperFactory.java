/*
 * Turns an algorithm name or a key-wrap OID into a Wrapper. createWrapper upper-cases the input
 * and replaces it with its oidAliases entry when there is one. It then parses the result into a
 * code from 0 to 7 that picks an engine. Input that does not resolve falls back to a cipher found
 * by AlgorithmLookup, wrapped in a WrapperAdapter, and that lookup gets the original, not the
 * upper-cased, text. The static block fills oidAliases when the class loads, before createWrapper
 * can run.
 */
package com.aspose.email.internal.crypto3;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.util.CollectionFactory;
import com.aspose.email.internal.util.EnumResolver;
import com.aspose.email.internal.types.BitHelper;
import com.aspose.email.system.collections.IDictionary;
import com.aspose.email.system.exceptions.ArgumentException;

import org.bouncycastle.asn1.kisa.KISAObjectIdentifiers;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.ntt.NTTObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.crypto.Wrapper;
import org.bouncycastle.crypto.engines.AESFastEngine;
import org.bouncycastle.crypto.engines.AESWrapEngine;
import org.bouncycastle.crypto.engines.CamelliaEngine;
import org.bouncycastle.crypto.engines.CamelliaWrapEngine;
import org.bouncycastle.crypto.engines.DESedeEngine;
import org.bouncycastle.crypto.engines.DESedeWrapEngine;
import org.bouncycastle.crypto.engines.RC2WrapEngine;
import org.bouncycastle.crypto.engines.RFC3211WrapEngine;
import org.bouncycastle.crypto.engines.SEEDWrapEngine;

public final class WrapperFactory {
    /**
     * Maps dotted OID strings to algorithm names; it is written only in the static block and read
     * by createWrapper.
     */
    private static final IDictionary oidAliases = CollectionFactory.createDictionary();

    public static Wrapper createWrapper(String algorithm) {
        // The invariant culture keeps the result independent of the default locale, so for example
        // a Turkish locale cannot turn i into a dotted capital.
        String normalized = StringUtil.toUpperWithCulture(algorithm, CultureInfo.getInvariant());

        // OID keys hold only digits and dots, which upper-casing leaves unchanged, so an OID still
        // finds its entry; any other name misses and is parsed as given.
        String alias = (String) oidAliases.get_Item((normalized));
        if (alias == null) {
            alias = normalized;
        }
        try {
            // Codes 0 to 4 give the dedicated wrap engines, while 5 to 7 put a DESede, AES or
            // Camellia block cipher inside the RFC 3211 scheme. An ArgumentException from parse is
            // caught, and it leads to the same fallback as a code outside that range.
            switch ((int) EnumResolver.parse(BitHelper.typeToken(WrapAlgorithm.class), alias)) {
                case 0:
                    return new AESWrapEngine();
                case 1:
                    return new CamelliaWrapEngine();
                case 2:
                    return new DESedeWrapEngine();
                case 3:
                    return new RC2WrapEngine();
                case 4:
                    return new SEEDWrapEngine();
                case 5:
                    return new RFC3211WrapEngine(new DESedeEngine());
                case 6:
                    return new RFC3211WrapEngine(new AESFastEngine());
                case 7: {
                    return new RFC3211WrapEngine(new CamelliaEngine());
                }
                default:
                    break;
            }
        } catch (ArgumentException e) {
        }

        // Fall back to a general cipher wrapped as a key wrapper
        RsaCipher cipher = new RsaCipher(AlgorithmLookup.find(algorithm));
        if (cipher != null) {
            return new WrapperAdapter(cipher);
        }

        throw new CipherException(StringUtil.concatAll(new String[]{MessageCodec.decode(""), algorithm, MessageCodec.decode("")}));
    }

    static {
        // Keys are the dotted strings of the Bouncy Castle identifiers, and the names are decoded
        // with the static initializer as the calling frame.
        oidAliases.set_Item((NISTObjectIdentifiers.id_aes128_wrap.getId()), (StringCodec.decodeString("")));
        oidAliases.set_Item((NISTObjectIdentifiers.id_aes192_wrap.getId()), (StringCodec.decodeString("")));
        oidAliases.set_Item((NISTObjectIdentifiers.id_aes256_wrap.getId()), (StringCodec.decodeString("")));
        oidAliases.set_Item((NTTObjectIdentifiers.id_camellia128_wrap.getId()), (StringCodec.decodeString("")));
        oidAliases.set_Item((NTTObjectIdentifiers.id_camellia192_wrap.getId()), (StringCodec.decodeString("")));
        oidAliases.set_Item((NTTObjectIdentifiers.id_camellia256_wrap.getId()), (StringCodec.decodeString("")));
        oidAliases.set_Item((PKCSObjectIdentifiers.id_alg_CMS3DESwrap.getId()), (StringCodec.decodeString("")));
        oidAliases.set_Item((PKCSObjectIdentifiers.id_alg_CMSRC2wrap.getId()), (StringCodec.decodeString("")));
        oidAliases.set_Item((KISAObjectIdentifiers.id_npki_app_cmsSeed_wrap.getId()), (StringCodec.decodeString("")));
    }
}
