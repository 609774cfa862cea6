/*
 * Lets script code register a device-identifier library, check or request one system permission,
 * and fetch an oaid and androidId pair. Each ByJs function forwards to the matching lambda above
 * it. Every path dereferences the current activity with !!, so all calls need one to exist.
 */
package uts.sdk.modules.androidDeviceid

import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.github.gzuliyujiang.oaid.IDManger

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSCallback
import io.dcloud.uts._uA
import io.dcloud.uts.console

val register = fun(){
	// 初始化OAID的ID
	var uniActivity = UTSAndroid.getUniActivity();
	// Throws when no activity is current; the library is registered with the application, not the
	// activity.
	var application = uniActivity!!.application
	DeviceIdentifier.register(application!!)
}

//User permission check
//Note: Due to permission security reasons, please use it with UTSAndroid.requestSystemPermission.
val isHavePermision = fun(pername: String) : Boolean {
	//判断权限
	return UTSAndroid.checkSystemPermissionGranted(UTSAndroid.getUniActivity()!!,_uA(pername))
}

val requestPermison = fun(pername: String,callback:(sth: Boolean) -> Unit){
	if(isHavePermision(pername)){
		callback.invoke(true)
		return
	}
	//请求权限
	UTSAndroid.requestSystemPermission(UTSAndroid.getUniActivity()!!,_uA(pername),
		fun(allRight: Boolean,grantedList: UTSArray<String>){
			console.log(grantedList)
			// The granted path reports true whatever allRight holds.
			callback.invoke(true)
		}, fun(allRight: Boolean,doNotAskRetList: UTSArray<String>){
			callback.invoke(false)
			console.log(doNotAskRetList)
		})
}

//获取设备id信息
val getDeviceId = fun(callback:(d: Device) -> Unit){
	// The result arrives asynchronously through MyListener, which parses the library's JSON string
	// into a Device.
	IDManger.getId(UTSAndroid.getUniActivity()!!, MyListener(callback))
}

fun registerByJs() {
	register()
}

fun isHavePermisionByJs(pername: String): Boolean {
	return isHavePermision(pername)
}

fun requestPermisonByJs(pername: String, callback: UTSCallback) {
	// 复用已有的js回调包装，没有时创建一个
	if (callback.fnJS == null) {
		callback.fnJS = fun(sth: Boolean) {
			callback.invoke(sth)
		}
	}
	requestPermison(pername, callback.fnJS as (sth: Boolean) -> Unit)
}

fun getDeviceIdByJs(callback: UTSCallback) {
	// 复用已有的js回调包装，没有时创建一个
	if (callback.fnJS == null) {
		callback.fnJS = fun(d: Device) {
			callback.invoke(d)
		}
	}
	getDeviceId(callback.fnJS as (d: Device) -> Unit)
}

/**
 * Its property names are the keys read when MyListener parses the JSON result.
 */
data class Device(var oaid: String? = null, var androidId: String? = null)
