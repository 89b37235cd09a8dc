/*
 * Describes the constants of the zbep enum for the Enum registry: twenty-one named values,
 * numbered 0 to 20 and added in order, each with a name from zbfa. zbep builds it in its static
 * block and passes its own class and Integer.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class zbeq extends Enum$SimpleEnum {
	zbeq(Class type, Class underlyingType) {
		super(type, underlyingType);
		// Values run consecutively from 0, so the n-th constant added carries the value n - 1.
		this.addConstant(zbfa.a(new byte[] {}), 0l);
		this.addConstant(zbfa.a(new byte[] {}), 1l);
		this.addConstant(zbfa.a(new byte[] {}), 2l);
		this.addConstant(zbfa.a(new byte[] {}), 3l);
		this.addConstant(zbfa.a(new byte[] {}), 4l);
		this.addConstant(zbfa.a(new byte[] {}), 5l);
		this.addConstant(zbfa.a(new byte[] {}), 6l);
		this.addConstant(zbfa.a(new byte[] {}), 7l);
		this.addConstant(zbfa.a(new byte[] {}), 8l);
		this.addConstant(zbfa.a(new byte[] {}), 9l);
		this.addConstant(zbfa.a(new byte[] {}), 10l);
		this.addConstant(zbfa.a(new byte[] {}), 11l);
		this.addConstant(zbfa.a(new byte[] {}), 12l);
		this.addConstant(zbfa.a(new byte[] {}), 13l);
		this.addConstant(zbfa.a(new byte[] {}), 14l);
		this.addConstant(zbfa.a(new byte[] {}), 15l);
		this.addConstant(zbfa.a(new byte[] {}), 16l);
		this.addConstant(zbfa.a(new byte[] {}), 17l);
		this.addConstant(zbfa.a(new byte[] {}), 18l);
		this.addConstant(zbfa.a(new byte[] {}), 19l);
		this.addConstant(zbfa.a(new byte[] {}), 20l);
	}
}
