/*
 * Declares a service supplying user style sheet text, annotated for scripting under the name
 * UserStyleSheet.
 */
package com.belvovio.parser.internal.html.services;

import com.belvovio.parser.internal.vendor.engine.pd.internal.runtime.ScriptMember;

public interface UserStyleSheetService extends Service {
    @ScriptMember(name = "UserStyleSheet")
    String getUserStyleSheet();
}
