/*
 * An option whose value is a CommaSeparatedList2. The string setter parses text into a new list,
 * and getValue renders the list back through its toString.
 */
package com.aspose.email;

class CommaSeparatedProperty extends OptionBase {
    private CommaSeparatedList2 value;

    public CommaSeparatedProperty(){
        super(OPTION_NAME);
    	value = new CommaSeparatedList2();
    }

    public CommaSeparatedProperty(String value){
        super(OPTION_NAME);
        setValue(value);
    }

    public CommaSeparatedProperty(VPropertyList headerList, String value){
        super(OPTION_NAME, headerList);
        setValue(value);
    }

    public CommaSeparatedProperty(CommaSeparatedList2 value){
        super(OPTION_NAME);
        // Keeps the given list itself, so later add calls on it show up in getValue.
        this.value = value;
    }

    @Override
    protected void setValue(String value){
        // Replaces any previous list instead of appending to it.
        this.value = new CommaSeparatedList2(value);
    }

    public final CommaSeparatedList2 getValue20(){ 
        return this.value; 
    }

    @Override
    protected String getValue(){
        // Returns the list's comma-joined text.
        return ((Object) getValue20()).toString();
    }
}
