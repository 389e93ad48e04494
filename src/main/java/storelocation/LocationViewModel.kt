package storelocation

import android.app.Application
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torlanix.base.helper.NyLocationManagerV2
import com.torlanix.base.helper.PermissionHelper
import com.torlanix.data.model.px.LocationInfo
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.disposables.CompositeDisposable
import location.GeoLocation
import util.SingleLiveEvent

/** Locates the device and asks the backend which store delivers to the address there. */
class LocationViewModel(private val app: Application) : AndroidViewModel(app) {

    /** The device location updates of the screen that gave its permission helper. */
    inner class StoreLocationManager {
        /**
         * Any one granted permission from the list counts, so a device with only coarse location
         * granted still reports true.
         */
        fun hasLocationPermission(): Boolean = PermissionHelper.LOCATION_PERMISSIONS.any {
            ContextCompat.checkSelfPermission(app, it) == PackageManager.PERMISSION_GRANTED
        }

        fun removeLocationUpdates() {
            manager?.stopLocationUpdates()
        }
    }

    /**
     * Being an inner class, it always acts on the manager set last by setLocationHelper, not on
     * the one current when it was created.
     */
    val locationManager = StoreLocationManager()
    /** Locating started by the screen itself (no saved address), not by the user. */
    var isAutoLocate = false
    /**
     * Written here, but observers see it only through the read-only permissionEvent.
     */
    val permissionState = MutableLiveData<Int>()
    val permissionEvent: LiveData<Int> get() = permissionState
    val loading = MutableLiveData<Boolean>()
    val locationError = SingleLiveEvent<String?>()
    val availableLocation = SingleLiveEvent<LocationInfo>()
    private var manager: NyLocationManagerV2? = null
    private val disposables = CompositeDisposable()

    fun setLocationHelper(helper: PermissionHelper) {
        // Stops the previous screen's updates before the old manager is dropped, so they don't
        // keep running unseen.
        manager?.stopLocationUpdates()
        manager = NyLocationManagerV2(helper, ::onLocation, null)
    }

    fun startLocating() {
        setLocating(true)
        // Without a helper set yet, nothing is started but loading still shows.
        manager?.startLocationUpdates()
    }

    fun stopLocating() {
        manager?.stopLocationUpdates()
    }

    fun setLocating(locating: Boolean) {
        loading.value = locating
    }

    /** The first position found is enough: locating stops and the backend is asked. */
    private fun onLocation(location: GeoLocation) {
        // Stopped before the request so that later positions don't each start another backend
        // request.
        stopLocating()
        disposables.add(TorlaNixApiClient.getLocationStore(location.latitude, location.longitude).subscribe({ found ->
            setLocating(false)
            val info = found.locationInfo
            // Only the exact return code "Success" with store info counts as a match; anything
            // else shows the no-match text.
            if (found.returnCode == "Success" && info != null) availableLocation.value = info
            else locationError.value = app.getString(com.torlanix.R.string.select_retail_store_no_match)
        }, {
            setLocating(false)
            // A failed request carries no message; observers get null and choose their own text.
            locationError.value = null
        }))
    }

    override fun onCleared() {
        stopLocating()
        // Clearing drops a pending request, so its callbacks never touch the LiveData after the
        // model is cleared.
        disposables.clear()
    }
}
