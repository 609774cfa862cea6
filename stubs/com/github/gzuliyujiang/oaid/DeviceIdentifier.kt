// Stand-in for Android_CN_OAID's DeviceIdentifier: the OAID is the global setting "oaid".
package com.github.gzuliyujiang.oaid

import android.app.Application
import android.content.Context
import android.provider.Settings

object DeviceIdentifier {
	private var oaid = ""

	fun register(application: Application) {
		oaid = Settings.Global.getString(application.contentResolver, "oaid") ?: ""
	}

	fun getOAID(context: Context) = oaid
}
