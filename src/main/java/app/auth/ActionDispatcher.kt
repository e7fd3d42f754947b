/*
 * Packs many unrelated two-argument callbacks into one Function2. The constructor's mode picks the
 * behaviour, and the companion holds shared instances. invoke casts both arguments to the types
 * that mode expects. It then either answers inline or hands off to a private helper that switches
 * on the same mode again. Modes 0 and 1 dispatch an Intent and modes 2 to 4 compute a snap offset.
 * Modes 5 to 7 fold context elements into a string or a context, and the rest return an argument,
 * a comparison, a count or null.
 */
package app.auth

import android.content.Context
import android.content.Intent
import app.dairy.treatment.describeValue
import app.dairy.util2.AppUtils
import elements.CombinedElementContext
import elements.ContextElement
import elements.ElementContext
import elements.EmptyElementContext
import elements.Interceptor
import keys.ElementKey
import kotlinx.coroutines.internal.y_2
import snapping.SnapItem
import snapping.SnapLayout

internal class ActionDispatcher(private val mode: Int): Function2<Any?, Any?, Any?> {
    /**
     * Every branch casts p1 and p2, so wrong argument types for the instance's mode throw
     * ClassCastException; any mode above 12 falls to the else branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.mode) {
            0 -> {
                launchIntent(p1 as Context, p2 as Intent)
                return Unit
            }
            1 -> {
                launchIntent(p1 as Context, p2 as Intent)
                return Unit
            }
            2 -> return layoutPosition(p1 as SnapLayout, p2 as SnapItem)
            3 -> return layoutPosition(p1 as SnapLayout, p2 as SnapItem)
            4 -> return layoutPosition(p1 as SnapLayout, p2 as SnapItem)
            5 -> {
                val s = p1 as String
                val element = p2 as ContextElement
                // Builds a comma list while folding from an empty string: the first element gives
                // "a" and the next gives "a, b", with no leading separator.
                return if (s.isEmpty()) element.toString() else "$s, $element"
            }
            6 -> {
                val acc = p1 as ElementContext
                return mergeElement(p2 as ContextElement, acc)
            }
            7 -> {
                val acc = p1 as ElementContext
                return mergeElement(p2 as ContextElement, acc)
            }
            8 -> {
                val acc = p1 as Boolean
                val element = p2 as ContextElement
                return acc
            }
            9 -> {
                return p1 == p2
            }
            10 -> {
                val acc = p1 as Number
                val element = p2 as ContextElement
                // Counts elements by returning the accumulator plus one, ignoring the element; a
                // Long or Double accumulator is truncated by toInt first.
                return (acc.toInt() + 1)
            }
            11 -> {
                val element = p2 as ContextElement
                return p1
            }
            12 -> {
                android.support.v4.media.c_2.w(p1)
                val element = p2 as ContextElement
                return null
            }
            else -> {
                val acc = p1 as y_2
                val element = p2 as ContextElement
                return acc
            }
        }
    }

    /**
     * Mode 6 drops any element with the same key from acc, then lifts out an Interceptor if
     * present so it becomes the first part of the outermost CombinedElementContext; other modes
     * just call acc.plus.
     */
    private fun mergeElement(element: ContextElement, acc: ElementContext): ElementContext {
        when (this.mode) {
            6 -> {
                val minusKey = acc.minusKey(element.getKey())
                if (minusKey === EmptyElementContext) {
                    return element
                }
                val key = ElementKey.INTERCEPTOR
                val element1 = minusKey.get(key) as Interceptor?
                if (element1 == null) {
                    return CombinedElementContext(element, minusKey)
                }
                val minusKey1 = minusKey.minusKey(key)
                // Once the interceptor is removed, an empty rest yields (interceptor, element);
                // otherwise the result is (interceptor, (element, rest)).
                return if (minusKey1 === EmptyElementContext) CombinedElementContext(element1, element) else CombinedElementContext(element1, CombinedElementContext(element, minusKey1))
            }
            else -> return acc.plus(element)
        }
    }

    /**
     * With an endOffset of 100 and an item size of 40, mode 2 returns (100 - 40) / 2 = 30 and mode
     * 3 returns 60; integer division drops odd remainders, and a larger item gives a negative
     * offset.
     */
    private fun layoutPosition(layout: SnapLayout, item: SnapItem): Int {
        when (this.mode) {
            2 -> return 0 + ((layout.endOffset + 0 - item.listItem.size) / 2)
            3 -> return layout.endOffset + 0 - item.listItem.size
            else -> return 0
        }
    }

    /**
     * Logs the described intent before dispatching; mode 0 broadcasts and every other mode starts
     * an activity, though only mode 1 reaches here otherwise.
     */
    private fun launchIntent(context: Context, intent: Intent) {
        if (this.mode == 0) {
            AppUtils.logDebug(AuthLog.TAG, "send broadcast " + intent.describeValue())
            context.sendBroadcast(intent)
        } else {
            AppUtils.logDebug(AuthLog.TAG, "start activity " + intent.describeValue())
            context.startActivity(intent)
        }
    }

    companion object {
        /**
         * Each field's only state is its mode, so callers reuse these instances instead of
         * constructing new ones.
         */
        @JvmField val broadcastSender = ActionDispatcher(0)
        @JvmField val activityStarter = ActionDispatcher(1)
        @JvmField val centerLayoutOffset = ActionDispatcher(2)
        @JvmField val descriptionJoiner = ActionDispatcher(5)
        @JvmField val contextMerger = ActionDispatcher(6)
        @JvmField val contextMergerAlt = ActionDispatcher(7)
        @JvmField val booleanPassthrough = ActionDispatcher(8)
        @JvmField val equalityChecker = ActionDispatcher(9)
        @JvmField val intIncrementer = ActionDispatcher(10)
        @JvmField val firstArgSelector = ActionDispatcher(11)
        @JvmField val nullReturner = ActionDispatcher(12)
        @JvmField val identityPassthrough = ActionDispatcher(13)
    }
}
