/*
 * Marks a component as a service, which must be disposable.
 */
package com.belvovio.parser.internal.html.services;

import com.belvovio.parser.internal.vendor.engine.pd.internal.ms.System.Disposable;

public interface Service extends Disposable {
}
