/*
 * Builds a validator chain holding three checkers added in this order: license, blacklist, then
 * expiry.
 */
package com.belvovio.parser.internal.imaging.pixels;

class ValidatorChain extends ValidatorBase {
    ValidatorChain() {
        add(new LicenseChecker());
        add(new BlacklistChecker());
        add(new ExpiryChecker());
    }
}
