/*
 * Produces base64 replies for a login that runs across several calls, keyed by the log object. A
 * blank challenge with no stored credential stores the passed credential under log and replies
 * with the base64 user name, prefixed "domain\" when a domain is set. The next blank challenge for
 * the same key removes that entry and replies with the base64 password. A non-blank challenge is
 * base64-decoded to text and looked up in commandKeywords: entries 0 to 3 get the user name, 4 and
 * 5 the password, and anything else throws ImapException.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.ValueConverter;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.Hashtable;

/** 
 Authenticator that answers the server with the Base64 encoded user name and password.
*/
class NtlmAuthenticator extends Authenticator
{
    /** 
     Creates the authentication response.

     @param token The id token.
     @param credential The credential.
     @param log The key under which the credential is remembered between calls.
     @return The partial param value.
    */
    @Override
    public ParamValue createAuthResponse(String token, NetworkCredential credential, Object log)
    {
        String requestId = null;
        if (!StringHelper.isNullOrEmpty(token))
        {
            // A leading '+' and the whitespace after it are removed before base64 decoding.
            if (token.charAt(0) == '+')
            {
                token = StringHelper.trim(StringHelper.remove(token, 0, 1));
            }
            byte[] buffer = ValueConverter.fromBase64(token);
            requestId = AsciiEncoder.getInstance().decode(buffer);
        }

        // The credentials table is shared by every call on this instance. The lock keeps the
        // store-then-remove sequence for one key from interleaving with other calls.
        synchronized (credentials)
        {
            if (StringHelper.isNullOrEmpty(requestId))
            {
                // A null result means nothing usable is stored under this key, so this is the
                // first step of the exchange.
                NetworkCredential lastCredential = TypeCast.cast(credentials.get_Item(log), NetworkCredential.class);
                if (lastCredential != null)
                {
                    // Removed before replying, so a third blank challenge for the same key starts
                    // the exchange again.
                    credentials.removeItem(log);
                    byte[] buffer = AsciiEncoder.getInstance().encode(lastCredential.getPassword());
                    String response = ValueConverter.toBase64(buffer);
                    return new ParamValue(response, true);
                }

                // Without a stored or supplied credential there is no reply, and the caller
                // receives null.
                if (credential == null)
                {
                    return null;
                }

                credentials.set_Item(log, credential);

                String userName = credential.getUserName();
                String d = credential.getDomain();

                if (!StringHelper.isNullOrEmpty(d))
                {
                    userName = StringHelper.concat(new String[] {d, "\\", userName});
                }

                byte[] buffer = AsciiEncoder.getInstance().encode(userName);
                String response = ValueConverter.toBase64(buffer);

                return new ParamValue(response, false, response);
            }
            else
            {
                ParamValue paramValue;
                // Quotes are removed and the text is trimmed and normalised before the lookup, so
                // a quoted challenge and a bare challenge select the same case.
                switch (commandKeywords.indexOf(StringHelper.normalize(StringHelper.trim(StringHelper.replace(StringHelper.replace(requestId, "\"", ""), "", "")))))
                {
                    case 0:
                    case 1:
                    case 2:
                    case 3:

                        // This branch uses the credential passed in this call, not the one stored
                        // in the table.
                        String userName = credential.getUserName();
                        String d = credential.getDomain();

                        if (!StringHelper.isNullOrEmpty(d))
                        {
                            userName = StringHelper.concat(new String[] {d, "\\", userName});
                        }

                        byte[] buffer = AsciiEncoder.getInstance().encode(userName);
                        String response = ValueConverter.toBase64(buffer);

                        return new ParamValue(response, false, response);

                    case 4:
                    case 5:

                        byte[] bufferPassword = AsciiEncoder.getInstance().encode(credential.getPassword());
                        String command = ValueConverter.toBase64(bufferPassword);

                        // The third value is the base64 form of Formatter.emptyDefault, paired
                        // with the password reply.
                        byte[] bufferCode = AsciiEncoder.getInstance().encode(Formatter.emptyDefault);
                        String code = ValueConverter.toBase64(bufferCode);

                        paramValue = new ParamValue(command, true, code);

                        break;
                    default:
                        throw new ImapException("Unknown value: {0}", requestId);
                }

                return paramValue;
            }
        }
    }

    private final Hashtable credentials = new Hashtable();

    /** 
     Gets the mechanism name.
     The mechanism name.
    */
    @Override
    public String getMechanismName()
    {
        return ImapCommandConstants.NTLM;
    }

    /**
     * The position of each entry selects the reply. Positions 0 to 3 answer with the user name and
     * 4 to 5 with the password, so the order must stay in step with the switch.
     */
    private static final CategoryMapper commandKeywords = new CategoryMapper(
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}));
}
