package com.application.dairy.diary.login.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The rows a list shows while its records load (ConstantContentLambda): [rows] rows of [columns] cells, each
 * shaded from [colorStart] to [colorEnd] (packed Color values).
 */
@Composable
fun MilkWithholdingDisplay(rows: Int, columns: Int, colorStart: Long, colorEnd: Long) {
    Column { repeat(rows) { ItemContent(columns, rows, colorStart, colorEnd) } }
}

/** One loading row of [columns] shaded cells (LazyRowItemContent's item; [rows] is the count of rows around it). */
@Composable
fun ItemContent(columns: Int, rows: Int, colorStart: Long, colorEnd: Long) {
    val shade = Brush.horizontalGradient(listOf(Color(colorStart.toULong()), Color(colorEnd.toULong())))
    Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp)) {
        repeat(columns) {
            Spacer(Modifier.weight(1f).height(16.dp).padding(horizontal = 4.dp).background(shade))
        }
    }
}
