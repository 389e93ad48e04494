/*
 * Stand-in for the wallet screen, which is outside this code base: a plain activity whose two
 * buttons return RESULT_OK (activate) or RESULT_CANCELED to the screen that opened it.
 */
package com.torlanix.wallet

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout

class WalletActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(button("Activate", RESULT_OK))
            addView(button("Cancel", RESULT_CANCELED))
        })
    }

    private fun button(label: String, resultCode: Int) = Button(this).apply {
        text = label
        setOnClickListener { setResult(resultCode); finish() }
    }

    companion object {
        const val EXTRA_ARG = "com.torlanix.wallet.arg"
    }
}
