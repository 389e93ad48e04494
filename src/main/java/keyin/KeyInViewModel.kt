/*
 * Holds the keyed-in code and the answer to it as Compose state. keyIn moves Idle to Sending, then
 * to Accepted, Refused or Failed. notifyActivated moves the state to Activated and clears the
 * activation flag.
 */
package keyin

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.torlanix.data.model.coupon.Coupon
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.disposables.CompositeDisposable

/** A coupon code keyed in by the member, and the backend's answer. */
class KeyInViewModel : ViewModel() {
    enum class State { Idle, Sending, Accepted, Refused, Failed, Activated }

    var code by mutableStateOf("")
    var state by mutableStateOf(State.Idle)
        private set
    var coupon by mutableStateOf<Coupon?>(null)
        private set
    /** The accepted coupon works only once activated in the wallet. */
    var needsActivation by mutableStateOf(false)
        private set

    private val disposables = CompositeDisposable()

    fun keyIn(onAccepted: () -> Unit) {
        // Only the trimmed code is sent.
        if (code.isBlank() || state == State.Sending) return
        state = State.Sending
        disposables.add(TorlaNixApiClient.keyInCoupon(code.trim()).subscribe({
            // The coupon is stored even when the code is refused.
            coupon = it.coupon
            // A refused answer clears the flag, so the activate button disappears.
            needsActivation = it.accepted && it.walletActivation
            state = if (it.accepted) State.Accepted else State.Refused
            // The caller's callback runs only after state is already Accepted.
            if (it.accepted) onAccepted()
        }, { state = State.Failed }))
    }

    fun notifyActivated() {
        needsActivation = false
        state = State.Activated
    }

    /**
     * Clearing disposes pending sends, so their callbacks no longer change this model.
     */
    override fun onCleared() = disposables.clear()
}
