package com.aspose.email.internal.comparers;

import com.aspose.email.system.collections.IHashCodeProvider;

import java.util.Locale;

/**
 * Hash code providers; the default one ignores the case of strings (invariant culture), so it
 * goes with ComparatorProviders.getDefault().
 */
public final class HashCodeProviders {
    private static final IHashCodeProvider DEFAULT = new IHashCodeProvider() {
        @Override
        public int hashCode(Object obj) {
            if (obj instanceof String) {
                return ((String) obj).toUpperCase(Locale.ROOT).toLowerCase(Locale.ROOT).hashCode();
            }
            return obj.hashCode();
        }
    };

    private HashCodeProviders() {
    }

    public static IHashCodeProvider getDefault() {
        return DEFAULT;
    }
}
