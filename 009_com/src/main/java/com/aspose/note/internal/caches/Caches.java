/*
 * Holds 141 static StringList slots, each filled on demand from the data of the ImageHeaderChunk
 * entry with the same number, and hands each one out typed as Group. The getter for slot N tests
 * that slot for null. Only on that first pass does it build a StringList from
 * getEntryN().getData() and store it; every call then returns the stored reference. The slots are
 * the only shared state, and nothing in this class writes null back to a slot, so after one
 * successful build a getter keeps returning one fixed object. No call order between getters is
 * needed, since each one touches only its own slot and its own entry.
 */
package com.aspose.note.internal.caches;

// Lazily created instances, one per entry of ImageHeaderChunk, built on first request and reused afterwards.
public final class Caches
{
	/**
	 * Slot fields start as null, Java's default for static references, and null is the only marker
	 * for a slot not yet built. They are package-private, so other classes in this package can
	 * read or replace them directly without going through the getters.
	 */
	static StringList cacheSlot1;
	static StringList cacheSlot2;
	static StringList cacheSlot3;
	static StringList cacheSlot4;
	static StringList cacheSlot5;
	static StringList cacheSlot6;
	static StringList cacheSlot7;
	static StringList cacheSlot8;
	static StringList cacheSlot9;
	static StringList cacheSlot10;
	static StringList cacheSlot11;
	static StringList cacheSlot12;
	static StringList cacheSlot13;
	static StringList cacheSlot14;
	static StringList cacheSlot15;
	static StringList cacheSlot16;
	static StringList cacheSlot17;
	static StringList cacheSlot18;
	static StringList cacheSlot19;
	static StringList cacheSlot20;
	static StringList cacheSlot21;
	static StringList cacheSlot22;
	static StringList cacheSlot23;
	static StringList cacheSlot24;
	static StringList cacheSlot25;
	static StringList cacheSlot26;
	static StringList cacheSlot27;
	static StringList cacheSlot28;
	static StringList cacheSlot29;
	static StringList cacheSlot30;
	static StringList cacheSlot31;
	static StringList cacheSlot32;
	static StringList cacheSlot33;
	static StringList cacheSlot34;
	static StringList cacheSlot35;
	static StringList cacheSlot36;
	static StringList cacheSlot37;
	static StringList cacheSlot38;
	static StringList cacheSlot39;
	static StringList cacheSlot40;
	static StringList cacheSlot41;
	static StringList cacheSlot42;
	static StringList cacheSlot43;
	static StringList cacheSlot44;
	static StringList cacheSlot45;
	static StringList cacheSlot46;
	static StringList cacheSlot47;
	static StringList cacheSlot48;
	static StringList cacheSlot49;
	static StringList cacheSlot50;
	static StringList cacheSlot51;
	static StringList cacheSlot52;
	static StringList cacheSlot53;
	static StringList cacheSlot54;
	static StringList cacheSlot55;
	static StringList cacheSlot56;
	static StringList cacheSlot57;
	static StringList cacheSlot58;
	static StringList cacheSlot59;
	static StringList cacheSlot60;
	static StringList cacheSlot61;
	static StringList cacheSlot62;
	static StringList cacheSlot63;
	static StringList cacheSlot64;
	static StringList cacheSlot65;
	static StringList cacheSlot66;
	static StringList cacheSlot67;
	static StringList cacheSlot68;
	static StringList cacheSlot69;
	static StringList cacheSlot70;
	static StringList cacheSlot71;
	static StringList cacheSlot72;
	static StringList cacheSlot73;
	static StringList cacheSlot74;
	static StringList cacheSlot75;
	static StringList cacheSlot76;
	static StringList cacheSlot77;
	static StringList cacheSlot78;
	static StringList cacheSlot79;
	static StringList cacheSlot80;
	static StringList cacheSlot81;
	static StringList cacheSlot82;
	static StringList cacheSlot83;
	static StringList cacheSlot84;
	static StringList cacheSlot85;
	static StringList cacheSlot86;
	static StringList cacheSlot87;
	static StringList cacheSlot88;
	static StringList cacheSlot89;
	static StringList cacheSlot90;
	static StringList cacheSlot91;
	static StringList cacheSlot92;
	static StringList cacheSlot93;
	static StringList cacheSlot94;
	static StringList cacheSlot95;
	static StringList cacheSlot96;
	static StringList cacheSlot97;
	static StringList cacheSlot98;
	static StringList cacheSlot99;
	static StringList cacheSlot100;
	static StringList cacheSlot101;
	static StringList cacheSlot102;
	static StringList cacheSlot103;
	static StringList cacheSlot104;
	static StringList cacheSlot105;
	static StringList cacheSlot106;
	static StringList cacheSlot107;
	static StringList cacheSlot108;
	static StringList cacheSlot109;
	static StringList cacheSlot110;
	static StringList cacheSlot111;
	static StringList cacheSlot112;
	static StringList cacheSlot113;
	static StringList cacheSlot114;
	static StringList cacheSlot115;
	static StringList cacheSlot116;
	static StringList cacheSlot117;
	static StringList cacheSlot118;
	static StringList cacheSlot119;
	static StringList cacheSlot120;
	static StringList cacheSlot121;
	static StringList cacheSlot122;
	static StringList cacheSlot123;
	static StringList cacheSlot124;
	static StringList cacheSlot125;
	static StringList cacheSlot126;
	static StringList cacheSlot127;
	static StringList cacheSlot128;
	static StringList cacheSlot129;
	static StringList cacheSlot130;
	static StringList cacheSlot131;
	static StringList cacheSlot132;
	static StringList cacheSlot133;
	static StringList cacheSlot134;
	static StringList cacheSlot135;
	static StringList cacheSlot136;
	static StringList cacheSlot137;
	static StringList cacheSlot138;
	static StringList cacheSlot139;
	static StringList cacheSlot140;
	/**
	 * This is the highest slot. Slot numbers run from 1 to 141 with no gaps, and the getter for
	 * slot N reads entry N. Adding a slot therefore means adding the field, its getter and the use
	 * of the same-numbered entry together.
	 */
	static StringList cacheSlot141;

	/**
	 * Private and empty, so this class, which offers only static members, cannot be instantiated;
	 * because the class is also final, it cannot be subclassed either.
	 */
	private Caches()
	{
	}

	/**
	 * Returns the StringList held in slot 1, built from entry 1's data on the first call. The
	 * declared Group return type compiles only because StringList is assignable to Group, so
	 * callers see just Group's members.
	 */
	public static Group getCacheSlot1()
	{
		// A null slot means no build has succeeded yet. Once the slot is set, this test fails on
		// every later call and the construction below is skipped.
		if(cacheSlot1 == null)
		{
			// ImageHeaderChunk is consulted only here, so entry 1 is read once per successful
			// build. If the entry lookup or the constructor throws, the assignment never happens,
			// the slot stays null and the next call retries.
			cacheSlot1 = new StringList(ImageHeaderChunk.getEntry1().getData());
		}

		// After the first build this returns the same reference each time, so two calls compare
		// equal with ==.
		return cacheSlot1;
	}

	/**
	 * Works the same way as slot 1, tied to entry 2. Example: the first call finds cacheSlot2
	 * null, builds from entry 2 and stores the result; the second call finds it set and returns
	 * that same object.
	 */
	public static Group getCacheSlot2()
	{
		if(cacheSlot2 == null)
		{
			cacheSlot2 = new StringList(ImageHeaderChunk.getEntry2().getData());
		}

		return cacheSlot2;
	}

	public static Group getCacheSlot3()
	{
		if(cacheSlot3 == null)
		{
			// getEntry3 is called only while slot 3 is empty. Later calls never call it again, so
			// the list returned is always the one built from the data read on that first pass.
			cacheSlot3 = new StringList(ImageHeaderChunk.getEntry3().getData());
		}

		return cacheSlot3;
	}

	/**
	 * Slot 4 pairs with getEntry4. Mixing up numbers here would hand callers another entry's list
	 * with no compile-time error, because every slot has the same type.
	 */
	public static Group getCacheSlot4()
	{
		if(cacheSlot4 == null)
		{
			cacheSlot4 = new StringList(ImageHeaderChunk.getEntry4().getData());
		}

		return cacheSlot4;
	}

	/**
	 * Calling this getter has no effect on any other slot; slots 4 and 6 stay null until their own
	 * getters run.
	 */
	public static Group getCacheSlot5()
	{
		if(cacheSlot5 == null)
		{
			cacheSlot5 = new StringList(ImageHeaderChunk.getEntry5().getData());
		}

		return cacheSlot5;
	}

	public static Group getCacheSlot6()
	{
		if(cacheSlot6 == null)
		{
			cacheSlot6 = new StringList(ImageHeaderChunk.getEntry6().getData());
		}

		return cacheSlot6;
	}

	public static Group getCacheSlot7()
	{
		if(cacheSlot7 == null)
		{
			cacheSlot7 = new StringList(ImageHeaderChunk.getEntry7().getData());
		}

		// The method reaches this return on both paths: straight after building, or directly when
		// slot 7 was already filled.
		return cacheSlot7;
	}

	/**
	 * Callers that never request slot 8 never cause entry 8 to be read or a StringList to be built
	 * for it.
	 */
	public static Group getCacheSlot8()
	{
		if(cacheSlot8 == null)
		{
			cacheSlot8 = new StringList(ImageHeaderChunk.getEntry8().getData());
		}

		return cacheSlot8;
	}

	public static Group getCacheSlot9()
	{
		if(cacheSlot9 == null)
		{
			cacheSlot9 = new StringList(ImageHeaderChunk.getEntry9().getData());
		}

		return cacheSlot9;
	}

	public static Group getCacheSlot10()
	{
		// Only null triggers a build. Any non-null object in slot 10, whatever it holds, counts as
		// built and is returned as is.
		if(cacheSlot10 == null)
		{
			cacheSlot10 = new StringList(ImageHeaderChunk.getEntry10().getData());
		}

		return cacheSlot10;
	}

	public static Group getCacheSlot11()
	{
		if(cacheSlot11 == null)
		{
			cacheSlot11 = new StringList(ImageHeaderChunk.getEntry11().getData());
		}

		return cacheSlot11;
	}

	/**
	 * Nothing in this class assigns null to cacheSlot12 after it is built. Unless package code
	 * writes the field directly, it keeps the same object from then on.
	 */
	public static Group getCacheSlot12()
	{
		if(cacheSlot12 == null)
		{
			cacheSlot12 = new StringList(ImageHeaderChunk.getEntry12().getData());
		}

		return cacheSlot12;
	}

	public static Group getCacheSlot13()
	{
		if(cacheSlot13 == null)
		{
			cacheSlot13 = new StringList(ImageHeaderChunk.getEntry13().getData());
		}

		return cacheSlot13;
	}

	public static Group getCacheSlot14()
	{
		if(cacheSlot14 == null)
		{
			cacheSlot14 = new StringList(ImageHeaderChunk.getEntry14().getData());
		}

		return cacheSlot14;
	}

	public static Group getCacheSlot15()
	{
		if(cacheSlot15 == null)
		{
			// The argument is whatever getData returns for entry 15, passed straight to the
			// StringList constructor with no check in this method.
			cacheSlot15 = new StringList(ImageHeaderChunk.getEntry15().getData());
		}

		return cacheSlot15;
	}

	public static Group getCacheSlot16()
	{
		if(cacheSlot16 == null)
		{
			cacheSlot16 = new StringList(ImageHeaderChunk.getEntry16().getData());
		}

		return cacheSlot16;
	}

	public static Group getCacheSlot17()
	{
		if(cacheSlot17 == null)
		{
			cacheSlot17 = new StringList(ImageHeaderChunk.getEntry17().getData());
		}

		return cacheSlot17;
	}

	/**
	 * The return type is Group rather than StringList, so callers of slot 18 cannot reach
	 * StringList-only members without a cast.
	 */
	public static Group getCacheSlot18()
	{
		if(cacheSlot18 == null)
		{
			cacheSlot18 = new StringList(ImageHeaderChunk.getEntry18().getData());
		}

		return cacheSlot18;
	}

	public static Group getCacheSlot19()
	{
		if(cacheSlot19 == null)
		{
			cacheSlot19 = new StringList(ImageHeaderChunk.getEntry19().getData());
		}

		return cacheSlot19;
	}

	public static Group getCacheSlot20()
	{
		if(cacheSlot20 == null)
		{
			// If building slot 20 throws, the exception reaches the caller and cacheSlot20 stays
			// null, so the next call tries the build again from entry 20.
			cacheSlot20 = new StringList(ImageHeaderChunk.getEntry20().getData());
		}

		return cacheSlot20;
	}

	public static Group getCacheSlot21()
	{
		if(cacheSlot21 == null)
		{
			cacheSlot21 = new StringList(ImageHeaderChunk.getEntry21().getData());
		}

		return cacheSlot21;
	}

	public static Group getCacheSlot22()
	{
		if(cacheSlot22 == null)
		{
			cacheSlot22 = new StringList(ImageHeaderChunk.getEntry22().getData());
		}

		return cacheSlot22;
	}

	/**
	 * Field, getter and entry all carry the number 23, and only that trio is involved in producing
	 * the result.
	 */
	public static Group getCacheSlot23()
	{
		if(cacheSlot23 == null)
		{
			cacheSlot23 = new StringList(ImageHeaderChunk.getEntry23().getData());
		}

		return cacheSlot23;
	}

	public static Group getCacheSlot24()
	{
		if(cacheSlot24 == null)
		{
			cacheSlot24 = new StringList(ImageHeaderChunk.getEntry24().getData());
		}

		return cacheSlot24;
	}

	public static Group getCacheSlot25()
	{
		if(cacheSlot25 == null)
		{
			cacheSlot25 = new StringList(ImageHeaderChunk.getEntry25().getData());
		}

		// Every caller receives this one instance, so any state it holds is seen by all callers of
		// slot 25.
		return cacheSlot25;
	}

	public static Group getCacheSlot26()
	{
		if(cacheSlot26 == null)
		{
			cacheSlot26 = new StringList(ImageHeaderChunk.getEntry26().getData());
		}

		return cacheSlot26;
	}

	public static Group getCacheSlot27()
	{
		if(cacheSlot27 == null)
		{
			cacheSlot27 = new StringList(ImageHeaderChunk.getEntry27().getData());
		}

		return cacheSlot27;
	}

	/**
	 * If package code stores its own StringList in cacheSlot28 before the first call, this getter
	 * returns that object and never reads entry 28.
	 */
	public static Group getCacheSlot28()
	{
		if(cacheSlot28 == null)
		{
			cacheSlot28 = new StringList(ImageHeaderChunk.getEntry28().getData());
		}

		return cacheSlot28;
	}

	public static Group getCacheSlot29()
	{
		if(cacheSlot29 == null)
		{
			cacheSlot29 = new StringList(ImageHeaderChunk.getEntry29().getData());
		}

		return cacheSlot29;
	}

	public static Group getCacheSlot30()
	{
		if(cacheSlot30 == null)
		{
			// The slot is written only after the constructor returns, so a failed build never
			// leaves a partial value in slot 30.
			cacheSlot30 = new StringList(ImageHeaderChunk.getEntry30().getData());
		}

		return cacheSlot30;
	}

	public static Group getCacheSlot31()
	{
		if(cacheSlot31 == null)
		{
			cacheSlot31 = new StringList(ImageHeaderChunk.getEntry31().getData());
		}

		return cacheSlot31;
	}

	public static Group getCacheSlot32()
	{
		if(cacheSlot32 == null)
		{
			cacheSlot32 = new StringList(ImageHeaderChunk.getEntry32().getData());
		}

		return cacheSlot32;
	}

	/**
	 * The build cost for slot 33 is paid by whichever caller asks first; later callers only pay
	 * for the null test.
	 */
	public static Group getCacheSlot33()
	{
		if(cacheSlot33 == null)
		{
			cacheSlot33 = new StringList(ImageHeaderChunk.getEntry33().getData());
		}

		return cacheSlot33;
	}

	public static Group getCacheSlot34()
	{
		if(cacheSlot34 == null)
		{
			cacheSlot34 = new StringList(ImageHeaderChunk.getEntry34().getData());
		}

		return cacheSlot34;
	}

	public static Group getCacheSlot35()
	{
		if(cacheSlot35 == null)
		{
			cacheSlot35 = new StringList(ImageHeaderChunk.getEntry35().getData());
		}

		return cacheSlot35;
	}

	public static Group getCacheSlot36()
	{
		// Even if slot 36 was filled by an earlier call, the test still runs on each call, because
		// the field itself is the only record of whether a build happened.
		if(cacheSlot36 == null)
		{
			cacheSlot36 = new StringList(ImageHeaderChunk.getEntry36().getData());
		}

		return cacheSlot36;
	}

	public static Group getCacheSlot37()
	{
		if(cacheSlot37 == null)
		{
			cacheSlot37 = new StringList(ImageHeaderChunk.getEntry37().getData());
		}

		return cacheSlot37;
	}

	public static Group getCacheSlot38()
	{
		if(cacheSlot38 == null)
		{
			cacheSlot38 = new StringList(ImageHeaderChunk.getEntry38().getData());
		}

		return cacheSlot38;
	}

	public static Group getCacheSlot39()
	{
		if(cacheSlot39 == null)
		{
			cacheSlot39 = new StringList(ImageHeaderChunk.getEntry39().getData());
		}

		return cacheSlot39;
	}

	/**
	 * Example for slot 40: the getters for slots 39 and 41 may run any number of times while
	 * cacheSlot40 stays null; only this method fills it, from entry 40.
	 */
	public static Group getCacheSlot40()
	{
		if(cacheSlot40 == null)
		{
			cacheSlot40 = new StringList(ImageHeaderChunk.getEntry40().getData());
		}

		return cacheSlot40;
	}

	public static Group getCacheSlot41()
	{
		if(cacheSlot41 == null)
		{
			cacheSlot41 = new StringList(ImageHeaderChunk.getEntry41().getData());
		}

		return cacheSlot41;
	}

	public static Group getCacheSlot42()
	{
		if(cacheSlot42 == null)
		{
			cacheSlot42 = new StringList(ImageHeaderChunk.getEntry42().getData());
		}

		return cacheSlot42;
	}

	public static Group getCacheSlot43()
	{
		if(cacheSlot43 == null)
		{
			cacheSlot43 = new StringList(ImageHeaderChunk.getEntry43().getData());
		}

		return cacheSlot43;
	}

	/**
	 * The mapping is fixed by the code text, not computed: slot 44 reads getEntry44 and no other
	 * entry.
	 */
	public static Group getCacheSlot44()
	{
		if(cacheSlot44 == null)
		{
			cacheSlot44 = new StringList(ImageHeaderChunk.getEntry44().getData());
		}

		return cacheSlot44;
	}

	public static Group getCacheSlot45()
	{
		if(cacheSlot45 == null)
		{
			cacheSlot45 = new StringList(ImageHeaderChunk.getEntry45().getData());
		}

		return cacheSlot45;
	}

	public static Group getCacheSlot46()
	{
		if(cacheSlot46 == null)
		{
			cacheSlot46 = new StringList(ImageHeaderChunk.getEntry46().getData());
		}

		return cacheSlot46;
	}

	public static Group getCacheSlot47()
	{
		if(cacheSlot47 == null)
		{
			// Entry 47 is read through getData and the result feeds only this slot; no other
			// getter shares it.
			cacheSlot47 = new StringList(ImageHeaderChunk.getEntry47().getData());
		}

		return cacheSlot47;
	}

	public static Group getCacheSlot48()
	{
		if(cacheSlot48 == null)
		{
			cacheSlot48 = new StringList(ImageHeaderChunk.getEntry48().getData());
		}

		return cacheSlot48;
	}

	public static Group getCacheSlot49()
	{
		if(cacheSlot49 == null)
		{
			cacheSlot49 = new StringList(ImageHeaderChunk.getEntry49().getData());
		}

		return cacheSlot49;
	}

	/**
	 * Slot 50 sits at the midpoint of the numbering, but nothing depends on position. Each slot is
	 * independent, and the numbers only tie a field to its getter and entry.
	 */
	public static Group getCacheSlot50()
	{
		if(cacheSlot50 == null)
		{
			cacheSlot50 = new StringList(ImageHeaderChunk.getEntry50().getData());
		}

		return cacheSlot50;
	}

	public static Group getCacheSlot51()
	{
		if(cacheSlot51 == null)
		{
			cacheSlot51 = new StringList(ImageHeaderChunk.getEntry51().getData());
		}

		return cacheSlot51;
	}

	public static Group getCacheSlot52()
	{
		if(cacheSlot52 == null)
		{
			cacheSlot52 = new StringList(ImageHeaderChunk.getEntry52().getData());
		}

		return cacheSlot52;
	}

	public static Group getCacheSlot53()
	{
		if(cacheSlot53 == null)
		{
			cacheSlot53 = new StringList(ImageHeaderChunk.getEntry53().getData());
		}

		return cacheSlot53;
	}

	public static Group getCacheSlot54()
	{
		if(cacheSlot54 == null)
		{
			cacheSlot54 = new StringList(ImageHeaderChunk.getEntry54().getData());
		}

		return cacheSlot54;
	}

	public static Group getCacheSlot55()
	{
		if(cacheSlot55 == null)
		{
			// The assignment to cacheSlot55 happens before the return, so the object this call
			// returns is the one later calls will return too.
			cacheSlot55 = new StringList(ImageHeaderChunk.getEntry55().getData());
		}

		return cacheSlot55;
	}

	public static Group getCacheSlot56()
	{
		if(cacheSlot56 == null)
		{
			cacheSlot56 = new StringList(ImageHeaderChunk.getEntry56().getData());
		}

		return cacheSlot56;
	}

	public static Group getCacheSlot57()
	{
		if(cacheSlot57 == null)
		{
			cacheSlot57 = new StringList(ImageHeaderChunk.getEntry57().getData());
		}

		return cacheSlot57;
	}

	public static Group getCacheSlot58()
	{
		if(cacheSlot58 == null)
		{
			cacheSlot58 = new StringList(ImageHeaderChunk.getEntry58().getData());
		}

		return cacheSlot58;
	}

	public static Group getCacheSlot59()
	{
		if(cacheSlot59 == null)
		{
			cacheSlot59 = new StringList(ImageHeaderChunk.getEntry59().getData());
		}

		return cacheSlot59;
	}

	/**
	 * Each call first checks slot 60. Only a null there causes the StringList to be created, so
	 * repeat calls allocate nothing.
	 */
	public static Group getCacheSlot60()
	{
		if(cacheSlot60 == null)
		{
			cacheSlot60 = new StringList(ImageHeaderChunk.getEntry60().getData());
		}

		return cacheSlot60;
	}

	public static Group getCacheSlot61()
	{
		if(cacheSlot61 == null)
		{
			cacheSlot61 = new StringList(ImageHeaderChunk.getEntry61().getData());
		}

		return cacheSlot61;
	}

	public static Group getCacheSlot62()
	{
		if(cacheSlot62 == null)
		{
			cacheSlot62 = new StringList(ImageHeaderChunk.getEntry62().getData());
		}

		return cacheSlot62;
	}

	public static Group getCacheSlot63()
	{
		if(cacheSlot63 == null)
		{
			cacheSlot63 = new StringList(ImageHeaderChunk.getEntry63().getData());
		}

		return cacheSlot63;
	}

	/**
	 * Slot 64 behaves like every other slot: lazy, built once from its own entry and returned as
	 * Group.
	 */
	public static Group getCacheSlot64()
	{
		if(cacheSlot64 == null)
		{
			cacheSlot64 = new StringList(ImageHeaderChunk.getEntry64().getData());
		}

		return cacheSlot64;
	}

	public static Group getCacheSlot65()
	{
		if(cacheSlot65 == null)
		{
			cacheSlot65 = new StringList(ImageHeaderChunk.getEntry65().getData());
		}

		return cacheSlot65;
	}

	public static Group getCacheSlot66()
	{
		if(cacheSlot66 == null)
		{
			cacheSlot66 = new StringList(ImageHeaderChunk.getEntry66().getData());
		}

		return cacheSlot66;
	}

	public static Group getCacheSlot67()
	{
		if(cacheSlot67 == null)
		{
			cacheSlot67 = new StringList(ImageHeaderChunk.getEntry67().getData());
		}

		return cacheSlot67;
	}

	public static Group getCacheSlot68()
	{
		if(cacheSlot68 == null)
		{
			cacheSlot68 = new StringList(ImageHeaderChunk.getEntry68().getData());
		}

		return cacheSlot68;
	}

	public static Group getCacheSlot69()
	{
		if(cacheSlot69 == null)
		{
			cacheSlot69 = new StringList(ImageHeaderChunk.getEntry69().getData());
		}

		return cacheSlot69;
	}

	public static Group getCacheSlot70()
	{
		if(cacheSlot70 == null)
		{
			// If this line throws, nothing is cached for slot 70, and the caller sees the
			// exception from the entry lookup or the constructor unchanged.
			cacheSlot70 = new StringList(ImageHeaderChunk.getEntry70().getData());
		}

		return cacheSlot70;
	}

	public static Group getCacheSlot71()
	{
		if(cacheSlot71 == null)
		{
			cacheSlot71 = new StringList(ImageHeaderChunk.getEntry71().getData());
		}

		return cacheSlot71;
	}

	public static Group getCacheSlot72()
	{
		if(cacheSlot72 == null)
		{
			cacheSlot72 = new StringList(ImageHeaderChunk.getEntry72().getData());
		}

		return cacheSlot72;
	}

	public static Group getCacheSlot73()
	{
		if(cacheSlot73 == null)
		{
			cacheSlot73 = new StringList(ImageHeaderChunk.getEntry73().getData());
		}

		return cacheSlot73;
	}

	public static Group getCacheSlot74()
	{
		if(cacheSlot74 == null)
		{
			cacheSlot74 = new StringList(ImageHeaderChunk.getEntry74().getData());
		}

		return cacheSlot74;
	}

	/**
	 * Callers may call this before or after any other getter; the result for slot 75 depends only
	 * on entry 75.
	 */
	public static Group getCacheSlot75()
	{
		if(cacheSlot75 == null)
		{
			cacheSlot75 = new StringList(ImageHeaderChunk.getEntry75().getData());
		}

		return cacheSlot75;
	}

	public static Group getCacheSlot76()
	{
		if(cacheSlot76 == null)
		{
			cacheSlot76 = new StringList(ImageHeaderChunk.getEntry76().getData());
		}

		return cacheSlot76;
	}

	public static Group getCacheSlot77()
	{
		if(cacheSlot77 == null)
		{
			cacheSlot77 = new StringList(ImageHeaderChunk.getEntry77().getData());
		}

		return cacheSlot77;
	}

	public static Group getCacheSlot78()
	{
		if(cacheSlot78 == null)
		{
			cacheSlot78 = new StringList(ImageHeaderChunk.getEntry78().getData());
		}

		return cacheSlot78;
	}

	public static Group getCacheSlot79()
	{
		if(cacheSlot79 == null)
		{
			cacheSlot79 = new StringList(ImageHeaderChunk.getEntry79().getData());
		}

		return cacheSlot79;
	}

	public static Group getCacheSlot80()
	{
		if(cacheSlot80 == null)
		{
			cacheSlot80 = new StringList(ImageHeaderChunk.getEntry80().getData());
		}

		// Returns cacheSlot80 as Group; the field's StringList type is narrower than what callers
		// receive.
		return cacheSlot80;
	}

	public static Group getCacheSlot81()
	{
		if(cacheSlot81 == null)
		{
			cacheSlot81 = new StringList(ImageHeaderChunk.getEntry81().getData());
		}

		return cacheSlot81;
	}

	public static Group getCacheSlot82()
	{
		if(cacheSlot82 == null)
		{
			cacheSlot82 = new StringList(ImageHeaderChunk.getEntry82().getData());
		}

		return cacheSlot82;
	}

	public static Group getCacheSlot83()
	{
		if(cacheSlot83 == null)
		{
			cacheSlot83 = new StringList(ImageHeaderChunk.getEntry83().getData());
		}

		return cacheSlot83;
	}

	public static Group getCacheSlot84()
	{
		if(cacheSlot84 == null)
		{
			cacheSlot84 = new StringList(ImageHeaderChunk.getEntry84().getData());
		}

		return cacheSlot84;
	}

	/**
	 * A package class that sets cacheSlot85 back to null would make the next call here rebuild
	 * from entry 85, since this class keeps no other flag.
	 */
	public static Group getCacheSlot85()
	{
		if(cacheSlot85 == null)
		{
			cacheSlot85 = new StringList(ImageHeaderChunk.getEntry85().getData());
		}

		return cacheSlot85;
	}

	public static Group getCacheSlot86()
	{
		if(cacheSlot86 == null)
		{
			cacheSlot86 = new StringList(ImageHeaderChunk.getEntry86().getData());
		}

		return cacheSlot86;
	}

	public static Group getCacheSlot87()
	{
		if(cacheSlot87 == null)
		{
			cacheSlot87 = new StringList(ImageHeaderChunk.getEntry87().getData());
		}

		return cacheSlot87;
	}

	public static Group getCacheSlot88()
	{
		if(cacheSlot88 == null)
		{
			cacheSlot88 = new StringList(ImageHeaderChunk.getEntry88().getData());
		}

		return cacheSlot88;
	}

	public static Group getCacheSlot89()
	{
		if(cacheSlot89 == null)
		{
			cacheSlot89 = new StringList(ImageHeaderChunk.getEntry89().getData());
		}

		return cacheSlot89;
	}

	public static Group getCacheSlot90()
	{
		if(cacheSlot90 == null)
		{
			// Entry 90's data is passed on only in this build step; after the slot is filled, this
			// getter no longer depends on ImageHeaderChunk.
			cacheSlot90 = new StringList(ImageHeaderChunk.getEntry90().getData());
		}

		return cacheSlot90;
	}

	public static Group getCacheSlot91()
	{
		if(cacheSlot91 == null)
		{
			cacheSlot91 = new StringList(ImageHeaderChunk.getEntry91().getData());
		}

		return cacheSlot91;
	}

	public static Group getCacheSlot92()
	{
		if(cacheSlot92 == null)
		{
			cacheSlot92 = new StringList(ImageHeaderChunk.getEntry92().getData());
		}

		return cacheSlot92;
	}

	public static Group getCacheSlot93()
	{
		if(cacheSlot93 == null)
		{
			cacheSlot93 = new StringList(ImageHeaderChunk.getEntry93().getData());
		}

		return cacheSlot93;
	}

	public static Group getCacheSlot94()
	{
		if(cacheSlot94 == null)
		{
			cacheSlot94 = new StringList(ImageHeaderChunk.getEntry94().getData());
		}

		return cacheSlot94;
	}

	/**
	 * Slot 95 follows the same null-test, build, store, return order. Reordering the store after
	 * the return would lose the cached value.
	 */
	public static Group getCacheSlot95()
	{
		if(cacheSlot95 == null)
		{
			cacheSlot95 = new StringList(ImageHeaderChunk.getEntry95().getData());
		}

		return cacheSlot95;
	}

	public static Group getCacheSlot96()
	{
		if(cacheSlot96 == null)
		{
			cacheSlot96 = new StringList(ImageHeaderChunk.getEntry96().getData());
		}

		return cacheSlot96;
	}

	public static Group getCacheSlot97()
	{
		if(cacheSlot97 == null)
		{
			cacheSlot97 = new StringList(ImageHeaderChunk.getEntry97().getData());
		}

		return cacheSlot97;
	}

	public static Group getCacheSlot98()
	{
		if(cacheSlot98 == null)
		{
			cacheSlot98 = new StringList(ImageHeaderChunk.getEntry98().getData());
		}

		return cacheSlot98;
	}

	public static Group getCacheSlot99()
	{
		if(cacheSlot99 == null)
		{
			cacheSlot99 = new StringList(ImageHeaderChunk.getEntry99().getData());
		}

		return cacheSlot99;
	}

	public static Group getCacheSlot100()
	{
		// Null here is the only trigger for building slot 100 from entry 100's data.
		if(cacheSlot100 == null)
		{
			cacheSlot100 = new StringList(ImageHeaderChunk.getEntry100().getData());
		}

		return cacheSlot100;
	}

	public static Group getCacheSlot101()
	{
		if(cacheSlot101 == null)
		{
			cacheSlot101 = new StringList(ImageHeaderChunk.getEntry101().getData());
		}

		return cacheSlot101;
	}

	public static Group getCacheSlot102()
	{
		if(cacheSlot102 == null)
		{
			cacheSlot102 = new StringList(ImageHeaderChunk.getEntry102().getData());
		}

		return cacheSlot102;
	}

	public static Group getCacheSlot103()
	{
		if(cacheSlot103 == null)
		{
			cacheSlot103 = new StringList(ImageHeaderChunk.getEntry103().getData());
		}

		return cacheSlot103;
	}

	public static Group getCacheSlot104()
	{
		if(cacheSlot104 == null)
		{
			cacheSlot104 = new StringList(ImageHeaderChunk.getEntry104().getData());
		}

		return cacheSlot104;
	}

	/**
	 * Slot 105 is independent of its neighbours; requesting it builds one StringList and leaves
	 * all other slots as they were.
	 */
	public static Group getCacheSlot105()
	{
		if(cacheSlot105 == null)
		{
			cacheSlot105 = new StringList(ImageHeaderChunk.getEntry105().getData());
		}

		return cacheSlot105;
	}

	public static Group getCacheSlot106()
	{
		if(cacheSlot106 == null)
		{
			cacheSlot106 = new StringList(ImageHeaderChunk.getEntry106().getData());
		}

		return cacheSlot106;
	}

	public static Group getCacheSlot107()
	{
		if(cacheSlot107 == null)
		{
			cacheSlot107 = new StringList(ImageHeaderChunk.getEntry107().getData());
		}

		return cacheSlot107;
	}

	public static Group getCacheSlot108()
	{
		if(cacheSlot108 == null)
		{
			cacheSlot108 = new StringList(ImageHeaderChunk.getEntry108().getData());
		}

		return cacheSlot108;
	}

	public static Group getCacheSlot109()
	{
		if(cacheSlot109 == null)
		{
			cacheSlot109 = new StringList(ImageHeaderChunk.getEntry109().getData());
		}

		return cacheSlot109;
	}

	public static Group getCacheSlot110()
	{
		if(cacheSlot110 == null)
		{
			cacheSlot110 = new StringList(ImageHeaderChunk.getEntry110().getData());
		}

		// This returns the stored field rather than a local, so a value placed in cacheSlot110 by
		// package code is what callers get.
		return cacheSlot110;
	}

	public static Group getCacheSlot111()
	{
		if(cacheSlot111 == null)
		{
			cacheSlot111 = new StringList(ImageHeaderChunk.getEntry111().getData());
		}

		return cacheSlot111;
	}

	public static Group getCacheSlot112()
	{
		if(cacheSlot112 == null)
		{
			cacheSlot112 = new StringList(ImageHeaderChunk.getEntry112().getData());
		}

		return cacheSlot112;
	}

	public static Group getCacheSlot113()
	{
		if(cacheSlot113 == null)
		{
			cacheSlot113 = new StringList(ImageHeaderChunk.getEntry113().getData());
		}

		return cacheSlot113;
	}

	public static Group getCacheSlot114()
	{
		if(cacheSlot114 == null)
		{
			cacheSlot114 = new StringList(ImageHeaderChunk.getEntry114().getData());
		}

		return cacheSlot114;
	}

	public static Group getCacheSlot115()
	{
		if(cacheSlot115 == null)
		{
			// Only entry 115 feeds this slot. A new slot must not reuse an existing entry number,
			// or two slots would hold lists built from the same data.
			cacheSlot115 = new StringList(ImageHeaderChunk.getEntry115().getData());
		}

		return cacheSlot115;
	}

	public static Group getCacheSlot116()
	{
		if(cacheSlot116 == null)
		{
			cacheSlot116 = new StringList(ImageHeaderChunk.getEntry116().getData());
		}

		return cacheSlot116;
	}

	public static Group getCacheSlot117()
	{
		if(cacheSlot117 == null)
		{
			cacheSlot117 = new StringList(ImageHeaderChunk.getEntry117().getData());
		}

		return cacheSlot117;
	}

	public static Group getCacheSlot118()
	{
		if(cacheSlot118 == null)
		{
			cacheSlot118 = new StringList(ImageHeaderChunk.getEntry118().getData());
		}

		return cacheSlot118;
	}

	public static Group getCacheSlot119()
	{
		if(cacheSlot119 == null)
		{
			cacheSlot119 = new StringList(ImageHeaderChunk.getEntry119().getData());
		}

		return cacheSlot119;
	}

	/**
	 * As with every getter here, the first call builds and stores a StringList from entry 120, and
	 * later calls return that stored object.
	 */
	public static Group getCacheSlot120()
	{
		if(cacheSlot120 == null)
		{
			cacheSlot120 = new StringList(ImageHeaderChunk.getEntry120().getData());
		}

		return cacheSlot120;
	}

	public static Group getCacheSlot121()
	{
		if(cacheSlot121 == null)
		{
			cacheSlot121 = new StringList(ImageHeaderChunk.getEntry121().getData());
		}

		return cacheSlot121;
	}

	public static Group getCacheSlot122()
	{
		if(cacheSlot122 == null)
		{
			cacheSlot122 = new StringList(ImageHeaderChunk.getEntry122().getData());
		}

		return cacheSlot122;
	}

	public static Group getCacheSlot123()
	{
		if(cacheSlot123 == null)
		{
			cacheSlot123 = new StringList(ImageHeaderChunk.getEntry123().getData());
		}

		return cacheSlot123;
	}

	public static Group getCacheSlot124()
	{
		if(cacheSlot124 == null)
		{
			cacheSlot124 = new StringList(ImageHeaderChunk.getEntry124().getData());
		}

		return cacheSlot124;
	}

	public static Group getCacheSlot125()
	{
		if(cacheSlot125 == null)
		{
			// Runs once per successful build of slot 125; a throw here leaves the field untouched
			// for a retry.
			cacheSlot125 = new StringList(ImageHeaderChunk.getEntry125().getData());
		}

		return cacheSlot125;
	}

	public static Group getCacheSlot126()
	{
		if(cacheSlot126 == null)
		{
			cacheSlot126 = new StringList(ImageHeaderChunk.getEntry126().getData());
		}

		return cacheSlot126;
	}

	public static Group getCacheSlot127()
	{
		if(cacheSlot127 == null)
		{
			cacheSlot127 = new StringList(ImageHeaderChunk.getEntry127().getData());
		}

		return cacheSlot127;
	}

	public static Group getCacheSlot128()
	{
		if(cacheSlot128 == null)
		{
			cacheSlot128 = new StringList(ImageHeaderChunk.getEntry128().getData());
		}

		return cacheSlot128;
	}

	public static Group getCacheSlot129()
	{
		if(cacheSlot129 == null)
		{
			cacheSlot129 = new StringList(ImageHeaderChunk.getEntry129().getData());
		}

		return cacheSlot129;
	}

	/**
	 * Repeat calls for slot 130 cost one null test and a field read.
	 */
	public static Group getCacheSlot130()
	{
		if(cacheSlot130 == null)
		{
			cacheSlot130 = new StringList(ImageHeaderChunk.getEntry130().getData());
		}

		return cacheSlot130;
	}

	public static Group getCacheSlot131()
	{
		if(cacheSlot131 == null)
		{
			cacheSlot131 = new StringList(ImageHeaderChunk.getEntry131().getData());
		}

		return cacheSlot131;
	}

	public static Group getCacheSlot132()
	{
		if(cacheSlot132 == null)
		{
			cacheSlot132 = new StringList(ImageHeaderChunk.getEntry132().getData());
		}

		return cacheSlot132;
	}

	public static Group getCacheSlot133()
	{
		if(cacheSlot133 == null)
		{
			cacheSlot133 = new StringList(ImageHeaderChunk.getEntry133().getData());
		}

		return cacheSlot133;
	}

	public static Group getCacheSlot134()
	{
		if(cacheSlot134 == null)
		{
			cacheSlot134 = new StringList(ImageHeaderChunk.getEntry134().getData());
		}

		return cacheSlot134;
	}

	public static Group getCacheSlot135()
	{
		// Example: three calls in a row build once on the first, then return that same slot 135
		// object on the second and third.
		if(cacheSlot135 == null)
		{
			cacheSlot135 = new StringList(ImageHeaderChunk.getEntry135().getData());
		}

		return cacheSlot135;
	}

	public static Group getCacheSlot136()
	{
		if(cacheSlot136 == null)
		{
			cacheSlot136 = new StringList(ImageHeaderChunk.getEntry136().getData());
		}

		return cacheSlot136;
	}

	public static Group getCacheSlot137()
	{
		if(cacheSlot137 == null)
		{
			cacheSlot137 = new StringList(ImageHeaderChunk.getEntry137().getData());
		}

		return cacheSlot137;
	}

	public static Group getCacheSlot138()
	{
		if(cacheSlot138 == null)
		{
			// Slot 138 is built from entry 138 only when its field is still null.
			cacheSlot138 = new StringList(ImageHeaderChunk.getEntry138().getData());
		}

		return cacheSlot138;
	}

	public static Group getCacheSlot139()
	{
		if(cacheSlot139 == null)
		{
			cacheSlot139 = new StringList(ImageHeaderChunk.getEntry139().getData());
		}

		return cacheSlot139;
	}

	public static Group getCacheSlot140()
	{
		if(cacheSlot140 == null)
		{
			cacheSlot140 = new StringList(ImageHeaderChunk.getEntry140().getData());
		}

		return cacheSlot140;
	}

	/**
	 * This is the last slot. Its field, its getter and entry 141 close the 1-to-141 numbering that
	 * all three sets share.
	 */
	public static Group getCacheSlot141()
	{
		// As in every getter, null is the only not-yet-built state for slot 141.
		if(cacheSlot141 == null)
		{
			// Entry 141 is read only while the slot is empty. If the build fails, the field stays
			// null, so a later call repeats this step.
			cacheSlot141 = new StringList(ImageHeaderChunk.getEntry141().getData());
		}

		// Returns the cached StringList as Group. After the first build each call returns the
		// identical reference.
		return cacheSlot141;
	}
}
