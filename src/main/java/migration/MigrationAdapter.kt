/*
 * Wraps a receiver as a one-argument function whose behaviour is picked by kind. The constructor
 * hands j_2 the owner class, method name and JVM signature for that kind, and invoke casts the
 * argument and routes it to the matching helper. Kinds 1 and 2 pair a session directory with its
 * start time and mark sessions without one as migrated. Kinds 5 and 6 build session pairs and send
 * a logs request, and kinds 8 to 10 validate and migrate termination files through suffixes such
 * as -vld and -mig. Kinds 11 and 12 decide whether an attachment is kept, and several branches
 * turn exceptions into null, a fallback value or a log line.
 */
package migration

import e0.h1_2
import background.anr.l_2
import java.io.File
import java.io.FileInputStream
import java.io.ObjectInputStream
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import app.injection.providers.o_2
import kotlin.jvm.internal.j_2
import migration.b_2
import ol.g_2
import ol.u_2
import ol.v_2
import ol.w_2
import on.f_2
import on.i_2
import rn.d_2
import un.h_2

/**
 * Bound function reference that dispatches to one of several migration and
 * attachment helpers, selected by [kind].
 */
class MigrationAdapter(
    receiver: Any?,
    val kind: Int,
) : j_2(
    1,
    receiver,
    when (kind) {
        /**
         * Kinds that share a class here also share a helper in invoke; any kind outside 1 to 12,
         * including 0, falls to b_2.
         */
        1, 2 -> l_2::class.java
        3 -> o_2::class.java
        4 -> kk.c_2::class.java
        5, 6 -> g_2::class.java
        7 -> d_2::class.java
        8 -> f_2::class.java
        9, 10 -> i_2::class.java
        11, 12 -> h_2::class.java
        else -> b_2::class.java
    },
    when (kind) {
        // Kinds 0 and 4 both report escapeSpecialCharacters, and 3 and 7 both report
        // getScheduledExecutor, matching the shared escape and createExecutor calls in invoke.
        1 -> "toDirAndStartTime"
        2 -> "markAsMigratedIfNoStartTime"
        3 -> "getScheduledExecutor"
        4 -> "escapeSpecialCharacters"
        5 -> "toCompositeSession"
        6 -> "fireLogsRequest"
        7 -> "getScheduledExecutor"
        8 -> "migrate"
        9 -> "validate"
        10 -> "migrate"
        11 -> "decryptOrLog"
        12 -> "attachmentFileExistsOrLog"
        else -> "escapeSpecialCharacters"
    },
    when (kind) {
        // Each descriptor lists parameter types in parentheses, then the return type, so kind 2's
        // (Lkotlin/Pair;)V takes a Pair and returns void, which is why invoke returns Unit for it.
        1 -> "toDirAndStartTime(Ljava/io/File;)Lkotlin/Pair;"
        2 -> "markAsMigratedIfNoStartTime(Lkotlin/Pair;)V"
        3 -> "getScheduledExecutor(Ljava/lang/String;)Ljava/util/concurrent/ScheduledExecutorService;"
        4 -> "escapeSpecialCharacters(Ljava/lang/String;)Ljava/lang/String;"
        5 -> "toCompositeSession(Lcom/instabug/library/sessionreplay/SRSessionMetadata;)Lkotlin/Pair;"
        6 -> "fireLogsRequest(Lkotlin/Pair;)V"
        7 -> "getScheduledExecutor(Ljava/lang/String;)Ljava/util/concurrent/ScheduledExecutorService;"
        8 -> "migrate(Ljava/io/File;)Lcom/instabug/terminations/model/Termination;"
        9 -> "validate(Ljava/io/File;)V"
        10 -> "migrate(Ljava/io/File;)Lcom/instabug/terminations/model/Termination;"
        11 -> "decryptOrLog(Lcom/instabug/library/model/Attachment;)Z"
        12 -> "attachmentFileExistsOrLog(Lcom/instabug/library/model/Attachment;)Z"
        else -> "escapeSpecialCharacters(Ljava/lang/String;)Ljava/lang/String;"
    },
    0,
), oq.c_2<Any?, Any?> {

    // Returns true when the attachment should be kept: kind 11 defers to h1_2.c0, and every other
    // kind requires f to name an existing, non-empty file. A rejected attachment is logged under
    // IBG-CR with its h value and yields false; nothing is thrown.
    fun checkAttachment(attachment: gk.d_2): Boolean {
        var shouldAdd = false
        when (kind) {
            11 -> {
                if (h1_2.c0(attachment)) {
                    shouldAdd = true
                } else {
                    val msg = String.format(
                        "Skipping Attachment file of type %s because it was not decrypted successfully.",
                        attachment.h,
                    )
                    xo.c_2.v("IBG-CR", msg)
                }
            }
            else -> {
                val file = attachment.f
                // A null path, a missing file and a 0-byte file all fail this single condition.
                if (file != null && File(file).exists() && File(file).length() > 0L) {
                    shouldAdd = true
                } else {
                    val msg = String.format(
                        "Skipping attachment file of type %s because it's either not found or empty.",
                        attachment.h,
                    )
                    xo.c_2.v("IBG-CR", msg)
                }
            }
        }
        return shouldAdd
    }

    // Backslashes are replaced first, so the backslashes added before commas are not rewritten
    // again; for example a\b,c becomes a\/\b\,c.
    fun escape(input: String): String =
        input.replace("\\", "\\/\\").replace(",", "\\,")

    // Each call creates a new single-thread scheduled executor with em.d_2(name) as its thread
    // factory; nothing here keeps or shuts it down.
    fun createExecutor(name: String): ScheduledExecutorService =
        Executors.newSingleThreadScheduledExecutor(em.d_2(name))

    // Builds a termination state with sg.a_2.b, passes it to the receiver's e.g when the
    // receiver's a is non-null, and calls e with -mig on the session file. Kind 8 uses an f_2
    // receiver and takes the id from the token file's name; other kinds use an i_2 receiver and
    // take it from a serialized snapshot. Any exception inside runCatching gives null.
    fun migrateSession(file: File): tn.a_2? {
        when (kind) {
            8 -> {
                val migration = receiver as f_2
                return runCatching {
                    val fileManager = pn.a_2.b
                    val trmToken = fileManager.o(file)
                    if (trmToken == null) {
                        // Without a token, the file from a(file), if any, gets the -bl suffix
                        // through tl.b_2.d and no state is produced.
                        val blockedFile = fileManager.a(file)
                        if (blockedFile != null) {
                            tl.b_2.d(blockedFile, "-bl")
                        }
                        return null
                    }
                    // p1 derives text from -vld and the token's name, and that text must parse as
                    // a Long; otherwise toLong throws and runCatching returns null.
                    val id = xq.m_2.p1("-vld", trmToken.name).toLong()
                    val crashData = f_2.a(file)
                    val trmDiag = if (crashData != null) {
                        // An existing Y is kept; only a null Y is filled from the e of
                        // f_2.b(file), and it stays null if that lookup returns null.
                        crashData.Y = crashData.Y ?: f_2.b(file)?.e
                        crashData
                    } else null
                    zd.c_2.j0(trmDiag)
                    val userAttrs = if (trmDiag != null) {
                        h1_2.u0(migration.f, trmDiag)
                    } else null
                    com.bumptech.glide.c_2.s(
                        "Trm Migrator-> Migrating " + trmToken.absolutePath,
                    )
                    val state = sg.a_2.b(
                        migration.a,
                        id,
                        file.name,
                        trmDiag,
                        userAttrs,
                    )
                    migration.a?.let { ctx -> migration.e.g(ctx, state) }
                    // Both suffix calls run only after the state has been built and delivered, so
                    // an exception earlier skips them.
                    tl.b_2.d(trmToken, "-vld")
                    fileManager.e(file, "-mig")
                    state
                }.getOrNull()
            }
            else -> {
                val migration = receiver as i_2
                return runCatching {
                    // No token means no state, and the session is not marked.
                    val trmToken = pn.a_2.b.o(file) ?: return null
                    // Reading failures are reported and treated as a missing snapshot.
                    val snapshot = com.bumptech.glide.c_2.m(
                        runCatching {
                            // A deserialized object of another type becomes null through as?,
                            // which also ends with no state.
                            FileInputStream(trmToken).use { input ->
                                ObjectInputStream(input).use { stream ->
                                    stream.readObject() as? on.j_2
                                }
                            }
                        },
                        null,
                        "Error while reading serialized file.",
                        false,
                    ) as on.j_2? ?: return null
                    // Unlike kind 8, the session id is the snapshot's d field.
                    val sessionId = snapshot.d
                    val crashData = i_2.b(file)
                    val trmDiag = if (crashData != null) {
                        crashData.Y = crashData.Y ?: i_2.c(file)?.f
                        crashData
                    } else null
                    zd.c_2.j0(trmDiag)
                    val userAttrs = if (trmDiag != null) {
                        h1_2.u0(migration.f, trmDiag)
                    } else null
                    val state = sg.a_2.b(
                        migration.a,
                        sessionId,
                        file.name,
                        trmDiag,
                        userAttrs,
                    )
                    migration.a?.let { ctx -> migration.e.g(ctx, state) }
                    pn.a_2.b.e(file, "-mig")
                    state
                }.getOrNull()
            }
        }
    }

    // Kind 2 expects a (File, Long?) pair as built by kind 1: a pair with a start time is left
    // alone, while one without has the file from hd.b_2.b.k, if any, passed to D0 with
    // trace-mig.txt. Other kinds expect a (w_2, v_2) pair and act only when the receiver's e.a
    // returns false for the first element and its d equals READY_FOR_SYNC.
    fun resumeStaleSession(pair: Pair<*, *>) {
        when (kind) {
            2 -> {
                val result = runCatching {
                    val file = pair.first as File
                    val trmToken = pair.second as Long?
                    if (trmToken != null) {
                        // runCatching is inline, so this return exits resumeStaleSession itself;
                        // neither the log line nor the y call below runs.
                        return
                    }
                    val anrFile = hd.b_2.b.k(file)
                    if (anrFile != null) {
                        com.bumptech.glide.f_2.D0(anrFile, "trace-mig.txt")
                    }
                    com.bumptech.glide.c_2.s(
                        "ANRs-V2 -> Session " + file.name + " marked as migrated (no start time available)",
                    )
                }
                com.bumptech.glide.c_2.y(result, "ANRs-V2 -> Couldn't mark timeless session as migrated", false)
            }
            else -> {
                val migration = receiver as g_2
                val trmToken = pair.first
                if (!migration.e.a(trmToken)) {
                    val sessionId = trmToken as w_2
                    val trmDir = pair.second as v_2
                    if (sessionId.d == "READY_FOR_SYNC") {
                        if (!trmDir.a().exists()) {
                            // When the file from trmDir.a() is missing, the receiver's e handles
                            // the pair instead of a request being sent.
                            migration.e(sessionId, trmDir)
                        } else {
                            val callback = po.c_2(
                                sessionId,
                                migration,
                                trmDir,
                                26,
                                0,
                            )
                            val state = i1.c_2.u(
                                pair,
                                ol.e_2.d,
                                tk.c_2.b,
                            )
                            // A null result from i1.c_2.u means no request is sent and the po.c_2
                            // callback is never used.
                            if (state != null) {
                                migration.a.doRequestOnSameThread(
                                    2,
                                    state,
                                    callback,
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    // The cast of p1 happens before any runCatching, so an argument of the wrong type throws
    // ClassCastException to the caller.
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> escape(p1 as String)
            // The start time comes from the name of the file that g finds for the session, passed
            // through p1 with -sst and then T0. If no such file exists, or anything throws, the
            // result is Pair(file, null).
            1 -> {
                val file = p1 as File
                val result = runCatching {
                    val startTimeFile = `if`.h_2.g.g(file)
                    val name = startTimeFile?.name
                    val startTime = if (name != null) {
                        xq.j_2.T0(xq.m_2.p1("-sst", name))
                    } else null
                    Pair(file, startTime)
                }
                com.bumptech.glide.c_2.m(
                    result,
                    Pair(file, null),
                    "ANRs-V2 -> Couldn't extract session start time",
                    false,
                ) as Pair<*, *>
            }
            2 -> {
                resumeStaleSession(p1 as Pair<*, *>)
                Unit
            }
            3 -> createExecutor(p1 as String)
            4 -> escape(p1 as String)
            // Blocks on get() for this session's v_2 and returns the pair only if its a() or c()
            // file exists; otherwise the receiver's d is called with the session and the result is
            // null, as it is when get throws.
            5 -> {
                val sessionId = p1 as w_2
                val migration = receiver as g_2
                runCatching {
                    val anrState = (migration.c as u_2).a(
                        nh.a_2(sessionId.a, 2),
                    ).get() as v_2?
                    if (anrState != null && (anrState.a().exists() || anrState.c().exists())) {
                        Pair(sessionId, anrState)
                    } else {
                        migration.d(sessionId)
                        null
                    }
                }.getOrNull()
            }
            6 -> {
                resumeStaleSession(p1 as Pair<*, *>)
                Unit
            }
            7 -> createExecutor(p1 as String)
            8 -> migrateSession(p1 as File)
            9 -> {
                val file = p1 as File
                val migration = receiver as i_2
                runCatching {
                    val snapshot = i_2.c(file)
                    if (snapshot != null) {
                        // Pending data is a non-empty i_2.a(file) or a true h, and eligibility
                        // needs no pending data plus a set flag in g or in e.
                        val hasPendingData = !i_2.a(file).isEmpty() || snapshot.h
                        // An empty e counts as nothing flagged.
                        val anyFlagged = snapshot.e.fold(false) { acc, flag -> acc || flag }
                        val nothingFlagged = !snapshot.g && !anyFlagged
                        if (!hasPendingData && !nothingFlagged) {
                            com.bumptech.glide.c_2.s(
                                "Trm Migrator-> Snapshot " + snapshot + " for session " +
                                    file.name + " is eligible for validation",
                            )
                            var validated = false
                            // A null h skips the time check, so the file falls through to -mig.
                            val currentTime = migration.h
                            if (currentTime != null) {
                                val settings = migration.c
                                // Elapsed time must be above zero and no more than the limit from
                                // settings: with h 5000, d 2000 and a limit of 4000, 3000 passes
                                // and the file gets -vld; with d 5000 it is 0 and the file gets
                                // -mig.
                                val elapsed = currentTime.toLong() - snapshot.d
                                var withinLimit = true
                                if (elapsed > 0L) {
                                    val limits = settings.e as qn.c_2
                                    if (elapsed > (limits.b.a(limits, qn.c_2.d[1]) as Number).toLong()) {
                                        withinLimit = false
                                    }
                                } else {
                                    withinLimit = false
                                }
                                if (withinLimit) {
                                    pn.a_2.b.e(file, "-vld")
                                    com.bumptech.glide.c_2.s("Trm Migrator-> Validated session " + file.name)
                                    validated = true
                                }
                            }
                            if (!validated) {
                                pn.a_2.b.e(file, "-mig")
                            }
                        } else {
                            pn.a_2.b.e(file, "-mig")
                            com.bumptech.glide.c_2.s(
                                "Trm Migrator-> Snapshot " + snapshot + " for session " +
                                    file.name + " is not eligible for validation",
                            )
                        }
                    }
                }
                // Returns Unit in every case, and a null snapshot leaves the file unmarked.
                Unit
            }
            10 -> migrateSession(p1 as File)
            // Kind 12 and any remaining kind also go to checkAttachment, which only singles out
            // 11.
            11 -> checkAttachment(p1 as gk.d_2)
            else -> checkAttachment(p1 as gk.d_2)
        }
    }
}
