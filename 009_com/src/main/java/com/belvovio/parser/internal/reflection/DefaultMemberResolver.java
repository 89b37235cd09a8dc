/*
 * Chooses one executable or property from candidate overloads, given argument types. For
 * executables, resolveInternal tries three passes in order: exact types, then a trailing parameter
 * array, then loose compatibility through isCompatible. Ties in the last pass are settled by
 * selectBetterMatch and compareSpecificity. Property resolution ranks candidates by
 * getMatchDistance, built on getConversionCost, and then by hierarchy depth. The static findBest,
 * findMostSpecific and findBestProperty give a stricter sameClass lookup that breaks ties by
 * declaring-type depth.
 */
package com.belvovio.parser.internal.reflection;

import com.belvovio.parser.internal.conversion.ArrayHelper;
import com.belvovio.parser.internal.compat.shared.dotnet.runtime.conversion.ArrayTypeMarker;
import com.belvovio.parser.internal.conversion.ElementHelper;
import com.belvovio.parser.internal.conversion.ParameterAnnotation;
import com.belvovio.parser.internal.conversion.RuntimeType;
import com.belvovio.parser.internal.compat.shared.dotnet.runtime.conversion.SystemArray;
import com.belvovio.parser.internal.compat.shared.dotnet.runtime.helpers.TypeHelper;
import com.belvovio.parser.internal.compat.shared.dotnet.system.Nullable;
import com.belvovio.parser.internal.compat.shared.dotnet.system.exceptions.AmbiguousMatchException;
import com.belvovio.parser.internal.compat.shared.dotnet.system.exceptions.ArgumentException;
import com.belvovio.parser.internal.compat.shared.dotnet.system.exceptions.ArgumentNullException;

/**
 * Default implementation of MemberResolver. Can select most approriate member.
 */
public class DefaultMemberResolver extends MemberResolver {
    @Override
    public ExecutableMember resolve(int bindingAttr, ExecutableMember[] match, RuntimeType[] paramsType, EmptyMarker[] modifiers) {
        // The retry flag is passed as false, so isCompatibleArgs never falls back to a parameter's
        // element type from this entry point.
        return this.resolveInternal(bindingAttr, match, paramsType, modifiers, false);
    }

    @Override
    public PropertyBase resolve(int bindingAttr, PropertyBase[] match, RuntimeType returnType, RuntimeType[] indexes, EmptyMarker[] modifiers) {
        // An empty or null candidate array is rejected up front rather than returning null.
        if (match == null || match.length == 0) {
            throw new ArgumentException("No properties provided", "match");
        }
        boolean propertyChecked = returnType != null;
        int propertyParams = indexes == null ? -1 : indexes.length;
        PropertyBase property = null;
        // 0x7ffffffe is the same value a candidate keeps when no index distance is computed.
        // propertyMaxMatch stays at Integer.MAX_VALUE unless two candidates tie on both distance
        // and depth, and that is what the final ambiguity check reads.
        int propertyDistance = 0x7ffffffe;
        int propertyMaxMatch = Integer.MAX_VALUE;
        int propertyDepth = 0;
        // Walks the candidates from last to first; the first candidate that passes the filters is
        // always taken, and later ones replace it only by the ranking below.
        for (int i = match.length - 1; i >= 0; i--) {
            PropertyBase member = match[i];
            ParameterInfo[] parameters = member.getParameters();
            // Given indexes require an equal parameter count; null indexes give -1 and skip the
            // count check entirely.
            if (propertyParams >= 0 && propertyParams != parameters.length) {
                continue;
            }
            // The value type is compared by reference, not by sameClass.
            if (propertyChecked && member.getValueType2() != returnType) {
                continue;
            }

            int distance = 0x7ffffffe;
            // Only a non-empty index list is rated. With zero or no indexes every survivor keeps
            // distance 0x7ffffffe, so the choice falls to declaring-type depth.
            if (propertyParams > 0) {
                distance = DefaultMemberResolver.getMatchDistance(indexes, parameters);
                if (distance == -1) {
                    continue;
                }
            }
            int depth = getHierarchyDepth(member.getDeclaringType());
            // Ranking: a smaller distance wins. On equal distance the deeper declaring type wins,
            // and equal depth records the distance as a tie without replacing the current pick.
            if (property != null) {
                if (propertyDistance < distance) {
                    continue;
                }
                if (propertyDistance == distance) {
                    if (propertyDepth != depth) {
                        if (propertyDepth > depth) {
                            continue;
                        }
                    } else {
                        propertyMaxMatch = distance;
                        continue;
                    }
                }
            }
            property = member;
            propertyDistance = distance;
            propertyDepth = depth;
        }
        // A tie only throws if nothing strictly better came later. Example: two candidates at
        // distance 2 and equal depth set propertyMaxMatch to 2, and 2 <= 2 throws. If a third
        // candidate then reaches distance 0, 2 <= 0 is false and that candidate is returned.
        if (propertyMaxMatch <= propertyDistance) {
            throw new AmbiguousMatchException();
        }
        return property;
    }

    /**
     * Counts the type itself plus each ancestor reached through getParentType. A type whose parent
     * has no parent gives 2.
     */
    static int getHierarchyDepth(RuntimeType type) {
        int depth = 1;
        while (type.getParentType() != null) {
            depth++;
            type = type.getParentType();
        }
        return depth;
    }

    /**
     * Decides whether an argument of type src may go to a parameter of type dst. Identical types
     * and a null src, an unknown argument type, pass at once.
     */
    private static boolean isCompatible(RuntimeType src, RuntimeType dst) {
        if (src == dst) {
            return true;
        }
        if (src == null) {
            return true;
        }

        // Both sides must agree on isNotValueOrEnum, so the later widening table is only reached
        // for pairs on the same side.
        if (dst.isNotValueOrEnum() != src.isNotValueOrEnum()) {
            return false;
        }

        if (dst.isBitFlagSet()) {
            return dst.isCastableTo(src);
        }

        // For an enum dst, the type from Nullable.getUnderlyingType replaces dst. When it does not
        // equal src, all later checks use that replaced type.
        if (dst.isEnumType()) {
            dst = Nullable.getUnderlyingType(dst);
            if (src == dst) {
                return true;
            }
        }
        // An array dst whose generic definition is ArrayTypeMarker accepts a src equal to its
        // first type argument.
        if (dst.isArray() && dst.getGenericDefinition() == TypeHelper.typeOf(ArrayTypeMarker.class)) {
            if (dst.getTypeArguments()[0] == src) {
                return true;
            }
        }

        // The type indexes drive the widening table below. For example, src index 6 accepts dst
        // indexes 4 and 7 through 14, index 13 accepts only 14 or Object, and index 3 only itself.
        // Indexes 5 through 12 also accept an enum src going to Nullable, but index 4 does not.
        int srcIndex = RuntimeType.getTypeIndex(src);
        int dstIndex = RuntimeType.getTypeIndex(dst);
        // implicit widening between primitive type codes
        switch (srcIndex) {
            case 3:
                switch (dstIndex) {
                    case 3:
                        return true;
                }
                break;
            case 4:
                switch (dstIndex) {
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        return true;
                }
                return dst == TypeHelper.typeOf(Object.class);
            case 5:
                switch (dstIndex) {
                    case 7:
                    case 9:
                    case 11:
                    case 13:
                    case 14:
                        return true;
                }
                return dst == TypeHelper.typeOf(Object.class) ||
                    src.isEnumType() && dst == TypeHelper.typeOf(Nullable.class);
            case 6:
                switch (dstIndex) {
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
                }
                return dst == TypeHelper.typeOf(Object.class) ||
                    src.isEnumType() && dst == TypeHelper.typeOf(Nullable.class);
            case 7:
                switch (dstIndex) {
                    case 9:
                    case 11:
                    case 13:
                    case 14:
                        return true;
                }
                return dst == TypeHelper.typeOf(Object.class) ||
                    src.isEnumType() && dst == TypeHelper.typeOf(Nullable.class);
            case 8:
                switch (dstIndex) {
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        return true;
                }
                return dst == TypeHelper.typeOf(Object.class) ||
                    src.isEnumType() && dst == TypeHelper.typeOf(Nullable.class);
            case 9:
                switch (dstIndex) {
                    case 9:
                    case 11:
                    case 13:
                    case 14:
                        return true;
                }
                return dst == TypeHelper.typeOf(Object.class) ||
                    src.isEnumType() && dst == TypeHelper.typeOf(Nullable.class);
            case 10:
                switch (dstIndex) {
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        return true;
                }
                return dst == TypeHelper.typeOf(Object.class) ||
                    src.isEnumType() && dst == TypeHelper.typeOf(Nullable.class);
            case 11:
            case 12:
                switch (dstIndex) {
                    case 13:
                    case 14:
                        return true;
                }
                return dst == TypeHelper.typeOf(Object.class) ||
                    src.isEnumType() && dst == TypeHelper.typeOf(Nullable.class);
            case 13:
                return dstIndex == 14 || dst == TypeHelper.typeOf(Object.class);
        }
        // For src indexes not handled by the switch, a value or enum src fits an Object dst, and a
        // SystemArray src fits any isSzArray dst. Anything else falls back to
        // dst.isCastableTo(src).
        if (dst == TypeHelper.typeOf(Object.class) && src.isValueOrEnum()) {
            return true;
        }
        if (dst.isSzArray() && src == TypeHelper.typeOf(SystemArray.class)) {
            return true;
        }
        return dst.isCastableTo(src);
    }

    private ExecutableMember resolveInternal(int bindingAttr, ExecutableMember[] match, RuntimeType[] paramsType, EmptyMarker[] modifiers, boolean isCompatible) {
        if (match == null) {
            throw new ArgumentNullException("match");
        }
        // Pass 1 needs an equal count and reference-equal types at every position. A second exact
        // match clears the result and stops the loop, so two exact matches send the call on to the
        // later passes instead of returning either.
        ExecutableMember simpleMatch = null;
        for (int i = 0; i < match.length; i++) {
            ExecutableMember member = match[i];
            ParameterInfo[] parameters = member.getParameters();
            if (parameters.length != paramsType.length) {
                continue;
            }
            int j = 0;
            while (j < paramsType.length) {
                if (paramsType[j] != parameters[j].getParameterType()) {
                    break;
                }
                j++;
            }
            if (j == paramsType.length) {
                if (simpleMatch != null) {
                    simpleMatch = null;
                    break;
                }
                simpleMatch = member;
            }
        }
        if (simpleMatch != null) {
            return simpleMatch;
        }

        // Pass 2 treats a last parameter that ElementHelper accepts for ParameterAnnotation as a
        // trailing array. Leading arguments must equal the fixed parameter types, and every
        // remaining argument must equal the array's element type. With parameters (A, B[]), both
        // (A, B, B) and (A) pass. The first member found is returned without any ranking.
        int searchDefaults = 0;
        Object paramsMatch = null;
        for (int i = 0; i < match.length; i++) {
            ExecutableMember member = match[i];
            ParameterInfo[] parameters = member.getParameters();
            if (parameters.length <= paramsType.length + 1 && parameters.length != 0) {
                if (ElementHelper.accepts(parameters[parameters.length - 1], TypeHelper.typeOf(ParameterAnnotation.class))) {
                    RuntimeType elementType = parameters[parameters.length - 1].getParameterType().getElementType();
                    int j = 0;
                    while (j < paramsType.length) {
                        if (j < parameters.length - 1 && paramsType[j] != parameters[j].getParameterType()) {
                            break;
                        }
                        if (j >= parameters.length - 1 && paramsType[j] != elementType) {
                            break;
                        }
                        j++;
                    }
                    if (j == paramsType.length) {
                        return member;
                    }
                }
            }
        }

        // Bit 0x10000 of bindingAttr ends the search after the two exact passes and returns null.
        if ((bindingAttr & 0x10000) != 0) {
            return null;
        }
        // Pass 3 lets every same-count member whose arguments pass isCompatibleArgs compete.
        // Candidates are compared pairwise against the current pick through selectBetterMatch,
        // which may throw on ambiguity.
        ExecutableMember defaultMatch = null;
        for (int i = 0; i < match.length; i++) {
            ExecutableMember member = match[i];
            ParameterInfo[] parameters = member.getParameters();
            if (parameters.length != paramsType.length) {
                continue;
            }
            if (isCompatibleArgs(paramsType, parameters, isCompatible)) {
                if (defaultMatch != null) {
                    defaultMatch = this.selectBetterMatch(defaultMatch, member, paramsType);
                } else {
                    defaultMatch = member;
                }
            }
        }
        return defaultMatch;
    }

    /**
     * Every argument must pass isCompatible against the parameter at the same position. Only when
     * the retry flag is set and the parameter type is a reference type is its element type tried
     * after a failure.
     */
    private static boolean isCompatibleArgs(RuntimeType[] paramsType, ParameterInfo[] parameters, boolean isCompatible) {
        for (int i = 0; i < paramsType.length; i++) {
            boolean compatible = isCompatible(paramsType[i], parameters[i].getParameterType());
            if (!compatible && isCompatible) {
                RuntimeType parameterType = parameters[i].getParameterType();
                if (parameterType.isNotValueOrEnum()) {
                    compatible = isCompatible(paramsType[i], parameterType.getElementType());
                }
            }
            if (!compatible) {
                return false;
            }
        }
        return true;
    }

    /**
     * The distance is the largest per-argument cost, so the worst conversion decides. Costs 0, 2
     * and 3 give 3, and any -1 rejects the whole signature. With no arguments the loop does not
     * run and -1 is returned.
     */
    static int getMatchDistance(RuntimeType[] paramsType, ParameterInfo[] parameters) {
        int res = -1;
        for (int i = 0; i < paramsType.length; i++) {
            int rating = getConversionCost(paramsType[i], parameters[i].getParameterType());
            if (rating == -1) {
                return -1;
            }
            if (res < rating) {
                res = rating;
            }
        }
        return res;
    }

    // lower is closer: 0 exact, 1 enum to nullable, 2 primitive widening, 3 castable, 4 object; -1 no match
    static int getConversionCost(RuntimeType src, RuntimeType dst) {
        // A null src is an unknown argument: it costs nothing for a reference parameter and is
        // impossible for a value or enum one.
        if (src == null) {
            return dst.isValueOrEnum() ? -1 : 0;
        }
        if (src == dst) {
            return 0;
        }
        // The Object check runs before the index table, so Object costs 4 even for sources that
        // the table would rate.
        if (dst == TypeHelper.typeOf(Object.class)) {
            return 4;
        }
        int srcIndex = RuntimeType.getTypeIndex(src);
        int destIndex = RuntimeType.getTypeIndex(dst);
        // Index 4 to 8 is scored as exact (0), and every other listed widening costs 2. Sources 5
        // through 12 fall back to 1 for an enum going to Nullable and to -1 otherwise. Indexes 4
        // and 13 have no such fallback, and sources outside 4 to 13 reach the castability test.
        switch (srcIndex) {
            case 4: {
                switch (destIndex) {
                    case 8: {
                        return 0;
                    }
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14: {
                        return 2;
                    }
                }
                return -1;
            }
            case 5: {
                switch (destIndex) {
                    case 7:
                    case 9:
                    case 11:
                    case 13:
                    case 14: {
                        return 2;
                    }
                }
                return src.isEnumType() && dst == TypeHelper.typeOf(Nullable.class) ? 1 : -1;
            }
            case 6: {
                switch (destIndex) {
                    case 4:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14: {
                        return 2;
                    }
                }
                return src.isEnumType() && dst == TypeHelper.typeOf(Nullable.class) ? 1 : -1;
            }
            case 7: {
                switch (destIndex) {
                    case 9:
                    case 11:
                    case 13:
                    case 14: {
                        return 2;
                    }
                }
                return src.isEnumType() && dst == TypeHelper.typeOf(Nullable.class) ? 1 : -1;
            }
            case 8: {
                switch (destIndex) {
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14: {
                        return 2;
                    }
                }
                return src.isEnumType() && dst == TypeHelper.typeOf(Nullable.class) ? 1 : -1;
            }
            case 9: {
                switch (destIndex) {
                    case 11:
                    case 13:
                    case 14: {
                        return 2;
                    }
                }
                return src.isEnumType() && dst == TypeHelper.typeOf(Nullable.class) ? 1 : -1;
            }
            case 10: {
                switch (destIndex) {
                    case 11:
                    case 12:
                    case 13:
                    case 14: {
                        return 2;
                    }
                }
                return src.isEnumType() && dst == TypeHelper.typeOf(Nullable.class) ? 1 : -1;
            }
            case 11:
            case 12: {
                switch (destIndex) {
                    case 13:
                    case 14: {
                        return 2;
                    }
                }
                return src.isEnumType() && dst == TypeHelper.typeOf(Nullable.class) ? 1 : -1;
            }
            case 13: {
                if (destIndex == 14) {
                    return 2;
                }
                return -1;
            }
        }
        if (dst.isCastableTo(src)) {
            return 3;
        }
        return -1;
    }

    /**
     * Both candidates have passed pass 3 and have equal parameter counts. Each position's
     * compareSpecificity result must point the same way or be 0, so results of -1 at one position
     * and 1 at another throw. A net positive result keeps member, a net negative keeps
     * defaultMatch.
     */
    private ExecutableMember selectBetterMatch(ExecutableMember defaultMatch, ExecutableMember member, RuntimeType[] values) {
        ParameterInfo[] params1 = defaultMatch.getParameters();
        ParameterInfo[] params2 = member.getParameters();
        int storedResult = 0;
        for (int i = 0; i < params1.length; i++) {
            int result = this.compareSpecificity(params1[i].getParameterType(), params2[i].getParameterType());
            if (result != 0 && storedResult != 0 && storedResult != result) {
                throw new AmbiguousMatchException();
            }
            if (result != 0) {
                storedResult = result;
            }
        }
        if (storedResult != 0) {
            return storedResult > 0 ? member : defaultMatch;
        }
        // With no positional preference, declaring types decide. If dt1 isAssignableFrom dt2,
        // defaultMatch is kept; if the reverse holds, member is kept.
        RuntimeType dt1 = defaultMatch.getDeclaringType();
        RuntimeType dt2 = member.getDeclaringType();
        if (dt1 != dt2) {
            if (dt1.isAssignableFrom(dt2)) {
                return defaultMatch;
            }
            if (dt2.isAssignableFrom(dt1)) {
                return member;
            }
        }
        // Last, bit 2 of getFlags decides: the candidate without it beats one with it. With
        // ExecutableMember's default flags of 1, neither has the bit, and the call throws.
        boolean first = (defaultMatch.getFlags() & 2) != 0;
        boolean second = (member.getFlags() & 2) != 0;
        if (first && !second) {
            return member;
        }
        if (second && !first) {
            return defaultMatch;
        }
        throw new AmbiguousMatchException();
    }

    /**
     * Returns 1, -1 or 0 for t1 against t2. A pointer against a non-pointer gives 1, and the
     * reverse gives -1. Two generic parameters compare their element types recursively. Otherwise
     * t1.isAssignableFrom(t2) gives -1 and the reverse gives 1.
     */
    private int compareSpecificity(RuntimeType t1, RuntimeType t2) {
        if (t1 == t2) {
            return 0;
        }
        if (t1.isPointer() && !t2.isPointer()) {
            return 1;
        }
        if (!t1.isPointer() && t2.isPointer()) {
            return -1;
        }
        if (t1.isGenericParameter() && t2.isGenericParameter()) {
            return this.compareSpecificity(t1.getElementType(), t2.getElementType());
        }
        if (t1.isAssignableFrom(t2)) {
            return -1;
        }
        if (t2.isAssignableFrom(t1)) {
            return 1;
        }
        // A bit-flagged type that appears among the other type's generic parameters ranks 1 for
        // t1, or -1 when it is t2.
        if (t1.isBitFlagSet() && ArrayHelper.indexOf(t2.getGenericParameters(), t1, 0, t2.getGenericParameters().length) >= 0) {
            return 1;
        }
        if (t2.isBitFlagSet() && ArrayHelper.indexOf(t1.getGenericParameters(), t2, 0, t1.getGenericParameters().length) >= 0) {
            return -1;
        }
        return 0;
    }

    /**
     * A stricter lookup than resolve. It keeps members whose leading parameters are sameClass with
     * each given type. Members with no parameters are skipped, even when types is empty, and extra
     * trailing parameters are not checked.
     */
    public static ExecutableMember findBest(ExecutableMember[] match, RuntimeType[] types, EmptyMarker[] modifiers) {
        if (match == null) {
            throw new ArgumentNullException("match");
        }

        ExecutableMember[] tmp = new ExecutableMember[match.length];
        int total = 0;
        for (int i = 0; i < match.length; i++) {
            ParameterInfo[] parameters = match[i].getParameterArray();
            if (parameters.length == 0) {
                continue;
            }
            int j = 0;
            while (j < types.length) {
                RuntimeType type = parameters[j].getParameterType();
                if (!type.sameClass(types[j])) {
                    break;
                }
                j++;
            }
            if (j < types.length) {
                continue;
            }
            tmp[total++] = match[i];
        }
        // No survivor gives null and one survivor is returned directly; several go to
        // findMostSpecific to be split by depth.
        switch (total) {
            case 0: {
                return null;
            }
            case 1: {
                return tmp[0];
            }
        }
        return findMostSpecific(tmp, total);
    }

    /**
     * Keeps the candidate whose declaring type is deepest by getDepth. A depth equal to the best
     * so far throws, while a lower one is ignored. Depths 2 then 3 pick the second, 3 then 3
     * throw, and 3, 2, 3 throw at the third.
     */
    static ExecutableMember findMostSpecific(ExecutableMember[] match, int matchCount) {
        int distance = 0;
        ExecutableMember result = null;
        for (int i = 0; i < matchCount; i++) {
            int rating = getDepth(match[i].getDeclaringType());
            if (rating == distance) {
                throw new AmbiguousMatchException("Ambiguous match found.");
            } else if (rating > distance) {
                distance = rating;
                result = match[i];
            }
        }
        return result;
    }

    /**
     * Counts like getHierarchyDepth: 1 for a type with no parent, plus one per ancestor.
     */
    static int getDepth(RuntimeType type) {
        int depth = 0;
        do {
            depth++;
        } while ((type = type.getParentType()) != null);
        return depth;
    }

    /**
     * True only for equal parameter counts with sameClass types at every position.
     */
    static boolean isSameSignature(ExecutableMember m1, ExecutableMember m2) {
        ParameterInfo[] params1 = m1.getParameterArray();
        ParameterInfo[] params2 = m2.getParameterArray();
        if (params1.length != params2.length) {
            return false;
        }

        for (int i = 0, length = params1.length; i < length; ++i) {
            if (!params1[i].getParameterType().sameClass(params2[i].getParameterType())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the single property whose first index parameters are sameClass with indexTypes and
     * whose value type is sameClass with returnType, when one is given. Null indexTypes checks no
     * parameters, and a second survivor throws instead of being ranked.
     */
    public static PropertyBase findBestProperty(PropertyBase[] match, RuntimeType returnType, RuntimeType[] indexTypes, EmptyMarker[] modifiers) {
        if (match == null) {
            throw new ArgumentNullException("match");
        }
        PropertyBase property = null;
        int paramsLength = indexTypes == null ? 0 : indexTypes.length;
        for (int i = 0; i < match.length; i++) {
            ParameterInfo[] parameters = match[i].getParameters();
            int j = 0;
            while (j < paramsLength) {
                RuntimeType type = parameters[j].getParameterType();
                if (!type.sameClass(indexTypes[j])) {
                    break;
                }
                ++j;
            }
            if (j < paramsLength) {
                continue;
            }
            if (returnType != null && !returnType.sameClass(match[i].getValueType2())) {
                continue;
            }
            if (property != null) {
                throw new AmbiguousMatchException("Ambiguous match found.");
            }
            property = match[i];
        }
        return property;
    }
}
