package com.application.dairy.diary.elrinex.presentation

/** A titled group of paddock rows (each row a list: the paddock first). */
class ElrinexGroup(@JvmField val title: String, @JvmField val rows: List<List<*>>)
