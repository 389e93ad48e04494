// Stand-in for the QGraph (AIQUA) marketing SDK's QG class, which no registry here serves. Only what
// the app calls: the web bridge is added as an empty JavaScript object and nothing is sent anywhere.
package com.quantumgraph.sdk;

import android.content.Context;
import android.webkit.WebView;

public final class QG {
    private static QG instance;

    private QG() {
    }

    public static synchronized QG getInstance(Context context) {
        if (instance == null) instance = new QG();
        return instance;
    }

    /** Lets the page's marketing script find the SDK's bridge ("QGraphJSInterface"). */
    public void addJavaScriptInterface(WebView webView) {
        // An empty object here, so the page's calls reach nothing.
        webView.addJavascriptInterface(new Object(), "QGraphJSInterface");
    }
}
