package com.rd.app.net;

/** Sends a request again, e.g. after it failed to reach the server. */
public interface RefreshListener {
	void refreshListener();
}
