/*
 * Creates a new Worker around Core.getInstance() each time it is invoked.
 */
package app.injection.providers

import core.Core
import work.Worker

object WorkerFactory : () -> Any {
    override fun invoke(): Any {
        return Worker(Core.getInstance())
    }
}
