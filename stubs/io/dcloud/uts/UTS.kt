// Stand-in for the uni-app runtime, which loads this plugin.
package io.dcloud.uts

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson

typealias UTSArray<T> = ArrayList<T>

fun <T> _uA(vararg items: T) = arrayListOf(*items)

abstract class UTSCallback {
	var fnJS: Any? = null
	abstract fun invoke(vararg args: Any?)
}

object console {
	fun log(vararg args: Any?) = println(args.joinToString(" ") { it as? String ?: Gson().toJson(it) })
}

object JSON {
	inline fun <reified T> parse(text: String): T? = Gson().fromJson(text, T::class.java)
}

object UTSAndroid {
	var activity: Activity? = null

	fun getUniActivity() = activity

	fun checkSystemPermissionGranted(activity: Activity, permissions: UTSArray<String>) =
		permissions.all { activity.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }

	// Answers once the prompt has closed
	fun requestSystemPermission(activity: Activity, permissions: UTSArray<String>,
		success: (Boolean, UTSArray<String>) -> Unit, fail: (Boolean, UTSArray<String>) -> Unit) {
		activity.requestPermissions(permissions.toTypedArray(), 0)
		Handler(Looper.getMainLooper()).post {
			if (checkSystemPermissionGranted(activity, permissions)) success(true, permissions)
			else fail(false, permissions)
		}
	}
}
