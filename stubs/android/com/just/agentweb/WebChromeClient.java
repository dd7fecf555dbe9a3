// Stand-in for AgentWeb's WebChromeClient (see AgentWeb.java): Android's own client plus the
// file-chooser hooks of older WebViews.
package com.just.agentweb;

import android.net.Uri;
import android.webkit.ValueCallback;

public class WebChromeClient extends android.webkit.WebChromeClient {
    public void openFileChooser(ValueCallback<?> valueCallback, String acceptType) {
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
    }
}
