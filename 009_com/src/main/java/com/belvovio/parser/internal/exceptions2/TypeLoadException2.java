/*
 * Type-load failure under SystemException2 whose getMessage builds its text from typeName and
 * assemblyName.
 */
package com.belvovio.parser.internal.exceptions2;

import com.belvovio.parser.internal.chart.render.system.ms.System.StringHelper;

public class TypeLoadException2 extends SystemException2 {
    private String typeName;
    private String assemblyName;

    public TypeLoadException2() {
        super("A type load exception has occurred.");
    }

    public TypeLoadException2(String message) {
        super(message);
    }

    @Override
    public String getMessage() {
        // Only a set typeName switches to a generated message; the assembly is named only when
        // assemblyName is non-empty, otherwise the stored message is returned.
        if (typeName != null) {
            if (assemblyName != null && !StringHelper.equals(assemblyName, StringHelper.EMPTY)) {
                return StringHelper.format("Could not load type '{0}' from assembly '{1}'.", new Object[]{typeName, assemblyName});
            }
            return StringHelper.format("Could not load type '{0}'.", new Object[]{typeName});
        }
        return super.getMessage();
    }
}
