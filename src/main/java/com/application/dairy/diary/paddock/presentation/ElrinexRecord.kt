package com.application.dairy.diary.paddock.presentation

/**
 * A paddock (Block__c) as the add and edit forms give it: its name, area (ha), the part of it that is grazed
 * (Elrinex_Covered__c, %), its area type, and for an edit the paddock's id and External GUID.
 */
data class ElrinexRecord(
    @JvmField val title: String,
    @JvmField val area: String,
    @JvmField val covered: String,
    @JvmField val areaType: String,
    @JvmField val id: String?,
    @JvmField val externalGuid: String?,
)
