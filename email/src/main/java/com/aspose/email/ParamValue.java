package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * Represents command mandatory parameters
 */
class ParamValue {

    private final String name;

    public final String getName() {
        return name;
    }

    private String detail;

    public final String getDetail() {
        return detail;
    }

    private final boolean required;

    /**
     * Constructor with parameters.
     * @param comName
     * @param optional
     * @param desc
     */
    public ParamValue(String comName, boolean optional, String desc) {
        if (StringHelper.isNullOrEmpty(comName)) {
            comName = null;
        }

        name = comName;
        required = optional;
        detail = desc;
    }

    /**
     * Constructor with parameters.
     * @param comName
     * @param optional
     */
    public ParamValue(String comName, boolean optional) {
        if (StringHelper.isNullOrEmpty(comName)) {
            comName = null;
        }

        name = comName;
        required = optional;
    }
}
