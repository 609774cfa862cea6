/*
 * Robolectric tests call the plugin's ByJs entry points against stubbed uni-app and OAID classes.
 * startPage seeds the settings and the activity, Answers records callback arguments, and
 * closePrompt idles the main looper so that the posted permission result arrives.
 */
package uts.sdk.modules.androidDeviceid

import android.Manifest.permission.CAMERA
import android.app.Activity
import android.os.Looper
import android.provider.Settings
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSCallback
import io.dcloud.uts.console
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

fun startPage(oaid: String?, androidId: String?) {
	val activity = Robolectric.setupActivity(Activity::class.java)
	// The stub DeviceIdentifier reads this setting only in register, so startPage must run before
	// registerByJs.
	Settings.Global.putString(activity.contentResolver, "oaid", oaid)
	Settings.Secure.putString(activity.contentResolver, Settings.Secure.ANDROID_ID, androidId)
	UTSAndroid.activity = activity
}

class Answers : UTSCallback() {
	val args = ArrayList<Any?>()
	override fun invoke(vararg args: Any?) {
		console.log(*args)
		// The arguments of every call go into one flat list, so listOf(true) means a single call
		// with one argument.
		this.args.addAll(args)
	}
}

fun ask() = Answers().also { requestPermisonByJs(CAMERA, it) }

/**
 * Runs the check that the stub requestSystemPermission posted to the main looper; until this runs,
 * no answer arrives.
 */
fun closePrompt() = shadowOf(Looper.getMainLooper()).idle()

@RunWith(RobolectricTestRunner::class)
class Example {
	@Test
	fun run() {
		startPage(System.getProperty("oaid"), System.getProperty("androidId"))
		registerByJs()
		ask()
		closePrompt()
		getDeviceIdByJs(Answers())
	}
}

@RunWith(RobolectricTestRunner::class)
class IndexTest {
	@Test
	fun deviceIds() {
		startPage("OA-1", "ab12")
		registerByJs()
		val ids = Answers()
		getDeviceIdByJs(ids)
		assertEquals(listOf(Device("OA-1", "ab12")), ids.args)
		val listened = Answers()
		MyListenerByJs(listened).onLoadDataByJs("""{"oaid":"x","androidId":"y"}""")
		assertEquals(listOf(Device("x", "y")), listened.args)
	}

	@Test
	fun permissions() {
		startPage(null, null)
		val denied = ask()
		closePrompt()
		assertEquals(listOf(false), denied.args)
		val granted = ask()
		// Because the grant comes after the request but before idling, the posted check sees the
		// permission as granted.
		shadowOf(UTSAndroid.activity!!.application).grantPermissions(CAMERA)
		closePrompt()
		assertEquals(listOf(true), granted.args)
		assertEquals(true, isHavePermisionByJs(CAMERA))
		val already = ask()
		assertEquals(listOf(true), already.args) // at once
		closePrompt()
		assertEquals(listOf(true), already.args) // and no prompt
	}
}
