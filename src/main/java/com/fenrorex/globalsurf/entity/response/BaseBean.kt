/*
 * Envelope of every backend reply: a status code, a message and an untyped body.
 */
package com.fenrorex.globalsurf.entity.response

import com.alibaba.fastjson.JSON
import java.io.Serializable

class BaseBean() : Serializable {
    var code: Int = 0
    var msg: String? = null
    var body: Any? = null

    //body 的 JSON 文本，没有 body 时为 null
    fun getBodyContent(): String? = body?.let { JSON.toJSONString(it) }
}
