package com.application.dairy.diary

import util.SfmcRequest

object SfmcRequests {
    /** Turns Marketing Cloud pushes on. */
    @JvmField val DEFAULT_REQUEST = SfmcRequest(null, 3)
}
