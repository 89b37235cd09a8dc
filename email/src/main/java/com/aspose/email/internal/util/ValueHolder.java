package com.aspose.email.internal.util;

/**
 * Value holder class
 */
public class ValueHolder<E>{
    /**
     * Value
     */
    public E value;

    /**
     * Construct value holder
     * @param value  Value
     */
    public ValueHolder(E value){
        // The field is public, so callers may replace the value after construction.
        this.value = value;
    }

    /**
     * String value representation
     * @return  Returns string representation of value
     */
    @Override
    public String toString(){
        // A null value yields null rather than the text "null".
        if (this.value != null){
            return this.value.toString();
        }else{
            return (null);
        }
    }

}
