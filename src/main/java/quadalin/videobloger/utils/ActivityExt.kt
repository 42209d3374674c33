/*
 * Extension helpers for building Intents and starting activities. Arguments travel under one fixed
 * extra key: putArgs stores a Parcelable and getArgs reads it back as the type the caller asks
 * for.
 */
package quadalin.videobloger.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import androidx.fragment.app.Fragment

/**
 * Key shared by putArgs and getArgs; both must use it for arguments to round-trip.
 */
private const val EXTRA_ARGS = "com.bmw.moto:args"

fun Intent.clearStack() = this.apply {
    // NEW_TASK with CLEAR_TASK starts the target in a fresh task with the old activities cleared.
    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
}

fun urlIntent(url: String) = Intent(Intent.ACTION_VIEW).apply {
    data = Uri.parse(url)
}

fun dialIntent(phone: String) = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))

inline fun <reified T : Activity> Context.intentClearStack(): Intent = Intent(this, T::class.java).clearStack()

inline fun <reified T : Activity> Context.intent(): Intent = Intent(this, T::class.java)

fun Intent.start(context: Context) = context.startActivity(this)

fun Intent.startForResult(activity: Activity, requestCode: Int) = activity.startActivityForResult(this, requestCode)

fun Intent.startForResult(fragment: Fragment, requestCode: Int) = fragment.startActivityForResult(this, requestCode)

fun Intent.putArgs(args: Parcelable) = this.putExtra(EXTRA_ARGS, args)

/**
 * Returns null when the intent carries no extra under this key.
 */
fun <ArgsType : Parcelable> Intent.getArgs(): ArgsType? = this.getParcelableExtra(EXTRA_ARGS)
