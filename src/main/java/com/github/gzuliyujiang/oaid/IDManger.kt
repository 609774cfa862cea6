/*
 * Answers synchronously with one JSON string that holds the OAID from DeviceIdentifier and the
 * secure ANDROID_ID setting, under the keys oaid and androidId.
 */
package com.github.gzuliyujiang.oaid

import android.app.Activity
import android.provider.Settings
import org.json.JSONObject

object IDManger {
	interface OnIOAIDListener {
		fun onLoadData(bean: String)
	}

	fun getId(activity: Activity, listener: OnIOAIDListener) {
		val androidId = Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
		listener.onLoadData(JSONObject().put("oaid", DeviceIdentifier.getOAID(activity)).put("androidId", androidId).toString())
	}
}
