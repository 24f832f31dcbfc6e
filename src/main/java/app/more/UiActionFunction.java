/*
 * Packs several unrelated no-argument UI actions into one class, chosen by the integer $kind that
 * each constructor stores. Calling a() runs the single branch for that kind and casts $another and
 * $context to the types that branch expects. A constructor call must therefore pair kind and
 * objects to match, or a ClassCastException follows. Most branches return w_2.a; kind 1 returns a
 * File and other kinds return a message string.
 */
package app.more;

import J5.w_2;

import K5.t_2;

import X5.o_2;
import X5.q_2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.W_2;

import com.quanoria.android.apps.base.ui.lib.android.activity.FullscreenActivity;

import app.dispatch.x_2;

import app.ads.AdClient;
import app.ads.init.SharedInstances;
import app.ads.fullscreen.NoFillScreen;
import app.ads.appopen.AppOpenAdController;
import app.dispatch.Dispatch;
import app.recommend.RecommendationFragment;

import dialog.BaseDialogFragment;

import support.InfoDialogCoroutine;

import java.io.File;
import java.util.ArrayList;

import s6.C_2;

public final class UiActionFunction extends X5.h_2 implements W5.a_2
{
    public final int $kind;
    public final Object $context;
    public final Object $another;

    /**
     * Fixes kind 6: the activity goes into $context and the error into $another.
     */
    public UiActionFunction(final h.k_2 activity, final Throwable error) {
        super(0);
        this.$kind = 6;
        this.$context = activity;
        this.$another = error;
    }

    /**
     * Argument order matters: the first object becomes $another and the last becomes $context.
     */
    public UiActionFunction(final Object $another, final int $kind, final Object $context) {
        super(0);
        this.$kind = $kind;
        this.$another = $another;
        this.$context = $context;
    }

    /**
     * Fixes kind 5, whose branch in a() does nothing but return w_2.a.
     */
    public UiActionFunction(final BaseDialogFragment fragment, final Dialog dialog, final Bundle bundle) {
        super(0);
        this.$kind = 5;
        this.$another = fragment;
        this.$context = dialog;
    }

    @Override
    public final Object a() {
        final t_2 emptyMap = t_2.t;
        switch (this.$kind) {
            case 0: {
                // Kind 0 expects $another to be the list of apps. The list is placed in the
                // fragment arguments under the key "appsInfo", and FullscreenActivity is then
                // started from the $context activity.
                Dispatch.instance.logAction("ShowRecommendationView", emptyMap);
                final X5.d_2 fragmentClass = q_2.a(RecommendationFragment.class);
                final ArrayList list = (ArrayList) this.$another;
                final Bundle bundle = C_2.c(fragmentClass, a.a_2.L(new J5.h_2("appsInfo", list)));
                final Context context;
                final Intent intent = new Intent(context = (h.k_2) this.$context, FullscreenActivity.class);
                intent.putExtras(bundle);
                intent.setFlags(65536);
                context.startActivity(intent);
                return w_2.a;
            }
            case 1: {
                // Kind 1 expects a Context in $another and returns a File under that application's
                // files directory. The path is built from the "datastore/" prefix, the name read
                // from $context and the ".preferences_pb" suffix; no file is created here.
                final Context context = (Context) this.$another;
                final String name = ((e0.b_2) this.$context).a_3;
                final String fileName = X5.g_2.i(name, ".preferences_pb");
                return new File(context.getApplicationContext().getFilesDir(), X5.g_2.i("datastore/", fileName));
            }
            case 2: {
                // The no-fill screen opens only when the ad client reports no fill and test mode
                // is off; in every other case this kind does nothing.
                if (((AdClient) this.$another).isNoFill() && !AdClient.isTestMode()) {
                    SharedInstances.getInstance().logAction("NoFillUserBlocked", emptyMap);
                    final Context context;
                    final Intent intent = new Intent(context = (h.k_2) this.$context, FullscreenActivity.class);
                    intent.putExtras(C_2.c(q_2.a(NoFillScreen.class), a.a_2.K()));
                    context.startActivity(intent);
                }
                return w_2.a;
            }
            case 3: {
                ((AppOpenAdController) this.$another).loader.show((h.k_2) this.$context);
                return w_2.a;
            }
            case 4: {
                final FullscreenActivity activity = (FullscreenActivity) this.$another;
                // Kind 4 reads a string resource from the activity and passes it on together with
                // the throwable held in $context.
                final String string = activity.getString(2131887284);
                a.a_2.O0(activity, string, (Throwable) this.$context);
                return w_2.a;
            }
            case 5: {
                return w_2.a;
            }
            case 6: {
                final h.k_2 activity = (h.k_2) this.$context;
                // Kind 6 hands a new InfoDialogCoroutine, built from the activity and the error,
                // to x_2.n along with W_2.f(activity).
                x_2.n(W_2.f(activity), null, null, new InfoDialogCoroutine(activity, (Throwable) this.$another, null, null, null), 3);
                return w_2.a;
            }
            default: {
                // Any kind above 6 or below 0 lands here. Example: with t equal to 2, the text
                // begins "Only found 2 digits in a row, but need to parse " and is followed by
                // what b() returns.
                final StringBuilder sb = new StringBuilder("Only found ");
                sb.append(((o_2) this.$another).t);
                sb.append(" digits in a row, but need to parse ");
                sb.append(((w6.i) this.$context).b());
                return sb.toString();
            }
        }
    }
}
