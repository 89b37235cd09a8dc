package com.aspose.email.internal.provenance;

import com.aspose.email.internal.convert.StringUtil;

/**
 A key collection for provenance keys.
 */
class ProvenanceKeys {
    /**
     Provenance key for ACTION.
     */
    public static final String ACTION = StringUtil.concat(new String[]{"", ":action"});

    /**
     Provenance key for CHANGED.
     */
    public static final String CHANGED = StringUtil.concat(new String[]{"", ":changed"});

    /**
     Provenance key for INSTANCE_ID.
     */
    public static final String INSTANCE_ID = StringUtil.concat(new String[]{"", ":instanceID"});

    /**
     Provenance key for PARAMETERS.
     */
    public static final String PARAMETERS = StringUtil.concat(new String[]{"", ":parameters"});

    /**
     Provenance key for SOFTWARE_AGENT.
     */
    public static final String SOFTWARE_AGENT = StringUtil.concat(new String[]{"", ":softwareAgent"});

    /**
     Provenance key for WHEN.
     */
    public static final String WHEN = StringUtil.concat(new String[]{"", ":when"});
}
