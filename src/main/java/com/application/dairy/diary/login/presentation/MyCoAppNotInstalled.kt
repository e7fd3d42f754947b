package com.application.dairy.diary.login.presentation

import androidx.compose.runtime.Composable
import app.dairy.tasks.TreatmentViewModel
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/** The "mycoAppNotInstalled" page: the My Co-op app is missing. */
@Composable
fun MYCoAppNotInstalledComposable(viewModel: TreatmentViewModel) = NotInstalledPage(viewModel, 1, R.string.partner_my_coop)
