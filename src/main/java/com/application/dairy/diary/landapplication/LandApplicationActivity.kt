package com.application.dairy.diary.landapplication

import androidx.activity.ComponentActivity

/** The land application activity; brought in with ActionLambda (kind 9, graze) by name: issue 16 builds it. */
class LandApplicationActivity : ComponentActivity()
