/*
 * Adapts the library's listener: each JSON string it loads is parsed into a Device and passed to
 * the callback, throwing if parsing yields null.
 */
package uts.sdk.modules.androidDeviceid

import com.github.gzuliyujiang.oaid.IDManger

import io.dcloud.uts.JSON

open class MyListener(var callback: (d: Device) -> Unit) : IDManger.OnIOAIDListener {
    override fun onLoadData(bean: String) {
        var result = JSON.parse<Device>(bean)
        callback.invoke(result!!)
    }
}
