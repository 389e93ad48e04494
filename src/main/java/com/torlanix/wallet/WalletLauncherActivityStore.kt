package com.torlanix.wallet

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.channels.Channel
import java.io.Serializable

/**
 * Opens the wallet for a result. Built with the activity (before it starts), it registers the
 * launcher; [result] hands back the result code of each wallet visit in turn.
 */
class WalletLauncherActivityStore<T>(private val activity: ComponentActivity) {

    inner class Result {
        /** Waits for the next result code of the wallet. */
        suspend fun await(): Int = results.receive()
    }

    /**
     * Unbounded, so trySend in the callback never drops a code, and codes that come before await()
     * wait in order.
     */
    private val results = Channel<Int>(Channel.UNLIMITED)
    private val result = Result()
    /**
     * Registering has to happen before the activity starts, which is why the launcher is made when
     * the store is built.
     */
    private val launcher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        results.trySend(it.resultCode)
    }

    fun start(arg: T) {
        val intent = Intent(activity, WalletActivity::class.java)
        // An arg that is not Serializable is left out of the intent.
        if (arg is Serializable) intent.putExtra(WalletActivity.EXTRA_ARG, arg)
        launcher.launch(intent)
    }

    fun result(): Result = result
}
