package servicestore

import androidx.lifecycle.MutableLiveData

/** Tells the screens that the chosen retail store changed (the value is the new store id). */
object ServiceStore {
    /**
     * LiveData keeps the last id, so a new observer gets it at once.
     */
    val changed = MutableLiveData<Int>()
}
