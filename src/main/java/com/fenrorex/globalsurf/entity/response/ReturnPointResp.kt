/*
 * Reply body of the device return-location request: a list of named points with address and
 * coordinates.
 */
package com.fenrorex.globalsurf.entity.response

import java.io.Serializable

class ReturnPointResp() : Serializable {
    /**
     * Starts empty, so a body without location gives no rows rather than null.
     */
    var location: MutableList<LocationBean> = ArrayList()

    class LocationBean() : Serializable {
        var name: String? = null
        var address: String? = null
        var lat: Double = 0.0
        var lng: Double = 0.0
    }
}
