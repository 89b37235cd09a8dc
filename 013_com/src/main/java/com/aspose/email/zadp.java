/*
 * Sits between a caller and a zkn writer and sends integer, character-range, string, markup and
 * single-char writes either straight to the writer or, while buffering is on, into a list of za
 * tokens. When passThrough is false, markup equal to a zbpb.a string turns buffering on and off.
 * Turning it off replays the buffered tokens in order to the writer and clears the list. If a
 * markup starting with a zbpb.a string was seen in that section, the list is first rewritten: each
 * such token is removed and a pair of markup tokens is inserted around the text or tag that
 * follows it. e() flushes what is still buffered and then calls the writer's a().
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

/*package*/ 
class zadp
{
    /**
     * Destination of every write; the accessors below cast it to zkl.
     */
    private final zkn a;
    private final zafa b;
    /**
     * When true, a(String) never inspects markup, so buffering is never switched on and every call
     * passes straight through.
     */
    private boolean c = true; 
    
    
    /**
     * Buffered tokens in call order. The index helpers read this field directly, so the rewrite in
     * a(List) matches them only when it is given this same list.
     */
    private final List<za> f = new List<za>(); 
    

    
    zadp(zkn writer, zafa output, boolean passThrough)
    {
        this.a = writer;
        this.b = output;
        this.c = passThrough;
    }
    
    
    
    final boolean a()
	{
    	return this.a.f();
	} 
    
    final boolean b()
    {
    	// The cast to zkl throws ClassCastException unless d() reports true; c() and a(zs) have
    	// the same precondition.
    	return ((zkl)this.a).g();
    } 
    
    final com.aspose.email.internal.ad.zs c()
	{
    	return ((zkl)this.a).h();
	}
    
    final void a(com.aspose.email.internal.ad.zs value)
    {  
        ((zkl)this.a).b(value);
    } 
    
    final boolean d()
    {
    	return this.a instanceof zkl;  
    }
    
    
    final  void e()
    { 
    	// Flushing comes first so buffered tokens reach the writer before its a() runs.
    	this.b(this.f);
        this.a.a();
    } 
    
    /**
     * d is the buffering switch flipped in a(String); e records that a marker-prefixed markup was
     * seen in the current section, which asks for the rewrite on flush.
     */
    private boolean d = false;
    private boolean e = false;

    /**
     * The first pass tracks tag depth from '<' tokens and records in indent the index of the first
     * open tag or text token reached at each depth. For each marker-prefixed token it records a
     * span of {depth, marker index, index of the next text or open tag, level}, or {-1, i, i+1,
     * level} when nothing follows. The second pass applies the spans.
     */
    private void a(List<za> tokens)
    {
        int depth = 0;
        List<Integer> indent = new List<Integer>();
        List<int[]> spans = new List<int[]>();

        for (int i = 0; i < tokens.size(); i++) 
        {
            if (d(i)) 
            {
                depth++;
                if (indent.size() < depth)
                {
                    indent.addItem(i);
                }
            }
            else if (e(i))
            {
                depth--;
            }
            else if (c(i))
            {
            	if(indent.size() <= depth)
            	{
            		indent.addItem(i);
            	}
            	
            }

            if (b(i)) 
            {
                // open drops by one for each closing tag passed in the scan, so span[0] is the
                // depth at the token found.
                int open = depth;
                boolean found = false;
                for (int j = i + 1; j < tokens.size(); j++) 
                {
                    if (c(j) || d(j)) 
                    {
                        spans.addItem(new int[] { open, i, j, a(i)});
                        found = true;
                        break;
                    }
                    else if (e(j))
                    {
                        open--;
                    }
                }

                if (found == false)
                {
                	// The -1 makes the second pass use the marker's own index as start.
                	spans.addItem(new int[] { -1, i, i + 1, a(i) });
                }
            }
        }

        int start = 0;
        int offset = 0;
        for (int[] span : spans)
        { 
            // A start is looked up only for the first span (offset 0); later spans begin at the
            // previous span's closing index.
            if (offset ==0 && indent.size() > 0)
            {
                if (span[0] >= 0)
                {
                    start = indent.get_Item(span[0]);
                }
                else
                {
                	start = span[1];
                }
            }

            int markerIndex = span[1]; 
            // A range that would begin just after the marker begins at the marker instead, the
            // slot the marker frees when it is removed.
            if (start == markerIndex + 1) 
            {
                start = markerIndex;
            }
            int closingIndex = span[2]; 
            int indentLevel =  span[3]; 
            // Each span removes one token and inserts two, so original indices shift right by
            // offset. Example: tokens A, M, T with marker M at 1, text at 2 and start 1. Removing
            // M gives A, T. The closing markup goes in at 1 (closingIndex 2 minus one for the
            // removal), giving A, close, T, and the opening markup at 1 gives A, open, close, T.
            tokens.removeAt(markerIndex + offset);
            closingIndex -= 1;
            tokens.insertItem(closingIndex + offset, new za(zbpb.a(new byte [] {}), (short) 3));
            closingIndex += 1;
            // The opening markup carries the level from a(int) between two zbpb.a strings.
            tokens.insertItem(start + offset, new za(zbpb.a(new byte [] {}) + indentLevel + zbpb.a(new byte [] {}), (short) 3));

            start = closingIndex;
            offset++;
        }
    }

    /**
     * Strips a zbpb.a string from the token and parses the rest as the level; a remainder that is
     * not a number yields 100.
     */
    private int a(int index) 
    {
        try 
        {
            String token = f.get_Item(index).toString().replace(zbpb.a(new byte [] {}), ""); 
            return Integer.parseInt(token);
        }
        catch (NumberFormatException ex) 
        {
            return 100;
        }
    }

    private boolean b(int index)
    {
        // Character-range tokens print as empty strings, so only string-valued tokens can match.
        return f.get_Item(index).toString().startsWith(zbpb.a(new byte [] {}));
    }

    private boolean c(int index) 
    {
        // Kind 1 is a character-range token recorded by a(char[], ...).
        return f.get_Item(index).b() == 1;
    }

    private boolean d(int index)
    {
        // '<' followed by anything but '/' counts as an opening tag. It reads the next token, so
        // index+1 must exist.
        return f.get_Item(index).toString().equals("<") && !f.get_Item(index + 1).toString().equals("/");
    } 
    private boolean e(int index) 
    {
        return f.get_Item(index).toString().equals("<") && f.get_Item(index + 1).toString().equals("/");
    }

    private void b(List<za> tokens)
    { 
        // The rewrite runs only when a marker-prefixed markup was seen in this section.
        if (this.e) 
        {
            this.a(tokens);
        }

        for (za token : tokens) 
        {
            // Each token is replayed through the writer method that matches the kind it was
            // recorded with.
            switch (token.b()) 
            {
            case 0:
                // Kinds 0 to 2 replay with the output given to the constructor, not the one passed
                // when the call was buffered.
                this.a.a(((Integer)token.a()).intValue(), this.b);
                break;
            case 1:
                this.a.a((char[])(char[])token.a(), token.c(), token.d(), this.b);
                break;
            case 2:
                this.a.a((String)token.a(), this.b);
                break;
            case 3:
                this.a.a((String)token.a());
                break;
            case 4:
                this.a.a(((Character)token.a()).charValue());
                break;
            default:
                break;
            }
        }
        // Clearing lets the same list collect the next buffered section.
        tokens.clear();  
    } 
    
    final void a(int value, zafa output)
    {
        if(this.d)
        {
        	this.f.addItem(new za(value, (short) 0));
        }
        else 
        { 
        	this.a.a(value, output);
        } 
    } 
    
    final void a(char[] buffer, int start, int count, zafa output)
    {
    	this.a(buffer, start, count, output, false);
    }
    
    final void a(char[] buffer, int start, int count, zafa output, boolean toCopy)
    {
        if(this.d)
        {
        	// With toCopy, a new array of count chars is allocated and filled through Array.copy,
        	// and the token's start is reset to 0.
        	if (toCopy)
        	{  
        	    char[] array = new char[count];
        	    Array.copy(Array.boxing(buffer), start, Array.boxing(array), 0, count);
        		za clonedToken = new za(array, (short) 1);
        		clonedToken.a(0);
                clonedToken.b(count);
                this.f.addItem(clonedToken);
        	}
        	else 
        	{
        		// Without toCopy the token keeps a reference to the caller's buffer with start and
        		// count, so the replay writes whatever the buffer holds at flush time.
        		za token = new za(buffer, (short) 1);
                token.a(start);
                token.b(count);
                this.f.addItem(token);
        	} 
        	
        }
        else
        {
        	this.a.a(buffer, start, count, output);
        } 
    } 
    
    final void a(String value, zafa output)
    {
        if(this.d)
        {
        	this.f.addItem(new za(value, (short) 2));
        }
        else
        {
        	this.a.a(value, output);
        } 
    } 
    
 
    final void a(String markup)
    {	 
        // Markup is examined only when passThrough is false.
        if(this.c == false)
        {
            if(markup.startsWith(zbpb.a(new byte [] {})))
            {
                this.e = true;
                if(this.d == false)
                {
                	// Outside buffering a marker-prefixed markup is dropped: it is neither
                	// buffered nor written.
                	return;
                }
            } 
           if(markup.equals(zbpb.a(new byte [] {})))
            {
                if(this.d)
                {
                	this.b(this.f);
                }
                // d is read again after the flip, so the toggle markup itself is buffered when
                // buffering turns on and written directly when it turns off.
                this.d = !this.d;
                this.e = false;
            } 
        } 	
		if (this.d) 
		{
			this.f.addItem(new za(markup, (short) 3));
		} 
		else 
		{
			this.a.a(markup);
		}
    } 
    
    final void a(char value)
    {
        if(this.d)
        {
        	this.f.addItem(new za(value, (short) 4));
        }
        else
        { 
		    this.a.a(value);
        } 
    } 
    
    /*package*/ static class za
    {
        /**
         * The payload is an Integer, char[], String, String or Character for kinds 0 to 4 in turn.
         */
        private final Object a;
        private final short b;
        /**
         * Start and count inside the char[] payload, set only for kind 1.
         */
        private int c;
        private int d;

        za(Object value, short kind) {
            this.a = value;
            this.b = kind;
        }

        final Object a()
        {
        	return this.a;
        }
        
        final short b()
        {
        	return this.b;
        }
        
        final int c()
        {
        	return this.c;
        } 
        
        final void a(int value)
        {
        	this.c = value;
        } 
        
        final int d()
        {
        	return this.d;
        } 
        
        final void b(int value)
        { 
        	this.d = value;
        } 
        
        @Override
        public String toString() 
        {
        	// Character-range tokens render as empty, so the string tests in zadp never match
        	// them.
        	if (b() == 1) 
        	{
            	return "";
            }
        	else
        	{
        		return this.a().toString();	
        	}
        }
    }
}
