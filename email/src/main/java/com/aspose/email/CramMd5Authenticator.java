/*
 * Answers a CRAM-MD5 style challenge. The base64 challenge, with any leading '+ ' removed, goes
 * through HMAC-MD5 keyed by the password. The reply is base64 of the user name, a space and the
 * digest in lowercase hex. A blank challenge gets an empty reply flagged false instead. The result
 * also carries a log text in which the digest is replaced by Formatter.emptyText, unless
 * EmailClient.showCredentialsInLog is set.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64Util;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.u.Md5;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.NetworkCredential;

class CramMd5Authenticator extends AbstractAuthMethod {
    @Override
    public AuthResult buildCredential(String challenge, NetworkCredential credential, Object context) {
        String safeChallenge = challenge != null ? challenge : "";
        // The prefix check runs on a null-safe copy; when it matches, challenge is non-null, so
        // the remove is reached only then.
        if (StringHelper.startsWith(safeChallenge, "+ ")) {
            challenge = StringHelper.remove(challenge, 0, 2);
        }
        String nonEmptyChallenge = challenge != null ? challenge : "";
        // Empty or all-blank challenge: nothing to sign, so the reply is empty and marked false.
        if (StringHelper.trim(nonEmptyChallenge).length() == 0) {
            return new AuthResult("", false);
        }
        Md5 hmac = Md5.create();
        try {
            byte[] challengeBytes = Base64Util.fromBase64(challenge);
            String userName = credential.getUserName();

            int BLOCK_SIZE = 64;
            int INNER_PAD = 0x36;
            int OUTER_PAD = 0x5c;

            byte[] key = TextEncoding.getEncoding().getBytes(credential.getPassword());
            // Keys longer than the 64-byte block are replaced by their MD5 hash, as HMAC requires.
            // Shorter keys end up zero-padded because the new arrays start as zeros, so past the
            // key the XOR leaves plain pad bytes.
            if (key.length > BLOCK_SIZE)
                key = hmac.computeHash(key);

            // keyed hash of the challenge with inner and outer padded password keys
            byte[] innerPaddedKey = new byte[BLOCK_SIZE];
            byte[] outerPaddedKey = new byte[BLOCK_SIZE];
            Array.copy(Array.boxing(key), 0, Array.boxing(innerPaddedKey), 0, key.length);
            Array.copy(Array.boxing(key), 0, Array.boxing(outerPaddedKey), 0, key.length);
            for (int i = 0; i < BLOCK_SIZE; i++) {
                innerPaddedKey[i] ^= INNER_PAD;
                outerPaddedKey[i] ^= OUTER_PAD;
            }

            byte[] merged = new byte[innerPaddedKey.length + challengeBytes.length];
            Array.copy(Array.boxing(innerPaddedKey), 0, Array.boxing(merged), 0, innerPaddedKey.length);
            Array.copy(Array.boxing(challengeBytes), 0, Array.boxing(merged), innerPaddedKey.length, challengeBytes.length);
            // Inner hash: MD5 over the inner padded key followed by the challenge bytes. The outer
            // hash below covers the outer padded key followed by this 16-byte result.
            byte[] hash = hmac.computeHash(merged);
            merged = new byte[outerPaddedKey.length + hash.length];
            Array.copy(Array.boxing(outerPaddedKey), 0, Array.boxing(merged), 0, outerPaddedKey.length);
            Array.copy(Array.boxing(hash), 0, Array.boxing(merged), outerPaddedKey.length, hash.length);
            hash = hmac.computeHash(merged);

            // BitConverter gives hex pairs joined by '-'; dropping the dashes and lowering the
            // case turns the 16 digest bytes into 32 hex digits. For example, user bob replies
            // with base64 of 'bob ' plus those digits.
            String code = StringHelper.toLowerInvariant(StringHelper.replace(BitConverter.toString(hash), "-", StringHelper.Empty));
            String auth = Base64Util.toBase64(TextEncoding.getEncoding().getBytes(StringHelper.concat(new String[] {userName, " ", code.toString()})));
            String showAuth = Base64Util.toBase64(TextEncoding.getEncoding().getBytes(StringHelper.concat(new String[] {userName, " ", Formatter.emptyText})));
            showAuth = EmailClient.showCredentialsInLog ? auth : showAuth;
            return new AuthResult(auth, true, showAuth);
        } finally {
            // The hasher is disposed on every path, including a failing base64 decode.
            if (hmac != null)
                hmac.dispose();
        }
    }

    @Override
    public FileAttributeFlag getAuthFlag() {
        return FileAttributeFlag.archive;
    }
}
