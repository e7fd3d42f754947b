// Stand-in: the request queue's background runner (one worker thread).
package threading

import java.util.concurrent.Executors

object TaskRunner {
    private val executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun execute(task: Runnable) {
        executor.execute(task)
    }
}
