/*
 * Converts between named transition presets and numeric transition types on a TransitionNode. It
 * also converts between the preset's reversed flag and the direction value in the node's options.
 * applyPreset goes from name to type using the name's position in PRESET_NAMES, and writePreset
 * goes from type back to name. The two switches mirror each other, so writing back an applied
 * preset yields the same name and reversed flag. Names or types outside the twelve known ones
 * throw ArgumentException3.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.chart.render.internal.drawing.PresetTransition;
import com.belvovio.parser.internal.chart.render.internal.support.AttributeNames;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;

class TransitionPresets {
    /**
     * A name's position in this list selects its switch case, and each case sets type 44 plus that
     * position; for example, "wind" at index 3 becomes 47. Reordering the entries changes the
     * mapping.
     */
    private static final AttributeNames PRESET_NAMES = new AttributeNames(
            "fallOver",
            "drape",
            "curtains",
            "wind",
            "prestige",
            "fracture",
            "crush",
            "peelOff",
            "pageCurlDouble",
            "pageCurlSingle",
            "airplane",
            "origami"
    );

    public static void applyPreset(TransitionNode transitionNode, PresetTransition preset) {
        // A null preset leaves the node unchanged.
        if (preset == null) {
            return;
        }

        // Any index outside 0 to 11 reaches the default case and throws.
        switch (PRESET_NAMES.indexOf(preset.getPreset())) {
            case 0:
                transitionNode.setType(44);
                ((TransitionOptions) transitionNode.getOptions()).setDirection(preset.isReversed() ? 1 : 0);
                break;
            case 1:
                transitionNode.setType(45);
                ((TransitionOptions) transitionNode.getOptions()).setDirection(preset.isReversed() ? 1 : 0);
                break;
            case 2:
                // Curtains, prestige, fracture and crush set only the type and leave the options
                // untouched.
                transitionNode.setType(46);
                break;
            case 3:
                transitionNode.setType(47);
                ((TransitionOptions) transitionNode.getOptions()).setDirection(preset.isReversed() ? 0 : 1);
                break;
            case 4:
                transitionNode.setType(48);
                break;
            case 5:
                transitionNode.setType(49);
                break;
            case 6:
                transitionNode.setType(50);
                break;
            case 7:
                transitionNode.setType(51);
                ((TransitionOptions) transitionNode.getOptions()).setDirection(preset.isReversed() ? 1 : 0);
                break;
            case 8:
                transitionNode.setType(52);
                ((TransitionOptions) transitionNode.getOptions()).setDirection(preset.isReversed() ? 1 : 0);
                break;
            case 9:
                transitionNode.setType(53);
                ((TransitionOptions) transitionNode.getOptions()).setDirection(preset.isReversed() ? 1 : 0);
                break;
            case 10:
                transitionNode.setType(54);
                ((TransitionOptions) transitionNode.getOptions()).setDirection(preset.isReversed() ? 0 : 1);
                break;
            case 11:
                transitionNode.setType(55);
                ((TransitionOptions) transitionNode.getOptions()).setDirection(preset.isReversed() ? 0 : 1);
                break;
            default:
                throw new ArgumentException3(StringHelper.concatAll("Unknown preset \"", preset.getPreset(), "\""));
        }
    }

    public static void writePreset(TransitionNode outEl, PresetTransition preset) {
        switch (outEl.getType()) {
            case 44:
                preset.setPreset("fallOver");
                // Mirrors applyPreset: for fallOver, direction 1 reads back as reversed.
                preset.setReversed(((TransitionOptions) outEl.getOptions()).getDirection() == 1);
                break;
            case 45:
                preset.setPreset("drape");
                preset.setReversed(((TransitionOptions) outEl.getOptions()).getDirection() == 1);
                break;
            case 46:
                preset.setPreset("curtains");
                // Types without a direction leave the preset's reversed flag as it was.
                break;
            case 47:
                preset.setPreset("wind");
                // Inverted as in applyPreset, so direction 0 means reversed for wind, airplane and
                // origami.
                preset.setReversed(((TransitionOptions) outEl.getOptions()).getDirection() == 0);
                break;
            case 48:
                preset.setPreset("prestige");
                break;
            case 49:
                preset.setPreset("fracture");
                break;
            case 50:
                preset.setPreset("crush");
                break;
            case 51:
                preset.setPreset("peelOff");
                preset.setReversed(((TransitionOptions) outEl.getOptions()).getDirection() == 1);
                break;
            case 52:
                preset.setPreset("pageCurlDouble");
                preset.setReversed(((TransitionOptions) outEl.getOptions()).getDirection() == 1);
                break;
            case 53:
                preset.setPreset("pageCurlSingle");
                preset.setReversed(((TransitionOptions) outEl.getOptions()).getDirection() == 1);
                break;
            case 54:
                preset.setPreset("airplane");
                preset.setReversed(((TransitionOptions) outEl.getOptions()).getDirection() == 0);
                break;
            case 55:
                preset.setPreset("origami");
                preset.setReversed(((TransitionOptions) outEl.getOptions()).getDirection() == 0);
                break;
            // Any type outside 44 to 55 throws, and the message quotes the name the preset held
            // before the call.
            default:
                throw new ArgumentException3(StringHelper.concatAll("Unknown preset transition type \"",
                        preset.getPreset(), "\""));
        }
    }
}
