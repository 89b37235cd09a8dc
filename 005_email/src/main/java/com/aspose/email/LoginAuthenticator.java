package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.ValueConverter;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.Hashtable;

/** 
 Represents the LOGIN authentication method.
*/
class LoginAuthenticator extends Authenticator
{
    /** 
     Creates the authentication response.

     @param token The id token.
     @param credential The credential.
     @param log Not used by this authenticator.
     @return The partial param value.
    */
    @Override
    public ParamValue createAuthResponse(String token, NetworkCredential credential, Object log)
    {
        synchronized (lock)
        {
            String userName = credential.getUserName();
            String d = credential.getDomain();

            if (!StringHelper.isNullOrEmpty(d))
            {
                userName = StringHelper.concat(new String[] {d, "\\", userName});
            }

            String base64Command = ValueConverter.toBase64(AsciiEncoder.getInstance().encode(StringHelper.concat(new String[] {"", userName, "", credential.getPassword()})));
            String base64Babble = ValueConverter.toBase64(AsciiEncoder.getInstance().encode(StringHelper.concat(new String[] {"", userName, "", Formatter.emptyDefault})));
            return new ParamValue(base64Command, true, base64Babble);
        }
    }

    private final Hashtable lock = new Hashtable();

    /** 
     Gets the method name.
    */
    @Override
    public String getMechanismName()
    {
        return ImapCommandConstants.LOGIN;
    }

    /** 
     Gets a value indicating whether supports initial response.

     <c>true</c> if supports initial response; otherwise, <c>false</c>.
    */
    @Override
    public boolean supportsInitialResponse()
    {
        return true;
    }
}
