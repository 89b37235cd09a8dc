/*
 * A subtype of DefaultCommand that adds no members, so all behaviour is inherited.
 */
package com.aspose.email;

class ImapDefaultCommand extends DefaultCommand {
}
