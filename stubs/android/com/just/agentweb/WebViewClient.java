// Stand-in for AgentWeb's WebViewClient (see AgentWeb.java): Android's own client.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
