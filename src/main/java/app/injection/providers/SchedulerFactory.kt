/*
 * Wraps the scheduled executor from AppExecutors.getInstance() in a new Scheduler on every call.
 */
package app.injection.providers

import executors.AppExecutors
import scheduling.Scheduler

object SchedulerFactory : () -> Any {
    override fun invoke(): Any {
        val entryPoint = AppExecutors.getInstance()
        return Scheduler(entryPoint.scheduledExecutor)
    }
}
