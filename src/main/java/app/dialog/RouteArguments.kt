package app.dialog

/*
 * The arguments of the routes that DiaryNavGraph and ReportsNavGraphBuilder declare, under the names they use:
 * the report ids are optional strings (absent reads as null), hide_nav a boolean that defaults to false, and the
 * farm and animal ids of the diary routes required strings.
 */

@JvmField val DiagnosticsIdArg: (i4.NavArgumentBuilder) -> Unit = NullableNavArgument
@JvmField val AnimalIdArg: (i4.NavArgumentBuilder) -> Unit = NullableNavArgument
@JvmField val HideNavArg: (i4.NavArgumentBuilder) -> Unit = BooleanNavArgument
@JvmField val ExternalGuidArg: (i4.NavArgumentBuilder) -> Unit = NullableNavArgument
@JvmField val WhtDiagnosticsIdArg: (i4.NavArgumentBuilder) -> Unit = NullableNavArgument
@JvmField val WhtAnimalIdArg: (i4.NavArgumentBuilder) -> Unit = NullableNavArgument
@JvmField val WhtHideNavArg: (i4.NavArgumentBuilder) -> Unit = BooleanNavArgument
@JvmField val WhtExternalGuidArg: (i4.NavArgumentBuilder) -> Unit = NullableNavArgument
@JvmField val NonRvmDiagnosticsIdArg: (i4.NavArgumentBuilder) -> Unit = NullableNavArgument
@JvmField val NonRvmAnimalIdArg: (i4.NavArgumentBuilder) -> Unit = NullableNavArgument
@JvmField val NonRvmHideNavArg: (i4.NavArgumentBuilder) -> Unit = BooleanNavArgument
@JvmField val NonRvmExternalGuidArg: (i4.NavArgumentBuilder) -> Unit = NullableNavArgument
@JvmField val OsamDiagnosticsIdArg: (i4.NavArgumentBuilder) -> Unit = NullableNavArgument
@JvmField val OsamAnimalIdArg: (i4.NavArgumentBuilder) -> Unit = NullableNavArgument
@JvmField val OsamExternalGuidArg: (i4.NavArgumentBuilder) -> Unit = NullableNavArgument

@JvmField val GiveDoseAnimalIdArgument: (i4.NavArgumentBuilder) -> Unit = AnimalIdArgument
@JvmField val LicOrNotificationArgument: (i4.g_2) -> Unit = NullableFalseNavArgument
@JvmField val LicFarmIdArgument: (i4.g_2) -> Unit = NullableFalseNavArgument
@JvmField val NotificationFarmIdArgument: (i4.g_2) -> Unit = NullableFalseNavArgument
