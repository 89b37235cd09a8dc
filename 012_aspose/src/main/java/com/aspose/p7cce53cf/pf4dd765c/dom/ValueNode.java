/*
 * A DOM node holding an interned name string plus six further strings kept as given; getNodeName
 * and getNamespace both return the interned string.
 */
package com.aspose.p7cce53cf.pf4dd765c.dom;

import com.aspose.slides.runtime.convert.NotSupportedException;

public class ValueNode extends BaseNode
{
    private String resolvedValue;
    private String firstValue;
    private String secondValue;
    private String thirdValue;
    private String fourthValue;
    private String fifthValue;
    private String sixthValue;

    /**
     * The doc argument must not be null, since it is read for its string pool before any field is
     * stored.
     */
    public ValueNode(String _value, String firstValue, String secondValue, String thirdValue, String fourthValue, String fifthValue, String sixthValue, Document doc)
    {
        super(doc);
        // Only this string goes through the document's string pool; the six other values are
        // stored without interning.
        this.resolvedValue = doc.getStringPool().intern(_value);
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.fifthValue = fifthValue;
        this.sixthValue = sixthValue;
    }

    public String getFirstValue()
    {
        return this.firstValue;
    }

    public String getSecondValue()
    {
        return this.secondValue;
    }

    public String getThirdValue()
    {
        return this.thirdValue;
    }

    public String getFourthValue()
    {
        return this.fourthValue;
    }

    public String getFifthValue()
    {
        return this.fifthValue;
    }

    public String getSixthValue()
    {
        return this.sixthValue;
    }

    ///<summary>
    ///The node name in the DOM.
    ///</summary>
    @Override
    public String getNodeName()
    {
        return resolvedValue;
    }

    @Override
    public String getNamespace()
    {
        return resolvedValue;
    }

    ///<summary>
    ///The string value node type.
    ///</summary>
    @Override
    public byte getNodeType()
    {
        return 6;
    }

    @Override
    public BaseNode resolve(boolean copyChildren)
    {
        // Resolving is refused on every call, so code that copies nodes through resolve cannot
        // copy this type.
        throw new NotSupportedException();
    }
}
