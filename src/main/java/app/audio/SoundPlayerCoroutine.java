/*
 * Suspend lambda that starts a looping sound. It maps the SoundType to a raw resource, creates a
 * MediaPlayer for it, enables looping and starts playback, all without suspending. create builds a
 * fresh copy that carries the same owner and sound plus the scope, and invoke runs that copy at
 * once with Unit. Any exception along the way becomes a failure value, so the caller receives
 * either the player or a wrapped Throwable through Results.box.
 */
package app.audio;

import android.content.Context;
import android.media.MediaPlayer;

import kotlin.ResultKt;

import kotlin.NoWhenBranchMatchedException;
import app.results.Results;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import alarm.model.SoundType;

public final class SoundPlayerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SoundManager owner;
    public final SoundType sound;
    public Object scope;

    public SoundPlayerCoroutine(SoundManager owner, SoundType sound, Continuation completion) {
        // Arity 2 matches Function2, whose two arguments are the scope and the completion.
        super(2, completion);
        this.owner = owner;
        this.sound = sound;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // invoke does not run on this object itself but on the new copy that create returns.
        return ((SoundPlayerCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        SoundPlayerCoroutine coroutine = new SoundPlayerCoroutine(owner, sound, completion);
        coroutine.scope = scope;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before any player is created.
        ResultKt.throwOnFailure(value);
        CoroutineScope scope = (CoroutineScope) this.scope;
        Object result;
        try {
            Context context = owner.context;
            // raw resource of the looping sound for each sound type
            int resId;
            // Tied to SoundType's declaration order; reordering or adding constants needs matching
            // cases here, or NoWhenBranchMatchedException is thrown.
            switch (sound.ordinal()) {
                case 0:
                    resId = 2131820548;
                    break;
                case 1:
                    resId = 2131820549;
                    break;
                case 2:
                    resId = 2131820550;
                    break;
                case 3:
                    resId = 2131820551;
                    break;
                case 4:
                    resId = 2131820552;
                    break;
                case 5:
                    resId = 2131820553;
                    break;
                case 6:
                    resId = 2131820554;
                    break;
                case 7:
                    resId = 2131820555;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // MediaPlayer.create returns null when the player can't be built; the next call then
            // throws NullPointerException, which the catch below turns into a failure value.
            result = MediaPlayer.create(context, resId);
            MediaPlayer player = (MediaPlayer) result;
            player.setLooping(true);
            player.start();
        } catch (Throwable t) {
            // Unmapped ordinals also end here, because the default throw sits inside the try.
            result = ResultKt.createFailure(t);
        }
        return Results.box(result);
    }
}
