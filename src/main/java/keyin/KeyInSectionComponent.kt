/*
 * Compose UI for keying in a coupon code. The text field writes straight into the view model's
 * code. The send button hides the keyboard and asks the view model to key the code in. Because
 * code, state, coupon and needsActivation are Compose state, every change to them recomposes this
 * content and picks the result line shown.
 */
package keyin

import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.torlanix.R

/**
 * The key-in section: a code field and its answer. An accepted code re-runs the screen's reset and
 * fetch steps ([resetInitState], then [onResume]) so the member's coupons show it.
 */
class KeyInSectionComponent(
    private val activity: ComponentActivity,
    private val viewModel: KeyInViewModel,
    private val onResume: () -> Unit,
    private val resetInitState: () -> Unit,
) {
    @Composable
    fun Content(onActivate: () -> Unit) {
        val hint = stringResource(R.string.coupon_keyin_hint)
        Column(Modifier.fillMaxWidth().padding(12.dp)) {
            Row {
                BasicTextField(
                    value = viewModel.code,
                    onValueChange = { viewModel.code = it },
                    singleLine = true,
                    modifier = Modifier.weight(1f).border(1.dp, Color.Gray).padding(8.dp)
                        .semantics { contentDescription = hint },
                )
                // The send action runs even while a send is pending; keyIn is what drops the
                // repeat.
                BasicText(stringResource(R.string.coupon_keyin_send), Modifier.clickable { send() }.padding(8.dp))
            }
            // With no coupon the name is empty, so the accepted and activated texts then show an
            // empty name.
            val name = viewModel.coupon?.name.orEmpty()
            // Idle and Sending fall to the else branch and show no result line.
            when (viewModel.state) {
                KeyInViewModel.State.Accepted -> BasicText(stringResource(R.string.coupon_keyin_accepted, name))
                KeyInViewModel.State.Refused -> BasicText(stringResource(R.string.coupon_keyin_refused))
                KeyInViewModel.State.Failed -> BasicText(stringResource(R.string.coupon_keyin_failed))
                KeyInViewModel.State.Activated -> BasicText(stringResource(R.string.coupon_keyin_activated, name))
                else -> Unit
            }
            // The activate button shows only while the view model flags activation, and its tap
            // goes to the caller's onActivate.
            if (viewModel.needsActivation) {
                BasicText(stringResource(R.string.coupon_keyin_activate), Modifier.clickable(onClick = onActivate).padding(8.dp))
            }
        }
    }

    private fun send() {
        // The keyboard is hidden through the decor view's window token before the code is sent.
        activity.getSystemService(InputMethodManager::class.java)
            ?.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
        // keyIn ignores a blank code or a send already in flight, so repeated taps do not send the
        // code twice.
        viewModel.keyIn {
            resetInitState()
            onResume()
        }
    }
}
