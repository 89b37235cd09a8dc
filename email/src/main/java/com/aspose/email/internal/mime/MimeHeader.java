/*
 * Builds a tree of named header elements and renders it as text. Each element has an optional
 * value, uniquely named parameters and ordered children. Names and values are checked on entry,
 * and a value is passed through escapeValue before it is kept. toString walks the tree depth first
 * through appendTo, which writes every element into one shared builder, so a child's text lands
 * between its parent's value and the parent's closing text.
 */
package com.aspose.email.internal.mime;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.TextConstants;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

public final class MimeHeader
{
    private String value;
    private String name;
    /**
     * HeaderParameter entries in insertion order, with unique names, because addParameter checks
     * with findParameter first; null until the first add.
     */
    private ArrayList parameters;
    private ArrayList children;
    private static final char[] NAME_CHARS = {};
    /**
     * Characters a value may not contain, so setValue rejects any value holding '<' or '>'.
     */
    private static final char[] VALUE_CHARS = {'<', '>'};
    private static final char[] TOKEN_CHARS = {};
    private static final char[] PARAM_CHARS = {};
    private static final char[] ESCAPE_CHARS = {};

    public MimeHeader(String name) {
        this(name, null);
    }

    public MimeHeader(String name, String value)
    {
        // A null name or one failing isValidName is rejected before any field is set; the value
        // then goes through setValue, so it is validated and escaped exactly as a later setValue
        // call would be.
        if (name == null)
        {
            throw new ArgumentNullException(StringDecoder.decrypt(""));
        }
        else if (!isValidName(name))
        {
            throw new ArgumentException(StringDecoder.decrypt("") + name);
        }

        this.name = name;
        setValue(value);
    }

    public ArrayList getChildren() {
        return children;
    }

    public String getName() {
        return name;
    }

    public void setValue(String value)
    {
        // Null is allowed and clears the value; a non-null value containing '<' or '>' throws
        // ArgumentException with the value appended to the message.
        if ((value != null) && (!isValidValue(value)))
        {
            throw new ArgumentException(StringDecoder.decrypt("") + value);
        }

        this.value = escapeValue(value);
    }

    public void addParameter(String name, String value)
    {
        if (name == null)
        {
            throw new ArgumentNullException(StringDecoder.decrypt(""));
        }
        else if (value == null)
        {
            throw new ArgumentNullException(StringDecoder.decrypt(""));
        }
        else if (findParameter(name) != null)
        {
            // A second parameter with an existing name is rejected rather than replacing the
            // first, so earlier parameters never change order or value.
            throw new ArgumentException(StringUtils.join(new String[]
            {
                StringDecoder.decrypt(""), name
            }));
        }

        if (parameters == null)
        {
            parameters = new ArrayList();
        }

        parameters.addItem(new HeaderParameter(name, value));
    }

    public void addChild(MimeHeader child)
    {
        if (child == null)
        {
            throw new ArgumentNullException(StringDecoder.decrypt(""));
        }

        if (children == null)
        {
            children = new ArrayList();
        }

        children.addItem(child);
    }

    public static String escape(String value)
    {
        if (value == null)
        {
            return null;
        }

        // check if escaping is needed
        if (StringUtils.indexOfAny(value, ESCAPE_CHARS) == -1)
        {
            return value;
        }

        TextBuilder sb = new TextBuilder();
        char ch;
        for (int i = 0, len = value.length(); i < len; i++)
        {
            // Each of the five listed characters is replaced by its own fixed replacement text;
            // every other character is copied unchanged.
            switch (ch = value.charAt(i))
            {
                case '&':
                    sb.append(StringDecoder.decrypt(""));
                    break;
                case '<':
                    sb.append(StringDecoder.decrypt(""));
                    break;
                case '>':
                    sb.append(StringDecoder.decrypt(""));
                    break;
                case '"':
                    sb.append(StringDecoder.decrypt(""));
                    break;
                case '\'':
                    sb.append(StringDecoder.decrypt(""));
                    break;
                default:
                    sb.append(ch);
                    break;
            }
        }

        return sb.toString();
    }

    static String escapeValue(String value)
    {
        if (value == null)
        {
            return null;
        }

        TextBuilder sb = new TextBuilder(value);
        // The five replacements run one after another on the builder, so a later step sees the
        // output of the earlier ones.
        sb.replace(StringDecoder.decrypt(""), StringDecoder.decrypt(""));
        sb.replace(StringDecoder.decrypt(""), StringDecoder.decrypt(""));
        sb.replace(StringDecoder.decrypt(""), StringDecoder.decrypt(""));
        sb.replace(StringDecoder.decrypt(""), StringDecoder.decrypt(""));
        sb.replace(StringDecoder.decrypt(""), StringDecoder.decrypt(""));
        return sb.toString();
    }

    public static boolean isValidToken(String value)
    {
        return (value != null) && (StringUtils.indexOfAny(value, TOKEN_CHARS) == -1);
    }

    public static boolean isValidQuotedValue(String value)
    {
        return (value != null) && (StringUtils.indexOfAny(value, PARAM_CHARS) == -1);
    }

    public static boolean isValidName(String name)
    {
        return (name != null) && (StringUtils.indexOfAny(name, NAME_CHARS) == -1);
    }

    public static boolean isValidValue(String value)
    {
        return (value != null) && (StringUtils.indexOfAny(value, VALUE_CHARS) == -1);
    }

    public MimeHeader getChild(String name)
    {
        if (name == null)
        {
            throw new ArgumentNullException(StringDecoder.decrypt(""));
        }

        if (children == null)
        {
            return null;
        }

        // Searches direct children only, by exact name; grandchildren are not searched and the
        // first match wins.
        for (int i = 0; i < children.size(); i++)
        {
            MimeHeader header = (MimeHeader)children.get_Item(i);
            if (StringUtils.equals(header.name, name))
            {
                return header;
            }
        }

        return null;
    }

    @Override
    public String toString()
    {
        TextBuilder sb = new TextBuilder();
        // The builder is wrapped in a one-element array that every recursive appendTo call shares,
        // so all levels append to the same text.
        appendTo(new TextBuilder[] {sb}, 0);
        return sb.toString();
    }

    private void appendTo(TextBuilder[] head, int spaceCount)
    {
		head[0].append(StringDecoder.decrypt(""));
		head[0].append(name);
		// Each parameter is written as name, fixed text, escaped value, fixed text, with SEPARATOR
		// between parameters but not after the last; two parameters get one separator.
		if(parameters != null)
		{
			head[0].append(StringDecoder.decrypt(""));
			for (int i = 0; i < parameters.size(); i++)
			{	HeaderParameter parameter = (HeaderParameter)parameters.get_Item(i);
				head[0].append(parameter.getName()).append(StringDecoder.decrypt("")).
                    append(escape(parameter.getValue())).append(StringDecoder.decrypt(""));
				if (i != parameters.size() - 1)
				{
					head[0].append(TextConstants.SEPARATOR);
				}
			}
		}
		// An element with a null or empty value and no children takes the short closed form, fixed
		// text then SEPARATOR, with no closing name.
		if ((value == null || StringUtils.equals(value, StringUtils.Empty)) && (children == null || children.size() == 0))
			{
				head[0].append(StringDecoder.decrypt("")).append(TextConstants.SEPARATOR);
			}
			else                 {
                head[0].append(StringDecoder.decrypt("")).append(escape(value));
				// Children are written depth first in insertion order; a non-null but empty child
				// list still writes the SEPARATOR.
				if( children != null)
				{
					head[0].append(TextConstants.SEPARATOR);
					Iterator i = children.iterator();
					while(i.hasNext()){
						MimeHeader child = (MimeHeader)i.next();
						child.appendTo( head, spaceCount + 1);
					}
				}
				// The closing text repeats the element's name, so each element not in the short
				// form is written as an opening part and a matching closing part.
				head[0].append(StringDecoder.decrypt("")).append(name).append(StringDecoder.decrypt(""))
						.append(TextConstants.SEPARATOR);
			}
    }

    /**
     * Returns the first parameter whose name matches exactly, or null when the list was never
     * created or nothing matches.
     */
    HeaderParameter findParameter(String name)
    {
        if (parameters != null)
        {
            for (HeaderParameter parameter:(Iterable<HeaderParameter>)parameters)
            {
                if (StringUtils.equals(parameter.getName(), name))
                {
                    return parameter;
                }
            }
        }

        return null;
    }
}
