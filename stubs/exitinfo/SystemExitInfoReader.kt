// Stand-in: the crash reporter's reader of the system's process exit records (ActivityManager's historical exit
// reasons, Android 11 and later; none before).
package exitinfo

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import java.io.InputStream

/** One exit of the process: when, why (6 = ANR), its importance and its trace. */
class ExitInfo(@JvmField val timestamp: Long, @JvmField val reason: Int, @JvmField val importance: Int,
               @JvmField val traceStream: () -> InputStream?)

class ExitInfos(@JvmField val infos: List<ExitInfo>)

class SystemExitInfoReader {
    /** The process's exits between [from] and [to], oldest first. */
    fun readExitInfo(context: Context, from: Long, to: Long): ExitInfos {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return ExitInfos(emptyList())
        val manager = context.getSystemService(ActivityManager::class.java)!!
        val infos = manager.getHistoricalProcessExitReasons(context.packageName, 0, 0)
            .filter { it.timestamp in from..to }
            .sortedBy { it.timestamp }
            .map { info -> ExitInfo(info.timestamp, info.reason, info.importance) { runCatching { info.traceInputStream }.getOrNull() } }
        return ExitInfos(infos)
    }
}
