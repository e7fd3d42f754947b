// Bridge: trigger.TriggerEvent is Instabug's InstabugInvocationEvent.
package trigger

typealias TriggerEvent = com.instabug.library.invocation.InstabugInvocationEvent
