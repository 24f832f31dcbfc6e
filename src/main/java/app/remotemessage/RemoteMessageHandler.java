/*
 * Decides whether to open a fullscreen screen over the current activity: an update screen when the
 * app's version code is below a required one, otherwise an important-message screen built from a
 * JSON config found in tracker properties. The constructor registers the handler with the tracker
 * as a MapConsumer and launches LifecycleWatchJob on the app lifecycle scope; accept and
 * RemoteMessageJob both run showRemoteMessage. Ids of messages already shown are kept as a set in
 * the remote-messaging-lib-android preferences store, read and written through the key held by
 * cache, and a non-persistent message whose id is in that set is skipped.
 */
package app.remotemessage;

import androidx.appcompat.app.AppCompatActivity;
import androidx.datastore.preferences.core.Preferences;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;


import app.config.ValueReader;
import app.device.EditFunction;
import app.device.MapConsumer;
import app.device.TrackerProvider;
import app.importantmessage.ImportantMessageScreen;
import app.lifecycle.AppLifecycleManager;
import app.messaging.AlreadyShown;
import app.messaging.MessageConfig;
import app.messaging.MessageError;
import app.messaging.NoMessage;
import app.messaging.ShowMessage;
import app.navigation.FullscreenExtras;
import app.storage.PreferenceStores;
import app.update.UpdateAppScreen;
import app.utils.AppUtils;

import com.quanoria.android.apps.base.ui.lib.android.activity.FullscreenActivity;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

import app.messaging.PrefFlag;

public final class RemoteMessageHandler implements MapConsumer {
    public static RemoteMessageHandler instance;
    /**
     * Supplies the preferences key for the set of shown message ids and is passed to EditFunction
     * when that set is written back.
     */
    public final PrefFlag cache;

    public RemoteMessageHandler() {

        this.cache = new PrefFlag(7);

        // Registers this handler with the tracker; its accept entry point runs showRemoteMessage.
        TrackerProvider.tracker.attach(this);
        AppLifecycleManager manager = AppLifecycleManager.instance;
        // AppLifecycleManager.instance must be set before construction; otherwise this throws
        // IllegalArgumentException, after the tracker attach above has already happened.
        if (manager == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        LifecycleOwner lifecycle = manager.lifecycleOwner;
        // Runs LifecycleWatchJob in the lifecycle owner's scope, so the job is cancelled when that
        // owner is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(lifecycle), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LifecycleWatchJob(lifecycle, this, null));
    }

    /**
     * Marks the bundle, in place, with rmActivity=true before launching FullscreenActivity;
     * showRemoteMessage reads this extra to avoid opening a screen over one it launched itself.
     */
    public static void launchFullscreen(AppCompatActivity activity, Bundle bundle) {
        bundle.putAll(AppUtils.bundleOf(new Pair("rmActivity", Boolean.TRUE)));
        Intent intent = new Intent(activity, (Class<?>) FullscreenActivity.class);
        intent.putExtras(bundle);
        // setFlags replaces any flags already on the intent with this single value.
        intent.setFlags(65536);
        activity.startActivity(intent);
    }

    /**
     * Checks run in order on the calling thread: current activity, required version, then message
     * config; at most one fullscreen screen is launched per call.
     */
    public final void showRemoteMessage() {
        AppLifecycleManager manager = AppLifecycleManager.instance;
        if (manager == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        AppCompatActivity currentActivity = manager.getCurrentActivity();
        // No current activity, or one that launchFullscreen opened, means nothing is shown.
        if (currentActivity == null || currentActivity.getIntent().getBooleanExtra("rmActivity", false)) {
            return;
        }
        PrefFlag cache = this.cache;
        String requiredVersionText = (String) TrackerProvider.tracker.getProperties().get("RM_RequiredAppVersionCode");
        // A non-numeric value gives null here and skips the version check, e.g. "abc" opens no
        // update screen, while "120" is compared against versionCode.
        Number requiredVersion = requiredVersionText != null ? StringsKt.toLongOrNull(requiredVersionText) : null;

        // This empty map is the property payload for both tracked actions.
        Map properties = MapsKt.emptyMap();
        // An outdated app version gets the update screen instead of any message
        if (requiredVersion != null) {
            long requiredVersionCode = requiredVersion.longValue();
            AppLifecycleManager current = AppLifecycleManager.instance;
            if (current == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            // The comparison is strict: version code 119 against required 120 opens
            // UpdateAppScreen and returns before any message is considered, while 120 against 120
            // falls through.
            if (current.versionCode < requiredVersionCode) {
                TrackerProvider.tracker.logAction("OpenUpdateAppScreen", properties);
                int fullscreenMode = FullscreenActivity.LAUNCH_MODE;
                launchFullscreen(currentActivity, FullscreenExtras.forScreen(Reflection.getOrCreateKotlinClass(UpdateAppScreen.class), AppUtils.emptyBundle()));
                return;
            }
        }
        // A missing config leads to NoMessage.
        String configJson = (String) TrackerProvider.tracker.getProperties().get("RM_SpecialMessageConfigKey");
        Set emptySet = SetsKt.emptySet();
        Preferences.Key shownIdsKey = (Preferences.Key) cache.key;
        Object state;
        // The labeled block lets the already-shown case leave early; every path leaves state as
        // one of NoMessage, AlreadyShown, ShowMessage or MessageError.
        resolve: {
            if (configJson == null) {
                state = NoMessage.INSTANCE;
            } else {
                Object result;
                // Parse the message config; any failure is kept as the result
                try {
                    // A root that is not a JSON object throws inside the try and so ends up as a
                    // failure.
                    JsonElement node = (JsonElement) Json.Default.decodeFromString(JsonElement.Companion.serializer(), configJson);
                    JsonObject object;
                    if (node instanceof JsonObject) {
                        object = (JsonObject) node;
                    } else {
                        object = null;
                    }
                    if (object == null) {
                        JsonElementKt.getJsonObject(node);
                        throw null;
                    }
                    // MapsKt.getValue throws for a missing key, so an absent id, title,
                    // description, buttonText, persistent or buttonLink turns the whole config
                    // into a MessageError.
                    String id = JsonElementKt.getJsonPrimitive((JsonElement) MapsKt.getValue(object, "id")).getContent();
                    Serializable titleResult = ValueReader.readString((JsonElement) MapsKt.getValue(object, "title"));
                    // throwOnFailure rethrows a failed read so the catch below records it.
                    ResultKt.throwOnFailure(titleResult);
                    String title = (String) titleResult;
                    Serializable descriptionResult = ValueReader.readString((JsonElement) MapsKt.getValue(object, "description"));
                    ResultKt.throwOnFailure(descriptionResult);
                    String description = (String) descriptionResult;
                    Serializable buttonTextResult = ValueReader.readString((JsonElement) MapsKt.getValue(object, "buttonText"));
                    ResultKt.throwOnFailure(buttonTextResult);
                    String buttonText = (String) buttonTextResult;
                    JsonPrimitive persistentNode = JsonElementKt.getJsonPrimitive((JsonElement) MapsKt.getValue(object, "persistent"));
                    String persistentText = persistentNode.getContent();
                    Boolean persistentFlag = null;
                    // Case is ignored, e.g. "TRUE" gives true; anything else, such as "1", throws
                    // and yields a MessageError.
                    if (persistentText.equalsIgnoreCase("true")) {
                        persistentFlag = Boolean.TRUE;
                    } else if (persistentText.equalsIgnoreCase("false")) {
                        persistentFlag = Boolean.FALSE;
                    }
                    if (persistentFlag == null) {
                        throw new IllegalStateException(persistentNode + " does not represent a Boolean");
                    }
                    boolean persistent = persistentFlag;
                    String buttonLink = JsonElementKt.getJsonPrimitive((JsonElement) MapsKt.getValue(object, "buttonLink")).getContent();
                    result = new MessageConfig(id, title, description, buttonText, buttonLink, persistent);
                } catch (Throwable th) {
                    // Any Throwable, including decoder errors, is kept as a failure value instead
                    // of propagating.
                    result = ResultKt.createFailure(th);
                }
                // A successful result is the MessageConfig itself; only a Result.Failure yields an
                // exception.
                Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                if (error == null) {
                    MessageConfig config = (MessageConfig) result;
                    // Non-persistent messages are shown only once per id
                    if (!config.persistent) {
                        AppLifecycleManager current = AppLifecycleManager.instance;
                        if (current == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        // A missing stored set counts as empty.
                        Set shownIds = (Set) PreferenceStores.get(current.context, "remote-messaging-lib-android").data().get(shownIdsKey);
                        if ((shownIds == null ? emptySet : shownIds).contains(config.id)) {
                            state = AlreadyShown.INSTANCE;
                            break resolve;
                        }
                    }
                    state = new ShowMessage(config);
                } else {
                    state = new MessageError(error);
                }
            }
        }
        // The resolved state is logged for every outcome, NoMessage included, before anything is
        // acted on.
        Log.d("halo_remote_mess_ib", ArraysKt.joinToString(new Object[]{state}, ", ", "", "", -1, "...", null));
        // Only ShowMessage opens a screen; NoMessage, AlreadyShown and MessageError end the call
        // after the log.
        if (state instanceof ShowMessage) {
            ShowMessage showMessage = (ShowMessage) state;
            TrackerProvider.tracker.logAction("ShowImportantMessageScreen", properties);

            MessageConfig config = showMessage.config;
            // The MessageConfig reaches ImportantMessageScreen in the bundle under messageConfig.
            Bundle bundle = AppUtils.bundleOf(new Pair("messageConfig", config));
            int fullscreenMode = FullscreenActivity.LAUNCH_MODE;
            launchFullscreen(currentActivity, FullscreenExtras.forScreen(Reflection.getOrCreateKotlinClass(ImportantMessageScreen.class), bundle));
            String id = config.id;
            AppLifecycleManager current = AppLifecycleManager.instance;
            if (current == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            // The id is recorded after the launch, for persistent messages too; persistent ones
            // skip the lookup above, so recording them does not stop them from showing again.
            Set shownIds = (Set) PreferenceStores.get(current.context, "remote-messaging-lib-android").data().get(shownIdsKey);
            // Adds to a mutable copy rather than the stored set; an id already present leaves the
            // set unchanged.
            Set updatedIds = CollectionsKt.toMutableSet(shownIds != null ? shownIds : emptySet);
            updatedIds.add(id);
            AppLifecycleManager latest = AppLifecycleManager.instance;
            if (latest == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            // The updated set is written back through the store's edit with an EditFunction built
            // from cache, 3 and the ids.
            PreferenceStores.get(latest.context, "remote-messaging-lib-android").edit(new EditFunction(cache, 3, updatedIds));
        }
    }

    @Override // app.device.MapConsumer
    public final void accept(Map remoteConfig) {
        showRemoteMessage();
    }
}
