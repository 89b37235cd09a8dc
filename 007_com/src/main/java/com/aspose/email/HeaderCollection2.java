/*
 * Holds an ordered list of header fields plus a name-keyed map, and builds such a collection from
 * raw text lines. parseHeaders walks the lines once and finds where each header's
 * name-and-parameter part ends. It splits off the parameters, may Base64-decode the value, asks
 * PropertyFactoryRegistry for a HeaderField and adds it through addHeader. addHeader keeps the
 * list and map in step, reverseOrder changes only the list, and removeHeader removes the map entry
 * and one list entry. Iteration, getHeaderAt, getHeaders and toString follow list order.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.RegexHelper;
import com.aspose.email.internal.regex.RegexMatch;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;

class HeaderCollection2 implements IGenericEnumerable<HeaderField> {
    /**
     * Regex pattern that moves the name/value split for keyword indexes 0 and 1; the list declared
     * on this line keeps headers in insertion order, duplicates included.
     */
    private static final String SEPARATOR = StringDecoder.decode(new byte[]{});    private final List<HeaderField> headers = new List<HeaderField>();
    
    /**
     * Maps a name to the header last added under it, comparing keys with HeaderNameComparer.
     */
    private final Dictionary<String, HeaderField> headersByName = new Dictionary<String, HeaderField>(new HeaderNameComparer());
    
    /**
     * Thirteen keywords; the index that lookup returns for a lowercased header name picks the case
     * in parseHeaders's switch, so reordering them changes which split rule a name gets.
     */
    private static final KeywordLookup keywordLookup = new KeywordLookup(
        StringDecoder.decode(new byte[]{}), 
        StringDecoder.decode(new byte[]{}), 
        StringDecoder.decode(new byte[]{}), 
        StringDecoder.decode(new byte[]{}), 
        StringDecoder.decode(new byte[]{}), 
        StringDecoder.decode(new byte[]{}), 
        StringDecoder.decode(new byte[]{}), 
        StringDecoder.decode(new byte[]{}), 
        StringDecoder.decode(new byte[]{}), 
        StringDecoder.decode(new byte[]{}), 
        StringDecoder.decode(new byte[]{}), 
        StringDecoder.decode(new byte[]{}), 
        StringDecoder.decode(new byte[]{}));

    public HeaderCollection2() {
    }
    
    @Override
    public final IGenericEnumerator<HeaderField> iterator() {
        return headers.iterator();
    }
    
    /**
     * Concatenates each header's own text in list order; any line endings or folding come from
     * HeaderField.toString, and nothing is added between entries.
     */
    @Override
    public String toString() {
        ItemTarget t = new ItemTarget();
        for (HeaderField h : headers) {
            t.append(h.toString());
        }
        
        return t.toString();
    }
    
    /**
     * A map lookup, so with duplicate names it returns the most recently added one whatever
     * reverseOrder has done; null when no header matches.
     */
    public final HeaderField getHeader(String name) {        
        HeaderField[] header_result = { null };
        return headersByName.tryGetValue(name, header_result) ? header_result[0] : null;
    }
    
    public final void addHeader(HeaderField header) {
        Checks.checkNotNull(header, StringDecoder.decode(new byte[]{}));
        
        // Every header goes into the list, but set_Item overwrites the map entry, so getHeader
        // sees only the last of several same-named headers.
        headers.addItem(header);
        headersByName.set_Item(header.getName(), header);
    }
    
    public final int getCount() {
        return headers.size();
    }
    
    public final HeaderField getHeaderAt(int index) {
        return headers.get_Item(index);
    }
    
    /**
     * Only the list is reversed; the map is left as it was.
     */
    public final void reverseOrder() {
        headers.reverse();
    }
    
    /**
     * Matches names ignoring case and returns a new collection holding the same HeaderField
     * objects, in list order.
     */
    public final HeaderCollection2 getHeaders(String name) {
        HeaderCollection2 result = new HeaderCollection2();
        for (HeaderField h : headers) {
            if (StringHelper.compare(h.getName(), name, true) == 0) {
                result.addHeader(h);
            }
        }
        
        return result;
    }
    
    public final HeaderField removeHeader(String name) {
        // The map entry goes first; then only the first list entry whose name equals name exactly
        // is removed and returned. Later same-named entries stay in the list but can no longer be
        // reached through getHeader, and null comes back when none matched.
        headersByName.removeItemByKey(name);
        HeaderField result = null;
        int index = -1;
        for (int i = 0; i < headers.size(); ++i) {
            HeaderField h = headers.get_Item(i);
            if (StringHelper.areEqual(h.getName(), name)) {
                index = i;
                result = h;
                break;
            }
        }
        
        if (index >= 0) {
            headers.removeAt(index);
        }
        
        return result;
    }
    
    /**
     * Empty lines and lines without ':' are skipped, and parsing stops after a line ending with a
     * fixed suffix, so any lines after it are never read.
     */
    static HeaderCollection2 parseHeaders(List<String> list) {
        HeaderCollection2 result = new HeaderCollection2();
        PropertyFactoryRegistry propertyFactory = PropertyFactoryRegistry.getInstance();
        for (String line : list) {
            if (StringHelper.isNullOrEmpty(line) == true) {
                continue;
            } 
            
            int pos = StringHelper.indexOf(line, ':');
            if (pos < 0) {
                continue;
            }
            
            String tPos = StringDecoder.decode(new byte[]{});
            // The name is the text before the first colon, cut to the first piece of a regex
            // split, then lowercased and trimmed; it drives both the keyword switch and the
            // factory.
            String lowerValue = StringHelper.trim(StringHelper.toLowerInvariant(RegexHelper.split(StringHelper.substring(line, 0, pos), StringDecoder.decode(new byte[]{}))[0]));
            
            RegexMatch spacesMatch;            
            // A lookup result outside 0 to 12 leaves pos at the first colon.
            switch (keywordLookup.lookup(lowerValue)) {
                case 0:
                case 1:
                    spacesMatch = RegexHelper.match(line, SEPARATOR);
                    if (spacesMatch.success()) {
                        pos = spacesMatch.getIndex();
                    }
                    break;
                    
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                    // Searches for the colon from the last 'T' when that lies past the first
                    // colon, so colons in between stay in the name part. For AB;P=x:yTz:w the
                    // first colon is at 6 and the last 'T' at 8, so pos becomes 10; with no colon
                    // after that point pos is -1 and the line is skipped.
                    pos = StringHelper.indexOf(line, ':', MathHelper.max(StringHelper.lastIndexOf(line, 'T'), pos));
                    break;
                    
                case 12:
                    if (StringHelper.startsWith(line, tPos, (short)5)) {
                        spacesMatch = RegexHelper.match(line, StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{tPos}), 66);
                        if (spacesMatch.success()) {
                            // The match length becomes the split position, so the character right
                            // after the match is dropped as the separator.
                            pos = spacesMatch.getLength();
                        }                        
                    }
                    break;
            }
            
            // Also drops a line whose colon is at position 0, which leaves no name.
            if (pos <= 0) {
                continue;
            }

            // Splits the name part by a regex and removes the first piece, the name itself, so
            // only parameters reach NameValueCollection.parse.
            List<String> nameValues = new List<String>(Array.toGenericList(RegexHelper.split(StringHelper.substring(line, 0, pos), StringDecoder.decode(new byte[]{}))));
            nameValues.removeAt(0);
            NameValueCollection params = NameValueCollection.parse(nameValues.toArray(new String[0]));

            // pos moves past the separator; a separator at the very end gives an empty value.
            String value = ++pos < line.length() ? StringHelper.substring(line, pos) : StringHelper.EMPTY;

            if (StringHelper.indexOf(line, StringDecoder.decode(new byte[]{}), EncodingResolver.getComparison()) >= 0) {
                // decodes the value and drops the parameters that described its encoding
                Base64DecodeStream stream = new Base64DecodeStream();
                byte[] data = TextEncoding.getAscii().getBytes(value);
                // The decoded bytes are read back from data up to the count bc, in the encoding
                // named by a parameter, or in the default encoding when that parameter is absent.
                int bc = stream.decode(data, 0, data.length);
                NameValuePair p;
                value = ((p = params.findByName(StringDecoder.decode(new byte[]{}))) != null ? EncodingResolver.getEncoding(p.getValue()) : TextEncoding.getDefault()).getString(data, 0, bc);
                params.removeByName(StringDecoder.decode(new byte[]{}));
                params.removeByName(StringDecoder.decode(new byte[]{}));
            }
            
            HeaderField header;
            // A line with this one name is dropped when the collection already holds a given
            // header whose value equals a fixed text.
            if (StringHelper.areEqual(StringDecoder.decode(new byte[]{}), lowerValue) && (header = result.getHeader(StringDecoder.decode(new byte[]{}))) != null) {
                if (StringHelper.areEqual(StringDecoder.decode(new byte[]{}), header.getValue())) {
                    continue;
                }
            }            
            
            header = propertyFactory.create(lowerValue, params, CsvUtil.unescape(value));
            // The parameter named NameValuePair.CONSTANT_K is passed only when it is a
            // TextParameter, otherwise null, which applyFlag ignores.
            applyFlag(header, (TextParameter)ResponseCodeFormatter.tryCast(params.findByName(NameValuePair.CONSTANT_K), TextParameter.class));
            result.addHeader(header);
            
            if (StringHelper.endsWith(line, StringDecoder.decode(new byte[]{}), (short)5)) {
                break;
            }
        }
        
        return result;
    }
    
    /**
     * Can only switch a Toggleable header off, when the flag's value equals a fixed text; it never
     * switches one on.
     */
    private static void applyFlag(HeaderField header, TextParameter flag) {
        Toggleable t = (Toggleable)ResponseCodeFormatter.tryCast(header, Toggleable.class);
        if (t != null && flag != null) {
            if (StringDecoder.decode(new byte[]{}).equals(flag.getValue())) {
                t.setEnabled(false);
            } 
        }
    }
}
