// Stand-in for AgentWeb's IUrlLoader (see AgentWeb.java).
package com.just.agentweb;

public interface IUrlLoader {
    void loadUrl(String url);

    void reload();
}
