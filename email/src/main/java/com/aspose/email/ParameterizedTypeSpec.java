package com.aspose.email;

/** 
 Represent a parameterized type, such as List&lt;String&gt;.
*/
class ParameterizedTypeSpec extends AbstractRange
{
    private final String name;
    private final AbstractRange rawType;
    private final AbstractRange[] typeArguments;
    
    /** 
     Ctor.
     
     @param start the start char index of the type specification
     @param end the end char index of the type specification
     @param rawType the unparametrized type
     @param name the full name of the parameterized type, including the type arguments
     @param typeArguments type parameters
    */
    public ParameterizedTypeSpec(int start, int end, AbstractRange rawType, String name, AbstractRange[] typeArguments) {
        super(start, end);
        this.name = name;
        this.typeArguments = typeArguments;
        this.rawType = rawType;
    }        

    /** 
     Gets the unparameterized type.
     
     @return RawType
    */
    public final AbstractRange getRawType() {
        return this.rawType;
    }
    
    /** 
     Gets the type arguments--the type specifications in brackets.
     
     @return TypeArguments
    */
    public final AbstractRange[] getTypeArguments() {
        return this.typeArguments;
    }
    
    /** 
     Gets the name, including type parameters.
     
     @return Name
    */
    public final String getName() {
        return this.name;
    }
}
