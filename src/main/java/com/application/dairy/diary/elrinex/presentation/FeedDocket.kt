package com.application.dairy.diary.elrinex.presentation

/** A row of a feed docket's page (AppUtils.DeliveryDetails): a line's product and its quantity in [unitCode], or one of the docket's PDFs by its file name. */
data class FeedDocket(val name: String, val unitCode: String, val quantity: String)

/** A docket line ([header]) with its sub-lines ([items]); a group without sub-lines is a PDF of the docket. */
data class FeedDocketGroup(val header: FeedDocket, val items: List<FeedDocket>)
