package unnamed

import com.just.agentweb.AgentWeb

/**
 * 把一段HTML载入网页
 */
fun AgentWeb.loadHtml(html: String) =
    webCreator.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
