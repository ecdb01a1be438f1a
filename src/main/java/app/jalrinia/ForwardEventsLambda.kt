/*
 * Callback that drops its string argument and runs, via IoUtils.execute, a GroupedTask of the
 * status code and captured events.
 */
package app.jalrinia

import kotlin.jvm.internal.Lambda
import tasks.GroupedTask
import utils.IoUtils

class ForwardEventsLambda(val events: List<Any?>) : Lambda<Unit>(2), (String?, Int?) -> Unit {
    override fun invoke(attempts: String?, statusCode: Int?) {
        IoUtils.execute(GroupedTask(19, statusCode, events))
    }

}
