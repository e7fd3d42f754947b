package com.application.dairy.diary.photoevidence

import androidx.activity.ComponentActivity

/** The photo evidence and feed docket activity; brought in with ActionLambda (kind 12) by name: issue 19 builds it. */
class PhotoEvidenceActivity : ComponentActivity()
