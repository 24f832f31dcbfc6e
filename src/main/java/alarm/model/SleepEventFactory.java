/*
 * Static helpers that turn stored strings back into model values. createEvent builds the
 * SleepEvent named by a type string with the given instant, and parseSound maps a sound name to a
 * SoundType. Both return null for names they do not recognise instead of throwing.
 */
package alarm.model;

import kotlinx.datetime.Instant;

import kotlin.jvm.internal.Intrinsics;

public final class SleepEventFactory {

    /**
     * The type string must be non-null because its hashCode is taken, and only instant is
     * null-checked.
     */
    public static SleepEvent createEvent(String sleepTypeString, Instant instant) {
        Intrinsics.checkNotNullParameter(instant, "date");
        // Dispatches on the string's hash code and confirms the match with equals, so another
        // string that shares a case's hash still falls through to null. For example, "SleepNow"
        // yields a SleepNow, while "sleepnow" yields null.
        switch (sleepTypeString.hashCode()) {
            case -1321245537:
                if (sleepTypeString.equals("SleepNow")) {
                    return new SleepNow(instant);
                }
                return null;
            case -1179893249:
                if (sleepTypeString.equals("WakeUpAtTime")) {
                    return new WakeUpAtTime(instant);
                }
                return null;
            case 1780975415:
                if (sleepTypeString.equals("SleepAtTime")) {
                    return new SleepAtTime(instant);
                }
                return null;
            default:
                return null;
        }
    }

    /**
     * Returns null at once when shouldMute is false, without looking at rawString.
     */
    public static SoundType parseSound(String rawString, boolean shouldMute) {
        SoundType soundType;
        Intrinsics.checkNotNullParameter(rawString, "rawString");
        if (!shouldMute) {
            return null;
        }
        // Matching is exact and case-sensitive: "Sound3" gives SoundType.Sound3, while "sound3" or
        // "Sound9" gives null.
        switch (rawString) {
            case "Sound1":
                soundType = SoundType.Sound1;
                return soundType;
            case "Sound2":
                soundType = SoundType.Sound2;
                return soundType;
            case "Sound3":
                soundType = SoundType.Sound3;
                return soundType;
            case "Sound4":
                soundType = SoundType.Sound4;
                return soundType;
            case "Sound5":
                soundType = SoundType.Sound5;
                return soundType;
            case "Sound6":
                soundType = SoundType.Sound6;
                return soundType;
            case "Sound7":
                soundType = SoundType.Sound7;
                return soundType;
            case "Sound8":
                soundType = SoundType.Sound8;
                return soundType;
            default:
                return null;
        }
    }
}
