/*
 * Converts a slide transition between a transition element and an ISlideShowTransition in both
 * directions: do__2 reads and do__3 writes. On read, the effect child's name is looked up in a
 * shared name list, and its index picks the transition type. Options such as direction, black
 * flag, split, corner, wheel and zoom are handed to helper classes (ahx, os, ahv, ayg, bbc, km,
 * bom, aaf), each called through do__2 to read and if__2 to write. Sound, click advance, timed
 * advance and speed follow the effect. A value from the element is kept in the transition's blw
 * side data on read and written back as the last step of do__3.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.elb;
import com.aspose.slides.chartxml.els;
import com.aspose.slides.chartxml.eoj;
import com.aspose.slides.chartxml.epl;
import com.aspose.slides.chartxml.epp;
import com.aspose.slides.chartxml.erj;
import com.aspose.slides.chartxml.ety;
import com.aspose.slides.chartxml.eue;
import com.aspose.slides.chartxml.euj;
import com.aspose.slides.chartxml.fel;
import com.aspose.slides.chartxml.fep;

/// <summary>
/// Implements reading and writing of the slide transition element.
/// </summary>
class blv {
    // Element names; the index of a name selects the transition or sound case below.
    private static final com.aspose.slides.p6a2feef8.p6a2feef8.j do__2 =
            new com.aspose.slides.p6a2feef8.p6a2feef8.j("blinds", "checker", "circle", "dissolve",
                    "comb", "cover", "cut", "diamond", "fade", "newsflash", "plus", "pull", "push", "random",
                    "randomBar", "split", "strips", "wedge", "wheel", "wipe", "zoom", "stSnd", "endSnd");

    // Reads the transition element into the slide show transition.
    public static void do__2(ISlideShowTransition transition, ety transitionElement,
            arv context) {
        // A missing element leaves the transition untouched, including its type, sound, timing and
        // speed.
        if (transitionElement == null)
            return;

        // The side data is fetched up front because it receives the element's extra value near the
        // end of reading.
        blw transitionData = ((SlideShowTransition) transition).do__2();

        // int_ gives the effect child; when it is null no type is set, and only sound, timing and
        // speed are read.
        com.aspose.slides.p2cbca448.ga namedElement = transitionElement.int_();
        if (namedElement != null) {
            // The name's index in the list is not the type. The list keeps "dissolve" at 3 before
            // "comb" at 4, so index 3 becomes type 8 and index 4 becomes type 4. From "split" on,
            // the types skip 16, so index 15 gives type 17. Any other index, including the sound
            // names at 21 and 22, reaches the default and throws with the element name.
            switch (do__2.do__2(namedElement.do__2())) {
            case 0: {
                epp viewDir = (epp) namedElement.if__2();
                // setType comes before getValue, whose result is then cast to the option interface
                // of the new type and filled from the child's payload.
                transition.setType(1);
                ahx.do__2((IOrientationTransition) transition.getValue(), viewDir);
                break;
            }

            case 1: {
                epp viewDir = (epp) namedElement.if__2();
                transition.setType(2);
                ahx.do__2((IOrientationTransition) transition.getValue(), viewDir);
                break;
            }

            // Circle, diamond, newsflash, plus, random and wedge carry no options, so only the
            // type is set.
            case 2:
                transition.setType(3);
                break;

            case 3:
                transition.setType(8);
                break;

            case 4: {
                epp viewDir = (epp) namedElement.if__2();
                transition.setType(4);
                ahx.do__2((IOrientationTransition) transition.getValue(), viewDir);
                break;
            }

            case 5: {
                // Cover and pull both read an eight-way direction through os, casting the value to
                // IEightDirectionTransition.
                els dirElement = (els) namedElement.if__2();
                transition.setType(5);
                os.do__2((IEightDirectionTransition) transition.getValue(), dirElement);
                break;
            }
            case 6: {
                // Cut and fade share the optional-black reader ahv on the same epl payload type.
                epl blackFlag = (epl) namedElement.if__2();
                transition.setType(6);
                ahv.do__2((IOptionalBlackTransition) transition.getValue(), blackFlag);
                break;
            }
            case 7:
                transition.setType(7);
                break;

            case 8: {
                epl blackFlag = (epl) namedElement.if__2();
                transition.setType(9);
                ahv.do__2((IOptionalBlackTransition) transition.getValue(), blackFlag);
                break;
            }

            case 9:
                transition.setType(10);
                break;

            case 10:
                transition.setType(11);
                break;

            case 11: {
                els dirElement = (els) namedElement.if__2();
                transition.setType(12);
                os.do__2((IEightDirectionTransition) transition.getValue(), dirElement);
                break;
            }

            // Push and wipe both read a side direction through ayg from an erj payload.
            case 12: {
                erj textDir = (erj) namedElement.if__2();
                transition.setType(13);
                ayg.do__2((ISideDirectionTransition) transition.getValue(), textDir);
                break;
            }

            case 13:
                transition.setType(14);
                break;

            case 14: {
                epp viewDir = (epp) namedElement.if__2();
                transition.setType(15);
                ahx.do__2((IOrientationTransition) transition.getValue(), viewDir);
                break;
            }

            case 15: {
                euj splitElement = (euj) namedElement.if__2();
                transition.setType(17);
                bbc.do__2((ISplitTransition) transition.getValue(), splitElement);
                break;
            }

            case 16: {
                elb cornerElement = (elb) namedElement.if__2();
                transition.setType(18);
                km.do__2((ICornerDirectionTransition) transition.getValue(), cornerElement);
                break;
            }

            case 17:
                transition.setType(19);
                break;

            case 18: {
                fep spokes = (fep) namedElement.if__2();
                transition.setType(20);
                bom.do__2((IWheelTransition) transition.getValue(), spokes);
                break;
            }

            case 19: {
                erj textDir = (erj) namedElement.if__2();
                transition.setType(21);
                ayg.do__2((ISideDirectionTransition) transition.getValue(), textDir);
                break;
            }

            case 20: {
                // Zoom's payload goes to aaf, which fills the IInOutTransition value.
                eoj slideDir = (eoj) namedElement.if__2();
                transition.setType(22);
                aaf.do__2((IInOutTransition) transition.getValue(), slideDir);
                break;
            }

            default:
                throw new com.aspose.slides.p6a2feef8.pbdb106a0.ct(com.aspose.slides.p6a2feef8.pbdb106a0.fd
                        .do__53("Unknown element \"", namedElement.do__2(), "\""));
            }
        }

        // The sound block is read only when new_ is present; its single child must be "stSnd"
        // (index 21) or "endSnd" (index 22), and any other name throws.
        if (transitionElement.new_() != null) {
            com.aspose.slides.p2cbca448.ga soundNode = transitionElement.new_().do__4();
            switch (do__2.do__2(soundNode.do__2())) {
            case 21: {
                fel soundSettings = (fel) soundNode.if__2();
                // Sound mode 0 takes the loop flag and built-in flag straight from the settings
                // before the sound itself is resolved.
                transition.setSoundMode(0);
                transition.setSoundLoop(soundSettings.do__2());
                transition.setSoundIsBuiltIn(soundSettings.if__3().for__2());
                // The reference stored in the settings is looked up through context.try_, and the
                // result is passed to context.if__3 to get the sound object.
                transition.setSound(context.if__3(
                        context.try_().do__2(soundSettings.if__3().do__4()).if__2()));
                // The name is copied only when the lookup yielded a sound, so a reference that
                // resolves to null leaves the name unset.
                if (transition.getSound() != null)
                    transition.setSoundName(soundSettings.if__3().if__3());
                break;
            }

            case 22:
                // endSnd sets mode 1 and has no payload to read.
                transition.setSoundMode(1);
                break;

            default:
                throw new com.aspose.slides.p6a2feef8.pbdb106a0.ct(com.aspose.slides.p6a2feef8.pbdb106a0.fd
                        .do__53("Unknown element \"", soundNode.do__2(), "\""));
            }
        }

        // The value is stored in the side data as given and written back as the last step of
        // do__3.
        transitionData.do__3(transitionElement.try_());

        transition.setAdvanceOnClick(transitionElement.if__3());
        // The all-ones 32-bit value 4294967295 means no timed advance and becomes 0; other values
        // keep only their low 32 bits, so 5000 stays 5000. do__3 writes the time only when those
        // bits are nonzero, so 0 maps back to no attribute.
        transition.setAdvanceAfterTime(transitionElement.for__2() == 4294967295L ? 0L : transitionElement.for__2() & 0xFFFFFFFFL);

        // The element's speed scale runs opposite to the transition's: 1 becomes speed 2, 2
        // becomes 1, and 3 or any other value becomes 0. do__3 maps back 0 to 3, 1 to 2 and 2 to
        // 1.
        switch (transitionElement.do__6()) {
        case 1:
            transition.setSpeed(2);
            break;
        case 2:
            transition.setSpeed(1);
            break;
        default:
            transition.setSpeed(0);
            break;
        }
    }

    // Writes the slide show transition into the transition element.
    public static void do__3(ISlideShowTransition transition, eue holder, asc cache) {
        // holder.do__2 supplies the element to fill; the side data is needed only for the final
        // write.
        ety transitionElement = holder.do__2();
        blw transitionData = ((SlideShowTransition) transition).do__2();

        // Each type creates the child of the matching name through new_.do__2 and, where the type
        // has options, writes them into the payload with the helper's if__2. Type 0 writes no
        // child, and any other unlisted value, 16 among them, throws.
        switch (transition.getType()) {
        case 0:
            break;

        case 1: {
            epp viewDir = (epp) transitionElement.new_.do__2("blinds").if__2();
            ahx.if__2((IOrientationTransition) transition.getValue(), viewDir);
            break;
        }

        case 2: {
            epp viewDir = (epp) transitionElement.new_.do__2("checker").if__2();
            ahx.if__2((IOrientationTransition) transition.getValue(), viewDir);
            break;
        }

        case 3: {
            // Types without options only create the named child.
            transitionElement.new_.do__2("circle");
                break;
        }

        case 4: {
            epp viewDir = (epp) transitionElement.new_.do__2("comb").if__2();
                ahx.if__2((IOrientationTransition) transition.getValue(), viewDir);
                break;
            }

        case 5: {
            els dirElement = (els) transitionElement.new_.do__2("cover").if__2();
                os.if__2((IEightDirectionTransition) transition.getValue(), dirElement);
                break;
            }

        case 6: {
            epl blackFlag = (epl) transitionElement.new_.do__2("cut").if__2();
                ahv.if__2((IOptionalBlackTransition) transition.getValue(), blackFlag);
                break;
            }

        case 7: {
            transitionElement.new_.do__2("diamond");
                break;
            }

        case 8: {
            transitionElement.new_.do__2("dissolve");
                break;
            }

        case 9: {
            epl blackFlag = (epl) transitionElement.new_.do__2("fade").if__2();
                ahv.if__2((IOptionalBlackTransition) transition.getValue(), blackFlag);
                break;
            }

        case 10: {
            transitionElement.new_.do__2("newsflash");
                break;
            }

        case 11: {
            transitionElement.new_.do__2("plus");
                break;
            }

        case 12: {
            els dirElement = (els) transitionElement.new_.do__2("pull").if__2();
                os.if__2((IEightDirectionTransition) transition.getValue(), dirElement);
                break;
            }

        case 13: {
            erj textDir = (erj) transitionElement.new_.do__2("push").if__2();
                ayg.if__2((ISideDirectionTransition) transition.getValue(), textDir);
                break;
            }

        case 14: {
            transitionElement.new_.do__2("random");
                break;
            }

        case 15: {
            epp viewDir = (epp) transitionElement.new_.do__2("randomBar").if__2();
                ahx.if__2((IOrientationTransition) transition.getValue(), viewDir);
                break;
            }

        case 17: {
            euj splitElement = (euj) transitionElement.new_.do__2("split").if__2();
                bbc.if__2((ISplitTransition) transition.getValue(), splitElement);
                break;
            }

        case 18: {
            elb cornerElement = (elb) transitionElement.new_.do__2("strips").if__2();
                km.if__2((ICornerDirectionTransition) transition.getValue(), cornerElement);
                break;
            }

        case 19: {
            transitionElement.new_.do__2("wedge");
                break;
            }

        case 20: {
            fep spokes = (fep) transitionElement.new_.do__2("wheel").if__2();
                bom.if__2((IWheelTransition) transition.getValue(), spokes);
                break;
            }

        case 21: {
            erj textDir = (erj) transitionElement.new_.do__2("wipe").if__2();
                ayg.if__2((ISideDirectionTransition) transition.getValue(), textDir);
                break;
            }

        case 22: {
            eoj slideDir = (eoj) transitionElement.new_.do__2("zoom").if__2();
                aaf.if__2((IInOutTransition) transition.getValue(), slideDir);
                break;
            }

        default:
            throw new com.aspose.slides.p6a2feef8.pbdb106a0.ct();
        }

        // A speed other than 0, 1 or 2 writes no speed value.
        switch (transition.getSpeed()) {
        case 0:
            transitionElement.do__8(3);
            break;
        case 1:
            transitionElement.do__8(2);
            break;
        case 2:
            transitionElement.do__8(1);
            break;
        }

        // The click flag is always written, unlike the timed advance below, which is written only
        // when nonzero.
        transitionElement.do__9(transition.getAdvanceOnClick());

        if ((transition.getAdvanceAfterTime() & 0xFFFFFFFFL) != 0L)
            transitionElement.do__10(transition.getAdvanceAfterTime());

        // Sound mode 0 writes "stSnd" only when a sound is set, mode 1 writes "endSnd", and any
        // other mode writes no sound element.
        switch (transition.getSoundMode()) {
        case 0: {
            if (transition.getSound() != null) {
                com.aspose.slides.p2cbca448.ga namedElement = transitionElement.do__3.do__2().do__3
                        .do__2("stSnd");
                fel soundSettings = (fel) namedElement.if__2();

                soundSettings.do__4(transition.getSoundLoop());
                if (transition.getSound() != null)
                    soundSettings.if__3().if__4(transition.getSoundName());
                soundSettings.if__3().do__6(transition.getSoundIsBuiltIn());
                // The sound goes through cache.do__7 and cache.int_().if__4, and the new_ of that
                // result is stored as the reference that do__2 later resolves through its context.
                soundSettings.if__3().do__5(cache.int_()
                        .if__4(cache.do__7(transition.getSound())).new_());
            }
            break;
        }

        case 1: {
            transitionElement.do__3.do__2().do__3
                    .do__2("endSnd");
                break;
            }
        }
        // The side-data value kept since reading is written after every other part.
        transitionElement.int_.do__2(transitionData.do__2());
    }
}
