package com.application.dairy.diary.customproduct

import androidx.navigation.NavController

/**
 * What runs once a paddock history note is saved ([kind] 25) or removed (26): the note screen closes, back to the
 * paddock's history; once a photo evidence is removed (29, NavControllerAction): its activity ends.
 */
class NavigationCallback(private val navController: NavController, private val kind: Int) : Function0<Unit> {
    override fun invoke() {
        if (kind == 29) (navController.context as com.application.dairy.diary.photoevidence.PhotoEvidenceActivity).finishRemoved()
        else navController.popBackStack()
    }
}
