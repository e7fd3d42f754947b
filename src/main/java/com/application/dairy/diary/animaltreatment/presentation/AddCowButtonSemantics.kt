package com.application.dairy.diary.animaltreatment.presentation

/** Semantics of the cows' buttons (ActionButtonItem): "Add Cow +" in its column ([INSTANCE]) and "Add Another Cow +". */
class AddCowButtonSemantics(private val text: String = "add cow button") : kotlin.jvm.internal.Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        s1.q_2.c(o as s1.s_2, text)
        return Unit
    }

    companion object {
        @JvmField
        val INSTANCE = AddCowButtonSemantics()
    }
}

/** Semantics of the "Add Another Cow +" button. */
object AddAnotherCowSemantics {
    @JvmField
    val INSTANCE = AddCowButtonSemantics("add another cow navigation link")
}

/** Semantics of a leg's label (StatusOutlinedButton): its name, which [label] holds. */
class NavOptionsBuilderText(private val label: kotlin.jvm.internal.Ref.ObjectRef<Any?>, private val kind: Int) : Function1<s1.s_2, Unit> {
    override fun invoke(receiver: s1.s_2) = s1.q_2.c(receiver, label.element as String)
}
