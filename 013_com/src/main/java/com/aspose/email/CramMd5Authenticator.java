/*
 * Answers a challenge-response login with an HMAC. The Base64 challenge is decoded, then keyed
 * with the password through inner and outer pads over a 64-byte block, using the hash from
 * HashAlgorithm.create(). The digest is rendered as lowercase hex. The reply is the Base64 of the
 * user name, a space and that hex. A second form for logging puts a separator in place of the hex
 * unless credential logging is switched on.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.crypto.HashAlgorithm;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.NetworkCredential;

/**
 *     The CramMd5 authenticator class.
 */
class CramMd5Authenticator extends AuthenticatorBase {
    @Override
    public MessageFlag getConnection() {
        return MessageFlag.Flag32;
    }

    /**
     * Authenticates user with given credential.
     *
     * @param challenge  String returned from server  during log-in.
     * @param credential The authentication credential.
     * @param clientKey  Additional data, not used here.
     * @return Authorization string if authentication was success.
     */
    @Override
    public NamedValue3 login(String challenge, NetworkCredential credential, Object clientKey) {
        HashAlgorithm hash = null;
        try {
            // A null challenge becomes empty, so the checks below need no null tests.
            challenge = challenge != null ? challenge : "";
            if (StringHelper.startsWith(challenge, "+ ")) {
                challenge = StringHelper.substring(challenge, 0, 2);
            }

            // An empty or whitespace-only challenge stops here with an empty, unsuccessful result,
            // before any hash object is created.
            if (StringHelper.trim(challenge != null ? challenge : "").length() == 0) {
                return new NamedValue3("", false);
            }

            hash = HashAlgorithm.create();
            byte[] decodedBytes = ByteStringConverter.fromBase64ToBytes(challenge);

            String login = credential.getUserName();
            int blockSize = 64, innerPad = 0x36, outerPad = 0x5C;

            byte[] k = Encodings.getDefault().encode(credential.getPassword());
            // Keys longer than the 64-byte block are hashed down first. Shorter keys end up
            // zero-padded, because the new pad arrays start as zeros.
            if (k.length > blockSize) k = hash.hash(k);

            byte[] inner = new byte[blockSize];
            byte[] outer = new byte[blockSize];


            Array.copy(Array.boxing(k), 0, Array.boxing(inner), 0, k.length);
            Array.copy(Array.boxing(k), 0, Array.boxing(outer), 0, k.length);

            // The XOR runs over the whole block, so bytes past the key become 0x36 and 0x5C
            // themselves. Example: key byte 0x61 gives 0x57 in the inner pad and 0x3D in the outer
            // pad.
            for (int i = 0; i < blockSize; i++) {
                inner[i] ^= (byte) innerPad;
                outer[i] ^= (byte) outerPad;
            }

            byte[] digest = new byte[inner.length + decodedBytes.length];
            Array.copy(Array.boxing(inner), 0, Array.boxing(digest), 0, inner.length);
            Array.copy(Array.boxing(decodedBytes), 0, Array.boxing(digest), inner.length, decodedBytes.length);
            // The inner hash covers the inner pad followed by the decoded challenge bytes.
            digest = hash.hash(digest);

            byte[] finalDigest = new byte[outer.length + digest.length];
            Array.copy(Array.boxing(outer), 0, Array.boxing(finalDigest), 0, outer.length);
            Array.copy(Array.boxing(digest), 0, Array.boxing(finalDigest), outer.length, digest.length);
            // The outer hash covers the outer pad followed by the inner digest, giving the final
            // keyed value.
            finalDigest = hash.hash(finalDigest);

            // Removing the dashes and lowering the case turns a form such as 0A-1B into 0a1b.
            String response = BitConverter.toString(finalDigest);
            response = StringHelper.replace(response, "-", StringHelper.EMPTY_STRING);
            response = StringHelper.toLowerCase(response);

            String returnValue = ByteStringConverter.toBase64(
                    Encodings.getDefault().encode(StringHelper.concat(new String[]{login, " ", response.toString()})));
            String returnValueLog = ByteStringConverter.toBase64(
                    Encodings.getDefault().encode(StringHelper.concat(new String[]{login, " ", Formatter.separator})));
            // The logged form carries the real response only when this static switch is on.
            if (EmailClient.showCredentialsInLog) {
                returnValueLog = returnValue;
            }
            return new NamedValue3(returnValue, true, returnValueLog);
        } finally {
            // The hash is disposed even when decoding or hashing throws.
            if (hash != null) hash.dispose();
        }
    }
}
