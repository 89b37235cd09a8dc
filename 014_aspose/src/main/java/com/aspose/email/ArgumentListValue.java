package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;

/**
 * <p>ImapCommand whose arguments are a list of string items.</p>
 */
class ArgumentListValue extends ImapCommand {
    
    /**
     * <p>Items that make up the argument list.</p>
     */
    private final IGenericEnumerable<String> items;
    
    /**
     * <p>Constructs new ArgumentListValue class instance with specified
     * input parameters. It calls corresponding constructor of superclass.</p>
     * @param client - specified AsyncCommand2 object.
     * @param items - specified string items.
     */
    public ArgumentListValue(AsyncCommand2 client, IGenericEnumerable<String> items) {
        super(StringDecoder.decodeString(new byte[] {}), client);
        this.items = items;
    }

    /**
     * <p>Gets all items into one string, joined by blank symbol. The order of
     * items in such representation is the same as in the item list.</p>
     * @return String with all arguments
     */
    @Override
    public String joinValues() {
        TextBuilder sb = new TextBuilder();
        for (String item : items) {
            sb.append(sb.length() > 0 ? " " : "").append(item);
        }
        return sb.toString();
    }

    /**
     * <p>Runs the default verification, then keeps the third blank-separated token
     * of every matching response line as the values of this command.</p>
     */
    @Override
    public void verifyDefault() {
        super.verifyDefault();
        List<String> list = new List<String>();
        for (ImapResponseLine response : getResponses()) {
            if (response.getIndex() == 1&& StringHelper.startsWith(response.getValue(), StringDecoder.decodeString(new byte[] {}))) {
                String[] parts = StringHelper.split(response.getValue(), ' ');
                if (parts.length >= 3) {
                    list.addItem(parts[2]);
                }
            }
        }
        setValues(list.toArray(new String[] {}));
    }

}
