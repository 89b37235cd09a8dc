/*
 * A content line whose value is kept as a CommaSeparatedList: setValue parses the text into a new
 * list, and getValue joins it back with commas.
 */
package com.aspose.email;

class CommaListSetting extends ContentLine{
    static final String COMMA_LIST_TYPE = StringDecoder.decode(new byte[]{});

    private CommaSeparatedList list;
    public CommaSeparatedList getList(){
        return list;
    }

    // constructors
    public CommaListSetting(){
        super(COMMA_LIST_TYPE);
        // Starts with an empty list, so getValue returns an empty string until a value is set.
        list = new CommaSeparatedList();
    }

    public CommaListSetting(HeaderCollection2 parameters, String value){
        super(COMMA_LIST_TYPE, parameters);
        setValue(value);
    }

    @Override
    protected void setValue(String value){
        // Replaces the whole list rather than adding to it.
        list = new CommaSeparatedList(value);
    }
    @Override
    protected String getValue(){
        return getList().toString();
    }
}
