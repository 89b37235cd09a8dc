/*
 * A credential validator that answers a login challenge sequence from credentials cached per tag.
 * On the first create call for a tag, it stores the credential and returns the user name as Base64
 * UTF-8, with the domain and a backslash in front when a domain is set. Later calls decode and
 * normalize the challenge. A known prompt returns the user name again. Any other prompt returns
 * the password and drops the tag from the cache. All of this runs under a lock on the entries
 * table.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Convert;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.Helper;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.exceptions.FormatException;

class CredentialCache extends NullCredentialValidator
{
    /**
     * Maps each caller's tag to the credential stored on its first create call.
     */
    private final Hashtable entries = new Hashtable();

    @Override
    public AuthResult create(String challenge, NetworkCredential credential, Object tag)
    {
        synchronized (entries)
        {
            NetworkCredential cachedCredential = 
                Helper.asType(entries.get_Item(tag), NetworkCredential.class);

            // if nothing's stored in the cache
            // add the current credentials
            if (cachedCredential == null)
            {
                // With no cached entry and no credential there is nothing to answer, so null is
                // returned and nothing is stored.
                if (credential == null)
                    return null;

                // add initial login entry to cache
                entries.set_Item(tag, credential);
                String name = credential.getUserName();
                String domain = credential.getDomain();
                // Example: domain D and user U give the name D\U; an empty or null domain leaves U
                // alone.
                if (!StringHelper.isNullOrEmpty(domain))
                    name = StringHelper.concat(new String[]{domain, "\\", name});

                // return initial login value
                return new AuthResult(Convert.toBase64String(TextEncoding.getUTF8().getBytes(name)), false);
            }

            // if we have a challenge from remote and we had a previously
            // stored credentials, we might be here after a failed authentication
            // or a independent call of this function
            // so just lookup the command type and return the stored pair
            String decodedChallenge = challenge;
            try
            {
                // A challenge that is not valid Base64 is kept as received, because the
                // FormatException is ignored.
                decodedChallenge = !StringHelper.isNullOrEmpty(challenge) ? TextEncoding.getASCII().getString(Convert.fromBase64String(challenge)) : challenge;
            }
            catch (FormatException ignored)
            {
            }

            // Colons and quotes are stripped, and the text is trimmed and lowered, so prompts
            // differing only in that punctuation, padding or case reach the same lookup key.
            decodedChallenge = StringHelper.replace(decodedChallenge, ":", "");
            decodedChallenge = StringHelper.replace(decodedChallenge, "\"", "");
            decodedChallenge = StringHelper.trim(decodedChallenge);
            String command = StringHelper.toLower(decodedChallenge);
            switch (commandMap.getIndex(command))
            {
                // A challenge not found in commandMap is treated as the last step: the tag is
                // removed, so the next call starts the sequence over, and the password is
                // returned.
                default:
                {
                    entries.removeItem(tag);
                    return new AuthResult(Convert.toBase64String(TextEncoding.getUTF8().getBytes(cachedCredential.getPassword())), true, Formatter.emptyText);
                }

                // Index 0, the only name in commandMap, returns the user name again and keeps the
                // entry cached.
                case 0:
                {
                    return new AuthResult(Convert.toBase64String(TextEncoding.getUTF8().getBytes(cachedCredential.getUserName())), true);
                }
            }
        }
    }

    @Override
    public boolean accepts(NetworkCredential credential)
    {
        if (!super.accepts(credential))
            return false;

        // OAuth credentials are refused even when the base validator accepts them.
        if (Helper.isInstance(credential, OAuthNetworkCredential.class))
            return false;

        return true;
    }

    @Override
    public String getName()
    {
        return ConstantStrings2.constantSix;
    }

    private static final KeywordLookup commandMap = new KeywordLookup(StringDecoder.decode(new byte []{}));
}
