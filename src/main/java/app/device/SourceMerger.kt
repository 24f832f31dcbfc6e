/*
 * Gathers analytics key/value pairs from three sources into one list. Device and app info and the
 * tracked datastore keys are collected at the same time, and saved preferences are appended last.
 */
package app.device

import app.utils.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.SourceMerger(
  helper: AnalyticsHelper,
  keysAndSchemas: Set<TrackedKey>,
): List<Pair<TrackedKey, String?>> = coroutineScope {
  // Runs on Dispatchers.Default alongside the tracked-key collection started next. Awaiting the
  // two in this order keeps device entries ahead of datastore entries in the result.
  val deviceAndAppInfo =
    async { withContext(Dispatchers.Default) { helper.buildList { DeviceInfoCollector() } } }

  val changedDatastoreData =
    async { collectTrackedKeys(keysAndSchemas) }

  val all =
    buildList<
      Pair<TrackedKey, String?>
    > {
      addAll(deviceAndAppInfo.await())
      addAll(changedDatastoreData.await())
      // Saved values are read only after both sources above have completed.
      addAll(
        helper.savedPrefs.map {
          // Each saved pref is looked up in the saver's snapshot under preferenceKey of the helper
          // prefix joined with that pref.
          it to helper.analyticsSaver.snapshot()[AppUtils.preferenceKey(helper.prefix + it)]
        }
      )
    }
  all
}
