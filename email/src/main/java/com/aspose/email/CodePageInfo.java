/*
 * Describes one code page from the registry in CodePageTables2 and loads its encoding lazily. The
 * static lookups find an entry by number or name, fill a one-element array as an out parameter and
 * return whether it was found; the throwing variants wrap them. tryLoadEncoding builds the
 * encoding on first use and caches it in the encoding field. After a failed attempt canLoad turns
 * false, so later calls return false without retrying.
 */
package com.aspose.email;

import com.aspose.email.internal.text.DecoderFallback;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.ms.System.StringComparison;

class CodePageInfo
{
    private final int codePage;
    private CultureCodePage encodingData;
    private boolean useFallback;
    private String displayName;
    private boolean resolved;
    private String webName;
    private boolean canLoad;
    private Encodings encoding;
    
    CodePageInfo(int codePage, String displayName)
    {
        super();
        this.codePage = codePage;
        this.displayName = displayName;
        this.encodingData = null;
        this.useFallback = false;
        this.canLoad = true;
    }
    
    /**
     * Triggers and caches a load attempt. The array only receives the result, which is returned as
     * a boolean.
     */
    final boolean loadEncoding()
    {
    	Encodings[] encoding = new Encodings[1];
        encoding[0] = null;

        return tryLoadEncoding(encoding);
    }
    
    /**
     * Throws ErrorCodeException for a number not in the registry; otherwise returns its entry.
     */
    public static CodePageInfo getCodePageInfo(int codepage)
    {
    	CodePageInfo[] info = new CodePageInfo[1];

        info[0] = null;
        boolean isCodePageExists = tryGetCodePageInfo(codepage, info);
        
        if(!isCodePageExists)
        {
            throw new ErrorCodeException(codepage);
        }
        else
        {
            return info[0];
        }
    }
    
    /**
     * Throws EncodingNotSupportedException with the number and display name when the encoding
     * cannot be built, whether now or on an earlier attempt.
     */
    public final Encodings getEncoding()
    {
    	Encodings[] encodings = new Encodings[1];
        encodings[0] = null;

        boolean isCodePageExists = tryLoadEncoding(encodings);

        if (!isCodePageExists)
        {
            throw new EncodingNotSupportedException(codePage, displayName);
        }

        return encodings[0];
    }
    
    public static Encodings getEncodingFor(int codepage)
    {
    	return getCodePageInfo(codepage).getEncoding();
    }
    
    final void setEncodingData(CultureCodePage encoding)
    {
        this.encodingData = encoding;
    }

    final void setWebName(String webName)
    {
        this.webName = webName;
    }
    
    final void setUseFallback (boolean useFallback)
    {
        this.useFallback = useFallback;
    }
    
    final void markResolved()
    {
        this.resolved = true;
    }
    
    public static boolean tryGetCodePageInfo(int codepage, CodePageInfo[] info)
    {
    	return CodePageTables2.registry.charsetsById.tryGetValue(codepage, info);
    }
    
    public static boolean tryGetCodePageInfoByName(String codepageName, CodePageInfo[] info)
    {
        if (codepageName == null)
        {
            info[0] = null;
            return false;
        }

        // An exact match in the name table wins. Only when there is none is the name parsed as
        // digits.
        if (CodePageTables2.registry.charsetsByName.tryGetValue(codepageName, info))
        {
            return true;
        }
        
    	if (!StringExtensions.startsWith(codepageName, "", StringComparison.OrdinalIgnoreCase))
        {
            return false;
        }
        else
        {
            // Parse the numeric code page that follows the two-character prefix
            int num = 0;
            
            // Every character from index 2 on must be a decimal digit, and the value must stay
            // below 65536. For example, 1252 after the first two characters gives 1252, while
            // 70000 fails once the running value reaches 70000.
            for (int i = 2; i < codepageName.length(); i++)
            {
                if (codepageName.charAt(i) < 0x30 || codepageName.charAt(i) > 0x39)
                {
                    return false;
                }

                num = num * 10 + (codepageName.charAt(i) - 0x30);

                if (num >= 0x10000)
                {
                    return false;
                }
            }

            // A name of two characters or fewer, or one whose digits are all zero, gives 0 and no
            // match.
            if (num == 0)
            {
                return false;
            }

            return tryGetCodePageInfo(num, info);
        }
    }
    
    public final boolean tryLoadEncoding(Encodings[] encoding)
    {
        // Runs only while nothing is cached and no earlier attempt has failed, so a code page that
        // fails is attempted only once.
        if (this.encoding == null && this.canLoad)
        {
            try
            {
                // 20127 gets a replacement encoder and a replacement decoder fallback, 28591 and
                // 28599 get a CombinedEncoding, and every other number gets the helper's encoding.
                if(codePage== 20127)
                {
                	this.encoding = EncodingHelper.createEncoding(this.codePage,new CharReplacementEncoder(),DecoderFallback.getReplacementFallback());
                }
                else if (codePage != 28591 && codePage != 28599)
                {
                    this.encoding = EncodingHelper.getEncodingByCodePage(this.codePage);
                }
                else
                {
                    this.encoding = new CombinedEncoding(this.codePage);
                }
            }
            catch (ArgumentException ex)
            {
                this.encoding = null;
            }
            catch (UnsupportedOperationException uoe)
            {
            	this.encoding = null;
            }
            
            // Clearing canLoad here makes isAvailable and later loads return false at once.
            if (this.encoding == null)
            {
                this.canLoad = false;
            }
        }
        
        // The cached value, possibly null, is passed back through the array either way.
        encoding[0] = this.encoding;
       
        return encoding[0] != null;
    }
    
    /**
     * Unknown numbers clear the out slot and return false; known ones defer to the entry's cached
     * load.
     */
    public static boolean tryGetEncoding(int codepage, Encodings[] encoding)
    {
    	CodePageInfo[] info = new CodePageInfo[1];

        info[0] = null;
        boolean isCodePageExists = tryGetCodePageInfo(codepage, info);

        if (!isCodePageExists)
        {
        	encoding[0] = null;
            return false;
        }
        else
        {
            return info[0].tryLoadEncoding(encoding);
        }
    }
    
    public static boolean tryGetEncodingByName(String codepageName, Encodings[] encoding)
    {
    	CodePageInfo[] info = new CodePageInfo[1];

        info[0] = null;
        boolean isCodePageExists = tryGetCodePageInfoByName(codepageName, info);

        if (!isCodePageExists)
        {
        	encoding[0] = null;
            return false;
        }
        else
        {
            return info[0].tryLoadEncoding(encoding);
        }
    	
    }

    public final int getCodePage()
    {
        return codePage;
    }
    
    public final CultureCodePage getEncodingData()
    {
        return this.encodingData;
    }
    
    /**
     * Returns false once a load has failed; otherwise it tries to load now, so the first call may
     * build the encoding.
     */
    public final boolean isAvailable()
    {
        if (!this.canLoad)
        {
            return false;
        }
        
        if (this.encoding == null)
        {
            return this.loadEncoding();
        }
        else
        {
            return true;
        }
    }
    
    public final boolean isUseFallback()
    {
        return useFallback;
    }
    
    public final String getDisplayName()
    {
        return this.displayName;
    }
}
