/*
 * Builds `NamedComponent` instances from a type name and a parameter collection through one shared
 * factory object. The two-argument `createComponent` upper-cases the name and picks a concrete
 * class by the name's position in `typeNames`. Any name without a matching case gets a
 * `SubmitRequestException` built with that name. The three-argument form covers calls that carry
 * item data: only three type keys accept data, and any other type with data raises
 * `ArgumentException`. With null data it falls through to the two-argument form.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.system.exceptions.ArgumentException;

class ComponentFactory
{
    public static ComponentFactory getInstance()
    {
        return instance;
    }

    /**
     * Created eagerly when the class loads, and the private constructor below prevents any other
     * instance.
     */
    private static final ComponentFactory instance = new ComponentFactory();

    private ComponentFactory()
    {
    }

    public final NamedComponent createComponent(String typeIn, ContentLineCollection parameters)
    {
        // A null type is rejected here, before `toUpperInvariant` would be called on it.
        ArgumentGuard.requireNonNull(typeIn, StringDecoder.decode(new byte[] {}));
        String type = StringUtil.toUpperInvariant(typeIn);

        // The position in `typeNames` selects the class, so a name outside the list, or at any
        // index other than 0 to 8, reaches the default branch.
        switch (typeNames.indexOf(type))
        {
            case 0: return new ItemProperties(parameters);
            case 1: return new PropertyHeader(parameters);
            case 2: return new FreebusyRequest(parameters);
            case 3: return new BasicComponent(parameters);
            case 4: return new CompositeComponent(parameters);
            case 5: return new ImapCommandBase2(parameters);
            case 6: return new OffsetField(parameters);
            case 7: return new PathNode(parameters);
            case 8: return new AddressRange(parameters);
            default: return new SubmitRequestException(type, parameters);
        }
    }

    public final NamedComponent createComponent(String type, ContentLineCollection parameters, NamedItemList data)
    {
        if (data != null)
        {
            // These keys are matched case-insensitively against the raw type, without the
            // upper-casing the other overload does.
            if (StringUtil.equalsIgnoreCase(NamedComponent.typeKeyG, type))
            {
                return new PathNode(parameters, data);
            }
            else if (StringUtil.equalsIgnoreCase(NamedComponent.typeKeyC, type))
            {
                return new PropertyHeader(parameters, data);
            }
            else if (StringUtil.equalsIgnoreCase(NamedComponent.typeKeyD, type))
            {
                return new CompositeComponent(parameters, data);
            }

            else
            {
                throw new ArgumentException(type);
            }
        }

        return createComponent(type, parameters);
    }

    /**
     * The order of entries must match the case numbers in `createComponent`, so reordering or
     * inserting a name shifts every mapping after it.
     */
    private static final ColorIndex typeNames = new ColorIndex(
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}));
}
