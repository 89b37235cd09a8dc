/*
 * Transform set whose constructor fills in fixed class names for the transform type, input type,
 * output provider and algorithm. Its factory method builds an XmlTransform through the set's
 * resolver, attaches the given input and sets the signed-transform class name as the output
 * provider. The output type is always the library default.
 */
package com.belvovio.parser.internal.xmlenc;

import com.belvovio.parser.internal.core.api.shared.internal.transforms.InputType;
import com.belvovio.parser.internal.core.api.shared.internal.transforms.OutputProvider;
import com.belvovio.parser.internal.core.api.shared.internal.transforms.OutputType;
import com.belvovio.parser.internal.core.api.shared.internal.transforms.OutputTypes;
import com.belvovio.parser.internal.core.api.shared.internal.transforms.SignedTransform;
import com.belvovio.parser.internal.core.api.shared.internal.transforms.TransformFactory;
import com.belvovio.parser.internal.core.api.shared.internal.transforms.TransformInput;
import com.belvovio.parser.internal.core.api.shared.internal.transforms.TransformSetBase;
import com.belvovio.parser.internal.core.api.shared.internal.transforms.TransformType;
import com.belvovio.parser.internal.core.api.shared.internal.transforms.XmlTransform;

public class SignedXmlTransformSet extends TransformSetBase
{
    private static final String transformClassName = SignedTransform.class.getName();

    public SignedXmlTransformSet()
    {
        setTransformType(TransformType.class.getName());
        setInputType(InputType.class.getName());
        setOutputProvider(OutputProvider.class.getName());
        setAlgorithm(transformClassName);
    }
    @Override
    public final XmlTransform createTransform(TransformInput input)
    {
        // The transform comes from the factory through the set's resolver, and the cast expects
        // the factory to return an XmlTransform.
        XmlTransform transform = (XmlTransform)TransformFactory.create(getResolver());
        transform.setInput(input);
        // The SignedTransform class name that the constructor uses as the algorithm also serves as
        // the output provider here.
        transform.setOutputProvider(transformClassName);
        return transform;
    }
    @Override
    public final OutputType getOutputType()
    {
        return OutputTypes.getDefaultType();
    }
}
