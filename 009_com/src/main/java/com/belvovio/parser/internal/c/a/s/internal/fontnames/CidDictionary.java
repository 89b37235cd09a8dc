/*
 * Holds the operator-to-operands map from DictParser.parse and returns the list under key 1230,
 * which is the key that parser gives the escaped operator 12 followed by 30.
 */
package com.belvovio.parser.internal.c.a.s.internal.fontnames;

import com.belvovio.parser.internal.core.shared.runtime.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.shared.runtime.Collections.Generic.GenericList;

public class CidDictionary {

    private Dictionary<Integer, GenericList<Double>> values = new Dictionary<Integer, GenericList<Double>>();

    public CidDictionary(Dictionary<Integer, GenericList<Double>> values) {
        this.values = values;
    }

    public final GenericList<Double> getRosOperands() {

        // One-element array used as an out slot for tryGetValue; it starts as null.
        GenericList<Double>[] result = new GenericList[]{null};
        this.values.tryGetValue(1230, result);
        return result[0];
    }
}
