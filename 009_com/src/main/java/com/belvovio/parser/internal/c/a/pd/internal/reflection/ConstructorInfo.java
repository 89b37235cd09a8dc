package com.belvovio.parser.internal.c.a.pd.internal.reflection;

import com.belvovio.parser.internal.c.a.pd.internal.globalization.CultureInfo;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ImagesProduct;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.NotImplementedException2;

import java.lang.reflect.Constructor;

/**
 * Describes a constructor and provides access to its metadata.
 */
public abstract class ConstructorInfo extends MethodBaseInfo {
    /**
     * Member names reported for constructors; CCTOR_NAME is the static-initializer form.
     */
    public static String CTOR_NAME = ".ctor";
    public static String CCTOR_NAME = ".cctor";

    protected ConstructorInfo() {
    }

    /**
     * Gets a reference to the Constructor class for this ConstructorInfo.
     */
    public abstract Constructor getConstructor();

    @Override
    public int getMemberKind() {
        // Kind 1 marks a constructor, set apart from methods (8) and properties (16).
        return 1;
    }

    @Override
    public ImagesProduct getReturnParameter() {
        // Constructors have no return parameter, so this always throws.
        throw new NotImplementedException2();
    }

    /**
     * Invokes the underlying constructor represented by the current instance,
     * using the specified parameters.
     *
     * @param parameters Array of objects that contains the parameters to be passed to the invoked constructor.
     * @return a new instance of the object represented by this constructor.
     */
    public Object invoke(Object[] parameters) {
        // No binding flags, binder or culture, so invokeBinder implementations must cope with null
        // for both binder and culture.
        return invokeBinder(0, null, parameters, null);
    }

    /**
     * Invokes the constructor reflected by this instance with the given parameters,
     * using the specified binder.
     *
     * @param bindingAttr A bitwise combination of binding flags.
     * @param binder      The binder to use.
     * @param parameters  Array of objects that contains the parameters to be passed to the invoked constructor.
     * @param culture     The culture used to govern the coercion of types.
     * @return A new instance of the object built by the constructor.
     */
    public abstract Object invokeBinder(int bindingAttr, Binder binder, Object[] parameters, CultureInfo culture);
}
