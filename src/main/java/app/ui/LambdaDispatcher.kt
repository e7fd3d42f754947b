/*
 * Implements many one-argument callbacks in one class: the integer type picks the behaviour, and
 * first through fourth hold the values each branch captured, cast to the types that branch
 * expects. invoke is the entry point. It casts its input and routes it by type to animation frames
 * (0, 1), disposable effects (2 to 4), text changes (7, 8), list building (9 to 11, 16) and
 * boolean results (12, 13, 15). It handles view-binding inflation (5), navigation (6), date
 * conditions (14) and sync results (any other type) itself. A captured value or input of the wrong
 * type makes a cast throw ClassCastException.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class, com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package app.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.snapshots.SnapshotMutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.node.Ref as BindingRef
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.dairy.tasks.TreatmentViewModel
import app.dratano.PhotoEvidenceViewModel
import auth.AuthRequest
import auth.AuthStep
import auth.FinalStep
import auth.IdpState
import app.auth.SpConfig
import auth.SpConfigList
import auth.SyncResult
import authstatus.AuthStatus
import com.application.dairy.diary.ItemContentTypes
import com.application.dairy.diary.allalix.presentation.ScreenState
import com.application.dairy.diary.allalix.presentation.SearchResultItemKey
import com.application.dairy.diary.allalix.presentation.SearchResultRowContent
import com.application.dairy.diary.nonrvm.presentation.NonRvmFormContent
import com.application.dairy.diary.nonrvm.presentation.NonRvmNavigationContent
import com.application.dairy.diary.nonrvm.presentation.NonRvmStaticContent
import com.application.dairy.diary.photoevidence.PhotoEvidenceActivity
import com.application.dairy.diary.utils.AccessDateRangeData
import com.application.dairy.diary.wholeherdtreatment.presentation.WholeHerdTreatmentNavigationContent
import com.application.dairy.diary.wholeherdtreatment.presentation.WholeHerdTreatmentStaticContent
import apphelpers.AppHelpers
import wholeherd.WholeHerdTreatmentViewModel
import forms.TreatmentFormState
import lists.EntryRowContent
import lists.IndexedItemLambda
import viewmodel.NonRvmState as NonRvmViewModel
import forms.FormData as NonRvmFormState
import app.land.ElrinexActions
import paddocklist.ElrinexListState
import search.SearchBarContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import g0.*
import i4.*
import e.a
import i4.a
import v.c
import v.e

class LambdaDispatcher(
  @JvmField val first: Any?,
  @JvmField val second: Any?,
  @JvmField val third: Any?,
  @JvmField val fourth: Any?,
  @JvmField val type: Int
) : Lambda<Any?>(1), (Any?) -> Any? {
  /**
   * Stores the navigation values in the order the type 6 branch of invoke reads them: controller
   * in first, destination in second, arguments in third and the flag in fourth.
   */
  constructor(
    navigated: Ref.BooleanRef,
    navController: i4.o_2,
    destination: i4.u_2,
    args: Bundle?
  ) : this(navController, destination, args, navigated, 6)

  /**
   * Called through invoke for types 2, 3 and 4; any type other than 2 or 3 takes the registry
   * branch, and each branch returns the result of w.t0_2 or e.b_2.
   */
  fun onDisposableEffect(scope: DisposableEffectScope): DisposableEffectResult {
    return when (type) {
      2 -> {
        val inputService = first as TextInputService?
        if (inputService != null) {
          // The eg.a_2.n result is stored in fieldState.d only when an input service is present
          // and fieldState.b() is true; otherwise d keeps its old value.
          val fieldState = second as e0.f2_2
          if (fieldState.b()) {
            fieldState.d = eg.a_2.n(
              inputService,
              third as TextFieldValue,
              fieldState.c,
              fourth as ImeOptions,
              fieldState.r,
              fieldState.s
            )
          }
        }
        w.t0_2(1)
      }
      3 -> {
        val stateHolder = second as g0.t6_2
        // Compared with equals. When the holder's value has changed, the callback in third
        // receives it and the Boolean in fourth is flipped, so each detected change toggles it
        // once.
        if (first != stateHolder.c()) {
          (third as (Any?) -> Any?).invoke(stateHolder.c())
          val toggle = fourth as MutableState<Boolean>
          toggle.value = !toggle.value
        }
        w.t0_2(2)
      }
      else -> {
        val registry = first as SaveableStateRegistry
        // Type 4 registers the provider built from the two states under the key in second; the
        // value is computed once here so it can be checked before registration.
        val valueProvider = s0.c_2(third as State<*>, fourth as State<*>, registry)
        val value = valueProvider.invoke()
        // Only values the registry can store may be registered
        if (value != null && !registry.canBeSaved(value)) {
          val message = if (value is SnapshotMutableState<*>) {
            val policy = value.policy
            // Identity checks against the three built-in policies: any other policy gets the
            // custom-Saver message, while a built-in policy gets a message naming the held value.
            if (policy !== neverEqualPolicy<Any?>() &&
              policy !== structuralEqualityPolicy<Any?>() &&
              policy !== referentialEqualityPolicy<Any?>()
            ) {
              "If you use a custom SnapshotMutationPolicy for your MutableState you have to write a custom Saver"
            } else {
              "MutableState containing ${value.value} cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it as a stateSaver parameter to rememberSaveable()."
            }
          } else {
            "$value cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable()."
          }
          throw IllegalArgumentException(message)
        }
        // Reached only when the value is null or savable, since otherwise the throw above ends the
        // call.
        val entry = registry.registerProvider(second as String, valueProvider)
        e.b_2(entry, 7)
      }
    }
  }

  /**
   * Called through invoke for types 9, 10, 11 and 16; type 16 and any other unmatched type use the
   * whole-herd treatment layout.
   */
  fun buildLazyColumn(scope: LazyListScope) {
    when (type) {
      9 -> {
        val searchContext = first as SearchBarContext
        // A non-empty query lists the filtered values held in second, keyed by
        // SearchResultItemKey; an empty query lists every entry of the search context with no key
        // function. For example, a one-character query with three filtered values adds three keyed
        // rows.
        if ((searchContext.query.value as TextFieldValue).annotatedString.text.length > 0) {
          val selection = second as MutableState<*>
          val value = selection.value as List<*>
          val actions = third as ElrinexActions
          val listState = fourth as ElrinexListState
          scope.items(
            value.size,
            IndexedItemLambda(SearchResultItemKey, value, 2),
            IndexedItemLambda(ItemContentTypes.filtered, value, 3),
            com.bumptech.glide.d_2.G(
              SearchResultRowContent(value, actions, listState, searchContext, selection, 0),
              -632812321,
              true
            ) as @Composable LazyItemScope.(Int) -> Unit
          )
        } else {
          val actions = third as ElrinexActions
          val listState = fourth as ElrinexListState
          val entries = searchContext.entries
          scope.items(
            entries.size,
            null,
            IndexedItemLambda(ItemContentTypes.unfiltered, entries, 4),
            com.bumptech.glide.d_2.G(
              EntryRowContent(entries, actions, listState, searchContext, 1),
              -632812321,
              true
            ) as @Composable LazyItemScope.(Int) -> Unit
          )
        }
      }
      // Adds three items in order: the form, the navigation content that uses fourth, then the
      // fixed trailing content.
      10 -> {
        val viewModel = first as NonRvmViewModel
        scope.item(
          content = com.bumptech.glide.d_2.G(
            NonRvmFormContent(viewModel, second as NonRvmFormState, third as ScreenState, 1),
            921922730,
            true
          ) as @Composable LazyItemScope.() -> Unit
        )
        scope.item(
          content = com.bumptech.glide.d_2.G(
            NonRvmNavigationContent(1, viewModel, fourth as i4.z_2),
            -2134077997,
            true
          ) as @Composable LazyItemScope.() -> Unit
        )
        scope.item(content = NonRvmStaticContent.trailing)
      }
      // Adds one row per photo, in the order of the photos list at this call, followed by three
      // single items, two of which share the MutableState in second.
      11 -> {
        val viewModel = first as PhotoEvidenceViewModel
        val photos = viewModel.photos.value as List<*>
        scope.items(
          photos.size,
          null,
          u.d_2(photos, 9),
          com.bumptech.glide.d_2.G(a0.t_2(1, photos, viewModel), -1091073711, true) as @Composable LazyItemScope.(Int) -> Unit
        )
        val flag = second as MutableState<*>
        scope.item(
          content = com.bumptech.glide.d_2.G(w.q1_2(17, flag, third as () -> Any?), 2041307292, true) as @Composable LazyItemScope.() -> Unit
        )
        scope.item(content = com.bumptech.glide.d_2.G(u.v_2(viewModel, 16), -1303924859, true) as @Composable LazyItemScope.() -> Unit)
        scope.item(
          content = com.bumptech.glide.d_2.G(k0.t_2(viewModel, flag, fourth as i4.z_2, 9), 193521252, true) as @Composable LazyItemScope.() -> Unit
        )
      }
      else -> {
        val viewModel = first as WholeHerdTreatmentViewModel
        scope.item(
          content = com.bumptech.glide.d_2.G(
            k0.t_2(viewModel, second as TreatmentFormState, third as ScreenState, 12),
            -386777710,
            true
          ) as @Composable LazyItemScope.() -> Unit
        )
        scope.item(
          content = com.bumptech.glide.d_2.G(
            WholeHerdTreatmentNavigationContent(0, viewModel, fourth as i4.z_2),
            1277028667,
            true
          ) as @Composable LazyItemScope.() -> Unit
        )
        scope.item(content = WholeHerdTreatmentStaticContent.trailing)
      }
    }
  }

  /**
   * Type 7 copies second into first, clears the flag in third and stores the new text in fourth.
   * Any other type, reached as type 8, clears the flags in first and second, stores the text in
   * third and only then runs the optional callback in fourth.
   */
  fun onValueChange(value: TextFieldValue) {
    when (type) {
      7 -> {
        (first as MutableState<Any?>).value = (second as MutableState<Any?>).value
        (third as MutableState<Boolean>).value = false
        (fourth as MutableState<TextFieldValue>).value = value
      }
      else -> {
        (first as MutableState<Boolean>).value = false
        (second as MutableState<Boolean>).value = false
        (third as MutableState<TextFieldValue>).value = value
        (fourth as (() -> Any?)?)?.invoke()
      }
    }
  }

  /**
   * Type 0 handles frames for an animatable; type 1 and any other type drive a scroll from the
   * animated value.
   */
  fun onAnimationFrame(scope: AnimationScope<Any?, AnimationVector>) {
    when (type) {
      0 -> {
        val animatable = first as v.d_2
        e0.h1_2.R0(scope, animatable.c)
        val clamped = v.a(animatable, scope.value)
        // When the value from v.a differs from the frame's value, it is written to both states,
        // the callback runs, the animation is cancelled and the flag in fourth is set, in that
        // order; otherwise only the callback runs.
        if (clamped != scope.value) {
          animatable.c.e.value = clamped
          (second as v.n_2).e.value = clamped
          (third as ((Any?) -> Any?)?)?.invoke(animatable)
          scope.cancelAnimation()
          (fourth as Ref.BooleanRef).element = true
        } else {
          (third as ((Any?) -> Any?)?)?.invoke(animatable)
        }
      }
      else -> {
        val currentValue = (scope.value as Number).toFloat()
        val lastValue = first as Ref.FloatRef
        // The delta is relative to the value saved by the previous frame. For example, with 40
        // saved and a frame value of 50 the request is 10; if scrollBy consumes 9.3, the gap of
        // 0.7 exceeds 0.5 and the animation is cancelled after the new value and velocity are
        // stored.
        val delta = currentValue - lastValue.element
        val consumed = (second as ScrollScope).scrollBy(delta)
        lastValue.element = (scope.value as Number).toFloat()
        (third as Ref.FloatRef).element = (scope.velocity as Number).toFloat()
        // Stop once the scroll consumes noticeably less than requested
        if (Math.abs(delta - consumed) > 0.5f) {
          scope.cancelAnimation()
        }
      }
    }
  }

  /**
   * Handles the Boolean passed to invoke for types 12, 13 and 15; type 15 and any other type check
   * a permission list.
   */
  fun onBooleanResult(value: Boolean) {
    when (type) {
      12 -> {
        if (value) {
          (first as e.m_2).a("image/*")
        } else {
          // Checks READ_MEDIA_IMAGES on Android 13 (TIRAMISU) and later and READ_EXTERNAL_STORAGE
          // before that. The flag in third becomes true only when the permission status differs
          // from com.google.accompanist.permissions.d_2.a and no rationale should be shown.
          val shouldShowPermissionRationaleCheck =
            ActivityCompat.shouldShowRequestPermissionRationale(
              second as PhotoEvidenceActivity,
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_MEDIA_IMAGES
              } else {
                Manifest.permission.READ_EXTERNAL_STORAGE
              }
            )
          val status = (fourth as com.google.accompanist.permissions.a_2).d.value
            as com.google.accompanist.permissions.e_2
          (third as MutableState<Boolean>).value =
            status != com.google.accompanist.permissions.d_2.a && !shouldShowPermissionRationaleCheck
        }
      }
      13 -> {
        (third as MutableState<Boolean>).value = true
        // The flag in third is set before the try, so it stays true even when a later step throws;
        // exceptions are printed and not rethrown.
        try {
          val enabled = first as MutableState<Boolean>
          enabled.value = value
          // The flag in fourth is only ever set true here, when the stored value is true and
          // notifications are off for the context in second.
          if (enabled.value && !AppHelpers.areNotificationsEnabled(second as Context)) {
            (fourth as MutableState<Boolean>).value = true
          }
        } catch (e2: Exception) {
          e2.printStackTrace()
        }
      }
      else -> {
        // Any single denied permission clears the flag, and the loop still checks the rest.
        var allGranted = true
        for (permission in first as Array<String>) {
          if (ContextCompat.checkSelfPermission(second as Context, permission) == PackageManager.PERMISSION_DENIED) {
            allGranted = false
          }
        }
        // K runs once, after every permission is checked; an empty array counts as granted.
        app.parked.k_2.K(
          third as TreatmentViewModel,
          (fourth as MutableState<String>).value,
          allGranted
        )
      }
    }
  }

  /**
   * Casts the input to the type its branch expects and returns Unit. The exceptions are types 2 to
   * 4, which return the effect result, type 5, which returns the inflated root view, and type 14,
   * which returns a condition string.
   */
  override fun invoke(input: Any?): Any? {
    return when (type) {
      0 -> {
        onAnimationFrame(input as AnimationScope<Any?, AnimationVector>)
        Unit
      }
      1 -> {
        onAnimationFrame(input as AnimationScope<Any?, AnimationVector>)
        Unit
      }
      2 -> onDisposableEffect(input as DisposableEffectScope)
      3 -> onDisposableEffect(input as DisposableEffectScope)
      4 -> onDisposableEffect(input as DisposableEffectScope)
      5 -> {
        val context = input as Context
        val fragment = first as Fragment?
        val layoutInflater = fragment?.layoutInflater ?: LayoutInflater.from(context)
        val factory = second as (LayoutInflater, ViewGroup, Boolean) -> ViewBinding
        // A new FrameLayout is passed as parent with attach false, so the binding is created
        // without being added to it.
        val binding = factory(layoutInflater, FrameLayout(context), false)
        (third as BindingRef<ViewBinding>).value = binding
        val containerViews = fourth as SnapshotStateList<Any?>
        // The list is cleared before com.bumptech.glide.f_2.O is called with the root. That call
        // happens only for a ViewGroup root, so any other root leaves the list empty.
        containerViews.clear()
        val root = binding.root
        if (root is ViewGroup) {
          com.bumptech.glide.f_2.O(root, containerViews)
        }
        binding.root
      }
      6 -> {
        // The flag in fourth is set before the controller's a method runs, so it is already true
        // if that call throws.
        val entry = input as i4.k_2
        (fourth as Ref.BooleanRef).element = true
        (first as i4.o_2).a(second as i4.u_2, third as Bundle?, entry, emptyList<Any?>())
        Unit
      }
      7 -> {
        onValueChange(input as TextFieldValue)
        Unit
      }
      8 -> {
        onValueChange(input as TextFieldValue)
        Unit
      }
      9 -> {
        buildLazyColumn(input as LazyListScope)
        Unit
      }
      10 -> {
        buildLazyColumn(input as LazyListScope)
        Unit
      }
      11 -> {
        buildLazyColumn(input as LazyListScope)
        Unit
      }
      12 -> {
        onBooleanResult(input as Boolean)
        Unit
      }
      13 -> {
        onBooleanResult(input as Boolean)
        Unit
      }
      14 -> {
        // Builds an SQL date condition on the given column
        val range = input as AccessDateRangeData
        // The Calendar in first is reused and changed by each call. The start date is parsed with
        // the format in second and written with the one in third; a null start date is parsed as
        // an empty string, which SimpleDateFormat.parse rejects with a ParseException.
        val calendar = first as Calendar
        val inputFormat = second as SimpleDateFormat
        val startDate = range.startDate
        calendar.time = inputFormat.parse(startDate ?: "") as Date
        val outputFormat = third as SimpleDateFormat
        val fromDate = outputFormat.format(calendar.time)
        val endDate = range.endDate
        // An end date that is null, empty or the text null gives an open-ended condition.
        // Otherwise one day is added and one second taken away, so the upper bound is the last
        // second of the end date and BETWEEN covers that whole day.
        if (!(endDate == null || endDate.length == 0) && range.endDate != "null") {
          val endDateText = range.endDate
          calendar.time = inputFormat.parse(endDateText ?: "") as Date
          calendar.add(Calendar.DATE, 1)
          calendar.add(Calendar.SECOND, -1)
          val toDate = outputFormat.format(calendar.time)
          "(${fourth as String} BETWEEN '$fromDate' AND '$toDate')"
        } else {
          "(${fourth as String} >= '$fromDate')"
        }
      }
      15 -> {
        onBooleanResult(input as Boolean)
        Unit
      }
      16 -> {
        buildLazyColumn(input as LazyListScope)
        Unit
      }
      else -> {
        // Handles sync results for any type not listed above. With no params, the code and
        // verifier are sent and the state becomes AUTH_CODE_SENT_TO_SP.
        val result = input as SyncResult
        val error = result.params
        val flow = first as SpConfigList
        val idp = second as IdpState
        val context = third as Context
        val config = fourth as SpConfig
        if (error != null) {
          // The step comes from dq.p_2.a1 on the steps list. It is null when initData is null, and
          // a null step sends the params back in a new request.
          val lastStep = flow.initData?.let { dq.p_2.a1(it.steps) as AuthStep? }
          // A FinalStep ends the flow with ERROR_RECEIVED_FROM_SERVER. If initData reads null on
          // the second read, the code falls through and sends the code and verifier instead.
          if (lastStep is FinalStep) {
            val initData = flow.initData
            if (initData != null) {
              initData.onAuthStateChanged(AuthStatus.ERROR_RECEIVED_FROM_SERVER)
              return Unit
            }
          } else {
            flow.sendRequest(context, AuthRequest(idp.idpId, params = error), config.appPackageName)
            return Unit
          }
        }
        // The state change follows the request and is skipped when initData is null.
        flow.sendRequest(context, AuthRequest(idp.idpId, result.code, result.verifier), config.appPackageName)
        val initData = flow.initData
        if (initData != null) {
          initData.onAuthStateChanged(AuthStatus.AUTH_CODE_SENT_TO_SP)
        }
        Unit
      }
    }
  }
}
