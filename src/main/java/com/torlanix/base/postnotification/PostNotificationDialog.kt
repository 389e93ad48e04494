/*
 * Non-cancelable dialog with no frame that shows either the request text or the two settings
 * texts, depending on type. The caller must set type and callback before the view is created. A
 * null type makes the dialog dismiss itself. The positive button runs callback and then closes the
 * dialog, and onStart sizes the window to 80% of the screen width.
 */
package com.torlanix.base.postnotification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import theme.ThemeHelper
import com.torlanix.R

class PostNotificationDialog : DialogFragment() {

    var callback: (() -> Unit)? = null

    private lateinit var root: View

    /**
     * These lazy lookups read root, so touching any of them before onCreateView assigns root
     * throws UninitializedPropertyAccessException.
     */
    val positiveButton: TextView by lazy {
        root.findViewById(R.id.dialog_positive_btn)
    }

    val descriptionRequest: TextView by lazy {
        root.findViewById(R.id.description_request)
    }

    val descriptionToSettingPrimary: TextView by lazy {
        root.findViewById(R.id.description_to_setting_primary)
    }

    val descriptionToSettingSecondary: TextView by lazy {
        root.findViewById(R.id.description_to_setting_secondary)
    }

    var type: PostNotificationType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(
            STYLE_NO_FRAME,
            R.style.CustomDialogFragment
        )
        // Back presses and taps outside the dialog do not close it, so the positive button is the
        // only way out.
        isCancelable = false

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        root = inflater.inflate(R.layout.dialog_post_permission, container, false)

        type?.also {
            when (it) {
                PostNotificationType.REQUEST -> {
                    descriptionRequest.isVisible = true
                    descriptionToSettingPrimary.isGone = true
                    descriptionToSettingSecondary.isGone = true
                }
                PostNotificationType.TO_SETTING -> {
                    descriptionRequest.isGone = true
                    descriptionToSettingPrimary.isVisible = true
                    descriptionToSettingSecondary.isVisible = true
                }
            }
        } ?: dismiss()

        positiveButton.setOnClickListener {
            // The callback runs before dismissal, and a null callback simply closes the dialog.
            callback?.invoke()
            dismiss()
        }

        return root
    }

    override fun onStart() {
        super.onStart()
        // For example, a screen 1080 px wide gives 864 px.
        val width = (resources.displayMetrics.widthPixels * 0.8).toInt()
        dialog?.window?.setLayout(
            width,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView, so root is set and the lazy button lookup succeeds.
        ThemeHelper.getInstance().applyButtonStyle(positiveButton)
    }
}
