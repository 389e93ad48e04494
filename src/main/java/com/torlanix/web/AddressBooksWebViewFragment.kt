/*
 * Builds the address-book page address from navigation arguments before the base fragment's
 * onCreate runs. It also registers itself as a JavaScript bridge so the page can close the hosting
 * activity.
 */
package com.torlanix.web

import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.router.args.AddressBookWebFragmentArgs
import androidx.navigation.NavArgsLazy
import weburl.WebUrls

@StabilityInferred(parameters = 0)
class AddressBooksWebViewFragment : WebViewWithControlsFragment() {

    /**
     * Modes read from the pageType argument. The match is exact and case-sensitive, so "Add" or
     * "delete" both become Unknown.
     */
    enum class EditType(val value: String) {
        Add("add"),
        Edit("edit"),
        Unknown("Unknown");

        companion object {
            fun from(type: String): EditType = values().firstOrNull { it.value == type } ?: Unknown
        }
    }

    /**
     * Read lazily from requireArguments, so the first access must come after arguments are
     * attached. onCreate is the first reader.
     */
    private val argsLazy: AddressBookWebFragmentArgs by NavArgsLazy(
        AddressBookWebFragmentArgs::class,
        { requireArguments() }
    )

    /**
     * Page script calls this as android.FINISH_WEBVIEW(). It does nothing when the fragment has no
     * activity.
     */
    @JavascriptInterface
    fun FINISH_WEBVIEW() {
        activity?.finish()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Exposes this fragment under the name "android". Nothing is registered if getWebView
        // returns null.
        getWebView()?.addJavascriptInterface(this, "android")
        setBottomPadding(150f)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // url is set ahead of super.onCreate, so the base class's creation already sees the built
        // address.
        var uri = Uri.parse(WebUrls.getAddressBookUrl())
        when (EditType.from(argsLazy.pageType)) {
            EditType.Add -> {
                uri = uri.buildUpon()
                    .appendQueryParameter("editType", EditType.Add.value)
                    .build()
            }
            EditType.Edit -> {
                // Example: pageType "edit" with addressBookId 7 appends editType=edit&id=7.
                uri = uri.buildUpon()
                    .appendQueryParameter("editType", EditType.Edit.value)
                    .appendQueryParameter("id", argsLazy.addressBookId.toString())
                    .build()
            }
            // Leaves the base address unchanged.
            EditType.Unknown -> Unit
        }
        url = uri.toString()
        super.onCreate(savedInstanceState)
    }
}
