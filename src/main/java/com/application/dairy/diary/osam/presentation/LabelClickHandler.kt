package com.application.dairy.diary.osam.presentation

/** Semantics of a quarter's label (StatusOutlinedButton): its name, which [label] holds. */
class LabelClickHandler(private val label: kotlin.jvm.internal.Ref.ObjectRef<Any?>, private val kind: Int) : Function1<s1.s_2, Unit> {
    override fun invoke(receiver: s1.s_2) = s1.q_2.c(receiver, label.element as String)
}
