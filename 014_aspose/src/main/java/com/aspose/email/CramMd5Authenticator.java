/*
 * Computes a challenge-response login reply. It strips a leading continuation marker from the
 * server challenge, decodes the challenge, and runs the standard HMAC construction over it with
 * MD5, keyed by the UTF-8 password. The reply is the user name, a space and the lowercase digest
 * text, encoded by HexParser. A separate log form hides the digest unless credential logging is
 * enabled. No state is kept between calls.
 */
package com.aspose.email;

import com.aspose.email.internal.core.HexParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.crypto.Md5Hasher;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.NetworkCredential;

/// Authenticates user via CRAM method.
class CramMd5Authenticator extends AuthMechanismBase
{
    /// Creates response credentials data.
    /// 
    /// <param name="challenge">Authentication challenge received from server.</param>
    /// <param name="cred">Credentials object to use.</param>
    /// <param name="context">Context object to use for authentication.</param>
    /// <returns>Returns results of authentication with prepared response data.</returns>
    @Override
    public AuthResult createRequest(String challenge, NetworkCredential cred, Object context)
    {
        // A null challenge is treated as empty for the prefix check.
        String cmd = (challenge != null) ? challenge : "";
        if (StringHelper.startsWith(cmd, "+ "))
        {
            // The two-character "+ " prefix is dropped so that only the challenge payload is
            // decoded.
            challenge = StringHelper.remove(challenge, 0, 2);
        }

        String chunk = (challenge != null) ? challenge : "";
        // A blank challenge gives a failed result with an empty response, before any hashing.
        if (StringHelper.trim(chunk).length() == 0)
        {
            return new AuthResult("", false);
        }

        Md5Hasher hashProvider = Md5Hasher.create();
        // The finally block disposes the hasher on every exit, including exceptions thrown while
        // decoding.
        try
        {
            byte[] challengeBytes = HexParser.decode(challenge);

            String user = cred.getUserName();
            byte[] md5 = null;
            byte[] key = Encoding.getUTF8().getBytes(cred.getPassword());

			// 64 bytes is the block size the key is padded to; ipad and opad are the inner and
			// outer pad bytes XORed into it.
			int mdSize = 64;
            byte ipad = (byte)0x36;
            byte opad = (byte)0x5C;
            // keys longer than the block size are hashed first
            byte[] hashedkey = key.length > mdSize ? hashProvider.computeHash(key) : null;
            // New arrays are zero-filled, so after the key is copied in, the loop below turns the
            // untouched tail into pure pad bytes: a 6-byte password leaves ipadkey bytes 6 to 63
            // equal to 0x36.
            byte[] ipadkey = new byte[mdSize];
            byte[] opadkey = new byte[mdSize];
            // The copy uses the hashed key when one was made, because a raw key over 64 bytes
            // would not fit the pad arrays.
            Array.copy(Array.boxing(hashedkey != null ? hashedkey : key), 0, Array.boxing(ipadkey), 0, hashedkey != null ? hashedkey.length : key.length);
            Array.copy(Array.boxing(hashedkey != null ? hashedkey : key), 0, Array.boxing(opadkey), 0, hashedkey != null ? hashedkey.length : key.length);

            for (int i = 0; i < mdSize; i++)
            {
                ipadkey[i] ^= ipad;
                opadkey[i] ^= opad;
            }
            
            // Inner hash over ipadkey followed by the challenge bytes: 64 + n bytes in, one digest
            // out.
            byte[] digest1 = new byte[ipadkey.length + challengeBytes.length];
            Array.copy(Array.boxing(ipadkey), 0, Array.boxing(digest1), 0, ipadkey.length);
            Array.copy(Array.boxing(challengeBytes), 0, Array.boxing(digest1), ipadkey.length, challengeBytes.length);
            digest1 = hashProvider.computeHash(digest1);
            // Outer hash over opadkey followed by the inner digest gives the final value that is
            // sent.
            byte[] digest2 = new byte[opadkey.length + digest1.length];
            Array.copy(Array.boxing(opadkey), 0, Array.boxing(digest2), 0, opadkey.length);
            Array.copy(Array.boxing(digest1), 0, Array.boxing(digest2), opadkey.length, digest1.length);
            md5 = hashProvider.computeHash(digest2);

            // Hyphens between byte pairs are removed and the text is lowercased to form the digest
            // part of the reply.
            String digestString = StringHelper.toLowerCase(StringHelper.replace(BitConverter.toString(md5), "-", StringHelper.Empty));
            
            String rsp = StringHelper.concat(new String[]{ user , " ", digestString.toString() });
            // The log form puts Formatter.emptyText where the digest would be; the next line uses
            // it unless showCredentialsInLog is set.
            String logRsp = StringHelper.concat(new String[]{ user , " " , Formatter.emptyText });
            logRsp = EmailClient.showCredentialsInLog ? HexParser.encode(Encoding.getUTF8().getBytes(rsp)) : HexParser.encode(Encoding.getUTF8().getBytes(logRsp));
            // Unlike the blank-challenge case, the result carries true together with the separate
            // log text.
            return new AuthResult(HexParser.encode(Encoding.getUTF8().getBytes(rsp)), true, logRsp);
        }
        finally
        {
            if (hashProvider != null)
                hashProvider.dispose();
        }
    }
    
    /// Gets response code for this AUTH mechanism.
    @Override
    public MessageFlag getConnection()
    {
        return MessageFlag.flag32;
    }
}
