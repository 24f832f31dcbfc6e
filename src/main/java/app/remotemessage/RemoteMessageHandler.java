package app.remotemessage;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.J_2;
import androidx.lifecycle.W_2;

import app.collections.ArrayJoinKt;
import app.collections.EmptyMaps;
import app.collections.ListUtilsKt;
import app.collections.MapLookups;
import app.collections.SettingsViewModel;
import app.config.ValueReader;
import app.core.Results;
import app.core.ValuePair;
import app.descriptors.PrimitiveDescriptor;
import app.device.EditFunction;
import app.device.MapConsumer;
import app.device.TrackerProvider;
import app.dispatch.CoroutineLaunchers;
import app.escaping.StringEscapes;
import app.helpers.CoroutineUtils;
import app.importantmessage.ImportantMessageScreen;
import app.json.JsonFormat;
import app.json.JsonNode;
import app.json.JsonNodes;
import app.json.JsonObjectNode;
import app.json.JsonPrimitiveNode;
import app.lifecycle.AppLifecycleManager;
import app.messaging.AlreadyShown;
import app.messaging.MessageConfig;
import app.messaging.MessageError;
import app.messaging.NoMessage;
import app.messaging.ShowMessage;
import app.navigation.SettingsStore;
import app.prefs.PreferenceKey;
import app.reflect.AppViewModel;
import app.storage.PreferenceStores;
import app.text.StringParsing;
import app.ui.BaseActivity;
import app.update.UpdateAppScreen;
import app.utils.AppUtils;

import com.quanoria.android.apps.base.ui.lib.android.activity.FullscreenActivity;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

import view.walk.PrefFlag;

/**
 * On each remote config update, decides between the update screen, the important-message screen or
 * nothing. It also records the ids of messages it has shown.
 */
public final class RemoteMessageHandler implements MapConsumer {
    public static RemoteMessageHandler instance;
    public final PrefFlag cache;

    /**
     * AppLifecycleManager.instance must be set before construction, or this throws
     * IllegalArgumentException. Attaching to the tracker runs first, so a throw still leaves this
     * object attached.
     */
    public RemoteMessageHandler() {

        this.cache = new PrefFlag(7);

        TrackerProvider.tracker.attach(this);
        AppLifecycleManager manager = AppLifecycleManager.instance;
        if (manager == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        J_2 lifecycle = manager.processLifecycle;
        CoroutineLaunchers.launch(W_2.f(lifecycle), null, null, new LifecycleWatchJob(lifecycle, this, null), 3);
    }

    /**
     * Puts rmActivity=true into the caller's bundle, changing that bundle. showRemoteMessage then
     * does nothing while that activity is current, so a message screen never opens another on top
     * of itself.
     */
    public static void launchFullscreen(BaseActivity activity, Bundle bundle) {
        bundle.putAll(AppUtils.bundleOf(new ValuePair("rmActivity", Boolean.TRUE)));
        Intent intent = new Intent(activity, (Class<?>) FullscreenActivity.class);
        intent.putExtras(bundle);
        intent.setFlags(65536);
        activity.startActivity(intent);
    }

    public final void showRemoteMessage() {
        AppLifecycleManager manager = AppLifecycleManager.instance;
        if (manager == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        BaseActivity currentActivity = manager.getCurrentActivity();
        // With no foreground activity, or one opened by launchFullscreen, nothing is logged or
        // shown.
        if (currentActivity == null || currentActivity.getIntent().getBooleanExtra("rmActivity", false)) {
            return;
        }
        PrefFlag cache = this.cache;
        String str = (String) TrackerProvider.tracker.getProperties().get("RM_RequiredAppVersionCode");
        // When the property is absent or parses to null, the version check is skipped.
        Number requiredVersion = str != null ? StringParsing.toLongOrNull(str) : null;

        EmptyMaps properties = EmptyMaps.INSTANCE;
        // An outdated app version gets the update screen instead of any message
        if (requiredVersion != null) {
            long requiredVersionCode = requiredVersion.longValue();
            AppLifecycleManager current = AppLifecycleManager.instance;
            if (current == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            // For example, required 120 and installed 118 opens the update screen and returns
            // before the message config is read. Equal versions pass.
            if (current.versionCode < requiredVersionCode) {
                TrackerProvider.tracker.logAction("OpenUpdateAppScreen", properties);
                int fullscreenMode = FullscreenActivity.LAUNCH_MODE;
                launchFullscreen(currentActivity, SettingsStore.forScreen(AppViewModel.classOf(UpdateAppScreen.class), AppUtils.emptyBundle()));
                return;
            }
        }
        String configJson = (String) TrackerProvider.tracker.getProperties().get("RM_SpecialMessageConfigKey");
        Set emptySet = SettingsViewModel.INSTANCE;
        PreferenceKey shownIdsKey = (PreferenceKey) cache.key;
        Object state;
        // Labelled so the already-shown case can leave early. Exactly one of NoMessage,
        // AlreadyShown, ShowMessage or MessageError leaves this block.
        resolve: {
            if (configJson == null) {
                state = NoMessage.INSTANCE;
            } else {
                Object result;
                // Parse the message config; any failure is kept as the result
                try {
                    // Any throw while decoding or reading fields is caught below and becomes a
                    // failure result. It ends up as MessageError instead of propagating.
                    JsonNode node = (JsonNode) JsonFormat.DEFAULT.decode(configJson, JsonNode.Companion.serializer());
                    PrimitiveDescriptor descriptor = JsonNodes.PRIMITIVE_DESCRIPTOR;
                    JsonObjectNode object;
                    if (node instanceof JsonObjectNode) {
                        object = (JsonObjectNode) node;
                    } else {
                        object = null;
                    }
                    if (object == null) {
                        JsonNodes.failCast(node, "JsonObject");
                        throw null;
                    }
                    String id = JsonNodes.primitive((JsonNode) MapLookups.getValue(object, "id")).getContent();
                    Serializable titleResult = ValueReader.readString((JsonNode) MapLookups.getValue(object, "title"));
                    CoroutineUtils.throwOnFailure(titleResult);
                    String title = (String) titleResult;
                    Serializable descriptionResult = ValueReader.readString((JsonNode) MapLookups.getValue(object, "description"));
                    CoroutineUtils.throwOnFailure(descriptionResult);
                    String description = (String) descriptionResult;
                    Serializable buttonTextResult = ValueReader.readString((JsonNode) MapLookups.getValue(object, "buttonText"));
                    CoroutineUtils.throwOnFailure(buttonTextResult);
                    String buttonText = (String) buttonTextResult;
                    JsonPrimitiveNode persistentNode = JsonNodes.primitive((JsonNode) MapLookups.getValue(object, "persistent"));
                    String persistentText = persistentNode.getContent();
                    String[] escapes = StringEscapes.ESCAPES;
                    Boolean persistentFlag = null;
                    // Only "true" or "false", in any letter case, is accepted. Anything else
                    // throws and becomes MessageError.
                    if (persistentText.equalsIgnoreCase("true")) {
                        persistentFlag = Boolean.TRUE;
                    } else if (persistentText.equalsIgnoreCase("false")) {
                        persistentFlag = Boolean.FALSE;
                    }
                    if (persistentFlag == null) {
                        throw new IllegalStateException(persistentNode + " does not represent a Boolean");
                    }
                    boolean persistent = persistentFlag;
                    String buttonLink = JsonNodes.primitive((JsonNode) MapLookups.getValue(object, "buttonLink")).getContent();
                    result = new MessageConfig(id, title, description, buttonText, buttonLink, persistent);
                } catch (Throwable th) {
                    result = CoroutineUtils.createFailure(th);
                }
                Throwable error = Results.exceptionOf(result);
                if (error == null) {
                    MessageConfig config = (MessageConfig) result;
                    // Non-persistent messages are shown only once per id
                    if (!config.persistent) {
                        AppLifecycleManager current = AppLifecycleManager.instance;
                        if (current == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        // The shown-id set is read from the remote-messaging store under the cache
                        // key. An absent set counts as empty.
                        Set shownIds = (Set) PreferenceStores.get(current.context, "remote-messaging-lib-android").data().get(shownIdsKey);
                        if ((shownIds == null ? emptySet : shownIds).contains(config.id)) {
                            state = AlreadyShown.INSTANCE;
                            break resolve;
                        }
                    }
                    // Persistent messages always get here, even when their id was stored earlier.
                    state = new ShowMessage(config);
                } else {
                    state = new MessageError(error);
                }
            }
        }
        // Logged for every outcome, including errors and already-shown.
        Log.d("halo_remote_mess_ib", ArrayJoinKt.joinToString(new Object[]{state}, ", ", 62));
        if (state instanceof ShowMessage) {
            ShowMessage showMessage = (ShowMessage) state;
            TrackerProvider.tracker.logAction("ShowImportantMessageScreen", properties);

            MessageConfig config = showMessage.config;
            Bundle bundle = AppUtils.bundleOf(new ValuePair("messageConfig", config));
            int fullscreenMode = FullscreenActivity.LAUNCH_MODE;
            launchFullscreen(currentActivity, SettingsStore.forScreen(AppViewModel.classOf(ImportantMessageScreen.class), bundle));
            String id = config.id;
            AppLifecycleManager current = AppLifecycleManager.instance;
            if (current == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            // The id is stored for persistent messages too, but only non-persistent ones read it
            // back.
            Set shownIds = (Set) PreferenceStores.get(current.context, "remote-messaging-lib-android").data().get(shownIdsKey);
            Set updatedIds = ListUtilsKt.toMutableSet(shownIds != null ? shownIds : emptySet);
            updatedIds.add(id);
            AppLifecycleManager latest = AppLifecycleManager.instance;
            if (latest == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            // Writes the extended id set back under the same key it was read from.
            PreferenceStores.get(latest.context, "remote-messaging-lib-android").edit(new EditFunction(cache, 3, updatedIds));
        }
    }

    @Override // app.device.MapConsumer
    public final void accept(Map remoteConfig) {
        showRemoteMessage();
    }
}
