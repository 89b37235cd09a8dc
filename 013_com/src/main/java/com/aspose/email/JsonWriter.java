/*
 * Appends indented text to a caller-owned StringBuilderWrapper, one line per call. Each line's
 * field width is twice the nesting level plus the text's length, so the text is offset by exactly
 * two columns per level. For example, level 3 with a five-character name gives width 11.
 * writeBlock writes an opening line, hands the next level to a callback for nested content, then
 * writes a closing line. The field writers format a name and value into one template and emit it
 * through writeBlockEnd.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.system.Action;

class JsonWriter
{

    /**
     * Same as writeBlock with newLine forced to true.
     */
    public final void writeNamedBlock( StringBuilderWrapper result, int level, String name, String block,
         Action<Integer> callback)
    {
        writeBlock(result, level, true, name, block, callback);
    }

    public final void writeBlock( StringBuilderWrapper result, int level, boolean newLine,
         String name,  String block,  Action<Integer> callback)
    {
        // When newLine is false, nothing separates this line from the text already in result, so
        // callers use it for the first entry they write.
        if (newLine)
        {
            result.append(StringDecoder.decode(new byte[]{}));
        }

        // The width part is built from the level and the name's length, so the padding tracks
        // nesting depth whatever the name's size.
        result.append(StringHelper.formatParts(new String[] {
        	StringDecoder.decode(new byte[]{}),
        	 IntFormatter.format((2*level) + name.length()),
        	 StringDecoder.decode(new byte[]{}) }),
        	 new Object[] {name});

        // The callback gets level + 1, so anything it appends to result sits one step deeper than
        // the opening and closing lines around it.
        callback.invoke(level + 1);

        // The closing line uses the block text at the original level, matching the opening line's
        // indentation.
        result.append(StringHelper.formatParts(new String[] {
        	StringDecoder.decode(new byte[]{}),
        	 IntFormatter.format((2 * level) + block.length()),
        	"}" }),
        	 new Object[] {block});
    }


    /**
     * Writes one finished line. Every field writer in this class ends here, so indentation and the
     * optional leading separator are handled in one place.
     */
    public final void writeBlockEnd( StringBuilderWrapper result, int level, boolean newLine,  String template)
    {
        if (newLine)
        {
            result.append(StringDecoder.decode(new byte[]{}));
        }

        result.append(
        	StringHelper.formatParts(new String[] {
        	StringDecoder.decode(new byte[]{}),
        	 IntFormatter.format((2 * level) + template.length()),
        	 "}" }),
        	 new Object[] {template});
    }

    public final void writeStringField(StringBuilderWrapper result, int level,
         String name,  String value)
    {

        writeStringField(result, level, true, name, value);
    }

    public final void writeStringField(StringBuilderWrapper result,
    								   int level,
    								   boolean newLine,
    								   String name,
    								   String value)
    {

        String template;

        // A null value takes a separate template that holds only the name, so a missing value is
        // written differently from an empty string.
        if (value == null)
        {
            template = StringHelper.format(
            		StringDecoder.decode(new byte[]{}),
            		new Object[] {name});
        }
        else
        {
        	StringBuilderWrapper b = new StringBuilderWrapper();
        	
            // Each of six characters (carriage return, line feed, form feed, tab, double quote and
            // backslash) is replaced by its own fixed substitute, and all others are copied
            // unchanged. For example, a value with one tab and one quote has exactly those two
            // characters rewritten.
            for (int i = 0; i < value.length(); i++)
            {
                char ch = value.charAt(i);
                
                switch (ch)
                {
                    case '\r':
                        b.append(StringDecoder.decode(new byte[]{}));
                      
                        break;
                       
                    case '\n':
                        b.append(StringDecoder.decode(new byte[]{}));
                      
                        break;
                      
                    case '\f':
                        b.append(StringDecoder.decode(new byte[]{}));
                      
                        break;
                      
                    case '\t':
                        b.append(StringDecoder.decode(new byte[]{}));
                      
                        break;
                      
                    case '"':
                        b.append(StringDecoder.decode(new byte[]{}));
                      
                        break;
                      
                    case '\\':
                        b.append(StringDecoder.decode(new byte[]{}));
                      
                        break;
                      
                    default:
                        b.append(ch);
                      
                        break;
                }
            }

            // The template gets the name and the escaped builder, never the raw value.
            template = StringHelper.format(
            		StringDecoder.decode(new byte[]{}),
            		new Object[] {
        								name,
        								b
          });
        }

        writeBlockEnd(result, level, newLine, template);
    }

    public final void writeBooleanField( StringBuilderWrapper result, int level, String name, boolean value)
    {
        writeBooleanField(result, level, true, name, value);
    }

    public final void writeBooleanField( StringBuilderWrapper result, int level,
    								    boolean newLine, String name, boolean value)
    {
        // The boolean is passed as an object into the template, so its text form comes from that
        // formatting call.
        writeBlockEnd(result, level, newLine,
        	StringHelper.format(
        			StringDecoder.decode(new byte[]{}),
        			 new Object[] {name, value}));
    }

    public final void writeIntField( StringBuilderWrapper result, int level, String name, int value)
    {
        writeIntField(result, level, true, name, value);
    }

    public final void writeIntField( StringBuilderWrapper result, int level, boolean newLine, String name, int value)
    {
        // Ints go through the same template-then-writeBlockEnd path as booleans, with no escaping.
        writeBlockEnd(result, level, newLine,
        	StringHelper.format(
        			StringDecoder.decode(new byte[]{}),
        			 new Object[] {name, value}));
    }
}
