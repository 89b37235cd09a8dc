package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.af.d;
import com.belvovio.parser.internal.c.a.e.i.af.f;
import com.belvovio.parser.internal.collections.generic.k;

/**
 * The Class TokenCounter.
 */
class TokenCounter
{
    
    public static final String DELIMITER = StringDecoder.decode(new byte[] {});
    
    public final k<String, Integer> getCounts()
    {
        return counts;
    }
    
    private final k<String, Integer> counts = new k<String, Integer>();
    
    public TokenCounter()
    {
    }
    
    /**
     * Counts the first group of every pattern match in the given text.
     * In limited mode counting stops once 3000 distinct tokens are known.
     *
     * @param s the text to scan
     */
    public final void countTokens(String s)
    {
        int limit = UsageLimits.getMode()==0 ? 1 : 0;
        d tokenizer = new f(DELIMITER, 0).jx(s);
        while (tokenizer.d())
        {
            increment(tokenizer.aVr().qV(1).c());
            if (limit!=0 && counts.size() >= 3000)
                break;
            tokenizer = tokenizer.aVs();
        }
    }
    
    /**
     * Increments the count of the given token.
     *
     * @param s the token
     */
    private void increment(String s)
    {
        if (!counts.containsKey(s))
            counts.addItem(s, 1);
        else
            counts.set_Item(s, counts.get_Item(s) + 1);
    }
}
