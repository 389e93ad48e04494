package location

/** A device position in degrees. */
data class GeoLocation(val latitude: Double, val longitude: Double)

/**
 * A single method, so a lambda can serve as the listener.
 */
fun interface LocationListener {
    fun onLocationChanged(location: GeoLocation)
}
