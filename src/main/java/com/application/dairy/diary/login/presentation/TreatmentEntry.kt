package com.application.dairy.diary.login.presentation

/** One entry of the to-do's Today and Upcoming lists: a treatment group with its doses (the lists of getToDoListFromSmartStore). */
typealias TreatmentEntry = com.application.dairy.diary.login.repo.TodayQueryModel
