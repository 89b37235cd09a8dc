/*
 * Picks one method or constructor from a candidate array for a list of argument types. bindMethod
 * runs bindMethodCore in three passes over the same candidates. The first looks for a unique exact
 * parameter-type match and the second for an exact match against a method whose last parameter
 * carries ParamArrayAttribute. Unless bit 0x10000 is set in bindingAttr, the third takes every
 * same-length candidate whose parameters accept the arguments under isParamMatch and narrows them
 * pairwise with selectMoreSpecific. findBestMatch is a separate static path that keeps candidates
 * with equal parameter types and breaks ties by inheritance depth. Ties that cannot be broken
 * throw TiffEmptyFrame, and the class keeps no state between calls.
 */
package com.belvovio.parser.internal.c.a.pd.internal.reflection;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ArgumentNullException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.EnumType;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ImagesProduct;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IntPtr;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.LengthResolver;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Nullable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ParamArrayAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.PixelSizeChunk;

/**
 * Given a set of methods or constructors and the arguments,
 * finds the method that best matches the supplied arguments.
 */
public class DefaultBinder extends Binder {

    /**
     * Delegates with isByRef false, so the by-reference retry in matchesArguments is not taken
     * from this entry point.
     */
    @Override
    public MethodBaseInfo bindMethod(int bindingAttr, MethodBaseInfo[] match, ImagesProduct[] types, TypeArgument[] modifiers) {
        return bindMethodCore(bindingAttr, match, types, modifiers, false);
    }

    /**
     * Decides whether an argument of type args can be passed to a parameter of type param. The
     * checks run in order and the first that decides returns. Identity and a null argument accept
     * at once, and a by-reference mismatch rejects before any conversion rule is tried.
     */
    private static boolean isParamMatch(ImagesProduct args, ImagesProduct param) {
        if (args == param) {
            return true;
        }
        if (args == null) {
            // A null argument type matches any parameter.
            return true;
        }
        if (param.isByRef() != args.isByRef()) {
            return false;
        }
        // An interface parameter is decided only by assignability, and the type-code table below
        // is not consulted.
        if (param.isInterface()) {
            return param.isAssignableFrom(args);
        }
        // An enum parameter is replaced by its underlying type. An argument of exactly that type
        // matches, and otherwise the later checks run against the underlying type rather than the
        // enum.
        if (param.isEnum()) {
            param = EnumType.getUnderlyingType(param);
            if (args == param) {
                return true;
            }
        }
        // Accepts a Nullable parameter whose single generic argument is exactly the argument type.
        if (param.isGenericType() && param.getGenericTypeDefinition() == ValueConverter.fromClass(Nullable.class) && param.getGenericArguments()[0] == args) {
            return true;
        }
        // For argument codes 4 through 13 the switch always returns, so the Object, pointer and
        // assignability checks after it are reached only for code 3 with a different parameter
        // code and for codes outside the table. For example, an argument of code 9 matches
        // parameter codes 11, 13 and 14, Object, or EnumType when the argument is an enum, and
        // nothing else.
        int argsTC = ImagesProduct.getTypeCode(args);
        int paramTC = ImagesProduct.getTypeCode(param);
        // Widening conversions between primitive type codes.
        switch (argsTC) {
            // Code 3 accepts only the same code, and any other parameter falls through to the
            // checks after the switch.
            case 3:
                switch (paramTC) {
                    case 3:
                        return true;
                    default:
                        break;
                }
                break;
            // Unlike the rows that follow, code 4 has no EnumType alternative, and only Object is
            // accepted besides the listed codes.
            case 4:
                switch (paramTC) {
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        return true;
                    default:
                        return param == ValueConverter.fromClass(Object.class);
                }
            case 5:
                switch (paramTC) {
                    case 7:
                    case 9:
                    case 11:
                    case 13:
                    case 14:
                        return true;
                    default:
                        return param == ValueConverter.fromClass(Object.class) ||
                                (args.isEnum() && param == ValueConverter.fromClass(EnumType.class));
                }
            case 6:
                switch (paramTC) {
                    case 4:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        return true;
                    default:
                        return param == ValueConverter.fromClass(Object.class) ||
                                (args.isEnum() && param == ValueConverter.fromClass(EnumType.class));
                }
            case 7:
                switch (paramTC) {
                    case 9:
                    case 11:
                    case 13:
                    case 14:
                        return true;
                    default:
                        return param == ValueConverter.fromClass(Object.class) ||
                                (args.isEnum() && param == ValueConverter.fromClass(EnumType.class));
                }
            case 8:
                switch (paramTC) {
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        return true;
                    default:
                        return param == ValueConverter.fromClass(Object.class) ||
                                (args.isEnum() && param == ValueConverter.fromClass(EnumType.class));
                }
            case 9:
                switch (paramTC) {
                    case 11:
                    case 13:
                    case 14:
                        return true;
                    default:
                        return param == ValueConverter.fromClass(Object.class) ||
                                (args.isEnum() && param == ValueConverter.fromClass(EnumType.class));
                }
            case 10:
                switch (paramTC) {
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        return true;
                    default:
                        return param == ValueConverter.fromClass(Object.class) ||
                                (args.isEnum() && param == ValueConverter.fromClass(EnumType.class));
                }
            // Codes 11 and 12 share one row, and both accept codes 13 and 14.
            case 11:
            case 12:
                switch (paramTC) {
                    case 13:
                    case 14:
                        return true;
                    default:
                        return param == ValueConverter.fromClass(Object.class) ||
                                (args.isEnum() && param == ValueConverter.fromClass(EnumType.class));
                }
            // Code 13 accepts only code 14 or Object, with no enum alternative.
            case 13:
                return paramTC == 14 || param == ValueConverter.fromClass(Object.class);
            default:
                break;
        }
        // Reached only for code 3 or codes outside the table: a value type may be passed to an
        // Object parameter.
        if (param == ValueConverter.fromClass(Object.class) && args.isValueType()) {
            return true;
        }
        // An IntPtr argument is accepted for any pointer parameter.
        if (param.isPointer() && (args == ValueConverter.fromClass(IntPtr.class))) {
            return true;
        }
        // The final fallback is plain assignability of the argument type to the parameter type.
        return param.isAssignableFrom(args);
    }

    /**
     * Returns the result of the first pass that yields a method, or null when none does. match
     * must not be null, and each candidate's getParameters is compared by index against types.
     */
    private MethodBaseInfo bindMethodCore(int bindingAttr, MethodBaseInfo[] match, ImagesProduct[] types, TypeArgument[] modifiers, boolean isByRef) {
        MethodBaseInfo aliasCandidate = null;

        if (match == null)
            throw new ArgumentNullException("match");

        // First pass: a candidate matches when its parameter count equals the argument count and
        // each parameter type is the identical object to the argument type.
        MethodBaseInfo exactBinding = null;
        // Check to see if we result in precise match.
        for (int i = 0; i < match.length; i++) {
            MethodBaseInfo methodBase = match[i];

            ParameterInfo[] parameters = methodBase.getParameters();

            if (parameters.length == types.length) {
                int j;

                for (j = 0; j < types.length; j++) {

                    ImagesProduct type = types[j];
                    if (type == parameters[j].getParameterType())
                        continue;
                    else
                        break;
                }

                // A second exact match clears exactBinding and stops the scan, so two identical
                // signatures fall through to the later passes instead of returning either one.
                if (j == types.length) {
                    if (exactBinding != null) {
                        exactBinding = null;
                        break;
                    }
                    exactBinding = methodBase;
                }
            }
        }

        if (exactBinding != null) {
            return exactBinding;
        }

        int currentMin = 0;

        // Look for an exact match of a method whose last parameter is a params array.
        for (int i = 0; i < match.length; i++) {
            MethodBaseInfo methodBase = match[i];
            ParameterInfo[] parameters = methodBase.getParameters();

            // Second pass: a params-array method may take one fewer argument than it has
            // parameters, which is an empty params list, or any number more. With two parameters,
            // one or more arguments qualify.
            if (parameters.length <= types.length + 1 &&
                    parameters.length != 0) {
                if (!PixelSizeChunk.isDefined(parameters[parameters.length - 1], ValueConverter.fromClass(ParamArrayAttribute.class))) {
                    continue;
                }

                // Trailing arguments are compared with the element type of the last parameter, not
                // the array type itself.
                ImagesProduct paramArrayType = parameters[parameters.length - 1].getParameterType().getElementType();

                int j;
                // With parameters (int, String[]) and argument types (int, String, String), index
                // 0 is compared with int and indexes 1 and 2 with String. j then reaches 3 and the
                // method is returned, so the first qualifying candidate wins without any
                // specificity check.
                for (j = 0; j < types.length; j++) {
                    if (j < parameters.length - 1) {
                        if (types[j] != parameters[j].getParameterType())
                            break;
                    } else {
                        if (types[j] != paramArrayType)
                            break;
                    }
                }

                if (j == types.length) {
                    return methodBase;
                }
            }
        }

        // Only exact matches are allowed for this binding flag.
        if ((bindingAttr & 0x10000) != 0)
            return null;

        // Pick the most specific applicable method with the correct count.
        for (int i = 0; i < match.length; i++) {
            MethodBaseInfo methodBase = match[i];
            ParameterInfo[] parameters = methodBase.getParameters();

            // Third pass: only candidates with the same parameter count are considered, and
            // params-array expansion does not apply here.
            if (parameters.length == types.length) {

                if (!matchesArguments(types, parameters, isByRef))
                    continue;

                // Each further applicable candidate is compared with the current best. A tie that
                // cannot be broken throws from selectMoreSpecific rather than returning null.
                if (aliasCandidate != null) {
                    aliasCandidate = selectMoreSpecific(aliasCandidate, methodBase, types);
                } else {
                    aliasCandidate = methodBase;
                }
            }
        }
        return aliasCandidate;
    }

    /**
     * Returns true only when every argument passes isParamMatch against the parameter at the same
     * index. The arrays must be of equal length, as the third pass ensures.
     */
    private static boolean matchesArguments(ImagesProduct[] types, ParameterInfo[] parameters, boolean isByRef) {
        boolean match;
        for (int j = 0; j < types.length; j++) {
            match = isParamMatch(types[j], parameters[j].getParameterType());
            // When isByRef is set, a by-reference parameter is retried against its element type,
            // so an argument of the plain type can fill it.
            if (!match && isByRef) {
                ImagesProduct parameterType = parameters[j].getParameterType();
                if (parameterType.isByRef())
                    match = isParamMatch(types[j], parameterType.getElementType());
            }
            if (!match)
                return false;
        }
        return true;
    }

    /**
     * Chooses between two applicable candidates with the same parameter count. Parameter pairs
     * vote through compareSpecificity: a positive result favours methodBase and a negative one
     * favours aliasCandidate, and votes in opposite directions throw TiffEmptyFrame. For (Object)
     * against (String), String is a subclass of Object, so the vote is 1 and methodBase is
     * returned.
     */
    private MethodBaseInfo selectMoreSpecific(MethodBaseInfo aliasCandidate, MethodBaseInfo methodBase, ImagesProduct[] types) {
        ParameterInfo[] currentParameters = aliasCandidate.getParameters();
        ParameterInfo[] newParameters = methodBase.getParameters();
        int cnewContext = 0;
        for (int i = 0; i < currentParameters.length; i++) {
            int curContext = compareSpecificity(currentParameters[i].getParameterType(), newParameters[i].getParameterType());
            if ((curContext != 0) && (cnewContext != 0) && (cnewContext != curContext))
                throw new TiffEmptyFrame();
            if (curContext != 0)
                cnewContext = curContext;
        }

        // When no parameter pair differed, the declaring type and then flag 2 from getAccessFlags
        // break the tie, in that order.
        if (cnewContext != 0) {
            return (cnewContext > 0) ? methodBase : aliasCandidate;
        }
        // Prefer methods in derived classes over base classes.
        ImagesProduct currentType = aliasCandidate.getDeclaringType();
        ImagesProduct newType = methodBase.getDeclaringType();
        // Applies only when one declaring type derives from the other; unrelated types leave the
        // decision to the flag check.
        if (currentType != newType) {
            if (currentType.isSubclassOf(newType))
                return aliasCandidate;
            else if (newType.isSubclassOf(currentType))
                return methodBase;
        }
        // Flag 2 marks a varargs method; prefer the other one.
        boolean currentIsVarArgs = (aliasCandidate.getAccessFlags() & 2) != 0;
        boolean newIsVarArgs = (methodBase.getAccessFlags() & 2) != 0;
        if (currentIsVarArgs && !newIsVarArgs)
            return methodBase;
        if (newIsVarArgs && !currentIsVarArgs)
            return aliasCandidate;

        // Neither method is more specific.
        throw new TiffEmptyFrame();
    }

    /**
     * Returns a positive value when param2 is more specific than param1, a negative value when
     * param1 is, and 0 when neither can be ranked. A generic parameter ranks below a concrete
     * type, and two types that both have element types are ranked by their elements recursively.
     */
    private int compareSpecificity(ImagesProduct param1, ImagesProduct param2) {
        if (param1 == param2)
            return 0;
        if (param1.isGenericParameter() && !param2.isGenericParameter())
            return 1;
        if (!param1.isGenericParameter() && param2.isGenericParameter())
            return -1;

        if (param1.hasElementType() && param2.hasElementType())
            return compareSpecificity(param1.getElementType(), param2.getElementType());

        // A subclass is more specific than its base, so param1 being derived yields -1.
        if (param1.isSubclassOf(param2))
            return -1;
        if (param2.isSubclassOf(param1))
            return 1;
        // An interface found in the other type's getInterfaces list counts as less specific than
        // that type.
        if (param1.isInterface() && LengthResolver.indexOf(param2.getInterfaces(), param1, 0, param2.getInterfaces().length) >= 0)
            return 1;
        if (param2.isInterface() && LengthResolver.indexOf(param1.getInterfaces(), param2, 0, param1.getInterfaces().length) >= 0)
            return -1;

        return 0;
    }

    /**
     * Returns the method whose parameter types equal the given types; if
     * several match, the one declared in the most derived type.
     */
    public static MethodBaseInfo findBestMatch(MethodBaseInfo[] match, ImagesProduct[] types, TypeArgument[] modifiers) {
        // matches counts the candidates copied to the front of methods, which is sized to match so
        // every candidate could fit.
        int matches = 0;

        if (match == null)
            throw new ArgumentNullException("match");

        MethodBaseInfo[] methods = new MethodBaseInfo[match.length];

        for (int i = 0; i < match.length; i++) {
            MethodBaseInfo methodBase = match[i];

            // Candidates with no parameters are never kept.
            ParameterInfo[] parameters = methodBase.getParametersForMatch();
            if (parameters.length == 0)
                continue;

            int j;
            // Advances while each parameter type equals the argument type under equalsType. The
            // candidate is kept when all types.length positions pass.
            for (j = 0; j < types.length && parameters[j].getParameterType().equalsType(types[j]); j++)
                ;

            if (j >= types.length) {
                methods[matches] = match[i];
                matches++;
            }
        }

        // No match gives null, and a single match is returned directly; only two or more reach the
        // depth comparison.
        switch (matches) {
            case 0:
                return null;
            case 1:
                return methods[0];
            default:
                break;
        }
        return findMostDerived(methods, matches);
    }

    /**
     * Finds the method declared in the most derived type, otherwise
     * throws an ambiguous match exception.
     */
    static MethodBaseInfo findMostDerived(MethodBaseInfo[] match, int matches) {
        // Depths start at 0 and getInheritanceDepth returns at least 1, so the first candidate
        // always becomes the current best.
        int deepestDerivedType = 0;
        MethodBaseInfo deepestMethodBase = null;

        for (int i = 0; i < matches; i++) {
            MethodBaseInfo methodBase = match[i];
            ImagesProduct type = methodBase.getDeclaringType();

            int typeDerivationLevel = getInheritanceDepth(type);
            // A candidate whose depth equals the deepest seen so far throws at once, in list
            // order. Depths 2, 3, 2 return the second candidate, while 3, 3 throws.
            if (typeDerivationLevel == deepestDerivedType)
                throw new TiffEmptyFrame("Ambiguous match found.");
            else if (typeDerivationLevel > deepestDerivedType) {
                deepestDerivedType = typeDerivationLevel;
                deepestMethodBase = match[i];
            }
        }

        return deepestMethodBase;
    }

    /**
     * Counts the type itself and each base up the chain until getBaseType returns null, so a type
     * whose base has no base of its own gives 2. The argument must not be null.
     */
    static int getInheritanceDepth(ImagesProduct type) {
        int level = 0;
        do {
            level++;
            type = type.getBaseType();
        } while (type != null);
        return level;

    }

    /**
     * True when both candidates have the same parameter count and each pair of parameter types is
     * equal under equalsType; return types are not compared.
     */
    static boolean isSameSignature(MethodBaseInfo methodInfo, MethodBaseInfo newMethod) {
        ParameterInfo[] curParameters = methodInfo.getParametersForMatch();
        ParameterInfo[] newParameters = newMethod.getParametersForMatch();

        if (curParameters.length != newParameters.length)
            return false;

        for (int i = 0, len = curParameters.length; i < len; i++)
            if (!curParameters[i].getParameterType().equalsType(newParameters[i].getParameterType()))
                return false;

        return true;
    }
}
