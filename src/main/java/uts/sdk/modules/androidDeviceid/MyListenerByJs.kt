/*
 * Builds a MyListener from a script callback, caching a Device-forwarding wrapper in fnJS when
 * none exists, and lets script code push a JSON string through onLoadDataByJs.
 */
package uts.sdk.modules.androidDeviceid

import io.dcloud.uts.UTSCallback

open class MyListenerByJs(callback: UTSCallback) : MyListener(
	(callback.fnJS ?: run {
		callback.fnJS = fun(d: Device) {
			callback.invoke(d)
		}
		callback.fnJS
	}) as (d: Device) -> Unit
) {
	//提供给js调用
	fun onLoadDataByJs(bean: String){
		onLoadData(bean)
	}
}
